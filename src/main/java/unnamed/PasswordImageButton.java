/*
 * A text-and-icon button labelled with string 145. Activating it through onHide opens
 * ResetEmailPasswordScreen, and paint draws its label beside one of two icons loaded in the
 * constructor.
 */
package unnamed;

final class PasswordImageButton extends ImageButton {

    private Image2 normalImage;
    private Image2 selectImage;

    PasswordImageButton(RegisterWithEmailScreen paramRegisterWithEmailScreen) {

        super(LocalizedStrings.getString(145));
        normalImage = CommonUtils.loadImage("/img/img_password_normal.png", false);
        selectImage = CommonUtils.loadImage("/img/img_password_select.png", false);
    }

    public final void onHide() {
        ScreenManager.getInstance();
        ScreenManager.activate(new ResetEmailPasswordScreen());
    }

    public final boolean isPressed() {
        return false;
    }

    public final boolean isVisible() {
        return false;
    }

    public final void performAction() {
    }

    public final void paint(Graphics2 paramGraphics) {
        // isSelected picks the icon: the select image while the button is selected, the normal
        // image otherwise.
        WidgetUtils.drawTextAndIcon(paramGraphics, this, getText(), isSelected() ? this.selectImage : this.normalImage, 8, 1, 1);
    }

}
