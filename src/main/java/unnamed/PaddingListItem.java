/*
 * Item of type 5 with no icon and empty pointer, select, attach and detach handlers.
 */
package unnamed;

public final class PaddingListItem extends BaseListItem {

	public PaddingListItem(ItemList owner) {
		super(owner, 5);
	}

	/**
	 * Leaves image null, so getImage calls this on every request.
	 */
	protected final void loadIcon() {
	}

	public final void onPointer(int index, int x, int y) {
	}

	public final void onSelectIndex(int index) {
	}

	public final void onAttach() {
	}

	public final void onDetach() {
	}
}
