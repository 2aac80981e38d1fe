package unnamed;

/**
 * Two side-by-side buttons, add and block. A press fires the CallbackContext handed in for that
 * button.
 */
public final class ConfirmButtonsPanel extends Container
    implements ComponentPainter, EventListener
{

    private ImageButton addButton;
    private ImageButton blockButton;
    private CallbackContext addHandler;
    private CallbackContext blockHandler;

    public ConfirmButtonsPanel(Form form, CallbackContext callbackcontext, CallbackContext callbackcontext1)
    {
        setLayout(new ScaleLayout());
        addHandler = callbackcontext;
        blockHandler = callbackcontext1;
        // Both buttons share this one background object.
        ThreeSliceBackground threesliceimagebutton = new ThreeSliceBackground("/img/add_btn_normal.png", "/img/block_btn_press.png", "/img/block_btn_press.png", "", 10, 10, 38);
        // getParam2 of each context must be a String; it becomes the button label.
        addButton = new ImageButton((String)callbackcontext.getParam2(), threesliceimagebutton);
        addButton.setPreferredHeight(38);
        addButton.addListener((EventListener)this);
        blockButton = new ImageButton((String)callbackcontext1.getParam2(), threesliceimagebutton);
        blockButton.setPreferredHeight(38);
        blockButton.addListener((EventListener)this);
        TextStyle connectionstyle = new TextStyle(true, 0, 0xd2dbec);
        WidgetUtils.applyStyles(addButton, connectionstyle, connectionstyle);
        WidgetUtils.applyStyles(blockButton, connectionstyle, connectionstyle);
        // Each button gets half the width left after three 8-pixel gaps. A 240-wide form gives
        // 108, with add at x=8 and block at x=124, ending at 232.
        int i = (form.getWidth() - 24) / 2;
        addButton.setX(8);
        addButton.setY(8);
        addButton.setWidth(i);
        addButton.setHeight(38);
        blockButton.setX(8 + i + 8);
        blockButton.setY(8);
        blockButton.setWidth(i);
        blockButton.setHeight(38);
        addComponent(addButton);
        addComponent(blockButton);
        WidgetUtils.applyFont(this, this);
    }

    public final void setPartners(CallbackContext callbackcontext, CallbackContext callbackcontext1)
    {
        // Replaces both handlers and labels in place; position and focus links stay as they were.
        addHandler = callbackcontext;
        blockHandler = callbackcontext1;
        addButton.setText((String)callbackcontext.getParam2());
        blockButton.setText((String)callbackcontext1.getParam2());
        addButton.repaint();
        blockButton.repaint();
    }

    public final void paint(Component component, Graphics2 graphics, Bounds bounds)
    {
        graphics.setColor(0x323c52);
        graphics.fillArc(bounds.getX(), bounds.getY(), bounds.getSize().getWidth(), bounds.getSize().getHeight());
    }

    public final void handleEvent(ActionEvent actionevent)
    {
        // A null handler makes the press a no-op.
        if(actionevent.getSource() == addButton)
        {
            if(addHandler != null)
                addHandler.fire();
        } else
        if(actionevent.getSource() == blockButton && blockHandler != null)
            blockHandler.fire();
    }

    public final void setFocused(boolean flag)
    {
        super.setFocused(flag);
        // Focus entering the panel lands on the add button.
        if(flag)
            addButton.requestFocus();
    }

    /**
     * Left and right wrap between the two buttons. Up from either returns to component, and down
     * from component enters at add.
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
     * Makes component the neighbour below: up from it lands on add, and down from either button
     * reaches it.
     */
    public final void unlinkNeighbors(Component component)
    {
        component.setUpNeighbor(addButton);
        addButton.setDownNeighbor(component);
        blockButton.setDownNeighbor(component);
    }
}
