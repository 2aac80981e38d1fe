/*
 * A bottom input bar with a button on the west side, a multiline text field in the center, and a
 * background it paints itself. Sending goes through handle, which forwards a payload to the send
 * callback. The codes it handles are 0 from the field's submit command, 1 from the action command
 * added without touch, and 2 from the title command installed on pointer release. The button
 * reports through onValueChanged, which passes a null payload to the cancel callback. On touch
 * screens, the busy state of the owner's command bar follows whether there is text to send.
 */
package unnamed;

public final class SearchBar extends Container implements ComponentPainter, EventListener, IntEventListener, ContextHandler {
    private BaseScreen screen;
    public BaseTextField textField;
    private ImageButton sendButton;
    private ErrorContext sendListener;
    private ErrorContext cancelListener;

    public SearchBar(BaseScreen owner, ErrorContext sendCallback, ErrorContext cancelCallback) {
        setLayout(new BorderLayout());

        this.screen = owner;

        sendListener = sendCallback;
        cancelListener = cancelCallback;
        // Registers the bar as its own background painter, so paint draws its backdrop.
        LayoutUtil.setBackground(this, this);
        LayoutUtil.setInsets(this, 7, 7, 5, 5);
        textField = new BaseTextField("", 0, 230, this);
        textField.setSubmitCommand(new ErrorContext(0, this));

        String placeholder = StringUtils.getString(14);
        textField.setLabelText(placeholder);
        textField.setMultiline(true);
        textField.onFocusLost();
        // The + runs before the shift, so the sum of font height and preferred width is multiplied
        // by 4, then the top and bottom insets and 1 are added. Height 14 and width 100 give 456,
        // and insets of 2 and 2 make 461.
        textField.setMaxLength((textField.getLayout().getFont().getHeight() + textField.getPreferredWidth() << 2) + textField.getLayout().getInset(0) + textField.getLayout().getInset(2) + 1);
        textField.setFixedWidth(31);
        textField.onFocusGained();

        // Without touch, the field gets an action command labeled with the same placeholder text,
        // which sends the contents through code 1.
        if (!AppConfig.touchScreen) {
            textField.setActionCommand(placeholder, new ErrorContext(1, this));
        }

        LayoutUtil.setEffect(textField, Styles.inputField);
        LayoutUtil.setBounds(textField, 0, 0, 5, 0);

        sendButton = new ImageButton("", new ThreeSliceBackground("/img/bt_input_normal.png", "/img/bt_input_select.png",
                "/img/bt_input_pressed.png", "", 14, 14, 29));
        sendButton.setListener(this);
        sendButton.setMinWidth(29);
        sendButton.setMinHeight(29);

        LayoutUtil.setBounds(sendButton, 0, 0, 0, 0);
        owner.moveToFront(sendButton);
        owner.moveToFront(owner.getCommandBar());
        addToRegion("West", sendButton);
        addToRegion("Center", textField);

        if (AppConfig.touchScreen) {
            owner.beginClose();
        }

        resetState();
    }

    public final void paint(Component component, Graphics2 g, Bounds layout) {
        g.setColor(7040626);
        // A one-pixel line across the top, then a two-color fill over the rest of the height.
        g.fillArc(layout.getX(), layout.getY(), layout.getSize().getWidth(), 1);
        g.drawPixels(16777215, 14935270, layout.getX(), layout.getY() + 1, layout.getSize().getWidth(), layout.getSize().getHeight() - 1, false);
    }

    /**
     * Moving focus in any direction from the given component leads into the text field, and moving
     * up or down from the field or the button leads back to it.
     */
    public final void linkNeighbors(Widget component) {
        component.setUpNeighbor(textField);
        component.setDownNeighbor(textField);
        component.setLeftNeighbor(textField);
        component.setRightNeighbor(textField);

        sendButton.setUpNeighbor(component);
        sendButton.setDownNeighbor(component);
        textField.setUpNeighbor(component);
        textField.setDownNeighbor(component);
    }

    public final void setText(String text) {
        // Null becomes empty text, so the field is never given null.
        if (text == null) {
            text = "";
        }
        textField.setText(text);
    }

    public final void setFieldEnabled(boolean enabled) {
        textField.setEnabledFlag(enabled);
    }

    public final boolean isFocused() {
        return textField.isFocused();
    }

    /**
     * Clears the text and sets a styled hint; the command bar's busy flag is reset only when
     * AppConfig.runtimeFlag is set.
     */
    public final void resetState() {
        int state = 1;
        SearchBar bar = this;

        textField.setWrapEnabled(true);
        bar.sendButton.setFocusState(true);

        if (AppConfig.runtimeFlag) {
            screen.getCommandBar().setBusy(false);
        }

        textField.setText("");
        textField.setHintLabelStyled(StringUtils.getString(173), new TextStyle(false, 0, 11053224));
    }

    public final void onBlur() {
        if (AppConfig.touchScreen) {
            screen.getCommandBar().setBusy(false);
        }
        // Disables the bar, the button and the field; onShow re-enables each.
        setEnabled(false);
        sendButton.setEnabled(false);
        textField.setEnabled(false);
    }

    public final void onShow() {
        if (AppConfig.touchScreen) {
            String text = textField.getText();
            // On touch screens, text left in the field puts the command bar back into the busy
            // state and restores the field label.
            if (!CommonUtils.isEmpty(text)) {
                screen.getCommandBar().setBusy(true);
                String label = StringUtils.getString(14);
                textField.setLabelText(label);
            }
        }
        setEnabled(true);
        sendButton.setEnabled(true);
        textField.setEnabled(true);
    }

    public final void onPointerReleased(int x, int y) {
        // Every release keeps the ping sender alive, even when nothing is sent.
        WarmupPingSender.getInstance().keepAlive();
        String text = textField.getText();

        if (AppConfig.touchScreen) {
            screen.beginClose();
            String trimmed = text.trim();
            // Text that is only whitespace clears busy and returns before any send command is
            // installed.
            if (trimmed.length() == 0) {
                screen.getCommandBar().setBusy(false);
                return;
            }

            String label = StringUtils.getString(14);
            screen.getCommandBar().setBusy(true);
            // The title command fires with code 2, which handle turns into a send of the current
            // text.
            ErrorContext callback = new ErrorContext(2, this);
            screen.getCommandBar().setTitleCommand(label, callback);
            textField.setLabelText(label);
        }
    }

    public final void handle(ErrorContext event) {
        // Each code forwards to the send callback only when one is set. Code 0 passes the event's
        // own payload, codes 1 and 2 pass the current text and then clear the field, and any other
        // code does nothing.
        switch(event.getCode()) {
            case 0:
                if (sendListener != null) {
                    sendListener.setPayload(event.getPayload());
                }
                break;
            case 1:
                if (sendListener != null) {
                    sendListener.setPayload(textField.getText());
                    textField.setText("");
                }
                break;
            case 2:
                if (sendListener != null) {
                    sendListener.setPayload(textField.getText());
                    textField.setText("");
                }
                break;
            default:
                break;
        }
    }

    public final void onValueChanged(ValueHolder callback) {
        // Only value changes from the west button reach the cancel callback, with a null payload.
        if (callback.getValue() == sendButton && cancelListener != null) {
            cancelListener.setPayload((Object)null);
        }
    }
}
