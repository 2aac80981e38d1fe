/*
 * Friend item of type 1 with a checked flag that flips on each selection.
 */
package unnamed;

/**
 * チェック機能付きの友だちアイテム
 */
public final class FriendCheckListItem extends FriendListItem {
	public boolean checked;

	public FriendCheckListItem(ItemList owner, String userId) {
		super(owner, 1, userId);
	}

	/**
	 * Toggles no matter which index was given, then calls notifyChanged before logging the new
	 * state.
	 */
	public final void onSelectIndex(int index) {
		checked = !checked;
		notifyChanged();

		Logger.log("### FriendCheckListItem onSelectedItem.. : " + index + ", " + checked);
	}
}
