/*
 * Shows the email-registration check screen: a centred logo and four text labels in a scrolling
 * container, with confirm and cancel buttons fixed at the bottom under a divider line. Confirm, or
 * cancel once the user accepts its dialog, starts a default request with this screen as handler.
 * execute registers the device under the stored key and puts the returned code in
 * registerData.extra. onStart and visit pass the callback data on to the controller, and visit
 * hides the screen first. Failure callbacks are passed on to RequestFactory.noopHandler.
 */
package unnamed;

public final class CheckEmailRegistrationScreen extends Form implements ResponseHandler, EventListener, TaskVisitor {
    private CallbackContext controller;
    /**
     * Holds the key sent to registerDevice; execute also writes the result into its extra field
     * and returns it.
     */
    private LabeledValue registerData;
    private ImageButton confirmButton;
    private ImageButton cancelButton;
    private Image2 logoImage;
    private MultilineLabel imageLabel;
    private MultilineLabel emailLabel;
    private MultilineLabel passwordLabel;
    private MultilineLabel confirmLabel;
    private MultilineLabel tipLabel;
    private Container container = new Container(new BoxLayout(2));
    
    public CheckEmailRegistrationScreen(LabeledValue lv, CallbackContext ctrl) {
        super(LocalizedStrings.getString(102), (AppConfig.touchScreen ? 1 : 2) | 6);
        logoImage = CommonUtils.loadImage("/img/register_img.png", false);

        registerData = lv;
        this.controller = ctrl;
        WidgetUtils.setBackground(this, 0xF2F2F5);

        // Green text style shared by the email and confirm labels; the other two labels use
        // colorGreenGray.
        final int color = 0x4AA500;
        TextStyle tf = new TextStyle(false, 0, color);

        imageLabel = new MultilineLabel();
        imageLabel.setScroller(logoImage);
        emailLabel = new MultilineLabel(LocalizedStrings.getString(407));
        ThemeColors.applyStyleToText(emailLabel.getStyle(), tf);
        emailLabel.getStyle().setAlignment(4);
        passwordLabel = new MultilineLabel(LocalizedStrings.getString(408));
        ThemeColors.applyStyleToText(passwordLabel.getStyle(), ColorStyles.colorGreenGray);
        passwordLabel.getStyle().setAlignment(4);
        confirmLabel = new MultilineLabel(LocalizedStrings.getString(409));
        ThemeColors.applyStyleToText(confirmLabel.getStyle(), tf);
        confirmLabel.getStyle().setAlignment(4);
        tipLabel = new MultilineLabel(LocalizedStrings.getString(410));
        ThemeColors.applyStyleToText(tipLabel.getStyle(), ColorStyles.colorGreenGray);
        tipLabel.getStyle().setAlignment(4);

        int screenW = DisplayInfo.screenWidth;
        // The buttons span the screen width less 8 px on each side, which matches their x of 8.
        int usableW = screenW - 16;
        final int bH = getContentHeight();
        setLayout(new ScaleLayout());

        confirmButton = new ImageButton(LocalizedStrings.getString(405));
        confirmButton.addListener(this);
        cancelButton = new ImageButton(LocalizedStrings.getString(406));
        cancelButton.addListener(this);
        cancelButton.setX(8);
        int btnToBottom = 10;
        // Cancel's top sits 10 px plus its own 34 px height above the content bottom, e.g. 300 -
        // 10 - 34 = 256.
        int cancelY = bH - btnToBottom - 34;
        cancelButton.setY(cancelY);
        cancelButton.setWidth(usableW);
        cancelButton.setHeight(34);
        confirmButton.setX(8);
        // Confirm stacks 8 px above cancel: 256 - 8 - 34 = 214 in the same example.
        confirmButton.setY(cancelButton.getY() - 8 - 34);
        confirmButton.setWidth(usableW);
        confirmButton.setHeight(34);
        container.setX(0);
        container.setY(0);
        container.setWidth(DisplayInfo.screenWidth);
        // 96 is 10 + 34 + 8 + 34 + 10, so the container ends 10 px above confirm, where
        // paintOverlay draws the divider; with a height of 300 it is 204 tall.
        container.setHeight(bH - 96);

        ComponentPlacer p = new ComponentPlacer(container);
        // Centres the logo at its own size, e.g. a 100 px logo on a 240 px screen starts at x 70;
        // the labels then stack below it.
        p.placeAt(imageLabel, (DisplayInfo.screenWidth - logoImage.getWidth()) / 2, 5, logoImage.getWidth(), logoImage.getHeight());
        p.placeBelow(emailLabel, 5, 5, -1, -1);
        p.placeBelow(passwordLabel, 5, 5, -1, -1);
        p.placeBelow(confirmLabel, 5, 20, -1, -1);
        p.placeBelow(tipLabel, 5, 5, -1, -1);
        // Only the container scrolls; the form itself does not, so the buttons stay in place.
        container.setScrollableY(true);
        container.setValidated(true);

        setSelectedStyle(new BoxStyle(getStyle()));
        addComponent(container);
        addComponent(confirmButton);
        addComponent(cancelButton);
        setScrollableY(false);
    }

    @Override
    public final void paintOverlay(Graphics2 g) {
        super.paintOverlay(g);
        // No divider is drawn until the confirm button exists.
        if (confirmButton != null) {
            int savedColor = g.getColor();
            g.setColor(0xDCDCDE);
            // Uses the button's absolute Y so the line follows it on screen, and the saved colour
            // is restored for later painting.
            g.drawLine(0, confirmButton.getAbsoluteY() - 10, DisplayInfo.screenWidth, confirmButton.getAbsoluteY() - 10);
            g.setColor(savedColor);
        }
    }

    @Override
	public final String getName() {
        return "CheckEmailRegistrationScreen";
    }

    @Override
	public final Object execute(CallbackContext context, TransferListener tl) {
        // Registers this device on the verified number (as VerificationStepScreen's 5102 does) and
        // returns the registration object with the auth token in extra, which the controller saves.
        String regCode = SharedManager.ensureInitialized().createApiRequest().registerDevice(this.registerData.key, null);
        this.registerData.extra = regCode;
        return this.registerData;
    }

    @Override
	public final void onStart(CallbackContext context) {
        // Hands the context's data to the controller when the request starts.
        controller.setDataAndFire(context.getData());
    }

    @Override
	public final void onResponse(TalkException e, CallbackContext context) {
        RequestFactory.noopHandler.onResponse(e, context);
    }

    @Override
	public final void onEvent(ErrorResult errorResult, CallbackContext context) {
        RequestFactory.noopHandler.onEvent(errorResult, context);
    }

    @Override
	public final void onError(Exception e, CallbackContext context) {
        RequestFactory.noopHandler.onError(e, context);
    }

    @Override
	public final void onResult(CancelException e, CallbackContext context) {
        RequestFactory.noopHandler.onResult(e, context);
    }

    @Override
	public final void visit(CallbackContext p) {
        // Hides this screen before handing the result data to the controller.
        hide();
        controller.setDataAndFire(p.getData());
    }

    @Override
	public final void handleEvent(ActionEvent e) {
        if (e.getSource() == this.confirmButton) {
            CallbackContext context = new CallbackContext();
            // Confirm starts the request at once; execute and the callbacks above run with this
            // screen as handler.
            RequestFactory.createDefaultRequest(context, this);
        } else if (e.getSource() == this.cancelButton) {
            // Declining the dialog leaves the screen as it is; accepting starts the same request
            // as confirm.
            if (!Dialog.showDialog(AppConfig.lineLabel, 
                LocalizedStrings.getString(392), 
                LocalizedStrings.getString(393), 
                LocalizedStrings.getString(8))) {
                return;
            }
            CallbackContext context = new CallbackContext();
            RequestFactory.createDefaultRequest(context, this);
        }
    }
}
