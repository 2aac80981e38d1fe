/*
 * Static holder of preloaded images: four gradient strips built when debugEnabled
 * (AppConfig.touchScreen) is true, and eight frames cropped from one loading sheet. initImages
 * fills both. Frames load only while slot 0 is empty, so a repeat call skips reloading them, but
 * the gradients are rebuilt on every call.
 */
package unnamed;

public final class LoadingImageHolder {
    public static  int timeout = 60;
    public static  String defaultName = "NONAME";

    public final static boolean debugEnabled = AppConfig.touchScreen;
    public static Image2 highlightImageWhite = null;
    public static Image2 highlightImageGreen = null;
    public static Image2 imageWhite = null;
    public static Image2 imageGreen = null;
    /**
     * Slot 0 also serves as the already-loaded check in initImages.
     */
    public static Image2[] loadingFrames = new Image2[8];
    
    public static void initImages() {

        //Gradient Image Horizontal
        if (debugEnabled) {
            highlightImageWhite = createGradientImage(15, 16, 0xffffff, 221, 8, 1, true);
            highlightImageGreen = createGradientImage(15, 16, 0x3b8be5, 221, 8, 1, true);
            imageWhite = createGradientImage(15, 16, 0xffffff, 221, 8, 1, false);
            imageGreen = createGradientImage(15, 16, 0x3b8be5, 221, 8, 1, false);
        }
        if(loadingFrames[0] == null) {
            Image2 loadingImage = ImageCache.load("/img/loading_black.png");
            int left = 0;
            int top = 30;
            for (int i = 0; i < 8; i++) {
                // left and top both advance 30 per frame, so frame i starts at (30i, 30 + 30i):
                // frame 0 at (0, 30), frame 7 at (210, 240).
                loadingFrames[i] = ImageCache.crop(loadingImage, left, top, 0, loadingImage.getHeight());
                left += 30;
                top += 30;
            }
        }
    }
    /**
     * Each column gets one solid ARGB colour down every row; track and animation are not read.
     * forward=true makes alpha fall left to right, and false makes it fall right to left.
     */
    private static Image2 createGradientImage(int width, int height, int baseColor, int startAlpha, int track, int animation, boolean forward) {
        int pixels[];
        byte b0;
        pixels = new int[width * height];
        if (forward) {

            for (int i = 0; i < width; i++) {
                // alpha drops by 8 per column
                b0 = (byte) (startAlpha - (i << 3));
                int color = baseColor | b0 << 24;
                // step only takes the value 0, so the inner fill runs once per column.
                for (int step = 0; step <= 0; step++) {
                    for (int j = 0; j < height; j++) {
                        pixels[i + j * width] = color;
                    }
                }

            }
        } else {
            int i = 0;
            // j walks from the right edge while i counts the columns done, so the rightmost column
            // gets startAlpha.
            for (int j = width - 1; j >= 0; j--) {
                b0 = (byte) (startAlpha - (i << 3));
                int color = baseColor | b0 << 24;
                for (int step = 0; step <= 0; step++) {
                    for (int k = 0; k < height; k++) {
                        pixels[j + k * width] = color;
                    }

                }
                i++;
            }

        }
        return Image2.createImageFromRgb(pixels, width, height);
    }

}
