/*
 * Shows dialog content in a pane that is sized and centered within the screen height minus
 * MenuBar.MAX_ITEMS, on a form whose own layout holds only that pane. After the constructor builds
 * the panes, the add, remove, layout and scroll calls overridden here go to the inner content
 * pane, so callers fill the dialog like a plain form. When pressedFlag is set, a press followed by
 * a release outside the pane closes the dialog. The background painter's cached image is dropped
 * on detach or through clearActiveCanvas.
 */
package unnamed;

/**
 * Form whose content lives in dialogContentPane, inside centerPane, which setBounds sizes and centers
 * on the screen.
 */
public class DialogPane extends Form {
    /**
     * Sized and positioned by setBounds; it is the only child added to the form itself.
     */
    private Container centerPane = null;
    /**
     * Target of the delegating overrides; it stays null until the constructor assigns it, which is
     * what the null checks below test.
     */
    private Container dialogContentPane = null;
    private BackgroundPainter background = new BackgroundPainter(this);
    /**
     * Set only by setLocked; once true, a release outside centerPane can close the dialog.
     */
    private boolean pressedFlag = false;
    /**
     * True from a press on this form until the next release, so a release with no matching press
     * never closes the dialog.
     */
    private boolean pointerInside = false;
    /**
     * Used as centerPane's painter only for decorated dialogs; setPainter can replace it.
     */
    protected ComponentPainter borderPainter = new HighlightPainter(this);

    public DialogPane(int type, boolean decorated) {
        super(type);
        this.getStyle().setPainter(this.background);
        this.dialogContentPane = new Container(new BorderLayout());
        this.centerPane = new Container(new BorderLayout());
        this.centerPane.getStyle().setAlignment(0);
        // Decorated dialogs keep a 5 px margin between the border and the content; undecorated
        // ones zero every spacing so the content fills the pane.
        if (decorated) {
            this.dialogContentPane.getStyle().setMargin(5, 5, 5, 5);
            this.centerPane.getStyle().setPainter(this.borderPainter);
        } else {
            this.dialogContentPane.getStyle().setMargin(0, 0, 0, 0);
            this.dialogContentPane.getStyle().setPadding(0, 0, 0, 0);
            this.centerPane.getStyle().setPadding(0, 0, 0, 0);
        }
        this.centerPane.addConstrained("Center", this.dialogContentPane);
        // super calls bypass the overrides below, so centerPane lands on the form itself and not
        // inside dialogContentPane.
        super.setScrollableY(false);
        super.setLayout(new ScaleLayout());
        super.addComponent(this.centerPane);
    }

    public final void setLocked(boolean locked) {
        this.pressedFlag = true;
    }

    /**
     * Replaces centerPane's painter, including the border painter the constructor set.
     */
    public final void setPainter(ComponentPainter painter) {
        this.centerPane.getStyle().setPainter(painter);
    }

    /**
     * Clamps each size to the usable area, with a negative value meaning full size, then centers
     * the pane. With a width of 240, a screen height of 320 and MAX_ITEMS 25, maxHeight is 295; a
     * call with (-1, 200) gives width 240 at x 0 and height 200 at y (295 - 200) / 2 = 47.
     */
    public final void setBounds(int width, int height) {
        // Height left for the dialog once the menu bar's height is taken off the screen.
        int maxHeight = AppConfig.screenHeight - MenuBar.MAX_ITEMS;
        int screenWidth = DisplayManager.getInstance().getWidth();
        if (width < 0 || width > screenWidth) {
            width = screenWidth;
        }

        if (height < 0 || height > maxHeight) {
            height = maxHeight;
        }

        int x = (DisplayManager.getInstance().getWidth() - width) / 2;
        int y = (maxHeight - height) / 2;
        this.centerPane.setX(x);
        this.centerPane.setY(y);
        this.centerPane.setWidth(width);
        this.centerPane.setHeight(height);
        this.centerPane.markDirty(true);
        // markDirty marks only the pane and the form above it: the content below is laid out
        // again for the new size too (a reused ContextMenu kept its last list height).
        this.dialogContentPane.setValidated(true);
    }

    /**
     * Reports the pane size from the last setBounds, not the form's size.
     */
    public final Size onNoUpdate() {
        return new Size(this.centerPane.getWidth(), this.centerPane.getHeight());
    }

    public final void clearActiveCanvas() {
        this.background.clearImage();
    }

    public final void setLayout(Layout layout) {
        // dialogContentPane is still null while Form's constructor runs, so calls made from there reach
        // the form itself.
        if (this.dialogContentPane != null) {
            this.dialogContentPane.setLayout(layout);
        } else {
            super.setLayout(layout);
        }

    }

    /**
     * The same null check as setLayout: before the content pane exists, the call acts on the form
     * itself.
     */
    public final void removeAll() {
        if (this.dialogContentPane != null) {
            this.dialogContentPane.removeAll();
        } else {
            super.removeAll();
        }

    }

    public final void addComponent(Component component) {
        if (this.dialogContentPane != null) {
            this.dialogContentPane.addComponent(component);
        } else {
            super.addComponent(component);
        }

    }

    public final void addConstrained(Object constraint, Component component) {
        if (this.dialogContentPane != null) {
            this.dialogContentPane.addConstrained(constraint, component);
        } else {
            super.addConstrained(constraint, component);
        }

    }

    /**
     * Checks the content pane first and then the form itself, which also finds centerPane.
     */
    public final boolean containsComponent(Component component) {
        return (this.dialogContentPane != null && this.dialogContentPane.containsComponent(component)) || super.containsComponent(component);
    }

    public final void removeComponent(Component component) {
        if (this.dialogContentPane != null) {
            this.dialogContentPane.removeComponent(component);
        } else {
            super.removeComponent(component);
        }

    }

    public final void setScrollableY(boolean scrollable) {
        if (this.dialogContentPane != null) {
            this.dialogContentPane.setScrollableY(scrollable);
        } else {
            super.setScrollableY(scrollable);
        }

    }

    public final void setScrollableX(boolean scrollable) {
        if (this.dialogContentPane != null) {
            this.dialogContentPane.setScrollableX(scrollable);
        } else {
            super.setScrollableX(scrollable);
        }

    }

    public final Container getContentPane() {
        return this.dialogContentPane != null?this.dialogContentPane:super.getContentPane();
    }

    /**
     * Drops the background image so it is not kept while the dialog is detached.
     */
    void onDetach() {
        super.onDetach();
        this.background.clearImage();
    }

    public final void onPointerPressed(int x, int y) {
        this.pointerInside = true;
        super.onPointerPressed(x, y);
    }

    /**
     * The finally block clears pointerInside even when hide or the super call throws, so each
     * press allows at most one closing release.
     */
    public final void onPointerReleased(int x, int y) {
        try {
            // A tap outside the pane and above the soft key bar closes the dialog
            if (this.pressedFlag && this.pointerInside && (x < this.centerPane.getX() || y < this.centerPane.getY() || x > this.centerPane.getX() + this.centerPane.getWidth() || y > this.centerPane.getY() + this.centerPane.getHeight())
                    && this.getSoftKeyBar() != null && (y < this.getSoftKeyBar().getY() || this.getSoftKeyBar().getY() <= 0)) {
                // Returning here keeps the closing release from reaching the form's own handling.
                this.hide();
                return;
            }

            super.onPointerReleased(x, y);
        } finally {
            this.pointerInside = false;
        }

    }
}
