/*
 * Immutable font description: the constructor keeps size and color and creates the native handle
 * once from combined style bits; the three-argument form is never underlined. Bold and underlined
 * together give bits 1|4 = 5.
 */
package unnamed;

public final class TextStyle {
    private final int size;
    private final int color;
    private NativeHandle handle;

    public final NativeHandle getHandle() {
        return handle;
    }

    public final int getColor() {
        return color;
    }

    public TextStyle(boolean bold, int size, int color) {
        this(bold, false, size, color);
    }

    public TextStyle(boolean bold, boolean underline, int size, int color) {
        this.size = size;
        this.color = color;
        // style bits: 1 = bold, 4 = underlined
        int style = 0;
        if (bold) {
            style |= 1;
        }
        if (underline) {
            style |= 4;
        }
        this.handle = NativeHandle.create(0, style, this.size);
    }
}
