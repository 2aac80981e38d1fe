/*
 * Lists contacts in two modes. Mode 0, built by the public constructor, shows recommended contact
 * groups for a country code, with a search field. Mode 1, opened from a group header, shows one
 * account's contacts. Named requests run execute in the background: command 6003 builds a list
 * model, 6004 builds a sorted country list. onStart dispatches each result back as a context to
 * visit, which handles every command, including menu items, the back key and search results.
 * Search text changes queue command 6000 on a dedicated task thread. It loads one page of matches
 * and dispatches 6001, which builds the rows and dispatches 6003 to show them. loading, pageIndex,
 * lastQuery and errorMessage are shared by these paths.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

public class OfficialAccountScreen extends Form implements ResponseHandler,
		IntEventListener, Listener, CellListener, TaskVisitor {
	private SearchButton searchField;
	private FriendListScreen resultList;
	/**
	 * Last search text handled; handleIntEvent ignores events whose text equals it, and it is
	 * reset to "" whenever the field is cleared.
	 */
	private String lastQuery;
	/**
	 * Base model of the screen; it is replaced only by a forced 6003 update and restored when the
	 * search text is cleared.
	 */
	private GroupListModel listItems;
	/**
	 * Created on first search and reused; its queue holds at most the newest search.
	 */
	private TaskQueueThread searchTask;
	private int mode;
	String userId;
	private String officialAccountId;
	private int pageIndex;
	/**
	 * True while execute or a 6000 search runs; cellSelected ignores paging taps while it is set.
	 */
	private boolean loading;
	/**
	 * Shown as the list's empty text when a model with no items is installed.
	 */
	private String errorMessage;
	/**
	 * Both vectors are filled on the first 6004 request and reused for later ones.
	 */
	private Vector groupKeys;
	private Vector groups;

	public OfficialAccountScreen() {
		// Mode 0, browsing the account's own country code, with no account id.
		this(0, AuthManager.getInstance().getCountryCode(), null,
				LocalizedStrings.getString(273));
	}

	private OfficialAccountScreen(int mode, String userId, String acc,
			String title) {
		super(title, 7);

		lastQuery = "";
		listItems = new GroupListModel();
		pageIndex = 0;
		loading = false;
		
		this.mode = mode;
		this.officialAccountId = acc;
		this.userId = userId;
		// The back soft key sends command 6012, which visit handles.
		getSoftKeyBar().setSecondItem(AppConfig.backLabel,
				new CallbackContext(6012, this));
		setActionLabel(AppConfig.selectLabel);
		if (mode == 0) {
			this.searchField = new SearchButton("", this);
			this.searchField.setMaxLength(20);
			this.searchField.setHintText(LocalizedStrings
					.getString(416));
			this.searchField.setInputMode(13);
			this.searchField.setEnabled(false);
			WidgetUtils.setPadding(this.searchField, 5, 5, 5, 5);
		}
		this.resultList = new FriendListScreen();
		this.resultList.setModel(this.listItems);
		this.resultList.moveSelection(16777215);
		this.resultList.setSelectionListener(this);
		this.resultList.setItemSize(UiImages.defaultHeight, 0);
		// add to layout
		setLayout(new BorderLayout());
		addConstrained("Center", this.resultList);
		if (this.searchField != null) {
			addConstrained("North", this.searchField);
		}
		// The search field and list point to each other both up and down, so focus alternates
		// between them. Without a search field, the form wraps focus instead.
		if (this.searchField != null) {
			this.searchField.setDownNeighbor(this.resultList);
			this.searchField.setBoundaries(false, false, true, true);
			this.searchField.setUpNeighbor(this.resultList);
		}
		if (this.searchField == null || !this.containsComponent(this.searchField)) {
			setWrapFocus(true);
		} else {
			this.resultList.setUpNeighbor(this.searchField);
			this.resultList.setDownNeighbor(this.searchField);
		}
		this.resultList.setBoundaries(false, false, true, true);
		setScrollable(false);
	}

	public final String getName() {
		return "OfficialAccountScreen " + officialAccountId;
	}

	/**
	 * Each time the screen is shown, a 6003 request is started with param1 true, so the new model
	 * replaces listItems and the list is laid out again.
	 */
	public final void onRefreshChanged(boolean visible) {
		if (visible) {
			CallbackContext ctx;
			ctx = new CallbackContext(6003, this);
			ctx.setParam1(new Boolean(true));
			RequestFactory.createNamedRequest(LocalizedStrings
					.getString(21), ctx, this);
		}
	}

	public final void visit(CallbackContext command) {
		switch (command.getCommandId()) {
		// Runs on the search task thread. listLen is the default, or 50 when memory is not low,
		// and listLen + 1 rows are requested so that an extra row signals a further page. For
		// example, page 2 asks for offset 100 and count 51; 51 results give total 51 > 50, which
		// later adds a next-page row. Errors are stored in errorMessage, and 6001 is dispatched in
		// every case.
		case 6000: {
			String text = searchField.getText();
			if (listItems.getCount() <= 0) {
				resultList.setEmptyText(LocalizedStrings.getString(26) + "...");
			}
			errorMessage = null;
			loading = true;
			Vector contactList = new Vector();
			int total = 0;

			int listLen = jp.quatenex.line.s40.AppSettings.defaultStickerLoad;

			try {
				if (!AppConfig.lowMemory) {
					listLen = 50;
				}
				// +1 as more indicator
				Vector results = RecommendContactProvider.getInstance()
						.loadPagedContactsSorted(userId, text,
								pageIndex * listLen, listLen + 1);

				// Drops the results if the field text changed while loading; contactList then
				// stays empty and total stays 0.
				if (text.equalsIgnoreCase(searchField.getText())) {
					total = results.size();
					for (int i = 0; i < total && i < listLen; i++) {
						BuddySearchResult result = (BuddySearchResult) results.elementAt(i);
						Contact2 contact;
						contact = ContactDao.drainPending().loadContact(
								result.getMid(), null);
						if (contact == null) {
							// Unknown contact: create an official account entry from the search result
							contact = new Contact2(result.getMid(), 0L,
									ProtocolType.VALUE_8, ErrorCode.VALUE_0,
									SyncMode.VALUE_1, result.getDisplayName(),
									null, result.getPictureStatus(), null,
									result.getStatusMessage(), null, 0L,
									false, false, false, true, 0, 0L,
									result.getPicturePath(), null,
									ConnectionState.VALUE_0);
							ContactDao.drainPending().saveContact(contact, 0);
						}
						contactList.addElement(contact);
					}
				}
			} catch (TalkException e) {
				e.printStackTrace();
				setApiError(e);
			} catch (ProtocolException e) {
				setUnknownError();
				e.printStackTrace();
			} catch (Exception e) {
				setUnknownError();
				e.printStackTrace();
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
				errorMessage = LocalizedStrings.getString(334) + "(Heap memory)";
				System.gc();
				System.gc();
				if (AppConfig2.getMemoryHandler() != null) {
					AppConfig2.getMemoryHandler().onOutOfMemory(this, e);
				}
			} finally {
				loading = false;
			}
			CallbackContext ctx = new CallbackContext(6001, this);
			ctx.setParam1(text);
			ctx.setParam2(contactList);
			ctx.setParam3(new Integer(total));
			ctx.setParam4(new Integer(listLen));
			MessageSender.dispatchContext("OfficialAccountScreen::requestUpdateListInternal", ctx, true);
			return;
		}
		case 6001:
			applySearchResults((String) command.getParam1(), (Vector) command.getParam2(),
					((Integer) command.getParam3()).intValue(), ((Integer) command.getParam4()).intValue());
			return;
		case 6002:
			handleItemAction();
			return;
		// param1 is the force flag. True, as on show or page load, replaces listItems and lays out
		// again; false, as for search results, only swaps the shown model.
		case 6003: {
			boolean rebuild = ((Boolean) command.getParam1()).booleanValue();
			updateItems((GroupListModel) command.getData(), ((Boolean) command
					.getParam1()).booleanValue());
			if (rebuild) {
				resultList.invalidateLayout(true);
				return;
			}
			break;
		}
		case 6004:
			new ItemSelectHandler(this, (Vector) command.getData(),
					LocalizedStrings.getString(417)).show();
			return;
		case 6010:
			ContactTasks.queueNameChange((String) command.getParam1(),
					(String) command.getParam2(), true, null);
			return;
		// Hides every open instance of this screen, including sub-account screens, so the chat
		// opens over what lay beneath them.
		case 6011: {
			// Close every open official account screen before opening the chat
			Form screen;
			do {
				screen = ScreenManager.getInstance().findByClass(OfficialAccountScreen.class);
				if (screen != null) {
					screen.hide();
				}
			} while (screen != null);
			ChatScreen.showChat((String) command.getParam1(), null, false);
			return;
		}
		// In mode 0, a non-empty search is cleared first and listItems restored, without closing.
		// When browsing another country than the account's own, a confirmation is shown, and
		// declining it keeps the screen open.
		case 6012:
			if (mode == 0) {
				if (searchField != null
						&& !CommonUtils.isEmpty(searchField.getText())) {
					searchField.clearText();
					lastQuery = "";
					pageIndex = 0;
					updateItems(listItems, false);
					return;
				}
				if (!userId.equalsIgnoreCase(AuthManager.getInstance()
						.getCountryCode())) {
					boolean ret = Dialog
							.showChoice(
									LocalizedStrings
											.getString(415),
									LocalizedStrings
											.getString(11),
									LocalizedStrings
											.getString(8));
					if (!ret) {
						return;
					}
				}
			}
			hide();
			return;
		case 6013:
			onNoUpdate();
			return;
		case 6014:
			if (command.getParam1() instanceof DividerListItem) {
				openSubAccount((DividerListItem) command.getParam1());
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Selects the first cell whose state is not 6. Index 0 is selected when all cells are state 6
	 * or the model is empty. An empty model with a stored error shows that error as empty text.
	 */
	private void updateItems(GroupListModel items, boolean force) {
		if (force) {
			listItems = items;
		}

		resultList.setModel(items);
		int startIndex = 0;
		for (int i = 0, n = items.getItemCount(); i < n; ++i) {
			Cell cell;
			cell = items.getCell(i);
			if (cell.getState() != 6) {
				startIndex = i;
				break;
			}
		}
		resultList.selectIndex(startIndex);
		if (items.getCount() <= 0 && errorMessage != null
				&& errorMessage.length() > 0) {
			resultList.setEmptyText(errorMessage);
		}

		resultList.setScrollY(0);
		if (resultList.getSize() > 0) {
			resultList.requestSelectedIndex(startIndex);
			resultList.scrollToItem(startIndex, -1);
		}
	}

	/**
	 * Runs on the UI thread. It acts only when query still equals the current non-empty field
	 * text. Rows are built and a paging row is added, and the finally block then dispatches the
	 * model as 6003 with force false, so listItems is kept. With no matches, a message is set and
	 * an empty model is dispatched. A stale or empty query sets b false, and nothing is
	 * dispatched.
	 */
	private void applySearchResults(String query, Vector found, int total,
			int len) {
        resultList.beginBatchUpdate();

        GroupListModel model = new GroupListModel();
        boolean b = true;

        try
          {
            String txt = searchField.getText();
            if (query.equalsIgnoreCase(txt) && !CommonUtils.isEmpty(txt))
            {
              if (found.size() != 0)
              {
                FriendListItem asection;
                // The loop's update part appends each row after its body has created and loaded
                // it.
                for (Enumeration en = found.elements(); en.hasMoreElements(); model.appendCell(asection))
                {
                  Contact2 contact = (Contact2)en.nextElement();
                  asection = new FriendListItem(this.resultList, contact.getMid());
                  asection.load(false);
                }

                this.updateItemsPaged(model, total, len);
                return;
              }
              resultList.setEmptyText(LocalizedStrings.getString(289));
            }
            else
            {
              b = false;
            }
          }catch (Throwable t){
        	  t.printStackTrace();
          }
          finally{
            if (b)
            {
              CallbackContext ctx = new CallbackContext(6003, this);
              ctx.setData(model);
              ctx.setParam1(new Boolean(false));
              MessageSender.dispatchContext("OfficialAccountScreen::requestSearchListOnEdt", ctx, false);
            }

          	// Always paired with beginBatchUpdate, even when building the rows throws.
          	resultList.endBatchUpdate();
          }
      }

	/**
	 * Clears any search so the page request shows the account list rather than search results,
	 * then reloads with force true.
	 */
	private void loadPage(int pageIndex) {
		this.pageIndex = pageIndex;
		if (searchField != null) {
			searchField.clearText();
			lastQuery = "";
		}
		CallbackContext ctx;
		ctx = new CallbackContext(6003, this);
		ctx.setParam1(new Boolean(true));
		RequestFactory.createNamedRequest(LocalizedStrings
				.getString(21), ctx, this);
	}

	public final void onMessageClicked() {
	}

	public final void onItemLongPressed(int index) {
		handleItemAction();
	}

	/**
	 * Reacts only to the paging row (state 13) when no load is running. Direction 1001 goes back a
	 * page and 1002 goes forward. Mode 0 reruns the search for the new page; mode 1 reloads the
	 * account list.
	 */
	public final void cellSelected(Cell cell, int cellY, int offsetX, int direction) {
		if (cell instanceof FriendListItem) {
			if (cell.getState() != 13) {
				return;
			}
			if (this.loading) {
				return;
			}
			if (direction == 1001) {
				// Decrements first and then clamps, so page 0 stays 0.
				this.pageIndex = Math.max(0, --this.pageIndex);
				if (mode == 0) {
					this.clearActiveCanvas();
				} else {
					this.loadPage(this.pageIndex);
				}
			} else if (direction == 1002) {
				this.pageIndex++;
				if (mode == 0) {
					this.clearActiveCanvas();
				} else {
					this.loadPage(this.pageIndex);
				}
			}
		}
	}

	private void onNoUpdate() {
		CallbackContext ctx = new CallbackContext(6004, this);
		RequestFactory.createNamedRequest(LocalizedStrings
				.getString(21), ctx, this);
	}

	/**
	 * Only expandable headers (state 5) carry a classification, set in execute. That value becomes
	 * the new screen's account id, and userId is shared with it.
	 */
	private void openSubAccount(DividerListItem item) {
		if (item.getState() != 5) {
			return;
		}
		String acc = (String) item.getUserData();
		if (CommonUtils.isEmpty(acc)) {
			return;
		}
		OfficialAccountScreen screen = new OfficialAccountScreen(
				1, userId, acc,
				item.getDisplayName());
		screen.show();
	}

	/**
	 * Paging rows are ignored here because cellSelected handles them; the trailing LoadMoreItem
	 * opens the region list.
	 */
	public final void onItemSelected(Cell cell, int index) {
		if (cell instanceof FriendListItem) {
			FriendListItem entry = (FriendListItem) cell;
			if (entry.getState() == 13) {
				return;
			}
			this.handleItemAction();
		} else if (cell instanceof LoadMoreItem) {
			this.onNoUpdate();
		}
	}

	public final void notifyChanged() {
	}

	public final void itemCountChanged(SelectableItem item, int index) {
	}

	public final void onChanged(SelectableItem item) {
		if (item instanceof DividerListItem) {
			openSubAccount((DividerListItem) item);
		}
	}

	/**
	 * Resets to page 0 whenever the text differs from the previous event's. Empty text restores
	 * listItems without searching.
	 */
	public final void handleIntEvent(int from, int length) {
		String text = searchField.getText();
		if (lastQuery != null && text != null && lastQuery.equals(text)) {
			return;
		}
		lastQuery = text;
		pageIndex = 0;
		boolean clearText = CommonUtils.isEmpty(text);
		if (clearText) {
			updateItems(listItems, false);
			return;
		}
		this.clearActiveCanvas();
	}

	/**
	 * Clearing the queue before enqueueFirst drops any search still pending, so only the newest
	 * text is searched.
	 */
	private void clearActiveCanvas() {
		if (this.listItems.getCount() <= 0) {
			this.resultList.setEmptyText(new StringBuffer().append(
					LocalizedStrings.getString(26))
					.append("...").toString());
		}
		if (searchTask == null) {
			searchTask = CommonUtils.createTaskQueueThread("OfficialAccountScreen::requestSearch "
					+ officialAccountId);
		}
		CallbackContext ctx = new CallbackContext(6000, this);
		searchTask.clearTasks();
		searchTask.enqueueFirst(ctx);
	}

	public final void onKeyAction(int id) {
		switch (id) {
		case 0:
			handleItemAction();
			break;
		default:
			break;
		}
	}

	/**
	 * stat stays -1 unless a row is both present and selected. A contact row (state 0) offers open
	 * chat (6011) for friends, and otherwise adding (6010) with its mid and display text. A header
	 * (state 5) offers opening it (6014). Mode 0 with rows, outside "CN", also offers the region
	 * list (6013).
	 */
	private void handleItemAction() {
        Cell item = this.resultList.getSelectedItem();
        int stat = -1;
        if ((item != null) && this.resultList.isSelected())
        {
          stat = item.getState();
        }
        this.resultList.clearFlingState();
        ContextMenu menu = ContextMenu.getInstance();
        menu.setActionListener(this);
        if (item != null)
        {
          if (stat == 0)
          {
            FriendListItem friendItem = (FriendListItem)item;
            ContactDao.drainPending();
            if (ContactDao.isFriend(item.getText()))
              menu.addItemWithData(LocalizedStrings.getString(118), 6011, item.getText());
            else
              menu.addItemWithValues(LocalizedStrings.getString(4), 6010, item.getText(), friendItem.getDisplayText());
          }
          else if(stat == 5)
          {
            menu.addItemWithData(LocalizedStrings.getString(150), 6014, item);
          }
        }
        if ((this.mode == 0) && (this.resultList.getSize() > 0) && isAvailableInRegion())
        {
          CallbackContext ctx = new CallbackContext(6013, this);
          menu.addItemCommand(LocalizedStrings.getString(414), ctx);
        }
        menu.show();
	}

	/**
	 * Appends a state 13 row whose last argument depends on position. It is 102 on the first page
	 * when more exist, 100 on a later page when more exist, and 101 on a later, final page. A
	 * first page with no more rows gets none. For example, page 0 with total 51 and listLen 50
	 * gets 102.
	 */
	private void updateItemsPaged(GroupListModel items,
			int total, int listLen) {
		if (pageIndex <= 0) {
			if (total > listLen) {
				items.appendCell(new FriendListItem(resultList,
						13, null, 102));
			}
		} else if (total > listLen) {
			items.appendCell(new FriendListItem(resultList,
					13, null, 100));
		} else {
			items
					.appendCell(new FriendListItem(resultList,
							13, null, 101));
		}
	}

	/**
	 * Returns false only for country code "CN", in any letter case. An empty code counts as
	 * available.
	 */
	private static boolean isAvailableInRegion() {
		String accountCountry = AuthManager.getInstance().getCountryCode();
		if (CommonUtils.isEmpty(accountCountry)) {
			return true;
		}
		if (accountCountry.equalsIgnoreCase("CN")) {
			return false;
		}
		return true;
	}

	/**
	 * Background side of the named requests; loading is cleared in finally even when loading
	 * throws. Any command other than 6003 or 6004 returns null.
	 */
	public final Object execute(CallbackContext ctx, TransferListener cancellable) {
		errorMessage = null;
		loading = true;
		try {
			int id = ctx.getCommandId();
			if (id == 6003) {
				GroupListModel items = new GroupListModel();
				Vector data;
				if (mode == 0) {
					data = RecommendContactProvider.getInstance()
							.loadRecommendations(userId);
					for (Enumeration e1 = data.elements(); e1.hasMoreElements();) {
						BuddyList buddylist = (BuddyList) e1
								.nextElement();
						// In low memory, a group with more than two contacts shows only two of
						// them.
						boolean partial = (AppConfig.lowMemory && buddylist
								.getTotalBuddyCount() > 2);
						Vector list = buddylist.getPopularContacts();
						DividerListItem titleitem;
						// A header is expandable (state 5, carrying its classification) when the
						// group lists fewer contacts than its total or is cut short. Otherwise it
						// is plain (state 6), and updateItems skips it when choosing the first
						// selection.
						if (list.size() < buddylist.getTotalBuddyCount()
								|| partial) {
							titleitem = new DividerListItem(resultList,
									5,
									this);
							titleitem.setUserData((Object) buddylist
									.getClassification());
							titleitem.setDisplayName(buddylist.getDisplayName());
						} else {
							titleitem = new DividerListItem(resultList,
									6, this);
							titleitem.hideBottomLine(false);
						}
						// Replaces any name set above with the name plus total, for example "Name
						// (12)".
						titleitem.setDisplayName(buddylist.getDisplayName()
								+ " (" + buddylist.getTotalBuddyCount() + ")");

						items.appendCell(titleitem);
						int index = 0;
						for (Enumeration e2 = buddylist.enumeratePopularContacts(); e2
								.hasMoreElements();) {
							Contact2 contact = (Contact2) e2.nextElement();
							// Saved so the row, which loads its name by mid, finds the contact.
							ContactDao.drainPending().saveContact(contact, 0);
							// A partial group shows only its first two contacts
							if (partial && index >= 2) {
								break;
							}
							FriendListItem contactItem = new FriendListItem(
									this.resultList, contact.getMid());
							items.appendCell(contactItem);
							index++;
						}
					}
					if (data != null && data.size() > 0 && isAvailableInRegion()) {
						items.appendCell(new LoadMoreItem(resultList));
					}
					data.removeAllElements();
				} else {

					// Outside low memory, a single load of up to 1000 contacts from offset 0 with
					// no paging row. In low memory, one page of listLen + 1 with a paging row.
					boolean partialPaging = AppConfig.lowMemory;
					int listLen = jp.quatenex.line.s40.AppSettings.defaultStickerLoad;
					if (!partialPaging) {
						listLen = 1000;
						RecommendContactProvider provider = RecommendContactProvider
								.getInstance();

						data = provider.loadPagedContacts(userId,
								officialAccountId, 0, listLen);
					} else {
						RecommendContactProvider provider = RecommendContactProvider
								.getInstance();

						data = provider.loadPagedContacts(userId,
								officialAccountId, pageIndex * listLen,
								listLen + 1);
					}
					if (data != null) {
						int total = data.size();
						for (int i = 0; i < total && i < listLen; i++) {
							Contact2 contact = (Contact2) data
									.elementAt(i);
							ContactDao.drainPending().saveContact(contact, 0);
							items.appendCell(new FriendListItem(resultList,
									contact.getMid()));
						}
						if (partialPaging) {
							updateItemsPaged(items, data.size(), listLen);
						}
						data.removeAllElements();
					}
				}
				return items;
			} else if (id == 6004) {
				Vector data = new Vector();
				if (groupKeys == null) {
					RecommendContactProvider groupLoader = RecommendContactProvider
							.getInstance();
					groupKeys = groupLoader.loadCachedContacts();
				}
				if (groups == null) {
					groups = CountryLoader.loadCountries();
				}

				// Keeps countries whose code appears in groupKeys, in groupKeys order before
				// sorting. A duplicated key adds the same country twice. Only userId's country
				// ends up selected.
				for (int i = 0; i < groupKeys.size(); i++) {
					for (int j = 0; j < groups.size(); j++) {
						Country country = (Country) groups.elementAt(j);
						if (country.getCode().equals((String) groupKeys.elementAt(i))) {
							country.getDialingCode();
							if (country.getCode().equalsIgnoreCase(userId)) {
								country.setSelected(true);
							} else {
								country.setSelected(false);
							}
							data.addElement(country);
						}
					}
				}
				ArraySorter.sort(data, new CaseInsensitiveComparator(this));
				return data;
			}
			return null;
		} finally {
			loading = false;
		}
	}

	/**
	 * Passes each background result to visit as a new context. For 6003 this includes param1, the
	 * force flag.
	 */
	public final void onStart(CallbackContext request) {
		switch (request.getCommandId()) {
		case 6003: {
			GroupListModel data = (GroupListModel) request.getData();
			CallbackContext ctx = new CallbackContext(request.getCommandId(), this);
			ctx.setData(data);
			ctx.setParam1(request.getParam1());
			MessageSender.dispatchContext(
					"OfficialAccountScreen::onSuccessEvent", ctx, false);
			return;
		}
		case 6004: {
			CallbackContext ctx = new CallbackContext(request.getCommandId(), this);
			ctx.setData(request.getData());
			MessageSender.dispatchContext(
					"OfficialAccountScreen::onSuccessEvent", ctx, false);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Builds the message text, then "(code:reason)" on a new line.
	 */
	private void setApiError(TalkException e) {
		ResultCode c = e.getCode();
		StringBuffer sb = new StringBuffer().append(
				LocalizedStrings.getString(32))
				.append("\n(").append(c.getValue()).append(":").append(
						e.getReason()).append(")");
		errorMessage = sb.toString();
	}

	private void setUnknownError() {
		this.errorMessage = LocalizedStrings
				.getString(31);
	}

	public final void onResponse(TalkException error, CallbackContext ctx) {
		setApiError(error);
		RequestFactory.noopHandler.onResponse(error, ctx);
	}

	/**
	 * Prefers a message carried in the context data, then the exception text, then a generic
	 * string.
	 */
	public final void onEvent(ErrorResult error, CallbackContext ctx) {
		Object data = ctx.getData();

		if (data instanceof ErrorResult) {
			errorMessage = ((ErrorResult) data).getMessage();
		} else if (data instanceof Exception) {
			Exception e = (Exception) data;
			String str = e.toString();
			errorMessage = str;
		} else {
			errorMessage = LocalizedStrings
					.getString(31);
		}
		RequestFactory.noopHandler.onEvent(error, ctx);
	}

	public final void onError(Exception error, CallbackContext ctx) {
		setUnknownError();
		RequestFactory.noopHandler.onError(error, ctx);
	}

	/**
	 * A cancelled request is handled like the back key through 6012.
	 */
	public final void onResult(CancelException cancel, CallbackContext request) {
		CallbackContext ctx = new CallbackContext(6012, this);
		MessageSender.dispatchContext(
				"OfficialAccountScreen::onCancelEvent", ctx, false);
	}

	/**
	 * index is ignored; this always reloads page 0 and clears any search.
	 */
	static void reloadFirstPage(OfficialAccountScreen screen, int index) {
		screen.loadPage(0);
	}
}
