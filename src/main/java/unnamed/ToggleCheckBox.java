/*
 * A check box labelled with string 395 for RegisterPhoneNumberScreen. Activation through
 * performAction flips the checked state, swaps the skins and asks the parent to refresh its next
 * button.
 */
package unnamed;

final class ToggleCheckBox extends ImageButton {

    private Image2[] images;
    private boolean checked;
    private RegisterPhoneNumberScreen parentScreen;

    ToggleCheckBox(RegisterPhoneNumberScreen parentScreen) {
        super(LocalizedStrings.getString(395), null);

        this.parentScreen = parentScreen;
        // Image slots: 0 off and 1 on in normal state, 2 off and 3 on when selected.
        images = new Image2[4];
        checked = false;
        images[0] = CommonUtils.loadImage("/img/bt_check02_off_normal.png", false);
        images[1] = CommonUtils.loadImage("/img/bt_check02_on_normal.png", false);
        images[2] = CommonUtils.loadImage("/img/bt_check02_off_select.png", false);
        images[3] = CommonUtils.loadImage("/img/bt_check02_on_select.png", false);
        // Offsets the label by the box image width plus 4 px before and after, so the text clears
        // the box.
        WidgetUtils.setTextColor(this, 1, 4 + images[0].getWidth() + 4);
        setSelectedIndex(1);
        setFocusable(true);
        setDirty(true);
        // Installs the unchecked pair, images 0 and 2.
        setChecked(false);
    }

    /**
     * Toggles the state (fireAction notifies the listeners after this), then lets the parent
     * re-evaluate now that the value has changed.
     */
    public final void onHide() {
        setChecked(!checked);
        RegisterPhoneNumberScreen.refreshNextButton(parentScreen);
    }

    public final boolean prepareSkins() {
        return checked;
    }

    private void setChecked(boolean checked) {
        this.checked = checked;
        // For example, checked picks images 1 and 3 as the normal and select skins.
        setSkins(images[checked ? 1 : 0], images[checked ? 3 : 2]);
    }

    public final boolean isPressed() {
        return false;
    }

    public final boolean isVisible() {
        return true;
    }

    public final void performAction() {
        onHide();
    }
}
