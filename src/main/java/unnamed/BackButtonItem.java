/*
 * A list row holding one full-width back button with a localized caption and a three-slice image
 * background. The button's selected look follows the row's selection flag, and the row's height is
 * fixed.
 */
package unnamed;

public final class BackButtonItem extends BaseListCell
{

    public BackButtonItem(ItemList ilist)
    {
        super(ilist);
        backButton = new LightCellLabel(StringUtils.getString(176), false, new ThreeSliceBackground("/img/bt_previous_normal.png", "/img/bt_previous_select.png", "/img/bt_previous_pressed.png", "", 1, 1, BUTTON_HEIGHT));
    }

    public final void onPrepare(ListCell listcell, int i, boolean flag)
    {
        // Called for every prepare, so the button's highlight always mirrors whether this row is
        // the selected one.
        backButton.setSelected(flag);
    }

    protected final void onInit()
    {
        Styles.applyStyle(backButton.getTextStyle(), TextStyles.buttonNormalStyle);
        Styles.applyStyle(backButton.getSelectedStyle(), TextStyles.buttonSelectedStyle);
        int w = owner.getWidth();
        backButton.setAlignment(4);
        backButton.setX(0);
        backButton.setY(0);
        backButton.setWidth(w);
        backButton.setHeight(BUTTON_HEIGHT);
        addWidget(backButton);
    }

    public final int getItemExtent(ListCell listcell)
    {
        // The same 28 pixels given to the background and the label, so the row and the button are
        // exactly the same height.
        return BUTTON_HEIGHT;
    }

    public static final int BUTTON_HEIGHT = 28;
    private LightCellLabel backButton;
}
