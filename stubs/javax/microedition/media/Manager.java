package javax.microedition.media;

import java.io.IOException;
import java.io.InputStream;

import org.microemu.MIDletBridge;
import org.microemu.midp.media.audio.PCTone;

/**
 * Stand-in for JSR-135's Manager as MicroEmulator 2.0.4 has it (it comes first on the classpath
 * and answers as MicroEmulator's does: WAV, AU and MP3 streams to its sampled-audio player, MIDI
 * to its MIDI player, tones to its tone generator), plus the capture devices MicroEmulator lacks:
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
