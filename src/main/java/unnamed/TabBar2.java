/*
 * Draws a horizontal bar of equal-width text tabs, fitting each label to its tab width and
 * coloring the selected tab differently. Selection changes when the pointer is released inside the
 * bar, which picks the tab under x, or through key actions that step left, step right or confirm.
 * Every change goes through selectTab, which calls the onTabSelected hook only while the bar
 * accepts input and is shown. The base hook is empty, so subclasses supply the reaction.
 */
package unnamed;

import java.util.Vector;

public class TabBar2 extends Component {
	private Vector tabLabels = new Vector();
	private final NativeHandle tabFont;
	private int selectedIndex;

	public TabBar2(final MyStickerScreen screen, final Vector tabs) {
		this.selectedIndex = 0;
		this.tabLabels = tabs;
		this.tabFont = NativeHandle.create(0, 0, 8);
		this.setFocusable(true);
		WidgetUtils.setPadding(this, 0, 0, 0, 0);
	}

	public final void paint(final Graphics2 ctx) {
		final int tabCount = this.tabLabels.size();
		if (tabCount == 0) {
			return;
		}

		int x = getX();
		int y = getY();
		final int height = getHeight();
		// Integer division leaves leftover pixels at the right unpainted; for example, width 101
		// with two tabs gives tabs of 50.
		final int width = getWidth() / tabCount;

		for (int i = 0; i < tabCount; i++) {
			final String tabLabel = (String) this.tabLabels.elementAt(i);

			final ArraySorter result = new ArraySorter(this.tabFont);
			// Returns the label cut to fit and leaves the font it chose in result.value.
			final String trucated = WidgetUtils.fitTextWithFallbackFont(tabLabel, width, result);
			final NativeHandle font = (NativeHandle) result.value;

			final int labelWidth = font.write(trucated);

			if (this.selectedIndex == i) {
				ctx.setColor(16777215);
				ctx.fillArc(x, y, width, height);
				// The focus border is drawn only without a touch screen and while the bar is
				// selected.
				if (!AppConfig.touchScreen && isSelected()) {
					ctx.setColor(4231146);
					WidgetUtils.drawBorder(ctx, x, y, width, height, false, 1);
				}
				ctx.setColor(3686994);
			} else {
				ctx.setColor(15461355);
				ctx.fillArc(x, y, width, height);
				ctx.setColor(13883357);

				// Unselected tabs draw separators on their inner edges only, plus a bottom line.
				if (i != 0) {
					ctx.drawLine(x, y, x, y + height);
				}
				if (i != tabCount - 1) {
					ctx.drawLine(x + width - 1, y, x + width - 1, y + height);
				}
				ctx.drawLine(x, y + height - 1, x + width, y + height - 1);
				ctx.setColor(7833497);
			}

			// Centers the label horizontally by its written width and vertically by the font
			// value.
			final int drawX = x + (width - labelWidth) / 2;
			final int drawY = y + (height - font.length()) / 2;
			ctx.setFont(font);
			ctx.drawString(trucated, drawX, drawY);

			x += width;
		}
	}

	protected final Size calcPreferredSize() {
		// Preferred height is fixed at 33.
		return new Size(-1, 33);
	}

	public final void onPress(final int x, final int y) {
		if (this.isInsideTabs(x, y)) {
			this.isActive();
		}
	}

	public final void onRelease(final int x, final int y) {
		if (!this.isInsideTabs(x, y)) {
			this.isActive();
		}
	}

	public final void onPointerReleased(final int x, final int y) {
		if (this.isInsideTabs(x, y) && this.isActive() && !this.tabLabels.isEmpty()) {
			final TabBar2 barContext = TabBar2.this;

			final int tabCount = barContext.tabLabels.size();
			final int width = barContext.getWidth();
			// Tab i covers screen x from tabX + i*tabWidth up to, but not including, the next tab.
			// For example, width 200 with two tabs puts tabX + 100 in tab 1. An x in the leftover
			// strip keeps the previous index, and selectTab still fires.
			final int tabWidth = width / tabCount;
			final int tabX = barContext.getScreenX();

			for (int i = 0; i < tabCount; ++i) {
				if (x >= tabX + i * tabWidth && x < tabX + (i + 1) * tabWidth) {
					barContext.selectedIndex = i;
					break;
				}
			}
			this.selectTab(barContext.selectedIndex);
		}
	}

	public final void keyPressed(final int keyCode) {
		if (!this.isActive()) {
			return;
		}

		final DisplayManager keyEventMap = DisplayManager.getInstance();
		final int action = keyEventMap.getKeyState(keyCode);

		switch (action) {
		case 2:
			// Action 2 steps left and action 5 steps right, each clamped to the first or last tab.
			// Action 8 fires the current tab again.
			this.selectedIndex = Math.max(0, --this.selectedIndex);
			this.selectTab(this.selectedIndex);
			break;

		case 5:
			this.selectedIndex = Math.min(this.tabLabels.size() - 1, ++this.selectedIndex);
			this.selectTab(this.selectedIndex);
			break;

		case 8:
			this.selectTab(this.selectedIndex);
			break;

		default:
			break;
		}
	}

	private boolean isInsideTabs(final int x, final int y) {
		// Both edges are inclusive, so x equal to screen x plus width counts as inside.
		if (x >= this.getScreenX() && x <= this.getScreenX() + this.getWidth()
				&& y >= this.getScreenY() && y <= this.getScreenY() + this.getHeight()) {
			return true;
		}
		return false;
	}

	public void onTabSelected(final int tabIndex) {
	}

	/**
	 * Fires only when input is accepted and the bar is shown. clearPointerState runs before the
	 * callback.
	 */
	private void selectTab(final int index) {
		if (this.isActive() && this.isShown()) {
			this.clearPointerState();
			this.onTabSelected(index);
			super.repaint();
		}
	}
}
