/*
 * Shows a contact list that subclasses fill by returning user IDs from onNoUpdate. Work runs
 * through CallbackContext commands handled in handleTask: 4601 reloads, 4602 installs a built
 * model, 4603 reloads after a contact change, and 4604 removes one contact. While the screen is
 * shown, changeTask is registered with the contact store and the contact writer; onHide removes
 * both registrations.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

public abstract class SimpleContactListScreen extends Form implements CellListener, TaskVisitor {
	FriendListScreen contactList = null;
	private String emptyMessage;
	private String allLabel;
	private EventBus contactStore;
	private boolean loading = false;
	/**
	 * Command IDs here must match the cases in handleTask.
	 */
	protected CallbackContext loadTask = new CallbackContext(4601, this);
	private CallbackContext changeTask = new CallbackContext(4603, this);
	protected CallbackContext selectTask = new CallbackContext(4604, this);

	public String toString() {
		return "SimpleContactListScreen";
	}

	public SimpleContactListScreen(String title, String emptyMessage, String allLabel, EventBus contactStore) {
		super(title, 6);
		this.emptyMessage = emptyMessage;
		this.allLabel = allLabel;
		this.contactStore = contactStore;

		WidgetUtils.setBackground(this, 15001319);
		contactList = new FriendListScreen();
		contactList.setScrollable(true);
		contactList.setSelectionListener(this);
		contactList.moveSelection(16777215);
		contactList.fireItemClicked(false);
		setLayout(new BorderLayout());
		addConstrained("Center", contactList);
		setScrollableY(false);
		contactList.invalidateLayout(true);

		// Screens without touch input get an options soft key.
		if (!AppConfig.touchScreen) {
			addSoftKey(AppConfig.optionsLabel);
		}
	}

	/**
	 * Registration happens only on forward refresh and must be paired with the removals in onHide,
	 * or change events would keep reaching a hidden screen.
	 */
	public final void onRefreshChanged(boolean forward) {
		if (forward) {
			loadContacts();
			contactStore.addListener(changeTask);
			ContactDao.drainPending().getWriter().addListener(changeTask);
		}
	}

	public final void onHide() {
		contactStore.removeListener(changeTask);
		ContactDao.drainPending().getWriter().removeListener(changeTask);
	}

	protected abstract void loadContacts();

	/**
	 * Compares each cell's text with the ID, ignoring case, and removes only the first match; for
	 * example, "Bob" removes a cell whose text is "bob".
	 */
	protected final void removeContact(String userId) {
		ItemList model = (ItemList)contactList.getModel();
		for (int i = 0; i < contactList.getSize(); ++i) {
			Cell item;
			if ((item = model.getCell(i)).getText().equalsIgnoreCase(userId)) {
				model.removeCell(i);
				return;
			}
		}
	}

	/**
	 * Touch screens get named rows; others get plain rows. A non-empty ID list also gets a final
	 * row with ID "-1" that shows allLabel.
	 */
	protected final void reloadContacts() {
		String selectedContactTitle = LocalizedStrings.getString(15);
		Vector itemIds = onNoUpdate();
		ItemList model = new ItemList();
		if (!itemIds.isEmpty()) {
			Enumeration e = itemIds.elements();
			while (e.hasMoreElements()) {
				String id = (String)e.nextElement();
				if (AppConfig.touchScreen) {
					model.addCell(new NamedFriendListItem(contactList, id, selectedContactTitle));
				} else {
					model.addCell(new FriendListItem(contactList, id));
				}
			}
			model.setReady(true);
			FriendListItem all = new FriendListItem(contactList, 11, "-1");
			all.setDisplayText(allLabel); // Substitute the User ID for an
			// All label
			model.addCell(all);
		}
		// The new cell list for FriendListScreen
		MessageSender.dispatchMessage("SimpleContactListScreen::updateListFromDao", 4602, model, this,
		true);
	}

	protected final boolean handleTask(CallbackContext arg) {
		switch (arg.getCommandId()) {
			case 4601: // Reload contents
				reloadContacts();
				return true;
			case 4602: // Update contents
			{
				// The empty message is set before the model is installed, so an empty list shows
				// it at once; all changes sit inside one batch update.
				ItemList model = (ItemList)arg.getParam1();
				SimpleContactListScreen sender = this;
				// Set model in the friend list
				contactList.beginBatchUpdate();
				if (model.getCount() == 0) {
					sender.contactList.setEmptyText(sender.emptyMessage);
				}
				sender.contactList.setModel(model);
				sender.contactList.endBatchUpdate();
				// Refresh list
				sender.contactList.invalidateLayout(true);
				// Sender has finished loading
				sender.loading = false;
				// Clear the current item
				if (AppConfig.touchScreen) {
					sender.setCurrentItem(null);
				}
				return true;
			}
			case 4603:
			{
				ContactNotifyType cnt;
				// Reloads only for a non-null notification with a non-negative type; other
				// notifications are ignored.
				if ((cnt = (ContactNotifyType)arg.getData()) != null && cnt.type >= 0) {
					reloadContacts();
				}
				return true;
			}
			case 4604:
			{
				String userId;
				if ((userId = (String)arg.getParam1()) != null) {
					removeContact(userId);
				}
				return true;
			}
		}
		return false;
	}

	public void visit(CallbackContext arg) {
		// Nothing to do
	}

	public abstract Vector onNoUpdate();
	public abstract void clearActiveCanvas();

	public final void onMessageClicked() {
	}
	
	public final void onItemLongPressed(int key) {
	}

	/**
	 * Only a named row reported at absY 101 clears the active canvas.
	 */
	public final void cellSelected(Cell item, int index, int absX, int absY) {
		if (item instanceof NamedFriendListItem && absY == 101) {
			clearActiveCanvas();
		}
	}

	public final void onItemSelected(Cell item, int index) {
	}

	public final void notifyChanged() {
	}
}
