/*
 * Friend item of type 2 carrying an extra text that is set at construction and only read
 * afterwards.
 */
package unnamed;

/**
 * 補足テキスト付きの友だちアイテム
 */
public final class FriendInfoListItem extends FriendListItem {
	private String extraText;

	public FriendInfoListItem(ItemList owner, String userId, String text) {
		super(owner, 2, userId);
		this.extraText = text;
	}

	public final String getExtraText() {
		return extraText;
	}
}
