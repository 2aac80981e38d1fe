/*
 * Shows a Country as a list cell: its name as the title, its dialing code as the subtitle, and its
 * selected flag as the enabled state.
 */
package unnamed;

public final class ItemWrapperListItem extends Cell {

    private Country wrapped;

    public ItemWrapperListItem(ListWidget parent, Country wrapped) {
        super(parent, 0);
        this.wrapped = wrapped;
    }

    public String getTitle() {
        return wrapped.getName();
    }

    public String getSubtitle() {
        return wrapped.getDialingCode();
    }

    public boolean isEnabled() {
        return wrapped.isSelected();
    }

    public void onLayout(int width, int height) {
    }

    public void onDetach() {
    }
}
