/*
 * A horizontal rule that is 2 pixels high, with a light line over a white highlight line, or 1
 * pixel high in a single chosen color in the thin form. setHeight always applies the fixed height
 * for the form, whatever value is passed in.
 */
package unnamed;

public final class Divider extends Component {

    private boolean thin = false;
    private int lineColor = 0xd9dcde;
    private int highlightColor = 0xffffff;

    public Divider(int first, int second, int width) {
        // This form always sits at x 0, y 75.
        setGeometry(0, 75, width);

        LayoutUtil.setBounds(this, 0, 0, 0, 0);
        LayoutUtil.setInsets(this, 0, 0, 0, 0);
    }

    public Divider(int color, int x, int y, int width) {
        int colorValue = color;
        Divider self = this;
        // thin must be set before setGeometry runs so the height comes out as 1.
        this.thin = true;
        self.lineColor = colorValue;

        setGeometry(x, y, width);
    }

    private void setGeometry(int x, int y, int width) {
        setX(x);
        setY(y);
        setWidth(width);
        setHeight(thin ? 1 : 2);
    }

    public final void setHeight(int height) {
        super.setHeight(thin ? 1 : 2);
    }

    public final void paint(Graphics2 graphics) {
        graphics.setColor(this.lineColor);
        graphics.drawLine(getX(), getY(), getX() + this.getWidth(), this.getY());

        if (thin) {
            return;
        }

        graphics.setColor(this.highlightColor);
        graphics.drawLine(getX(), getY() + 1, getX() + this.getWidth(), this.getY() + 1);
    }
}
