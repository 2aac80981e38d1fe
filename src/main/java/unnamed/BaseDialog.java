/*
 * A message dialog with up to two buttons (confirm and cancel), plus static helpers that build it,
 * show it and return the answer. Every helper ends in showDialogFull, which runs a
 * DialogCreateTask through EventDispatcher.runGuardedDeferred and reads the Boolean the task puts
 * in an ObjectHolder. The constructor creates the message label and buttons, and layoutContent
 * positions them and sizes the dialog. The dialog paints its own filled, outlined background and a
 * divider between two buttons. setModal shows the screen and, in modal mode, runs a ModalWaitTask
 * that polls until the dialog is hidden, so confirmed then holds the answer.
 */
package unnamed;

import java.util.Vector;

public final class BaseDialog extends MenuBarDialog implements ComponentPainter {

    public static boolean showAlert(String message) {
        // Uses lineLabel as the title with OK and Cancel captions; returns true only if the
        // confirm button closed the dialog.
        return showConfirm(AppConfig.lineLabel, message);
    }

    public static boolean showAlert(String message, boolean flagged) {
        String title = AppConfig.lineLabel;
        boolean flag = true;
        String text = message;
        String titleCopy = title;
        // Unlike the one-argument form, passes true as the last flag, which gives the confirm
        // button the initial focus.
        return showDialog(title, text, AppConfig.okLabel, AppConfig.cancelLabel, flag);
    }

    public static boolean showConfirm(String title, String message) {
        return showDialog(title, message, AppConfig.okLabel, AppConfig.cancelLabel, false);
    }

    public static boolean showChoice(String message, String confirmText, String cancelText) {
        return showDialog(AppConfig.lineLabel, message, confirmText, cancelText, false);
    }

    public static boolean showChoiceWithTitle(String title, String message, String confirmText, String cancelText) {
        return showDialog(title, message, confirmText, cancelText, false);
    }

    private static boolean showDialog(String title, String message, String confirmText, String cancelText, boolean modal) {
        // Always modal and framed; the last argument is forwarded in the focusConfirm position, so
        // it decides whether confirm gets focus, not whether the call blocks.
        return showDialogFull(title, message, 4, confirmText, cancelText, true, true, modal);
    }

    public static boolean showNotice(String message) {
        return showPrompt(message, AppConfig.okLabel, true);
    }

    public static boolean showNoticeFlag(String message, boolean unused) {
        return showPrompt(message, AppConfig.okLabel, false);
    }

    public static boolean showPrompt(String message, String confirmText, boolean framed) {
        // A single-button modal dialog; framed false builds the base dialog with style 0 instead
        // of 6.
        return showDialogFull(AppConfig.lineLabel, message, 4, confirmText, null, true, framed, false);
    }

    public static boolean showInfo(String message) {
        String okText = AppConfig.okLabel;
        // Non-modal, so setModal returns as soon as the dialog is shown and the result is the
        // initial false.
        return showDialogFull(AppConfig.lineLabel, message, 4, okText, null, false, true, false);
    }

    public static boolean showSimple(String message) {
        // Like showInfo but with type 1 instead of 4; it also returns false at once.
        return showDialogFull(AppConfig.lineLabel, message, 1, AppConfig.okLabel, null, false, true, false);
    }

    public static void showPopup(int posX, String text, int posY) {
        BaseDialog popup;
        (popup = new BaseDialog(text, 3, "", "", true)).messageLabel.getPadding().setBorderStyle(4);
        popup.setAutoDismiss(true);
        EventDispatcher.runGuardedDeferred("BaseDialog::showPopup", new PopupHideTask(popup), true);
        EventDispatcher.scheduleDelayed("BaseDialog::showPopup", new PopupShowTask(popup), 1000L);
    }

    private static boolean showDialogFull(String title, String message, int type, String confirmText, String cancelText, boolean modal, boolean framed, boolean focusConfirm) {
        ObjectHolder holder = new ObjectHolder();
        EventDispatcher.runGuardedDeferred("BaseDialog::dialogShow", new DialogCreateTask(title, message, type, confirmText, cancelText, framed, focusConfirm, modal, holder), true);
        // The unboxing expects the task to have set holder.value by the time runGuardedDeferred
        // returns; an unset value would throw.
        return (Boolean) holder.value;
    }

    /**
     * Used for both the horizontal divider above the buttons and the vertical line between two
     * buttons.
     */
    private int dividerColor = 0x999999;

    /** Dialog type. */
    private int type;
    /** Whether the confirm button closed the dialog. */
    boolean confirmed = false;
    /** Whether showing blocks until the dialog is closed. */
    private boolean modal = false;
    /** Text for various buttons. */
    private String confirmText;
    private String cancelText;
    // top of the button row
    private int separatorY;
    /**
     * Number of buttons actually created (0 to 2); paint draws the vertical divider only when it
     * is 2.
     */
    private int buttonCount = 0;
    /** Widgets. */
    private MultilineLabel messageLabel;
    private DialogButton confirmButton;
    private DialogButton cancelButton;

    /**
     * Construct a new dialog.
     * @param text dialog message
     * @param type type of dialog
     * @param confirmText caption for the confirm button
     * @param cancelText caption for the cancel button
     * @param hasTitle frame style flag passed to the base dialog
     */
    public BaseDialog(String text, int type, String confirmText, String cancelText, boolean hasTitle) {
        // Style 6 for a framed dialog, 0 otherwise.
        super(hasTitle ? 6 : 0, false);
        // set properties
        this.type = type;
        this.confirmText = confirmText;
        this.cancelText = cancelText;

        BaseDialog dialog = this;
        int typeCopy = this.type;

        dialog.messageLabel = new MultilineLabel();
        dialog.messageLabel.getPadding().setBackgroundColor(0x111111);

        Vector vector = new Vector();
        // A null or empty caption creates no button, so the list holds 0, 1 or 2 buttons, confirm
        // before cancel.
        if (dialog.confirmText != null && dialog.confirmText.length() > 0) {
            dialog.confirmButton = new OkButton(dialog, dialog.confirmText);
            LayoutUtil.setEffects(dialog.confirmButton, Styles.dimMutedStyle, Styles.whiteStyle);
            vector.addElement(dialog.confirmButton);
        }
        if (dialog.cancelText != null && dialog.cancelText.length() > 0) {
            dialog.cancelButton = new CancelButton(dialog, dialog.cancelText);
            LayoutUtil.setEffects(dialog.cancelButton, Styles.dimMutedStyle, Styles.whiteStyle);
            vector.addElement(dialog.cancelButton);
        }
        Vector vector1 = vector;

        this.buttonCount = vector1.size();

        messageLabel.setText(text);

        // calculate layout and create screen items
        layoutContent(vector1);

        // Registers this dialog as its own center painter, so paint(Component, Graphics2, Bounds)
        // draws the background.
        this.setCenterBorder(this);
    }

    public final void paint(Component widget, Graphics2 graphics, Bounds bounds) {
        graphics.setColor(0xF4F4F4);
        // Fills one pixel in from each side, then outlines with arcs two pixels larger than the
        // fill's.
        graphics.fillRegion(bounds.getX() + 1, bounds.getY(), bounds.getSize().getWidth() - 2, bounds.getSize().getHeight(), LayoutUtil.lineSpacing, LayoutUtil.lineSpacing);
        graphics.setColor(0x464646);
        graphics.drawRegion(bounds.getX(), bounds.getY(), bounds.getSize().getWidth() - 1, bounds.getSize().getHeight() - 1, LayoutUtil.lineSpacing + 2, LayoutUtil.lineSpacing + 2);

        if (buttonCount == 2) {
            graphics.setColor(dividerColor);
            int centerX = bounds.getX() + bounds.getSize().getWidth() / 2;
            // The vertical line starts at separatorY and runs 38 pixels down the middle of the
            // 40-pixel button row.
            graphics.drawLine(centerX, bounds.getY() + separatorY, centerX, bounds.getY() + separatorY + 40 - 2);
        }
    }

    public final String describe() {
        return new StringBuffer("BaseDialog : ").append(messageLabel != null ? messageLabel.getText() : "null").toString();
    }

    /**
     * Fixed when the class loads: 28 pixels narrower than the screen on touch devices, 40
     * otherwise; e.g. a 240-wide screen gives 212 or 200.
     */
    private static final int dialogWidth = AppConfig.touchScreen ? AppConfig.screenWidth - 28 : AppConfig.screenWidth - 40;

    /*
     * Places the message label, the divider and the buttons, then sizes the dialog.
     */
    private void layoutContent(Vector vector) {
        setLayout(new Layout());

        // 40 pixels for the button row, or a 15-pixel bottom margin when there are no buttons.
        int buttonAreaHeight = vector.size() > 0 ? 40 : 15; // 按钮高度
        // Height left for the message after the menu bar, 15 top and 5 bottom margin and the
        // button area; e.g. screen 320, bar 30 and buttons give 230.
        int maxTextHeight = AppConfig.screenHeight - MenuBar.barHeight - 15 - 5 - buttonAreaHeight;
        this.messageLabel.setX(10);
        this.messageLabel.setWidth(dialogWidth - 20);

        Styles.applyStyle(this.messageLabel.getPadding(), Styles.warnStyle);
        int preferredHeight = this.messageLabel.computeSize(false).getHeight();

        int messageY, messageHeight;
        // If the warn-styled text fits, it keeps its preferred height below a 15-pixel margin.
        // Otherwise it switches to caption style with a 5-pixel margin, gaining 10 pixels of
        // limit, and its height is capped at that limit.
        if (maxTextHeight > preferredHeight) {
            messageY = 15; // 上边距
            messageHeight = preferredHeight;
            Styles.applyStyle(this.messageLabel.getPadding(), Styles.warnStyle);
        } else {
            messageY = 5;
            maxTextHeight = AppConfig.screenHeight - MenuBar.barHeight - 5 - 5 - buttonAreaHeight;
            Styles.applyStyle(this.messageLabel.getPadding(), Styles.captionStyle);
            messageHeight = this.messageLabel.measure(false, true).getHeight();
            if (messageHeight > maxTextHeight) {
                messageHeight = maxTextHeight;
            }
        }
        this.messageLabel.setY(messageY);
        this.messageLabel.setHeight(messageHeight);
        this.addScreenItem(this.messageLabel);

        int buttonX = 0;
        // The button row starts 6 pixels below the message: 5 of spacing plus 1 for the divider
        // line.
        this.separatorY = this.messageLabel.getY() + this.messageLabel.getHeight() + 5 + 1;

        Object spare = null;
        Object spare1 = null;

        if (vector.size() > 0) {
            this.addScreenItem(new Divider(this.dividerColor, 1, this.messageLabel.getY() + messageHeight + 5, dialogWidth - 2));

            // Buttons split the width evenly, each placed 1 pixel after the previous one ends;
            // e.g. width 200 with two buttons gives width 100 at x 0 and x 101.
            int partWidth = dialogWidth / vector.size();
            for (int index = 0; index < vector.size(); index++) {
                DialogButton button = (DialogButton) vector.elementAt(index);
                // Neighbours wrap around, so left from the first reaches the last and right from
                // the last reaches the first; with one button both are itself.
                DialogButton prev = (DialogButton) vector.elementAt(index - 1 >= 0 ? index - 1 : vector.size() - 1);
                DialogButton next = (DialogButton) vector.elementAt(index + 1 < vector.size() ? index + 1 : 0);
                button.setIndex(index);
                button.setX(buttonX);
                button.setY(this.separatorY);
                button.setWidth(partWidth);
                buttonX += partWidth + 1;
                this.addScreenItem(button);
                if (vector.size() == 1) {
                    button.markSingle();
                }
                // The last button gets initial focus, which is cancel when both exist;
                // DialogCreateTask can move focus to confirm afterwards.
                if (index == vector.size() - 1) {
                    button.requestFocus();
                }
                // Up and down keep focus on the same button.
                button.setUpNeighbor(button);
                button.setDownNeighbor(button);
                button.setFocusLeft(prev != null ? prev : button);
                button.setFocusRight(next != null ? next : button);
            }
        }

        // Total height is the top of the button row plus the button area.
        this.layoutCentered(dialogWidth, this.separatorY + buttonAreaHeight);
    }

    public final void onFirstShow(boolean first) {
    }

    public final void onShowScreen() {
        // Routes through setModal(false), so showing this way never waits for the dialog to close.
        this.setModal(false);
    }

    /**
     * Force display of this dialog and wait until it's closed.
     */
    public final void setModal(boolean modal) {
        this.modal = modal;
        // Shows the screen first. In modal mode the caller then blocks in ModalWaitTask, with the
        // busy indicator on, until the dialog is hidden; any throwable is printed and the call
        // returns.
        super.onShowScreen();
        if (modal) {
            AppController.getInstance().showBusy();
            try {
                AppController.getInstance().runTask(new ModalWaitTask(this));
                AppController.getInstance().setBusy(false);
                return;
            } catch (Throwable error) {
                Throwable caught = error;
                error.printStackTrace();
                return;
            }
        }
    }

    final void resetState() {
        super.resetState();
        if (this.modal) {
            BaseDialog dialog = this;
            BaseDialog dialog1 = this;
        }
    }

    static DialogButton getConfirmButton(BaseDialog dialog) {
        // Package accessor for DialogCreateTask; null when no confirm caption was given.
        return dialog.confirmButton;
    }
}
