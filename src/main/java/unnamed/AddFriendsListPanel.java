package unnamed;

import java.util.Enumeration;
import java.util.Vector;
import jp.quatenex.line.s40.AppController;
import jp.quatenex.line.s40.BackgroundTasks;
import jp.quatenex.line.s40.database.dao.model.ContactModel;

/**
 * Add-friends tab listing official accounts, invited groups and recommended friends. It is rebuilt
 * on a background task whenever one of four stores changes, and applied to the list on the UI
 * thread.
 */
public final class AddFriendsListPanel extends ScreenChild
    implements ItemHandler, LayoutListener, ContextHandler, ResponseListener
{

	public AddFriendsListPanel(BaseScreen basescreen)
	{
		super(basescreen);
		groupHeader = null;
		friendHeader = null;
		officialHeader = null;
		updating = false;
		needsUpdate = true;
		firstRefresh = true;
		foldStatus = 0;
		applyingFoldStatus = false;
		// Type 0 goes to handle(), which sets needsUpdate and requests a reload. The same event is
		// registered with all four stores below.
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
		// Restores the fold bits saved by onLayout. A missing preference parses as 0, so no header
		// starts folded.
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
		AddFriendsListPanel addfriendslistpanel = this;
		GroupListModel grouplistmodel = (GroupListModel)listView.getModel();
		// Headers are created once and reused across shows. onLayout does not persist fold state
		// until all three exist.
		if(addfriendslistpanel.officialHeader == null)
			addfriendslistpanel.officialHeader = new GroupHeader(addfriendslistpanel.listView, addfriendslistpanel);
		if(addfriendslistpanel.groupHeader == null)
			addfriendslistpanel.groupHeader = new GroupHeader(addfriendslistpanel.listView, addfriendslistpanel);
		if(addfriendslistpanel.friendHeader == null)
			addfriendslistpanel.friendHeader = new GroupHeader(addfriendslistpanel.listView, addfriendslistpanel);
		// groups: 0 = top entries, 1 = friends, 2 = groups, 3 = official accounts
		if(!grouplistmodel.hasGroup(0))
		{
			// The top entries group has no header.
			grouplistmodel.setHeader(0, (ListHeader)null);
			Logger.debug("AddFriendsListPanel", ">>> First header added..");
		}
		if(!grouplistmodel.hasGroup(3))
		{
			grouplistmodel.setHeader(3, addfriendslistpanel.officialHeader);
			Logger.debug("AddFriendsListPanel", ">>> Official header added..");
		}
		if(!grouplistmodel.hasGroup(2))
		{
			grouplistmodel.setHeader(2, addfriendslistpanel.groupHeader);
			Logger.debug("AddFriendsListPanel", ">>> Group header added..");
		}
		if(!grouplistmodel.hasGroup(1))
		{
			grouplistmodel.setHeader(1, addfriendslistpanel.friendHeader);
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
		// The flag is cleared before the request because requestUpdateList sets it again when it
		// has to skip. That way a skipped update is retried on the next refresh.
		if(needsUpdate)
		{
			needsUpdate = false;
			requestUpdateList();
		}
		if(!AppConfig.touchScreen)
			listView.refreshLayout();
		// Type 3 routes to showContextMenu(false), the command-bar path, which also shows the menu
		// on the home screen.
		ErrorContext errorcontext = new ErrorContext(3, this);
		getScreen().getCommandBar().setCommand(AppConfig.optionsLabel, errorcontext);
	}

	private void showContextMenu(boolean flag)
	{
		BaseListItemModel baselistitemmodel = listView.getSelectedItem();
		int i = -1;
		if(baselistitemmodel != null && listView.hasFocus())
			i = baselistitemmodel.getIndex();
		listView.stopFling();
		ContextMenu contextmenu = ContextMenu.getInstance();
		contextmenu.addListener(this);
		if(!AppConfig.touchScreen)
		{
			String s = "";
			if(i == 3)
			{
				ImageLoader2.getInstance();
				s = ImageLoader2.getProfileId(baselistitemmodel.getLabel(), true);
			} else
			if(i == 0)
			{
				ImageLoader2.getInstance();
				s = ImageLoader2.getProfileId(baselistitemmodel.getLabel(), false);
			}
			if(!CommonUtils.isEmpty(s))
				contextmenu.addItem(StringUtils.getString(227), 11, baselistitemmodel.getLabel(), new Boolean(i == 3));
		}
		if(i == 3)
		{
			contextmenu.addItem(StringUtils.getString(19), 4, baselistitemmodel.getLabel());
			contextmenu.addItem(StringUtils.getString(13), 5, baselistitemmodel.getLabel());
		} else
		if(i == 0)
		{
			if(baselistitemmodel.getRowIndex() == 1)
			{
				contextmenu.addItem(StringUtils.getString(4), 6, baselistitemmodel.getLabel());
				contextmenu.addItem(StringUtils.getString(6), 8, baselistitemmodel.getLabel());
			} else
			{
				contextmenu.addItem(StringUtils.getString(4), 7, baselistitemmodel.getLabel());
			}
		}
		// The invite and search entries appear when nothing is focused and the menu came from the
		// command bar, or for indexes 7, 8 and 4.
		if(i < 0 && !flag || i == 7 || i == 8 || i == 4)
		{
			contextmenu.addItem(StringUtils.getString(18), 9, baselistitemmodel != null ? baselistitemmodel.getLabel() : null);
			contextmenu.addItem(StringUtils.getString(44), 10, baselistitemmodel != null ? baselistitemmodel.getLabel() : null);
		}
		// With flag true the menu was opened by selecting an item, so it is not passed to the home
		// screen.
		if(!flag)
			AppController.getInstance().getHomeScreen().showMenu(contextmenu);
		contextmenu.onShowScreen();
	}

	public final void onLayout()
	{
		if(officialHeader == null || groupHeader == null || friendHeader == null)
		{
			return;
		} else
		{
			computeFoldStatus();
			// Stored as a decimal string. With official and friend folded, 1 | 4 = 5 is saved as
			// "5".
			AppSettings.getInstance().put("foldStatusForAddFriend", (new StringBuffer()).append(foldStatus).toString());
			return;
		}
	}

	// bit 1 = official header folded, bit 2 = group header, bit 4 = friend header
	private void computeFoldStatus()
	{
		// Set while handle() type 2 restores saved folds. Without this check, callbacks fired
		// during setFolded would rebuild foldStatus from headers that are only partly restored.
		if(applyingFoldStatus)
			return;
		int i = 0;
		if(groupHeader != null && groupHeader.isFolded())
			i |= 2;
		if(officialHeader != null && officialHeader.isFolded())
			i |= 1;
		if(friendHeader != null && friendHeader.isFolded())
			i |= 4;
		Logger.debug("AddFriendListPanel", (new StringBuffer(">>> saveFoldStatus called : foldStatus=")).append(i).toString());
		foldStatus = i;
	}

	private int updateFriendList(ObjectSet objectset)
	{
		GroupListModel grouplistmodel = (GroupListModel)listView.getModel();
		Vector vector = new Vector();
		String s;
		for(Enumeration enumeration = objectset.elements(); enumeration.hasMoreElements(); vector.addElement(new FriendListItem(listView, s)))
			s = (String)enumeration.nextElement();

		Logger.debug("AddFriendsListPanel", (new StringBuffer(">>> updateFriendList : ")).append(vector.size()).toString());
		grouplistmodel.updateGroup(1, vector, true);
		// The counts from the three update methods are summed in handle() to decide whether the
		// empty footer is shown.
		return vector.size();
	}

	private int updateGroupList(Vector vector)
	{
		GroupListModel grouplistmodel = (GroupListModel)listView.getModel();
		Vector vector1 = new Vector();
		String s;
		for(Enumeration enumeration = vector.elements(); enumeration.hasMoreElements(); vector1.addElement(new GroupListItem(listView, s)))
			s = (String)enumeration.nextElement();

		Logger.debug("AddFriendsListPanel", (new StringBuffer(">>> updateGroupList : ")).append(vector1.size()).toString());
		grouplistmodel.updateGroup(2, vector1, true);
		return vector1.size();
	}

	private int updateOfficialList(ObjectSet objectset)
	{
		GroupListModel grouplistmodel = (GroupListModel)listView.getModel();
		Vector vector = new Vector();
		String s;
		for(Enumeration enumeration = objectset.elements(); enumeration.hasMoreElements(); vector.addElement(new FriendListItem(listView, s)))
			s = (String)enumeration.nextElement();

		Logger.debug("AddFriendsListPanel", (new StringBuffer(">>> updateOfficialList : ")).append(vector.size()).toString());
		grouplistmodel.updateGroup(3, vector, true);
		return vector.size();
	}

	private void requestUpdateList()
	{
		// The load is queued only under this condition. Otherwise needsUpdate stays true so that
		// onRefresh retries it.
		if(!getScreen().isInputEnabled() && isShown())
		{
			listView.setEmptyText((new StringBuffer()).append(StringUtils.getString(26)).append("...").toString());
			BackgroundTasks.cancelCallback("AddFriendsListPanel::requestUpdateListFromDao", new ErrorContext(1, this));
		} else
		{
			needsUpdate = true;
			Logger.debug("AddFriendsListPanel", "######## AddFriendsListPanel SKIP update event #######");
		}
	}

	public final void reload()
	{
		// Only clears the list. The rebuild happens on the next onRefresh, because needsUpdate is
		// set.
		listView.selectIndex(0);
		listView.clearModel();
		needsUpdate = true;
	}

	public final void onChange(ListHeader listheader, int i)
	{
		GroupHeader groupheader;
		if((groupheader = (GroupHeader)listheader) == officialHeader)
		{
			// The title is the label plus the group's item count. A count of 3 gives "<label>
			// (3)".
			groupheader.setTitle((new StringBuffer()).append(StringUtils.getString(295)).append(" (").append(i).append(")").toString());
		} else
		if(groupheader == groupHeader)
		{
			groupheader.setTitle((new StringBuffer()).append(StringUtils.getString(52)).append(" (").append(i).append(")").toString());
		} else
		if(groupheader == friendHeader)
			groupheader.setTitle((new StringBuffer()).append(StringUtils.getString(53)).append(" (").append(i).append(")").toString());
	}

	public final void onReset()
	{
		computeFoldStatus();
	}

	public final void onScroll(int i)
	{
		showContextMenu(true);
	}

	public final void onClear()
	{
	}

	public final void onLayout(BaseListItemModel baselistitemmodel, int i, int j, int k)
	{
		if(baselistitemmodel instanceof SeparatorListItem)
			ScreenManager.getInstance().showScreen(new InviteLocalContactScreen());
	}

	public final void onAdd(BaseListItemModel baselistitemmodel, int i)
	{
		if(baselistitemmodel instanceof SettingListItem)
		{
			ScreenManager.getInstance().showScreen(new SearchFriendByIdScreen());
			return;
		}
		if(baselistitemmodel instanceof FriendListItem)
		{
			showContextMenu(true);
			return;
		}
		if(baselistitemmodel instanceof GroupListItem)
			showContextMenu(true);
	}

	public final void onFinish()
	{
	}

	/**
	 * Runs the API call for types created in handle() 4 and 5. Type 0 adds a contact and notifies
	 * both the friend and recommend updaters. Type 1 blocks a contact and notifies only the friend
	 * updater.
	 */
	public final Object invoke(ErrorContext errorcontext, ProgressListener2 progresslistener2, CancelChecker cancelchecker)
	{
		switch(errorcontext.getType())
		{
		case 0: // '\0'
			String s = (String)errorcontext.getArg1();
			TalkServiceClient talkserviceclient = ApiClientRegistry.getInstance().getS3Api();
			String s1 = s;
			int i = 0;
			TalkServiceClient talkserviceclient1 = talkserviceclient;
			talkserviceclient.addContact(0, s1);
			talkserviceclient1.finishAddContact();
			FriendListUpdater.getInstance().notifyChanged();
			RecommendListUpdater.getInstance().notifyChanged();
			return null;

		case 1: // '\001'
			String s2 = (String)errorcontext.getArg1();
			TalkServiceClient talkserviceclient2 = ApiClientRegistry.getInstance().getS3Api();
			String s3 = s2;
			int j = 0;
			TalkServiceClient talkserviceclient3 = talkserviceclient2;
			talkserviceclient2.blockContact(0, s3);
			talkserviceclient3.finishBlockContact();
			FriendListUpdater.getInstance().notifyChanged();
			return null;
		}
		return null;
	}

	public final void onComplete(ErrorContext errorcontext)
	{
	}

	/**
	 * All request failures go to the shared default listener. This panel adds no handling of its
	 * own.
	 */
	public final void onServerError(TalkException errorexception, ErrorContext errorcontext)
	{
		ApiRequest.defaultListener.onServerError(errorexception, errorcontext);
	}

	public final void onIoError(ErrorResult filechangedexception, ErrorContext errorcontext)
	{
		ApiRequest.defaultListener.onIoError(filechangedexception, errorcontext);
	}

	public final void onException(Exception exception, ErrorContext errorcontext)
	{
		ApiRequest.defaultListener.onException(exception, errorcontext);
	}

	public final void onError(CancelledException cancelledexception, ErrorContext errorcontext)
	{
		ApiRequest.defaultListener.onError(cancelledexception, errorcontext);
	}

	public final void handle(ErrorContext errorcontext)
	{
		switch(errorcontext.getType())
		{
		case 0: // '\0'
			needsUpdate = true;
			requestUpdateList();
			return;

		case 1: // '\001'
		{
			AddFriendsListPanel addfriendslistpanel = this;
			Logger.debug("AddFriendsListPanel", ">>> requestUpdateListFromDao thread task begin");
			// Only one store read runs at a time. A request arriving while one is in progress is
			// dropped, not queued.
			synchronized(addfriendslistpanel)
			{
				if(addfriendslistpanel.updating)
				{
					Logger.debug("AddFriendsListPanel", ">>> !!! already update working now..");
					break;
				}
				addfriendslistpanel.updating = true;
			}
			try
			{
				ObjectSet objectset = RecommendOfficialContactsStore.getInstance().getIds();
				Vector vector = ContactLookup.getInvitedGroupIds();
				ObjectSet objectset1 = RecommendContactsStore.getInstance().getIds();
				ObjectSet objectset2 = BlockedContactStore.getInstance().getIds();
				ObjectSet objectset3 = new ObjectSet();
				// blocked contacts are left out of the recommendations
				for(Enumeration enumeration = objectset1.elements(); enumeration.hasMoreElements();)
				{
					String s = (String)enumeration.nextElement();
					if(!objectset2.contains(s))
						objectset3.add(s);
				}

				ErrorContext taskevent1;
				(taskevent1 = new ErrorContext(2, addfriendslistpanel)).setArg1(objectset);
				taskevent1.setArg2(vector);
				taskevent1.setArg3(objectset3);
				// The model is touched only in the posted type 2 event, on the UI thread, never
				// from this background task.
				UiThread.post("AddFriendsListPanel::requestUpdateListFromDaoEventOccur", taskevent1, true);
			}
			finally
			{
				Logger.debug("AddFriendsListPanel", ">>> requestUpdateListFromDao thread task end");
				// The flag is cleared in finally so a store read that throws does not block every
				// later load.
				synchronized(addfriendslistpanel)
				{
					addfriendslistpanel.updating = false;
				}
			}
			break;
		}

		case 2: // '\002'
		{
			ObjectSet objectset4 = (ObjectSet)errorcontext.getArg1();
			Vector vector1 = (Vector)errorcontext.getArg2();
			ObjectSet objectset5 = (ObjectSet)errorcontext.getArg3();
			Vector vector2 = vector1;
			ObjectSet objectset6 = objectset4;
			AddFriendsListPanel addfriendslistpanel1 = this;
			Logger.debug("AddFriendsListPanel", (new StringBuffer(">>> refreshUpdateListOnEdt ui task begin : recommendOfficialIdList=")).append(objectset6.size()).append(", invitedGroupIdList=").append(vector2.size()).append(", recommendContactIdList=").append(objectset5.size()).toString());
			try
			{
				GroupListModel grouplistmodel = (GroupListModel)addfriendslistpanel1.listView.getModel();
				// The no-group section is removed before the groups are rebuilt.
				grouplistmodel.removeGroup(GroupListModel.noGroupId);
				GroupListModel grouplistmodel1 = (GroupListModel)addfriendslistpanel1.listView.getModel();
				Vector vector3 = new Vector();
				// Group 0 always holds exactly this one locked item, and it is rebuilt on every
				// load.
				SettingListItem settingitem = new SettingListItem(addfriendslistpanel1.listView, 8, StringUtils.getString(44), true, 1);
				settingitem.lock(true);
				vector3.addElement(settingitem);
				grouplistmodel1.updateGroup(0, vector3, true);
				int i = 0;
				i += addfriendslistpanel1.updateOfficialList(objectset6);
				i += addfriendslistpanel1.updateGroupList(vector2);
				i += addfriendslistpanel1.updateFriendList(objectset5);
				// When all three lists are empty, a separator footer is added. Selecting it opens
				// the local-contact invite screen (see onLayout with an item).
				if(i <= 0)
					grouplistmodel.addFooterItem(new SeparatorListItem(addfriendslistpanel1.listView));
				RecommendOfficialAccountSetRefresher.getInstance().refresh();
				AddFriendsListPanel addfriendslistpanel2 = addfriendslistpanel1;
				Logger.debug("AddFriendListPanel", (new StringBuffer(">>> loadFoldStatus called : foldStatus=")).append(addfriendslistpanel2.foldStatus).toString());
				// This flag is not reset in finally, so it stays set if a setFolded call throws.
				addfriendslistpanel2.applyingFoldStatus = true;
				if(addfriendslistpanel2.groupHeader != null)
					addfriendslistpanel2.groupHeader.setFolded((addfriendslistpanel2.foldStatus & 2) == 2);
				if(addfriendslistpanel2.officialHeader != null)
					addfriendslistpanel2.officialHeader.setFolded((addfriendslistpanel2.foldStatus & 1) == 1);
				if(addfriendslistpanel2.friendHeader != null)
					addfriendslistpanel2.friendHeader.setFolded((addfriendslistpanel2.foldStatus & 4) == 4);
				addfriendslistpanel2.applyingFoldStatus = false;
			}
			finally
			{
				// Runs once, on the first load only, even if the rebuild above throws.
				if(!AppConfig.touchScreen && addfriendslistpanel1.firstRefresh)
				{
					addfriendslistpanel1.listView.selectIndex(0);
					addfriendslistpanel1.firstRefresh = false;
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
			String s3 = (String)errorcontext.getArg1();
			AddFriendsListPanel addfriendslistpanel3 = this;
			ErrorContext taskevent2;
			(taskevent2 = new ErrorContext(0)).setArg1(s3);
			ApiRequest.execute(taskevent2, addfriendslistpanel3);
			return;
		}

		case 5: // '\005'
		{
			String s4 = (String)errorcontext.getArg1();
			AddFriendsListPanel addfriendslistpanel4 = this;
			ErrorContext taskevent3;
			(taskevent3 = new ErrorContext(1)).setArg1(s4);
			ApiRequest.execute(taskevent3, addfriendslistpanel4);
			return;
		}

		case 6: // '\006'
			RequestDispatcher.sendAddFriendRequest(false, (String)errorcontext.getArg1(), false);
			return;

		case 7: // '\007'
			RequestDispatcher.sendAddFriendRequest(true, (String)errorcontext.getArg1(), false);
			return;

		case 8: // '\b'
		{
			String s1;
			ContactModel contactmodel;
			// Falls back to an empty name when the contact is not found in the DAO.
			RequestDispatcher.hideFriend(s1 = (String)errorcontext.getArg1(), (contactmodel = ContactDao.drainPending().getContact(s1, null)) != null ? contactmodel.getDisplayName() : "");
			return;
		}

		case 9: // '\t'
			ScreenManager.getInstance().showScreen(new InviteLocalContactScreen());
			return;

		case 10: // '\n'
			ScreenManager.getInstance().showScreen(new SearchFriendByIdScreen());
			break;

		case 11: // '\013'
			ImageLoader2.getInstance().refreshProfileImage((String)errorcontext.getArg1(), ((Boolean)errorcontext.getArg2()).booleanValue());
			return;

		default:
			break;
		}
	}

	private FriendListScreen listView;
	private GroupHeader groupHeader;
	private GroupHeader friendHeader;
	private GroupHeader officialHeader;
	private boolean updating;
	private boolean needsUpdate;
	private boolean firstRefresh;
	private int foldStatus;
	private boolean applyingFoldStatus;
	private ErrorContext updateHandler;
}
