/*
 * Builds an ImageContext from a camera result table on a worker thread, and on every exit hides
 * the progress dialog and fires the callback.
 */
package unnamed;

import java.io.IOException;
import java.util.Hashtable;

final class CameraPictureTask implements Runnable {
    private final CallbackContext callback;
    private final UIBlockingScreen request;
    private final Hashtable imageInfo;

    CameraPictureTask(CameraPictureHandler cameraPictureHandler, UIBlockingScreen progressDialog, CallbackContext callback, Hashtable imageInfo) {
        this.request = progressDialog;
        this.callback = callback;
        this.imageInfo = imageInfo;
    }

    public final void run() {
        ImageContext imageContext = null;
        try {
            if (false) {
                throw (IOException) null;
            }
            imageContext = PictureChooser.createFromTable(this.imageInfo, true);
        } catch (OutOfMemoryError e) {
            // On an out-of-memory failure the error is reported under the handler's task name, and
            // the callback still gets a not-ready ImageContext whose message is a localized string
            // followed by a fixed suffix.
            e.printStackTrace();
            CrashReporter.getInstance().onOutOfMemory("processChoosePictureFromCamera", e);
            String oomErrorMsg = new StringBuffer(String.valueOf(LocalizedStrings.getString(219))).append("\nOutOfMemory occurred in process").toString();
            imageContext = new ImageContext();
            imageContext.setReady(false);
            imageContext.setStatusMsg(oomErrorMsg);
        } catch (IOException e) {
            // After an IOException imageContext stays null, so the callback fires with null.
            e.printStackTrace();
        } finally {
            // This finally block runs on every exit, so each run hides the dialog and fires the
            // callback once, even when an uncaught throwable then propagates.
            this.request.hide();
            this.callback.setDataAndFire(imageContext);
        }
    }
}
