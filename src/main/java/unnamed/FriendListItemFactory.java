/*
 * Cell manager for FriendListScreen. createListCell maps getIndex values 0 to 8 and 12 to lazily
 * built cells, one object per kind; 0 and 12 share the same ListItemBase. Each returned cell is
 * stamped with the screen's anchor index. findCellIndex gives a size value per index, getCellType
 * puts 5, 6 and 7 in type 5, and isCellVisible shows index 4 only for a GroupListModel.
 */
package unnamed;

final class FriendListItemFactory extends ListCellManager {

    private ListItemBase settingRow;

    private CheckboxRow2 checkRow;

    private ResendInputRow toggleRow;

    private SwitchSettingItem detailRow;

    private TabMoreItem tabMoreView;

    private TellFriendsItem tellFriendsItem;

    private TellFriendsItem2 tellFriendsBanner;

    private FriendAddItem addFriendItem;

    private TabArrowRow goRow;

    private FriendListScreen friendList;

    FriendListItemFactory(FriendListScreen friendList) {
        this.friendList = friendList;
        this.tellFriendsItem = null;
        this.tellFriendsBanner = null;
        this.addFriendItem = null;
        this.tabMoreView = null;
        this.settingRow = null;
        this.toggleRow = null;
        this.detailRow = null;
        this.checkRow = null;
        this.goRow = null;
    }

    /**
     * Returns 48 for indices 0 to 3 and 12 (a recommended friend, drawn as a friend row), and 30 or
     * 27 for index 4 depending on nativeFeature. Indices
     * 5 to 8 return -1, and unknown indices return 0. Indices 5 and 7 also create their cell here.
     * Failures are logged and rethrown carrying only the message text.
     */
    public final int findCellIndex(Cell model) {
        int i2 = 0;
        if (model == null) {
            return 0;
        }
        try {
            switch (model.getIndex()) {
                case 0:
                case 12:
                case 1:
                case 2:
                    i2 = 48;
                    break;
                case 3:
                    i2 = 48;
                    break;
                case 4:
                    // AppConfig.touchScreen decides the value: 30 on touch screens and 27
                    // otherwise.
                    if (AppConfig.touchScreen) {
                        i2 = 30;
                        break;
                    }
                    i2 = 27;
                    break;
                case 5:
                    // Builds the same cached object that createListCell returns for index 5, so
                    // whichever method runs first creates it.
                    if (this.tellFriendsItem == null) {
                        this.tellFriendsItem = new TellFriendsItem(this.friendList, this.friendList);
                    }
                    i2 = -1;
                    break;
                case 6:
                    i2 = -1;
                    break;
                case 7:
                    // Shares addFriendItem with createListCell case 7 in the same way.
                    if (this.addFriendItem == null) {
                        this.addFriendItem = new FriendAddItem(this.friendList, this.friendList);
                    }
                    i2 = -1;
                    break;
                case 8:
                    i2 = -1;
                    break;
            }
            // Indices 9 to 11 and anything above 12 leave i2 at 0.
            return i2;
        } catch (Exception e) {
            Exception exc = e;
            // The trace is printed and the model is logged under the tag "FriendList". The
            // RuntimeException then carries String.valueOf of the caught exception, which is its
            // toString().
            e.printStackTrace();
            Logger.logTagged("FriendList", new StringBuffer("BUG FIX ERROR : ").append(model).toString());
            throw new RuntimeException(String.valueOf(exc));
        }
    }

    /**
     * Unlike findCellIndex, there is no null check, so a null model fails on getIndex.
     */
    public final int getCellType(Cell model) {
        switch (model.getIndex()) {
            case 5:
            case 6:
            case 7:
                return 5;
            default:
                return 0;
        }
    }

    public final ListCell createListCell(Cell model) {
        ListCell cell = null;
        // A model index with no case leaves cell null, and null is returned with no scroll
        // position set.
        switch (model.getIndex()) {
            case 0:
            case 12:
                if (this.settingRow == null) {
                    this.settingRow = new ListItemBase(this.friendList);
                }
                cell = this.settingRow;
                break;
            case 1:
                if (this.checkRow == null) {
                    this.checkRow = new CheckboxRow2(this.friendList);
                }
                cell = this.checkRow;
                break;
            case 2:
                if (this.toggleRow == null) {
                    this.toggleRow = new ResendInputRow(this.friendList);
                }
                cell = this.toggleRow;
                break;
            case 3:
                if (this.detailRow == null) {
                    this.detailRow = new SwitchSettingItem(this.friendList);
                }
                cell = this.detailRow;
                break;
            case 4:
                if (this.tabMoreView == null) {
                    this.tabMoreView = new TabMoreItem(this.friendList);
                }
                cell = this.tabMoreView;
                break;
            case 5:
                if (this.tellFriendsItem == null) {
                    this.tellFriendsItem = new TellFriendsItem(this.friendList, this.friendList);
                }
                cell = this.tellFriendsItem;
                break;
            case 6:
                if (this.tellFriendsBanner == null) {
                    this.tellFriendsBanner = new TellFriendsItem2(this.friendList);
                }
                cell = this.tellFriendsBanner;
                break;
            case 7:
                if (this.addFriendItem == null) {
                    this.addFriendItem = new FriendAddItem(this.friendList, this.friendList);
                }
                cell = this.addFriendItem;
                break;
            case 8:
                if (this.goRow == null) {
                    this.goRow = new TabArrowRow(this.friendList);
                }
                cell = this.goRow;
                break;
        }
        if (cell != null) {
            // Every cell handed out gets the screen's anchorIndex, which is -1 until moveSelection
            // changes it.
            cell.setScrollPosition(FriendListScreen.getAnchorIndex(this.friendList));
        }
        return cell;
    }

    public final boolean isCellVisible(ListWidget list, Cell model) {
        if (model == null) {
            return false;
        }
        switch (model.getIndex()) {
            case 0:
            case 12:
            case 1:
            case 2:
            case 3:
            case 5:
            case 6:
            case 7:
            case 8:
                return true;
            case 4:
                // Index 4 is visible only when the list's current model is a GroupListModel.
                CellModel listModel = list.getModel();
                if (listModel instanceof GroupListModel) {
                    return true;
                }
                return false;
            default:
                return false;
        }
    }
}
