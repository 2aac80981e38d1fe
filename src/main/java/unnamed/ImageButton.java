/*
 * A form button drawn with a shared three-slice image background unless another Backdrop is given,
 * styled white with highlight. It always reports itself visible and fires its action when
 * performed.
 */
package unnamed;

/**
 * Implementation of a button
 */
public class ImageButton
extends FormComponent {
    private static ThreeSliceBackground defaultImages = null;

    static {
        defaultImages = null;
        // Loaded once and shared by every button made with the one-argument constructor.
        defaultImages = new ThreeSliceBackground("/img/lwuit/bt_big01_normal.png", "/img/lwuit/bt_big01_select.png", "/img/lwuit/bt_big01_pressed.png", "", 10, 10, 34);
    }

    public ImageButton(String string) {
        this(string, defaultImages);
    }

    public ImageButton(String string, Backdrop background) {
        super(string, background);
        WidgetUtils.applyStyles(this, ThemeColors.WHITE_STYLE, ThemeColors.HIGHLIGHT_STYLE);
    }

    public boolean isVisible() {
        return true;
    }

    public void performAction() {
        this.fireAction();
    }
}
