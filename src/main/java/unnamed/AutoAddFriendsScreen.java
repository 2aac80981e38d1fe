/*
 * Settings screen for contact syncing and for being found by phone number, with a row that starts
 * a manual contact sync. Toggle rows send requests 2705 or 2706 through RequestFactory, and
 * execute then updates a server settings attribute and refetches settings. The full sync
 * (TASK_SYNCHRONIZE_CONTACTS) and its retry (TASK_UPDATE_CONTACT) run the ContactSynchronizer
 * inside execute. The ResponseHandler callbacks send sync failures to onSyncError and pass
 * everything else to RequestFactory's default handler, while a listener on the settings writer
 * keeps the rows in step with stored settings through clearActiveCanvas.
 */
package unnamed;

public final class AutoAddFriendsScreen extends Form implements ResponseHandler, CellListener, TaskVisitor {

  private static final int COMMAND_CONTACTS_SYNC = 2700;
  private static final int COMMAND_SYNCHRONIZE = 2701;
  private static final int TASK_SYNCHRONIZE_CONTACTS = 2704;
  private static final int TASK_UPDATE_CONTACT = 2707;
  
  private SettingsPanel form;
  private SettingListItem infoLabel;
  private LabelListItem frequencyChoice;
  private SettingListItem syncCheckbox;
  private SettingListItem autoAddCheckbox;
  /**
   * Created only when the sync row is swiped; it stays null until then, so a retry before that
   * does nothing.
   */
  private ContactSynchronizer contactLoader;
  private CallbackContext loadListener;

  
  public AutoAddFriendsScreen() {
    super(LocalizedStrings.getString(83), 6);
    contactLoader = null;
    // On COMMAND_SYNCHRONIZE visit refreshes the rows whenever settings fire an event.
    loadListener = new CallbackContext(COMMAND_SYNCHRONIZE, this);
    WidgetUtils.setBackground(this, 15001319);
    form = new SettingsPanel();
    setLayout(new BoxLayout(2));
    addComponent(form);
    CommonUtils.drawDialog(form);
    ItemList items = new ItemList();
    // The final int on each typed row (0 to 3) is the item type that cellSelected and
    // onItemSelected switch on; the untyped rows are static text.
    syncCheckbox = new SettingListItem(form, 5, LocalizedStrings.getString(158), true, 0);
    items.addCell(syncCheckbox);
    infoLabel = new InputListItem(form, LocalizedStrings.getString(85), "", 1);
    items.addCell(infoLabel);
    frequencyChoice = new LabelListItem(form, LocalizedStrings.getString(160), 2);
    items.addCell(frequencyChoice);
    InputListItem ls = new InputListItem(form, LocalizedStrings.getString(86));
    ls.setIconType(8);
    items.addCell(ls);
    ls = new InputListItem(form, LocalizedStrings.getString(87));
    ls.setIconType(12);
    ls.setSubType(8);
    ls.markPressed(true);
    items.addCell(ls);
    autoAddCheckbox = new SettingListItem(form, 5, LocalizedStrings.getString(290), true, 3);
    items.addCell(autoAddCheckbox);
    ls = new InputListItem(form, LocalizedStrings.getString(88));
    ls.setChecked(true);
    items.addCell(ls);
    form.setModel(items);
    setScrollableY(false);
    form.invalidateLayout(true);
    form.setSelectionListener(this);
  }
    
  public String getName() {
    return "AutoAddFriendsScreen";
  }

  public void onRefreshChanged(boolean visible) {
    SettingsDao.drainPending().getWriter().addListener(loadListener);
    clearActiveCanvas();
  }

  public void onHide() {
    SettingsDao.drainPending().getWriter().removeListener(loadListener);
  }

  /**
   * A null error shows the message without detail. Confirming retries through TASK_UPDATE_CONTACT with the
   * existing loader, and declining records "endContactSync".
   */
  private void onSyncError(Throwable err) {
    String msg = LocalizedStrings.getString(31);
    if(err != null)
      msg = (new StringBuffer(String.valueOf(msg))).append(" : ").append(err.getMessage()).toString();
    if(Dialog.showMessage(msg)) {
      CallbackContext ko = new CallbackContext();
      ko.setCommandId(TASK_UPDATE_CONTACT);
      RequestFactory.createDefaultRequest(ko, this);
    } else {
      onNoUpdate();
    }
  }

  private static void onNoUpdate() {
    AppConfig2.getOperationPoller().resumePolling("endContactSync");
  }

  private void clearActiveCanvas() {
    
    syncCheckbox.setOn(isAutoAddEnabled());
    // -1 is the default for never synced, which shows string 253 instead of a formatted time.
    long syncTime = AppSettings.getInstance().getLastSynchronizedTimestamp(-1L);
    String loc = LocaleHelper.getInstance().getLocale(0);
    String ds = null;
    if(syncTime == -1L)
      ds = LocalizedStrings.getString(253);
    else
      ds = CommonUtils.formatTimestamp(loc, syncTime);
    infoLabel.setValue(ds);
    autoAddCheckbox.setOn(isRecommendEnabled());
  }

  private static boolean isAutoAddEnabled() {
    Settings st;
    // Missing settings read as off for both toggles.
    st = SettingsDao.drainPending().loadOrDefault(null);
    if(st == null)
      return false;
    return st.getPrivacySyncContacts();
  }

  private static boolean isRecommendEnabled() {
    Settings st1;
    st1 = SettingsDao.drainPending().loadOrDefault(null);
    if(st1 == null)
      return false;
    return st1.getPrivacySearchByPhoneNumber();
  }

  public void onMessageClicked() {
  }

  public void onItemLongPressed(int oldPage) {
  }

  public void cellSelected(Cell cell, int xpos, int ypos, int dir) {
    SettingListItem ik1;
    switch((ik1 = (SettingListItem)cell).getItemType()) {
      // A swipe creates a fresh loader and starts a full sync as request TASK_SYNCHRONIZE_CONTACTS. It records
      // "beginContactSync", which is paired with "endContactSync" on start, cancel or declined
      // retry.
      case 2: 
        contactLoader = new ContactSynchronizer(new CallbackContext(0, this));
        AppConfig2.getOperationPoller().pausePolling("beginContactSync", false);
        CallbackContext ko = new CallbackContext();
        ko.setCommandId(TASK_SYNCHRONIZE_CONTACTS);
        RequestFactory.createDefaultRequest(ko, this);
        break;
    } 
  }

  public void onItemSelected(Cell cell, int currentPage) {
    SettingListItem ik1;
    switch((ik1 = (SettingListItem)cell).getItemType()) {
      case 0: 
        // Only turning a toggle on needs consent: a stored permission is used if present,
        // otherwise the dialog asks and a yes is stored; a no breaks out and sends nothing.
        // Turning off always sends.
        boolean newVal = !isAutoAddEnabled();
        if(newVal) {
          boolean done = false;
          if(AppSettings.getInstance().isAllowedAutoAddFriend())
            done = true;
          else if(Dialog.showMessage(LocalizedStrings.getString(89)))
          {
            AppSettings.getInstance().setAllowedAutoAddFriend(true);
            done = true;
          }
          if(done) {
          } else {
            break;
          }
        }
        CallbackContext ko;
        (ko = new CallbackContext()).setCommandId(2705);
        // The new value travels as the string "true" or "false" and becomes the attribute value in
        // execute.
        ko.setParam1(String.valueOf(newVal));
        RequestFactory.createDefaultRequest(ko, this);
        break;

      case 3: 
        // Same consent flow as the sync toggle, with its own permission flag, dialog string and
        // request 2706.
        newVal = !isRecommendEnabled();
        if(newVal) {
          boolean done = false;
          if(AppSettings.getInstance().isAllowedOthersCanFindMeByPhoneNumber())
            done = true;
          else if(Dialog.showMessage(LocalizedStrings.getString(90))) {
            AppSettings.getInstance().setAllowedOthersCanFindMeByPhoneNumber(true);
            done = true;
          }
          if(done) {
          } else {
            break;
          }
        }
        (ko = new CallbackContext()).setCommandId(2706);
        ko.setParam1(String.valueOf(newVal));
        RequestFactory.createDefaultRequest(ko, this);
        break;
    } 
  }

  public void notifyChanged() {
  }

  public Object execute(CallbackContext task, TransferListener progressListener) {
    switch(task.getCommandId()) {
      // A full sync starts the loader before running it. A retry (TASK_UPDATE_CONTACT) only reruns an existing
      // loader and does nothing when none exists.
      case TASK_SYNCHRONIZE_CONTACTS:
        contactLoader.start(true);
        contactLoader.runSync(progressListener);
        break;              
      case 2705: 
        // After the attribute update, settings are refetched so the rows read the new value from
        // the stored settings.
        SharedManager.ensureInitialized().getTalkClient().updateSettingsAttribute(0, FlagMask.PRIVACY_SYNC_CONTACTS, (String)task.getParam1());
        SyncController.getInstance().fetchSettings();
        break;           
      case 2706: 
        SharedManager.ensureInitialized().getTalkClient().updateSettingsAttribute(0, FlagMask.CONTACT_MY_TICKET, (String)task.getParam1());
        SyncController.getInstance().fetchSettings();
        break;             
      case TASK_UPDATE_CONTACT: 
        if(contactLoader != null)
          contactLoader.runSync(progressListener);
        break;
    }
    return null;
  }

  public void onStart(CallbackContext ko) {
    switch(ko.getCommandId()) {
    case TASK_SYNCHRONIZE_CONTACTS: 
    case TASK_UPDATE_CONTACT: 
      // For both sync requests the current time is saved as the last sync time, the rows are
      // redrawn and polling resumes.
      AppSettings.getInstance().setLastSynchronizedTimestamp(System.currentTimeMillis());
      clearActiveCanvas();
      onNoUpdate();
      break;
    }
  }

  public void onResponse(TalkException exc, CallbackContext ko) {
    switch(ko.getCommandId()) {
    case TASK_SYNCHRONIZE_CONTACTS:
    case TASK_UPDATE_CONTACT:
      // Only the two sync requests get the retry dialog; all other requests use the default
      // handling.
      onSyncError(exc);
      break;
    default:
      RequestFactory.noopHandler.onResponse(exc, ko);
      break;
    }
  }

  public void onEvent(ErrorResult ex, CallbackContext ko) {
    switch(ko.getCommandId()) {
    case TASK_SYNCHRONIZE_CONTACTS:
    case TASK_UPDATE_CONTACT:
      onSyncError(ex);
      break;
    default:
      RequestFactory.noopHandler.onEvent(ex, ko);
      break;
    }
  }

  public void onError(Exception ex, CallbackContext ko) {
    switch(ko.getCommandId()) {
    case TASK_SYNCHRONIZE_CONTACTS:
    case TASK_UPDATE_CONTACT:
      onSyncError(ex);
      break;
    default:
      RequestFactory.noopHandler.onError(ex, ko);
      break;
    }
  }

  public void onResult(CancelException cx, CallbackContext ko) {
    // Default handling runs first; cancelling a full sync also resumes polling.
    RequestFactory.noopHandler.onResult(cx, ko);
    switch(ko.getCommandId()) {
    case TASK_SYNCHRONIZE_CONTACTS: 
      onNoUpdate();
      break;
    }
  }

  public void visit(CallbackContext ko) {
    switch(ko.getCommandId()) {
    case COMMAND_CONTACTS_SYNC: 
      Dialog.showWithoutCancel(LocalizedStrings.getString(254));
      break;

    case COMMAND_SYNCHRONIZE: 
      clearActiveCanvas();
      break;
    }
  }
}
