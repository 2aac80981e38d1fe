package unnamed;

/**
 * Search text field of fixed WIDTH 124 with a search icon. setHintText shows the hint in the hint
 * style.
 */
public final class SearchButton extends BaseTextField implements Actionable {

    private static int WIDTH = 124;

    public SearchButton(String prompt, IntEventListener listener) {
        super(prompt, 0, WIDTH, listener);
        WidgetUtils.setTextColor(this, 1, 7);
        WidgetUtils.setTextColor(this, 0, 3);
        WidgetUtils.applyStyle(this, new TextStyle(false, 8, 1118481));
        super.setPainterSkin(UiImages.getInputBackground());
        super.setIconFromPath("/img/lwuit/ic_search_01.png");
        super.getStyle().setAlignment(0);
        this.setMaxLength(25);
    }

    public final void setHintText(String hint) {
        TextStyle style = new TextStyle(false, 8, 10658984);
        super.setHintLabelStyled(hint, style);
    }

}
