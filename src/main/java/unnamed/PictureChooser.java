/*
 * Lets the user pick a picture and turns the chosen file into an ImageContext delivered through a
 * callback. showPickerFor fills the shared context menu and installs a ChooserCommandListener,
 * whose commands open the gallery screen or a file selection. choosePictureFrom then submits a
 * PictureLoadTask to the CrashLogListener pool behind a blocking screen. loadPicture and
 * createFromParams work out mask dimensions and call buildPicture, which either scales the file
 * through ServiceFactory into an upload copy and a preview or loads the file directly.
 */
package unnamed;

import java.io.IOException;
import java.util.Hashtable;

import jp.quatenex.line.s40.AppSettings;

public final class PictureChooser {
    public static String defaultMode = "d";
    /**
     * Default mask size; the larger of the two also caps each side requested for a scaled
     * original.
     */
    private static int defaultWidth = 800;
    private static int defaultHeight = 800;

    /**
     * Returns null when the table or its x, y or path entry is missing. With a true Boolean under
     * the key null and a custom mask in use, the file's own dimensions replace x and y; load
     * failures are printed and the given values kept.
     */
    private static ImageContext createFromParams(Hashtable params, boolean isNew) throws IOException {
        if (params == null) return null;
        Integer x = (Integer)params.get("x");
        if (x == null) return null;
        Integer y = (Integer)params.get("y");
        if (y == null) return null;
        String path = (String)params.get("path");
        if (path == null) return null;
        Boolean mask = (Boolean)params.get("null");
        if (mask != null && mask.booleanValue() && AppConfig.usesCustomMask) {
            try {
                Image2 image = CommonUtils.loadImageFromFile(path, -1);
                if (image != null) {
                    x = new Integer(image.getWidth());
                    y = new Integer(image.getHeight());
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return buildPicture(x.intValue(), y.intValue(), path, isNew);
    }

    /**
     * Starts from the 800 by 800 defaults and, with a custom mask, measures the file instead;
     * failures, including OutOfMemoryError, are printed and the defaults kept.
     */
    public static ImageContext loadPicture(String filePath, boolean isNew) throws IOException {
        int maskW = defaultWidth;
        int maskH = defaultHeight;
        if (AppConfig.usesCustomMask) {
            try {
                Image2 image = CommonUtils.loadImageFromFile(filePath, -1);
                if (image != null) {
                    maskW = image.getWidth();
                    maskH = image.getHeight();
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return buildPicture(maskW, maskH, filePath, true);
    }

    /**
     * Returns a ready context, a not-ready context carrying a status message when scaling fails,
     * or null when the direct path is empty or its image cannot be loaded.
     */
    private static ImageContext buildPicture(int maskW, int maskH, String filePath, boolean isOriginal) throws IOException {
        Image2 storeImage;
        String processedPath = "";
        ImageContext ctx = new ImageContext();
        if (AppConfig.isSigned() || AppConfig.usesCustomMask) {
            String previewPath;
            if (isOriginal) {
                // For a 1600x1200 mask both clamps give 800, so 800 is requested; for 640x480 they
                // give 640 and 480, so 640.
                int maxSize = Math.max(defaultWidth, defaultHeight);
                int scaleWidth = Math.min(maxSize, maskW);
                int scaleHeight = Math.min(maxSize, maskH);
                // the longer of the clamped sides is the target size
                int scaleSize = Math.max(scaleWidth, scaleHeight);
                // With a custom mask, images at least as wide as tall pass -1 as the second size;
                // otherwise the size is passed twice.
                ScaleResponse resp = AppConfig.usesCustomMask
                    ? ServiceFactory.getInstance().scale(filePath, "FullImage", scaleSize, maskW >= maskH ? -1 : scaleSize, 0, AppConfig2.maxItems)
                    : ServiceFactory.getInstance().scale(filePath, "FullImage", scaleSize, scaleSize, 0, AppConfig2.maxItems);
                Logger.errorTagged("SendPictureUtil", new StringBuffer("Original image processing : ").append(filePath).append(", res=").append(resp).append(", width=").append(scaleSize).toString());
                // A failed full-image scale returns early and not ready, with the status message
                // plus the service error when there is one.
                if (!resp.isComplete()) {
                    String errorMsg = LocalizedStrings.getString(219);
                    if (resp.getError() != null) {
                        errorMsg = new StringBuffer(String.valueOf(errorMsg)).append("\n").append(resp.getError()).toString();
                    }
                    ctx.setStatusMsg(errorMsg);
                    return ctx;
                }
                previewPath = resp.getUrl();
                // A returned file path becomes the upload path, and the context's delete flag is
                // set for it.
                if (previewPath != null && !processedPath.equals(previewPath)) {
                    processedPath = previewPath;
                    ctx.setDeletePath(true);
                }
            } else {
                processedPath = filePath;
            }
            ctx.setPath(processedPath);
            int targetSize = PreviewConfig.startSize;
            // retry the preview with growing sizes until an image can be loaded
            while (true) {
                // An attempt succeeds only with a complete response, a non-empty preview path that
                // differs from the upload path, and an image that loads from it; anything else
                // grows the size by 10.
                ScaleResponse resp = ServiceFactory.getInstance().scale(filePath, "FullImage", targetSize, targetSize, 0, 70);
                Logger.errorTagged("SendPictureUtil", new StringBuffer("Preview image processing : ").append(targetSize).append(", res=").append(resp).toString());
                if (resp.isComplete()) {
                    previewPath = resp.getUrl();
                    if (!CommonUtils.isEmpty(previewPath) && !processedPath.equals(previewPath)) {
                        ctx.setPathPreview(previewPath);
                        ctx.setDeletePreview(true);
                        storeImage = CommonUtils.loadImageFromFile(previewPath, targetSize);
                        if (storeImage != null) break;
                    }
                }
                // Attempts stop once the size passes 300, e.g. a start of 250 gives six tries from
                // 250 to 300; the last response's error is then reported and the context released.
                targetSize += 10;
                if (targetSize > 300) {
                    String errorMsg = LocalizedStrings.getString(219);
                    ctx.setStatusMsg(new StringBuffer(String.valueOf(errorMsg)).append("\n").append(resp.getError()).toString());
                    ctx.release();
                    return ctx;
                }
            }
            ctx.setImage(storeImage);
        } else if (!CommonUtils.isEmpty(filePath)) {
            ctx.setPath(filePath);
            ctx.setPathPreview(filePath);
            storeImage = CommonUtils.loadImageFromFile(filePath, -1);
            if (storeImage != null) {
                ctx.setReady(true);
                ctx.setImage(storeImage);
                return ctx;
            }
            ctx.release();
            return null;
        } else {
            ctx.release();
            return null;
        }
        ctx.setReady(true);
        return ctx;
    }

    public static void showPicker(CallbackContext callback) {
        showPickerFor("", false, callback);
    }

    /**
     * The 5500 and 5505 items appear only when a profile image URL exists for a non-empty contact
     * id; a custom mask adds the 5504 and 5503 items, otherwise only the 5502 item. The listener
     * is installed before items are added, and the menu is shown last.
     */
    public static void showPickerFor(String contactId, boolean forceRefresh, CallbackContext callback) {
        String profilePath = null;
        if (!CommonUtils.isEmpty(contactId)) {
            profilePath = ProfileImageManager.getInstance().getProfileImageUrl(contactId, forceRefresh);
        }
        ContextMenu menu = ContextMenu.getInstance();
        ChooserCommandListener listener = new ChooserCommandListener(contactId, forceRefresh, callback, menu);
        menu.setActionListener(listener);
        if (!CommonUtils.isEmpty(profilePath)) {
            menu.addItem(LocalizedStrings.getString(211), 5500);
        }
        menu.addItem(LocalizedStrings.getString(127), 5501);
        if (AppConfig.usesCustomMask) {
            menu.addItem(LocalizedStrings.getString(227), 5504);
            menu.addItem(LocalizedStrings.getString(226), 5503);
        } else {
            menu.addItem(LocalizedStrings.getString(222), 5502);
        }
        if (!CommonUtils.isEmpty(profilePath)) {
            menu.addItem(LocalizedStrings.getString(12), 5505);
        }
        menu.show();
    }

    static void showGalleryScreen(CallbackContext callback) {
        ScreenManager sm = ScreenManager.getInstance();
        sm.activate(new CameraPictureHandler(callback));
    }

    static void choosePictureFrom(boolean fromInternal, String dir, CallbackContext callback) {
        FileSelectResponse response;
        FileSelectQueryResponse file;
        try {
            response = ServiceFactory.getInstance().selectFiles(fromInternal ? "Internal" : "External", "Picture", dir);
            // Cancelled or empty selections return without firing the callback; an IOException
            // fires it with null.
            if (response == null) return;
            file = response.getFirstFile();
            if (file == null) return;
        } catch (IOException e) {
            callback.setDataAndFire(null);
            return;
        }
        // Only debug builds check free heap: a file is refused when 1.2 times its size exceeds
        // free memory, e.g. 2000000 free bytes admit files up to 1666666 bytes.
        if (AppSettings.isDebugBuild) {
            System.gc();
            System.gc();
            long freeMem = Runtime.getRuntime().freeMemory();
            // refuse files that would likely not fit into the free heap
            if ((double)file.getSize() * 1.2 > (double)freeMem) {
                ImageContext ctx = new ImageContext();
                ctx.setReady(false);
                ctx.setStatusMsg(LocalizedStrings.getString(210));
                callback.setDataAndFire(ctx);
                return;
            }
        }
        // The blocking screen goes to the task, which hides it and fires the callback from the
        // pool thread.
        UIBlockingScreen dialog = UIBlockingScreen.createWithFlags(LocalizedStrings.getString(201), true, false, null);
        CrashLogListener.getInstance().submit("processChoosePictureFromMemory", new PictureLoadTask(dialog, callback, file));
    }

    static ImageContext createFromTable(Hashtable params, boolean isNew) throws IOException {
        return createFromParams(params, isNew);
    }
}
