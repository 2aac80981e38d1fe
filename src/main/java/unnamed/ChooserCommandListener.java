/*
 * Dispatches the picture-chooser menu's commands: PictureChooser.showPickerFor installs one
 * instance on the context menu, and visit maps each command id to a profile preview download, the
 * gallery screen, a file selection in the photos or memory-card directory, or a confirmed queued
 * update, passing the stored path, flag and callback through unchanged.
 */
package unnamed;

final class ChooserCommandListener implements TaskVisitor {
    private final String path;
    private final boolean overwrite;
    private final CallbackContext callback;
    private final ContextMenu menu;

    ChooserCommandListener(String path, boolean overwrite, CallbackContext callback, ContextMenu menu) {
        this.path = path;
        this.overwrite = overwrite;
        this.callback = callback;
        this.menu = menu;
    }

    public final void visit(CallbackContext ctx) {
        switch (ctx.getCommandId()) {
            case 5500:
                ProfileImageManager.getInstance().downloadPreview(this.path, this.overwrite);
                break;
            case 5501:
                PictureChooser.showGalleryScreen(this.callback);
                break;
            case 5502:
                PictureChooser.choosePictureFrom(true, System.getProperty("fileconn.dir.photos"), this.callback);
                break;
            case 5503:
                // Without a memory card only a notice is shown, and the callback is not fired on
                // this path.
                if (!CacheManager.isMemoryCardAvailable()) {
                    Dialog.showWithoutCancel(LocalizedStrings.getString(228));
                    break;
                }
                PictureChooser.choosePictureFrom(false, System.getProperty("fileconn.dir.memorycard"), this.callback);
                break;
            case 5504:
                PictureChooser.choosePictureFrom(true, System.getProperty("fileconn.dir.photos"), this.callback);
                break;
            case 5505:
                // The menu is hidden before asking; the update is queued only when the
                // confirmation returns true, and declining does nothing else.
                this.menu.hide();
                if (Dialog.showMessage(LocalizedStrings.getString(223))) {
                    ContactTasks.queueUpdate(this.path, this.overwrite, this.callback);
                    break;
                }
                break;
        }
    }
}
