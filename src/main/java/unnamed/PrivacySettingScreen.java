/*
 * Settings form with one switch for the profile's allow-search-by-userid flag plus two further
 * list rows. The switch is refreshed from the stored profile when the screen is activated. While
 * the screen is active, it is also refreshed whenever the profile writer notifies the registered
 * callback. Selecting a type 0 item asks SyncController to update the search setting, and touching
 * a type 1 item offers to clear cached chats and history.
 */
package unnamed;

import jp.quatenex.line.s40.LineApplication;

public final class PrivacySettingScreen extends Form implements CellListener, TaskVisitor {
  private SettingsPanel settingsPanel = null;
  private SettingListItem privacyToggle;
  /**
   * Added as a profile observer only between onRefreshChanged and onHide. visit then reloads the
   * toggle.
   */
  private CallbackContext callback = new CallbackContext(0, this);

  public PrivacySettingScreen() {
    super(LocalizedStrings.getString(82), 6);
    
    WidgetUtils.setBackground(this, 15001319);
    
    this.settingsPanel = new SettingsPanel();
    this.settingsPanel.setSelectionListener((CellListener) this);
    
    setLayout(new BoxLayout(2));
    addComponent(this.settingsPanel);
    CommonUtils.singletonVector(this.settingsPanel);
    
    ItemList itemList = new ItemList();
    
    this.privacyToggle = new SettingListItem(this.settingsPanel, 5, LocalizedStrings.getString(77), true, 0);
    itemList.addCell(this.privacyToggle);
    
    InputListItem settingsWarningItem = new InputListItem(this.settingsPanel, LocalizedStrings.getString(78));
    settingsWarningItem.setSubType(10);
    itemList.addCell(settingsWarningItem);
    
    LabelListItem syncItem = new LabelListItem(this.settingsPanel, LocalizedStrings.getString(92), 1);
    syncItem.setSubType(10);
    itemList.addCell(syncItem);
    
    this.settingsPanel.setModel(itemList);
    
    setScrollableY(false);
    this.settingsPanel.invalidateLayout(true);
  }

  public final String getName() {
    return "PrivacySettingScreen";
  }

  /**
   * Registers on every activation and unregisters in onHide, so each activation must be matched
   * by a pause.
   */
  public final void onRefreshChanged(boolean isForwardActivation) {
    EventBus observable = MyProfileDao.drainPending().getWriter();
    // Registering before clearActiveCanvas means that a profile change landing right after the
    // initial load still reaches visit.
    observable.addObserver(callback);
    clearActiveCanvas();
  }

  public final void onHide() {
    EventBus observable = MyProfileDao.drainPending().getWriter();
    // The callback is removed as the same instance onRefreshChanged added, which is why it is held
    // in a field rather than built per call.
    observable.removeListener(callback);
  }

  public final void visit(CallbackContext context) {
    clearActiveCanvas();
  }

  private void clearActiveCanvas() {
    Profile profile = MyProfileDao.drainPending().load(null);
    // A missing profile leaves the switch in whatever state it already had.
    if (profile != null) {
      privacyToggle.setOn(profile.isAllowSearchByUserid());
    }
  }

  public static void onNoUpdate() {
    // Nothing is cleared unless the dialog returns true. The completion notice appears only after
    // every store has been emptied and the application notified.
    if (Dialog.showMessage(LocalizedStrings.getString(93))) {
      ChatCache cache = ChatCache.getInstance();
      cache.clearAll();
      ChatHistoryDao.getInstance();
      ChatHistoryDao.clearAll();
      CacheManager.clearAllCaches();
      LineApplication app = LineApplication.getInstance();
      app.notifyScreen(null);
      Dialog.showWithoutCancel(LocalizedStrings.getString(94));
    }
  }

  public final void onMessageClicked() {
    // No-op
  }

  public final void onItemLongPressed(int keyCode) {
    // No-op
  }

  /**
   * Only a touched item of type 1 triggers the clear-data prompt. In onItemSelected, type 0 flips
   * the public user ID setting instead.
   */
  public final void cellSelected(Cell cell, int x, int y, int action) {
    if (cell instanceof SettingListItem) {
      SettingListItem item = (SettingListItem) cell;
      // Items of any other type do nothing on touch.
      switch (item.getItemType()) {
        case 1:
          onNoUpdate();
          break;
      }
    }
  }

  public final void onItemSelected(Cell cell, int index) {
    if (cell instanceof SettingListItem) {
      SettingListItem item = (SettingListItem) cell;
      switch (item.getItemType()) {
        case 0:
          SyncController.updateSearchSetting();
          break;
      }
    }
  }

  public final void notifyChanged() {
    // No-op
  }
}
