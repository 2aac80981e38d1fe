/*
 * A button on a nine-slice input background that sends both clicks and activation to its owning
 * GroupProfileScreen, which opens the name editor.
 */
package unnamed;

final class GroupPhotoButton extends ImageButton {
    private NineSliceBackground backgroundImage;
    private GroupProfileScreen owner;

    GroupPhotoButton(GroupProfileScreen screen) {
        super("");
        this.owner = screen;
        // The background is kept in a field as well as set on the button.
        this.backgroundImage = new NineSliceBackground(
                "/img/lwuit/img_input02_normal.png", "/img/lwuit/img_input02_select.png", "", "", 8, 8, 8, 8);
        setBackgroundImage(this.backgroundImage);
        setFocusable(true);
    }

    public final void onClick() {
        GroupProfileScreen.openNameEditor(this.owner);
    }

    public final boolean isFocusable() {
        return false;
    }

    public final boolean isSelectable() {
        return true;
    }

    /**
     * Activation takes the same path as onClick.
     */
    public final void activate() {
        GroupProfileScreen.openNameEditor(this.owner);
    }
}
