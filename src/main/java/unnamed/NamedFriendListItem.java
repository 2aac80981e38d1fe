/*
 * Friend row of type 2 that also carries a fixed subtitle given at construction.
 */
package unnamed;

public final class NamedFriendListItem extends FriendListItem {
    private String  subtitle;

    public NamedFriendListItem(ListWidget parent, String id, String subtitle) {
        super(parent, 2, id);
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
