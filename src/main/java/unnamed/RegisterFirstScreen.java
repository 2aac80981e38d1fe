/*
 * First registration screen, offering sign-in or a new registration. The constructor places a
 * character image, a title and two buttons at fixed, vertically centred positions. Pressing a
 * button records in SessionState whether this is a new registration and starts a background
 * request, command 5100, that opens an account-migration pincode session. It then opens the email
 * or phone screen with a callback to this screen. visit handles those callbacks, which start the
 * application services. It also handles a one-off notification-setting alert scheduled from the
 * first visible paint.
 */
package unnamed;

import jp.quatenex.line.s40.LineApplication;

public final class RegisterFirstScreen extends Form implements ResponseHandler, EventListener, TaskVisitor {
  private Image2 characterImage;
  private Bounds imagePosition;
  private MultilineLabel titleLabel;
  private ImageButton signInButton;
  private ImageButton registerButton;
  /**
   * Stays true until the first visible paint queues the notification alert, so the alert is queued
   * at most once per screen instance.
   */
  private boolean glassPending = true;

  public RegisterFirstScreen() {
    super("", 6);
    
    // Near-white background
    WidgetUtils.setBackground(this, 15921909);
    
    // Screens taller than 240 px get the larger artwork and a taller title area: 62 px instead of
    // 40.
    if (DisplayInfo.screenHeight > 240) {
      characterImage = CommonUtils.loadImage("/img/register_characters.png", false);
    } else {
      characterImage = CommonUtils.loadImage("/img/register_characters_small.png", false);
    }
    
    titleLabel = new MultilineLabel(LocalizedStrings.getString(412));
    
    signInButton = new ImageButton(LocalizedStrings.getString(388));
    signInButton.addListener((EventListener) this);
    
    registerButton = new ImageButton(LocalizedStrings.getString(389));
    registerButton.addListener((EventListener) this);
    
    WidgetUtils.applyStyles(titleLabel, 
      new TextStyle(false, 0, 3163969), 
      new TextStyle(false, 0, 3163969));
    
    WidgetUtils.applyStyles(signInButton,
      new TextStyle(false, 0, 0xFFFFFF),
      new TextStyle(false, 0, 0xFFFFFF));
    
    WidgetUtils.applyStyles(registerButton,
      new TextStyle(false, 0, 0xFFFFFF),
      new TextStyle(false, 0, 0xFFFFFF));
    
    RegisterFirstScreen self = this;
    
    // Layout dimensions
    int contentHeight = DisplayInfo.screenHeight > 240 ? 62 : 40;
    int buttonWidth = DisplayInfo.screenWidth - 16;
    int buttonHeight = 34;
    int buttonSpacing = 8;
    
    self.setLayout(new ScaleLayout());
    
    // Calculate content area with softkey bar consideration
    int contentTop = 0;
    MenuBar softKeyBar = self.getSoftKeyBar();
    // A visible soft-key bar's height is taken out of the space used for vertical centring.
    if (softKeyBar != null && softKeyBar.isVisible()) {
      contentTop = softKeyBar.getHeight();
    }
    
    int contentBottom;
    if (self.characterImage != null) {
      int imageWidth = self.characterImage.getWidth();
      int imageHeight = self.characterImage.getHeight();
      
      // The stack is the image, the title area, two buttons and one gap. For example, a 100 px
      // image on a 320 px screen with contentHeight 62 gives 100 + 68 + 62 + 8 = 238, leaving 82.
      // The image then starts at y = 41 and the title at 141.
      int totalContentHeight = imageHeight + buttonHeight * 2 + contentHeight + buttonSpacing;
      int availableHeight = DisplayInfo.screenHeight - contentTop - totalContentHeight;
      int imageX = (DisplayInfo.screenWidth - imageWidth) >> 1;
      int imageY = availableHeight >> 1;
      
      self.imagePosition = new Bounds(imageX, imageY, imageWidth, imageHeight);
      contentBottom = self.imagePosition.getY() + self.characterImage.getHeight();
    } else {
      // imagePosition still gets a value here, although paintOverlay returns before reading it
      // when there is no image.
      self.imagePosition = new Bounds();
      
      int totalContentHeight = contentHeight + buttonHeight * 2 + buttonSpacing;
      int availableHeight = DisplayInfo.screenHeight - contentTop - totalContentHeight;
      // This is the same centring without the image term. For example, 320 - (62 + 68 + 8) = 182,
      // so the title starts at y = 91.
      contentBottom = availableHeight >> 1;
    }
    
    // Position title label
    self.titleLabel.getStyle().setAlignment(4);
    self.titleLabel.setX(0);
    self.titleLabel.setY(contentBottom);
    self.titleLabel.setWidth(DisplayInfo.screenWidth);
    self.titleLabel.setHeight(contentHeight);
    
    // Position sign in button (below title)
    self.signInButton.setX(buttonSpacing);
    // The title takes contentHeight pixels, so the sign-in button starts directly below it with no
    // gap.
    self.signInButton.setY(contentBottom + contentHeight);
    self.signInButton.setWidth(buttonWidth);
    self.signInButton.setHeight(buttonHeight);
    
    // Position register button (below sign in button)
    self.registerButton.setX(buttonSpacing);
    // The register button sits one 8 px gap below sign-in. For example, sign-in at screen y 203
    // puts register at 245.
    self.registerButton.setY(self.signInButton.getScreenY() + buttonHeight + buttonSpacing);
    self.registerButton.setWidth(buttonWidth);
    self.registerButton.setHeight(buttonHeight);
    
    self.addComponent(self.titleLabel);
    self.addComponent(self.signInButton);
    self.addComponent(self.registerButton);
    self.setScrollable(false);
    
    setTitle(LocalizedStrings.getString(189));
  }

  public final String getName() {
    return "RegisterFirstScreen";
  }

  public final void onRefreshChanged(boolean isForwardActivation) {
    // Reset authentication and session state
    AuthManager.getInstance().clearAuth();
    AppSettings.getInstance().setInitialProfileSet(false);
    SessionState.getInstance().setNewStatus(false);
    SessionState.getInstance().setNewCover(false);
    SessionState.getInstance().setPendingUpdate(false);
  }

  @Override
  public void paintOverlay(Graphics2 graphics) {
    super.paintOverlay(graphics);
    
    if (characterImage == null) {
      return;
    }
    
    graphics.drawImage(characterImage, imagePosition.getX(), imagePosition.getY());
    
    // Schedule the notification setting alert once
    if (glassPending && isVisible()) {
      CallbackContext glassContext = new CallbackContext(2, this);
      // The 300 ms delayed callback arrives in visit as command 2.
      MessageSender.scheduleContext("RegisterFirstScreen::paintGlass", glassContext, 300L, false);
      glassPending = false;
    }
  }

  public final void handleEvent(ActionEvent event) {
    CallbackContext loadingContext = new CallbackContext(5100);
    // Command 5100 is requested before the source is checked, so both buttons start it.
    RequestFactory.createDefaultRequest(loadingContext, this);
    
    if (event.getSource() == signInButton) {
      SessionState.getInstance().setNewStatus(false);
      
      CallbackContext nextRequest = new CallbackContext(0, this);
      ScreenManager.getInstance();
      // Command 0 here and command 1 below come back to visit, where either one starts the
      // services.
      RegisterWithEmailScreen nextScreen = new RegisterWithEmailScreen(0, null, nextRequest);
      ScreenManager.activate(nextScreen);
      
    } else if (event.getSource() == registerButton) {
      SessionState.getInstance().setNewStatus(true);
      
      CallbackContext nextRequest = new CallbackContext(1, this);
      ScreenManager.getInstance();
      RegisterPhoneNumberScreen nextScreen = new RegisterPhoneNumberScreen(nextRequest);
      ScreenManager.activate(nextScreen);
    }
  }

  public final Object execute(CallbackContext context, TransferListener cancellable) {
    if (context.getCommandId() == 5100) {
      SessionState session = SessionState.getInstance();
      SharedManager sharedManager = SharedManager.ensureInitialized();
      TalkServiceClient talkClient = sharedManager.getTalkClient();
      
      talkClient.sendCreateAccountMigrationPincodeSession();
      // The value returned for the new pincode session is stored as the session display name.
      // SettingsEditScreen later sends it as the first argument when verifying a migration
      // pincode.
      session.setDisplayName(talkClient.receiveCreateAccountMigrationPincodeSession());
    }
    return null;
  }

  public final void onStart(CallbackContext context) {
  }

  public final void onResult(CancelException ex, CallbackContext context) {
    RequestFactory.noopHandler.onResult(ex, context);
  }

  public final void onError(Exception error, CallbackContext context) {
    RequestFactory.noopHandler.onError(error, context);
  }

  public final void onEvent(ErrorResult error, CallbackContext context) {
    // onEvent shows the error text itself, while onStart does nothing on success.
    Dialog.showWithoutCancel(error.toString());
  }

  public final void onResponse(TalkException exception, CallbackContext context) {
    CommonUtils.showError(exception, ResultCode.VALUE_18, 64);
  }

  public final void visit(CallbackContext context) {
    switch (context.getCommandId()) {
      case 0:
        LineApplication.getInstance().startServices();
        break;
      case 1:
        LineApplication.getInstance().startServices();
        break;
      case 2:
        // The alert is skipped once it has been acknowledged. It is marked read only when showInfo
        // returns true, so otherwise it can appear again on a later instance.
        if (!AppSettings.getInstance().isReadNotificationSettingAlert()) {
          String message = LocalizedStrings.getFormattedString(342, new Object[] { 
            LocalizedStrings.getString(3), 
            LocalizedStrings.getString(81) 
          });
          if (Dialog.showInfo(message)) {
            AppSettings.getInstance().setReadNotificationSettingAlert(true);
          }
        }
        break;
    }
  }

  public final void onCommandId(int commandId) {
    switch (commandId) {
      case 2:
        // Command 2 asks for confirmation before pausing the application; other ids are ignored.
        if (Dialog.showMessage(LocalizedStrings.getString(190))) {
          LineApplication.getInstance().pause();
        }
        break;
    }
  }
}
