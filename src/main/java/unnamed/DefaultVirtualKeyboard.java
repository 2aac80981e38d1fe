package unnamed;

/**
 * The keyboard registered at start; text itself is typed through the platform's text box.
 */
public class DefaultVirtualKeyboard implements VirtualKeyboard {
    public static final String NAME = "LWUIT_VirtualKeyboard";

    public String getName() {
        return NAME;
    }
}
