/*
 * A single shared popup menu of text rows, built from a MenuList inside a container and shown as a
 * dialog pane. getInstance clears the items on every call, so callers add items and then call
 * show, which sizes the pane to the row count; hiding clears the items again. Each item wraps a
 * CallbackContext. For command id 0, handleCommand reads a CallbackContext from param1 and fires
 * it through its own listener, or through the menu's action listener when it has none.
 */
package unnamed;

public final class ContextMenu extends DialogPane implements ComponentPainter {
    private Container container;
    private MenuList list;
    private ItemList itemModel = new ItemList();
    private int itemCount;
    private TaskVisitor actionListener;
    /**
     * Created once in the static block; getInstance resets it and hands it out.
     */
    private static final ContextMenu INSTANCE;

    public static ContextMenu getInstance() {
        INSTANCE.reset();
        return INSTANCE;
    }

    ContextMenu() {
        super(6, false);
        this.container = new Container(new BoxLayout(2));
        WidgetUtils.setPadding(this.container, 0, 0, 0, 0);
        WidgetUtils.setBounds(this.container, 0, 0, 0, 0);
        this.itemCount = 0;
        ContextMenu context = this;
        context.setLayout(new BorderLayout());
        context.list = new MenuList(context);
        WidgetUtils.setBackground(context.list, 16777215);
        WidgetUtils.setSpacing(context.list, 0);
        context.list.setInteractive(false);
        context.list.setModel(context.itemModel);
        context.reset();
        context.container.addComponent(context.list);
        context.addConstrained("Center", context.container);
        context.setScrollableY(false);
        this.setLocked(true);
    }

    public final String getName() {
        return "ContextMenu";
    }

    public final synchronized int addItem(String string, int n) {
        return this.addItemWithValues(string, n, null, null);
    }

    public final synchronized int addItemWithData(String string, int n, Object object) {
        return this.addItemWithValues(string, n, object, null);
    }

    public final synchronized int addItemWithValues(String string, int n, Object object, Object object2) {
        CallbackContext commandContext;
        commandContext = new CallbackContext(n);
        commandContext.setParam1(object);
        commandContext.setParam2(object2);

        return this.addItemCommand(string, commandContext);
    }

    /**
     * Inserts at index itemCount and returns that index, then increments it; the first item also
     * becomes the selected row. Example: three adds return 0, 1 and 2.
     */
    public final synchronized int addItemCommand(String string, CallbackContext commandContext) {
        this.itemModel.insertCell(new MenuAction(this, this.list, string, commandContext), itemCount);
        if (itemCount == 0) {
            this.list.selectIndex(0);
        }
        return this.itemCount++;
    }

    /**
     * Empties the model and restarts indices at 0; called from the constructor, getInstance and
     * onHide.
     */
    private synchronized void reset() {
        this.itemCount = 0;
        this.itemModel.clearCells();
    }

    public final void paint(Component component, Graphics2 graphics2, Bounds bounds) {
        graphics2.setColor(4605510);
        graphics2.drawArc(bounds.getX(), bounds.getY(), bounds.getSize().getWidth() - 1, bounds.getSize().getHeight() - 1);
    }

    public final void show() {
        // An empty menu is not shown.
        if (this.list.getSize() <= 0) {
            return;
        }
        // Width is the screen width minus 30. Height is 35 per row plus 2, capped at the screen
        // height less MenuBar.MAX_ITEMS and 30. Example: four rows ask for 142 and keep it unless
        // the cap is lower.
        int n = AppConfig.screenWidth - 30;
        int n2 = AppConfig.screenHeight - MenuBar.MAX_ITEMS - 30;
        this.setPainter(this);
        WidgetUtils.setBounds(this.list, 1, 1, 1, 1);
        this.setBounds(n, Math.min(35 * this.list.getSize() + 2, n2));
        super.show();
    }

    public final void onRefreshChanged(boolean bl) {
        this.list.requestFocus();
    }

    public final void onHide() {
        this.clearActiveCanvas();
        this.reset();
    }

    public final void handleCommand(CallbackContext commandContext) {
        switch (commandContext.getCommandId()) {
            case 0:
                CallbackContext commandContext2;
                // Stops unless param1 holds a CallbackContext. That context's own listener takes
                // precedence over the menu's action listener.
                if (commandContext.getParam1() == null || (commandContext2 = (CallbackContext) commandContext.getParam1()) == null) break;

                if (commandContext2.getListener() != null) {
                    commandContext2.fire();
                    break;
                }
                if (this.actionListener == null) break;

                this.actionListener.visit(commandContext2);
                break;
        }
    }

    public final void setActionListener(TaskVisitor cHandler) {
        this.actionListener = cHandler;
    }

    /**
     * Lets MenuAction give items without a listener the menu's action listener.
     */
    static TaskVisitor listenerOf(ContextMenu contextMenu) {
        return contextMenu.actionListener;
    }

    static {
        INSTANCE = new ContextMenu();
    }
}
