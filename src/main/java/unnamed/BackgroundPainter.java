package unnamed;

/**
 * Painter that renders the previous screen, darkened, into a cached image and
 * draws that image as background.
 */
public final class BackgroundPainter implements ComponentPainter {

    /**
     * copy of current background screen.
     */
    private Image2 bgImage;

    /**
     * Screen this painter is used for.
     */
    private Form screen;

    /**
     * Set when the background image could not be created.
     */
    private boolean imageFailed;

    /**
     * Constructs a background painter for the given screen.
     *
     * @param s The screen to use this painter for.
     */
    public BackgroundPainter(Form s) {
        this.bgImage = null;
        this.screen = null;
        this.imageFailed = false;
        this.screen = s;
    }

    /**
     * API method to force clear of bg image.
     */
    public final void clearImage() {
        this.bgImage = null;
    }

    /**
     * Paints the background into the given area, building the background
     * image first if needed. Without an image the area is filled with color 0.
     *
     * @param component the component being painted
     * @param graphics2 the graphics context to paint on
     * @param r         the area to paint
     */
    public final void paint(Component component, Graphics2 graphics2, Bounds r) {
        BackgroundPainter painter;
        // The image is built once and reused until clearImage.
        if (this.bgImage == null) {
            painter = this;
            Form w;
            ScreenManager.getInstance();
            // The previous screen is used, or the top screen when there is none. If that turns out
            // to be this screen, no image is built and the area is filled with color 0.
            w = ScreenManager.previousOf(painter.screen);
            if (w == null) {
                ScreenManager.getInstance();
                w = ScreenManager.top();
            }
            if (w != painter.screen) {
                // After one failure no further attempt is made. The image is shared through the
                // image cache under "BG_IMG".
                if (!painter.imageFailed && (painter.bgImage == null || painter.bgImage.getHeight() != AppConfig.screenHeight)) {
                    final Image2 image;
                    if ((image = ImageCache.getInstance().getImage("BG_IMG")) != null) {
                        painter.bgImage = image;
                    } else {
                        try {
                            painter.bgImage = Image2.createEmpty(AppConfig.screenWidth, AppConfig.screenHeight, 0xFFFFFFFF);
                            ImageCache.getInstance().addImage("BG_IMG", painter.bgImage);
                        } catch (Exception e) {
                            painter.imageFailed = true;
                        } catch (OutOfMemoryError e2) {
                            painter.imageFailed = true;
                            AppConfig.getDisplay().onOutOfMemory(painter + ":" + "updateBgImageImpl", e2);
                        }
                    }
                }
                // The instanceof check also rules out a null screen.
                if (painter.bgImage != null && w instanceof Form) {
                    Form f = w;
                    Graphics2 bgGr = painter.bgImage.getGraphics();
                    // The other screen is sized to the full screen before it is painted into the
                    // image, then darkened.
                    f.setWidth(AppConfig.screenWidth);
                    f.setHeight(AppConfig.screenHeight);
                    // the shared image is made white again, as a new one starts: a screen paints
                    // over it only where it has a background, the last screen's picture stayed
                    bgGr.setColor(0xFFFFFF);
                    bgGr.fillArc(0, 0, painter.bgImage.getWidth(), painter.bgImage.getHeight());
                    f.paintContents(bgGr);
                    bgGr.setColor(0);
                    bgGr.drawWithAlpha(0, 0, painter.bgImage.getWidth(), painter.bgImage.getHeight(), (byte) 136);
                }
            }
        }
        if (this.bgImage != null) {
            // Only the requested area of the image is drawn.
            graphics2.drawSubImage(this.bgImage, r.getX(), r.getY(), r.getSize().getWidth(), r.getSize().getHeight());
            return;
        }
        graphics2.setColor(0);
        graphics2.fillArc(r.getX(), r.getY(), r.getSize().getWidth(), r.getSize().getHeight());
    }
}
