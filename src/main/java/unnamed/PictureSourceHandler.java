/*
 * Acts on the item chosen from the menu built by SendPictureUtil.showPhotoMenu, using the item id.
 * Id 0 refreshes the profile image and 1 opens the camera. Ids 2 and 4 pick from the phone's photo
 * directory, and 3 picks from the memory card. Id 5 dismisses the menu and, after confirmation,
 * sends the notification setting. The path, flag and callback given at construction are passed
 * through to these actions.
 */
package unnamed;

final class PictureSourceHandler implements ContextHandler
{
    private final String path;
    private final boolean forceRefresh;
    private final ErrorContext callback;
    private final ContextMenu menu;

    PictureSourceHandler(String path, boolean forceRefresh, ErrorContext callback, ContextMenu menu) {
	this.path = path;
	this.forceRefresh = forceRefresh;
	this.callback = callback;
	this.menu = menu;
    }

    public final void handle(ErrorContext event) {
	switch (event.getId()) {
	case 0:
	    ProfileImageManager.getInstance().refreshProfileImage(this.path, this.forceRefresh);
	    break;
	case 1:
	    {
		SendPictureUtil.showCamera(callback);
	    }
	    break;
	case 2:
	    {
		SendPictureUtil.pickFromStorage(true, System.getProperty("fileconn.dir.photos"), callback);
	    }
	    break;
	case 3:
	    {
		// Without a memory card, message 244 is shown and the callback is not invoked.
		if (FileUtil2.isMemoryCardAvailable() == false) BaseDialog.showMessage(StringUtils.getString(244));
		else SendPictureUtil.pickFromStorage(false, System.getProperty("fileconn.dir.memorycard"), callback);
	    }
	    break;
	case 4:
	    {
		SendPictureUtil.pickFromStorage(true, System.getProperty("fileconn.dir.photos"), callback);
	    }
	    break;
	case 5:
	    {
		menu.dismiss();
		if (BaseDialog.confirm(StringUtils.getString(239)) == true) RequestDispatcher.sendNotificationSetting(path, forceRefresh, callback);
	    }
	    break;
	}
    }
}
