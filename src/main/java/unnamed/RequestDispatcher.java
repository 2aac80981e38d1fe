/*
 * Handles contact and group requests keyed by a command id. execute does the remote or DAO work
 * for an id and may return a value. onStart reacts to the same ids with UI and follow-up work,
 * using getData() as the outcome, and onResponse maps a TalkException per id. Each id fixes the
 * meaning of the payload's params, so callers such as SendVectorCallback (9) and SetFlagCallback
 * (11) must fill them to match. Unlisted ids return null from execute.
 */
package unnamed;

import java.util.Vector;

import jp.quatenex.line.s40.LineApplication;

final class RequestDispatcher extends BaseRequestListener {

  public final Object execute(CallbackContext payload, TransferListener callback) {
    String mid;

    switch (payload.getCommandId()) {
      case 1:
        mid = (String) payload.getParam1();
        AccessFlag accessFlag = (AccessFlag) payload.getParam2();
        // param1 is the mid, param2 an AccessFlag, param3 a string and param4 an Integer; onStart
        // later fires param5 with the data.
        return ContactTasks.executeSend(mid, accessFlag, (String) payload.getParam3(), ((Integer) payload.getParam4()).intValue());

      case 2:
        mid = (String) payload.getParam1();
        ContactTasks.executeDelete(mid);
        break;

      case 3:
        mid = (String) payload.getParam1();
        TalkServiceClient client = SharedManager.ensureInitialized().getTalkService();
        // Each send is followed by its receive, and the mid is added to the blocked DAO only after
        // both calls return.
        client.sendBlockRecommendation(0, mid);
        client.receiveBlockRecommendation();
        BlockedContactDao.drainPending().addItem(mid);
        break;

      case 4:
        mid = (String) payload.getParam1();
        boolean isVisible = ((Boolean) payload.getParam2()).booleanValue();
        return ContactTasks.executeLocal(mid, isVisible);

      case 5:
        mid = (String) payload.getParam1();
        String phone = (String) payload.getParam2();
        return ContactTasks.executeRemove(mid, phone);

      case 6:
        mid = (String) payload.getParam1();
        BuddyServiceClient buddyService = SharedManager.ensureInitialized().getBuddyService();
        buddyService.sendGetBuddyDetail(mid);
        BuddyDetail detail = buddyService.recvGetBuddyDetail();
        // The provider name is returned only when approval is needed; a null result makes onStart
        // queue the memo change directly.
        if (detail.isNeedPermissionApproval()) {
          return detail.getChannelProviderName();
        }
        break;

      case 7:
        mid = (String) payload.getParam1();
        Contact2 contact = SharedManager.ensureInitialized().getTalkService().getContact(mid);
        if (contact != null) {
          // A found contact's display name goes to onStart, which asks for confirmation before the
          // rename.
          return contact.getDisplayName();
        }
        break;

      // The joined-group set is refreshed only after leaving succeeds. onStart then deletes the local
      // chat.
      case 8:
        mid = (String) payload.getParam1();
        TalkServiceClient leaver = SharedManager.ensureInitialized().getTalkService();
        leaver.sendLeaveGroup(0, mid);
        leaver.receiveLeaveGroup();
        FavoriteListLoader.getInstance().fetchContactSet();
        break;

      case 9:
        mid = (String) payload.getParam1();
        Vector invitees = (Vector) payload.getParam2();
        TalkServiceClient inviter = SharedManager.ensureInitialized().getTalkService();
        inviter.sendInviteIntoGroup(0, mid, invitees);
        inviter.receiveInviteIntoGroup();
        break;

      case 10:
        // Ids 10 and 11 carry only a vector and differ just in the flag passed to processBatch; a
        // null or empty vector is skipped.
        Vector flagItems = (Vector) payload.getParam1();
        if (flagItems != null && flagItems.size() != 0) {
          ContactTasks.processBatch(flagItems, false);
        }
        break;

      case 11:
        Vector flagItems2 = (Vector) payload.getParam1();
        if (flagItems2 != null && flagItems2.size() != 0) {
          ContactTasks.processBatch(flagItems2, true);
        }
        break;

      case 12:
        mid = (String) payload.getParam1();
        // Status 2 or 6 unblocks the contact and status 4 the recommendation; any other status, or
        // a mid with no local contact, does nothing.
        Contact2 pending = ContactDao.drainPending().loadContact(mid, null);
        if (pending != null) {
          if (pending.getStatus() == ErrorCode.VALUE_2
              || pending.getStatus() == ErrorCode.VALUE_6) {
            SharedManager.ensureInitialized().getTalkService().unblockContact(0, mid);
          } else if (pending.getStatus() == ErrorCode.VALUE_4) {
            SharedManager.ensureInitialized().getTalkService().unblockRecommendation(0, mid);
          }
        }
        break;

      case 13:
        Vector results = new Vector();
        Vector contactIds = (Vector) payload.getParam1();

        // Adds each id through executeRemove with an empty phone and keeps only the non-null
        // results, so the returned vector may be shorter than the input, or empty.
        for (int i = 0; i < contactIds.size(); ++i) {
          Logger.logTagged("SENDJOB_ADD_FRIENDS_DEV", new StringBuffer("Add Friend : ").append(i + 1).append(" / ")
              .append(contactIds.size()).toString());
          String contactId = (String) contactIds.elementAt(i);
          Object result = ContactTasks.executeRemove(contactId, "");
          if (result != null) {
            results.addElement(result);
          }
        }

        return results;
    }

    return null;
  }

  public final void onStart(CallbackContext payload) {
    int commandId = payload.getCommandId();

    switch (commandId) {
      case 1:
        CallbackContext callback = (CallbackContext) payload.getParam5();
        callback.setDataAndFire(payload.getData());
        break;

      case 4:
        CallbackContext closeCallback = (CallbackContext) payload.getParam3();
        // Id 4 answers param3 with PictureChooser.defaultMode whatever execute returned.
        closeCallback.setDataAndFire(PictureChooser.defaultMode);
        break;

      case 5:
        // The confirmation appears only when param3 is true and a contact came back; param4 fires
        // only for a non-null result.
        boolean showConfirm = ((Boolean) payload.getParam3()).booleanValue();
        if (showConfirm && payload.getData() != null) {
          Contact2 removedContact = (Contact2) payload.getData();
          Dialog.showWithoutCancel(LocalizedStrings.getFormattedString(50, new Object[] { removedContact
              .getDisplayName() }));
        }

        CallbackContext deleteCallback = (CallbackContext) payload.getParam4();
        if (payload.getData() != null && deleteCallback != null) {
          deleteCallback.fire();
        }
        break;

      case 6:
        if (payload.getData() != null) {
          // param2 serves as both the dialog title and the memo. The whole payload is passed so
          // the dialog's soft key can replay the memo change.
          String madeMessage = (String) payload.getParam2();
          String linkText = (String) payload.getData();
          MessageDialog dialog = new MessageDialog(madeMessage, LocalizedStrings.getFormattedString(376, new Object[] {
              madeMessage, linkText }), LocalizedStrings.getString(290), LocalizedStrings.getString(8), payload);
          ScreenManager.getInstance().activate(dialog);
        } else {
          String mid = (String) payload.getParam1();
          String memo = (String) payload.getParam2();
          boolean needOnlyMid = ((Boolean) payload.getParam3()).booleanValue();
          CallbackContext onlyMidCallback = (CallbackContext) payload.getParam4();
          ContactTasks.queueMemoChange(mid, memo, needOnlyMid, onlyMidCallback);
        }
        break;

      case 7:
        if (payload.getData() != null) {
          String nameMade = (String) payload.getData();
          // The fetched name replaces param2 before the choice is shown; declining queues nothing.
          payload.setParam2(nameMade);
          boolean confirmed = Dialog.showChoice(LocalizedStrings.getFormattedString(381, new Object[] { nameMade }), LocalizedStrings.getString(380), LocalizedStrings.getString(8));
          if (confirmed) {
            String mid = (String) payload.getParam1();
            boolean isChoice = ((Boolean) payload.getParam3()).booleanValue();
            CallbackContext nameCallback = (CallbackContext) payload.getParam4();
            ContactTasks.queueNameChange(mid, nameMade, isChoice, nameCallback);
          }
        }
        break;

      case 8:
        String chatMid = (String) payload.getParam1();
        ChatManager.getInstance().deleteChat(chatMid);
        // The screen is refreshed before the optional chat form in param2 is hidden.
        LineApplication.getInstance().notifyScreen(null);
        if (payload.getParam2() != null) {
          Form chatForm = (Form) payload.getParam2();
          chatForm.hide();
        }
        break;

      case 12:
        String requestMid = (String) payload.getParam1();
        BlockedContactDao.drainPending().removeItem(requestMid);
    }

  }

  public final void onError(Exception payload, CallbackContext callback) {
    callback.getCommandId();
    super.onError(payload, callback);
  }

  public final void onEvent(ErrorResult payload, CallbackContext callback) {
    callback.getCommandId();
    super.onEvent(payload, callback);
  }

  public final void onResponse(TalkException payload, CallbackContext callback) {
    // Ids 1, 2, 3 and 12 pass the mid to handleError. Ids 5 to 7 first check for
    // ResultCode.VALUE_9, which instead shows a message and removes the target from the local
    // contacts.
    switch (callback.getCommandId()) {
      case 1:
      case 2:
      case 3:
      case 12:
        String mid = (String) callback.getParam1();
        CommonUtils.handleError(mid, payload, null);
        break;

      case 5:
      case 6:
      case 7:
        String target = (String) callback.getParam1();
        if (payload != null && payload.getCode() == ResultCode.VALUE_9) {
          Dialog.showWithoutCancel(LocalizedStrings.getString(292));
          ContactDao.drainPending().removeContact(target);
          break;
        }

        CommonUtils.handleError(target, payload, null);
        break;

      default:
        super.onResponse(payload, callback);
        break;
    }

  }

  public final void onResult(CancelException payload, CallbackContext callback) {
    callback.getCommandId();
    super.onResult(payload, callback);
  }
}
