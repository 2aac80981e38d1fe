package unnamed;

final class TextFieldPainter implements ComponentPainter {
    private Backdrop background;
    private Image2 icon;
    private BaseTextField owner;

    /** Creates a new instance of TextFieldPainter */
    public TextFieldPainter(BaseTextField owner) {
        this.owner = owner;
        icon = null;
        // This is the default background, replaced by setBackgroundPainter.
        this.background = new NineSliceBackground("/img/lwuit/img_input02_normal.png", "/img/lwuit/img_input02_select.png",
                                                          "", "", 8, 8, 8, 8);
    }

    public final void setIcon(Image2 icon) {
        this.icon = icon;
    }

    /**
     * Set this painter to BaseTextField
     *
     * @param background New border image
     */
    public final void setBackgroundPainter(Backdrop background) {
        this.background = background;
    }

    /**
     * Draws the background of the owner field and, if set, its icon
     */
    public final void paint(Component b, Graphics2 g, Bounds rect) {
        // draw background set on BaseTextField context
        background.draw(g, owner);

        if (icon != null) {
            BoxStyle m = owner.getStyle();
            // The fixed 10 px left offset matches the left margin of 10 plus the width plus 2 set
            // by setIconFromPath.
            int iconLeft = 10;
            int iconHeight = icon.getHeight();
            int iconTop = owner.getY();

            // current height for input
            int lineHeight = owner.getHeight() - m.getMarginAt(0) - m.getMarginAt(2);

            // Centres the icon between the top and bottom margins. Height 40, margins 5 and 5 and
            // a 16 px icon give an offset of 5 + 7 = 12.
            iconTop += m.getMarginAt(0) + (lineHeight - iconHeight) / 2;
            // draw search icon
            g.drawImage(icon, iconLeft + owner.getX(), iconTop);
        }
    }
}
