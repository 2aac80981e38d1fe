/*
 * Places widgets in a container by absolute coordinates, after installing a new Layout on it.
 * place zeroes a widget's bounds, sets its x, y, width and height, adds it to the container and
 * records it as lastWidget. placeChild uses lastWidget to stack the next widget below it.
 */
package unnamed;

public final class ChildViewPlacer {

    private Container container;

    private Widget lastWidget;

    public ChildViewPlacer(Container container) {
        this.container = container;
        container.setLayout(new Layout());
    }

    // Places the widget below the previously placed one
    public final void placeChild(Widget widget, int i, int i2, int i3, int i4, boolean z) {
        // lastWidget must already be set by an earlier placement. i2 is a gap added to that
        // widget's bottom edge; for example, y 30 and height 10 with i2 5 give y 45.
        place(widget, i, i2 + (this.lastWidget.getY() + this.lastWidget.getHeight()), i3, i4, z);
    }

    private void place(Widget widget, int i, int i2, int i3, int i4, boolean z) {
        WidgetPainter.setBounds(widget, 0, 0, 0, 0);
        // A negative width means the display width minus i on both sides. For example, a 240-wide
        // display with i 10 gives 220.
        if (i3 < 0) {
            i3 = DisplayManager.getInstance().getWidth() - (i << 1);
        }
        widget.setX(i);
        widget.setY(i2);
        widget.setWidth(i3);
        // A negative height is replaced only for a MultilineLabel, by its text layout height. When
        // z is true, margins 0 and 2 are set to zero before measuring. Other widgets keep the
        // negative height.
        if (i4 < 0 && (widget instanceof MultilineLabel)) {
            if (z) {
                WidgetPainter.setMargin(widget, 0, 0);
                WidgetPainter.setMargin(widget, 2, 0);
            }
            i4 = ((MultilineLabel) widget).getTextLayout(false).getHeight();
        }
        widget.setHeight(i4);
        this.container.add(widget);
        this.lastWidget = widget;
    }

    public final void addChild(Widget widget, int i, int i2, int i3, int i4) {
        place(widget, i, i2, i3, i4, true);
    }

    public final void addChildWithDefaults(Widget widget, int i, int i2, int i3, int i4) {
        placeChild(widget, i, i2, i3, i4, true);
    }
}
