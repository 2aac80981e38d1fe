/*
 * A 42-pixel bar with a square input button and a wide voice button side by side. It paints the
 * same top line and fill as TextInputPanel. setVoiceMode switches the voice button's text and
 * action label between two string pairs and, on non-touch devices, hands the form's soft-key bar
 * to the voice button. hitTest updates the voice button's focus and text depending on whether a
 * point falls inside it. The input button fires listener with null, and the two buttons are each
 * other's left and right neighbours, so horizontal navigation wraps between them.
 */
package unnamed;

public final class VoiceInputRow extends Container implements ComponentPainter, EventListener {

    private final Form owner;

    private ImageButton voiceButton;

    public final void onEnter() {
        super.onEnter();
        // The input button is queued for refresh before the row becomes the current item, the
        // reverse of TextInputPanel's order.
        this.owner.addPendingRefresh(this.inputButton);
        DisplayManager displayManager;
        if ((displayManager = this.getDisplayManager()) != null) {
            displayManager.getCurrentForm().setCurrentItem(this);
        }

    }

    public final void onExit() {
        super.onExit();
        this.owner.removePendingRefresh(this.inputButton);
    }

    public final void paint(Component component, Graphics2 canvas, Bounds viewport) {
        canvas.setColor(7040626);
        canvas.fillArc(viewport.getX(), viewport.getY(), viewport.getSize().getWidth(), 1);
        canvas.drawPixels(16777215, 14935270, viewport.getX(), viewport.getY() + 1, viewport.getSize().getWidth(),
                viewport.getSize().getHeight() - 1, false);
    }

    public final boolean isSelectable() {
        // Selectability follows the voice button's selection, not the row's own.
        return this.voiceButton.isSelected();
    }

    public final void findScrollParent() {
        // Scroll-parent lookup and row focus both put focus on the voice button, so the input
        // button never takes focus by this path.
        this.voiceButton.requestFocus();
    }

    public final void setFocused(boolean focused) {
        super.setFocused(focused);
        if (focused) {
            this.voiceButton.requestFocus();
        }

    }

    public final void layoutDefault(Component target, boolean self) {
        // With self set, the row and both buttons point up to target. Otherwise target points up
        // and right to the voice button.
        if (self) {
            this.setUpNeighbor(target);
            this.inputButton.setUpNeighbor(target);
            this.voiceButton.setUpNeighbor(target);
        } else {
            target.setUpNeighbor(this.voiceButton);
            target.setRightNeighbor(this.voiceButton);
            this.inputButton.setUpNeighbor(target);
            this.voiceButton.setUpNeighbor(target);
        }
    }

    public final void layoutLeft(Component target) {
        this.layoutDefault(target, false);
    }

    public final void layoutRightState(Component target, boolean self) {
        // This mirrors layoutDefault using down and left neighbours.
        if (self) {
            this.setDownNeighbor(target);
            this.inputButton.setDownNeighbor(target);
            this.voiceButton.setDownNeighbor(target);
        } else {
            target.setDownNeighbor(this.voiceButton);
            target.setLeftNeighbor(this.voiceButton);
            this.inputButton.setDownNeighbor(target);
            this.voiceButton.setDownNeighbor(target);
        }
    }

    public final void layoutRight(Component target) {
        this.layoutRightState(target, false);
    }

    public final void setVoiceMode(boolean enabled) {
        // Voice on shows text 259 and action 278. Voice off shows text 258 and action 266. hitTest
        // reads the flag later.
        this.voiceEnabled = enabled;
        if (enabled) {
            this.voiceButton.setText(LocalizedStrings.getString(259));
            this.voiceButton.setActionLabel(LocalizedStrings.getString(278));
        } else {
            this.voiceButton.setText(LocalizedStrings.getString(258));
            this.voiceButton.setActionLabel(LocalizedStrings.getString(266));
        }

        DisplayManager displayManager;
        MenuBar softKeyBar;
        // The soft-key bar is taken over only on non-touch devices and only when a display
        // manager, a current form and a bar all exist.
        if (!AppConfig.touchScreen && (displayManager = this.voiceButton.getDisplayManager()) != null &&
                displayManager.getCurrentForm() != null && (softKeyBar = displayManager.getCurrentForm().getSoftKeyBar()) != null) {
            softKeyBar.setOwner((Actionable) this.voiceButton);
        }

    }

    public final boolean hitTest(int x, int y) {
        int buttonX = this.voiceButton.getScreenX();
        int buttonY = this.voiceButton.getScreenY();
        // Both edges are inclusive. A button at x 38 and 197 wide accepts any x from 38 to 235.
        if (x >= buttonX && x <= buttonX + this.voiceButton.getWidth() && y >=
                buttonY && y <= buttonY + this.voiceButton.getHeight()) {
            this.voiceButton.setFocused(true);
            // Inside the button, the text goes back to the current mode's label.
            if (this.voiceEnabled) {
                this.voiceButton.setText(LocalizedStrings.getString(259));
            } else {
                this.voiceButton.setText(LocalizedStrings.getString(258));
            }

            return true;
        } else {
            this.voiceButton.setFocused(false);
            // Outside the button, the text changes to 260 only in voice mode. Otherwise the text
            // stays as it was.
            if (this.voiceEnabled) {
                this.voiceButton.setText(LocalizedStrings.getString(260));
            }

            return false;
        }
    }

    public final void onFocusGained() {
        // Focus gain and loss switch focusability for the row and both buttons together.
        this.setFocusable(true);
        this.voiceButton.setFocusable(true);
        this.inputButton.setFocusable(true);
    }

    public final void onFocusLost() {
        this.setFocusable(false);
        this.voiceButton.setFocusable(false);
        this.inputButton.setFocusable(false);
    }

    public final void handleEvent(ActionEvent event) {
        // Only the input button fires the listener, with null data.
        if (event.getSource() == this.inputButton && this.listener != null) {
            this.listener.setDataAndFire((Object) null);
        }

    }

    private ImageButton inputButton;
    private boolean voiceEnabled = false;
    private CallbackContext listener = null;

    public VoiceInputRow(Form owner, CallbackContext listener) {
        this.setLayout(new ScaleLayout());
        this.owner = owner;
        this.listener = listener;
        WidgetUtils.applyFont(this, this);
        this.inputButton = new ImageButton("", new ThreeSliceBackground("/img/bt_input_normal.png", "/img" +
                "/bt_input_select.png", "/img/bt_input_pressed.png", "", 14, 14, 29));
        this.inputButton.addListener((EventListener) this);
        this.inputButton.setX(4);
        this.inputButton.setY(7);
        this.inputButton.setWidth(29);
        this.inputButton.setHeight(29);
        WidgetUtils.clearMargins(this.inputButton, 0, 0, 0, 0);
        // Both styles use identical values, so the voice button's text looks the same whether
        // selected or not.
        TextStyle normalStyle = new TextStyle(true, 8, 16777215);
        TextStyle selectedStyle = new TextStyle(true, 8, 16777215);
        this.voiceButton = new ImageButton(LocalizedStrings
                .getString(258), new ThreeSliceBackground("/img" +
                "/voice_bt_nomal.png", "/img/voice_bt_select.png", "/img/voice_bt_select.png", "", 10, 10, 29));
        this.voiceButton.getUnselectedStyle().setForegroundColor(16777215);
        WidgetUtils.applyStyles(this.voiceButton, normalStyle, selectedStyle);
        WidgetUtils.clearMargins(this.voiceButton, 0, 0, 0, 0);
        // The voice button starts 5 pixels right of the input button: 4 + 29 + 5 = 38. Its width
        // is the screen width minus 29 minus 4 minus 10, which is 197 on a 240 screen.
        this.voiceButton.setX(this.inputButton.getX() + this.inputButton.getWidth() + 5);
        this.voiceButton.setWidth(DisplayInfo.screenWidth - this.inputButton.getWidth() - this.inputButton
                .getX() - 10);
        this.voiceButton.setHeight(29);
        // This centres the button in the 42-pixel bar: (42-29)/2 + 1 = 7 with integer division.
        this.voiceButton.setY((42 - this.voiceButton.getHeight()) / 2 + 1);
        this.addComponent(this.inputButton);
        this.addComponent(this.voiceButton);
        // Each button is both the left and the right neighbour of the other, so moving either way
        // alternates between them.
        this.inputButton.setRightNeighbor(this.voiceButton);
        this.inputButton.setLeftNeighbor(this.voiceButton);
        this.voiceButton.setRightNeighbor(this.inputButton);
        this.voiceButton.setLeftNeighbor(this.inputButton);
        this.owner.addPendingRefresh(owner.getSoftKeyBar());
        this.setPreferredHeight(42);
    }
}
