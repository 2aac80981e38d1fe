/*
 * Position comes from the wall clock while a play runs, and the mixer itself keeps no listeners
 * and sends no events.
 */
package stubs.sound;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.spi.MixerProvider;

/**
 * Stand-in for the phone's speaker: a Java Sound mixer (registered in
 * META-INF/services/javax.sound.sampled.spi.MixerProvider) for machines without a sound card, where
 * Java Sound has no mixer and MicroEmulator's player (SampledAudioPlayer) gets no Clip. Its mixer
 * gives Clips for PCM data of any format; a Clip takes the data and "plays" it silently for its real
 * length (frames / frame rate), keeping its position, and sends the START and STOP LineEvents as a
 * sound card's Clip does, so the player reports end of media. Java Sound asks it after the machine's
 * own mixers, so a machine with a sound card plays through that. loop plays the whole clip
 * (setLoopPoints is not kept).
 */
public class SpeakerMixerProvider extends MixerProvider {
	private static final Mixer.Info INFO = new Mixer.Info("Phone speaker", "stand-in", "the phone's speaker, silent", "1.0") {
	};

	private static final SpeakerMixer MIXER = new SpeakerMixer();

	public Mixer.Info[] getMixerInfo() {
		return new Mixer.Info[] { INFO };
	}

	public Mixer getMixer(Mixer.Info info) {
		if (info != null && !info.equals(INFO)) {
			throw new IllegalArgumentException("no mixer " + info);
		}
		return MIXER;
	}

	/** What the speaker's mixer and clip share: neither has controls. */
	abstract static class ControllessLine implements Line {
		public Control[] getControls() {
			return new Control[0];
		}

		public boolean isControlSupported(Control.Type control) {
			return false;
		}

		public Control getControl(Control.Type control) {
			throw new IllegalArgumentException("no control " + control);
		}
	}

	static final class SpeakerMixer extends ControllessLine implements Mixer {
		private static final DataLine.Info CLIP = new DataLine.Info(Clip.class, (AudioFormat) null);

		private boolean open;

		public Mixer.Info getMixerInfo() {
			return INFO;
		}

		public Line.Info[] getSourceLineInfo() {
			return new Line.Info[] { CLIP };
		}

		public Line.Info[] getTargetLineInfo() {
			return new Line.Info[0];
		}

		public Line.Info[] getSourceLineInfo(Line.Info info) {
			return isLineSupported(info) ? getSourceLineInfo() : new Line.Info[0];
		}

		public Line.Info[] getTargetLineInfo(Line.Info info) {
			return new Line.Info[0];
		}

		public boolean isLineSupported(Line.Info info) {
			return info.getLineClass() == Clip.class;
		}

		public Line getLine(Line.Info info) throws LineUnavailableException {
			if (!isLineSupported(info)) {
				throw new IllegalArgumentException("no line matching " + info);
			}
			return new SpeakerClip();
		}

		public int getMaxLines(Line.Info info) {
			return isLineSupported(info) ? AudioSystem.NOT_SPECIFIED : 0;
		}

		public Line[] getSourceLines() {
			return new Line[0];
		}

		public Line[] getTargetLines() {
			return new Line[0];
		}

		public void synchronize(Line[] lines, boolean maintainSync) {
			throw new IllegalArgumentException("no synchronization");
		}

		public void unsynchronize(Line[] lines) {
			throw new IllegalArgumentException("no synchronization");
		}

		public boolean isSynchronizationSupported(Line[] lines, boolean maintainSync) {
			return false;
		}

		public Line.Info getLineInfo() {
			return new Line.Info(Mixer.class);
		}

		public void open() {
			open = true;
		}

		public void close() {
			open = false;
		}

		public boolean isOpen() {
			return open;
		}

		/**
		 * Listeners are dropped, so this mixer's open and close send no OPEN or CLOSE event,
		 * though Java Sound's Line has a line send these to its listeners.
		 */
		public void addLineListener(LineListener listener) {
		}

		public void removeLineListener(LineListener listener) {
		}
	}

	static final class SpeakerClip extends ControllessLine implements Clip {
		private final Vector listeners = new Vector();
		private AudioFormat format;
		private byte[] data;
		private long frames;
		private boolean open;
		/** Frame position; while playing, the position at playStart. */
		private long position;
		private long playStart;
		private int loops;
		/** The thread that ends the play; null while stopped. */
		private Thread player;

		public void open(AudioInputStream stream) throws LineUnavailableException, IOException {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = stream.read(buffer)) > 0;) {
				bytes.write(buffer, 0, n);
			}
			open(stream.getFormat(), bytes.toByteArray(), 0, bytes.size());
		}

		public void open(AudioFormat format, byte[] data, int offset, int bufferSize) throws LineUnavailableException {
			synchronized (this) {
				if (open) {
					throw new IllegalStateException("clip already open");
				}
				this.format = format;
				this.data = new byte[bufferSize];
				System.arraycopy(data, offset, this.data, 0, bufferSize);
				frames = bufferSize / format.getFrameSize();
				position = 0;
				open = true;
			}
			fire(LineEvent.Type.OPEN, 0);
		}

		public void open() throws LineUnavailableException {
			throw new LineUnavailableException("a clip opens with its data");
		}

		public void close() {
			stop();
			synchronized (this) {
				if (!open) {
					return;
				}
				open = false;
				data = null;
			}
			fire(LineEvent.Type.CLOSE, position);
		}

		public void start() {
			Thread thread;
			long from;
			synchronized (this) {
				if (!open || player != null) {
					return;
				}
				playStart = System.currentTimeMillis();
				from = position;
				thread = new Thread("speaker") {
					public void run() {
						play(this);
					}
				};
				player = thread;
			}
			fire(LineEvent.Type.START, from);
			thread.start();
		}

		/** Waits out the data left (and the loops), then stops at the end. */
		private void play(Thread thread) {
			synchronized (this) {
				try {
					while (player == thread) {
						long left = (frames - getLongFramePosition()) * 1000L / (long) format.getFrameRate();
						if (left > 0) {
							wait(left);
						} else if (loops != 0) {
							loops = loops == LOOP_CONTINUOUSLY ? loops : loops - 1;
							position = 0;
							playStart = System.currentTimeMillis();
						} else {
							break;
						}
					}
				} catch (InterruptedException e) {
				}
				if (player != thread) {
					return;
				}
				position = frames;
				player = null;
			}
			fire(LineEvent.Type.STOP, frames);
		}

		public void stop() {
			long at;
			synchronized (this) {
				if (player == null) {
					return;
				}
				at = position = getLongFramePosition();
				player = null;
				loops = 0;
				notifyAll();
			}
			fire(LineEvent.Type.STOP, at);
		}

		public void loop(int count) {
			synchronized (this) {
				loops = count;
			}
			start();
		}

		public void drain() {
			synchronized (this) {
				while (player != null) {
					try {
						wait(50);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		}

		/**
		 * Does nothing, unlike a Clip's flush, which discards the data it has queued; position and
		 * data stay as they were.
		 */
		public void flush() {
		}

		public synchronized boolean isRunning() {
			return player != null;
		}

		public boolean isActive() {
			return isRunning();
		}

		public synchronized AudioFormat getFormat() {
			return format;
		}

		public synchronized int getBufferSize() {
			return data == null ? 0 : data.length;
		}

		public int available() {
			return 0;
		}

		public int getFramePosition() {
			return (int) getLongFramePosition();
		}

		public synchronized long getLongFramePosition() {
			if (player == null) {
				return position;
			}
			long played = (System.currentTimeMillis() - playStart) * (long) format.getFrameRate() / 1000L;
			return Math.min(frames, position + played);
		}

		public long getMicrosecondPosition() {
			return (long) (getLongFramePosition() * 1000000.0 / getFormat().getFrameRate());
		}

		public synchronized int getFrameLength() {
			return (int) frames;
		}

		public synchronized long getMicrosecondLength() {
			return (long) (frames * 1000000.0 / format.getFrameRate());
		}

		public synchronized void setFramePosition(int frame) {
			position = Math.max(0, Math.min(frames, frame));
			playStart = System.currentTimeMillis();
			notifyAll();
		}

		public void setMicrosecondPosition(long microseconds) {
			setFramePosition((int) (microseconds * getFormat().getFrameRate() / 1000000.0));
		}

		public void setLoopPoints(int start, int end) {
		}

		public float getLevel() {
			return AudioSystem.NOT_SPECIFIED;
		}

		public Line.Info getLineInfo() {
			return SpeakerMixer.CLIP;
		}

		public synchronized boolean isOpen() {
			return open;
		}

		public void addLineListener(LineListener listener) {
			listeners.addElement(listener);
		}

		public void removeLineListener(LineListener listener) {
			listeners.removeElement(listener);
		}

		/**
		 * Listeners run on the thread that calls open, start, stop or close, or on the speaker
		 * thread for the STOP at the end of data, not on the separate event thread on which the
		 * JDK's own lines deliver their events.
		 */
		private void fire(LineEvent.Type type, long framePosition) {
			LineEvent event = new LineEvent(this, type, framePosition);
			Object[] all = new Object[listeners.size()];
			listeners.copyInto(all);
			for (int i = 0; i < all.length; i++) {
				((LineListener) all[i]).update(event);
			}
		}
	}
}
