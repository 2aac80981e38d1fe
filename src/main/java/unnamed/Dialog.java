/*
 * Dialog with a multiline heading and up to two buttons, plus static helpers that build and show
 * one. Each helper wraps its texts and flags in a ToggleListener and dispatches it in a
 * CallbackContext with id 12001 and the shared DialogListener. It then returns the Boolean found
 * in an ArraySorter's value. The constructor creates an OK button for a non-empty title and a
 * cancel button for non-empty text, then layoutContents places the heading in a content container
 * with the buttons in a row below it.
 */
package unnamed;

import java.util.Vector;

public final class Dialog
extends DialogPane implements ComponentPainter {
    private static final int DIALOG_WIDTH;
    /**
     * Colour of the divider between two buttons and of the FocusBorder above the button row.
     */
    private int borderColor = 10066329;
    boolean shown = false;
    /**
     * Last value passed to setActive.
     */
    private boolean active = false;
    private int type;
    private String title;
    private String text;
    /**
     * Top of the button row, set by layoutContents; paint starts the button divider here.
     */
    private int textY;
    /**
     * Number of buttons created, 0 to 2; paint draws the centre divider only for exactly 2.
     */
    private int buttonCount = 0;
    private MultilineLabel titleLabel;
    private Container contentContainer;
    private ToggleItem okButton;
    private ToggleItem cancelButton;
    /**
     * Shared DialogListener: id 12001 shows a dialog through setActive(false), id 12000 hides it.
     */
    private static TaskVisitor LISTENER;

    public static boolean showMessage(String string) {
        return Dialog.showConfirm(AppConfig.lineLabel, string);
    }

    public static boolean showDefault(String string, boolean bl) {
        return Dialog.showDialogWithFlag(AppConfig.lineLabel, string, AppConfig.okLabel, AppConfig.cancelLabel, true);
    }

    public static boolean showConfirm(String string, String string2) {
        return Dialog.showDialogWithFlag(string, string2, AppConfig.okLabel, AppConfig.cancelLabel, false);
    }

    public static boolean showChoice(String string, String string2, String string3) {
        return Dialog.showDialogWithFlag(AppConfig.lineLabel, string, string2, string3, false);
    }

    public static boolean showDialog(String string, String string2, String string3, String string4) {
        return Dialog.showDialogWithFlag(string, string2, string3, string4, false);
    }

    /**
     * Every two-button helper ends here with type 4 and the sixth and seventh flags true; bl
     * becomes the eighth.
     */
    private static boolean showDialogWithFlag(String string, String string2, String string3, String string4, boolean bl) {
        return Dialog.showDialogImpl(string, string2, 4, string3, string4, true, true, bl);
    }

    public static boolean showInfo(String string) {
        String string2 = AppConfig.okLabel;
        return Dialog.showWithTitle(string, string2, true);
    }

    public static boolean showError(String string, boolean bl) {
        return Dialog.showWithTitle(string, AppConfig.okLabel, false);
    }

    /**
     * Single-button helpers pass null as the second label; showInfo and showError differ only in
     * bl.
     */
    public static boolean showWithTitle(String string, String string2, boolean bl) {
        return Dialog.showDialogImpl(AppConfig.lineLabel, string, 4, string2, null, true, bl, false);
    }

    public static boolean showWithoutCancel(String string) {
        String string2 = AppConfig.okLabel;
        return Dialog.showDialogImpl(AppConfig.lineLabel, string, 4, string2, null, false, true, false);
    }

    public static boolean showNotice(String string) {
        return Dialog.showDialogImpl(AppConfig.lineLabel, string, 1, AppConfig.okLabel, null, false, true, false);
    }

    /**
     * Builds a dialog with empty button labels, so no buttons are created. It dispatches id 12001
     * to show it, then schedules id 12000 to hide it after a delay of 1000.
     */
    public static void showPopup(int n, String string, int n2) {
        Dialog dialog;
        dialog = new Dialog(string, 3, "", "", true);
        dialog.titleLabel.getStyle().setLineSpacing(4);
        dialog.setLocked(true);

        CallbackContext ctx;
        ctx = new CallbackContext(12001, LISTENER);
        ctx.setParam1(dialog);
        MessageSender.dispatchContext("BaseDialog::showPopup", ctx, true);

        CallbackContext ctx2;
        ctx2 = new CallbackContext(12000, LISTENER);
        ctx2.setParam1(dialog);
        MessageSender.scheduleContext("BaseDialog::showPopup", ctx2 , 1000L, false);
    }

    /**
     * The argument order changes here: bl, the sixth parameter, reaches ToggleListener after bl2
     * and bl3. The result is whatever obj.value holds once dispatchContext returns.
     */
    private static boolean showDialogImpl(String string, String string2, int n, String string3, String string4, boolean bl, boolean bl2, boolean bl3) {
        ArraySorter obj;
        CallbackContext ctx1;

        obj = new ArraySorter();
        ctx1 = new CallbackContext(12001, LISTENER);
        ctx1.setListener(new ToggleListener(string, string2, n, string3, string4, bl2, bl3, bl, obj));
        MessageSender.dispatchContext("BaseDialog::dialogShow", ctx1, true);
        return (Boolean) obj.value;
    }

    /**
     * heading becomes the label text. title and text are the labels of the OK and cancel buttons;
     * each button is created only when its label is non-empty, OK first, so OK sits on the left.
     */
    public Dialog(String heading, int type, String title, String text, boolean z) {
        super(z ? 6 : 0, false);
        this.type = type;
        this.title = title;
        this.text = text;
        Dialog dialog = this;

        dialog.contentContainer = new Container(new BoxLayout(2));
        dialog.titleLabel = new MultilineLabel();
        dialog.titleLabel.getStyle().setForegroundColor(1118481);
        Vector vector = new Vector<ToggleItem>();
        if (dialog.title != null && dialog.title.length() > 0) {
            dialog.okButton = new EnableItem(dialog, dialog.title);
            WidgetUtils.applyStyles(dialog.okButton, ThemeColors.BLUE_STYLE, ThemeColors.HIGHLIGHT_STYLE);
            vector.addElement(dialog.okButton);
        }
        if (dialog.text != null && dialog.text.length() > 0) {
            dialog.cancelButton = new DisableItem(dialog, dialog.text);
            WidgetUtils.applyStyles(dialog.cancelButton, ThemeColors.BLUE_STYLE, ThemeColors.HIGHLIGHT_STYLE);
            vector.addElement(dialog.cancelButton);
        }
        Vector vector1;
        vector1 = vector;
        buttonCount = vector1.size();
        // The text is set before layoutContents, which measures the label's preferred height.
        titleLabel.setText(heading);
        this.layoutContents(vector1);
        this.setPainter(this);
    }

    /**
     * Fills the background inset by 1 pixel on each side and outlines the full bounds. With two
     * buttons it also draws a centre divider 38 pixels long from textY.
     */
    public final void paint(Component component, Graphics2 graphics2, Bounds bounds) {
        graphics2.setColor(16053492);
        graphics2.fillRegion(bounds.getX() + 1, bounds.getY(), bounds.getSize().getWidth() - 2, bounds.getSize().getHeight(), WidgetUtils.defaultSpacing, WidgetUtils.defaultSpacing);
        graphics2.setColor(4605510);
        graphics2.drawRegion(bounds.getX(), bounds.getY(), bounds.getSize().getWidth() - 1, bounds.getSize().getHeight() - 1, WidgetUtils.defaultSpacing + 2, WidgetUtils.defaultSpacing + 2);
        if (this.buttonCount == 2) {
            graphics2.setColor(this.borderColor);
            int n = bounds.getX() + bounds.getSize().getWidth() / 2;
            graphics2.drawLine(n, bounds.getY() + this.textY, n, bounds.getY() + this.textY + 40 - 2);
        }
    }

    public final String getName() {
        return new StringBuffer().append("Dialog : ").append(this.titleLabel != null ? this.titleLabel.getText() : "null").toString();
    }

    private void layoutContents(Vector vector) {
        int n;
        int n2;
        int n3;
        int n4;
        int n5;

        this.setLayout(new ScaleLayout());
        // n3 is the content top, 15 or 5 for a tall heading; n5 is the button row height, 40 with
        // buttons, otherwise 15 as a bottom margin.
        n3 = 15;
        n5 = vector.size() > 0 ? 40 : 15;
        // n4 is the height left for the heading. Example: screen 320, MAX_ITEMS 40 and buttons
        // give 320 - 40 - 15 - 5 - 40 = 220.
        n4 = AppConfig.screenHeight - MenuBar.MAX_ITEMS - 15 - 5 - n5;
        this.titleLabel.setX(0);
        this.titleLabel.setWidth(DIALOG_WIDTH - 20);
        this.contentContainer.setX(0);
        this.contentContainer.setWidth(DIALOG_WIDTH);
        ThemeColors.applyStyleToText(this.titleLabel.getStyle(), ThemeColors.DISABLED_STYLE);
        int n6 = this.titleLabel.computePreferredSize(false).getHeight();
        // A heading that fits keeps its measured height. Otherwise the margins shrink to 5,
        // another TextStyle is applied, the height is capped at the recomputed room, and the
        // content container scrolls vertically.
        if (n4 > n6) {
            n2 = n6;
            ThemeColors.applyStyleToText(this.titleLabel.getStyle(), ThemeColors.DISABLED_STYLE);
        } else {
            n3 = 5;
            n4 = AppConfig.screenHeight - MenuBar.MAX_ITEMS - 5 - 5 - n5;
            ThemeColors.applyStyleToText(this.titleLabel.getStyle(), new TextStyle(false, 8, 4541780));
            n2 = this.titleLabel.preferredSize(false, true).getHeight();
            if (n2 > n4) {
                n2 = n4;
            }
            this.contentContainer.setScrollableY(true);
            this.contentContainer.setLayoutDirty(true);
        }
        this.contentContainer.setY(n3);
        this.contentContainer.setHeight(n2);
        ComponentPlacer componentPlacer = new ComponentPlacer(this.contentContainer);
        componentPlacer.placeAt(this.titleLabel, 5, 0, DIALOG_WIDTH - 20, -1);
        this.contentContainer.setValidated(true);
        this.getLayout().layoutContainer(this.getContentPane());
        this.addComponent((Component) this.contentContainer);
        n3 = 0;
        n4 = 0;
        // Buttons start one pixel below the FocusBorder, which sits 5 pixels under the content.
        this.textY = this.contentContainer.getY() + this.contentContainer.getHeight() + 5 + 1;
        if (vector.size() > 0) {
            this.addComponent((Component) new FocusBorder(this.borderColor, 1, this.contentContainer.getY() + n2 + 5, DIALOG_WIDTH - 2));
            // Each button gets an equal share of DIALOG_WIDTH, and the next one starts one pixel
            // past the previous end. Example: width 200 with two buttons gives 100 each, at x 0
            // and 101.
            n = DIALOG_WIDTH / vector.size();
            n4 = 0;
            while (n4 < vector.size()) {
                ToggleItem toggleItem = (ToggleItem) vector.elementAt(n4);
                // Left and right neighbours wrap around, so moving left from the first button
                // reaches the last; a single button is its own neighbour.
                ToggleItem toggleItem2 = (ToggleItem) vector.elementAt(n4 - 1 >= 0 ? n4 - 1 : vector.size() - 1);
                ToggleItem toggleItem3 = (ToggleItem) vector.elementAt(n4 + 1 < vector.size() ? n4 + 1 : 0);
                toggleItem.setLevel(n4);
                toggleItem.setX(n3);
                toggleItem.setY(this.textY);
                toggleItem.setWidth(n);
                toggleItem.setHeight(n5 - 2);
                n3 += n + 1;
                this.addComponent((Component) toggleItem);
                if (vector.size() == 1) {
                    toggleItem.prepareSkins();
                }
                // The last button takes focus, which is the cancel button when both exist.
                if (n4 == vector.size() - 1) {
                    toggleItem.requestFocus();
                }
                // Unless the content scrolls, up and down keep focus on the same button.
                if (!this.contentContainer.isScrollParent()) {
                    toggleItem.setUpNeighbor(toggleItem);
                    toggleItem.setDownNeighbor(toggleItem);
                }
                toggleItem.setLeftNeighbor(toggleItem2 != null ? toggleItem2 : toggleItem);
                toggleItem.setRightNeighbor(toggleItem3 != null ? toggleItem3 : toggleItem);
                ++n4;
            }
        }
        // Fixed width DIALOG_WIDTH; the height ends at the bottom of the button row.
        this.setBounds(DIALOG_WIDTH, this.textY + n5);
        this.setScrollableY(false);
        return;
    }

    public final void onShowChanged(boolean bl) {
    }

    public final void show() {
        this.setActive(false);
    }

    /**
     * With true, after showing, the event queue is flushed and a RepaintWaiter is queued through
     * callSerially; any Throwable from these steps is printed, not thrown.
     */
    public final void setActive(boolean bl) {
        this.active = bl;
        super.show();
        if (bl) {
            DisplayManager.getInstance().flushEdt();
            try {
                DisplayManager.getInstance().callSerially(new RepaintWaiter(this));
                DisplayManager.getInstance().checkKeyboard(false);
            }
            catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    final void onDetach() {
        super.onDetach();
    }

    /**
     * A button was chosen: the dialog closes, which ends a modal wait.
     */
    final void applyState() {
        this.hide();
    }

    /**
     * Returns null when the dialog was built with an empty title.
     */
    static ToggleItem getOkButton(Dialog dialog) {
        return dialog.okButton;
    }

    static {
        // Leaves 28 pixels of screen margin on touch screens and 40 otherwise.
        DIALOG_WIDTH = AppConfig.touchScreen ? AppConfig.screenWidth - 28 : AppConfig.screenWidth - 40;
        LISTENER = new DialogListener();
    }
}
