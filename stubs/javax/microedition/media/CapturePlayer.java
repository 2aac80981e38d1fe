/*
 * Runs one player through UNREALIZED, REALIZED, PREFETCHED and STARTED by chaining start to
 * prefetch to realize, and the player is its own only control. Media time is the recorded
 * milliseconds plus the current started span, in microseconds.
 */
package javax.microedition.media;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.microedition.media.control.RecordControl;
import javax.microedition.media.control.VideoControl;

import org.microemu.cldc.localmsg.PhoneFiles;

/**
 * Stand-in for the phone's capture devices (see Manager). A desktop has no microphone or camera
 * here, so:
 * - the microphone (capture://audio) records, from start to stop, a generated 440 Hz tone as
 *   8 kHz 16-bit mono WAV (whatever audio_enc the locator asks), written at commit into the file
 *   the app set with setRecordLocation;
 * - the camera (capture://image, capture://video) shows no viewfinder, and its snapshot is a
 *   generated picture (a gradient with the time it was taken) of the asked width and height, or
 *   of the display size, as JPEG or PNG as asked.
 */
final class CapturePlayer implements Player, RecordControl, VideoControl {
	private static final int RATE = 8000;

	private final boolean camera;
	private final String locator;
	private final Vector listeners = new Vector();
	private int state = UNREALIZED;

	private String recordLocation;
	private boolean recording;
	private long startedAt = -1;
	private long recordedMillis;

	private int displayWidth = 240;
	private int displayHeight = 320;
	private int displayX;
	private int displayY;
	private boolean visible;

	CapturePlayer(boolean camera, String locator) {
		this.camera = camera;
		this.locator = locator;
	}

	// Player

	public void realize() throws MediaException {
		checkOpen();
		if (state == UNREALIZED) {
			state = REALIZED;
		}
	}

	public void prefetch() throws MediaException {
		realize();
		if (state == REALIZED) {
			state = PREFETCHED;
		}
	}

	public synchronized void start() throws MediaException {
		prefetch();
		if (state != STARTED) {
			state = STARTED;
			startedAt = System.currentTimeMillis();
			fire(PlayerListener.STARTED, new Long(getMediaTime()));
		}
	}

	public synchronized void stop() throws MediaException {
		checkOpen();
		if (state == STARTED) {
			if (recording) {
				recordedMillis += System.currentTimeMillis() - startedAt;
			}
			long time = getMediaTime();
			startedAt = -1;
			state = PREFETCHED;
			fire(PlayerListener.STOPPED, new Long(time));
		}
	}

	public void deallocate() {
		if (state == PREFETCHED) {
			state = REALIZED;
		}
	}

	public synchronized void close() {
		if (state != CLOSED) {
			state = CLOSED;
			fire(PlayerListener.CLOSED, null);
		}
	}

	public long setMediaTime(long now) throws MediaException {
		throw new MediaException("capture has no media time to set");
	}

	public synchronized long getMediaTime() {
		long millis = recordedMillis;
		if (startedAt >= 0) {
			millis += System.currentTimeMillis() - startedAt;
		}
		return millis * 1000L;
	}

	public int getState() {
		return state;
	}

	public long getDuration() {
		return TIME_UNKNOWN;
	}

	public String getContentType() {
		return camera ? "video/raw" : "audio/x-wav";
	}

	/**
	 * Ignores every count, where JSR-135 rejects 0 with IllegalArgumentException and a started or
	 * closed player with IllegalStateException.
	 */
	public void setLoopCount(int count) {
	}

	public void addPlayerListener(PlayerListener listener) {
		if (listener != null) {
			listeners.addElement(listener);
		}
	}

	public void removePlayerListener(PlayerListener listener) {
		listeners.removeElement(listener);
	}

	public Control[] getControls() {
		return new Control[] { (Control) this };
	}

	public Control getControl(String type) {
		if (state == UNREALIZED || state == CLOSED) {
			throw new IllegalStateException();
		}
		String name = type.substring(type.lastIndexOf('.') + 1);
		if (camera ? name.equals("VideoControl") : name.equals("RecordControl")) {
			return this;
		}
		return null;
	}

	private void fire(String event, Object data) {
		for (int i = 0; i < listeners.size(); i++) {
			((PlayerListener) listeners.elementAt(i)).playerUpdate(this, event, data);
		}
	}

	private void checkOpen() {
		if (state == CLOSED) {
			throw new IllegalStateException("closed");
		}
	}

	// RecordControl: the stand-in microphone

	public void setRecordLocation(String location) throws IOException, MediaException {
		if (recording) {
			throw new IllegalStateException("recording");
		}
		if (location == null || !location.startsWith("file:///")) {
			throw new MediaException("can only record to file:/// " + location);
		}
		recordLocation = location;
	}

	/**
	 * No RECORD_STARTED event goes to listeners here, and no RECORD_STOPPED event goes out at
	 * commit, though JSR-135 players send both.
	 */
	public synchronized void startRecord() {
		recording = true;
		recordedMillis = 0;
		if (state == STARTED) {
			startedAt = System.currentTimeMillis();
		}
	}

	public synchronized void commit() throws IOException {
		if (state == STARTED && recording) {
			recordedMillis += System.currentTimeMillis() - startedAt;
			startedAt = System.currentTimeMillis();
		}
		boolean wasRecording = recording;
		recording = false;
		if (wasRecording && recordLocation != null) {
			PhoneFiles.write(recordLocation, wav(recordedMillis));
		}
		recordLocation = null;
	}

	public synchronized void reset() throws IOException {
		recordedMillis = 0;
		if (state == STARTED) {
			startedAt = System.currentTimeMillis();
		}
	}

	/** A 440 Hz tone of the given length, fading in and out, as a WAV file. */
	static byte[] wav(long millis) throws IOException {
		// For example, 2500 ms gives 8000 * 2500 / 1000 = 20000 samples and a 40044-byte file,
		// with 400-sample (50 ms) ramps at each end.
		int samples = (int) (RATE * Math.max(millis, 0) / 1000);
		ByteArrayOutputStream out = new ByteArrayOutputStream(44 + samples * 2);
		writeAscii(out, "RIFF");
		writeLe(out, 36 + samples * 2, 4);
		writeAscii(out, "WAVEfmt ");
		writeLe(out, 16, 4);
		writeLe(out, 1, 2); // PCM
		writeLe(out, 1, 2); // mono
		writeLe(out, RATE, 4);
		writeLe(out, RATE * 2, 4);
		writeLe(out, 2, 2);
		writeLe(out, 16, 2);
		writeAscii(out, "data");
		writeLe(out, samples * 2, 4);
		int fade = RATE / 20;
		for (int i = 0; i < samples; i++) {
			double gain = Math.min(1.0, Math.min(i, samples - i) / (double) fade);
			writeLe(out, (int) (8000 * gain * Math.sin(2 * Math.PI * 440 * i / RATE)), 2);
		}
		return out.toByteArray();
	}

	private static void writeAscii(ByteArrayOutputStream out, String s) {
		for (int i = 0; i < s.length(); i++) {
			out.write(s.charAt(i));
		}
	}

	private static void writeLe(ByteArrayOutputStream out, int value, int bytes) {
		for (int i = 0; i < bytes; i++) {
			out.write((value >> (8 * i)) & 0xff);
		}
	}

	// VideoControl: the stand-in camera

	public Object initDisplayMode(int mode, Object arg) {
		// Returns null for every mode, where JSR-135 gives a GUI object (an lcdui Item) for
		// USE_GUI_PRIMITIVE.
		return null;
	}

	public void setDisplayLocation(int x, int y) {
		displayX = x;
		displayY = y;
	}

	public void setDisplaySize(int width, int height) throws MediaException {
		if (width <= 0 || height <= 0) {
			throw new IllegalArgumentException();
		}
		displayWidth = width;
		displayHeight = height;
	}

	public int getDisplayWidth() {
		return displayWidth;
	}

	public int getDisplayHeight() {
		return displayHeight;
	}

	/**
	 * Only stored, because nothing is ever drawn.
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public byte[] getSnapshot(String imageType) throws MediaException {
		checkOpen();
		int width = displayWidth;
		int height = displayHeight;
		String format = "jpeg";
		if (imageType != null) {
			String encoding = parameter(imageType, "encoding");
			if (encoding != null) {
				if (encoding.equals("png") || encoding.equals("image/png")) {
					format = "png";
				} else if (!encoding.equals("jpeg") && !encoding.equals("image/jpeg")) {
					throw new MediaException("unsupported encoding " + encoding);
				}
			}
			try {
				String w = parameter(imageType, "width");
				String h = parameter(imageType, "height");
				if (w != null) {
					width = Integer.parseInt(w);
				}
				if (h != null) {
					height = Integer.parseInt(h);
				}
			} catch (NumberFormatException e) {
				throw new MediaException("bad size in " + imageType);
			}
		}
		if (width <= 0 || height <= 0) {
			throw new MediaException("bad size " + width + "x" + height);
		}
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setPaint(new GradientPaint(0, 0, new Color(0x2a6fb0), width, height, new Color(0xe0a040)));
		g.fillRect(0, 0, width, height);
		g.setColor(Color.white);
		g.setFont(new Font("SansSerif", Font.BOLD, Math.max(10, Math.min(width, height) / 12)));
		g.drawString("camera " + width + "x" + height, width / 16, height / 2);
		g.drawString(new Date().toString(), width / 16, height / 2 + Math.max(12, Math.min(width, height) / 10));
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, format, out);
		} catch (IOException e) {
			throw new MediaException(e.toString());
		}
		return out.toByteArray();
	}

	private static String parameter(String type, String key) {
		int from = 0;
		while (from < type.length()) {
			int amp = type.indexOf('&', from);
			if (amp < 0) {
				amp = type.length();
			}
			String pair = type.substring(from, amp);
			int eq = pair.indexOf('=');
			if (eq > 0 && pair.substring(0, eq).equals(key)) {
				return pair.substring(eq + 1);
			}
			from = amp + 1;
		}
		return null;
	}
}
