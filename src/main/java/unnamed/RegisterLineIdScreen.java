/*
 * Text-entry screen that registers a user id in two passes. Applying text that differs, ignoring
 * case, from the last id found available sends availability check command 0. That result returns
 * through onStart to handleCommand, which records or clears the id and updates the title and hint.
 * Applying the same text again sends registration command 1. The registered id is then left in the
 * static pendingLineId and the screen hides. Both server calls use the secondary talk client.
 */
package unnamed;

public final class RegisterLineIdScreen extends TextEntryScreen implements ResponseHandler {
  /**
   * Static, so it outlives the screen; it holds the id from the last successful registration and
   * stays empty until one completes.
   */
  static String pendingLineId = "";
  /**
   * Holds the id last reported available. Empty means none, so the next apply always runs a check.
   */
  private String lineId = "";

  public RegisterLineIdScreen() {
    super(LocalizedStrings.getString(17), "",
          LocalizedStrings.getString(73), 1,
          20, LocalizedStrings.getString(74), null);
    
    if (AppConfig.hasTextEditor) {
      this.inputField.setHintLabel(LocalizedStrings.getString(74));
    }
  }

  public final String getName() {
    return "RegisterLineIdScreen";
  }

  public final void onPaused() {
    // No-op
  }

  public final void onTextApplied(String text) {
    // A new id is checked for availability first; an already confirmed id is registered
    if (CommonUtils.isEmpty(text) || CommonUtils.compareIgnoreCase(lineId, text) != 0) {
      RegisterLineIdScreen self = this;
      // The check sends lower-cased text, so an id recorded as available is lower-case as well.
      String normalizedText = text.toLowerCase();
      
      // The length is measured on the typed text. For example, "abc" (3) or an empty text fails
      // and shows the message with bounds 4 and 20 instead of sending a request.
      if (4 <= text.length() && text.length() <= 20) {
        CallbackContext context = new CallbackContext(0);
        context.setParam1(normalizedText);
        RequestFactory.createDefaultRequest(context, self);
      } else {
        String formatted = LocalizedStrings.getFormattedString(72, new Object[] { "", "4", "20" });
        self.titleLabel.setText(formatted);
        self.requestLayout();
      }
      return;
    }
    
    String lineId = this.lineId;
    RegisterLineIdScreen self = this;
    CallbackContext context = new CallbackContext(1);
    context.setParam1(lineId);
    RequestFactory.createDefaultRequest(context, self);
  }

  public final void handleCommand(CallbackContext context) {
    switch (context.getCommandId()) {
      case 0:
        String text = (String) context.getParam1();
        boolean isAvailable = ((Boolean) context.getParam2()).booleanValue();
        RegisterLineIdScreen self = this;
        
        if (isAvailable) {
          self.lineId = text;
          self.titleLabel.setText(LocalizedStrings.getString(75));
          self.inputField.setHintLabel(LocalizedStrings.getString(177));
        } else {
          self.lineId = "";
          self.titleLabel.setText(LocalizedStrings.getString(76));
          self.inputField.setHintLabel(LocalizedStrings.getString(74));
        }
        
        // The title height is recomputed because the new message can need a different number of
        // lines.
        self.titleLabel.setHeight(self.titleLabel.computePreferredSize(false).getHeight());
        self.setValidated(true);
        self.revalidate();
        break;
    }
  }

  public final Object execute(CallbackContext context, TransferListener cancellable) {
    switch (context.getCommandId()) {
      case 0:
        String userid = (String) context.getParam1();
        SharedManager sharedManager = SharedManager.ensureInitialized();
        TalkServiceClient talkClient = sharedManager.getSecondaryTalkClient();
        
        talkClient.sendIsUseridAvailable(userid);
        boolean isAvailable = talkClient.receiveIsUseridAvailable();
        // onStart reads this Boolean back as the context's data and forwards it to handleCommand.
        return new Boolean(isAvailable);
        
      case 1:
        String lineId = (String) context.getParam1();
        SharedManager sharedManager2 = SharedManager.ensureInitialized();
        TalkServiceClient talkClient2 = sharedManager2.getSecondaryTalkClient();
        
        talkClient2.sendRegisterUserid(0, lineId);
        talkClient2.receiveRegisterUserid();
        return lineId;
        
      default:
        return null;
    }
  }

  public final void onStart(CallbackContext context) {
    switch (context.getCommandId()) {
      case 0:
        String userid = (String) context.getParam1();
        Boolean isAvailable = (Boolean) context.getData();
        // The id and the availability flag reach handleCommand's case 0 as param1 and param2.
        postCommand(0, null, userid, isAvailable, null);
        break;
        
      case 1:
        pendingLineId = (String) context.getData();
        hide();
        break;
    }
  }

  public final void onResult(CancelException ex, CallbackContext context) {
    RequestFactory.noopHandler.onResult(ex, context);
  }

  public final void onError(Exception error, CallbackContext context) {
    RequestFactory.noopHandler.onError(error, context);
  }

  public final void onEvent(ErrorResult error, CallbackContext context) {
    RequestFactory.noopHandler.onEvent(error, context);
  }

  public final void onResponse(TalkException exception, CallbackContext context) {
    RequestFactory.noopHandler.onResponse(exception, context);
  }
}
