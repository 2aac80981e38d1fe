/*
 * Holds shared UI images that are loaded from resources or generated only on first request and
 * then cached in static fields. Every getter is synchronized so concurrent first calls load once.
 * It also paints left and right scroll indicators over a cell label whose text is wider than the
 * cell, but only when debugMode is set. It further exposes a placeholder name and default sizes
 * set in the static block.
 */
package unnamed;

public final class UiImages
{

    public static String anonymousName = "NONAME";
    private static NineSliceBackground inputBackground;
    private static Image2 invisibleImage;
    private static Image2 invisibleSmallImage;
    public static final boolean debugMode;
    private static Image2 scrollDarkSelected;
    private static Image2 scrollLightNormal;
    private static Image2 scrollLightPressed;
    private static Image2 scrollDarkPressed;
    public static int defaultWidth;
    public static int defaultHeight;
    /**
     * Eight frames cut from one loading strip; slot 0 being null marks the array as not yet
     * filled.
     */
    private static Image2 loadingFrames[] = new Image2[8];

    public static synchronized Image2 getInvisibleImage()
    {
        if(invisibleImage == null)
        {
            String s = "/img/img_invisible.png";
            invisibleImage = CommonUtils.loadImage("/img/img_invisible.png", false);
        }
        return invisibleImage;
    }

    public static synchronized Image2 getInvisibleSmallImage()
    {
        if(invisibleSmallImage == null)
        {
            String s = "/img/img_invisible_small.png";
            invisibleSmallImage = CommonUtils.loadImage("/img/img_invisible_small.png", false);
        }
        return invisibleSmallImage;
    }

    public static synchronized Image2[] getLoadingFrames()
    {
        if(loadingFrames[0] == null)
        {
            String s = "/img/loading_black.png";
            Image2 image = CommonUtils.loadImage("/img/loading_black.png", false);
            int i = 0;
            // Frame i passes i*30 and (i+1)*30, e.g. frame 2 gets 60 and 90, together with 0 and
            // the strip's height.
            for(int j = 30; i < 8; j += 30)
            {
                loadingFrames[i] = CommonUtils.cropImage(image, i * 30, j, 0, image.getHeight());
                i++;
            }

        }
        // Returns the cached array itself, so all callers share the same frames.
        return loadingFrames;
    }

    public static synchronized NineSliceBackground getInputBackground()
    {
        if(inputBackground == null)
            inputBackground = new NineSliceBackground("/img/lwuit/img_input02_normal.png", "/img/lwuit/img_input02_select.png", "", "", 8, 8, 8, 8);
        return inputBackground;
    }

    // Builds a 15x16 gradient image in the given color; flag picks the fade direction
    private static Image2 createArrowImage(int i, int j, int k, int l, int i1, int j1, boolean flag)
    {
        // 15 columns by 16 rows, indexed as x + y * 15.
        int pixels[] = new int[240];
        if(flag)
        {
            for(int x = 0; x < 15; x++)
            {
                // Alpha drops 8 per column, from 221 at column 0 to 109 at column 14. The byte
                // cast and shift still leave the value in the top byte, e.g. 221 becomes
                // 0xDD000000 before the color is ORed in.
                byte alpha = (byte)(221 - (x << 3));
                int color = alpha << 24 | k;
                for(int pass = 0; pass <= 0; pass++)
                {
                    for(int y = 0; y < 16; y++)
                        pixels[x + y * 15] = color;

                }

            }

        } else
        {
            int step = 0;
            // Same ramp mirrored: step counts from the right, so column 14 gets alpha 221 and
            // column 0 gets 109.
            for(int x = 14; x >= 0; x--)
            {
                byte alpha = (byte)(221 - (step << 3));
                int color = alpha << 24 | k;
                for(int pass = 0; pass <= 0; pass++)
                {
                    for(int y = 0; y < 16; y++)
                        pixels[x + y * 15] = color;

                }

                step++;
            }

        }
        return Image2.createImageFromRgb(pixels, 15, 16);
    }

    public static void paintScrollIndicator(Graphics2 graphics, CellLabel celllabel, boolean flag)
    {
        if(debugMode)
        {
            // All four images are built together the first time, keyed on one of them being null.
            if(scrollDarkSelected == null)
            {
                scrollLightNormal = createArrowImage(15, 16, 0xffffff, 221, 8, 1, true);
                scrollDarkSelected = createArrowImage(15, 16, 0x3b8be5, 221, 8, 1, true);
                scrollLightPressed = createArrowImage(15, 16, 0xffffff, 221, 8, 1, false);
                scrollDarkPressed = createArrowImage(15, 16, 0x3b8be5, 221, 8, 1, false);
            }
            if(celllabel.getTextWidth() > 0)
            {
                // A non-zero shift means the text has scrolled, so an indicator goes at the cell's
                // left edge; flag picks the 0x3b8be5 image over the white one.
                if(celllabel.getTextShift() != 0)
                    if(flag)
                        graphics.drawImage(scrollDarkSelected, celllabel.getScreenX(), celllabel.getScreenY());
                    else
                        graphics.drawImage(scrollLightNormal, celllabel.getScreenX(), celllabel.getScreenY());
                // i is the most negative shift, e.g. 200-pixel text in a 150-pixel cell gives -50;
                // the right-edge indicator shows until the shift reaches it.
                int i = -(celllabel.getTextWidth() - celllabel.getWidth());
                if(i < 0 && celllabel.getTextShift() != i)
                    if(flag)
                        graphics.drawImage(scrollDarkPressed, (celllabel.getScreenX() + celllabel.getWidth()) - scrollDarkPressed.getWidth(), celllabel.getScreenY());
                    else
                        graphics.drawImage(scrollLightPressed, (celllabel.getScreenX() + celllabel.getWidth()) - scrollLightPressed.getWidth(), celllabel.getScreenY());
            }
        }
    }

    static 
    {
        debugMode = AppConfig.touchScreen;
        defaultWidth = 160;
        defaultHeight = 60;
    }
}
