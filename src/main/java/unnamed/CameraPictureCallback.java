/*
 * Turns a camera snapshot into an image for the stored callback. A null snapshot delivers an
 * ImageContext marked not ready. Any other snapshot goes to BackgroundTasks.cancelTask with a
 * CameraPictureTask that carries a blocking screen (text 217), the callback and the snapshot map.
 */
package unnamed;

import java.util.Hashtable;

import jp.quatenex.line.s40.BackgroundTasks;

final class CameraPictureCallback extends CameraScreen {
    private final ErrorContext callback;

    CameraPictureCallback(ErrorContext callback) {
	this.callback = callback;
    }

    public final void onSnapshot(Hashtable snapshotData) {
	if (snapshotData == null) {
	    ImageContext image;
	    (image = new ImageContext()).setReady(false);
	    callback.deliver(image);
	    return;
	}
	BackgroundTasks.cancelTask("SendPictureUI::processChoosePictureFromCamera", new CameraPictureTask(this, BlockingSendJobScreen.open(StringUtils.getString(217), true, false, null), callback, snapshotData));
    }
}
