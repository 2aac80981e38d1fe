/*
 * A bottom input bar with a submit button on the West and a wrapping text field in the Center,
 * reporting through two caller-supplied CallbackContexts. Text is sent through command ids handled
 * in visit: 2100 from the field's submit command, 2101 from the action label on non-touch devices,
 * and 2102 from a soft-key item on touch devices. The submit button fires submitListener with
 * null. The field reports to handleIntEvent as its listener, and on touch devices this opens or
 * closes the soft-key menu depending on whether there is text. onEnter and onExit add the button
 * to and remove it from the owner's pending refresh list.
 */
package unnamed;

public final class TextInputPanel extends Container implements ComponentPainter, EventListener,
        IntEventListener, TaskVisitor {
    private Form owner;
    public BaseTextField textField;
    private Button submitButton;

    public final void setSecure(boolean secure) {
        this.textField.setPasswordMode(secure);
    }

    public final boolean isSelected() {
        return this.textField.isSelected();
    }

    public final void disableSubmit() {
        // On touch devices the soft-key menu is closed first. Then the panel, button and field all
        // become unfocusable.
        if (AppConfig.touchScreen) {
            this.owner.getSoftKeyBar().setMenuOpen(false);
        }

        this.setFocusable(false);
        this.submitButton.setFocusable(false);
        this.textField.setFocusable(false);
    }

    public final void findScrollParent() {
        if (AppConfig.touchScreen) {
            // The menu reopens only when the field holds text by CommonUtils.isEmpty.
            if (!CommonUtils.isEmpty(this.textField.getText())) {
                this.owner.getSoftKeyBar().setMenuOpen(true);
                String hint = LocalizedStrings.getString(14);
                this.textField.setHintLabel(hint);
            }
        }

        // Focus is restored whether or not the menu was reopened.
        this.submitButton.setFocusable(true);
        this.textField.setFocusable(true);
    }

    public final void handleIntEvent(int x, int y) {
        // Every field event first sends a keep-alive ping.
        WarmupPingSender.getInstance().keepAlive();
        if (AppConfig.touchScreen) {
            this.owner.getSoftKeyBar().clearFirst();
            String text;
            // trim() is used here, so text of only spaces closes the menu. The reopen check in
            // findScrollParent uses CommonUtils.isEmpty instead.
            if ((text = this.textField.getText()).trim().length() == 0) {
                this.owner.getSoftKeyBar().setMenuOpen(false);
            } else {
                String hint = LocalizedStrings.getString(14);
                this.owner.getSoftKeyBar().setMenuOpen(true);
                // A new 2102 context is built on each event and becomes the first soft-key item,
                // routing the send back into visit.
                CallbackContext sendMessage = new CallbackContext(2102, this);
                this.owner.getSoftKeyBar().setFirstItem(hint, sendMessage);
                this.textField.setHintLabel(hint);
            }
        }
    }

    public final void visit(CallbackContext message) {
        switch (message.getCommandId()) {
            case 2100:
                if (this.listener != null) {
                    // 2100 forwards the message's own data and leaves the field's text in place.
                    this.listener.setDataAndFire(message.getData());
                }
                break;
            case 2101:
                if (this.listener != null) {
                    this.listener.setDataAndFire(this.textField.getText());
                    // 2101 sends the field's text and clears the field, but only when a listener
                    // exists.
                    this.textField.setText("");
                }
                break;
            case 2102:
                if (this.listener != null) {
                    this.listener.setDataAndFire(this.textField.getText());
                    this.textField.setText("");
                    // After clearing, handleIntEvent runs again on the now-empty field, which
                    // closes the touch menu. Its arguments are not read.
                    this.handleIntEvent(-1, 2);
                }
        }

    }

    public final void handleEvent(ActionEvent event) {
        // Only the submit button triggers submitListener, and it does so only when that listener
        // exists.
        if (event.getSource() == this.submitButton && this.submitListener != null) {
            this.submitListener.setDataAndFire((Object) null);
        }

    }

    public final void setHint(String hint) {
        TextStyle style = new TextStyle(false, 0, 11053224);
        this.textField.setHintLabelStyled(hint, style);
    }

    public final void setText(String text) {
        // null is turned into an empty string, so the field never receives null.
        if (text == null) {
            text = "";
        }

        this.textField.setText(text);
    }

    public final void setEditable(boolean editable) {
        // The field and the button are enabled or disabled together.
        this.textField.setEditable(editable);
        this.textField.setActive(editable);
        this.submitButton.setEnabled(editable);
        this.submitButton.setActive(editable);
    }

    public final void onEnter() {
        super.onEnter();
        DisplayManager displayManager;
        // The panel becomes the current form's current item only when a display manager is
        // available.
        if ((displayManager = this.getDisplayManager()) != null) {
            displayManager.getCurrentForm().setCurrentItem(this);
        }

        this.owner.addPendingRefresh(this.submitButton);
    }

    public final void onExit() {
        super.onExit();
        this.owner.removePendingRefresh(this.submitButton);
    }

    public final void paint(Component component, Graphics2 canvas, Bounds viewport) {
        canvas.setColor(7040626);
        // A one-pixel line is drawn across the top of the viewport, and the remaining height minus
        // one is filled below it.
        canvas.fillArc(viewport.getX(), viewport.getY(), viewport.getSize().getWidth(), 1);
        canvas.drawPixels(16777215, 14935270, viewport.getX(), viewport.getY() + 1, viewport.getSize().getWidth(),
                viewport.getSize().getHeight() - 1, false);
    }

    public final void setFocused(boolean focused) {
        super.setFocused(focused);
        if (focused) {
            // Focus given to the panel is passed on to the text field.
            this.textField.requestFocus();
        }

    }

    public final void layoutDefault(Component target, boolean self) {
        // With self set, the panel and both children point up to target. Otherwise target points
        // up and right to the field, and the children still point up to target.
        if (self) {
            this.setUpNeighbor(target);
            this.submitButton.setUpNeighbor(target);
            this.textField.setUpNeighbor(target);
        } else {
            target.setUpNeighbor(this.textField);
            target.setRightNeighbor(this.textField);
            this.submitButton.setUpNeighbor(target);
            this.textField.setUpNeighbor(target);
        }

    }

    public final void layoutLeft(Component target) {
        this.layoutDefault(target, false);
    }

    public final void layoutRightState(Component target, boolean self) {
        // This mirrors layoutDefault using down and left neighbours.
        if (self) {
            this.setDownNeighbor(target);
            this.submitButton.setDownNeighbor(target);
            this.textField.setDownNeighbor(target);
        } else {
            target.setDownNeighbor(this.textField);
            target.setLeftNeighbor(this.textField);
            this.submitButton.setDownNeighbor(target);
            this.textField.setDownNeighbor(target);
        }

    }

    public final void layoutRight(Component target) {
        this.layoutRightState(target, false);
    }

    private CallbackContext listener;
    private CallbackContext submitListener;

    public TextInputPanel(Form owner, CallbackContext listener, CallbackContext submitListener) {
        this.setLayout(new BorderLayout());
        this.owner = owner;
        this.listener = listener;
        this.submitListener = submitListener;
        WidgetUtils.applyFont(this, this);
        WidgetUtils.setBounds(this, 1, 0, 4, 5);
        this.textField = new BaseTextField("", 0, 230, this);
        this.textField.setPainterSkin(UiImages.getInputBackground());
        this.textField.setSubmitCommand(new CallbackContext(2100, this));
        String hint = LocalizedStrings.getString(14);
        this.textField.setHintLabel(hint);
        this.textField.setWrap(true);
        this.textField.repaint();
        // The shift binds after the addition, so this is (inset + preferred height) * 4. For
        // example, (2+20)<<2 = 88, and adding margins of 1 and 1 plus 1 gives 91 as the maximum
        // length.
        int fieldHeight = this.textField.getInsetY() + this.textField.getPreferredHeight() << 2;
        fieldHeight += this.textField.getStyle().getMarginAt(0) + this.textField.getStyle().getMarginAt(2) + 1;
        this.textField.setMaxLength(fieldHeight);
        this.textField.setFixedWidth(31);
        this.textField.getScrollOffset();
        if (!AppConfig.touchScreen) {
            // Without a touch screen, sending goes through the field's action label (2101). Touch
            // devices use the soft key item (2102) set in handleIntEvent.
            this.textField.setActionCommand(hint, new CallbackContext(2101, this));
        }

        WidgetUtils.applyStyle(this.textField, ColorStyles.colorBlackSmall);
        WidgetUtils.setPadding(this.textField, 5, 5, 0, 0);
        this.submitButton = new Button("/img/bt_input_normal.png", "/img/bt_input_select" +
                ".png", "/img/bt_input_pressed.png", "", 29, 29);
        this.submitButton.addListener((EventListener) this);
        this.submitButton.setX(1);
        this.submitButton.setY(7);
        this.submitButton.setPreferredWidth(29);
        this.submitButton.setPreferredHeight(29);
        WidgetUtils.setPadding(this.submitButton, 0, 0, 0, 4);
        // The owner's soft-key bar is queued for refresh once the bar is built.
        this.owner.addPendingRefresh(this.owner.getSoftKeyBar());
        this.addConstrained("West", (Component) this.submitButton);
        this.addConstrained("Center", (Component) this.textField);
        // On touch devices any first soft-key item is cleared until handleIntEvent sets one.
        if (AppConfig.touchScreen) {
            this.owner.getSoftKeyBar().clearFirst();
        }

        this.setEditable(true);
        if (AppConfig.isSymbian) {
            this.owner.getSoftKeyBar().setMenuOpen(false);
        }

        this.textField.setText("");
        // This replaces the hint 14 set above with string 167 in the hint style. On touch devices
        // handleIntEvent may restore hint 14 later.
        this.textField.setHintLabelStyled(LocalizedStrings.getString(167), new TextStyle(false, 0, 11053224));
    }
}
