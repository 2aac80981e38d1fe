/*
 * Draws a splash screen through a custom painter: a background image cropped to the form's size
 * and centred, with an icon centred over it. The crop is made on the first paint and reused
 * afterwards; hiding the screen removes the painter.
 */
package unnamed;

public final class SplashScreen extends Form implements ComponentPainter {
	private Image2 backgroundImage;
	private Image2 iconImage;
	private Image2 cachedBackground;

	public SplashScreen() {
		super(0);
		String backgroundPath = "/img/splash_bg_320X400.png";
		backgroundImage = CommonUtils.loadImage(backgroundPath, false);
		String iconPath = "/img/splash_icon.png";
		iconImage = CommonUtils.loadImage(iconPath, false);
		cachedBackground = null;
		// Draw custom background
		getStyle().setPainter(this);
	}

	public final String findScrollParent() {
		return "SplashScreen";
	}

	/**
	 * Paints nothing if either image failed to load.
	 */
	public final void paint(Component self, Graphics2 g, Bounds bounds) {
		// Quit if cannot paint the display
		if (backgroundImage == null || iconImage == null) {
			return;
		}
		// Create background cache
		if (cachedBackground == null) {
			// Centres the crop; a 320x400 image on a 240x320 form gives offsets 40 and 40.
			int bgX = (backgroundImage.getWidth() - getWidth()) / 2;
			int bgY = (backgroundImage.getHeight() - getHeight()) / 2;
			// Made once with the size at first paint; later paints reuse it unchanged.
			cachedBackground = backgroundImage.subImage(bgX, bgY, getWidth(), getHeight());
		}
		// Cancel the rendering operation if sub-image creation failed
		if (cachedBackground == null) {
			return;
		}
		g.drawImage(cachedBackground, 0, 0);
		// Draw the icon bitmap
		int iconX = (getWidth() - iconImage.getWidth()) / 2;
		int iconY = (getHeight() - iconImage.getHeight()) / 2;
		g.drawImage(iconImage, iconX, iconY);
	}

	public final void onRefreshChanged(boolean forward) {
		if (!forward) {
			return;
		}
	}

	/**
	 * Restores the default background so the painter does not outlive the screen.
	 */
	public final void onHide() {
		// Draw default component background
		getStyle().setPainter((ComponentPainter)null);
	}
}
