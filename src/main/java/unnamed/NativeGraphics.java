package unnamed;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * The platform the toolkit draws and reads keys through. DisplayManager gets it from
 * PlatformFactory; Graphics2, Image2 and NativeHandle pass every call on to it with the native
 * object (lcdui Graphics, Image or Font) they wrap.
 */
public abstract class NativeGraphics {
    private static Object displayLock;

    static void setDisplayLock(Object lock) {
        displayLock = lock;
    }

    /**
     * The monitor DisplayManager's EDT waits on; the platform notifies it when a paint is due.
     */
    public static Object getDisplayLock() {
        return displayLock;
    }

    /**
     * Cache entries are held weakly, so the garbage collector may take them back under memory
     * pressure (see Image2's scale cache).
     */
    static Object toNativeObject(Object object) {
        return new WeakReference(object);
    }

    static Object fromNativeObject(Object object) {
        if (object == null) {
            return null;
        }
        return ((WeakReference) object).get();
    }

    // ---- lifecycle ----

    public abstract void init(Object midlet);

    public abstract void refresh();

    public abstract void exitApplication();

    public abstract MediaItem createMediaItem(String locator) throws IOException, javax.microedition.media.MediaException;

    public abstract Form getCurrentForm();

    public abstract void setCurrentForm(Form form);

    public abstract void setGraphics(Graphics2 graphics);

    public abstract Object getNativeGraphics();

    /**
     * Paints the current form into the back buffer when something asked for it and shows it.
     */
    public abstract void flushGraphics();

    public abstract boolean hasPendingPaint();

    public abstract void setBuffer(Selectable selectable);

    public abstract void unregister(Component component);

    public abstract int getDisplayWidth();

    public abstract int getDisplayHeight();

    public abstract boolean isTouchDevice();

    public abstract int getColorCount();

    public abstract String getProperty(String key, String defaultValue);

    public abstract void setNativeObject(Object object);

    public abstract Object getNativeObject();

    public abstract void registerTask(Runnable task);

    public abstract void startTask(Runnable task);

    // ---- input ----

    public abstract int[] getSoftKeyCodes(int index);

    public abstract int getClearKeyCode();

    public abstract int getBackspaceKeyCode();

    public abstract int getBackKeyCode();

    /**
     * The game action of a key: 1 up, 2 left, 5 right, 6 down, 8 fire, 0 none.
     */
    public abstract int getKeyState(int keyCode);

    public abstract void setInputMode(int mode);

    public abstract void setPressDelay(int delay);

    /**
     * Pixels per millisecond of the last samples, oldest to newest in ring order.
     */
    public abstract float computeVelocity(float[] positions, long[] times, int index, int count);

    /**
     * Lets the user edit text natively; blocks until the edit ends and hands the result to the
     * component through setText.
     */
    public abstract void editString(Component component, int x, int y, String text);

    // ---- drawing ----

    public abstract void setColor(Object graphics, int color);

    public abstract void setFont(Object graphics, Object font);

    public abstract int getClipX(Object graphics);

    public abstract int getClipY(Object graphics);

    public abstract int getClipWidth(Object graphics);

    public abstract int getClipHeight(Object graphics);

    public abstract void setClip(Object graphics, int x, int y, int width, int height);

    public abstract void drawRect(Object graphics, int x, int y, int width, int height);

    public abstract void fillRect(Object graphics, int x, int y, int width, int height);

    /**
     * Outlines the rectangle (Graphics2.drawArc lands here).
     */
    public abstract void drawArc(Object graphics, int x, int y, int width, int height);

    public abstract void drawLine(Object graphics, int x1, int y1, int x2, int y2);

    public abstract void drawRegion(Object graphics, int x, int y, int width, int height, int arcWidth, int arcHeight);

    public abstract void fillRegion(Object graphics, int x, int y, int width, int height, int arcWidth, int arcHeight);

    public abstract void drawString(Object graphics, String text, int x, int y);

    public abstract void drawImage(Object graphics, Object image, int x, int y);

    public abstract void drawImageRotated(Object graphics, Object image, int x, int y, int degrees);

    /**
     * Fills a rectangle with a vertical gradient from the first colour to the second.
     */
    public abstract void drawPixels(Object graphics, int topColor, int bottomColor, int x, int y, int width, int height, boolean horizontal);

    public abstract int getAlpha();

    public abstract void setAlpha(int alpha);

    // ---- images ----

    public abstract Object createImage(String path) throws IOException;

    public abstract Object createImageFromBytes(byte[] data, int offset, int length);

    public abstract Object createRGBImage(int[] rgb, int width, int height);

    public abstract Object createBlankImage(int width, int height, int color);

    public abstract Object scaleImage(Object image, int width, int height);

    public abstract void getRGB(Object image, int[] rgb, int offset, int x, int y, int width, int height);

    public abstract Object getGraphics(Object image);

    public abstract int getImageWidth(Object image);

    public abstract int getImageHeight(Object image);

    // ---- fonts ----

    public abstract Object createHandle(int face, int style, int size);

    public abstract int measureString(Object font, String text);

    public abstract int measureChars(Object font, char[] chars, int offset, int length);

    public abstract int measureChar(Object font, char character);

    /**
     * The line height of the font.
     */
    public abstract int getHandleLength(Object font);

    public abstract int getHandleX(Object font);

    public abstract int getHandleY(Object font);

    public abstract int getHandleZ(Object font);
}
