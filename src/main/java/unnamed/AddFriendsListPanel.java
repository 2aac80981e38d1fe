/*
 * Shows an add-friends list with four groups: a top row, recommended friends, invited groups and
 * recommended official accounts. The constructor registers one type-0 context with four stores, so
 * any store change reaches handle case 0, which calls requestUpdateList. That schedules case 1,
 * which reads the stores off the UI thread, drops blocked ids and posts case 2, which rebuilds
 * every group and reapplies the saved fold state. Which headers are folded is kept as a bitmask
 * under "foldStatusForAddFriend". Context-menu actions come back through handle as types 3 to 11,
 * and types 4 and 5 build requests for invoke.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;
import jp.quatenex.line.s40.AppController;
import jp.quatenex.line.s40.BackgroundTasks;
import jp.quatenex.line.s40.database.dao.model.ContactModel;

public final class AddFriendsListPanel extends ScreenChild
    implements ItemHandler, LayoutListener, ContextHandler, ResponseListener
{

	public AddFriendsListPanel(BaseScreen parent)
	{
		super(parent);
		groupHeader = null;
		friendHeader = null;
		officialHeader = null;
		updating = false;
		needsUpdate = true;
		firstRefresh = true;
		foldStatus = 0;
		applyingFoldStatus = false;
		// Type 0 routes each change notification from the stores registered below to handle case
		// 0, which reloads the list.
		updateHandler = new ErrorContext(0, this);
		listView = new FriendListScreen();
		listView.setSelectionListener(this);
		listView.setModel(new GroupListModel());
		listView.fireItemClicked(AppConfig.touchScreen);
		listView.setPendingScrollMode(1);
		setLayout(new CenterLayout());
		add("Center", listView);
		ContactChangeListener.getInstance().getSelectionListener().addListener(updateHandler);
		RecommendContactsStore.getInstance().getSelectionListener().addListener(updateHandler);
		RecommendOfficialContactsStore.getInstance().getSelectionListener().addListener(updateHandler);
		BlockedContactStore.getInstance().getSelectionListener().addListener(updateHandler);
		// Restores the bitmask saved by onLayout. An absent or unparsable value gives 0, so case 2
		// then leaves all headers unfolded.
		foldStatus = CommonUtils.parseIntOrDefault(AppSettings.getInstance().get("foldStatusForAddFriend", "0"), 0);
	}

	public final ItemList getListView()
	{
		return listView;
	}

	public final String getText()
	{
		return StringUtils.getString(4);
	}

	public final void onDispose()
	{
		listView.disposeItems(true);
		listView.disposeHeaders(true);
		listView.disposeModel(true);
		listView.disposeImages(true);
	}

	public final void onShow()
	{
		Logger.debug("AddFriendsListPanel", ">> onShowPanel() called");
		GroupListModel model = (GroupListModel)listView.getModel();
		// The headers are created once and reused on later shows; until all three exist, onLayout
		// skips saving the fold state.
		if(officialHeader == null)
			officialHeader = new GroupHeader(listView, this);
		if(groupHeader == null)
			groupHeader = new GroupHeader(listView, this);
		if(friendHeader == null)
			friendHeader = new GroupHeader(listView, this);
		// groups: 0 = top entries, 1 = friends, 2 = groups, 3 = official accounts
		if(!model.hasGroup(0))
		{
			// Group 0 has a null header, so its top row appears without a header above it.
			model.setHeader(0, (ListHeader)null);
			Logger.debug("AddFriendsListPanel", ">>> First header added..");
		}
		if(!model.hasGroup(3))
		{
			model.setHeader(3, officialHeader);
			Logger.debug("AddFriendsListPanel", ">>> Official header added..");
		}
		if(!model.hasGroup(2))
		{
			model.setHeader(2, groupHeader);
			Logger.debug("AddFriendsListPanel", ">>> Group header added..");
		}
		if(!model.hasGroup(1))
		{
			model.setHeader(1, friendHeader);
			Logger.debug("AddFriendsListPanel", ">>> Friend header added..");
		}
		ProfileImageManager.getInstance().refreshIfDue(false);
	}

	public final void onHide()
	{
		Logger.debug("AddFriendsListPanel", ">> onHidePanel() called");
	}

	public final void onRefresh()
	{
		if(needsUpdate)
		{
			// The flag is cleared before the request; requestUpdateList sets it again when it
			// cannot load now, so a later refresh retries.
			needsUpdate = false;
			requestUpdateList();
		}
		if(!AppConfig.touchScreen)
			listView.refreshLayout();
		// The options command carries type 3, which handle turns into showContextMenu(false).
		ErrorContext menuEvent = new ErrorContext(3, this);
		getScreen().getCommandBar().setCommand(AppConfig.optionsLabel, menuEvent);
	}

	private void showContextMenu(boolean fromList)
	{
		BaseListItemModel selected = listView.getSelectedItem();
		// Stays -1 when nothing is selected or the list lacks focus; otherwise the item's index
		// picks the menu entries below.
		int type = -1;
		if(selected != null && listView.hasFocus())
			type = selected.getIndex();
		listView.stopFling();
		ContextMenu menu = ContextMenu.getInstance();
		menu.addListener(this);
		if(!AppConfig.touchScreen)
		{
			String profileId = "";
			// On non-touch devices the profile-image entry (action 11) is added only when a
			// profile id is found; its Boolean says whether the item is type 3.
			if(type == 3)
			{
				ImageLoader2.getInstance();
				profileId = ImageLoader2.getProfileId(selected.getLabel(), true);
			} else
			if(type == 0)
			{
				ImageLoader2.getInstance();
				profileId = ImageLoader2.getProfileId(selected.getLabel(), false);
			}
			if(!CommonUtils.isEmpty(profileId))
				menu.addItem(StringUtils.getString(227), 11, selected.getLabel(), new Boolean(type == 3));
		}
		if(type == 3)
		{
			menu.addItem(StringUtils.getString(19), 4, selected.getLabel());
			menu.addItem(StringUtils.getString(13), 5, selected.getLabel());
		} else
		if(type == 0)
		{
			// Row index 1 gets actions 6 and 8; any other type-0 row gets only action 7.
			if(selected.getRowIndex() == 1)
			{
				menu.addItem(StringUtils.getString(4), 6, selected.getLabel());
				menu.addItem(StringUtils.getString(6), 8, selected.getLabel());
			} else
			{
				menu.addItem(StringUtils.getString(4), 7, selected.getLabel());
			}
		}
		// && binds tighter than ||. With type -1 the invite and search entries appear only for the
		// options command: fromList false adds them, fromList true does not. Types 7, 8 and 4
		// always get them.
		if(type < 0 && !fromList || type == 7 || type == 8 || type == 4)
		{
			menu.addItem(StringUtils.getString(18), 9, selected != null ? selected.getLabel() : null);
			menu.addItem(StringUtils.getString(44), 10, selected != null ? selected.getLabel() : null);
		}
		// With fromList true the menu was opened by selecting an item, so it is not passed to the home
		// screen.
		if(!fromList)
			AppController.getInstance().getHomeScreen().showMenu(menu);
		menu.onShowScreen();
	}

	public final void onLayout()
	{
		// Returns early until onShow has created all three headers.
		if(officialHeader == null || groupHeader == null || friendHeader == null)
		{
			return;
		} else
		{
			computeFoldStatus();
			// Saved as a decimal string; official and friend folded gives 1|4 = 5, stored as "5".
			AppSettings.getInstance().put("foldStatusForAddFriend", (new StringBuffer()).append(foldStatus).toString());
			return;
		}
	}

	// bit 1 = official header folded, bit 2 = group header, bit 4 = friend header
	private void computeFoldStatus()
	{
		// Case 2 sets this flag while it calls setFolded, so fold callbacks fired then do not
		// overwrite foldStatus with a half-applied state.
		if(applyingFoldStatus)
			return;
		int status = 0;
		if(groupHeader != null && groupHeader.isFolded())
			status |= 2;
		if(officialHeader != null && officialHeader.isFolded())
			status |= 1;
		if(friendHeader != null && friendHeader.isFolded())
			status |= 4;
		Logger.debug("AddFriendListPanel", (new StringBuffer(">>> saveFoldStatus called : foldStatus=")).append(status).toString());
		foldStatus = status;
	}

	private int updateFriendList(ObjectSet ids)
	{
		GroupListModel model = (GroupListModel)listView.getModel();
		Vector rows = new Vector();
		String mid;
		// The loop's update clause adds one row after each id is read, so rows follow the
		// enumeration order.
		for(Enumeration enumeration = ids.elements(); enumeration.hasMoreElements(); rows.addElement(new FriendListItem(listView, mid)))
			mid = (String)enumeration.nextElement();

		Logger.debug("AddFriendsListPanel", (new StringBuffer(">>> updateFriendList : ")).append(rows.size()).toString());
		// Replaces group 1's rows. The returned count feeds the empty-list check in handle case 2.
		model.updateGroup(1, rows, true);
		return rows.size();
	}

	private int updateGroupList(Vector ids)
	{
		GroupListModel model = (GroupListModel)listView.getModel();
		Vector rows = new Vector();
		String mid;
		for(Enumeration enumeration = ids.elements(); enumeration.hasMoreElements(); rows.addElement(new GroupListItem(listView, mid)))
			mid = (String)enumeration.nextElement();

		Logger.debug("AddFriendsListPanel", (new StringBuffer(">>> updateGroupList : ")).append(rows.size()).toString());
		model.updateGroup(2, rows, true);
		return rows.size();
	}

	private int updateOfficialList(ObjectSet ids)
	{
		GroupListModel model = (GroupListModel)listView.getModel();
		Vector rows = new Vector();
		String mid;
		// Official accounts also use FriendListItem rows, but they go into group 3.
		for(Enumeration enumeration = ids.elements(); enumeration.hasMoreElements(); rows.addElement(new FriendListItem(listView, mid)))
			mid = (String)enumeration.nextElement();

		Logger.debug("AddFriendsListPanel", (new StringBuffer(">>> updateOfficialList : ")).append(rows.size()).toString());
		model.updateGroup(3, rows, true);
		return rows.size();
	}

	private void requestUpdateList()
	{
		if(!getScreen().isInputEnabled() && isShown())
		{
			// Shows the loading text (string 26 plus "...") while the list is empty.
			listView.setEmptyText((new StringBuffer()).append(StringUtils.getString(26)).append("...").toString());
			// Hands a type-1 context to BackgroundTasks under a fixed key; handle case 1 is the
			// work that reads the stores.
			BackgroundTasks.cancelCallback("AddFriendsListPanel::requestUpdateListFromDao", new ErrorContext(1, this));
		} else
		{
			// Otherwise nothing loads; the flag makes the next onRefresh try again.
			needsUpdate = true;
			Logger.debug("AddFriendsListPanel", "######## AddFriendsListPanel SKIP update event #######");
		}
	}

	public final void reload()
	{
		listView.selectIndex(0);
		listView.clearModel();
		// The list is only emptied here; the next onRefresh fills it again.
		needsUpdate = true;
	}

	public final void onChange(ListHeader header, int count)
	{
		GroupHeader changed;
		// Titles are a label plus the count, such as a count of 3 giving "label (3)". Headers
		// other than these three are left unchanged.
		if((changed = (GroupHeader)header) == officialHeader)
		{
			changed.setTitle((new StringBuffer()).append(StringUtils.getString(295)).append(" (").append(count).append(")").toString());
		} else
		if(changed == groupHeader)
		{
			changed.setTitle((new StringBuffer()).append(StringUtils.getString(52)).append(" (").append(count).append(")").toString());
		} else
		if(changed == friendHeader)
			changed.setTitle((new StringBuffer()).append(StringUtils.getString(53)).append(" (").append(count).append(")").toString());
	}

	public final void onReset()
	{
		computeFoldStatus();
	}

	public final void onScroll(int offset)
	{
		showContextMenu(true);
	}

	public final void onClear()
	{
	}

	public final void onLayout(BaseListItemModel item, int index, int x, int y)
	{
		// The separator is the footer that case 2 adds when all three lists are empty.
		if(item instanceof SeparatorListItem)
			ScreenManager.getInstance().showScreen(new InviteLocalContactScreen());
	}

	public final void onAdd(BaseListItemModel item, int index)
	{
		// The setting item is the locked top row built in case 2.
		if(item instanceof SettingListItem)
		{
			ScreenManager.getInstance().showScreen(new SearchFriendByIdScreen());
			return;
		}
		if(item instanceof FriendListItem)
		{
			showContextMenu(true);
			return;
		}
		if(item instanceof GroupListItem)
			showContextMenu(true);
	}

	public final void onFinish()
	{
	}

	public final Object invoke(ErrorContext context, ProgressListener2 progressListener, CancelChecker cancelChecker)
	{
		switch(context.getType())
		{
		// Adds the contact through the S3 API, then notifies both the friend and recommendation
		// updaters.
		case 0: // '\0'
			String contactMid = (String)context.getArg1();
			TalkServiceClient client = ApiClientRegistry.getInstance().getS3Api();
			client.addContact(0, contactMid);
			client.finishAddContact();
			FriendListUpdater.getInstance().notifyChanged();
			RecommendListUpdater.getInstance().notifyChanged();
			return null;

		case 1: // '\001'
			String blockedMid = (String)context.getArg1();
			TalkServiceClient blockClient = ApiClientRegistry.getInstance().getS3Api();
			// Blocks the contact; only the friend-list updater is notified here.
			blockClient.blockContact(0, blockedMid);
			blockClient.finishBlockContact();
			FriendListUpdater.getInstance().notifyChanged();
			return null;
		}
		// Types other than 0 and 1 do nothing and return null.
		return null;
	}

	public final void onComplete(ErrorContext context)
	{
	}

	public final void onServerError(TalkException error, ErrorContext context)
	{
		// This and the other error callbacks forward to ApiRequest's default listener, adding no
		// handling of their own.
		ApiRequest.defaultListener.onServerError(error, context);
	}

	public final void onIoError(ErrorResult error, ErrorContext context)
	{
		ApiRequest.defaultListener.onIoError(error, context);
	}

	public final void onException(Exception exception, ErrorContext context)
	{
		ApiRequest.defaultListener.onException(exception, context);
	}

	public final void onError(CancelledException cancelledexception, ErrorContext context)
	{
		ApiRequest.defaultListener.onError(cancelledexception, context);
	}

	public final void handle(ErrorContext context)
	{
		switch(context.getType())
		{
		case 0: // '\0'
			// A store changed: mark the list stale and try to reload.
			needsUpdate = true;
			requestUpdateList();
			return;

		case 1: // '\001'
		{
			Logger.debug("AddFriendsListPanel", ">>> requestUpdateListFromDao thread task begin");
			// The flag is tested and set under the lock, so only one load runs at a time. A load
			// that arrives while another runs is dropped without setting needsUpdate.
			synchronized(this)
			{
				if(updating)
				{
					Logger.debug("AddFriendsListPanel", ">>> !!! already update working now..");
					break;
				}
				updating = true;
			}
			try
			{
				ObjectSet officialIds = RecommendOfficialContactsStore.getInstance().getIds();
				Vector groupIds = ContactLookup.getInvitedGroupIds();
				ObjectSet recommendIds = RecommendContactsStore.getInstance().getIds();
				ObjectSet blockedIds = BlockedContactStore.getInstance().getIds();
				ObjectSet unblockedIds = new ObjectSet();
				// blocked contacts are left out of the recommendations
				for(Enumeration enumeration = recommendIds.elements(); enumeration.hasMoreElements();)
				{
					String mid = (String)enumeration.nextElement();
					if(!blockedIds.contains(mid))
						unblockedIds.add(mid);
				}

				ErrorContext loadedEvent;
				(loadedEvent = new ErrorContext(2, this)).setArg1(officialIds);
				loadedEvent.setArg2(groupIds);
				loadedEvent.setArg3(unblockedIds);
				// Posts type 2 to the UI thread, carrying official ids, group ids and the
				// unblocked recommended ids in args 1 to 3.
				UiThread.post("AddFriendsListPanel::requestUpdateListFromDaoEventOccur", loadedEvent, true);
			}
			finally
			{
				Logger.debug("AddFriendsListPanel", ">>> requestUpdateListFromDao thread task end");
				synchronized(this)
				{
					// Runs in finally, so a store that throws cannot leave updating stuck at true.
					updating = false;
				}
			}
			break;
		}

		case 2: // '\002'
		{
			ObjectSet officialIds = (ObjectSet)context.getArg1();
			Vector groupIds = (Vector)context.getArg2();
			ObjectSet recommendIds = (ObjectSet)context.getArg3();
			Logger.debug("AddFriendsListPanel", (new StringBuffer(">>> refreshUpdateListOnEdt ui task begin : recommendOfficialIdList=")).append(officialIds.size()).append(", invitedGroupIdList=").append(groupIds.size()).append(", recommendContactIdList=").append(recommendIds.size()).toString());
			try
			{
				GroupListModel model = (GroupListModel)listView.getModel();
				model.removeGroup(GroupListModel.noGroupId);
				GroupListModel topModel = (GroupListModel)listView.getModel();
				Vector topRows = new Vector();
				// The top group is rebuilt on every load with one locked setting item (string 44);
				// selecting it opens SearchFriendByIdScreen through onAdd.
				SettingListItem settingitem = new SettingListItem(listView, 8, StringUtils.getString(44), true, 1);
				settingitem.lock(true);
				topRows.addElement(settingitem);
				topModel.updateGroup(0, topRows, true);
				int count = 0;
				count += updateOfficialList(officialIds);
				count += updateGroupList(groupIds);
				count += updateFriendList(recommendIds);
				// The footer is added only when all three groups are empty; clicking it opens the
				// invite screen through onLayout(item, ...).
				if(count <= 0)
					model.addFooterItem(new SeparatorListItem(listView));
				RecommendOfficialAccountSetRefresher.getInstance().refresh();
				Logger.debug("AddFriendListPanel", (new StringBuffer(">>> loadFoldStatus called : foldStatus=")).append(foldStatus).toString());
				// Reapplies the bits. For example, foldStatus 3 folds the official and group
				// headers and leaves the friend header open.
				applyingFoldStatus = true;
				if(groupHeader != null)
					groupHeader.setFolded((foldStatus & 2) == 2);
				if(officialHeader != null)
					officialHeader.setFolded((foldStatus & 1) == 1);
				if(friendHeader != null)
					friendHeader.setFolded((foldStatus & 4) == 4);
				applyingFoldStatus = false;
			}
			finally
			{
				// On non-touch devices the first load selects row 0, once only, even if the
				// rebuild threw.
				if(!AppConfig.touchScreen && firstRefresh)
				{
					listView.selectIndex(0);
					firstRefresh = false;
				}
				Logger.debug("AddFriendsListPanel", ">>> refreshUpdateListOnEdt ui task end");
			}
			return;
		}

		case 3: // '\003'
			showContextMenu(false);
			return;

		case 4: // '\004'
		{
			String mid = (String)context.getArg1();
			ErrorContext request;
			(request = new ErrorContext(0)).setArg1(mid);
			ApiRequest.execute(request, this);
			return;
		}

		case 5: // '\005'
		{
			String mid = (String)context.getArg1();
			ErrorContext request;
			(request = new ErrorContext(1)).setArg1(mid);
			ApiRequest.execute(request, this);
			return;
		}

		case 6: // '\006'
			// Actions 6 and 7 differ only in the first flag passed to sendAddFriendRequest.
			RequestDispatcher.sendAddFriendRequest(false, (String)context.getArg1(), false);
			return;

		case 7: // '\007'
			RequestDispatcher.sendAddFriendRequest(true, (String)context.getArg1(), false);
			return;

		case 8: // '\b'
		{
			String mid;
			ContactModel contact;
			// Uses the contact's display name from ContactDao, or an empty string when no contact
			// is found for the id.
			RequestDispatcher.hideFriend(mid = (String)context.getArg1(), (contact = ContactDao.drainPending().getContact(mid, null)) != null ? contact.getDisplayName() : "");
			return;
		}

		case 9: // '\t'
			ScreenManager.getInstance().showScreen(new InviteLocalContactScreen());
			return;

		case 10: // '\n'
			ScreenManager.getInstance().showScreen(new SearchFriendByIdScreen());
			break;

		case 11: // '\013'
			// Arg2 is the Boolean that showContextMenu stored with action 11.
			ImageLoader2.getInstance().refreshProfileImage((String)context.getArg1(), ((Boolean)context.getArg2()).booleanValue());
			return;

		default:
			break;
		}
	}

	private FriendListScreen listView;
	private GroupHeader groupHeader;
	private GroupHeader friendHeader;
	private GroupHeader officialHeader;
	/**
	 * Guarded by synchronized(this) in handle case 1.
	 */
	private boolean updating;
	private boolean needsUpdate;
	private boolean firstRefresh;
	/**
	 * Bit 1 is official, bit 2 group and bit 4 friend, as set in computeFoldStatus.
	 */
	private int foldStatus;
	private boolean applyingFoldStatus;
	private ErrorContext updateHandler;
}
