/*
 * Draws and handles a soft key bar with three slots. Slot 0 holds items made by addItem, slot 1
 * the left item filled by setFirstItem or setOwner, and slot 2 the right item, which starts with
 * the back label. Each slot's text is fitted to the slot width when it is set. A slot takes part
 * in painting, taps and keys only while it is valid: not hidden, with text and a callback.
 * Activating a slot fires its CallbackContext with the bar as data. Tasks passed to runWhenReady
 * wait for flushPending while the bar is away from its resting Y.
 */
package unnamed;

import java.util.Vector;

public final class MenuBar extends Component {
    /**
     * Bar height: 34 px on touch screens, 25 otherwise. MAX_ITEMS is declared after it so it is
     * initialized from this value; DialogPane subtracts it from the screen height.
     */
    private static int itemHeight = AppConfig.touchScreen?34:25;
    /**
     * Shared by all bars; onKey stores the last key code whose key state was 8.
     */
    public static int selectedIndex = -5;
    public static final int MAX_ITEMS = itemHeight;

    private MenuItem2 leftItem = null;
    private MenuItem2 rightItem = null;
    private MenuItem2 centerItem = null;
    private MenuItem2 extraItem = null;
    private MenuItem2 topItem = null;
    private MenuItem2 bottomItem = null;
    private MenuItem2 overflowItem = null;
    private MenuItem2 closeItem = null;
    private MenuItem2 helpItem = null;
    /**
     * Slot width worked out by updateItemWidth; it is used for fitting text, hit testing and
     * painting.
     */
    private int itemWidth;
    private int barWidth;
    private String title = AppConfig.backLabel;
    private Actionable listener;
    /**
     * Passed as the callback data so MenuBarListener can cast getData back to this bar.
     */
    private Object self = this;

    private MenuItem2[] items = new MenuItem2[3];
    private MenuItem2[] itemsCache = null;
    private boolean[] itemVisible = new boolean[3];
    private NativeHandle normalStyle = null;
    private NativeHandle selectedStyle = null;

    private int focusIndex = -1;
    /**
     * Bit 1, set by onIndexChanged, makes setItem keep the end of the text when shortening instead
     * of adding an ellipsis.
     */
    private int flags = 0;
    /**
     * Screen Y cached on press; -1 until the first press, and onPointerReleased reads it then.
     */
    private int barY = -1;
    /**
     * Cleared by activateItem before firing and set by MenuBarListener when command 1 finds an
     * owner. It decides what activateItem returns for slot 1.
     */
    protected boolean pressed = false;
    /**
     * The slot currently firing. A nested activation of the same slot returns true without firing
     * again.
     */
    private int activeIndex = -1;
    /**
     * Starts open on non-touch devices. While it is closed, slot 1 is hidden, and outside Symbian
     * the other slots widen to fill its space.
     */
    private boolean menuOpen = !AppConfig.touchScreen;

    /**
     * Created on first deferral in runWhenReady and discarded by flushPending.
     */
    private Vector pendingRunnables = null;
    private Form form = null;

    /**
     * Shared by every bar: command 0 resumes the top screen and command 1 runs the owner's action.
     */
    private static final TaskVisitor COMMAND_HANDLER = new MenuBarListener();
    private static final CallbackContext CLOSE_COMMAND = new CallbackContext(0, COMMAND_HANDLER);
    private static final CallbackContext OPEN_COMMAND = new CallbackContext(1, COMMAND_HANDLER);

    /**
     * Recomputes the slot width, because hiding or showing slot 1 changes how many slots share the
     * screen.
     */
    public final void setMenuOpen(boolean open) {
        this.menuOpen = open;
        this.updateItemWidth();
        this.repaint();
    }

    /**
     * Sets the flags to 1 whatever the index is; it only affects later setItem calls.
     */
    public final void onIndexChanged(int index) {
        this.flags = 1;
    }

    private boolean isItemHidden(int index) {
        if(!this.menuOpen && index == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A width of -1 leaves the width to the layout; the height is the bar height.
     */
    protected final Size calcPreferredSize() {
        return new Size(-1, MAX_ITEMS);
    }

    /**
     * Empties a slot, asks the top form to refresh its soft key bar and recomputes the slot width.
     * An index above 2 throws ArrayIndexOutOfBoundsException.
     */
    public final void clearItem(int index) {
        if(index < 0) {
            return;
        }

        this.items[index] = null;
        this.itemVisible[index] = true;
        Form top;
        if((top = ScreenManager.getInstance().top()) != null) {
            top.updateSoftKeyBar();
        }

        this.updateItemWidth();
        this.repaint();
    }

    /**
     * Clears slot 1, the slot that setFirstItem fills.
     */
    public final void clearFirst() {
        this.clearItem(1);
    }

    /**
     * Clears slot 0, the slot that addItem fills.
     */
    public final void clearSecond() {
        this.clearItem(0);
    }

    /**
     * Changes the text without the fitting that setItem does.
     */
    public final void setFirstText(String text) {
        this.leftItem.text = text;
        this.repaint();
    }
    final void setSecondText(String text) {
        this.rightItem.text = text; this.repaint();
    }

    /**
     * On Symbian the width is divided among the valid items minus one; elsewhere 3 slots are used,
     * or 2 when the menu is closed. On a screen 240 px wide that gives 80 px per slot when open
     * and 120 px when closed. If fewer than two Symbian items are valid, the old width is kept.
     */
    private void updateItemWidth() {
        int slots = AppConfig.isSymbian?this.countItems() - 1:3;
        if(slots > 0) {
            if(!AppConfig.isSymbian && !this.menuOpen) {
                this.itemWidth = DisplayManager.getInstance().getWidth() / (slots - 1);
            } else {
                this.itemWidth = DisplayManager.getInstance().getWidth() / slots;
            }

        }
    }

    /**
     * The label the right soft key falls back to (see resetSecond).
     */
    final void setTitle(String title) {
        this.title = title;
    }

    final MenuItem2 getItem(int index) {
        return 0 <= index && index < 3?this.items[index]:null;
    }

    /**
     * An item counts only if it has a callback.
     */
    final boolean hasItem(int index) {
        MenuItem2 item;
        if((item = this.getItem(index)) == null) {
            return false;
        } else if(item.listener == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Slot 2 receives the right item here. The left item is prepared but only placed by
     * setFirstItem or setOwner. setMenuOpen already runs with empty slots, which countItems
     * allows.
     */
    MenuBar(Form form) {
        this.form = form;
        WidgetUtils.setPadding(this, 0, 0, 0, 0);
        // Resting Y of the bar at the bottom of the screen, above the form's bottom padding, e.g.
        // 320 - 25 - 3 = 292. runWhenReady compares against it.
        this.focusIndex = AppConfig.screenHeight - MAX_ITEMS - form.getStyle().getPaddingAt(2);
        this.normalStyle = NativeHandle.create(0, 0, 0);
        this.selectedStyle = NativeHandle.create(0, 1, 0);
        // Only touch screens let the bar take focus.
        this.setFocusable(AppConfig.touchScreen);
        this.setMenuOpen(this.menuOpen);
        this.barWidth = DisplayManager.getInstance().getWidth() / 7;
        this.leftItem = new MenuItem2();
        this.leftItem.enabled = true;
        this.leftItem.text = AppConfig.selectLabel;
        this.leftItem.listener = OPEN_COMMAND;
        this.rightItem = new MenuItem2();
        this.rightItem.text = this.title;
        this.rightItem.enabled = false;
        this.rightItem.listener = CLOSE_COMMAND;
        this.setItem(2, this.rightItem);
    }

    /**
     * Fits the text into the slot width with the regular style. If that shortens it, the text is
     * tried again with the smaller style, which is kept only if the whole text then fits;
     * otherwise the shortened regular text is kept. The fitted text overwrites the item's text, so
     * a later call starts from the shortened string.
     */
    final void setItem(int index, MenuItem2 item) {
        if(index < 0) {
            return;
        }

        this.items[index] = item;
        this.itemVisible[index] = true;
        Form top;
        if((top = ScreenManager.getInstance().top()) != null) {
            top.updateSoftKeyBar();
        }

        this.updateItemWidth();
        if(item != null) {
            NativeHandle style;
            // Enabled items use selectedStyle and the others normalStyle; the smaller styles below
            // follow the same choice.
            if(this.items[index].enabled) {
                style = this.selectedStyle;
            } else {
                style = this.normalStyle;
            }

            String fitted;
            if((this.flags & 1) != 0) {
                fitted = WidgetUtils.truncateKeepingSuffix(this.items[index].text, this.itemWidth, style);
            } else {
                fitted = WidgetUtils.truncateWithEllipsis(this.items[index].text, this.itemWidth, style);
            }

            if(!this.items[index].text.equals(fitted)) {
                // Try a smaller font before falling back to the shortened text
                NativeHandle smallStyle;
                if(this.items[index].enabled) {
                    smallStyle = NativeHandle.create(0, 1, 8);
                } else {
                    smallStyle = NativeHandle.create(0, 0, 8);
                }

                String smallFitted;
                if((this.flags & 1) != 0) {
                    smallFitted = WidgetUtils.truncateKeepingSuffix(this.items[index].text, this.itemWidth, smallStyle);
                } else {
                    smallFitted = WidgetUtils.truncateWithEllipsis(this.items[index].text, this.itemWidth, smallStyle);
                }

                if(this.items[index].text.equals(smallFitted)) {
                    this.items[index].style = smallStyle;
                    this.items[index].text = smallFitted;
                } else {
                    this.items[index].style = style;
                    this.items[index].text = fitted;
                }
            } else {
                this.items[index].style = style;
                this.items[index].text = fitted;
            }
        }

        this.repaint();
    }

    /**
     * Puts the title back on the right item and refits it in slot 2.
     */
    public final void resetSecond() {
        String text = this.title;
        this.rightItem.text = text;
        this.setItem(2, this.rightItem);
    }

    public final void setFirstItem(String text, CallbackContext ku) {
        this.leftItem.text = text;
        this.leftItem.listener = ku;
        this.setItem(1, this.leftItem);
    }

    /**
     * Each call puts a new disabled item into slot 0 and replaces the one there before.
     */
    public final void addItem(String text, CallbackContext ku) {
        MenuItem2 item;
        (item = new MenuItem2()).text = text;
        item.enabled = false;
        item.listener = ku;
        this.setItem(0, item);
    }

    public final void setSecondItem(String text, CallbackContext ku) {
        this.rightItem.text = text;
        this.rightItem.listener = ku;
        this.setItem(2, this.rightItem);
    }

    final int countItems() {
        int count = 0;

        for(int index = 0; index < 3; ++index) {
            if(this.isItemValid(index)) {
                ++count;
            }
        }

        return count;
    }

    /**
     * Valid means within slots 0 to 2, not hidden, not null, with non-empty text and a callback.
     */
    private boolean isItemValid(int index) {
        if(index >= 0 && index < 3) {
            if(this.isItemHidden(index)) {
                return false;
            } else if(this.items[index] == null) {
                return false;
            } else if(this.items[index].text != null && this.items[index].text.length() > 0) {
                return this.items[index].listener == null?false:true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Returns false for a negative index and for slots 0 and 2 once fired. It returns true for a
     * reentrant or invalid slot, and for slot 1 unless firing set pressed. On touch screens, focus
     * moves from the bar back to the previously focused item before the callback runs.
     */
    public final boolean activateItem(int index) {
        if(index < 0) {
            return false;
        } else if(this.activeIndex == index) {
            return true;
        } else if(!this.isItemValid(index)) {
            return true;
        } else {
            this.pressed = false;
            Form top;
            if(AppConfig.touchScreen && (top = ScreenManager.getInstance().top()) != null) {
                Component previous = top.getPreviousItem();
                if(top.getCurrentItem() instanceof MenuBar && previous != null) {
                    top.setCurrentItem(previous);
                }
            }

            // Read before firing, because onKeyAction is skipped for an item that was already
            // selected.
            boolean selected = this.items[index].selected;
            this.activeIndex = index;
            this.items[index].listener.setDataAndFire(this.self);
            if(!selected) {
                this.form.onKeyAction(index);
            }

            this.activeIndex = -1;
            return index != 1?false:(this.pressed?false:true);
        }
    }

    public final void onPointerPressed(int x, int y) {
        this.barY = this.getScreenY();
        Logger.errorTagged("TAB_DEBUG", "MENUBAR-PP : " + x + ", " + y + ", " + this.barY);
    }

    /**
     * Walks the slots left to right and adds itemWidth for each slot that is not hidden, skipping
     * invalid ones on keyboard type 3, the same way paint does. With itemWidth 80 and barY 295, a
     * tap at (100, 300) misses slot 0 (0 to 80) and hits slot 1 (80 to 160).
     */
    public final void onPointerReleased(int x, int y) {
        if(!this.isShown()) {
            return;
        }

        if(this.barY < 0) {
            this.barY = this.getScreenY();
        }

        Logger.errorTagged("TAB_DEBUG", "MENUBAR-PR : " + x + ", " + y + ", " + this.barY + ", " + this.itemWidth);
        int left = 0;

        for(int index = 0; index < 3; ++index) {
            if(x >= left && x <= left + this.itemWidth && y >= this.barY && y <= this.barY + itemHeight && this.isItemValid(index)) {
                this.activateItem(index);
                return;
            }

            if(!this.isItemHidden(index) && (DisplayManager.getInstance().getKeyboardType() != 3 || this.isItemValid(index))) {
                left += this.itemWidth;
            }
        }
    }

    /**
     * Key state 8 selects slot 1, -6 selects slot 0 and -7 selects slot 2; any other key, or a
     * hidden bar, returns true without acting. For -6 and -7 the result is false unless
     * activateItem runs and returns something else.
     */
    final boolean onKey(int keyCode) {
        if(!this.isShown()) {
            return true;
        } else {
            boolean result = true;
            int index;
            if(DisplayManager.getInstance().getKeyState(keyCode) == 8) {
                index = 1;
                selectedIndex = keyCode;
            } else {
                switch(keyCode) {
                    case -7:
                        result = false;
                        index = 2;
                        break;
                    case -6:
                        result = false;
                        index = 0;
                        break;
                    default:
                        return true;
                }
            }

            if(this.isItemValid(index)) {
                result = this.activateItem(index);
            }

            return result;
        }
    }

    /**
     * Acts only on non-touch devices with the menu open. Slot 1 is cleared first, so a null or
     * rejected owner leaves it empty. A list with a listener gets key event 8 instead of a label.
     * The owner is stored last, for command 1 to find through getOwner.
     */
    public final void setOwner(Actionable owner) {
        if(!AppConfig.touchScreen && this.menuOpen) {
            this.clearItem(1);
            if(owner == null) {
                return;
            }

            String label;
            if(owner instanceof ListWidget) {
                ListWidget list;
                if((list = (ListWidget)owner).getSelectedItem() == null) {
                    return;
                }

                if(list.getListener() != null) {
                    list.getListener().handleKeyEvent(list, list.getSelectedIndex(), 8);
                    return;
                }
            } else if(owner instanceof Actionable) {
                if(!owner.isVisible() && !(owner instanceof BaseTextField)) {
                    return;
                }
            } else if(!(owner instanceof FormComponent)) {
                return;
            }

            if((label = owner.getLabel()) == null || label.length() <= 0) {
                label = AppConfig.selectLabel;
            }

            // Empty text makes slot 1 invalid, so it is neither drawn nor hit.
            if(!owner.isActive()) {
                label = "";
            }

            this.leftItem.text = label;
            this.setItem(1, this.leftItem);
            this.listener = owner;
        }
    }

    public static MenuItem2 createItem() {
        return new MenuItem2();
    }

    /**
     * Synchronized with flushPending so a task cannot be queued while the queue is being drained;
     * a task that runs at once runs on the caller's thread.
     */
    final synchronized void runWhenReady(Runnable task) {
        DisplayManager.getInstance().getPlatform().getNativeObject();
        // Defer while the bar is shown away from its resting position
        if(this.focusIndex != this.getY() && this.isShown()) {
            if(this.pendingRunnables == null) {
                this.pendingRunnables = new Vector();
            }

            this.pendingRunnables.addElement(task);
        } else {
            task.run();
        }
    }

    /**
     * Runs the queued tasks in insertion order, then drops the queue so the next deferral starts a
     * new one.
     */
    public final void flushPending() {
        synchronized(this) {
            if(this.pendingRunnables != null) {
                for(int index = 0; index < this.pendingRunnables.size(); ++index) {
                    ((Runnable)this.pendingRunnables.elementAt(index)).run();
                }

                this.pendingRunnables.removeAllElements();
                this.pendingRunnables = null;
            }

        }
    }

    /**
     * Draws a top line and the filled background, then each slot's label centered in its slot.
     * With itemHeight 34, the 26 px divider before slot 2 starts 4 px below the top, and a 50 px
     * label in an 80 px slot starts 15 px into the slot.
     */
    public final void paint(Graphics2 g) {
        Bounds bounds = this.getBounds();
        g.setColor(2040361);
        g.drawLine(bounds.getX(), bounds.getY(), bounds.getX() + bounds.getSize().getWidth(), bounds.getY());
        g.setColor(3686994);
        g.fillArc(bounds.getX(), bounds.getY() + 1, bounds.getSize().getWidth(), bounds.getSize().getHeight());
        int offset = 0;

        for(int index = 0; index < 3; ++index) {
            if(!this.isItemHidden(index)) {
                int x;
                int y;
                if(index == 2 && !this.menuOpen) {
                    x = bounds.getX() + offset;
                    y = bounds.getY() + (itemHeight - 26) / 2;
                    g.setColor(2896966);
                    g.drawLine(x, y, x, y + 26);
                }

                // Invalid slots still take up space, except on keyboard type 3, which matches the
                // hit test in onPointerReleased so taps line up with the labels.
                if(!this.isItemValid(index)) {
                    if(DisplayManager.getInstance().getKeyboardType() != 3) {
                        offset += this.itemWidth;
                    }
                } else {
                    y = (itemHeight - this.items[index].style.length()) / 2 + bounds.getY();
                    int textWidth = this.items[index].style.write(this.items[index].text);
                    x = (this.itemWidth - textWidth) / 2 + offset + bounds.getX();
                    g.setColor(-1);
                    g.setFont(this.items[index].style);
                    g.drawString(this.items[index].text, x, y);
                    offset += this.itemWidth;
                }
            }
        }

    }

    /**
     * Gives MenuBarListener access to the private owner field.
     */
    static Actionable getOwner(MenuBar menuBar) {
        return menuBar.listener;
    }
}
