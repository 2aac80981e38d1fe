/*
 * Row of type 9 whose layout, init, detach and icon hooks all do nothing.
 */
package unnamed;

public final class EmptyListItem extends AbstractListItem {
    public EmptyListItem(ListWidget parent) {
        super(parent, 9);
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
