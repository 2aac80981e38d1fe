/*
 * Lists blocked contacts and lets the user unblock one or apply a setting change to it from a
 * context menu. onNoUpdate supplies the contact IDs, and the menu choices come back through visit,
 * where 100 queues request 4603 and 200 queues a setting change through ContactTasks. execute
 * handles the reload (4601) and the unblock itself, and every error and cancel callback goes to
 * RequestFactory's default handler.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

public final class BlockedContactsScreen extends SimpleContactListScreen implements ResponseHandler {
  
  public BlockedContactsScreen() {
    super(LocalizedStrings.getString(91), LocalizedStrings.getString(156), LocalizedStrings.getString(332),
          BlockedContactDao.drainPending().getLogger());
  }

  public String getName() {
    return "BlockedContactsManageScreen";
  }

  public String toString() {
    return "BlockedContactsManageScreen";
  }

  public Vector onNoUpdate() {
    Vector vc = new Vector();
    ObjectSet idSet;
    // Blocked IDs without a stored contact are left out of the list.
    for(Enumeration ek1 = (idSet = BlockedContactDao.drainPending().getBlockedIds()).elements(); ek1.hasMoreElements();) {
      String id = (String)ek1.nextElement();
      if(ContactDao.drainPending().exists(id))
        vc.addElement(id);
    }
    return vc;
  }
  
  public void onKeyAction(int selectedItem) {
    switch(selectedItem) {
      case 0: 
        openContactMenu();
        break;
    }
  }

  private void openContactMenu() {
    int sel = 0;
    if((sel = contactList.getSelectedIndex()) < 0)
      return;
    Cell ss = null;
    ss = contactList.getSelectedItemIfValid();
    // The menu opens only with a valid selection whose cell index is 0 or 2.
    if(ss.getIndex() == 2 || ss.getIndex() == 0) {
      contactList.clearFlingState();
      ContextMenu menu = ContextMenu.getInstance();
      menu.setActionListener(this);
      menu.addItem(LocalizedStrings.getString(29), 100);
      menu.addItem(LocalizedStrings.getString(339), 200);
      menu.show();
    }
  }

  public void visit(CallbackContext ko) {
    
    // Tasks the parent screen recognises are handled there first; only the rest are treated as
    // menu choices.
    if(handleTask(ko))
      return;
    
    int sel = 0;

    if((sel = contactList.getSelectedIndex()) < 0)
      return;

    Cell cell = contactList.getSelectedItemIfValid();
    if(cell instanceof FriendListItem) {
      // The friend row's text is used as the contact ID for both menu actions.
      String contactId = ((FriendListItem)cell).getText();
      switch(ko.getCommandId()) {
        case 100: 
          CallbackContext blockTask;
          (blockTask = new CallbackContext(4603)).setParam1(contactId);
          RequestFactory.createDefaultRequest(blockTask, this);
          return;

        case 200: 
          selectTask.setParam1(contactId);
          ContactTasks.queueSettingChange(contactId, AccessFlag.VALUE_16, "true", -1, selectTask);
          break;
      }
    }
  }
    
  public void clearActiveCanvas() {
    openContactMenu();
  }

  protected void loadContacts() {
    RequestFactory.createDefaultRequest(loadTask, this);
  }

  public Object execute(CallbackContext ko, TransferListener in) {
    if(ko.getCommandId() == 4601) {
      reloadContacts();
    } else if(ko.getCommandId() == 4603) {
      String contactId = (String)ko.getParam1();
      Contact2 contact = null;
      if((contact = ContactDao.drainPending().loadContact(contactId, null)) != null) {
        // The server call depends on the contact's status: VALUE_2 uses unblockContact and VALUE_4
        // uses unblockRecommendation. With any other status no server call is made, but the ID is
        // still removed from the blocked store and the list. Nothing happens when the contact is
        // not found.
        if(contact.getStatus() == ErrorCode.VALUE_2)
          SharedManager.ensureInitialized().getTalkClient().unblockContact(0, contactId);
        else if(contact.getStatus() == ErrorCode.VALUE_4)
          SharedManager.ensureInitialized().getTalkClient().unblockRecommendation(0, contactId);
        BlockedContactDao.drainPending().removeItem(contactId);
        removeContact(contactId);
      }
    }
    return null;
  }

  public void onStart(CallbackContext ko) {
  }

  public void onResponse(TalkException exc, CallbackContext ko) {
    RequestFactory.noopHandler.onResponse(exc, ko);
  }

  public void onEvent(ErrorResult ex, CallbackContext ko) {
    RequestFactory.noopHandler.onEvent(ex, ko);
  }

  public void onError(Exception ex, CallbackContext ko) {
    RequestFactory.noopHandler.onError(ex, ko);
  }

  public void onResult(CancelException cx, CallbackContext ko) {
    RequestFactory.noopHandler.onResult(cx, ko);
  }
}
