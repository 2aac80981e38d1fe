package unnamed;

/**
 * Row of type 7 (the invite row, as BlankListItem) that does no layout, detach or icon work.
 */
public final class SpaceListItem extends AbstractListItem {

    public SpaceListItem(ListWidget parent) {
        super(parent, 7);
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
