/*
 * Runs on the CrashLogListener pool to load a selected picture through PictureChooser.loadPicture,
 * and in finally hides the blocking screen and fires the callback with the result.
 */
package unnamed;

import java.io.IOException;

final class PictureLoadTask implements Runnable {
    private final UIBlockingScreen dialog;
    private final CallbackContext callback;
    private final FileSelectQueryResponse picture;

    PictureLoadTask(UIBlockingScreen dialog, CallbackContext callback, FileSelectQueryResponse picture) {
        this.dialog = dialog;
        this.callback = callback;
        this.picture = picture;
    }

    public final void run() {
        ImageContext ctx = null;
        try {
            ctx = PictureChooser.loadPicture(this.picture.getUrl(), true);
        } catch (IOException e) {
            e.printStackTrace();
            ctx = null;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            CrashReporter.getInstance().onOutOfMemory("processChoosePictureFromMemory", e);
            String errorMsg = LocalizedStrings.getString(219);
            errorMsg = new StringBuffer(String.valueOf(errorMsg)).append("\nOutOfMemory occurred in process").toString();
            ctx = new ImageContext();
            ctx.setReady(false);
            ctx.setStatusMsg(errorMsg);
        } finally {
            this.dialog.hide();
            this.callback.setDataAndFire(ctx);
        }
    }
}
