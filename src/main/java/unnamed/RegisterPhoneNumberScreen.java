/*
 * Phone-number registration screen. The user picks a country through PhoneNumberListHandler, which
 * reaches selectedIndex and the country field through the static accessors. The user also types a
 * number and ticks the terms box, and Next is enabled only when both are present. Next posts 4302,
 * whose confirmation starts a background verification request. On success the session data is
 * stored and VerificationStepScreen opens with callback 4303, which saves auth info and posts
 * 4304. Command 4304 either fires the caller's callback directly or first asks about contact
 * access through 4300 and 4301.
 */
package unnamed;

import java.util.Vector;


public final class RegisterPhoneNumberScreen extends Form implements ResponseHandler, EventListener, IntEventListener, TaskVisitor {
  /**
   * Caller's callback, fired at the end of the flow; when it is null, nothing is fired.
   */
  private CallbackContext callback;
  private Vector items;
  private Container form;
  private CountryCodeField countryField;
  private BaseTextField numberField;
  private ToggleCheckBox termsBox;
  private MultilineLabel titleLabel;
  private ImageButton termsButton;
  private ImageButton rulesButton;
  private ImageButton nextButton;
  /**
   * Stays true until the first visible paint queues the notification alert, command 4305.
   */
  private boolean firstPaint;
  private SelectCountryScreen countryList;
  /**
   * Index into items, holding -1 only until the constructor assigns
   * CountryLoader.currentCountryIndex. handleCommand 4302 reads the country for verification from
   * it.
   */
  private int selectedIndex;

  public RegisterPhoneNumberScreen(CallbackContext callback) {
    super(LocalizedStrings.getString(102), AppConfig.touchScreen ? 7 : 6);
    this.firstPaint = true;
    this.items = CountryLoader.loadCountries();
    this.form = new Container(new BoxLayout(2));
    // The list shares items with this screen, so an index it reports addresses the same Country
    // here.
    this.countryList = new PhoneNumberListHandler(this, this.items);
    this.selectedIndex = -1;

    this.callback = callback;
    WidgetUtils.setBackground(this, 15921909);

    RegisterPhoneNumberScreen self = this;

    // Country code field
    String countryString = new StringBuffer("(+").append(CountryLoader.currentCountry.getDialingCode()).append(") ").append(CountryLoader.currentCountry.getName()).toString();
    self.countryField = new CountryCodeField(self, countryString);
    self.countryField.addListener((EventListener) self);
    ThemeColors.applyStyle(self.countryField, ThemeColors.DISABLED_STYLE);

    // Phone number input field
    self.numberField = new BaseTextField(jp.quatenex.line.s40.AppSettings.defaultPhone, 3, 200, self);
    self.numberField.setPainterSkin(UiImages.getInputBackground());
    self.numberField.setHintLabel(LocalizedStrings.getString(181));

    // Terms agreement checkbox
    self.termsBox = new ToggleCheckBox(self);
    WidgetUtils.applyStyles(self.termsBox, ColorStyles.colorGreenGray, ColorStyles.colorGreenGray);

    // Terms label
    self.titleLabel = new MultilineLabel(LocalizedStrings.getString(394));
    ThemeColors.applyStyleToText(self.titleLabel.getStyle(), ColorStyles.colorGreenGray);

    // Button backgrounds
    ThreeSliceBackground buttonBg = new ThreeSliceBackground(
      "/img/lwuit/bt_big01_normal.png",
      "/img/bt_big02_select.png",
      "/img/lwuit/bt_big01_pressed.png",
      "", 10, 10, 34);

    // Terms button
    self.termsButton = new ImageButton(LocalizedStrings.getString(185), buttonBg);
    self.termsButton.addListener((EventListener) self);

    // Rules button
    self.rulesButton = new ImageButton(LocalizedStrings.getString(186), buttonBg);
    self.rulesButton.addListener((EventListener) self);

    // Next button
    self.nextButton = new ImageButton(LocalizedStrings.getString(356));
    self.nextButton.addListener((EventListener) self);

    // Layout
    self.setLayout(new ScaleLayout());

    int displayWidth = DisplayInfo.screenWidth;
    int contentWidth = 16;
    int buttonWidth = displayWidth - contentWidth;
    // Positions are measured from the content height. For example, 280 puts Next at 280 - 10 - 34
    // = 236 and gives the form 280 - 10 - 34 - 10 = 226 px.
    int y = self.getContentHeight();
    int padding = 10;
    int buttonHeight = 34;

    // Position next button at bottom
    self.nextButton.setX(8);
    self.nextButton.setY(y - padding - buttonHeight);
    self.nextButton.setWidth(buttonWidth);
    self.nextButton.setHeight(buttonHeight);

    // Position form container above next button
    self.form.setX(0);
    self.form.setY(0);
    self.form.setWidth(DisplayInfo.screenWidth);
    // This reads the Next button's height, so it must come after the setHeight call above.
    self.form.setHeight(y - padding - self.nextButton.getHeight() - padding);

    // Calculate form item heights
    int termsBoxHeight = self.termsBox.preferredSize(false, true).getHeight();
    self.termsBox.setHeight(termsBoxHeight);

    // Place items in form
    ComponentPlacer placer = new ComponentPlacer(self.form);
    placer.placeAt(self.countryField, 8, 12, -1, 31);
    placer.placeBelow(self.numberField, 8, 7, -1, 31);
    placer.placeBelow(self.termsBox, 8, 10, -1, -1);
    placer.placeBelow(self.termsButton, 8, 10, -1, buttonHeight);
    placer.placeBelow(self.rulesButton, 8, 8, -1, buttonHeight);
    placer.placeBelow(self.titleLabel, 5, 10, -1, -1);
    self.form.setScrollableY(true);
    self.form.setValidated(true);

    self.getLayout().layoutContainer(self.getContentPane());
    self.addComponent(self.form);
    self.addComponent(self.nextButton);
    self.setScrollableY(false);
    // Next starts in the state given by the prefilled number and the box.
    self.onNoUpdate();

    // Initialize country selection
    self.selectedIndex = CountryLoader.currentCountryIndex;

    // Set default phone number
    RegisterPhoneNumberScreen self2 = this;
    String defaultNumber = jp.quatenex.line.s40.AppSettings.defaultPhone.length() > 0 ? jp.quatenex.line.s40.AppSettings.defaultPhone : "";
    if (defaultNumber != null) {
      try {
        // An IllegalArgumentException from setText is swallowed, leaving the number the field was
        // built with.
        self2.numberField.setText(defaultNumber);
      } catch (IllegalArgumentException e) {
        // ignore invalid phone format
      }
    }

    self.countryField.setFocused(true);

    // NnaRegistrar is started only when getAuthToken reports no token.
    if (AuthManager.getInstance().getAuthToken((String) null) == null) {
      NnaRegistrar.getInstance().start(false);
    }
  }

  public final String getName() {
    return "RegisterPhoneNumberScreen";
  }

  private void onNoUpdate() {
    String allOnesText = CommonUtils.trimIdeographicSpace(this.numberField.getText());
    // Next is enabled only when the number still has characters after ideographic spaces are
    // trimmed and prepareSkins on the terms box returns true. For example, a number made only of
    // ideographic spaces keeps it disabled.
    if (allOnesText.length() <= 0 || !this.termsBox.prepareSkins()) {
      this.nextButton.setEnabled(false);
    } else {
      this.nextButton.setEnabled(true);
    }

    // The button is invalidated so it repaints with its new enabled state.
    this.nextButton.invalidate();
  }

  public final void handleIntEvent(int w, int h) {
    this.onNoUpdate();
  }

  public final void handleCommand(CallbackContext context) {
    switch (context.getCommandId()) {
      case 4302:
        RegisterPhoneNumberScreen self = this;
        String phoneNumber = self.numberField.getText();
        // The number is stored before the dialog, so it is remembered even if the user declines.
        jp.quatenex.line.s40.AppSettings.defaultPhone = phoneNumber;

        // Build confirmation message
        String message = new StringBuffer(String.valueOf(LocalizedStrings.getString(103)))
          .append("\n")
          .append("\n")
          .append(phoneNumber).toString();

        // The dialog uses the number as its title and repeats it under the prompt.
        if (Dialog.showConfirm(phoneNumber, message)) {
          // Get country and device info
          String countryCode = ((Country) self.items.elementAt(self.selectedIndex)).getCode();
          String imei = DeviceInfo.getImei();
          DeviceInfo2 deviceInfo = DeviceInfo.buildClientInfo();

          AuthManager.getInstance().setIsoCode(countryCode);

          // No command id is set, and execute and onStart handle every request from this screen
          // the same way.
          CallbackContext regContext = new CallbackContext();
          regContext.setParam1(countryCode);
          regContext.setParam2(phoneNumber);
          regContext.setParam3(imei);
          regContext.setParam4(deviceInfo);
          RequestFactory.createDefaultRequest(regContext, self);
        }
        break;

      case 4304:
        // With a pending update, the contact question is skipped and phone-number access is
        // recorded as refused before the callback fires.
        if (SessionState.getInstance().isPendingUpdate()) {
          AppSettings.getInstance().setAllowPhoneNumberAccessWhenRegister(false);
          if (this.callback != null) {
            this.callback.setDataAndFire(context.getData());
          }
        } else {
          // Commands 4300 and 4301 arrive in visit as the accept and decline answers.
          CallbackContext confirmContext = new CallbackContext(4300, this);
          CallbackContext cancelContext = new CallbackContext(4301, this);
          LocalContactConfirmScreen confirmScreen = new LocalContactConfirmScreen(
            LocalizedStrings.getString(102),
            confirmContext,
            cancelContext);
          confirmScreen.show();
        }
        break;
    }
  }

  public final Object execute(CallbackContext context, TransferListener cancellable) {
    // param1 is the ISO code set by handleCommand 4302.
    String countryName = (String) context.getParam1();
    String phoneNumber = (String) context.getParam2();
    String imei = (String) context.getParam3();
    DeviceInfo2 deviceInfo = (DeviceInfo2) context.getParam4();

    SmsVerificationCodeManager.getInstance().start();
    SharedManager sharedManager = SharedManager.ensureInitialized();
    TalkServiceClient talkClient = sharedManager.getTalkClient();

    String mccPrefix = CommonUtils.getMccPrefix();
    CodeEnum codeEnum = CodeEnum.CODE_0;
    // The code is sent twice, once as given and once lower-cased.
    String lowerCountryName = countryName.toLowerCase();

    talkClient.sendStartVerification(countryName, codeEnum, phoneNumber,
      imei, deviceInfo, mccPrefix, null, lowerCountryName);
    // The returned session data reaches onStart as the context's data.
    return talkClient.receiveStartVerification();
  }

  public final void onStart(CallbackContext context) {
    VerificationSessionData sessionData = (VerificationSessionData) context.getData();
    SessionState.getInstance().setProfile(sessionData);

    RegisterPhoneNumberScreen self = this;
    AppSettings.getInstance().setLastSmsRecentTime(0L);

    CallbackContext nextContext = new CallbackContext(4303, self);
    String phoneNumber = self.numberField.getText();
    VerificationStepScreen stepScreen = new VerificationStepScreen(phoneNumber, nextContext);
    stepScreen.show();
  }

  public final void onResult(CancelException ex, CallbackContext context) {
    RequestFactory.noopHandler.onResult(ex, context);
  }

  public final void onError(Exception error, CallbackContext context) {
    RequestFactory.noopHandler.onError(error, context);
  }

  public final void onEvent(ErrorResult error, CallbackContext context) {
    Exception ex = (Exception) context.getData();
    Dialog.showWithoutCancel(ex.toString());
  }

  public final void onResponse(TalkException exception, CallbackContext context) {
    TalkException talkException = (TalkException) context.getData();
    NullSafeMap errorMap = new NullSafeMap();
    // Both VALUE_6 and VALUE_0 show string 109.
    errorMap.put(ResultCode.VALUE_6, LocalizedStrings.getString(109));
    errorMap.put(ResultCode.VALUE_0, LocalizedStrings.getString(109));
    CommonUtils.showError(talkException, errorMap);
  }

  public final void visit(CallbackContext context) {
    switch (context.getCommandId()) {
      case 4300:
      case 4301:
        // Accept (4300) records that phone-number access is allowed and decline (4301) that it is
        // not. Both then fire the caller's callback with this context's data.
        if (context.getCommandId() == 4300) {
          AppSettings.getInstance().setAllowPhoneNumberAccessWhenRegister(true);
        } else {
          AppSettings.getInstance().setAllowPhoneNumberAccessWhenRegister(false);
        }
        if (this.callback != null) {
          this.callback.setDataAndFire(context.getData());
        }
        break;

      case 4303:
        // The verified auth info is saved, then 4304 is posted so the contact question runs
        // through handleCommand.
        AuthManager.getInstance().saveAuthInfo((LabeledValue) context.getData());
        this.postCommand(4304);
        break;

      case 4305:
        // This is the same one-time notification alert as on the first registration screen. It is
        // skipped once acknowledged and marked read only when showInfo returns true.
        if (!AppSettings.getInstance().isReadNotificationSettingAlert()) {
          String message = LocalizedStrings.getFormattedString(342, new Object[]{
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

  public final void handleEvent(ActionEvent event) {
    if (event.getSource() == this.termsButton) {
      CommonUtils.launchTermsUrl("line_terms");
    } else if (event.getSource() == this.rulesButton) {
      CommonUtils.launchTermsUrl("line_rules");
    } else if (event.getSource() == this.nextButton) {
      this.postCommand(4302);
    }
  }

  public final void paintOverlay(Graphics2 graphics) {
    super.paintOverlay(graphics);

    if (this.nextButton != null) {
      int color = graphics.getColor();
      graphics.setColor(14474462);
      // The separator is drawn 10 px above Next, inside the padding gap between the form and the
      // button.
      graphics.drawLine(0, this.nextButton.getScreenY() - 10, DisplayInfo.screenWidth, this.nextButton.getScreenY() - 10);
      graphics.setColor(color);
    }

    // Schedule the notification setting alert once on first paint
    if (this.firstPaint && this.isVisible()) {
      CallbackContext context = new CallbackContext(4305, this);
      // Queued with a 300 ms delay, it reaches visit as 4305.
      MessageSender.scheduleContext("RegisterPhoneNumberScreen::paintGlass", context, 300L, false);
      this.firstPaint = false;
    }
  }

  // Accessors used by the country list, the country field and the terms checkbox
  static void setSelectedIndex(RegisterPhoneNumberScreen screen, int selectedIndex) {
    screen.selectedIndex = selectedIndex;
  }

  static int getSelectedIndex(RegisterPhoneNumberScreen screen) {
    return screen.selectedIndex;
  }

  static CountryCodeField getCountryField(RegisterPhoneNumberScreen screen) {
    return screen.countryField;
  }

  static SelectCountryScreen getCountryList(RegisterPhoneNumberScreen screen) {
    return screen.countryList;
  }

  static void refreshNextButton(RegisterPhoneNumberScreen screen) {
    screen.onNoUpdate();
  }
}
