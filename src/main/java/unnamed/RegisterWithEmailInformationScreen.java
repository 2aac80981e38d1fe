/*
 * Shows a scrollable block of informational text above a bottom submit button, both placed at
 * absolute positions. Pressing submit opens RegisterPhoneNumberScreen with a context that names
 * this screen as its visitor. When that context fires, visit hides this screen and passes the data
 * on to the callback given at construction.
 */
package unnamed;

public final class RegisterWithEmailInformationScreen extends Form implements EventListener, TaskVisitor {

    private CallbackContext callback;
    private Container inputContainer;
    private MultilineLabel infoLabel;
    private ImageButton submitButton;

    public RegisterWithEmailInformationScreen(CallbackContext callback) {
        super(LocalizedStrings.getString(388), 6);

        this.inputContainer = new Container(new BoxLayout(2));
        this.callback = callback;
        WidgetUtils.setBackground(this, 15921909);
        this.infoLabel = new MultilineLabel(LocalizedStrings.getFormattedString(396, new Object[]{LocalizedStrings.getString(3), LocalizedStrings.getString(402), LocalizedStrings.getString(56)}));
        ThemeColors.applyStyleToText(this.infoLabel.getStyle(), ColorStyles.colorGreenGray);
        this.submitButton = new ImageButton(LocalizedStrings.getString(404));
        this.submitButton.addListener(this);
        // Stays disabled until onRefreshChanged(true) has refreshed the content.
        this.submitButton.setEnabled(false);

        setLayout(new ScaleLayout());

        // Division binds first, so this is screenWidth - 16, the width shared by the button and
        // the text container.
        int constraint = DisplayInfo.screenWidth - 32 / 2;
        int contentHeight = getContentHeight();
        this.submitButton.setX(16 / 2);
        // Puts the 34 px button 10 px above the content bottom; with contentHeight 300 it starts
        // at y 256.
        this.submitButton.setY(contentHeight - 10 - 34);
        this.submitButton.setWidth(constraint);
        this.submitButton.setHeight(34);
        this.inputContainer.setX(0);
        this.inputContainer.setY(0);
        this.inputContainer.setWidth(constraint);
        // Leaves 20 px between the container and the button: with contentHeight 300 the height is
        // 300 - 30 - 34 = 236, ending 20 px above y 256.
        this.inputContainer.setHeight(contentHeight - 10 - 10 - this.submitButton.getHeight() - 10);

        new ComponentPlacer(this.inputContainer).placeAt(this.infoLabel, 5, 20 / 2, constraint, -1);

        this.inputContainer.setScrollableY(true);
        this.inputContainer.setValidated(true);

        getLayout().layoutContainer(getContentPane());
        addComponent(this.inputContainer);
        addComponent(this.submitButton);

        setScrollableY(false);

        this.infoLabel.setDownNeighbor(this.submitButton);
        this.submitButton.setUpNeighbor(this.inputContainer);
    }

    public final String getName() {
        return "RegisterWithEmailInformationScreen";
    }

    public final void onRefreshChanged(boolean firstShow) {
        if (firstShow) {
            this.inputContainer.invalidate();
            this.infoLabel.invalidate();
            this.submitButton.setEnabled(true);
        }
    }

    public final void paintOverlay(Graphics2 g) {
        super.paintOverlay(g);

        if (this.submitButton != null) {
            int previousColor = g.getColor();
            g.setColor(14474462);
            // The separator sits 10 px above the button, halfway through the 20 px gap the
            // container leaves above it.
            g.drawLine(0, this.submitButton.getScreenY() - 20 / 2, DisplayInfo.screenWidth, this.submitButton.getScreenY() - 20 / 2);
            g.setColor(previousColor);
        }
    }

    public final void handleEvent(ActionEvent event) {
        if (event.getSource() == this.submitButton) {
            CallbackContext resultCallback = new CallbackContext(0, this);
            ScreenManager.getInstance();
            ScreenManager.activate(new RegisterPhoneNumberScreen(resultCallback));
        }
    }

    public final void visit(CallbackContext context) {
        hide();
        // With a null callback the result is dropped after hiding.
        if (this.callback != null)
            this.callback.setDataAndFire(context.getData());
    }
}
