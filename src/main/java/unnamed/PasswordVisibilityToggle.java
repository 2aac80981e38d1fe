/*
 * A button on the email registration screen that cannot take focus or selection; activating it
 * opens a ResetEmailPasswordScreen. When painted, it draws its label with the selected icon while
 * focused and the normal icon otherwise.
 */
package unnamed;

final class PasswordVisibilityToggle extends ActionButton {

    private Image2 normalIcon;
    private Image2 selectedIcon;

    PasswordVisibilityToggle(RegisterEmailScreen parent) {
        super(StringUtils.getString(150));
        // Both icons are loaded once at construction, so paint only chooses between the two.
        normalIcon = ImageCache.load("/img/img_password_normal.png");
        selectedIcon = ImageCache.load("/img/img_password_select.png");
    }

    public final void activate() {
        ResetEmailPasswordScreen resetemailpasswordscreen = new ResetEmailPasswordScreen();
        ScreenManager.getInstance();
        ScreenManager.showScreen(resetemailpasswordscreen);
    }

    public final boolean isFocusable() {
        return false;
    }

    public final boolean isSelectable() {
        return false;
    }

    public final void deactivate() {}

    public final void paint(Graphics2 g) {
        Image2 icon = null;
        if (isFocused()) {
            icon = selectedIcon;
        } else {
            icon = normalIcon;
        }
        WidgetPainter.drawLabel(g, this, getLabel(), icon, 8, 1, 1);
    }
}
