/*
 * Lists the contacts that the contact store reports as hidden and lets the user act on the
 * selected one through a two-entry context menu. Soft key 0 and clearActiveCanvas both open that
 * menu, and the chosen command comes back through visit. visit then queues a setting change for
 * the selected contact using the inherited selectTask. loadContacts posts loadTask to this
 * handler, and execute answers command 4601 by reloading the list.
 */
package unnamed;

import java.util.Vector;

public final class HiddenContactsManageScreen extends
		SimpleContactListScreen implements ResponseHandler {

	public HiddenContactsManageScreen() {
		super(LocalizedStrings.getString(152),
				LocalizedStrings.getString(153),
				LocalizedStrings
						.getString(331),
				ContactDao.drainPending().getWriter());
	}

	public final String getName() {
		return "HiddenContactsManageScreen";
	}
	
	public final String toString() {
		return this.getName();
	}

	/**
	 * Supplies the ids this list shows: the hidden ids held by ContactDao.
	 */
	public final Vector onNoUpdate() {
		ContactDao.drainPending();
		return ContactDao.getHiddenIds();
	}

	public final void clearActiveCanvas() {
		this.showContactMenu();
	}

	private void showContactMenu() {
		int index;
		// No menu opens without a selection, and only cells whose index is 0 or 2 get one.
		if ((index = this.contactList.getSelectedIndex()) < 0) {
			return;
		}

		Cell cell;
		if ((cell = this.contactList.getSelectedItemIfValid()).getIndex() != 2
				&& cell.getIndex() != 0) {
			return;
		}

		this.contactList.clearFlingState();
		ContextMenu menu;
		(menu = ContextMenu.getInstance()).setActionListener(this);
		menu.addItem(LocalizedStrings
				.getString(154),
				100);
		menu.addItem(LocalizedStrings
				.getString(339),
				200);
		menu.show();
	}

	public final void visit(CallbackContext message) {
		// Inherited task handling comes first; only commands it does not claim reach the menu
		// handling below.
		if (this.handleTask(message)) {
			return;
		}

		int index;
		if ((index = this.contactList.getSelectedIndex()) < 0) {
			return;
		}
		
		Cell cell;
		// Acts only when the selection is a FriendListItem, using its text as the contact id.
		if ((cell = this.contactList.getSelectedItemIfValid()) instanceof FriendListItem) {
			String name = ((FriendListItem) cell).getText();
			
			switch (message.getCommandId()) {
			case 100:
				// Both entries store the contact id in selectTask and pass it as the task to run
				// afterwards: 100 sets flag VALUE_4 to "false", and 200 sets VALUE_16 to "true".
				this.selectTask.setParam1(name);
				ContactTasks.queueSettingChange(name,
						AccessFlag.VALUE_4, "false",
						-1, this.selectTask);
				return;
				
			case 200:
				this.selectTask.setParam1(name);
				ContactTasks.queueSettingChange(name,
						AccessFlag.VALUE_16, "true",
						-1, this.selectTask);
				return;
			}
		}
	}

	public final void onKeyAction(int selectedItem) {
		if (selectedItem == 0) {
			this.showContactMenu();
		}
	}

	protected final void loadContacts() {
		RequestFactory.createDefaultRequest(this.loadTask, this);
	}

	public final Object execute(CallbackContext message, TransferListener call) {
		// Only command 4601 reloads the contacts; any other id returns null and does nothing.
		if (message.getCommandId() == 4601) {
			this.reloadContacts();
		}

		return null;
	}

	/**
	 * onStart does nothing, and every other callback is passed to RequestFactory.noopHandler.
	 */
	public final void onStart(CallbackContext callbackContext) {
	}

	public final void onResponse(TalkException talkException,
			CallbackContext message) {
		RequestFactory.noopHandler.onResponse(talkException, message);
	}

	public final void onEvent(ErrorResult result, CallbackContext message) {
		RequestFactory.noopHandler.onEvent(result, message);
	}

	public final void onError(Exception exception, CallbackContext message) {
		RequestFactory.noopHandler.onError(exception, message);
	}

	public final void onResult(CancelException cancel, CallbackContext message) {
		RequestFactory.noopHandler.onResult(cancel, message);
	}
}
