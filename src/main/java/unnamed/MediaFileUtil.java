package unnamed;

/**
 * Downloads run one at a time through a static busy flag. Every path that gets past canStart must
 * clear it with setBusy, either directly or in a callback outcome.
 */
public class MediaFileUtil {
    private static long lastCallTime;
    private static boolean busy;

    private static String previewSize;
    public static String previewType;
    private static ContextHandler handler;

    static {
	// Starting at -1 lets the first call pass the one-second check.
	lastCallTime = -1;
	busy = false;

	previewSize = "r.300x300";
	previewType = "preview";
	handler = new MediaTaskHandler();
    }

    // Allows one request at a time, at most once per second, and only for a non-empty id.
    private static boolean canStart(String paramString)
    {
	long time = System.currentTimeMillis();
	synchronized (MediaFileUtil.class) {
	    if (busy == true) return false;
	    // For example, a call at 5000 ms after one at 4200 ms gives 800 < 1000 and is refused. An
	    // empty id is refused before lastCallTime is set, so it does not use up the second.
	    if (((time - lastCallTime) < 1000L)) return false;
	    if (CommonUtils.isEmpty(paramString) == true) return false;
	    lastCallTime = time;
	    busy = true;
	    return true;
	}
    }

    private static void startDownload(String paramString1, String paramString2, String paramString3, long paramLong, ErrorContext paramErrorContext1, ErrorContext paramErrorContext2)
    {
	ErrorContext localErrorContext1 = new ErrorContext();
	localErrorContext1.setPrimary(paramErrorContext1);
	localErrorContext1.setSecondary(paramErrorContext2);
	TaskRunner.execute(StringUtils.getString(278), localErrorContext1, new MediaDownloadCallback(paramLong, paramString1, paramString2, paramString3));
    }

    /**
     * Delivers paramString4 if that file exists, then the album image path if that exists.
     * Otherwise it downloads into the album image path, because paramString4 is reassigned below.
     */
    public static void fetchAudio(String localAlbumName, String paramString1, String paramString2, String paramString4, String paramString5, long paramLong, ErrorContext paramErrorContext)
    {
	if (FileUtil2.fileExists(paramString4) == true)
	{
	    paramErrorContext.deliver(paramString4);
	    return;
	}

	if (FileUtil2.fileExists(paramString4 = FileUtil2.getAlbumImagePath(localAlbumName, paramString1)) == true)
	{
	    paramErrorContext.deliver(paramString4);
	    return;
	}
	startMedia("audio", localAlbumName, paramString2, paramString5, paramString4, paramLong, paramErrorContext);
    }

    private static void startMedia(String paramString1, String albumName, String paramString2, String paramString3, String paramString4, long paramLong, ErrorContext paramErrorContext)
    {
	// Once canStart succeeds, each branch must clear busy or hand off to a callback that clears
	// it.
	if (canStart(paramString2) == false) return;

	if (FileUtil2.fileExists(paramString4) == true)
	{
	    synchronized (MediaFileUtil.class) {
		setBusy(false);
	    }
	    paramErrorContext.deliver(paramString4);
	    return;
	}
	else {
	    if (((CommonUtils.isEmpty(paramString2) == true))) {
		if (paramString1.equals("audio") == true) Dialog.showMessage(StringUtils.getString(287));
		else Dialog.showMessage(StringUtils.getString(224));

		synchronized (MediaFileUtil.class) {
		    setBusy(false);
		}
		return;
	    }
	    FileUtil2.createDirectory(FileUtil2.getImageDirectoryFor(albumName));
	    // Context 0 carries the caller's context and target path for success. Context 1 carries
	    // the media kind so the failure message can differ.
	    ErrorContext localErrorContext1 = new ErrorContext(0, handler);

	    localErrorContext1.setPrimary(paramErrorContext);
	    localErrorContext1.setSecondary(paramString4);

	    ErrorContext localErrorContext3 = new ErrorContext(1, handler);

	    localErrorContext3.setPrimary(paramString1);
	    startDownload(paramString2, paramString3, paramString4, paramLong, localErrorContext1, localErrorContext3);
	}
    }

    public static void fetchImage(String paramString1, String paramString2, String paramString3)
    {
	String localObject = FileUtil2.getChatImagePath(paramString1, paramString2, false, false);
	ErrorContext localErrorContext1 = new ErrorContext(2, handler);

	// Passing -1 makes MediaDownloadCallback skip its storage check, which runs only for a
	// positive limit.
	startMedia("image", paramString1, paramString3, previewSize, localObject, -1, localErrorContext1);
    }

    public static void fetchPreview(String paramString1, String paramString2, String paramString3)
    {
	if (canStart(paramString3) == false) return;

	String str1 = FileUtil2.getChatImagePath(paramString1, paramString2, false, true);

	// An existing preview is opened directly, and busy is cleared here because no download
	// follows.
	if (FileUtil2.fileExists(str1) == true)
	{
	    CommonUtils.launchBrowser(CommonUtils.addFilePrefix(str1));
	    synchronized (MediaFileUtil.class) {
		setBusy(false);
	    }
	    return;
	}
	FileUtil2.createDirectory(FileUtil2.getImageDirectoryFor(paramString1));
	// Context 3 opens the downloaded preview. Context 4 reports failure.
	ErrorContext localErrorContext1 = new ErrorContext(3, handler);

	localErrorContext1.setPrimary(str1);
	ErrorContext localErrorContext2 = new ErrorContext(4, handler);
	startDownload(paramString3, previewSize, str1, -1, localErrorContext1, localErrorContext2);
    }

    // Clears the busy flag whatever the argument.
    static void setBusy(boolean paramBoolean)
    {
	busy = false;
    }
}
