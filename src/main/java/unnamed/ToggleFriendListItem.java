/*
 * Friend row of type 1 with a selected flag; init toggles it and setSelected sets it, and each
 * then redraws.
 */
package unnamed;

public final class ToggleFriendListItem extends FriendListItem {
    
    public boolean selected;

    public ToggleFriendListItem(ListWidget parent, String id) {
        super(parent, 1, id);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        requestRedraw();
    }

    public void init() {
        selected = !selected;
        requestRedraw();
    }
}
