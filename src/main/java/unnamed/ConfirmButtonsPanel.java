/*
 * Panel of two side-by-side image buttons, each labelled with its CallbackContext's getParam2
 * string and firing that context when pressed. It paints its own dark background and sizes the
 * buttons from the form width. It also wires focus neighbours so key navigation moves between the
 * buttons and a component placed above or below.
 */
package unnamed;

public final class ConfirmButtonsPanel extends Container
    implements ComponentPainter, EventListener
{

    private ImageButton addButton;
    private ImageButton blockButton;
    private CallbackContext addHandler;
    private CallbackContext blockHandler;

    public ConfirmButtonsPanel(Form form, CallbackContext addContext, CallbackContext blockContext)
    {
        setLayout(new ScaleLayout());
        addHandler = addContext;
        blockHandler = blockContext;
        ThreeSliceBackground background = new ThreeSliceBackground("/img/add_btn_normal.png", "/img/block_btn_press.png", "/img/block_btn_press.png", "", 10, 10, 38);
        addButton = new ImageButton((String)addContext.getParam2(), background);
        addButton.setPreferredHeight(38);
        addButton.addListener((EventListener)this);
        blockButton = new ImageButton((String)blockContext.getParam2(), background);
        blockButton.setPreferredHeight(38);
        blockButton.addListener((EventListener)this);
        TextStyle buttonStyle = new TextStyle(true, 0, 0xd2dbec);
        WidgetUtils.applyStyles(addButton, buttonStyle, buttonStyle);
        WidgetUtils.applyStyles(blockButton, buttonStyle, buttonStyle);
        // Splits the width left after three 8-pixel gaps, e.g. a 240-wide form gives 108 per
        // button, with the second button at x 124.
        int buttonWidth = (form.getWidth() - 24) / 2;
        addButton.setX(8);
        addButton.setY(8);
        addButton.setWidth(buttonWidth);
        addButton.setHeight(38);
        blockButton.setX(8 + buttonWidth + 8);
        blockButton.setY(8);
        blockButton.setWidth(buttonWidth);
        blockButton.setHeight(38);
        addComponent(addButton);
        addComponent(blockButton);
        WidgetUtils.applyFont(this, this);
    }

    /**
     * Swaps both contexts and relabels the buttons, so later presses fire the new contexts.
     */
    public final void setPartners(CallbackContext addContext, CallbackContext blockContext)
    {
        addHandler = addContext;
        blockHandler = blockContext;
        addButton.setText((String)addContext.getParam2());
        blockButton.setText((String)blockContext.getParam2());
        addButton.repaint();
        blockButton.repaint();
    }

    public final void paint(Component component, Graphics2 graphics, Bounds bounds)
    {
        graphics.setColor(0x323c52);
        // Fills the whole given bounds with 0x323c52 through fillArc.
        graphics.fillArc(bounds.getX(), bounds.getY(), bounds.getSize().getWidth(), bounds.getSize().getHeight());
    }

    /**
     * Routes by event source; if the pressed button's context is null, the press does nothing.
     */
    public final void handleEvent(ActionEvent actionevent)
    {
        if(actionevent.getSource() == addButton)
        {
            if(addHandler != null)
                addHandler.fire();
        } else
        if(actionevent.getSource() == blockButton && blockHandler != null)
            blockHandler.fire();
    }

    /**
     * Gaining focus hands it straight to the add button.
     */
    public final void setFocused(boolean focused)
    {
        super.setFocused(focused);
        if(focused)
            addButton.requestFocus();
    }

    /**
     * Treats component as lying above the panel: moving down enters the add button, moving up from
     * either button returns to it, and left and right wrap between the two buttons.
     */
    public final void linkNeighbors(Component component)
    {
        component.setDownNeighbor(addButton);
        addButton.setUpNeighbor(component);
        addButton.setLeftNeighbor(blockButton);
        addButton.setRightNeighbor(blockButton);
        blockButton.setUpNeighbor(component);
        blockButton.setLeftNeighbor(addButton);
        blockButton.setRightNeighbor(addButton);
    }

    /**
     * Treats component as lying below the panel: down from either button reaches it, and up from
     * it lands on the add button.
     */
    public final void unlinkNeighbors(Component component)
    {
        component.setUpNeighbor(addButton);
        addButton.setDownNeighbor(component);
        blockButton.setDownNeighbor(component);
    }
}
