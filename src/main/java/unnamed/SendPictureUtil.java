package unnamed;

import java.io.IOException;
import java.util.Hashtable;

import jp.quatenex.line.s40.AppSettings;
import jp.quatenex.line.s40.BackgroundTasks;

/**
 * Prepares photos for sending: a full image limited to 800 pixels per side, and a preview between
 * 170 and 300 pixels.
 */
public final class SendPictureUtil {
    public static String defaultType = "d";

    private static int maxWidth;
    private static int maxHeight;

    static {
	maxWidth = 800;
	maxHeight = 800;
    }

    /**
     * Returns null when the map, x, y or path is missing. When "null" is true and the runtime flag
     * is set, the file's real size replaces x and y. A failed load is printed and the given values
     * are kept.
     */
    private static ImageContext fromSnapshotData(Hashtable hashtable, boolean isForce) {
	Integer localInteger1;
	Integer localInteger2;
	ImageContext localImageUIManager$ImageProcessingContext;

	if (hashtable == null) return null;

	localInteger1 = (Integer) hashtable.get("x");
	if (localInteger1 == null) return null;

	localInteger2 = (Integer) hashtable.get("y");
	if (localInteger2 == null) return null;

	String boolValue = (String) hashtable.get("path");
	if (boolValue == null) return null;


	Boolean h = (Boolean) hashtable.get("null");

	if ((h != null) && (h.booleanValue() == true) && (AppConfig.runtimeFlag == true)) try {
	    Image2 localScalableImage11;
	    if (((localScalableImage11 = FileUtil2.loadImageFromFileSystem(boolValue, -1)) != null)) {
		localInteger1 = new Integer(localScalableImage11.getWidth());
		localInteger2 = new Integer(localScalableImage11.getHeight());
	    }
	} catch (OutOfMemoryError localOutOfMemoryError) {
	    localOutOfMemoryError.printStackTrace();
	} catch (Exception localCaughtException) {
	    localCaughtException.printStackTrace();
	}
	localImageUIManager$ImageProcessingContext = processImage(localInteger1
		.intValue(), localInteger2.intValue(), boolValue, isForce);

	return localImageUIManager$ImageProcessingContext;
    }

    /**
     * Falls back to 800x800 when the file can't be loaded. It always passes true, so scaling is
     * forced.
     */
    public static ImageContext createImage(String path, boolean isForce) {
	int width = maxWidth;
	int height = maxHeight;
	if (AppConfig.runtimeFlag == true) try {
	    Image2 localObject;
	    if (((localObject = FileUtil2.loadImageFromFileSystem(path, -1)) != null)) {
		width = localObject.getWidth();
		height = localObject.getHeight();
	    }
	} catch (OutOfMemoryError localImageUIManager$ImageProcessingContext) {
	    localImageUIManager$ImageProcessingContext.printStackTrace();
	} catch (Exception localCaughtException) {
	    localCaughtException.printStackTrace();
	}
	return processImage(width, height, path, true);
    }

    /**
     * Returns a ready context with an image, a context holding only a status message, or null in
     * restricted mode when the path is empty or unloadable.
     */
    private static ImageContext processImage(int width, int height, String path, boolean isForce)
    {
	ScaleResponse localRemoteImageProcService$ImageProcessingResult;

	int displaySize = 0;

	String resultPath = "";

	ImageContext uimContext = new ImageContext();

	displaySize = 170;

	if ((!AppConfig.isRestricted() || AppConfig.runtimeFlag)) {

	    if (isForce == true) {
		int max = Math.max(maxWidth, maxHeight);

		// With max 800, a 1600x1200 image gives max(800, 800) = 800, and a 600x400 image gives
		// 600.
		int renderSize = Math.max(Math.min(max, width), Math
			.min(max, height));

		if (AppConfig.runtimeFlag) {
		    // Landscape or square images pass -1 as the second bound, and portrait images pass
		    // renderSize.
		    int scaleMode = width >= height ? -1 : renderSize;

		    String str2 = new StringBuffer("Original image processing result : ").append(path).toString();

		    String str1 = ", result = ";

		    String str3 = ", orig ";

		    String str4 = " x ";

		    String str5 = " => maxRes : ";

		    StringBuffer localStringBuffer = new StringBuffer().append(str2)
			    .append(str1).append((Object) null).append(str3)
			    .append(width).append(str4).append(height)
			    .append(str5).append(renderSize).append(
				    ", x maxHeight : ").append(scaleMode);

		    Logger.logTagged("FileUIUtil", localStringBuffer.toString());

		    localRemoteImageProcService$ImageProcessingResult = ServiceApiFactory
			    .getInstance()
			    .scale(path, "FullImage", renderSize,
				    scaleMode, 0,
				    AppSettings.cameraCaptureQuality);

		} else{

		    String str2 = new StringBuffer("Original image processing result : ").append(path).toString();

		    String str1 = ", result = ";

		    String str3 = ", orig ";
		    String str4 = " x ";

		    String str5 = " => maxRes : ";
		    StringBuffer localStringBuffer = new StringBuffer().append(str2).append(
			    str1).append((Object) null).append(str3).append(width)
			    .append(str4).append(height).append(
				    str5).append(renderSize).append(
					    ", x maxHeight : ").append(renderSize);

		    Logger.logTagged("FileUIUtil", localStringBuffer.toString());

		    localRemoteImageProcService$ImageProcessingResult = ServiceApiFactory
			    .getInstance()
			    .scale(path, "FullImage", renderSize,
				    renderSize, 0,
				    AppSettings.cameraCaptureQuality);
		}

		String str2 = "Original image processing result : ";

		String str1 = ", result = ";

		String str3 = " resolution = ";

		StringBuffer localStringBuffer = new StringBuffer().append(str2).append(path)
			.append(str1).append(localRemoteImageProcService$ImageProcessingResult)
			.append(str3).append(renderSize);

		Logger.logTagged("SendPictureUtil", localStringBuffer.toString());

		// resultPath is still "" here, so any non-null URL becomes the path and is marked for
		// deletion. A null URL leaves the path empty.
		if (localRemoteImageProcService$ImageProcessingResult
			.isComplete() == true){

		    long resultSize = FileUtil2
			    .getFileSize(localRemoteImageProcService$ImageProcessingResult
				    .getResultUrl());

		    Logger.logTagged("SendPictureUtil", new StringBuffer()
			    .append("Original image fileSize=")
			    .append(resultSize).toString());

		    String p;
		    if ((p = localRemoteImageProcService$ImageProcessingResult.getResultUrl()) != null)
			if (!(resultPath.equals(p)==true)) {
			    resultPath =  p;
			    uimContext.setDeletePath(true);
			}

		    resultSize = FileUtil2.getFileSize(resultPath);
		}
		else{
		    String errorMsg = StringUtils.getString(235);
		    errorMsg = new StringBuffer().append(errorMsg).append("\n")
			    .append(localRemoteImageProcService$ImageProcessingResult.getErrorMessage()).toString();
		    uimContext.setStatusMsg(errorMsg);
		    return uimContext;
		}
	    }
	    else{
		// Without forcing, the original file is sent unchanged.
		resultPath = path;
	    }

	    uimContext.setPath(resultPath);

	    // Tries 170, 180 … 300, which is 14 sizes at quality 70, always from the original path. It
	    // stops at the first readable preview that differs from the full image.
	    for (displaySize = 170;; displaySize += 10) {
		localRemoteImageProcService$ImageProcessingResult = ServiceApiFactory
			.getInstance().scale(path, "FullImage", displaySize,
				displaySize, 0, 70);

		Logger.logTagged("SendPictureUtil", new StringBuffer().append("Preview image processing result : ").append(displaySize).append(" / ").append(localRemoteImageProcService$ImageProcessingResult).toString());

		if (localRemoteImageProcService$ImageProcessingResult.isComplete() == true){

		    long previewFileSize = FileUtil2
			    .getFileSize(localRemoteImageProcService$ImageProcessingResult.getResultUrl());

		    Logger.logTagged("SendPictureUtil", new StringBuffer().append("Preview image fileSize=").append(previewFileSize).toString());

		    String previewPath;
		    if (((CommonUtils.isEmpty(previewPath = localRemoteImageProcService$ImageProcessingResult.getResultUrl()) == false)))
			if (!(resultPath.equals(previewPath) == true)) {

			    uimContext.setPathPreview(previewPath);
			    uimContext
				    .setDeletePreview(true);

			    Image2 localObject2;
			    if (((localObject2 = FileUtil2.loadImageFromFileSystem(previewPath, displaySize)) != null)) {
				uimContext
					.setImage(localObject2);
				uimContext
					.setReady(true);
				return uimContext;
			    }
			}
		}
		if ((displaySize >= 300))
		    break;
	    }
	    // The message uses the last attempt's error, and the context is released.
	    String errorMsg = StringUtils.getString(235);
	    errorMsg = new StringBuffer().append(errorMsg).append("\n")
		    .append(localRemoteImageProcService$ImageProcessingResult.getErrorMessage()).toString();

	    uimContext.setStatusMsg(errorMsg);
	    uimContext.release();
	    return uimContext;
	}
	// Restricted mode without the runtime flag uses the original file as both full image and
	// preview, with no scaling.
	if (CommonUtils.isEmpty(path) == false) {
	    uimContext.setPath(path);

	    uimContext.setPathPreview(path);

	    Image2 localObject1;
	    if (((localObject1 = FileUtil2.loadImageFromFileSystem(path, -1)) != null)){
		uimContext.setReady(true);
		uimContext.setImage(localObject1);
		return uimContext;
	    }
	}
	uimContext.release();
	uimContext = null;
	return uimContext;
    }

    /**
     * Item ids match PictureSourceHandler cases. Items 0 and 5 appear only when a profile id is
     * found. The runtime flag selects items 4 and 3 instead of 2.
     */
    public static void showPhotoMenu(String paramString, boolean paramBoolean, ErrorContext paramErrorContext)
    {
	String str1 = null;
	ContextMenu menu;
	if (CommonUtils.isEmpty(paramString) == false)
	{
	    ProfileImageManager.getInstance();
	    str1 = ProfileImageManager.getProfileId(paramString, paramBoolean);
	}

	menu = ContextMenu.getInstance();

	ContextHandler handler = new PictureSourceHandler(paramString, paramBoolean, paramErrorContext, menu);

	menu.setListener(handler);
	if (CommonUtils.isEmpty(str1) == false)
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

	if (!CommonUtils.isEmpty(str1))
	{
	    menu.addItem(StringUtils.getString(12), 5);
	}

	menu.onShowScreen();
    }

    public static void showPhotoMenu(ErrorContext paramErrorContext)
    {
	showPhotoMenu("", false, paramErrorContext);
    }

    static void showCamera(ErrorContext paramErrorContext)
    {
	ScreenManager.getInstance();
	ScreenManager.showScreen(new CameraPictureCallback(paramErrorContext));
    }

    /**
     * Returns without delivering when nothing is selected. An IOException delivers null.
     */
    static void pickFromStorage(boolean paramBoolean, String paramString, ErrorContext paramErrorContext)
    {
	try
	{
	    FileSelectResponse localFileManager$FileSelectQueryResponse1 = ServiceApiFactory.getInstance().selectFiles(paramBoolean ? "Internal" : "External", "Picture", paramString);

	    if (localFileManager$FileSelectQueryResponse1 == null) return;
	    final FileSelectQueryResponse fallback;
	    if ((fallback = localFileManager$FileSelectQueryResponse1.getFirstFile()) == null)
		return;
	    BlockingSendJobScreen screen;
	    if (AppSettings.recordStoreEnabled == true)
	    {

		// Collecting first makes freeMemory include reclaimable heap before the size check.
		System.gc();
		System.gc();
		// For example, a 1,000,000-byte file needs more than 1,200,000 bytes free; otherwise an
		// unready context with a message is delivered.
		if (fallback.getSize() * 1.2d > Runtime.getRuntime().freeMemory())
		{
		    Logger.logTagged("SendPictureUtil", new StringBuffer().append("selectImageFileAndGetImage memory lacked : file size=").append(fallback.getSize()).append(", free heap=").append(Runtime.getRuntime().freeMemory()).toString());


		    ImageContext localObject;
		    (localObject = new ImageContext()).setReady(false);
		    localObject.setStatusMsg(StringUtils
			    .getString(226));
		    paramErrorContext.deliver(localObject);

		    return;
		}
	    }
	    screen = BlockingSendJobScreen.open(StringUtils.getString(217), true, false, null);

	    // Processing runs in the background behind the blocking screen, and the task dismisses
	    // that screen.
	    BackgroundTasks.cancelTask("SendPictureUI::processChoosePictureFromMemory", new MemoryPictureTask(screen, paramErrorContext, fallback));
	}
	catch (IOException localObject1)
	{
	    paramErrorContext.deliver(null);
	}
    }

    /**
     * Always forces scaling.
     */
    static ImageContext fromSnapshot(Hashtable snapshotData, boolean base64) {
	ImageContext localImageProcessingContext;
	localImageProcessingContext = fromSnapshotData(snapshotData, true);
	return localImageProcessingContext;
    }

}
