/*
 * Shows the friend list tab as a grouped list with three folders over model groups 0, 1 and 2,
 * plus a search field that appears once the list holds more than one row. Loads run in two steps
 * through visit: a 2403 request on the update queue runs the searches, then a 2404 context carries
 * the results to applyUpdate, which fills the model. Database observers registered in the
 * constructor and removed in onDestroy send 2400 and 2401 events that reload or patch groups.
 * Folder expansion is kept as a bitmask in folderState and stored under foldStatus. Context menu
 * commands 2500 to 2510 also come back through visit.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public final class FriendListPanel extends ActiveScreen implements IntEventListener, Listener, CellListener, TaskVisitor, TextInputListener {
	
	/**
	 * True until the first applyUpdate, which schedules the deferred startup work (command 2406)
	 * and clears it, so that work is scheduled once.
	 */
	private boolean deferredInitPending = true;
	private SearchButton searchField;
	private FriendListScreen friendListView;
	
	/**
	 * Search text last handled by handleIntEvent; the same text again is ignored, so an empty text
	 * arriving first is skipped as well.
	 */
	private String lastSearchText = "";
	/**
	 * Start offset of the next page for group 2; 0 means notifyChanged requests nothing. Set by
	 * addChatItems and cleared by requestFullUpdate.
	 */
	private int nextListOffset = 0;
	private DividerListItem friendsFolder = null;
	private DividerListItem favoritesFolder = null;
	private DividerListItem groupsFolder = null;
	/**
	 * Starts true so the first onReset loads the list; also set when requestFullUpdate has to
	 * postpone a load.
	 */
	private boolean needsUpdate = true;
	private GroupListModel itemList;
	/**
	 * Command 2400, fired by the joined-group logger, reloads only scope 2 (model group 1).
	 */
	private CallbackContext initialLoadEvent;
	/**
	 * Command 2401 is shared by the blocked-contact logger and the contact writer; its data is a
	 * ContactNotifyType handled in visit.
	 */
	private CallbackContext contactChangeEvent;
	/**
	 * Contact id whose name is being edited; command 2507 sets it before opening the editor, and
	 * onInputChanged reads it.
	 */
	private String pendingMid;
	private int folderState = 0;
	/**
	 * Raised by restoreFolderState so that onChanged calls made during its setSelected calls
	 * cannot save a partly applied mask.
	 */
	private boolean suppressFolderSave = false;
	/**
	 * Item that had focus when the panel resumed on a non-touch device; onReset gives focus back
	 * to it if it is still inside the panel.
	 */
	private Component pendingFocusItem = null;
	/**
	 * Queue that receives the 2403 requests built by sendUpdateRequest; a full reset clears it
	 * first.
	 */
	private TaskQueueThread updateQueue;
	/**
	 * Model row count after the last applyUpdate; visit 2401 compares it with the current count to
	 * detect mass removals.
	 */
	private int lastItemCount = 0;

	public FriendListPanel(Form form) {
		super(form);
		this.itemList = new GroupListModel();
		this.initialLoadEvent = new CallbackContext(2400, this);
		this.contactChangeEvent = new CallbackContext(2401, this);
		this.pendingMid = "";
		this.updateQueue = CommonUtils.createTaskQueueThread("FriendListPanel::requestUpdateList");
		// The field starts disabled and outside the layout; refreshListState adds it to the north
		// once the model holds more than one row.
		this.searchField = new SearchButton("", this);
		this.searchField.setMaxLength(20);
		this.searchField.setHintText(LocalizedStrings.getString(174));
		this.searchField.setInputMode(13);
		this.searchField.setEnabledFlag(false);
		WidgetUtils.setPadding(this.searchField, 5, 5, 5, 5);
		this.friendListView = new FriendListScreen();
		this.friendListView.setModel(this.itemList);
		this.friendListView.setItemSize(UiImages.defaultHeight, 0);
		this.friendListView.setSelectionListener((CellListener)this);
		this.friendListView.fireItemClicked(AppConfig.touchScreen);
		this.setLayout(new BorderLayout());
		this.addConstrained((Object)"Center", (Component)this.friendListView);
		// These observers stay registered until onDestroy removes them; their events arrive in
		// visit as 2400 and 2401.
		JoinedGroupSetDao.drainPending().getLogger().addObserver(this.initialLoadEvent);
		BlockedContactDao.drainPending().getLogger().addObserver(this.contactChangeEvent);
		ContactDao.drainPending().getWriter().addObserver(this.contactChangeEvent);
		// A missing or unparsable value gives 0, so all folders start open.
		this.folderState = CommonUtils.parseIntOrDefault(AppSettings.getInstance().get("foldStatus", "0"), 0);
		this.ensureFolders();
	}

	/**
	 * Creates each divider once and installs it as the header of groups 0, 1 and 2 only where the
	 * model lacks that group, so command 2403 can call it before every load without adding
	 * duplicate headers.
	 */
	private void ensureFolders() {
		if(this.friendsFolder == null) {
			this.friendsFolder = new DividerListItem(this.friendListView, this);
		}

		if(this.favoritesFolder == null) {
			this.favoritesFolder = new DividerListItem(this.friendListView, this);
		}

		if(this.groupsFolder == null) {
			this.groupsFolder = new DividerListItem(this.friendListView, this);
		}

		if(!this.itemList.hasGroup(0)) {
			this.itemList.setGroupHeader(0, this.friendsFolder);
		}

		if(!this.itemList.hasGroup(1)) {
			this.itemList.setGroupHeader(1, this.favoritesFolder);
		}

		if(!this.itemList.hasGroup(2)) {
			this.itemList.setGroupHeader(2, this.groupsFolder);
		}

	}

	public final ListWidget getContentView() {
		return this.friendListView;
	}

	public final String getTitle() {
		return LocalizedStrings.getString(1);
	}

	public final void onShow() {
		this.searchField.setDownNeighbor(this.friendListView);
		this.searchField.setEditable(true);
		this.searchField.setBoundaries(false, false, true, true);
		this.searchField.setUpNeighbor(this.friendListView);
		// With the search field in the panel, moving up or down from the list goes to the field;
		// without it, the list stops moves at its top and bottom.
		if(this.containsComponent(this.searchField)) {
			this.friendListView.setUpNeighbor(this.searchField);
			this.friendListView.setDownNeighbor(this.searchField);
		} else {
			this.friendListView.setBoundaries(true, true, false, false);
		}

		this.friendListView.setFocusable(true);
		this.friendListView.setPointerBlocked(false);
		// the list's group/contact listeners (Component's show hook, which only a form gets from the display)
		this.friendListView.notifyShown();
	}

	/**
	 * Returns the row count of model group 2, the paged group filled by addChatItems.
	 */
	public final int countFavorites() {
		return this.itemList.getGroupItemCount(2);
	}

	public final void scrollToTop() {
		this.friendListView.scrollToItem(0, -1);
	}

	/**
	 * Once group 2 has grown past UiImages.defaultHeight rows, this jumps back to row 0 and marks
	 * the list stale, so the next onReset reloads from offset 0 with reset set.
	 */
	public final void resetScrollIfNeeded() {
		if(this.countFavorites() > UiImages.defaultHeight) {
			this.friendListView.selectIndex(0);
			this.friendListView.resetLayout();
			this.needsUpdate = true;
		}

	}

	public final void onPause() {
	}

	public final void onResume() {
		this.friendListView.getListener().showCells();
		// On a non-touch device this remembers the focused item, or else the previous one, for
		// onReset to restore.
		if(!AppConfig.touchScreen) {
			this.pendingFocusItem = this.getScreen().getCurrentItem();
			if(this.pendingFocusItem == null) {
				this.pendingFocusItem = this.getScreen().getPreviousItem();
			}
		}

	}

	public final void onReset() {
		if(this.needsUpdate) {
			this.needsUpdate = false;
			this.requestFullUpdate();
		}

		if(!AppConfig.touchScreen) {
			if(this.pendingFocusItem != null && this.containsComponent(this.pendingFocusItem)) {
				this.pendingFocusItem.requestFocus();
			} else {
				this.friendListView.requestFocus();
			}
		}

		// Every reset adds an options soft key; its command 2405 opens the context menu, including
		// the main screen's entries.
		this.getScreen().getSoftKeyBar().addItem(AppConfig.optionsLabel, new CallbackContext(2405, this));
	}

	public final void onDestroy() {
		JoinedGroupSetDao.drainPending().getLogger().removeListener(this.initialLoadEvent);
		BlockedContactDao.drainPending().getLogger().removeListener(this.contactChangeEvent);
		ContactDao.drainPending().getWriter().removeListener(this.contactChangeEvent);
		// The mask is read from the dividers first, so the stored foldStatus matches what was on
		// screen.
		this.saveFolderState();
		AppSettings.getInstance().put("foldStatus", "" + this.folderState);
	}

	// Folder expansion is stored as a bitmask: 1 = friends, 2 = favorites, 4 = groups.
	private void saveFolderState() {
		// Skipped while restoreFolderState is applying the mask. Example: friends and groups
		// expanded with favorites closed gives 1 | 4 = 5.
		if(!this.suppressFolderSave) {
			int state = 0;
			if(this.favoritesFolder.isExpanded()) {
				state = 0 | 2;
			}

			if(this.friendsFolder.isExpanded()) {
				state |= 1;
			}

			if(this.groupsFolder.isExpanded()) {
				state |= 4;
			}

			this.folderState = state;
		}
	}

	/**
	 * Applies folderState to the three dividers; with 5, friends and groups are selected and
	 * favorites is not.
	 */
	private void restoreFolderState() {
		this.suppressFolderSave = true;
		this.favoritesFolder.setSelected((this.folderState & 2) == 2);
		this.friendsFolder.setSelected((this.folderState & 1) == 1);
		this.groupsFolder.setSelected((this.folderState & 4) == 4);
		this.suppressFolderSave = false;
	}

	/**
	 * Builds the shared ContextMenu from the selection: a type 3 row gets group entries and a type
	 * 0 row gets friend entries. With neither, entries 2503 and 2504 appear only when the current
	 * search has matches. A long press passes true, which leaves out the main screen's own
	 * entries.
	 */
	private void showContextMenu(boolean fromRefresh) {
		Cell selected = this.friendListView.getSelectedItem();
		int itemType = -1;
		// A row counts only while the list reports a selection; otherwise itemType stays -1.
		if(selected != null && this.friendListView.isSelected()) {
			itemType = selected.getIndex();
		}

		this.friendListView.clearFlingState();
		ContextMenu menu;
		(menu = ContextMenu.getInstance()).setActionListener((TaskVisitor)this);
		menu.addItem(LocalizedStrings.getString(118), 2500);
		if(itemType == 3) {
			menu.addItem(LocalizedStrings.getString(46), 2501);
			menu.addItem(LocalizedStrings.getString(43), 2502);
		} else if(itemType == 0) {
			Cell contactItem = selected;
			menu.addItem(LocalizedStrings.getString(151), 2503);
			menu.addItem(LocalizedStrings.getString(6), 2504);
			ExtendedContactDao contactDao = ExtendedContactDao.drainPending();
			jp.quatenex.line.s40.database.dao.model.StatusTextFormatter contact;
			Contact2 status;
			// Status entries need both the stored contact and its status. 2505 and 2506 set the
			// same flag off and on, so only the one opposite to hasDefaultFlag is offered.
			if((contact = contactDao.getContactById(contactItem.getText(), null)) != null && (status = contact.getStatus()) != null) {
				if(ContactTasks.hasDefaultFlag(status)) {
					menu.addItem(LocalizedStrings.getString(239), 2505);
				} else {
					menu.addItem(LocalizedStrings.getString(238), 2506);
				}

				// Name editing (2507) is offered only for contacts that are not blocked.
				if(status != null && !ContactTasks.isBlocked(status)) {
					menu.addItem(LocalizedStrings.getString(240), 2507);
				}
			}
		}

		menu.addItem(LocalizedStrings.getString(45), 2508);
		if(jp.quatenex.line.s40.AppSettings.debugMenuEnabled) {
			menu.addItem(new StringBuffer(String.valueOf(LocalizedStrings.getString(45))).append(" for Dev").toString(), 2510);
		}

		// Without touch input, a preview entry (2509) is added when a profile image URL exists for
		// the selected group or friend.
		if(!AppConfig.touchScreen) {
			String imageUrl = "";
			if(itemType == 3) {
				ProfileImageManager.getInstance();
				imageUrl = ProfileImageManager.getProfileImageUrl(selected.getText(), true);
			} else if(itemType == 0) {
				ProfileImageManager.getInstance();
				imageUrl = ProfileImageManager.getProfileImageUrl(selected.getText(), false);
			}

			if(!CommonUtils.isEmpty(imageUrl)) {
				menu.addItem(LocalizedStrings.getString(211), 2509);
			}
		}

		if(itemType != 0 && itemType != 3) {
			ContactDao.drainPending();
			if(ContactDao.countSearchResults(this.searchField.getText(), null, false) > 0) {
				menu.addItem(LocalizedStrings.getString(151), 2503);
				menu.addItem(LocalizedStrings.getString(6), 2504);
			}
		}

		if(!fromRefresh) {
			jp.quatenex.line.s40.LineApplication.getInstance().getMainScreen().populateContextMenu(menu);
		}

		menu.show();
	}

	/**
	 * Goes through every joined group id, loads the group and keeps it when the name from
	 * GroupDao.nameOrDefault contains the query, ignoring case. Ids whose group cannot be loaded
	 * are dropped. Keys are group ids.
	 */
	private static Hashtable findMatchingContacts(String query) {
		ObjectSet groupIds = JoinedGroupSetDao.drainPending().readSet();
		Hashtable matches = new Hashtable();
		Enumeration ids = groupIds.elements();

		while(ids.hasMoreElements()) {
			String groupId = (String)ids.nextElement();
			Group group = GroupDao.drainPending().getGroup(groupId, null);
			GroupDao.drainPending();
			String name = GroupDao.nameOrDefault(group, UiImages.anonymousName);
			if(group != null && CommonUtils.containsIgnoreCase(name, query)) {
				matches.put(groupId, group);
			}
		}

		return matches;
	}

	/**
	 * Turns the groups into GroupListItems for model group 1, passing reset on to setGroupItems;
	 * row order follows the Hashtable enumeration, which has no defined order.
	 */
	private void addContactItems(Hashtable groups, boolean reset) {
		Vector items = new Vector();
		Enumeration elements = groups.elements();

		while(elements.hasMoreElements()) {
			Group group;
			if((group = (Group)elements.nextElement()) != null) {
				GroupListItem item;
				(item = new GroupListItem(this.friendListView, group.getId())).applyGroup(group, false);
				items.addElement(item);
			}
		}

		this.itemList.setGroupItems(1, items, reset);
	}

	/**
	 * Fills model group 2 with FriendListItems. A null vector leaves the group and the offset
	 * untouched, and an empty one keeps the old offset.
	 */
	private void addChatItems(Vector entries, boolean reset) {
		if(entries != null) {
			Vector items = new Vector();
			String lastId = "";
			Enumeration elements = entries.elements();

			while(elements.hasMoreElements()) {
				ContactEntry entry = (ContactEntry)elements.nextElement();
				FriendListItem item;
				(item = new FriendListItem(this.friendListView, 0, entry.id)).setStatusMessage(entry.statusMessage);
				item.load(entry.loaded);
				items.addElement(item);
				lastId = entry.id;
			}

			this.itemList.setGroupItems(2, items, reset);
			if(entries.size() > 0) {
				ContactDao.drainPending();
				// A value above 0 is what allows notifyChanged to ask for the next page.
				this.nextListOffset = ContactDao.countByGroup(lastId) + 1;
			}
		}

	}

	/**
	 * While the screen is locked or the panel is out of it, the update is postponed; needsUpdate
	 * makes onReset retry it. Paging restarts from offset 0.
	 */
	public final void requestFullUpdate() {
		if(!this.getScreen().isLocked() && this.getParent() != null) {
			this.nextListOffset = 0;
			this.sendUpdateRequest((byte)7, true, 0, false);
			Logger.errorTagged("FriendListPanel", "requestAllUpdateList called");
		} else {
			this.needsUpdate = true;
			Logger.errorTagged("FriendListPanel", "SKIPPED requestAllUpdateList");
		}
	}

	/**
	 * Sends a 2403 request holding scope bits (1 = group 0, 2 = group 1, 4 = group 2), a reset
	 * flag and a page offset. notifyChanged uses the message path; all other callers use
	 * updateQueue.
	 */
	private void sendUpdateRequest(byte scope, boolean reset, int offset, boolean viaMessage) {
		if(this.itemList.getCount() <= 0) {
			// An empty model shows a loading text (string 26 plus dots) until results arrive.
			this.friendListView.setEmptyText(new StringBuffer(String.valueOf(LocalizedStrings.getString(26))).append("...").toString());
		}

		if(viaMessage) {
			MessageSender.buildAndPost("", 2403, new Integer(scope), new Boolean(reset), new Integer(offset), null, this, false);
		} else {
			CallbackContext request;
			(request = new CallbackContext(2403, this)).setParam1(new Integer(scope));
			request.setParam2(new Boolean(reset));
			request.setParam3(new Integer(offset));
			// A full reset makes any queued request obsolete, so those are dropped and it runs
			// next; partial requests wait behind pending ones.
			if(reset && scope == 7) {
				this.updateQueue.clearTasks();
				this.updateQueue.enqueueFirst(request);
			} else {
				this.updateQueue.execute(request);
			}
		}

	}

	/**
	 * Second step of a load, applied inside a list batch update with the results gathered by
	 * command 2403. A null vector for a set scope bit leaves that group as it was. Errors are
	 * printed, and the finally block still ends the batch, records lastItemCount, sets the
	 * selection and starts deferred startup.
	 */
	private void applyUpdate(byte scope, boolean reset, String searchText, Vector friends, Hashtable groups, Vector contacts) {
		this.friendListView.beginBatchUpdate();

		try {
			if((scope & 1) != 0) {
				if(friends != null) {
					Vector items = new Vector();
					Enumeration elements = friends.elements();

					while(elements.hasMoreElements()) {
						ContactEntry entry = (ContactEntry)elements.nextElement();
						FriendListItem item;
						(item = new FriendListItem(this.friendListView, 0, entry.id)).setStatusMessage(entry.statusMessage);
						item.load(entry.loaded);
						items.addElement(item);
					}

					this.itemList.setGroupItems(0, items, reset);
				}
			}

			if((scope & 2) != 0) {
				this.addContactItems(groups, reset);
			}

			if((scope & 4) != 0) {
				this.addChatItems(contacts, reset);
			}

			this.refreshListState(searchText);
		} catch (Throwable error) {
			error.printStackTrace();
		} finally {
			this.friendListView.endBatchUpdate();
			this.lastItemCount = this.itemList.getCount();
			// After a reset on a non-touch device, selection goes to the first row whose index is
			// neither 4 nor 5, or to row 0 when there are fewer than two rows.
			if(reset && !AppConfig.touchScreen) {
				if(this.friendListView.getSize() >= 2) {
					// Select the first entry that is not an ad.
					for(int index = 0; index < this.friendListView.getSize(); ++index) {
						Cell item = this.friendListView.getModel().getCell(index);
						if(item.getIndex() != 4 && item.getIndex() != 5) {
							this.friendListView.selectIndex(index);
							break;
						}
					}
				} else {
					this.friendListView.selectIndex(0);
				}
			}

			if(this.deferredInitPending) {
				if(!AppConfig.touchScreen) {
					this.friendListView.requestFocus();
				}

				// Reached only by the first applyUpdate; command 2406 runs after a 1000 ms delay.
				MessageSender.scheduleContext("FriendListPanel::startDeferredInitializationOnThread", new CallbackContext(2406, this), 1000L, false);
				this.deferredInitPending = false;
			}
		}

	}

	/**
	 * Fits the panel to the row count. An empty list with no search gets the invite row, unless
	 * the default group has rows, and loses the search field. An empty search result shows string
	 * 138. Two or more rows drop the default group and bring the field back, and exactly one row
	 * changes neither. Folder state is applied again only when no search is active.
	 */
	private void refreshListState(String searchText) {
		boolean hasDefaultItems = false;
		if(this.itemList.getGroupItemCount(GroupListModel.defaultGroupId) > 0) {
			hasDefaultItems = true;
		}

		if(this.itemList.getCount() <= 0) {
			if(searchText.length() == 0) {
				if(!hasDefaultItems) {
					BlankListItem blankItem = new BlankListItem(this.friendListView);
					this.itemList.addCell(blankItem);
				}

				if(this.containsComponent(this.searchField)) {
					this.removeComponent(this.searchField);
					jp.quatenex.line.s40.LineApplication.getInstance().getMainScreen().refreshTabs();
					this.getScreen().requestLayout();
				}
			} else {
				this.friendListView.setEmptyText(LocalizedStrings.getString(138));
			}
		} else if(this.itemList.getCount() > 1) {
			if(this.itemList.getGroupItemCount(GroupListModel.defaultGroupId) > 0) {
				this.itemList.removeGroup(GroupListModel.defaultGroupId);
			}

			if(!this.containsComponent(this.searchField)) {
				this.addConstrained((Object)"North", (Component)this.searchField);
				jp.quatenex.line.s40.LineApplication.getInstance().getMainScreen().refreshTabs();
				this.getScreen().requestLayout();
			}
		}

		if(searchText.length() == 0) {
			this.restoreFolderState();
		}

		this.relayout();
	}

	/**
	 * Handles a change in the search text. The folder mask is saved as a search begins, folders
	 * are disabled while searching, and clearing the text restores the saved mask. Each change
	 * reloads all three groups from offset 0.
	 */
	public final void handleIntEvent(int start, int count) {
		String text = this.searchField.getText();
		if(this.lastSearchText != null && text != null && this.lastSearchText.equals(text)) {
			return;
		}

		this.lastSearchText = text;
		boolean empty;
		if(!(empty = CommonUtils.isEmpty(text))) {
			this.saveFolderState();
		}

		this.favoritesFolder.setEnabled(empty);
		this.friendsFolder.setEnabled(empty);
		this.groupsFolder.setEnabled(empty);
		if(empty) {
			this.restoreFolderState();
		}

		this.requestFullUpdate();
	}

	public final void notifyChanged() {
		Logger.errorTagged("FriendListPanel", "requestNextFriendList called : " + this.nextListOffset);
		// Paging uses the message path with reset false, so the new page is added to group 2.
		if(this.nextListOffset > 0) {
			this.sendUpdateRequest((byte)4, false, this.nextListOffset, true);
		}

	}

	public final void onItemLongPressed(int index) {
		this.showContextMenu(true);
	}

	/**
	 * Sets a divider's name to its label plus the row count, for example "label (12)".
	 */
	public final void itemCountChanged(SelectableItem folder, int count) {
		DividerListItem divider;
		if((divider = (DividerListItem)folder) == this.friendsFolder) {
			divider.setDisplayName(new StringBuffer(String.valueOf(LocalizedStrings.getString(236))).append(" (").append(count).append(")").toString());
		} else if(divider == this.favoritesFolder) {
			divider.setDisplayName(new StringBuffer(String.valueOf(LocalizedStrings.getString(16))).append(" (").append(count).append(")").toString());
		} else if(divider == this.groupsFolder) {
			ContactDao.drainPending();
			// Group 2 is paged, so it shows the larger of the loaded count and the full match
			// count: 20 loaded rows out of 57 matches reads (57).
			int total = Math.max(count, ContactDao.countSearchResults(this.searchField.getText(), null, false));
			divider.setDisplayName(new StringBuffer(String.valueOf(LocalizedStrings.getString(175))).append(" (").append(total).append(")").toString());
		}

	}

	public final void onChanged(SelectableItem folder) {
		// A folder toggle saves the mask right away, except while restoreFolderState is running.
		this.saveFolderState();
	}

	/**
	 * Receives the name typed in the editor opened by command 2507 and queues it for pendingMid
	 * after trimming ideographic spaces, so a name made only of such spaces becomes empty.
	 * Callback 2402 then hides the editor.
	 */
	public final void onInputChanged(TextEntryScreen input, String text) {
		CallbackContext callback;
		(callback = new CallbackContext(2402, this)).setParam1(input);
		String trimmed;
		if((trimmed = CommonUtils.trimIdeographicSpace(text)).length() == 0) {
			ContactTasks.queueSettingChange(this.pendingMid, AccessFlag.VALUE_2, "", 1, callback);
		} else {
			ContactTasks.queueSettingChange(this.pendingMid, AccessFlag.VALUE_2, trimmed, 1, callback);
		}

	}

	public final void cellSelected(Cell item, int index, int x, int y) {
		// The blank row that refreshListState adds to an empty list opens the invite screen.
		if(item instanceof BlankListItem) {
			ScreenManager.getInstance();
			ScreenManager.activate(new InviteLocalContactScreen());
		} else {
			// the select key on a row's name label comes here, not to onItemSelected
			onItemSelected(item, index);
		}

	}

	public final void onItemSelected(Cell item, int index) {
		// A friend row opens a one-to-one chat; a group row loads its group and opens the chat
		// with the group flag set.
		if(item instanceof FriendListItem) {
			ChatScreen.showChat(item.getText(), null, false);
		} else if(item instanceof GroupListItem) {
			Group group = GroupDao.drainPending().getGroup(item.getText(), null);
			ChatScreen.showChat(item.getText(), group, true);
		} else if(item instanceof BlankListItem) {
			// the invite row has no label of its own, so its select comes here, not to cellSelected
			this.cellSelected(item, index, 0, 0);
		}

	}

	public final void onMessageClicked() {
	}

	/**
	 * Single dispatcher for every CallbackContext this panel creates: list events 2400 to 2406
	 * plus menu commands 2500 to 2510, which go to the default branch.
	 */
	public final void visit(CallbackContext context) {
		switch(context.getCommandId()) {
		case 2400:
			this.sendUpdateRequest((byte)2, true, 0, false);
			return;
		case 2401: {
			ContactNotifyType notify = (ContactNotifyType)context.getData();
			// Type 6 is ignored; a null notification only gets the mass-removal check below.
			if(notify == null || notify.type != 6) {
				if(notify != null && notify.type != 0) {
					Logger.errorTagged("FriendListPanel", "contactChangeListener called : " + notify);
				}

				boolean restarted = false;
				if(notify != null) {
					switch(notify.type) {
					// Type 1 checks each id against group 2 (suggested) and group 0 (recommended).
					// A match with a row refreshes that row; a match with no row starts a full
					// reload and stops the loop; no match removes the row.
					case 1: {
						boolean friendsUpdated = false;
						boolean groupsUpdated = false;
						boolean itemsRemoved = false;
						for(int index = 0; index < notify.midList.size(); ++index) {
							String mid = (String)notify.midList.elementAt(index);
							ContactDao.drainPending();
							if(ContactDao.isSuggested(mid)) {
								FriendListItem item;
								if((item = (FriendListItem)this.itemList.findItem(2, mid)) == null) {
									this.requestFullUpdate();
									restarted = true;
									break;
								}

								item.onActivate();
								groupsUpdated = true;
							} else {
								this.itemList.removeItemByName(2, mid);
								itemsRemoved = true;
							}

							ContactDao.drainPending();
							if(ContactDao.isRecommended(mid)) {
								FriendListItem item;
								if((item = (FriendListItem)this.itemList.findItem(0, mid)) == null) {
									this.requestFullUpdate();
									restarted = true;
									break;
								}

								item.onActivate();
								friendsUpdated = true;
							} else {
								this.itemList.removeItemByName(0, mid);
								itemsRemoved = true;
							}
						}

						// Removals re-run refreshListState for the current search, and groups
						// whose rows were refreshed are expanded.
						if(itemsRemoved) {
							this.refreshListState(this.searchField.getText());
						}

						if(friendsUpdated) {
							this.itemList.setGroupExpanded(0, true);
						}

						if(groupsUpdated) {
							this.itemList.setGroupExpanded(2, true);
						}
						break;
					}
					// Type 2 removes the ids from groups 0 and 2 and reloads if no items remain.
					case 2:
						for(int index = 0; index < notify.midList.size(); ++index) {
							String mid = (String)notify.midList.elementAt(index);
							this.itemList.removeItemByName(0, mid);
							this.itemList.removeItemByName(2, mid);
						}

						if(this.itemList.getItemCount() <= 0) {
							this.requestFullUpdate();
							restarted = true;
						}

						this.relayout();
						break;
					// Type 3 reloads everything and notifies the application screen.
					case 3:
						this.requestFullUpdate();
						jp.quatenex.line.s40.LineApplication.getInstance().notifyScreen("");
						break;
					case 4:
						// Type 4 reloads only group 0; type 5 below removes the ids from group 0.
						this.sendUpdateRequest((byte)1, true, 0, false);
						break;
					case 5:
						for(int index = 0; index < notify.midList.size(); ++index) {
							String mid = (String)notify.midList.elementAt(index);
							this.itemList.removeItemByName(0, mid);
						}
						break;
					default:
						break;
					}
				}

				// Reload everything when many items disappeared at once.
				int count = this.itemList.getItemCount();
				// Example: lastItemCount 30 and 19 items now gives 11, which is above 10, so a
				// reload starts. If this event already started one, it is not repeated.
				if(!restarted && this.lastItemCount - count > 10) {
					this.requestFullUpdate();
				}
			}

			return;
		}
		case 2402: {
			TextEntryScreen input;
			// Param1 is the editor passed in by onInputChanged; it is hidden when this callback
			// fires.
			if((input = (TextEntryScreen)context.getParam1()) != null) {
				input.hide();
				return;
			}
			break;
		}
		// Runs the database queries between startManagers and stopManagers (the DAOs hold their
		// change events meanwhile and hand them on after). Group 0 is capped at 100
		// entries, and group 2 reads one page from offset.
		case 2403: {
			// The values come back in the order sendUpdateRequest stored them. The search text is
			// read here and passed on to 2404, so applyUpdate uses the same text the queries ran
			// with.
			int scopeValue = ((Integer)context.getParam1()).intValue();
			boolean reset = ((Boolean)context.getParam2()).booleanValue();
			int offset = ((Integer)context.getParam3()).intValue();
			byte scope = (byte)scopeValue;
			String searchText = this.searchField.getText();
			if(this.itemList.getCount() <= 0) {
				this.friendListView.setEmptyText(new StringBuffer(String.valueOf(LocalizedStrings.getString(26))).append("...").toString());
			}

			jp.quatenex.line.s40.LineInitialization.getInstance();
			jp.quatenex.line.s40.LineInitialization.startManagers();
			Vector friends = null;
			Hashtable groups = null;
			Vector contacts = null;
			try {
				this.ensureFolders();
				if((scope & 1) != 0) {
					friends = ContactDao.drainPending().searchContacts(searchText, 100, 0, null, true);
				}

				if((scope & 2) != 0) {
					groups = findMatchingContacts(searchText);
				}

				if((scope & 4) != 0) {
					contacts = ContactDao.drainPending().searchContacts(searchText, UiImages.defaultHeight, offset, null, false);
				}

				// A follow-up page that brought nothing new is dropped.
				if(!reset && offset > 0 && (friends == null || friends.size() <= 0)
						&& (groups == null || groups.size() <= 0)
						&& (contacts == null || contacts.size() <= 0)) {
					// Returning here still reaches the finally block, so stopManagers always
					// pairs with startManagers.
					return;
				}

				CallbackContext result;
				(result = new CallbackContext(2404, this)).setParam1(new Integer(scope));
				result.setParam2(new Boolean(reset));
				result.setParam3(searchText);
				result.setParam4(friends);
				result.setParam5(groups);
				result.setParam6(contacts);
				// Results go back as command 2404, which calls applyUpdate.
				MessageSender.dispatchContext("FriendListPanel::requestUpdateListInternal", result, true);
			} finally {
				jp.quatenex.line.s40.LineInitialization.getInstance();
				jp.quatenex.line.s40.LineInitialization.stopManagers();
			}

			return;
		}
		case 2404:
			this.applyUpdate((byte)((Integer)context.getParam1()).intValue(), ((Boolean)context.getParam2()).booleanValue(), (String)context.getParam3(),
					(Vector)context.getParam4(), (Hashtable)context.getParam5(), (Vector)context.getParam6());
			return;
		case 2405:
			this.showContextMenu(false);
			return;
		// Deferred startup after the first applyUpdate: shows a status text on the main screen,
		// offers email registration once, then runs startInit. The status text is cleared even if
		// these steps throw.
		case 2406:
			Logger.error("Debug XXXXX startDeferredInitializationOnThread START");
			jp.quatenex.line.s40.LineApplication.getInstance().getMainScreen().setSearchText(LocalizedStrings.getString(280));
			Logger.error("Debug XXXXX startDeferredInitializationOnThread 222222");

			try {
				if(!SettingsDao.drainPending().load().hasIdentityIdentifier() && !AppSettings.getInstance().isShownIdentityRegisterRecommendation()) {
					Logger.error("Debug XXXXX startDeferredInitializationOnThread 333333");
					// The shown flag is stored before the dialog opens, so the offer appears at
					// most once even if it is dismissed.
					AppSettings.getInstance().setShownIdentityRegisterRecommendation(true);
					Logger.error("Debug XXXXX startDeferredInitializationOnThread 444444");
					if(Dialog.showChoice(LocalizedStrings.getString(411), LocalizedStrings.getString(157), LocalizedStrings.getString(324))) {
						(new RegisterWithEmailScreen(1, null, null)).show();
					}
				}

				Logger.error("Debug XXXXX startDeferredInitializationOnThread 555555");
				jp.quatenex.line.s40.LineInitialization.getInstance().startInit();
			} finally {
				Logger.error("Debug XXXXX startDeferredInitializationOnThread 666666");
				jp.quatenex.line.s40.LineApplication.getInstance().getMainScreen().clearSearchText();
				Logger.error("Debug XXXXX startDeferredInitializationOnThread END");
			}

			return;
		default: {
			// Menu commands act on the row selected when they run; without a selection mid stays
			// empty.
			boolean selected = this.friendListView.isSelected();
			Cell item;
			int itemType = (item = this.friendListView.getSelectedItem()) != null ? item.getIndex() : -1;
			String mid = "";
			if(selected && item != null) {
				mid = item.getText();
			}

			switch(context.getCommandId()) {
			case 2500:
				if(selected && itemType == 3) {
					Cell groupItem = item;
					Group group;
					// If the group cannot be loaded, nothing happens; a friend opens the friend's chat,
					// any other selection the friend chooser of the Chats tab's new chat.
					if((group = GroupDao.drainPending().getGroup(groupItem != null ? groupItem.getText() : "", null)) != null) {
						ChatScreen.showChat(mid, group, true);
						return;
					}
					break;
				}

				if(selected && itemType == 0) {
					ChatScreen.showChat(mid, null, false);
					return;
				}

				jp.quatenex.line.s40.LineApplication.getInstance().getMainScreen().getSecondaryTab().showCreateChatDialog("");
				return;
			case 2501:
				(new GroupProfileScreen(mid, false)).show();
				return;
			case 2502:
				ContactTasks.queuePhotoChange(mid, null);
				return;
			case 2503:
				// For a selected friend, a confirmation dialog comes first and then VALUE_4 is set
				// to true; declining does nothing. Otherwise the privacy dialog opens.
				if(selected && !CommonUtils.isEmpty(mid) && itemType == 0) {
					jp.quatenex.line.s40.database.dao.model.StatusTextFormatter contact = ExtendedContactDao.drainPending().getContactById(mid, null);
					if(Dialog.showMessage(LocalizedStrings.getPluralString(368,
							new Object[]{contact != null ? contact.getTitle() : "", LocalizedStrings.getString(3), LocalizedStrings.getString(1), LocalizedStrings.getString(152)}))) {
						ContactTasks.queueSettingChange(mid, AccessFlag.VALUE_4, "true", 1, EmptyContext.getInstance());
						return;
					}
					break;
				}

				ContactTasks.showPrivacyDialog();
				return;
			case 2504:
				// A selected friend gets an add request with its title; otherwise the intro dialog
				// opens.
				if(selected && !CommonUtils.isEmpty(mid) && itemType == 0) {
					jp.quatenex.line.s40.database.dao.model.StatusTextFormatter contact = ExtendedContactDao.drainPending().getContactById(mid, null);
					ContactTasks.queueAddRequest(mid, contact != null ? contact.getTitle() : "");
					return;
				}

				ContactTasks.showIntroDialog();
				return;
			case 2505:
				// Commands 2505 and 2506 set VALUE_8 off and on. Turning it on is refused once
				// countSearchResults(null, null, true) reaches 100: 99 passes, 100 shows an error.
				ContactTasks.queueSettingChange(mid, AccessFlag.VALUE_8, "false", 5, EmptyContext.getInstance());
				return;
			case 2506:
				ContactDao.drainPending();
				if(ContactDao.countSearchResults(null, null, true) < 100) {
					ContactTasks.queueSettingChange(mid, AccessFlag.VALUE_8, "true", 4, EmptyContext.getInstance());
					return;
				}

				Dialog.showError(LocalizedStrings.getString(237), false);
				return;
			case 2507: {
				jp.quatenex.line.s40.database.dao.model.StatusTextFormatter contact;
				// Opens the name editor with the contact's title cut to 20 characters and the
				// current name from ContactDao, or else the status display name. An unknown
				// contact opens nothing.
				if((contact = ExtendedContactDao.drainPending().getContactById(mid, null)) != null) {
					Contact2 status = contact.getStatus();
					String title;
					if((title = contact.getTitle()).length() > 20) {
						title = title.substring(0, 20);
					}

					String currentName = "";
					if(status != null) {
						ContactDao.drainPending();
						if((currentName = ContactDao.getDisplayName(mid)).length() == 0) {
							currentName = status.getDisplayName();
						}
					}

					this.pendingMid = mid;
					(new TextEntryScreen(LocalizedStrings.getString(22), title, "", 0, 0, 20, LocalizedStrings.getString(177), currentName, this)).show();
					return;
				}
				break;
			}
			case 2508:
				// A selected friend is passed to the group creation screen; otherwise it opens
				// with an empty id.
				if(selected && itemType == 0) {
					(new CreateGroupScreen(mid)).show();
					return;
				}

				(new CreateGroupScreen("")).show();
				return;
			case 2509:
				// Downloads the preview image; the flag is true for a group row (type 3).
				ProfileImageManager.getInstance().downloadPreview(mid, itemType == 3);
				return;
			case 2510:
				(new CreateGroupScreen(true)).show();
				break;
			default:
				break;
			}
			break;
		}
		}

	}
}
