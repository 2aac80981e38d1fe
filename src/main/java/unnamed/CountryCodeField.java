/*
 * Button for the phone registration screen that shows the chosen country as text. It paints a
 * nine-slice input background with a "more" icon on the right. Activating it opens that screen's
 * country list, and PhoneNumberListHandler writes the pick back into this field's text.
 */
package unnamed;

final class CountryCodeField extends ImageButton {
  private NineSliceBackground inputBackground;
  private Image2 moreIcon;
  private RegisterPhoneNumberScreen screen;

  CountryCodeField(RegisterPhoneNumberScreen screen, String text) {
    super(text);
    this.screen = screen;
    
    this.inputBackground = new NineSliceBackground(
      "/img/lwuit/img_input02_normal.png",
      "/img/lwuit/img_input02_select.png",
      "", "", 8, 8, 8, 8);
    
    // Load more icon
    this.moreIcon = CommonUtils.loadImage("/img/img_more02_normal.png", false);
    
    // Set text color and spacing
    WidgetUtils.setTextColor(this, 1, 7);
    WidgetUtils.setSpacing(this, 0);
  }

  @Override
  public final boolean isPressed() {
    return false;
  }

  @Override
  public final boolean isSelectable() {
    return true;
  }

  @Override
  public final void performAction() {
    this.onHide();
  }

  public final void onHide() {
    // initList receives the screen's current selectedIndex before show, so each opening starts
    // from the latest pick.
    RegisterPhoneNumberScreen.getCountryList(this.screen).initList(RegisterPhoneNumberScreen.getSelectedIndex(this.screen));
    RegisterPhoneNumberScreen.getCountryList(this.screen).show();
  }

  public final void paint(Graphics2 graphics) {
    // Draw background
    this.inputBackground.draw(graphics, this);
    
    // Calculate more icon position (right edge)
    int moreIconX = this.getWidth() - this.moreIcon.getWidth() - 8;
    int moreIconY = (this.getHeight() - this.moreIcon.getHeight()) / 2;
    
    // Draw more icon
    graphics.drawImage(this.moreIcon, this.getX() + moreIconX, this.getY() + moreIconY);
    
    // Draw text and icon
    WidgetUtils.drawTextAndIcon(graphics, this, this.getText(), null, 0, 1, 0);
  }
}
