package unnamed;

/**
 * UI Components manager - 
 * Disabled Image button
 * 
 *
 */
public final class DisableImageButton extends BorderedComponent {
  
  /**
   * The constructor 
   * @param text MSK label string
   */
  public DisableImageButton(String text) {
  	// A new painter is built for each instance. The third path is left empty and a fourth,
  	// disabled image is given.
  	super(text, new ThreeSliceBackground(
  	    "/img/lwuit/bt_big03_normal.png",
        "/img/lwuit/bt_big01_select.png",
        "",
        "/img/lwuit/bt_big03_disable.png",
        10, 10, 31));
  	
    // The bright style is used for both effects, unlike ImageButton's highlight.
    WidgetPainter.setEffects(this, 
        Styles.brightStyle, 
        Styles.brightStyle);
	}
	
  /**
   * Is button selectable
   * @return boolean
   */
  public final boolean isSelectable() {
    // Still reports selectable and fires its action when activated.
    return true;
  }
  
  public final void activate() {
  	fireAction();
  }
}
