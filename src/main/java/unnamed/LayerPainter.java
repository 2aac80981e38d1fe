package unnamed;

/**
 * Paints a layer in the owner's background color and refreshes the owner's preferred size.
 */
class LayerPainter implements ComponentPainter, Selectable {
    Image2 target;
    private Component owner;

    public LayerPainter(Component owner) {
        this.owner = owner;
    }

    /**
     * Fills the given bounds with the owner's background color and alignment
     *
     * @param g the graphics object to paint into
     */
    public final void paintLayer(Component component, Graphics2 g, Bounds rect) {
        BoxStyle s = owner.getStyle();
        int x = rect.getX();
        int y = rect.getY();
        int width = rect.getSize().getWidth();
        int height = rect.getSize().getHeight();
        // Empty or negative bounds paint nothing.
        if(width > 0 && height > 0) {
            g.setColor(s.getBackgroundColor());
            g.drawWithAlpha(x, y, width, height, s.getAlignment());
        }
    }

    /**
     * Refreshes the owner's preferred size and the form layout
     *
     * @return always false
     */
    public final boolean refreshLayout() {
        Form f =  owner.getForm();
        // Without a form nothing is changed.
        if(f == null){
            return false;
        }
        if(target.isDone()) {
            f.removeLayerPainter(this);
            owner.setPreferredSize((Size) null);
            f.requestLayout();
            return false;
        }
        owner.setPreferredSize(new Size(target.getWidth(), target.getHeight()));
        // A layout is requested in both branches.
        f.requestLayout();
        return false;
    }

    /**
     * Paints nothing over the layer
     *
     * @param g the graphics object to paint into
     */
    public final void paintOverlay(Graphics2 g) {
    }
}
