package unnamed;

/**
 * An on-screen keyboard the display manager keeps by name.
 */
public interface VirtualKeyboard {
    String getName();
}
