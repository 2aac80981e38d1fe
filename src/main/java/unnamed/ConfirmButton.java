/*
 * Bordered button drawn with a three-slice image background (normal, select, pressed and disabled
 * images) and white bright-styled text; activating it fires it.
 */
package unnamed;

public final class ConfirmButton extends BorderedComponent {

    public ConfirmButton(String text) {
        super(text, new ThreeSliceBackground("/img/lwuit/bt_big02_normal.png",
                "/img/lwuit/bt_big01_select.png",
                "/img/lwuit/bt_big02_pressed.png",
                "/img/lwuit/bt_big03_disable.png",
                10, 10, 31));
        WidgetPainter.setEffects(this, Styles.brightStyle, Styles.brightStyle);
        WidgetPainter.clearTextColor(this, 0xFFFFFF);
    }

    public final boolean isSelectable() {
        return true;
    }

    public final void activate() {
        this.fire();
    }
}
