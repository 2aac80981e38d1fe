/*
 * A screen that paints its own background behind a root panel and places caller content in an
 * inner panel in the root's "Center" region. The add, remove and enable/visibility overrides
 * forward into that inner panel, and fall back to the base screen whenever it is still null, such
 * as for calls that arrive before the constructor assigns it. layoutCentered sizes and centres the
 * root, and onPointerReleased uses that same rectangle to decide auto-dismissal.
 */
package unnamed;

public class MenuBarDialog extends BaseScreen {
    private Container rootPanel = null;

    private Container contentPanel = null;

    private BackgroundPainter backgroundPainter = new BackgroundPainter(
            this);

    /**
     * When true, a release outside the root panel closes the screen (see onPointerReleased).
     */
    private boolean autoDismiss = false;

    /**
     * Set on press and cleared after every release, so only a press and release pair handled by
     * this screen can trigger dismissal.
     */
    private boolean pointerPressed = false;

    protected ComponentPainter borderPainter = new MenuBarBorderPainter(
            this);

    public MenuBarDialog(final int uid, final boolean border) {
        super(uid);
        getStyle().setBgPainter(
                this.backgroundPainter);
        this.contentPanel = new Container(new RegionLayout());
        this.rootPanel = new Container(new RegionLayout());
        this.rootPanel.getStyle().setTransparency(0);
        // With a border, content is inset 5 pixels on each side inside the area painted by
        // borderPainter; without one, content fills the root.
        if (border) {
            this.contentPanel.getStyle().setPadding(5, 5, 5, 5);
            this.rootPanel.getStyle().setBgPainter(this.borderPainter);
        } else
            this.contentPanel.getStyle().setPadding(0, 0, 0, 0);
        this.rootPanel.addToRegion((Object) "Center", (Widget) this.contentPanel);
        // These calls name super explicitly so that they bypass this class's forwarding overrides,
        // which would otherwise add the root panel into contentPanel, its own child.
        super.setContentEnabled(false);
        super.addComponent(new Layout());
        super.addScreenItem(
                (Widget) this.rootPanel);
    }

    public final void setAutoDismiss(final boolean enable) {
        this.autoDismiss = enable;
    }

    public final void setCenterBorder(final ComponentPainter border) {
        this.rootPanel.getStyle().setBgPainter(border);
    }

    public final void layoutCentered(int width, int height) {
        // The available area is the screen minus the menu bar height. For example, with
        // screenHeight 320, barHeight 40, display width 240 and a 200 by -1 request, the width
        // stays 200 and the height clamps to 280, giving x=20 and y=0.
        final int fullHeight = AppConfig.screenHeight - MenuBar.barHeight;
        final int fullWidth = AppController.getInstance().getDisplayWidth();
        if ((width < 0) || (width > fullWidth))
            width = fullWidth;
        if ((height < 0) || (height > fullHeight))
            height = fullHeight;
        final int x = (AppController.getInstance().getDisplayWidth() - width) / 2;
        final int y = (fullHeight - height) / 2;
        this.rootPanel.setX(x);
        this.rootPanel.setY(y);
        this.rootPanel.setWidth(width);
        this.rootPanel.setHeight(height);
        this.rootPanel.setBoundsLocked(true);
    }

    public final void onWake() {
        this.backgroundPainter.refresh();
    }

    /**
     * Like the forwarding overrides below, this routes to contentPanel once it exists, so callers
     * fill the inner panel rather than the screen itself.
     */
    public final void addComponent(final LayoutManager c) {
        if (this.contentPanel != null)
            this.contentPanel.addComponent(c);
        else
            super.addComponent(c);
    }

    public final void addScreenItem(final Widget c) {
        if (this.contentPanel != null)
            this.contentPanel.addScreenItem(c);
        else
            super.addScreenItem(c);
    }

    public final void addToRegion(final Object id, final Widget c) {
        if (this.contentPanel != null)
            this.contentPanel.addToRegion(id, c);
        else
            super.addToRegion(id, c);
    }

    public final void removeScreenItem(final Widget c) {
        if (this.contentPanel != null)
            this.contentPanel.removeScreenItem(c);
        else
            super.removeScreenItem(c);
    }

    public final void setContentEnabled(final boolean enabled) {
        if (this.contentPanel != null)
            this.contentPanel.setContentEnabled(enabled);
        else
            super.setContentEnabled(enabled);
    }

    public final void setContentVisible(final boolean visible) {
        if (this.contentPanel != null)
            this.contentPanel.setContentVisible(visible);
        else
            super.setContentVisible(visible);
    }

    public final Container getContentPanel() {
        if (this.contentPanel != null)
            return this.contentPanel;
        return super.getContentPanel();
    }

    /**
     * After the base reset, this refreshes the background painter, the same step onWake takes.
     */
    void resetState() {
        super.resetState();
        this.backgroundPainter.refresh();
    }

    public final BackgroundPainter getMenuBar() {
        return this.backgroundPainter;
    }

    public final void onPointerPressed(final int x, final int y) {
        this.pointerPressed = true;
        super.onPointerPressed(x, y);
    }

    public final void onPointerReleased(final int x, final int y) {
        // For example, with the root at (20,0) and 200 wide, a release at x=230 is outside, while
        // x=220 counts as inside. If the command bar sits at y=280, y must be below 280 to
        // dismiss; a bar at y<=0 allows any y.
        try {
            // a tap outside the dialog and above the command bar dismisses it
            if (this.autoDismiss && this.pointerPressed
                    && ((x < this.rootPanel.getX()) || (y < this.rootPanel.getY())
                            || (x > this.rootPanel.getX() + this.rootPanel.getWidth())
                            || (y > this.rootPanel.getY() + this.rootPanel.getHeight()))
                    && (getCommandBar() != null)
                    && ((y < getCommandBar().getY()) || (getCommandBar().getY() <= 0))) {
                // The early return skips the base release handling, and the finally block still
                // clears pointerPressed.
                onHideScreen();
                return;
            }
            super.onPointerReleased(x, y);
        } finally {
            this.pointerPressed = false;
        }
    }
}
