package unnamed;

import java.io.IOException;
import java.util.Hashtable;

/**
 * Wraps a platform image plus a rotation. Scaled copies are cached per size and share the
 * original's cache table.
 */
public final class Image2 {
    private String sourceKey;

    private Object nativeImage;

    private boolean transparent;

    private boolean locked = false;

    private boolean readOnly;

    private int rotation;

    private Object cacheHandle;

    /**
     * Every instance, scaled copies included, increments AppConfig.imageCount.
     */
    private Image2(Object obj) {
        this.nativeImage = obj;
        DisplayManager.getInstance().getPlatform();
        this.readOnly = false;
        AppConfig.imageCount++;
    }

    public final String toString() {
        return new StringBuffer("[Image : ").append(getWidth()).append("x").append(getHeight()).append("]").toString();
    }

    /**
     * The table is held only through a platform handle. If the handle no longer resolves, a new
     * empty table replaces it, so cached copies may be lost.
     */
    private Hashtable getScaleCache() {
        if (this.cacheHandle == null) {
            Hashtable hashtable = new Hashtable();
            this.cacheHandle = DisplayManager.getInstance().toPlatformObject(hashtable);
            return hashtable;
        }
        Hashtable hashtable2 = (Hashtable) DisplayManager.getInstance().fromPlatformObject(this.cacheHandle);
        if (hashtable2 == null) {
            Hashtable hashtable3 = new Hashtable();
            this.cacheHandle = DisplayManager.getInstance().toPlatformObject(hashtable3);
            return hashtable3;
        }
        return hashtable2;
    }

    /**
     * Out-of-memory policy, shared with the other factories. The first failure frees memory and
     * retries. In the loop, either native error name with over 50000 bytes free returns null. An
     * LRU size of 10 or less counts a low-memory event and rethrows. Otherwise memory is freed
     * again, and the first error is thrown once the LRU size drops below 10. Callers must handle
     * null.
     */
    public final Image2 subImage(int i, int i2, int i3, int i4) {
        int[] iArr = new int[(i3 * i4)];
        int i5 = i4;
        int i6 = i3;
        int i7 = i2;
        int i8 = i;
        int i9 = 0;
        // The pixels are copied out once, so each retry reuses the same i3 * i4 buffer.
        DisplayManager.getInstance().getPlatform().getRGB(this.nativeImage, iArr, 0, i8, i7, i6, i5);
        try {
            Image2 image22 = new Image2(DisplayManager.getInstance().getPlatform().createRGBImage(iArr, i3, i4));
            image22.transparent = this.transparent;
            image22.locked = this.locked;
            return image22;
        } catch (OutOfMemoryError e) {
            // Retry after freeing cached images.
            releaseMemory();
            while (true) {
                try {
                    Image2 image23 = new Image2(DisplayManager.getInstance().getPlatform().createRGBImage(iArr, i3, i4));
                    image23.transparent = this.transparent;
                    image23.locked = this.locked;
                    return image23;
                } catch (OutOfMemoryError e2) {
                    if (e2.toString().endsWith("nativeDecodeImage") || e2.toString().endsWith("nativeInitEmptyPixmap")) {
                        Logger.log("Debug XXXXXX Image::subImage");
                        long freeMemory = Runtime.getRuntime().freeMemory();
                        if (freeMemory > 50000) {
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

    public static Image2 createImage(String str) throws IOException {
        try {
            return new Image2(DisplayManager.getInstance().getPlatform().createImage(str));
        } catch (OutOfMemoryError e) {
            releaseMemory();
            while (true) {
                try {
                    return new Image2(DisplayManager.getInstance().getPlatform().createImage(str));
                } catch (OutOfMemoryError e2) {
                    if (e2.toString().endsWith("nativeDecodeImage") || e2.toString().endsWith("nativeInitEmptyPixmap")) {
                        Logger.log("Debug XXXXXX Image::createImage(path)");
                        long freeMemory = Runtime.getRuntime().freeMemory();
                        if (freeMemory > 50000) {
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

    public static Image2 createImageFromRgb(int[] iArr, int i, int i2) {
        try {
            return new Image2(DisplayManager.getInstance().getPlatform().createRGBImage(iArr, i, i2));
        } catch (OutOfMemoryError e) {
            releaseMemory();
            while (true) {
                try {
                    return new Image2(DisplayManager.getInstance().getPlatform().createRGBImage(iArr, i, i2));
                } catch (OutOfMemoryError e2) {
                    if (e2.toString().endsWith("nativeDecodeImage") || e2.toString().endsWith("nativeInitEmptyPixmap")) {
                        Logger.log("Debug XXXXXX Image::createImage(rgb)");
                        long freeMemory = Runtime.getRuntime().freeMemory();
                        if (freeMemory > 50000) {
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
     * With z set, the centred square is cropped and scaled to i x i. Example: 300x200 is cropped
     * at x 50, width 200; an odd difference leaves one extra pixel. Otherwise the shorter side
     * becomes i, so 300x200 with i 100 gives 150x100.
     */
    public static Image2 scaleToSize(Image2 image2, int i, boolean z) {
        int i2 = i;
        int i3 = i;
        Image2 subImage;
        if (z) {
            // Crop the centre square before scaling.
            if (image2.getWidth() > image2.getHeight()) {
                int width = (image2.getWidth() - image2.getHeight()) / 2;
                subImage = image2.subImage(width, 0, image2.getWidth() - (width << 1), image2.getHeight());
            } else {
                int height = (image2.getHeight() - image2.getWidth()) / 2;
                subImage = image2.subImage(0, height, image2.getWidth(), image2.getHeight() - (height << 1));
            }
        } else {
            subImage = image2;
            if (image2.getWidth() > image2.getHeight()) {
                i3 = i * image2.getWidth() / image2.getHeight();
            } else {
                i2 = i * image2.getHeight() / image2.getWidth();
            }
        }
        return subImage == null ? null : subImage.scale(i3, i2);
    }

    public static Image2 createEmpty(int i, int i2, int i3) {
        try {
            return new Image2(DisplayManager.getInstance().getPlatform().createBlankImage(i, i2, i3));
        } catch (OutOfMemoryError e) {
            releaseMemory();
            while (true) {
                try {
                    return new Image2(DisplayManager.getInstance().getPlatform().createBlankImage(i, i2, i3));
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

    /**
     * Reads i2 bytes from offset 0. A null platform result raises IllegalArgumentException, which
     * the out-of-memory handling does not catch.
     */
    public static Image2 createFromBytes(byte[] bArr, int i, int i2) {
        try {
            Object created = DisplayManager.getInstance().getPlatform().createImageFromBytes(bArr, 0, i2);
            if (created != null) {
                return new Image2(created);
            }
            throw new IllegalArgumentException(new StringBuffer("create image failed for the given image data of length: ").append(i2).toString());
        } catch (OutOfMemoryError e) {
            releaseMemory();
            while (true) {
                try {
                    return new Image2(DisplayManager.getInstance().getPlatform().createImageFromBytes(bArr, 0, i2));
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

    /**
     * Evicts half of the image cache, then requests collection twice before the caller retries.
     */
    private static void releaseMemory() {
        ImageCache.getInstance().evictHalf(false);
        System.gc();
        System.gc();
    }

    private static void handleOutOfMemory() {
        AppConfig.lowMemoryCount++;
        releaseMemory();
    }

    /**
     * Each call returns a new Graphics2 on this image, marked dirty.
     */
    public final Graphics2 getGraphics() {
        Graphics2 graphics2 = new Graphics2(DisplayManager.getInstance().getPlatform().getGraphics(this.nativeImage));
        graphics2.setDirty(true);
        return graphics2;
    }

    /**
     * Rotations of 90 and 270 swap the reported width and height.
     */
    public final int getWidth() {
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

    protected final void drawTo(Graphics2 graphics2, int i, int i2) {
        graphics2.drawNativeImageTransformed(this.nativeImage, i, i2, this.rotation);
    }

    /**
     * The argument is the target height; width keeps the aspect ratio with a minimum of 1.
     * Example: 200x100 with 50 gives 100x50.
     */
    public final Image2 scaleToWidth(int i) {
        return scale(Math.max(1, (int) (((float) getWidth()) * (((float) i) / ((float) getHeight())))), i);
    }

    /**
     * A width of -1 delegates to scaleToWidth(i2). A height of -1 is derived from the width:
     * 200x100 with scale(50, -1) gives 50x25.
     */
    public final Image2 scale(int i, int i2) {
        if (i != -1) {
            if (i2 == -1) {
                i2 = Math.max(1, (int) (((float) getHeight()) * (((float) i) / ((float) getWidth()))));
            }
            try {
                return getScaledCopy(i, i2);
            } catch (OutOfMemoryError e) {
                releaseMemory();
                while (true) {
                    try {
                        return getScaledCopy(i, i2);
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
            return scaleToWidth(i2);
        }
    }

    /**
     * An unchanged size returns this image itself, not a copy.
     */
    private Image2 getScaledCopy(int i, int i2) {
        Image2 image2;
        if (i == getWidth() && i2 == getHeight()) {
            return this;
        }
        Size dimension = new Size(i, i2);
        Object obj = getScaleCache().get(dimension);
        image2 = (Image2) DisplayManager.getInstance().fromPlatformObject(obj);
        if (image2 != null) {
            return image2;
        }
        Image2 image22 = new Image2(this.nativeImage);
        // getScaleCache above has already set cacheHandle, so the copy shares this image's table.
        image22.cacheHandle = this.cacheHandle;
        // Scales from this image's native image at its current size.
        image22.nativeImage = DisplayManager.getInstance().getPlatform().scaleImage(image22.nativeImage, i, i2);
        image22.rotation = this.rotation;
        image22.readOnly = this.readOnly;
        image22.sourceKey = this.sourceKey;
        Size dimension2 = new Size(i, i2);
        Object handle = DisplayManager.getInstance().toPlatformObject(image22);
        getScaleCache().put(dimension2, handle);
        return image22;
    }
}
