/*
 * Item of type 6 that has no icon and does nothing on pointer, selection, attach or detach.
 */
package unnamed;

/**
 * 仕切り線となるアイテム
 */
public final class SeparatorListItem extends BaseListItem {

	public SeparatorListItem(ItemList owner) {
		super(owner, 6);
	}

	/**
	 * The image stays null, so every getImage call runs this again.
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
