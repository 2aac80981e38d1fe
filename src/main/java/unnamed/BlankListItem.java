/*
 * Placeholder row of type 7 whose layout, detach, init and icon hooks do nothing.
 */
package unnamed;

public final class BlankListItem extends AbstractListItem {
	public BlankListItem(ListWidget parent) {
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
