package unnamed;

/**
 * Shared color pairs. getContext becomes the background and getLimit the foreground when applied
 * to text styles.
 */
public final class ThemeColors {
	
	public static final TextStyle PLAIN_STYLE = new TextStyle(false, 0, 0x454D54);
	public static final TextStyle DISABLED_STYLE = new TextStyle(false, 0, 0x111111);
	public static final TextStyle WHITE_STYLE = new TextStyle(false, 0, 0xffffff);
	
	public static final TextStyle BLUE_STYLE = new TextStyle(true, 0, 5595263);
	public static final TextStyle HIGHLIGHT_STYLE = new TextStyle(true, 0, 16777215);

	/**
	 * Applies the given colors to the component's style and selected style.
	 *
	 * @param component The component to receive the applied colors
	 * @param style The colors to apply
	 */
	public static void applyStyle(Component component, TextStyle style) {
		// Only the current and the selected style change; focus and disabled keep their colors.
		applyStyleToText(component.getStyle(), style);
		applyStyleToText(component.getSelectedStyle(), style);
	}

	public static void applyStyle(Widget widget, TextStyle listener_int) {
		// Both the layout and the fixed layout get the same colors.
		applyStyleToIcon(widget.getLayout(), listener_int);
		applyStyleToIcon(widget.getFixedLayout(), listener_int);
	}

	public static void applyStyleToText(BoxStyle style, TextStyle listener_int) {
		// A null style is skipped, but listener_int must not be null.
		if (style == null)
			return;
		style.setFont(listener_int.getHandle());
		style.setForegroundColor(listener_int.getColor());
	}

	public static void applyStyleToIcon(LayoutParams style, TextStyle listener_int) {
		if (style == null)
			return;
		
		style.setFont(listener_int.getHandle());
	}
	
}
