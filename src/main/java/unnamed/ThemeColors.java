package unnamed;

/**
 * Shared color pairs. getContext becomes the background and getLimit the foreground when applied
 * to text styles.
 */
public final class ThemeColors {
	
	public static final ConnectionContext PLAIN_STYLE = new ConnectionContext(false, 0, 0x454D54);
	public static final ConnectionContext DISABLED_STYLE = new ConnectionContext(false, 0, 0x111111);
	public static final ConnectionContext WHITE_STYLE = new ConnectionContext(false, 0, 0xffffff);
	
	public static final ConnectionContext BLUE_STYLE = new ConnectionContext(true, 0, 5595263);
	public static final ConnectionContext HIGHLIGHT_STYLE = new ConnectionContext(true, 0, 16777215);

	/**
	 * Applies the given colors to the component's style and selected style.
	 *
	 * @param component The component to receive the applied colors
	 * @param style The colors to apply
	 */
	public static void applyStyle(Component component, ConnectionContext style) {
		// Only the current and the selected style change; focus and disabled keep their colors.
		applyStyleToText(component.getStyle(), style);
		applyStyleToText(component.getSelectedStyle(), style);
	}

	public static void applyStyle(Widget widget, ConnectionContext listener_int) {
		// Both the layout and the fixed layout get the same colors.
		applyStyleToText(widget.getLayout(), listener_int);
		applyStyleToText(widget.getFixedLayout(), listener_int);
	}

	public static void applyStyleToText(BoxStyle style, ConnectionContext listener_int) {
		// A null style is skipped, but listener_int must not be null.
		if (style == null)
			return;
		style.setBackgroundColor(listener_int.getContext());
		style.setForegroundColor(listener_int.getLimit());
	}

	public static void applyStyleToIcon(LayoutParams style, ConnectionContext listener_int) {
		if (style == null)
			return;
		
		style.setMarginTop(listener_int.getContext());
		style.setMarginTop(listener_int.getLimit());
	}
	
}
