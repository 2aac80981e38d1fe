/*
 * Receives camera snapshot results and moves picture processing off the calling thread. A null
 * result fires the callback at once with a not-ready ImageContext. Otherwise a progress dialog is
 * built and handed, with the callback and the result table, to a CameraPictureTask submitted under
 * a named task.
 */
package unnamed;

import java.util.Hashtable;

final class CameraPictureHandler extends CameraScreen {
    private final CallbackContext callback;

    CameraPictureHandler(CallbackContext callback) {
        this.callback = callback;
    }

    public final void onSnapshot(Hashtable imageInfo) {
        if (imageInfo == null) {
            ImageContext imageContext = new ImageContext();
            imageContext.setReady(false);
            this.callback.setDataAndFire(imageContext);
            Logger.infoTagged("SendPictureUtil", "imageInfo is null");
            return;
        }
        UIBlockingScreen progressDialog = UIBlockingScreen.createWithFlags(LocalizedStrings.getString(201), true, false, null);
        // The task name given here matches the one the task uses when it reports an out-of-memory
        // failure.
        CrashLogListener.getInstance().submit("processChoosePictureFromCamera", new CameraPictureTask(this, progressDialog, this.callback, imageInfo));
    }
}
