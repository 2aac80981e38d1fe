/*
 * Form that verifies a migration pincode typed by the user. Submit is enabled only while the
 * trimmed text is non-empty. Submitting sends command 5400, which checks the text against the
 * value held as SessionState's display name. On success the caller's callback fires with the
 * session settings. Failures are reported in dialogs, and the link button opens the English help
 * page.
 */
package unnamed;

import jp.quatenex.line.s40.AppEnvironment;

public final class SettingsEditScreen extends Form implements ResponseHandler, EventListener, IntEventListener {
  private CallbackContext callback;
  private BaseTextField nameField;
  private ImageButton submitButton;
  private ImageButton linkButton;

  public SettingsEditScreen(CallbackContext callback) {
    super(LocalizedStrings.getString(397), 7);

    this.callback = callback;

    setScrollableY(true);

    MultilineLabel infoLabel = new MultilineLabel(LocalizedStrings.getString(399));
    int inputStyle;
    if (AppConfig.usesCustomMask) {
      inputStyle = 65539;
    } else {
      inputStyle = 65538;
    }
    // The screen is passed as listener, so each edit calls handleIntEvent and rechecks the Submit
    // button.
    nameField = new BaseTextField("", inputStyle, 4, this);
    
    nameField.setPainterSkin(UiImages.getInputBackground());
    nameField.setInputMode(31);
    nameField.setHintLabel(LocalizedStrings.getString(398));
    
    WidgetUtils.setTextColor(nameField, 0, 4);
    
    WidgetUtils.setPadding(nameField, 5, 0, 5, 5);

    submitButton = new ImageButton(LocalizedStrings.getString(106));
    submitButton.addListener((EventListener) this);
    WidgetUtils.setPadding(submitButton, 10, 0, 5, 5);

    linkButton = new ImageButton(LocalizedStrings.getString(96));
    linkButton.addListener((EventListener) this);
    WidgetUtils.setPadding(linkButton, 10, 0, 5, 5);

    setLayout(new BoxLayout(2));

    addComponent(infoLabel);
    addComponent(nameField);
    addComponent(submitButton);
    addComponent(linkButton);

    setScrollableX(false);
    // Run once here so that Submit starts disabled for the empty field.
    onNoUpdate();
  }

  public final void handleEvent(ActionEvent event) {
    if (event.getSource() == submitButton) {
      SettingsEditScreen self = this;
      // The raw text is sent; only the enable check trims ideographic spaces.
      String newName = nameField.getText();
      
      CallbackContext request = new CallbackContext(5400);
      // param1 is the value that RegisterFirstScreen's command 5100 stored as SessionState's
      // display name.
      request.setParam1(SessionState.getInstance().getDisplayName());
      request.setParam2(newName);
      RequestFactory.createDefaultRequest(request, self);
    } else if (event.getSource() == linkButton) {
      CommonUtils.launchBrowser(AppEnvironment.helpUrlEnglish);
    }
  }

  private void onNoUpdate() {
    String nameText = CommonUtils.trimIdeographicSpace(nameField.getText());
    // For example, text made only of ideographic spaces trims to length 0 and keeps Submit
    // disabled.
    if (nameText.length() > 0) {
      submitButton.setEnabled(true);
    } else {
      submitButton.setEnabled(false);
    }
    submitButton.invalidate();
  }

  public final void handleIntEvent(int w, int h) {
    onNoUpdate();
  }

  public final Object execute(CallbackContext context, TransferListener cancellable) {
    switch (context.getCommandId()) {
      case 5400:
        String name = (String) context.getParam1();
        String pincode = (String) context.getParam2();
        SharedManager sharedManager = SharedManager.ensureInitialized();
        TalkServiceClient talkClient = sharedManager.getTalkClient();
        String arg1 = name;
        String arg2 = pincode;
        talkClient.sendVerifyAccountMigrationPincode(arg1, arg2);
        TalkServiceClient talkClient2 = talkClient;
        talkClient2.receiveVerifyAccountMigrationPincode();
        break;
    }
    // Always returns null, so onStart fires the callback with SessionState's settings instead of a
    // result.
    return null;
  }

  public final void onStart(CallbackContext context) {
    switch (context.getCommandId()) {
      case 5400:
        // With a null callback, a successful verification fires nothing.
        if (callback != null) {
          callback.setDataAndFire(SessionState.getInstance().getSettings());
        }
        break;
    }
  }

  public final void onResponse(TalkException exception, CallbackContext context) {
    switch (context.getCommandId()) {
      case 5400:
        // Result codes VALUE_65, VALUE_66 and VALUE_67 show string 400. Any other code, or a null
        // exception, shows string 401.
        if (exception != null && (exception.getCode() == ResultCode.VALUE_65 || exception.getCode() == ResultCode.VALUE_66 || exception.getCode() == ResultCode.VALUE_67)) {
          Dialog.showWithoutCancel(LocalizedStrings.getString(400));
        } else {
          Dialog.showWithoutCancel(LocalizedStrings.getString(401));
        }
        break;
      default:
        RequestFactory.noopHandler.onResponse(exception, context);
        break;
    }
  }

  public final void onResult(CancelException ex, CallbackContext context) {
    switch (context.getCommandId()) {
      case 5400:
        // A cancelled verification shows nothing.
        break;
      default:
        RequestFactory.noopHandler.onResult(ex, context);
        break;
    }
  }

  public final void onEvent(ErrorResult error, CallbackContext context) {
    switch (context.getCommandId()) {
      case 5400:
        // For 5400, both an error result and an exception show string 31; other commands fall back
        // to noopHandler.
        Dialog.showWithoutCancel(LocalizedStrings.getString(31));
        break;
      default:
        RequestFactory.noopHandler.onEvent(error, context);
        break;
    }
  }

  public final void onError(Exception error, CallbackContext context) {
    switch (context.getCommandId()) {
      case 5400:
        Dialog.showWithoutCancel(LocalizedStrings.getString(31));
        break;
      default:
        RequestFactory.noopHandler.onError(error, context);
        break;
    }
  }
}
