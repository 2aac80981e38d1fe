package unnamed;

/**
 * Row at the end of OfficialAccountScreen's list; selecting it opens the country choice. It is a
 * type-8 setting row, which FriendListItemFactory draws as a TabArrowRow with the row's name.
 */
public final class LoadMoreItem extends SettingListItem {

    public LoadMoreItem(ListWidget parent) {
        super(parent, 8, LocalizedStrings.getString(414), false, 0);
    }
}
