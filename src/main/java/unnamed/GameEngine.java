/*
 * Implements the drawing, input, image, font and media operations on MIDP 2. init creates a
 * full-screen canvas and makes it current; the canvas's key, pointer, size and visibility
 * callbacks come back through the static on* hooks, which forward to DisplayManager or ask for a
 * repaint. Repaints are flag-driven: requestPaint sets pendingPaint and wakes the EDT, and
 * flushGraphics later paints the current form into the canvas buffer through the shared Graphics2
 * and flushes it. Text entry swaps the canvas for a TextBox, and painting is held back while that
 * box is open.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VideoControl;
import javax.microedition.midlet.MIDlet;

/**
 * The platform on MIDP 2: draws into a full-screen GameCanvas (GameCanvasView) with lcdui
 * Graphics, hands the canvas's key and pointer callbacks to DisplayManager, and lets the user
 * type text in an lcdui TextBox.
 */
public class GameEngine extends NativeGraphics {
    /**
     * Shared by all instances and assigned in init; getColorCount, refresh and editString read it,
     * so init must have run first.
     */
    static Display display;
    static final Command okCommand = new Command("OK", Command.OK, 1);
    static final Command cancelCommand = new Command("Cancel", Command.CANCEL, 2);
    /**
     * One object shared by every engine and handed to the canvas through getLock.
     */
    private static final Object lock = new Object();

    GameCanvasView canvas;
    /**
     * The text box shown while editString runs; null otherwise.
     */
    TextBox dialog;
    /**
     * The component whose text the open text box edits.
     */
    Component titleComponent;

    private MIDlet midlet;
    private Command backCommand;
    private Runnable backAction;
    private Form currentForm;
    private Graphics2 graphics;
    /**
     * Starts true so the first flush after a form is set paints; volatile so that a write from
     * whichever thread calls requestPaint is seen by the thread running flushGraphics.
     */
    private volatile boolean pendingPaint = true;
    private Object nativeObject;
    /**
     * Opacity from 0 to 255, used only by fillRect: 255 and above fill directly, 0 or less draws
     * nothing.
     */
    private int alpha = 255;
    private int pressDelay;
    private int inputMode;
    private Runnable idleTask;

    // ---- hooks for GameCanvasView ----

    static Object getLock() {
        return lock;
    }

    static void setBackCommand(GameEngine engine, Command command) {
        engine.backCommand = command;
    }

    static Command getBackCommand(GameEngine engine) {
        return engine.backCommand;
    }

    static Runnable getBackAction(GameEngine engine) {
        return engine.backAction;
    }

    static void onKeyPressed(GameEngine engine, int keyCode) {
        DisplayManager.getInstance().keyPressed(keyCode);
    }

    static void onKeyReleased(GameEngine engine, int keyCode) {
        DisplayManager.getInstance().keyReleased(keyCode);
    }

    static void onPointerPressed(GameEngine engine, int x, int y) {
        // DisplayManager takes pointer positions as arrays, so the single point is passed as
        // one-element arrays.
        DisplayManager.getInstance().pointerPressed(new int[]{x}, new int[]{y});
    }

    static void onPointerReleased(GameEngine engine, int x, int y) {
        DisplayManager.getInstance().pointerReleased(new int[]{x}, new int[]{y});
    }

    static void onPointerDragged(GameEngine engine, int x, int y) {
        DisplayManager.getInstance().pointerDragged(new int[]{x}, new int[]{y});
    }

    static void onSizeChanged(GameEngine engine, int width, int height) {
        // The new size is passed on first, then a full repaint is requested.
        DisplayManager.getInstance().sendCustomEvent(width, height);
        engine.requestPaint();
    }

    static void onHide(GameEngine engine) {
        DisplayManager.getInstance().sendPause();
    }

    static void onShow(GameEngine engine) {
        engine.requestPaint();
    }

    final Form getForm() {
        return this.currentForm;
    }

    private void requestPaint() {
        // The flag is set before the EDT is woken so the woken thread already sees that a paint is
        // due.
        this.pendingPaint = true;
        DisplayManager.wakeEdt();
    }

    // ---- lifecycle ----

    public void init(Object midlet) {
        // Both canvas and display are assigned only here, so the size, drawing-target and key
        // methods depend on init having run.
        this.midlet = (MIDlet) midlet;
        display = Display.getDisplay(this.midlet);
        this.canvas = new GameCanvasView(this);
        // Full-screen mode gives the whole screen to the canvas, whose size getDisplayWidth and
        // getDisplayHeight then report.
        this.canvas.setFullScreenMode(true);
        display.setCurrent(this.canvas);
    }

    public void refresh() {
        // While a text box is open it stays on screen; otherwise the canvas is made current again
        // if something else replaced it. A repaint is requested either way.
        if (this.dialog == null && display != null && display.getCurrent() != this.canvas) {
            display.setCurrent(this.canvas);
        }
        requestPaint();
    }

    public void exitApplication() {
        if (this.midlet != null) {
            this.midlet.notifyDestroyed();
        }
    }

    public Form getCurrentForm() {
        return this.currentForm;
    }

    public void setCurrentForm(Form form) {
        this.currentForm = form;
        requestPaint();
    }

    public void setGraphics(Graphics2 graphics) {
        this.graphics = graphics;
    }

    public Object getNativeGraphics() {
        return this.canvas.getGraphics();
    }

    /**
     * Paints the whole current form when a repaint was asked for, then shows the back buffer. A
     * form marked for layout (revalidate) is laid out first.
     */
    public void flushGraphics() {
        Form form = this.currentForm;
        // Nothing is painted without a request, a form, a Graphics2 from setGraphics, or while the
        // text box covers the canvas; in those cases the flag stays set for a later call.
        if (!this.pendingPaint || form == null || this.graphics == null || this.dialog != null) {
            return;
        }
        // Cleared before painting, so a request made while the form paints sets it again and is
        // served by the next flush rather than lost.
        this.pendingPaint = false;
        form.ensureLaidOut();
        Graphics g = this.canvas.getGraphics();
        this.graphics.setTarget(g);
        // Undoes whatever translation is left on the wrapper so the form paints from the canvas
        // origin.
        this.graphics.translate(-this.graphics.getOffsetX(), -this.graphics.getOffsetY());
        // The clip is reset to the whole canvas and the background cleared to white, so nothing of
        // the previous frame shows through.
        g.setClip(0, 0, this.canvas.getWidth(), this.canvas.getHeight());
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, this.canvas.getWidth(), this.canvas.getHeight());
        form.paintWithOffset(this.graphics);
        form.paintContents(this.graphics);
        // Nothing reaches the screen until this call copies the off-screen buffer.
        this.canvas.flushGraphics();
    }

    public boolean hasPendingPaint() {
        // A pending request with no form set does not count.
        return this.pendingPaint && this.currentForm != null;
    }

    public void setBuffer(Selectable selectable) {
        requestPaint();
    }

    public void unregister(Component component) {
        requestPaint();
    }

    public int getDisplayWidth() {
        return this.canvas.getWidth();
    }

    public int getDisplayHeight() {
        return this.canvas.getHeight();
    }

    public boolean isTouchDevice() {
        return this.canvas.hasPointerEvents();
    }

    public int getColorCount() {
        return display.numColors();
    }

    public String getProperty(String key, String defaultValue) {
        String value = null;
        if (this.midlet != null) {
            // Looks first in the application's descriptor properties, then in system properties,
            // then falls back to the default; a key found in neither returns defaultValue.
            value = this.midlet.getAppProperty(key);
        }
        if (value == null) {
            value = System.getProperty(key);
        }
        return value == null ? defaultValue : value;
    }

    public void setNativeObject(Object object) {
        this.nativeObject = object;
    }

    public Object getNativeObject() {
        return this.nativeObject;
    }

    /**
     * Kept for startTask callers; this platform has no idle hook of its own (only Symbian
     * registers one).
     */
    public void registerTask(Runnable task) {
        this.idleTask = task;
    }

    public void startTask(Runnable task) {
        // The task runs later through DisplayManager's queue, not on the calling thread.
        DisplayManager.getInstance().invokeLater(task);
    }

    // ---- input ----

    public int[] getSoftKeyCodes(int index) {
        // Index 0 gives -6; every other index gives -7.
        return index == 0 ? new int[]{-6} : new int[]{-7};
    }

    public int getClearKeyCode() {
        return -8;
    }

    public int getBackspaceKeyCode() {
        return -8;
    }

    public int getBackKeyCode() {
        return -11;
    }

    public int getKeyState(int keyCode) {
        // The codes this class hands out for soft, clear/backspace and back keys report 0 rather
        // than being mapped to a game action.
        if (keyCode == -6 || keyCode == -7 || keyCode == -8 || keyCode == -11) {
            return 0;
        }
        try {
            // getGameAction throws IllegalArgumentException for a code that is not a valid key,
            // which also reports 0; FieldBase starts editing when this returns 8, the lcdui FIRE
            // action.
            return this.canvas.getGameAction(keyCode);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    public void setInputMode(int mode) {
        this.inputMode = mode;
    }

    public void setPressDelay(int delay) {
        this.pressDelay = delay;
    }

    /**
     * Least squares slope of position over time in pixels per millisecond.
     */
    public float computeVelocity(float[] positions, long[] times, int index, int count) {
        // Fewer than two samples give no slope.
        if (count < 2) {
            return 0f;
        }
        int size = positions.length;
        double meanT = 0;
        double meanP = 0;
        for (int i = 0; i < count; i++) {
            // The samples form a ring buffer whose newest entry sits just before index; walking
            // back i steps with wrap-around, e.g. size 5, index 0, count 3 reads slots 4, 3 and 2.
            // Adding size before the modulo keeps the slot non-negative.
            int slot = (index - 1 - i + size) % size;
            meanT += times[slot];
            meanP += positions[slot];
        }
        meanT /= count;
        meanP /= count;
        // The slope is covariance over time variance: times 0, 10, 20 with positions 0, 50, 100
        // give means 10 and 50, num 1000, den 200, so 5 pixels per millisecond.
        double num = 0;
        double den = 0;
        for (int i = 0; i < count; i++) {
            int slot = (index - 1 - i + size) % size;
            double dt = times[slot] - meanT;
            num += dt * (positions[slot] - meanP);
            den += dt * dt;
        }
        // Samples that all share one time give den 0 and a velocity of 0.
        return den == 0 ? 0f : (float) (num / den);
    }

    /**
     * Shows an lcdui TextBox with the text and waits until the user leaves it; OK hands the new
     * text to the component (see GameCanvasView.commandAction).
     */
    public void editString(Component component, int x, int y, String text) {
        String value = text == null ? "" : text;
        // At least 256 characters and never less than the text itself, because TextBox rejects
        // initial text longer than its maximum size.
        int max = Math.max(256, value.length());
        int constraints = TextField.ANY;
        if (component instanceof FieldBase) {
            // A text field edits within its own capacity and input constraints.
            max = Math.max(((FieldBase) component).getCapacity(), value.length());
            constraints = ((FieldBase) component).getLayoutMode();
        }
        TextBox box;
        try {
            box = new TextBox("", value, max, constraints);
        } catch (IllegalArgumentException e) {
            // The current text does not fit the constraints (e.g. letters in a number field).
            box = new TextBox("", value, max, TextField.ANY);
        }
        box.addCommand(okCommand);
        box.addCommand(cancelCommand);
        box.setCommandListener(this.canvas);
        // Both are set before the box is shown; a non-null dialog makes flushGraphics and refresh
        // leave the screen to the box.
        this.titleComponent = component;
        this.dialog = box;
        this.canvas.setStopped(false);
        display.setCurrent(box);
        // On the EDT the canvas's run is entered here, so the call returns only after the box is
        // closed, and a repaint is then requested because painting was held back meanwhile; on any
        // other thread the call returns as soon as the box is shown.
        if (DisplayManager.getInstance().isEdtThread()) {
            this.canvas.run();
            requestPaint();
        }
    }

    // ---- drawing ----

    private static Graphics asGraphics(Object graphics) {
        return (Graphics) graphics;
    }

    public void setColor(Object graphics, int color) {
        asGraphics(graphics).setColor(color);
    }

    /**
     * A null handle (NativeHandle.empty) is the default font, as the measuring calls take it.
     */
    public void setFont(Object graphics, Object font) {
        asGraphics(graphics).setFont(font(font));
    }

    public int getClipX(Object graphics) {
        return asGraphics(graphics).getClipX();
    }

    public int getClipY(Object graphics) {
        return asGraphics(graphics).getClipY();
    }

    public int getClipWidth(Object graphics) {
        return asGraphics(graphics).getClipWidth();
    }

    public int getClipHeight(Object graphics) {
        return asGraphics(graphics).getClipHeight();
    }

    public void setClip(Object graphics, int x, int y, int width, int height) {
        asGraphics(graphics).setClip(x, y, width, height);
    }

    public void drawRect(Object graphics, int x, int y, int width, int height) {
        asGraphics(graphics).drawRect(x, y, width, height);
    }

    /**
     * Fills with the current alpha: opaque fills go straight to lcdui, translucent ones are
     * blended through an ARGB row.
     */
    public void fillRect(Object graphics, int x, int y, int width, int height) {
        Graphics g = asGraphics(graphics);
        if (this.alpha >= 255) {
            g.fillRect(x, y, width, height);
        } else if (this.alpha > 0 && width > 0 && height > 0) {
            // clipped by hand: MicroEmulator's drawRGB throws for a row outside the screen image
            // where a phone's clips it
            int left = Math.max(x, g.getClipX()), top = Math.max(y, g.getClipY());
            // The fill is cut to the clip first: a 100-wide fill at x -20 with clip x 0, width 60
            // becomes x 0, width 60.
            width = Math.min(x + width, g.getClipX() + g.getClipWidth()) - left;
            height = Math.min(y + height, g.getClipY() + g.getClipHeight()) - top;
            x = left;
            y = top;
            if (width <= 0 || height <= 0) {
                return;
            }
            int[] row = new int[width];
            // The fill colour keeps its RGB and takes alpha in the top byte, e.g. alpha 128 on
            // 0xFF0000 gives 0x80FF0000.
            int argb = (this.alpha << 24) | (g.getColor() & 0xFFFFFF);
            for (int i = 0; i < width; i++) {
                row[i] = argb;
            }
            // drawn as an image: MicroEmulator's drawRGB writes the row over the pixels, a blend
            // only on a phone; drawImage blends on both
            Image line = Image.createRGBImage(row, width, 1, true);
            // The one-pixel-high image is drawn once for each row of the clipped area.
            for (int j = 0; j < height; j++) {
                g.drawImage(line, x, y + j, Graphics.TOP | Graphics.LEFT);
            }
        }
    }

    public void drawArc(Object graphics, int x, int y, int width, int height) {
        asGraphics(graphics).drawRect(x, y, width, height);
    }

    public void drawLine(Object graphics, int x1, int y1, int x2, int y2) {
        asGraphics(graphics).drawLine(x1, y1, x2, y2);
    }

    public void drawRegion(Object graphics, int x, int y, int width, int height, int arcWidth, int arcHeight) {
        asGraphics(graphics).drawRoundRect(x, y, width, height, arcWidth, arcHeight);
    }

    public void fillRegion(Object graphics, int x, int y, int width, int height, int arcWidth, int arcHeight) {
        asGraphics(graphics).fillRoundRect(x, y, width, height, arcWidth, arcHeight);
    }

    public void drawString(Object graphics, String text, int x, int y) {
        asGraphics(graphics).drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
    }

    public void drawImage(Object graphics, Object image, int x, int y) {
        asGraphics(graphics).drawImage((Image) image, x, y, Graphics.TOP | Graphics.LEFT);
    }

    public void drawImageRotated(Object graphics, Object image, int x, int y, int degrees) {
        Image img = (Image) image;
        int transform;
        // Only 90, 180 and 270 rotate; any other angle, including 0, 360 or negative values, draws
        // the image unrotated.
        switch (degrees) {
        case 90:
            transform = Sprite.TRANS_ROT90;
            break;
        case 180:
            transform = Sprite.TRANS_ROT180;
            break;
        case 270:
            transform = Sprite.TRANS_ROT270;
            break;
        default:
            transform = Sprite.TRANS_NONE;
        }
        asGraphics(graphics).drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), transform, x, y, Graphics.TOP | Graphics.LEFT);
    }

    public void drawPixels(Object graphics, int topColor, int bottomColor, int x, int y, int width, int height, boolean horizontal) {
        Graphics g = asGraphics(graphics);
        int saved = g.getColor();
        // One line per pixel across the gradient: vertical lines when horizontal, horizontal lines
        // otherwise.
        int steps = horizontal ? width : height;
        for (int i = 0; i < steps; i++) {
            int r = mix((topColor >> 16) & 255, (bottomColor >> 16) & 255, i, steps);
            int gg = mix((topColor >> 8) & 255, (bottomColor >> 8) & 255, i, steps);
            int b = mix(topColor & 255, bottomColor & 255, i, steps);
            g.setColor(r, gg, b);
            if (horizontal) {
                g.drawLine(x + i, y, x + i, y + height - 1);
            } else {
                g.drawLine(x, y + i, x + width - 1, y + i);
            }
        }
        // The colour in use before the gradient is put back.
        g.setColor(saved);
    }

    private static int mix(int from, int to, int i, int steps) {
        // Linear interpolation with integer division: from 0 to 255 over 3 steps gives 0, 127 and
        // 255; a single step uses only from.
        return steps <= 1 ? from : from + (to - from) * i / (steps - 1);
    }

    public int getAlpha() {
        return this.alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    // ---- images ----

    public Object createImage(String path) throws IOException {
        return Image.createImage(path);
    }

    public Object createImageFromBytes(byte[] data, int offset, int length) {
        return Image.createImage(data, offset, length);
    }

    public Object createRGBImage(int[] rgb, int width, int height) {
        return Image.createRGBImage(rgb, width, height, true);
    }

    /**
     * A mutable image (so it can be painted into) filled with the colour.
     */
    public Object createBlankImage(int width, int height, int color) {
        Image image = Image.createImage(width, height);
        Graphics g = image.getGraphics();
        // lcdui colours are RGB only, so the alpha byte is dropped and the image is an opaque
        // fill.
        g.setColor(color & 0xFFFFFF);
        g.fillRect(0, 0, width, height);
        return image;
    }

    /**
     * Nearest-neighbour scaling that keeps transparency.
     */
    public Object scaleImage(Object image, int width, int height) {
        Image src = (Image) image;
        int sw = src.getWidth();
        int sh = src.getHeight();
        int[] in = new int[sw * sh];
        src.getRGB(in, 0, sw, 0, 0, sw, sh);
        int[] out = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Each target pixel takes the source pixel at the proportional position, e.g. 4 source
            // columns scaled to 2 take columns 0 and 2.
            int sy = y * sh / height;
            for (int x = 0; x < width; x++) {
                out[y * width + x] = in[sy * sw + x * sw / width];
            }
        }
        // Built with processed alpha so transparent source pixels stay transparent.
        return Image.createRGBImage(out, width, height, true);
    }

    public void getRGB(Object image, int[] rgb, int offset, int x, int y, int width, int height) {
        ((Image) image).getRGB(rgb, offset, width, x, y, width, height);
    }

    public Object getGraphics(Object image) {
        return ((Image) image).getGraphics();
    }

    public int getImageWidth(Object image) {
        return ((Image) image).getWidth();
    }

    public int getImageHeight(Object image) {
        return ((Image) image).getHeight();
    }

    // ---- fonts ----

    public Object createHandle(int face, int style, int size) {
        return Font.getFont(face, style, size);
    }

    private static Font font(Object handle) {
        return handle == null ? Font.getDefaultFont() : (Font) handle;
    }

    public int measureString(Object handle, String text) {
        return font(handle).stringWidth(text);
    }

    public int measureChars(Object handle, char[] chars, int offset, int length) {
        return font(handle).charsWidth(chars, offset, length);
    }

    public int measureChar(Object handle, char character) {
        return font(handle).charWidth(character);
    }

    public int getHandleLength(Object handle) {
        return font(handle).getHeight();
    }

    public int getHandleX(Object handle) {
        // The three handle accessors return face, style and size, the same kinds of value
        // createHandle passes to Font.getFont.
        return font(handle).getFace();
    }

    public int getHandleY(Object handle) {
        return font(handle).getStyle();
    }

    public int getHandleZ(Object handle) {
        return font(handle).getSize();
    }

    // ---- media ----

    public MediaItem createMediaItem(String locator) throws IOException, MediaException {
        // Creating the player can throw IOException or MediaException, which reach the caller
        // unchanged.
        return new VideoPlayerItem(this, Manager.createPlayer(locator));
    }

    /**
     * The item's VideoControl, set once to draw straight onto the canvas.
     */
    static VideoControl getVideoControl(GameEngine owner, MediaItem item) {
        VideoControl vc = (VideoControl) item.getProperty("VideoControl");
        // The control is stored as an item property after the first lookup, so later calls reuse
        // it and initDisplayMode runs only once per item.
        if (vc == null) {
            vc = (VideoControl) ((Player) item.getPlayer()).getControl("VideoControl");
            vc.initDisplayMode(VideoControl.USE_DIRECT_VIDEO, owner.canvas);
            item.addProperty("VideoControl", vc);
        }
        return vc;
    }
}
