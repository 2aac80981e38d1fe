/*
 * Keeps one lcdui Display for the whole program in a single instance created on class load;
 * getDisplay returns null until setDisplay has been called.
 */
package unnamed;

import javax.microedition.lcdui.Display;

/**
 * Holds the MIDlet's lcdui Display once DisplayManager.initialize has run.
 */
public final class DisplayRegistry {
    private static final DisplayRegistry instance = new DisplayRegistry();

    private Display display;

    public static DisplayRegistry getInstance() {
        return instance;
    }

    public final void setDisplay(Display display) {
        this.display = display;
    }

    public final Display getDisplay() {
        return this.display;
    }
}
