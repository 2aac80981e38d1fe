package javax.microedition.media;

import java.io.IOException;
import java.io.InputStream;

import org.microemu.MIDletBridge;
import org.microemu.midp.media.audio.PCTone;

/**
 * Stand-in for JSR-135's Manager as MicroEmulator 2.0.4 has it (it comes first on the classpath
 * and answers as MicroEmulator's does: WAV, AU and MP3 streams to its sampled-audio player, MIDI
 * to its MIDI player, tones to its tone generator; a WAV stream plays under any declared audio
 * type), plus the capture devices MicroEmulator lacks:
 * "capture://audio..." gives a stand-in microphone, "capture://image" and "capture://video" a
 * stand-in camera (see CapturePlayer). Other locators give null, as in MicroEmulator.
 */
public final class Manager {
	public static final String TONE_DEVICE_LOCATOR = "device://tone";

	private static final PCTone pcTone = new PCTone();

	public Manager() {
	}

	public static String[] getSupportedContentTypes(String protocol) {
		return new String[0];
	}

	public static String[] getSupportedProtocols(String contentType) {
		return new String[0];
	}

	public static Player createPlayer(String locator) throws IOException, MediaException {
		if (locator == null) {
			throw new IllegalArgumentException();
		}
		if (locator.startsWith("capture://audio")) {
			return new CapturePlayer(false, locator);
		}
		if (locator.startsWith("capture://image") || locator.startsWith("capture://video")) {
			return new CapturePlayer(true, locator);
		}
		return null;
	}

	public static Player createPlayer(InputStream stream, String type) throws IOException, MediaException {
		if (!type.equals("audio/basic") && !type.equals("audio/mpeg") && !type.equals("audio/midi")) {
			// What the stand-in microphone records is WAV whatever its name says (see
			// CapturePlayer), so a WAV stream plays as WAV under any audio type.
			stream = new java.io.BufferedInputStream(stream);
			stream.mark(12);
			byte[] head = new byte[12];
			int n = 0;
			for (int r; n < head.length && (r = stream.read(head, n, head.length - n)) > 0;) {
				n += r;
			}
			stream.reset();
			if (n == 12 && new String(head, 0, 4, "ISO-8859-1").equals("RIFF")
					&& new String(head, 8, 4, "ISO-8859-1").equals("WAVE")) {
				type = "audio/x-wav";
			}
		}
		if (type.equals("audio/x-wav") || type.equals("audio/basic") || type.equals("audio/mpeg")) {
			SampledAudioPlayer player = new SampledAudioPlayer();
			player.open(stream, type);
			MIDletBridge.addMediaPlayer(player);
			return player;
		}
		if (type.equals("audio/midi")) {
			MidiAudioPlayer player = new MidiAudioPlayer();
			player.open(stream, type);
			MIDletBridge.addMediaPlayer(player);
			return player;
		}
		return null;
	}

	public static synchronized void playTone(int note, int duration, int volume) throws MediaException {
		pcTone.play(note, duration, volume);
	}
}
