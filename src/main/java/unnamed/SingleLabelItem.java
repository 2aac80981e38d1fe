/*
 * A list row with one plain label that shows a message's time text; the row height follows the
 * label's bottom edge.
 */
package unnamed;

public final class SingleLabelItem extends BaseListCell
    implements ComponentListener
{

    public SingleLabelItem(ItemList ilist)
    {
        super(ilist);
        textLabel = new LightCellLabel();
    }

    public final void onPrepare(ListCell listcell, int idx, boolean isSelected)
    {
    }

    protected final void onInit()
    {
        // Leaves 5 pixels on each side of the owner's width; this width is passed to setPosition
        // together with 27.
        int w = owner.getWidth() - 5 - 5;
        textLabel.beginLayout();
        textLabel.setY(6);
        textLabel.setPosition(27, w);
        Styles.applyStyle(textLabel, TextStyles.plainStyle);
        addCellWithListener(textLabel, this);
    }

    public final int getItemExtent(ListCell listcell)
    {
    	// Top offset 6 plus the label's current height.
    	int extent = textLabel.getY() + textLabel.getHeight();
        return extent;
    }

    public final void onEvent(Widget widget2, ListCell listcell, int idx, boolean isSelected)
    {
        // The cast expects a MessageListItem.
        MessageListItem messagelistitem = (MessageListItem)listcell;
        if(textLabel == widget2)
        	textLabel.setText(messagelistitem.getTimeText());
    }

    private LightCellLabel textLabel;
}
