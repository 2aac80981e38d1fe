/*
 * List item of type 0 backed by a Profile, so its name is read from the profile rather than
 * stored.
 */
package unnamed;

/**
 * プロフィール表示☆
 */
public final class ProfileListItem extends BaseListItemModel {
	private Profile profile;

	public ProfileListItem(ItemList owner, Profile profile) {
		super(owner, 0);
		this.profile = profile;
	}

	/**
	 * Reads the profile on each call and throws NullPointerException if the item was built with a
	 * null profile.
	 */
	public final String getName() {
		return profile.getDisplayName();
	}

	public final void onPointer(int index, int x, int y) {
	}

	public final void onAttach() {
	}

	public final void onDetach() {
	}
}
