/*
 * Wraps an arbitrary value in a component that cannot take focus, ignores pointer input and draws
 * nothing. Its paint only records the component's on-screen rectangle, the insets plus the screen
 * position and size, in bounds, and writes to it only when one of those values changed. The hooks
 * that draw, take input or order components are final and empty, so a subclass can change only
 * paint and the preferred size calculation.
 */
package unnamed;

public class WrapperComponent extends Component {
    private Object value;
    /**
     * Starts at -1 so that the first paint at a real position stores it.
     */
    private Bounds bounds;

    protected WrapperComponent(Object value) {
        this.bounds = new Bounds(-1, -1, -1, -1);
        this.value = value;
    }

    public final Object getValue() {
        return this.value;
    }

    public final boolean isFocusable() {
        return false;
    }

    /**
     * These ordering setters do nothing, so depth, order and z-index requests are dropped.
     */
    public final void setDepth(int value) {
    }

    public final void setOrder(int value) {
    }

    protected final void onBlur() {
    }

    /**
     * Empty pointer handlers mean input given to this component goes nowhere.
     */
    public final void pointerPressed(int[] xs, int[] ys) {
    }

    public final void pointerReleased(int[] xs, int[] ys) {
    }

    public final void pointerDragged(int[] xs, int[] ys) {
    }

    public final void onPointerMoved(int[] xs, int[] ys) {
    }

    public final void onPointerPressed(int x, int y) {
    }

    public final void onPointerDragged(int x, int y) {
    }

    public final void onPointerReleased(int x, int y) {
    }

    public final void onPointerCancelled(int[] xs, int[] ys) {
    }

    public final void setZIndex(int value) {
    }

    protected final void onLayout() {
        super.onLayout();
    }

    protected final void onDrag() {
        super.onDrag();
    }

    /**
     * With insets (2, 3) and a screen position of (10, 20), the recorded origin is (12, 23); the
     * width and height come from the component.
     */
    public void paint(Graphics2 g) {
        int x = this.getInsetX();
        int y = this.getInsetY();
        x += this.getScreenX();
        y += this.getScreenY();
        if(x != this.bounds.getX() || y != this.bounds.getY() || this.getWidth() != this.bounds.getSize().getWidth() || this.getHeight() != this.bounds.getSize().getHeight()) {
            this.bounds.setX(x);
            this.bounds.setY(y);
            this.bounds.getSize().setWidth(this.getWidth());
            this.bounds.getSize().setHeight(this.getHeight());
        }

    }

    /**
     * These drawing hooks are final and empty, so nothing is drawn through them.
     */
    protected final void paintForeground(Graphics2 g) {
    }

    protected final void paintBackground(Graphics2 g) {
    }

    public final void paintChildren(Graphics2 g) {
    }

    protected final void paintOverlay(Graphics2 g) {
    }

    protected final void paintSelf(Graphics2 g) {
    }

    public final boolean isEnabled() {
        return super.isEnabled();
    }

    protected final void onHide() {
        super.onHide();
    }

    protected Size calcPreferredSize() {
        return super.calcPreferredSize();
    }

    protected final Size preferredSize() {
        return super.preferredSize();
    }

    protected final void onShow() {
        super.onShow();
    }
}
