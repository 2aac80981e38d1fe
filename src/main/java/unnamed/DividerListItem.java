/*
 * Section divider row of type 4 with a title and two separator lines that can be hidden. Depending
 * on the row's index, a selection goes to a listener, is ignored, or is passed on to
 * SelectableItem.
 */
package unnamed;

public final class DividerListItem extends SelectableItem {
    private boolean bottomLineVisible;
    private String displayName;
    private boolean topLineVisible;

    public DividerListItem(ListWidget parent) {
        this(parent, 4);
    }

    private DividerListItem(ListWidget parent, int type) {
        super(parent, type);
        displayName = "";
        topLineVisible = true;
        bottomLineVisible = true;
    }

    public DividerListItem(ListWidget parent, Listener listener) {
        this(parent, 4, listener);
    }

    /**
     * The state argument is applied through setState after construction, and the type stays 4.
     */
    public DividerListItem(ListWidget parent, int state, Listener listener) {
        this(parent, 4);
        setState(state);
        setListener(listener);
    }

    /**
     * Hiding is one-way: no method makes the lines visible again.
     */
    public void hideTopLine(boolean temporary) {
        topLineVisible = false;
    }

    public boolean isTopLineVisible() {
        return topLineVisible;
    }

    public void hideBottomLine(boolean temporary) {
        bottomLineVisible = false;
    }

    public boolean isBottomLineVisible() {
        return bottomLineVisible;
    }

    public void setDisplayName(String text) {
        displayName = text;
        requestRedraw();
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Index 5 reports the selection to the listener instead of changing the selection state; with
     * no listener nothing happens.
     */
    public void select() {
        int index = getIndex();
        if(5 == index) {
            if(listener != null) {
                listener.onChanged(this);
            }
        } else if(6 == index) {
            // type 6 ignores selection
        } else {
            super.select();
        }
    }

    /**
     * The cache index is printed under the label groupId.
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("[DividerListItem : displayName=");
        buffer.append(displayName);
        buffer.append(", groupId=");
        buffer.append(getCacheIndex());
        buffer.append(", index=");
        buffer.append(getLayoutIndex());
        buffer.append("]");
        return buffer.toString();
    }
}
