/*
 * Turns a camera snapshot or a stored picture into an ImageContext: a main image path and a small
 * preview. showPhotoMenu offers the sources, then showCamera or pickFromStorage lead through their
 * tasks to fromSnapshot or createImage, and finally to processImage. AppConfig.runtimeFlag and
 * AppConfig.isRestricted decide whether the scale service is used or the file is loaded as is.
 * Failures return a context with a status message, or null.
 */
package unnamed;

import java.io.IOException;
import java.util.Hashtable;

import jp.quatenex.line.s40.AppSettings;
import jp.quatenex.line.s40.BackgroundTasks;

public final class SendPictureUtil {
    public static String defaultType = "d";

    /**
     * Both caps are 800. createImage also uses them as the assumed size when the real size is not
     * read.
     */
    private static int maxWidth;
    private static int maxHeight;

    static {
	maxWidth = 800;
	maxHeight = 800;
    }

    /**
     * Returns null if the map or any of "x", "y" or "path" is missing. When the "null" key holds
     * true and runtimeFlag is on, the decoded image size replaces x and y. A load error is printed
     * and the given sizes are kept.
     */
    private static ImageContext fromSnapshotData(Hashtable snapshotData, boolean isForce) {
	Integer width;
	Integer height;

	if (snapshotData == null) return null;

	width = (Integer) snapshotData.get("x");
	if (width == null) return null;

	height = (Integer) snapshotData.get("y");
	if (height == null) return null;

	String path = (String) snapshotData.get("path");
	if (path == null) return null;


	Boolean useFileSize = (Boolean) snapshotData.get("null");

	if ((useFileSize != null) && (useFileSize.booleanValue() == true) && (AppConfig.runtimeFlag == true)) try {
	    Image2 image;
	    if (((image = FileUtil2.loadImageFromFileSystem(path, -1)) != null)) {
		width = new Integer(image.getWidth());
		height = new Integer(image.getHeight());
	    }
	} catch (OutOfMemoryError e) {
	    e.printStackTrace();
	} catch (Exception e) {
	    e.printStackTrace();
	}
	return processImage(width.intValue(), height.intValue(), path, isForce);
    }

    /**
     * The size is read from the file only with runtimeFlag on; otherwise, or on failure, it stays
     * 800x800. processImage always receives scaling on.
     */
    public static ImageContext createImage(String path, boolean isForce) {
	int width = maxWidth;
	int height = maxHeight;
	if (AppConfig.runtimeFlag == true) try {
	    Image2 image;
	    if (((image = FileUtil2.loadImageFromFileSystem(path, -1)) != null)) {
		width = image.getWidth();
		height = image.getHeight();
	    }
	} catch (OutOfMemoryError e) {
	    e.printStackTrace();
	} catch (Exception e) {
	    e.printStackTrace();
	}
	return processImage(width, height, path, true);
    }

    private static ImageContext processImage(int width, int height, String path, boolean isForce)
    {
	ScaleResponse result;

	int displaySize = 0;

	String resultPath = "";

	ImageContext uimContext = new ImageContext();

	displaySize = 170;

	// Scaling runs unless the config is restricted and runtimeFlag is off. Otherwise control skips
	// to loading the original file directly.
	if ((!AppConfig.isRestricted() || AppConfig.runtimeFlag)) {

	    if (isForce == true) {
		int max = Math.max(maxWidth, maxHeight);

		// Example: 1200x900 gives max(800, 800) = 800, 640x480 gives 640, and 1000x300 gives
		// max(800, 300) = 800.
		int renderSize = Math.max(Math.min(max, width), Math
			.min(max, height));

		if (AppConfig.runtimeFlag) {
		    // When width >= height, -1 is passed as the second size; portrait images pass
		    // renderSize. For example, 600x900 gives renderSize 800 and a second size of 800.
		    int scaleMode = width >= height ? -1 : renderSize;

		    String header = new StringBuffer("Original image processing result : ").append(path).toString();

		    Logger.logTagged("FileUIUtil", new StringBuffer().append(header)
			    .append(", result = ").append((Object) null).append(", orig ")
			    .append(width).append(" x ").append(height)
			    .append(" => maxRes : ").append(renderSize).append(
				    ", x maxHeight : ").append(scaleMode).toString());

		    result = ServiceApiFactory
			    .getInstance()
			    .scale(path, "FullImage", renderSize,
				    scaleMode, 0,
				    AppSettings.cameraCaptureQuality);

		} else{

		    String header = new StringBuffer("Original image processing result : ").append(path).toString();

		    Logger.logTagged("FileUIUtil", new StringBuffer().append(header).append(
			    ", result = ").append((Object) null).append(", orig ").append(width)
			    .append(" x ").append(height).append(
				    " => maxRes : ").append(renderSize).append(
					    ", x maxHeight : ").append(renderSize).toString());

		    result = ServiceApiFactory
			    .getInstance()
			    .scale(path, "FullImage", renderSize,
				    renderSize, 0,
				    AppSettings.cameraCaptureQuality);
		}

		Logger.logTagged("SendPictureUtil", new StringBuffer().append("Original image processing result : ").append(path)
			.append(", result = ").append(result)
			.append(" resolution = ").append(renderSize).toString());

		// resultPath starts as "", so any non-null result URL becomes the path and is marked for
		// deletion. On failure, a not-ready context carrying text 235 and the service error is
		// returned.
		if (result
			.isComplete() == true){

		    long resultSize = FileUtil2
			    .getFileSize(result
				    .getResultUrl());

		    Logger.logTagged("SendPictureUtil", new StringBuffer()
			    .append("Original image fileSize=")
			    .append(resultSize).toString());

		    String resultUrl;
		    if ((resultUrl = result.getResultUrl()) != null)
			if (!(resultPath.equals(resultUrl)==true)) {
			    resultPath =  resultUrl;
			    uimContext.setDeletePath(true);
			}

		    resultSize = FileUtil2.getFileSize(resultPath);
		}
		else{
		    String errorMsg = StringUtils.getString(235);
		    errorMsg = new StringBuffer().append(errorMsg).append("\n")
			    .append(result.getErrorMessage()).toString();
		    uimContext.setStatusMsg(errorMsg);
		    return uimContext;
		}
	    }
	    else{
		// Without forcing, the original file is the main path and is not marked for deletion.
		resultPath = path;
	    }

	    uimContext.setPath(resultPath);

	    // Tries preview sizes 170, 180, ... 300 (14 attempts) at quality 70, each made from the
	    // original path. The first result that succeeds, has a non-empty URL different from
	    // resultPath, and loads returns a ready context.
	    for (displaySize = 170;; displaySize += 10) {
		result = ServiceApiFactory
			.getInstance().scale(path, "FullImage", displaySize,
				displaySize, 0, 70);

		Logger.logTagged("SendPictureUtil", new StringBuffer().append("Preview image processing result : ").append(displaySize).append(" / ").append(result).toString());

		if (result.isComplete() == true){

		    long previewFileSize = FileUtil2
			    .getFileSize(result.getResultUrl());

		    Logger.logTagged("SendPictureUtil", new StringBuffer().append("Preview image fileSize=").append(previewFileSize).toString());

		    String previewPath;
		    if (((CommonUtils.isEmpty(previewPath = result.getResultUrl()) == false)))
			if (!(resultPath.equals(previewPath) == true)) {

			    uimContext.setPathPreview(previewPath);
			    uimContext
				    .setDeletePreview(true);

			    Image2 preview;
			    if (((preview = FileUtil2.loadImageFromFileSystem(previewPath, displaySize)) != null)) {
				uimContext
					.setImage(preview);
				uimContext
					.setReady(true);
				return uimContext;
			    }
			}
		}
		// Without this break the loop has no bound.
		if ((displaySize >= 300))
		    break;
	    }
	    // The message uses the last attempt's error. The context is released and returned not
	    // ready.
	    String errorMsg = StringUtils.getString(235);
	    errorMsg = new StringBuffer().append(errorMsg).append("\n")
		    .append(result.getErrorMessage()).toString();

	    uimContext.setStatusMsg(errorMsg);
	    uimContext.release();
	    return uimContext;
	}
	// Unscaled case: the original file serves as both the path and the preview, loaded at full
	// size. An empty path or a failed load releases the context and returns null, not a context.
	if (CommonUtils.isEmpty(path) == false) {
	    uimContext.setPath(path);

	    uimContext.setPathPreview(path);

	    Image2 image;
	    if (((image = FileUtil2.loadImageFromFileSystem(path, -1)) != null)){
		uimContext.setReady(true);
		uimContext.setImage(image);
		return uimContext;
	    }
	}
	uimContext.release();
	return null;
    }

    /**
     * Ids 0 and 5 are added only when the path yields a non-empty profile id. The camera (1) is
     * always offered. runtimeFlag chooses photos (4) plus memory card (3), or photos (2) alone.
     * PictureSourceHandler acts on these ids.
     */
    public static void showPhotoMenu(String path, boolean forceRefresh, ErrorContext callback)
    {
	String profileId = null;
	ContextMenu menu;
	if (CommonUtils.isEmpty(path) == false)
	{
	    ProfileImageManager.getInstance();
	    profileId = ProfileImageManager.getProfileId(path, forceRefresh);
	}

	menu = ContextMenu.getInstance();

	ContextHandler handler = new PictureSourceHandler(path, forceRefresh, callback, menu);

	menu.setListener(handler);
	if (CommonUtils.isEmpty(profileId) == false)
	{
	    menu.addItem(StringUtils.getString(227), 0);
	}

	menu.addItem(StringUtils.getString(132), 1);
	if (AppConfig.runtimeFlag)
	{
	    menu.addItem(StringUtils.getString(243), 4);

	    menu.addItem(StringUtils.getString(242), 3);
	}
	else
	{
	    menu.addItem(StringUtils.getString(238), 2);
	}

	if (!CommonUtils.isEmpty(profileId))
	{
	    menu.addItem(StringUtils.getString(12), 5);
	}

	menu.onShowScreen();
    }

    public static void showPhotoMenu(ErrorContext callback)
    {
	// An empty path leaves profileId null, so no profile items appear.
	showPhotoMenu("", false, callback);
    }

    static void showCamera(ErrorContext callback)
    {
	ScreenManager.getInstance();
	// The snapshot comes back through CameraPictureCallback.onSnapshot.
	ScreenManager.showScreen(new CameraPictureCallback(callback));
    }

    static void pickFromStorage(boolean internal, String directory, ErrorContext callback)
    {
	try
	{
	    FileSelectResponse response = ServiceApiFactory.getInstance().selectFiles(internal ? "Internal" : "External", "Picture", directory);

	    // A null response or no chosen file returns without invoking the callback.
	    if (response == null) return;
	    final FileSelectQueryResponse file;
	    if ((file = response.getFirstFile()) == null)
		return;
	    if (AppSettings.recordStoreEnabled == true)
	    {

		System.gc();
		System.gc();
		// Needs 1.2 times the file size in free heap. For example, a 1,000,000-byte file is
		// refused with 1,100,000 bytes free and proceeds with 1,300,000. A refusal delivers a
		// not-ready context with text 226.
		if (file.getSize() * 1.2d > Runtime.getRuntime().freeMemory())
		{
		    Logger.logTagged("SendPictureUtil", new StringBuffer().append("selectImageFileAndGetImage memory lacked : file size=").append(file.getSize()).append(", free heap=").append(Runtime.getRuntime().freeMemory()).toString());


		    ImageContext image;
		    (image = new ImageContext()).setReady(false);
		    image.setStatusMsg(StringUtils
			    .getString(226));
		    callback.deliver(image);

		    return;
		}
	    }
	    BackgroundTasks.cancelTask("SendPictureUI::processChoosePictureFromMemory", new MemoryPictureTask(BlockingSendJobScreen.open(StringUtils.getString(217), true, false, null), callback, file));
	}
	catch (IOException e)
	{
	    // An IOException in the try delivers null instead of an ImageContext.
	    callback.deliver(null);
	}
    }

    /**
     * Passes the snapshot map on with scaling turned on.
     */
    static ImageContext fromSnapshot(Hashtable snapshotData, boolean base64) {
	return fromSnapshotData(snapshotData, true);
    }

}
