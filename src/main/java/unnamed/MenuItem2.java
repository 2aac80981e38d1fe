/*
 * Holds one soft key slot's state; MenuBar reads and writes the fields directly.
 */
package unnamed;

public final class MenuItem2 {
    boolean enabled;
    String text;
    CallbackContext listener;
    boolean selected = false;
    /**
     * The font chosen by MenuBar.setItem; paint uses it for measuring and drawing.
     */
    NativeHandle style;

    public final String toString() {
        return new StringBuffer("[MenuContext : menuText=").append(this.text).append(", menuListener=").append(this.listener).append("]").toString();
    }
}
