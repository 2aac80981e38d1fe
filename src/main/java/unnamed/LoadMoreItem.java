package unnamed;

/**
 * Row of type 4 at the end of a paged result list; FriendListItemFactory shows it as a
 * TabMoreItem and selecting it loads the next page. It does no layout, detach or icon work.
 */
public final class LoadMoreItem extends AbstractListItem {

    public LoadMoreItem(ListWidget parent) {
        super(parent, 4);
    }

    public void onLayout(int width, int height) {
    }

    public void init()
    {
    }

    public void onDetach() {

    }

    protected void loadIcon() {
    }
}
