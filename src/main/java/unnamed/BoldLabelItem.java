/*
 * A list row with one bold label that shows a message's file size text. onInit lays the label out
 * with a 5-pixel inset, onEvent fills the text from the MessageListItem, and the row height
 * follows the label's bottom edge.
 */
package unnamed;

public final class BoldLabelItem extends BaseListCell
    implements ComponentListener
{

	public BoldLabelItem(ItemList ilist)
    {
        super(ilist);
        labelView = new LightCellLabel(true);
    }

    public final void onPrepare(ListCell listcell, int idx, boolean isSelected)
    {
    }

    protected final void onInit()
    {
        // Width leaves 5 pixels on each side; an owner 240 wide gives a 230-wide label.
        int w = owner.getWidth() - 5 - 5;
        labelView.beginLayout();
        labelView.setY(5);
        labelView.setWidth(w);
        // Height, border, shadow and flags are zeroed on both styles before plainStyle is applied.
        labelView.getTextStyle().setHeight(0);
        labelView.getTextStyle().setBorder(0);
        labelView.getTextStyle().setShadow(0);
        labelView.getTextStyle().setFlags(0);
        labelView.getSelectedStyle().setHeight(0);
        labelView.getSelectedStyle().setBorder(0);
        labelView.getSelectedStyle().setShadow(0);
        labelView.getSelectedStyle().setFlags(0);
        Styles.applyStyle(labelView, TextStyles.plainStyle);
        addCellWithListener(labelView, this);
    }

    public final int getItemExtent(ListCell listcell)
    {
        // Top offset 5 plus whatever height the label has at this point, so the row grows with the
        // label.
        int extent = labelView.getY() + labelView.getHeight();
        return extent;
    }

    public final void onEvent(Widget widget2, ListCell listcell, int idx, boolean isSelected)
    {
        // The cast expects each row bound to this cell to be a MessageListItem; any other type
        // throws ClassCastException.
        MessageListItem messagelistitem = (MessageListItem)listcell;
        if(labelView == widget2)
            labelView.setText(messagelistitem.getFileSizeText());
    }

    private LightCellLabel labelView;
}
