/*
 * Page navigation button that fills its area white, then draws its text and either the focus or
 * the normal skin through WidgetUtils. It passes its direction and gap to WidgetUtils for that
 * drawing. Without a touch screen, a focused button also gets a one-pixel blue border.
 */
package unnamed;

final class PageNavButton extends FormComponent {
	private int direction = 1;
	private int iconTextGap = 0;

	PageNavButton(PageNavPanel owner, String description, int direction, Image2 normalSkin, Image2 selectSkin, int gap) {
		super(description);
		this.iconTextGap = 8;

		this.direction = direction;
		setSkins(normalSkin, selectSkin);
	}
	
	public final void paint(Graphics2 g2d) {
		g2d.setColor(0xFFFFFF);
		g2d.fillRect(getX(), getY(), getWidth(), getHeight());
		
		final Image2 img;
		if (isFocused()) {
			img = getFocusSkin();
		} else {
			img = getNormalSkin();
		}
		
		WidgetUtils.drawIconAndText(g2d, this, getText(), img, this.direction, iconTextGap);

		//focus
		if (!AppConfig.touchScreen) {
			if (isFocused()) {
				g2d.setColor(0x408FEA);
				WidgetUtils.drawBorder(g2d, getX(), getY(), getWidth(), getHeight(), false, 1);
			}
		}
	}
}
