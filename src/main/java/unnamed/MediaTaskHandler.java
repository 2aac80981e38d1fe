package unnamed;

final class MediaTaskHandler implements ContextHandler {
    /**
     * Ids come from MediaFileUtil. Cases 0, 1, 3 and 4 lead to busy being cleared. Case 2 is the
     * caller context of fetchImage, reached through MediaResultRunnable, which clears the flag
     * after delivering.
     */
    public final void handle(ErrorContext paramErrorContext) {
	String str2;
	switch (paramErrorContext.getId()) {
	case 0:
	    EventDispatcher.runGuarded("MediaFileUtil", new MediaResultRunnable(this,
		    paramErrorContext));
	    break;

	case 1:
	    str2 = (String) paramErrorContext.getPrimary();

	    if ((str2.equals("audio")))
		Dialog.showMessage(StringUtils.getString(287));
	    else {
		Dialog.showMessage(StringUtils.getString(174));
	    }
	    synchronized (MediaFileUtil.class) {
		MediaFileUtil.setBusy(false);
	    }
	    break;

	case 2:
	    boolean bool = CacheManager.isImageCached((String) paramErrorContext
		    .getResult());

	    if ((bool))
		Dialog.showMessage(StringUtils.getString(223));
	    else {
		Dialog.showMessage(StringUtils.getString(224));
	    }
	    break;

	case 3:
	    String str1 = CommonUtils
		    .addFilePrefix((String) paramErrorContext.getPrimary());

	    CommonUtils.launchBrowser(str1);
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
