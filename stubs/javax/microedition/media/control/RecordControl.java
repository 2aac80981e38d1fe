package javax.microedition.media.control;

import java.io.IOException;

import javax.microedition.media.Control;
import javax.microedition.media.MediaException;

/**
 * Stand-in for JSR-135's RecordControl, which MicroEmulator 2.0.4 lacks (called members only).
 * The one implementation here is the stand-in microphone of Manager's "capture://audio" player.
 */
public interface RecordControl extends Control {
	void setRecordLocation(String locator) throws IOException, MediaException;

	void startRecord();

	void commit() throws IOException;

	void reset() throws IOException;
}
