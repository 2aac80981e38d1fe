/*
 * Wraps a platform image handle together with a rotation and a per-image cache of scaled copies.
 * Each allocating method tries once. On OutOfMemoryError it evicts from the shared ImageCache,
 * requests garbage collection and retries in a loop. The loop ends when allocation succeeds or the
 * cache is too small to free more, and the error is then rethrown. scale and scaleToSize go
 * through getScaledCopy, which returns the same object for an unchanged size or a cached copy
 * keyed by Size. Drawing goes through Graphics2, which applies the rotation.
 */
package unnamed;

import java.io.IOException;
import java.util.Hashtable;

public final class Image2 {
    private String sourceKey;

    private Object nativeImage;

    private boolean transparent;

    /**
     * Copied, together with transparent, onto sub-images.
     */
    private boolean locked = false;

    private boolean readOnly;

    /**
     * 90 or 270 swaps the reported width and height; any non-zero value is passed to Graphics2 for
     * drawing.
     */
    private int rotation;

    /**
     * Platform object holding the Hashtable of scaled copies; scaled copies share it with their
     * source.
     */
    private Object cacheHandle;

    private Image2(Object nativeImage) {
        this.nativeImage = nativeImage;
        DisplayManager.getInstance().getPlatform();
        this.readOnly = false;
        // Every instance is built here, so AppConfig.imageCount counts scaled copies and
        // sub-images too.
        AppConfig.imageCount++;
    }

    public final String toString() {
        return new StringBuffer("[Image : ").append(getWidth()).append("x").append(getHeight()).append("]").toString();
    }

    /**
     * The table is reached through DisplayManager's platform object. If the handle yields null, a
     * new table replaces it, and copies cached earlier are no longer found.
     */
    private Hashtable getScaleCache() {
        if (this.cacheHandle == null) {
            Hashtable newTable = new Hashtable();
            this.cacheHandle = DisplayManager.getInstance().toPlatformObject(newTable);
            return newTable;
        }
        Hashtable table = (Hashtable) DisplayManager.getInstance().fromPlatformObject(this.cacheHandle);
        if (table == null) {
            Hashtable newTable = new Hashtable();
            this.cacheHandle = DisplayManager.getInstance().toPlatformObject(newTable);
            return newTable;
        }
        return table;
    }

    public final Image2 subImage(int x, int y, int width, int height) {
        // The width * height ints are allocated before the try, so an OutOfMemoryError here is not
        // retried.
        int[] pixels = new int[(width * height)];
        // The pixels are copied out once, so each retry reuses the same width * height buffer.
        DisplayManager.getInstance().getPlatform().getRGB(this.nativeImage, pixels, 0, x, y, width, height);
        try {
            Image2 copy = new Image2(DisplayManager.getInstance().getPlatform().createRGBImage(pixels, width, height));
            copy.transparent = this.transparent;
            copy.locked = this.locked;
            return copy;
        } catch (OutOfMemoryError e) {
            // Retry after freeing cached images.
            releaseMemory();
            while (true) {
                try {
                    Image2 copy = new Image2(DisplayManager.getInstance().getPlatform().createRGBImage(pixels, width, height));
                    copy.transparent = this.transparent;
                    copy.locked = this.locked;
                    return copy;
                } catch (OutOfMemoryError e2) {
                    // If the error text ends in one of the two native markers and more than 50000
                    // bytes are still free, null is returned. Otherwise, with 10 or fewer cache
                    // entries the low-memory count rises and this error is thrown. With more, the
                    // cache is trimmed again, and the first error is thrown if fewer than 10
                    // entries remain; otherwise the loop retries.
                    if (e2.toString().endsWith("nativeDecodeImage") || e2.toString().endsWith("nativeInitEmptyPixmap")) {
                        Logger.log("Debug XXXXXX Image::subImage");
                        if (Runtime.getRuntime().freeMemory() > 50000) {
                            return null;
                        }
                    }
                    // Example: with 25 cache entries, a failure trims the cache and retries as
                    // long as 10 or more remain; at 10 or fewer on a failure the call gives up.
                    if (ImageCache.getInstance().getLruSize() <= 10) {
                        handleOutOfMemory();
                        throw e2;
                    }
                    releaseMemory();
                    if (ImageCache.getInstance().getLruSize() < 10) {
                        throw e;
                    }
                }
            }
        }
    }

    public static Image2 createImage(String path) throws IOException {
        try {
            return new Image2(DisplayManager.getInstance().getPlatform().createImage(path));
        } catch (OutOfMemoryError e) {
            releaseMemory();
            while (true) {
                try {
                    // Same retry and null-return rules as subImage.
                    return new Image2(DisplayManager.getInstance().getPlatform().createImage(path));
                } catch (OutOfMemoryError e2) {
                    if (e2.toString().endsWith("nativeDecodeImage") || e2.toString().endsWith("nativeInitEmptyPixmap")) {
                        Logger.log("Debug XXXXXX Image::createImage(path)");
                        if (Runtime.getRuntime().freeMemory() > 50000) {
                            return null;
                        }
                    }
                    if (ImageCache.getInstance().getLruSize() <= 10) {
                        handleOutOfMemory();
                        throw e2;
                    }
                    releaseMemory();
                    if (ImageCache.getInstance().getLruSize() < 10) {
                        throw e;
                    }
                }
            }
        }
    }

    /**
     * The same rgb array is passed to the platform on every attempt.
     */
    public static Image2 createImageFromRgb(int[] rgb, int width, int height) {
        try {
            return new Image2(DisplayManager.getInstance().getPlatform().createRGBImage(rgb, width, height));
        } catch (OutOfMemoryError e) {
            releaseMemory();
            while (true) {
                try {
                    return new Image2(DisplayManager.getInstance().getPlatform().createRGBImage(rgb, width, height));
                } catch (OutOfMemoryError e2) {
                    if (e2.toString().endsWith("nativeDecodeImage") || e2.toString().endsWith("nativeInitEmptyPixmap")) {
                        Logger.log("Debug XXXXXX Image::createImage(rgb)");
                        if (Runtime.getRuntime().freeMemory() > 50000) {
                            return null;
                        }
                    }
                    if (ImageCache.getInstance().getLruSize() <= 10) {
                        handleOutOfMemory();
                        throw e2;
                    }
                    releaseMemory();
                    if (ImageCache.getInstance().getLruSize() < 10) {
                        throw e;
                    }
                }
            }
        }
    }

    /**
     * With cropSquare set, the centred square is cropped and scaled to size x size. Example: 300x200
     * is cropped at x 50, width 200; an odd difference leaves one extra pixel. Otherwise the shorter
     * side becomes size, so 300x200 with size 100 gives 150x100.
     */
    public static Image2 scaleToSize(Image2 image, int size, boolean cropSquare) {
        int height = size;
        int width = size;
        Image2 source;
        if (cropSquare) {
            // Crop the centre square before scaling.
            if (image.getWidth() > image.getHeight()) {
                int left = (image.getWidth() - image.getHeight()) / 2;
                source = image.subImage(left, 0, image.getWidth() - (left << 1), image.getHeight());
            } else {
                int top = (image.getHeight() - image.getWidth()) / 2;
                source = image.subImage(0, top, image.getWidth(), image.getHeight() - (top << 1));
            }
        } else {
            source = image;
            // Square and tall images take the else path. Integer division applies, so 100x300 with
            // size 50 gives 50x150.
            if (image.getWidth() > image.getHeight()) {
                width = size * image.getWidth() / image.getHeight();
            } else {
                height = size * image.getHeight() / image.getWidth();
            }
        }
        // subImage can return null under memory pressure, and that null is passed through.
        return source == null ? null : source.scale(width, height);
    }

    public static Image2 createEmpty(int width, int height, int color) {
        try {
            return new Image2(DisplayManager.getInstance().getPlatform().createBlankImage(width, height, color));
        } catch (OutOfMemoryError e) {
            releaseMemory();
            while (true) {
                try {
                    return new Image2(DisplayManager.getInstance().getPlatform().createBlankImage(width, height, color));
                } catch (OutOfMemoryError e2) {
                    // Unlike subImage, this never returns null; only the cache size decides when
                    // to give up.
                    if (ImageCache.getInstance().getLruSize() <= 10) {
                        handleOutOfMemory();
                        throw e2;
                    }
                    releaseMemory();
                    if (ImageCache.getInstance().getLruSize() < 10) {
                        throw e;
                    }
                }
            }
        }
    }

    /**
     * Reads length bytes from offset. A null platform result raises IllegalArgumentException,
     * which the out-of-memory handling does not catch.
     */
    public static Image2 createFromBytes(byte[] data, int offset, int length) {
        try {
            Object created = DisplayManager.getInstance().getPlatform().createImageFromBytes(data, offset, length);
            if (created != null) {
                return new Image2(created);
            }
            throw new IllegalArgumentException(new StringBuffer("create image failed for the given image data of length: ").append(length).toString());
        } catch (OutOfMemoryError e) {
            releaseMemory();
            while (true) {
                try {
                    return new Image2(DisplayManager.getInstance().getPlatform().createImageFromBytes(data, offset, length));
                } catch (OutOfMemoryError e2) {
                    if (ImageCache.getInstance().getLruSize() <= 10) {
                        handleOutOfMemory();
                        throw e2;
                    }
                    releaseMemory();
                    if (ImageCache.getInstance().getLruSize() < 10) {
                        throw e;
                    }
                }
            }
        }
    }

    private static void releaseMemory() {
        // Eviction comes before the collection requests, so entries the cache dropped can be
        // reclaimed.
        ImageCache.getInstance().evictHalf(false);
        System.gc();
        System.gc();
    }

    private static void handleOutOfMemory() {
        // Records the failure in AppConfig.lowMemoryCount and trims once more before the caller
        // rethrows.
        AppConfig.lowMemoryCount++;
        releaseMemory();
    }

    public final Graphics2 getGraphics() {
        // Each call creates a new Graphics2 on the image's native graphics, marked dirty.
        Graphics2 graphics = new Graphics2(DisplayManager.getInstance().getPlatform().getGraphics(this.nativeImage));
        graphics.setDirty(true);
        return graphics;
    }

    public final int getWidth() {
        // At 90 and 270 the native height is reported as the width; getHeight mirrors this.
        if (this.rotation != 0 && (this.rotation == 90 || this.rotation == 270)) {
            return DisplayManager.getInstance().getPlatform().getImageHeight(this.nativeImage);
        }
        return DisplayManager.getInstance().getPlatform().getImageWidth(this.nativeImage);
    }

    public final int getHeight() {
        if (this.rotation != 0 && (this.rotation == 90 || this.rotation == 270)) {
            return DisplayManager.getInstance().getPlatform().getImageWidth(this.nativeImage);
        }
        return DisplayManager.getInstance().getPlatform().getImageHeight(this.nativeImage);
    }

    protected final void drawTo(Graphics2 graphics, int x, int y) {
        graphics.drawNativeImageTransformed(this.nativeImage, x, y, this.rotation);
    }

    public final Image2 scaleToWidth(int height) {
        // Keeps the aspect ratio for the given height with a width of at least 1, so 200x100 with
        // height 50 gives 100x50.
        return scale(Math.max(1, (int) (((float) getWidth()) * (((float) height) / ((float) getHeight())))), height);
    }

    /**
     * A width of -1 delegates to scaleToWidth(height). A height of -1 is derived from the width:
     * 200x100 with scale(50, -1) gives 50x25.
     */
    public final Image2 scale(int width, int height) {
        // scale(-1, -1) on 200x100 goes through scaleToWidth(-1), whose width clamps to 1. The
        // height 100 * 1/200 then truncates to 0 and clamps to 1, giving 1x1.
        if (width != -1) {
            if (height == -1) {
                height = Math.max(1, (int) (((float) getHeight()) * (((float) width) / ((float) getWidth()))));
            }
            try {
                return getScaledCopy(width, height);
            } catch (OutOfMemoryError e) {
                releaseMemory();
                while (true) {
                    try {
                        return getScaledCopy(width, height);
                    } catch (OutOfMemoryError e2) {
                        if (ImageCache.getInstance().getLruSize() <= 10) {
                            handleOutOfMemory();
                            throw e2;
                        }
                        releaseMemory();
                        if (ImageCache.getInstance().getLruSize() < 10) {
                            throw e;
                        }
                    }
                }
            }
        } else {
            return scaleToWidth(height);
        }
    }

    private Image2 getScaledCopy(int width, int height) {
        Image2 cached;
        // An unchanged size returns this image itself and caches nothing.
        if (width == getWidth() && height == getHeight()) {
            return this;
        }
        Size size = new Size(width, height);
        Object cachedHandle = getScaleCache().get(size);
        cached = (Image2) DisplayManager.getInstance().fromPlatformObject(cachedHandle);
        // A null result from fromPlatformObject counts as a miss, and the copy is rebuilt.
        if (cached != null) {
            return cached;
        }
        // The copy starts on the source's native image and then takes a scaled native image
        // instead. It shares the source's cache table, so scaling the copy reads and fills the
        // same cache.
        Image2 copy = new Image2(this.nativeImage);
        copy.cacheHandle = this.cacheHandle;
        copy.nativeImage = DisplayManager.getInstance().getPlatform().scaleImage(copy.nativeImage, width, height);
        copy.rotation = this.rotation;
        copy.readOnly = this.readOnly;
        copy.sourceKey = this.sourceKey;
        Size copySize = new Size(width, height);
        Object handle = DisplayManager.getInstance().toPlatformObject(copy);
        // Stored under the requested size, so a repeated scale(width, height) returns this same
        // object.
        getScaleCache().put(copySize, handle);
        return copy;
    }
}
