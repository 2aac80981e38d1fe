/*
 * Setting item with fixed type 2 and no behaviour of its own.
 */
package unnamed;

public final class DefaultSettingListItem extends SettingListItem {

	public DefaultSettingListItem(ItemList owner) {
		super(owner, 2);
	}
}
