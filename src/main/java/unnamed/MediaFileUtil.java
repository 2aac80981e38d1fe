/*
 * Starts media downloads for chat images, previews and audio, one request at a time. canStart
 * guards each request with a busy flag and one-second spacing, both tested and set under the class
 * lock. Whichever path ends a request must clear busy through setBusy: directly when the file
 * already exists, or later through MediaDownloadCallback, MediaResultRunnable or MediaTaskHandler.
 * ErrorContexts with ids 0 to 4 select the MediaTaskHandler branch. Their primary and secondary
 * slots carry the callback, the path or the media kind.
 */
package unnamed;

public class MediaFileUtil {
    private static long lastCallTime;
    private static boolean busy;

    private static String previewSize;
    public static String previewType;
    private static ContextHandler handler;

    static {
	// Starting at -1 lets the first call pass the spacing test.
	lastCallTime = -1;
	busy = false;

	previewSize = "r.300x300";
	previewType = "preview";
	handler = new MediaTaskHandler();
    }

    // Allows one request at a time, at most once per second, and only for a non-empty id.
    private static boolean canStart(String objectId)
    {
	long time = System.currentTimeMillis();
	synchronized (MediaFileUtil.class) {
	    if (busy == true) return false;
	    // Example: last start at 10,000 ms and a call at 10,800 gives 800 < 1000, so it is
	    // refused. A call at 11,000 is accepted. A refused call sets nothing.
	    if (((time - lastCallTime) < 1000L)) return false;
	    if (CommonUtils.isEmpty(objectId) == true) return false;
	    lastCallTime = time;
	    busy = true;
	    return true;
	}
    }

    /**
     * The primary slot receives the success context and the secondary the failure context.
     * MediaDownloadCallback delivers to one or the other. Text 278 names the task.
     */
    private static void startDownload(String objectId, String sizeSpec, String localPath, long maxSize, ErrorContext successContext, ErrorContext failureContext)
    {
	ErrorContext taskContext = new ErrorContext();
	taskContext.setPrimary(successContext);
	taskContext.setSecondary(failureContext);
	TaskRunner.execute(StringUtils.getString(278), taskContext, new MediaDownloadCallback(maxSize, objectId, sizeSpec, localPath));
    }

    /**
     * Delivers filePath if that file exists, then the album image path if that exists.
     * Otherwise it downloads into the album image path, because filePath is reassigned below.
     */
    public static void fetchAudio(String localAlbumName, String oid, String objectId, String filePath, String sizeSpec, long maxSize, ErrorContext callback)
    {
	if (FileUtil2.fileExists(filePath) == true)
	{
	    callback.deliver(filePath);
	    return;
	}

	if (FileUtil2.fileExists(filePath = FileUtil2.getAlbumImagePath(localAlbumName, oid)) == true)
	{
	    callback.deliver(filePath);
	    return;
	}
	startMedia("audio", localAlbumName, objectId, sizeSpec, filePath, maxSize, callback);
    }

    private static void startMedia(String kind, String albumName, String objectId, String sizeSpec, String localPath, long maxSize, ErrorContext callback)
    {
	// A refused start returns silently, so the caller's callback is never invoked.
	if (canStart(objectId) == false) return;

	// canStart has already set busy, so every early return below must clear it first.
	if (FileUtil2.fileExists(localPath) == true)
	{
	    synchronized (MediaFileUtil.class) {
		setBusy(false);
	    }
	    callback.deliver(localPath);
	    return;
	}
	else {
	    if (((CommonUtils.isEmpty(objectId) == true))) {
		if (kind.equals("audio") == true) Dialog.showMessage(StringUtils.getString(287));
		else Dialog.showMessage(StringUtils.getString(224));

		synchronized (MediaFileUtil.class) {
		    setBusy(false);
		}
		return;
	    }
	    FileUtil2.createDirectory(FileUtil2.getImageDirectoryFor(albumName));
	    // In the success context, id 0 holds the caller's callback and the local path, which
	    // MediaResultRunnable later delivers to it. In the failure context, id 1 holds the kind,
	    // which picks the audio or general error text.
	    ErrorContext successContext = new ErrorContext(0, handler);

	    successContext.setPrimary(callback);
	    successContext.setSecondary(localPath);

	    ErrorContext failureContext = new ErrorContext(1, handler);

	    failureContext.setPrimary(kind);
	    startDownload(objectId, sizeSpec, localPath, maxSize, successContext, failureContext);
	}
    }

    public static void fetchImage(String chatId, String oid, String objectId)
    {
	String path = FileUtil2.getChatImagePath(chatId, oid, false, false);

	// Passing -1 skips the free-storage check. The callback is an id 2 context, so the delivered
	// value reaches MediaTaskHandler's cache-reporting branch.
	startMedia("image", chatId, objectId, previewSize, path, -1, new ErrorContext(2, handler));
    }

    public static void fetchPreview(String chatId, String oid, String objectId)
    {
	// Guards itself instead of going through startMedia. A preview already on disk is opened in
	// the browser, with no download.
	if (canStart(objectId) == false) return;

	String path = FileUtil2.getChatImagePath(chatId, oid, false, true);

	if (FileUtil2.fileExists(path) == true)
	{
	    CommonUtils.launchBrowser(CommonUtils.addFilePrefix(path));
	    synchronized (MediaFileUtil.class) {
		setBusy(false);
	    }
	    return;
	}
	FileUtil2.createDirectory(FileUtil2.getImageDirectoryFor(chatId));
	// Id 3 opens the downloaded file in the browser, and id 4 shows error text 174. Both branches
	// clear busy.
	ErrorContext openContext = new ErrorContext(3, handler);

	openContext.setPrimary(path);
	startDownload(objectId, previewSize, path, -1, openContext, new ErrorContext(4, handler));
    }

    // Clears the busy flag whatever the argument.
    static void setBusy(boolean value)
    {
	busy = false;
    }
}
