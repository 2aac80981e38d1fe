/*
 * Shows whether the account has an identity provider registered and routes the two rows to the
 * matching email or device screens. Each show starts a context that runs task 3500, which fetches
 * settings through the talk client, and registers handler 3501 with the settings writer so stored
 * changes redraw the rows; onHide stops the context and removes the listener. onNoUpdate picks the
 * row texts from the stored settings and treats missing settings as unregistered.
 */
package unnamed;

public final class AccountStatusScreen extends Form implements CellListener, TaskVisitor {

  private ApiContext loader;
  private SettingsPanel form;
  private SettingListItem statusItem;
  private SettingListItem actionItem;
  private CallbackContext handler;
  
  public AccountStatusScreen() {
    super(LocalizedStrings.getString(402), 6);

    loader = null;
    form = null;
    statusItem = null;
    actionItem = null;
    // Listener given to the settings writer; its events reach visit as 3501 and refresh the rows.
    handler = new CallbackContext(3501, this);

    WidgetUtils.setBackground(this, 15001319);
    form = new SettingsPanel();
    form.setSelectionListener(this);
    setLayout(new BoxLayout(2));
    addComponent(form);
    CommonUtils.drawDialog(form);
    ItemList itemList = new ItemList();
    // Item types 0 and 1 on the status and action rows are what onItemSelected switches on; the
    // explanatory row between them has none.
    statusItem = new InputListItem(form, LocalizedStrings.getString(56), "", 0);
    statusItem.markLocked(true);
    itemList.addCell(statusItem);
    String str = (new StringBuffer(String.valueOf(LocalizedStrings.getString(69)))).append("\n").append(LocalizedStrings.getString(70)).toString();
    InputListItem item = new InputListItem(form, str);
    item.setSubType(10);
    itemList.addCell(item);
    actionItem = new InputListItem(form, LocalizedStrings.getString(66), "", 1);
    actionItem.markLocked(true);
    itemList.addCell(actionItem);
    form.setModel(itemList);
    setScrollableY(false);
    form.invalidateLayout(true);
  }
  
  public String getName() {
    return "AccountStatusScreen";
  }

  public void onRefreshChanged(boolean visible) {
    CallbackContext task = new CallbackContext(3500, this);
    loader = ContextFactory.getInstance().createContext(true, task);
    loader.start();
    SettingsDao.drainPending().getWriter().addListener(handler);
    // Rows are drawn at once from what is already stored; later changes arrive through the
    // handler.
    onNoUpdate();
  }

  public void onHide() {
    if(loader != null)
      loader.stop();
    SettingsDao.drainPending().getWriter().removeListener(handler);
  }
  
  private void onNoUpdate() {
    Settings st;
    st = SettingsDao.drainPending().loadOrDefault(null);
    if(st != null && st.hasIdentityProvider()) {
      statusItem.setValue(LocalizedStrings.getString(79));
      actionItem.setValue(LocalizedStrings.getString(191));
    } else {
      statusItem.setValue(LocalizedStrings.getString(80));
      actionItem.setValue(LocalizedStrings.getString(159));
    }
  }

  public void onMessageClicked() {
  }

  public void onItemLongPressed(int oldPage) {
  }
  
  public void cellSelected(Cell cell, int xpos, int ypos, int dir) {
  }

  public void onItemSelected(Cell cell, int currentPage) {
        
    Settings st = SettingsDao.drainPending().loadOrDefault(null);    
    switch(((SettingListItem)cell).getItemType()) {
      case 0: 
        // Registered accounts open the edit screen, others open registration in mode 2.
        if(st != null && st.hasIdentityProvider()) { 
          ScreenManager.getInstance();
          ScreenManager.activate(new EmailRegistrationEditScreen());
        } else {
          ScreenManager.getInstance();
          ScreenManager.activate(new RegisterWithEmailScreen(2, null, null));            
        }
        break;
        
      case 1:
        // The action row does nothing until an identity provider is registered.
        if(st != null && st.hasIdentityProvider()) {
          ScreenManager.getInstance();
          ScreenManager.activate(new DeviceManagerScreen());
        }
        break;
    } 
  }

  public void notifyChanged() {
  }

  public void visit(CallbackContext ko) {
    switch(ko.getCommandId()) {
      case 3500: 
        try {
          TalkServiceClient ms = SharedManager.ensureInitialized().getTalkClient();
          // Protocol and talk failures are only logged, and the rows keep their current values.
          SyncController.getInstance().fetchSettings(ms);
        } catch(ProtocolException e) {
          e.printStackTrace();
        } catch(TalkException e) {
          e.printStackTrace();
        } catch(BaseTalkException e) {
          e.printStackTrace();
        }
        break;
      case 3501:        
        onNoUpdate();
        break;
    }
  }
}
