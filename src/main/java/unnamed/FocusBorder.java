/*
 * A horizontal line widget. By default it is 2 high and draws two rows: highlightColor, then
 * shadowColor one pixel below. Once setFocusColor has been called, it is 1 high and draws a single
 * row in that colour. configure positions the widget and applies the height again.
 */
package unnamed;

public final class FocusBorder extends MultilineLabel {
    private boolean colorOverridden = false;

    private int highlightColor = 14277854;

    private int shadowColor = 16777215;

    public FocusBorder(int i, int i2, int i3) {
        configure(i, i2, i3);
        WidgetUtils.setPadding(this, 0, 0, 0, 0);
        WidgetUtils.setBounds(this, 0, 0, 0, 0);
    }

    /**
     * setFocusColor runs before configure, so the height is set to 1 at construction.
     */
    public FocusBorder(int i, int i2, int i3, int i4) {
        setFocusColor(i);
        configure(i2, i3, i4);
    }

    public final void configure(int i, int i2, int i3) {
        setX(i);
        setY(i2);
        setWidth(i3);
        setMode(this.colorOverridden ? 1 : 2);
        repaint();
    }

    public final void setFocusColor(int i) {
        this.colorOverridden = true;
        this.highlightColor = i;
    }

    /**
     * The argument is ignored; the height depends only on colorOverridden.
     */
    public final void setMode(int i) {
        super.setHeight(this.colorOverridden ? 1 : 2);
    }

    public final void paint(Graphics2 graphics2) {
        graphics2.setColor(this.highlightColor);
        graphics2.drawLine(getX(), getY(), getX() + getWidth(), getY());
        if (!this.colorOverridden) {
            graphics2.setColor(this.shadowColor);
            graphics2.drawLine(getX(), getY() + 1, getX() + getWidth(), getY() + 1);
        }
    }
}
