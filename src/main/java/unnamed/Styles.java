/*
 * Shared TextStyle constants, each a bold flag, font size and color, plus applyStyle overloads
 * that copy a style's font handle and color onto a widget's flow and fixed layouts, or onto a
 * component's unselected and selected styles. Fields and static blocks run in textual order when
 * the class first initializes.
 */
package unnamed;

public final class Styles {
    /**
     * Equal arguments still give separate objects: accentStyle and highlightStyle match but are
     * not the same instance.
     */
    public static final TextStyle plainStyle = new TextStyle(true, 8, 9343643);
    public static final TextStyle shadedStyle = new TextStyle(false, 8, 9343643);

    static {
        new TextStyle(true, 0, 9343643);
    }

    public static final TextStyle inverseStyle = new TextStyle(false, 0, 9343643);
    public static final TextStyle accentStyle = new TextStyle(true, 0, 5595263);
    public static final TextStyle mutedStyle = new TextStyle(false, 0, 5595263);
    public static final TextStyle warnStyle = new TextStyle(false, 0, 4541780);
    public static final TextStyle dimStyle = new TextStyle(true, 0, 1118481);
    
    public static final TextStyle dimMutedStyle = new TextStyle(false, 0, 1118481);
    
    public static final TextStyle headerStyle = new TextStyle(false, 8, 4805476);
    
    public static final TextStyle whiteStyle = new TextStyle(false, 0, 16777215);
    
    public static final TextStyle bannerStyle = new TextStyle(false, 8, 1118481);
    
    public static final TextStyle captionStyle = new TextStyle(false, 8, 4541780);
    public static final TextStyle footerStyle = new TextStyle(false, 0, 2764341);
    public static final TextStyle blankStyle = new TextStyle(false, 0, 16777215);
    public static final TextStyle highlightStyle = new TextStyle(true, 0, 5595263);
    public static final TextStyle brightStyle = new TextStyle(true, 0, 16777215);

    static {
        new TextStyle(true, 0, 10725295);
    }

    /**
     * Styles the widget's flow and fixed layouts with the same font and color.
     */
    public static void applyStyle(Widget item, TextStyle style) {
        applyStyle(item.getFlowLayout(), style);
        applyStyle(item.getFixedLayout(), style);
    }

    public static void applyStyle(Component container, TextStyle style) {
        applyStyle(container.getUnselectedStyle(), style);
        applyStyle(container.getSelectedStyle(), style);
    }

    /**
     * A null target is skipped; the LayoutParams form sets its color, while the BoxStyle form sets
     * its foreground color.
     */
    public static void applyStyle(LayoutParams padding, TextStyle style) {
        if (padding == null) return;
        padding.setFont(style.getHandle());
        padding.setColor(style.getColor());
    }

    public static void applyStyle(BoxStyle theme, TextStyle style) {
        if (theme == null) return;
        theme.setFont(style.getHandle());
        theme.setForegroundColor(style.getColor());
    }
}
