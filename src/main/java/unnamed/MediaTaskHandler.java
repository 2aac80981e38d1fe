/*
 * Dispatches on the ErrorContext ids set by MediaFileUtil. Id 0 hands a finished download to
 * MediaResultRunnable through EventDispatcher.runGuarded. Ids 1 and 4 show failure dialogs, id 3
 * opens the previewed file in the browser, and id 2 reports whether the delivered image path is
 * cached. Ids 1, 3 and 4 clear busy here. For id 0, MediaResultRunnable clears it.
 */
package unnamed;

final class MediaTaskHandler implements ContextHandler {
    public final void handle(ErrorContext context) {
	switch (context.getId()) {
	case 0:
	    EventDispatcher.runGuarded("MediaFileUtil", new MediaResultRunnable(this,
		    context));
	    break;

	case 1:
	    if (((String) context.getPrimary()).equals("audio"))
		Dialog.showMessage(StringUtils.getString(287));
	    else {
		Dialog.showMessage(StringUtils.getString(174));
	    }
	    synchronized (MediaFileUtil.class) {
		MediaFileUtil.setBusy(false);
	    }
	    break;

	case 2:
	    if (CacheManager.isImageCached((String) context.getResult()))
		Dialog.showMessage(StringUtils.getString(223));
	    else {
		Dialog.showMessage(StringUtils.getString(224));
	    }
	    break;

	case 3:
	    CommonUtils.launchBrowser(CommonUtils.addFilePrefix((String) context.getPrimary()));
	    synchronized (MediaFileUtil.class) {
		MediaFileUtil.setBusy(false);
	    }
	    break;

	case 4:
	    Dialog.showMessage(StringUtils.getString(174));
	    synchronized (MediaFileUtil.class) {
		MediaFileUtil.setBusy(false);
	    }
	}
    }
}
