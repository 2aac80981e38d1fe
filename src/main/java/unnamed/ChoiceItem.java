package unnamed;

/**
 * List item that holds a LoginSession; getItem returns the one given to the constructor, and the
 * selection, pointer and attach callbacks do nothing.
 */
class ChoiceItem extends BaseListItemModel {
    private LoginSession acceptClickListener;

    public ChoiceItem(DeviceManagerScreen owner, ItemList list, int type, LoginSession session, boolean firstFlag, boolean secondFlag) {
        super(list, type);
        this.acceptClickListener = session;
    }

    public final void onSelectIndex(int index) {}
    public final void onPointer(int x, int y, int event) {}
    public final void onAttach() {}
    public final void onDetach() {}
    public final LoginSession getItem() { return acceptClickListener; }
}
