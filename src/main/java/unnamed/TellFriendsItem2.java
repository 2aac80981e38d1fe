/*
 * Fills a LabeledInputItem with a locale-specific title image, two localized strings and the
 * tell-a-friend icon.
 */
package unnamed;

public final class TellFriendsItem2 extends LabeledInputItem {
	public TellFriendsItem2(ListWidget owner) {
		super(owner,
				CommonUtils.loadImage("/img/imagemap/" + LocaleImages.getImageName(LocaleImages.INDEX_START), false),
				LocalizedStrings.getString(115),
				LocalizedStrings.getString(34),
				CommonUtils.loadImage("/img/ic_tellafriends.png", false));
	}
}
