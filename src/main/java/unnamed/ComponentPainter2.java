/*
 * Paints a text field's optional backdrop and then an optional icon 10 pixels right of the field's
 * x; a part that is unset is skipped, and the component and clip arguments are not used.
 */
package unnamed;

final class ComponentPainter2 implements ComponentPainter {
    private BaseTextField owner;
    private Backdrop backdrop;
    private Image2 icon;
    
    public ComponentPainter2(BaseTextField owner) {
        this.owner=owner;
        backdrop=null; icon=null;
    }
    
    public final void setIcon(Image2 icon) {
        this.icon=icon;
    }
    
    public final void setBackdrop(Backdrop backdrop) {
        this.backdrop=backdrop;
    }
    
    public final void paint(final Component component, final Graphics2 g,
    final Bounds clip) {
        if( backdrop!=null ) {
            backdrop.draw(g,owner);
        }
        if( icon!=null) {
            BoxStyle style=owner.getStyle();
            int x=owner.getX()+10;
            int y=owner.getY();
            // Example: line height 30 with margins of 2 at indices 0 and 2 gives 26, so a 16-pixel
            // icon is drawn at y + 2 + 5 = y + 7, with integer division rounding down.
            int height=owner.getLineHeight()-style.getMarginAt(0) - style.getMarginAt(2);
            // centre the icon vertically inside the margins
            int top=y+(style.getMarginAt(0)+(height-icon.getHeight())/2);
            g.drawImage(icon,x,top);
        }
    }
}
