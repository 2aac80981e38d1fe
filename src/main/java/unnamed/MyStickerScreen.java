/*
 * Lists sticker packages in one of five modes, 0 to 4; the constructor's mode picks the title,
 * whether a tab bar is shown, where rows come from and what the options menu offers. Loads start
 * in reloadStickers, loadPage or setTabMode as a named request with command 4205, 4207 or 4208 and
 * this screen as handler. execute builds the ItemList from StickerManager2, onStart posts it in a
 * new CallbackContext aimed at this screen, and visit installs it as the list model.
 * StickerManager2 listener callbacks find rows by package id and repaint them. The fields mode,
 * pageNumber, loading and progressDialog are shared across these paths.
 */
package unnamed;

import java.util.Vector;

import jp.quatenex.line.s40.database.dao.model.MyStickerDto;
import jp.quatenex.line.s40.database.dao.model.StatusTextFormatter;

public class MyStickerScreen extends Form implements ResponseHandler,
		CellListener, TaskVisitor, MyStickerListener {
	private static final String TAG = "MyStickerScreen";
	/**
	 * Upper bound on rows fetched in one request outside low-memory mode. execute then also uses
	 * it as the page size, and since paging cells are only added in low-memory mode, that mode
	 * never shows them.
	 */
	private static final int SEARCH_MAX_SIZE = 1000;

	/**
	 * Drives the title, tab bar, data source and menu items. Cases 0 to 4 are handled, and
	 * setTabMode switches the value between 2 and 3 after construction.
	 */
	private int mode = 0;
	/**
	 * True from a page request until its execute() finishes; cellSelected ignores the paging keys
	 * meanwhile so page requests do not overlap.
	 */
	private volatile boolean loading;
	/**
	 * Zero-based page index read by execute only in low-memory mode, where the fetch offset is
	 * page size times this value. loadPage sets it, and setTabMode resets it to 0.
	 */
	private int pageNumber = 0;

	private TabBar2 tabBar;
	private ListWidget stickerList;
	/**
	 * Blocking dialog created by downloadSticker. It is hidden under synchronized(this) in
	 * downloadSticker, onPackRemoved and onPackSelected.
	 */
	private UIBlockingScreen progressDialog = null;

	/**
	 * Added to the ExtendedContactDao writer, which broadcasts a changed contact mid, on show in
	 * modes 2 and 3 and removed on hide; its command 4206 relabels rows by sender in visit().
	 */
	private CallbackContext updateListener = new CallbackContext(4206, this);

	public MyStickerScreen(int mode) {
		// Title string 308 stays for mode 0 and any other unlisted value; the switch below
		// replaces it for modes 1 to 4.
		super(LocalizedStrings.getString(308), 7);

		switch (mode) {
		case 1:
			super.setTitle(LocalizedStrings.getString(325));
			break;
		case 2:
		case 3:
			super.setTitle(LocalizedStrings.getString(309));
			break;
		case 4:
			super.setTitle(LocalizedStrings.getString(344));
			break;
		default:
			break;
		}

		this.mode = mode;

		MyStickerScreen.this.stickerList = new StickerListView();
		// The row cache holds 7 items in low-memory mode; otherwise its size comes from
		// UiImages.defaultHeight.
		if (AppConfig.lowMemory) {
			MyStickerScreen.this.stickerList.setItemLRUCacheSize(7);
		} else {
			MyStickerScreen.this.stickerList.setItemLRUCacheSize(UiImages.defaultHeight);
		}
		// Row keys and selections arrive in cellSelected and onItemSelected below.
		MyStickerScreen.this.stickerList.setSelectionListener(MyStickerScreen.this);
		WidgetUtils.setSpacing(MyStickerScreen.this.stickerList, 0xff);
		WidgetUtils.setBackground(MyStickerScreen.this.stickerList, 0xffffff);
		MyStickerScreen.this.setLayout(new BorderLayout());

		// modes 2 and 3 share a tab bar that switches between them
		if (MyStickerScreen.this.mode == 2 || MyStickerScreen.this.mode == 3) {
			Vector items = new Vector();
			items.addElement(LocalizedStrings.getString(346));
			items.addElement(LocalizedStrings.getString(345));
			MyStickerScreen.this.tabBar = new MyStickerTabSwitcher(MyStickerScreen.this, items);
			MyStickerScreen.this.addConstrained("North", MyStickerScreen.this.tabBar);
		}

		MyStickerScreen.this.addConstrained("Center", MyStickerScreen.this.stickerList);
		WidgetUtils.setPadding(MyStickerScreen.this.stickerList, 0, 0, 0, 0);

		// The second soft key sends command 4209, which visit handles by hiding the screen.
		MyStickerScreen.this.getSoftKeyBar().setSecondItem(AppConfig.backLabel, new CallbackContext(4209, MyStickerScreen.this));

		// With a tab bar, up and down both move focus between the bar and the list. Without one,
		// the form wraps focus instead.
		if (MyStickerScreen.this.tabBar != null) {
			MyStickerScreen.this.tabBar.setDownNeighbor(MyStickerScreen.this.stickerList);
			MyStickerScreen.this.tabBar.setSelectable(true);
			MyStickerScreen.this.tabBar.setBoundaries(false, false, true, true);
			MyStickerScreen.this.tabBar.setUpNeighbor(MyStickerScreen.this.stickerList);
			MyStickerScreen.this.stickerList.setUpNeighbor(MyStickerScreen.this.tabBar);
			MyStickerScreen.this.stickerList.setDownNeighbor(MyStickerScreen.this.tabBar);
		} else {
			MyStickerScreen.this.setWrapFocus(true);
		}
		MyStickerScreen.this.stickerList.setScrollable(true);
		MyStickerScreen.this.stickerList.setEmptyText(new StringBuffer(String.valueOf(LocalizedStrings.getString(26)))
			.append("...").toString());
		MyStickerScreen.this.stickerList.invalidateLayout(true);

		MyStickerScreen.this.stickerList.setFocusable(true);
		// The form itself stays fixed; only the list scrolls.
		MyStickerScreen.this.setScrollable(false);
	}

	public String findScrollParent() {
		return "MyStickerScreen";
	}

	/**
	 * Stores the requested page where execute reads it for the fetch offset, then requests a load
	 * under command 4207.
	 */
	private void loadPage(final int offset) {
		MyStickerScreen.this.loading = true;
		MyStickerScreen.this.pageNumber = offset;
		final CallbackContext message = new CallbackContext(4207);
		RequestFactory.createNamedRequest(LocalizedStrings.getString(21), message,
				MyStickerScreen.this);
	}

	/**
	 * Only a true argument does anything. In that case the screen subscribes to StickerManager2
	 * events and turns on its error reporting, zeroes the new free sticker count in mode 4, and
	 * reloads. onDetachHook reverses the subscriptions.
	 */
	public void onRefreshChanged(final boolean show) {
		Logger.logTagged(TAG, new StringBuffer(">>> onShowScreen called : firstShow=")
				.append(show).toString());
		if (show) {
			if (MyStickerScreen.this.mode == 2 || MyStickerScreen.this.mode == 3) {
				final EventBus contacts = ExtendedContactDao.drainPending().getWriter();
				contacts.addListener(MyStickerScreen.this.updateListener);
			}

			StickerManager2.getInstance().addListener(MyStickerScreen.this);
			StickerManager2.getInstance().setShowErrors(true);
			if (MyStickerScreen.this.mode == 4) {
				AppSettings.getInstance().setNewFreeStickerCount(0);
			}

			MyStickerScreen.this.reloadStickers(false);
		}
	}

	/**
	 * Zeroes the new-count settings for the current mode group and then requests a full reload
	 * under command 4205. When showEmpty is true, the empty text goes back to string 26 plus
	 * "...", replacing any mode-specific text set by visit or onPackSelected.
	 */
	private void reloadStickers(final boolean showEmpty) {
		if (MyStickerScreen.this.mode == 2 || MyStickerScreen.this.mode == 3) {
			AppSettings.getInstance().setConfigManageStickersGiftBoxCount(0);
		} else {
			AppSettings.getInstance().setConfigManageStickersMyStickerCount(0);
		}
		AppSettings.getInstance().setConfigStickersNewCount(0);

		if (showEmpty) {
			MyStickerScreen.this.stickerList.setEmptyText(new StringBuffer(String.valueOf(LocalizedStrings.getString(26)))
				.append("...").toString());
		}

		final CallbackContext message = new CallbackContext(4205);
		RequestFactory.createNamedRequest(LocalizedStrings.getString(21), message,
				MyStickerScreen.this);
	}

	/**
	 * The contact listener is removed in every mode, including modes that never added it. Sticker
	 * error reporting is switched off again here.
	 */
	public void onDetachHook() {
		ExtendedContactDao.drainPending().getWriter()
				.removeListener(MyStickerScreen.this.updateListener);
		StickerManager2.getInstance().removeListener(MyStickerScreen.this);
		StickerManager2.getInstance().setShowErrors(false);
		MyStickerScreen.this.stickerList.resetLayout();
	}

	/**
	 * Key index 0 opens the menu in every mode except 1; showMenu applies further mode checks of
	 * its own.
	 */
	public void onKeyAction(final int index) {
		switch (index) {
		case 0:
			if (MyStickerScreen.this.mode != 1) {
				MyStickerScreen.this.showMenu();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Returns false without touching the sticker when the sticker is null or StickerManager2
	 * reports too little memory. Otherwise it deactivates the sticker, starts a download for its
	 * package and serial, and returns true. Command 4201 in visit stops at the first false.
	 */
	private static boolean applySticker(final MyStickerDto sticker) {
		if (sticker == null) {
			return false;
		}

		if (!StickerManager2.getInstance().hasEnoughMemory()) {
			return false;
		}

		StickerManager2.getInstance().deactivate(sticker);
		StickerManager2.getInstance().startDownload(sticker.getPackageId(),
				sticker.getSerial(), false);
		return true;
	}

	/**
	 * True exactly in modes 2 and 3. It sends those modes to the detail screen and keeps them out
	 * of the options menu.
	 */
	private boolean onNoUpdate() {
		if (MyStickerScreen.this.mode == 2 || MyStickerScreen.this.mode == 3) {
			return true;
		}
		return false;
	}

	/**
	 * Sender name, or anonymousName when no contact is found. The usual result is the sender, a
	 * space, then getCreateDate() formatted as a short date/time.
	 */
	private String buildStickerLabel(final MyStickerDto mySticker) {
		String sender = null;

		final StatusTextFormatter contact = ExtendedContactDao.drainPending().getContactById(mySticker.getFromMid(), null);
		if (contact == null) {
			sender = UiImages.anonymousName;
		} else {
			sender = contact.getTitle();
		}

		// A sticker that is not visible, outside modes 2 and 3, gets formatted string 322 built
		// from the sender in place of the date.
		if (!mySticker.isVisible() && !MyStickerScreen.this.onNoUpdate()) {
			return LocalizedStrings.getFormattedString(322, new Object[] { sender });
		}

		final StringBuffer buffer = new StringBuffer(String.valueOf(sender)).append(" ");
		buffer.append(CommonUtils.formatShortDateTime(mySticker.getCreateDate()));
		return buffer.toString();
	}

	/**
	 * Scans the current model and returns the first row whose sticker has this package id. It
	 * returns -1 when there is no model, the model is empty or nothing matches. Null rows and
	 * stickerless paging rows are skipped.
	 */
	private int findStickerIndex(final long packageId) {
		final CellModel model = MyStickerScreen.this.stickerList.getModel();
		if (model == null || model.getCount() == 0) {
			return -1;
		}

		for (int n = model.getCount(), i = 0; i < n; ++i) {
			final MyStickerListItem item = (MyStickerListItem) model.getCell(i);
			if (item != null) {
				final MyStickerDto mySticker = item.getSticker();
				if (mySticker != null && mySticker.getPackageId() == packageId) {
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Reads only and changes nothing. It returns the selected row's sticker, or null when no row
	 * is selected, the row is null, or the row carries no sticker.
	 */
	private MyStickerDto clearActiveCanvas() {
		final int index = MyStickerScreen.this.stickerList.getSelectedIndex();
		if (index < 0) {
			return null;
		}

		final CellModel model = MyStickerScreen.this.stickerList.getModel();
		final MyStickerListItem item = (MyStickerListItem) model.getCell(index);
		if (item == null) {
			return null;
		}

		final MyStickerDto mySticker = item.getSticker();
		return mySticker;
	}

	/**
	 * Each menu item is added only when at least one row qualifies. No menu opens for an empty
	 * list, in mode 4, or in modes 2 and 3.
	 */
	private void showMenu() {
		if (MyStickerScreen.this.stickerList.getModel().getCount() == 0) {
			return;
		}
		if (MyStickerScreen.this.mode == 4 || MyStickerScreen.this.onNoUpdate()) {
			return;
		}

		final ContextMenu menu = ContextMenu.getInstance();
		// Counts rows that are ready but inactive; command 4201 applies these.
		int numStagedItems = 0;
		final CellModel model1 = MyStickerScreen.this.stickerList.getModel();
		if (model1 != null && model1.getCount() != 0) {
			for (int n = model1.getCount(), i = 0; i < n; ++i) {
				final MyStickerListItem item = (MyStickerListItem) model1.getCell(i);
				if (item != null) {
					final MyStickerDto mySticker = item.getSticker();
					if (mySticker != null && mySticker.isStatusReady() && !mySticker.isActive()) {
						++numStagedItems;
					}
				}
			}
		}

		// Counts rows with status 2 or 3; command 4203 offers to cancel these.
		int numPendingItems = 0;
		final CellModel model2 = MyStickerScreen.this.stickerList.getModel();
		if (model2 != null && model2.getCount() != 0) {
			for (int n2 = model2.getCount(), j = 0; j < n2; ++j) {
				final MyStickerListItem item2 = (MyStickerListItem) model2.getCell(j);
				if (item2 != null) {
					final MyStickerDto mySticker2 = item2.getSticker();
					if (mySticker2 != null) {
						if (mySticker2.getStatus() == 2 || mySticker2.getStatus() == 3) {
							++numPendingItems;
						}
					}
				}
			}
		}

		if (numStagedItems > 0) {
			menu.addItem(LocalizedStrings.getString(299), 4201);
		}
		if (numPendingItems > 0) {
			menu.addItem(LocalizedStrings.getString(303), 4203);
		}

		// Only mode 0 counts rows that are active or have status 4. If any exist, item 4202 is
		// added, and it opens a new screen in mode 1.
		if (MyStickerScreen.this.mode == 0) {
			int nActiveItems = 0;
			final CellModel model3 = MyStickerScreen.this.stickerList.getModel();
			if (model3 != null && model3.getCount() != 0) {
				for (int n3 = model3.getCount(), k = 0; k < n3; ++k) {
					final MyStickerListItem item3 = (MyStickerListItem) model3.getCell(k);
					if (item3 != null) {
						final MyStickerDto mySticker3 = item3.getSticker();
						if (mySticker3 != null
								&& (mySticker3.isActive() || mySticker3.getStatus() == 4)) {
							++nActiveItems;
						}
					}
				}
			}
			if (nActiveItems > 0) {
				menu.addItem(LocalizedStrings.getString(15), 4202);
			}
		}

		// Item 4204 depends on the selected row alone and appears when that row's status is 4.
		if (MyStickerScreen.this.mode != 2 && MyStickerScreen.this.mode != 3) {
			final MyStickerDto mySticker = MyStickerScreen.this.clearActiveCanvas();
			if (mySticker != null && mySticker.getStatus() == 4) {
				menu.addItem(LocalizedStrings.getString(12), 4204);
			}
		}

		// visit has a case for each command id added to the menu above.
		menu.setActionListener(MyStickerScreen.this);
		menu.show();
	}

	private void openDetail(final MyStickerDto mySticker) {
		if (mySticker == null) {
			return;
		}
		StickerDetailScreen.open(mySticker, MyStickerScreen.this.mode);
	}

	public void onFocusGained() {
		// Empty method
	}

	public void onOptionsKey(final int key) {
		MyStickerScreen.this.showMenu();
	}

	/**
	 * Key 101 acts on the row according to its priority and status. Keys 1001 and 1002 load the
	 * previous and next page. Any other key opens the row's detail.
	 */
	public void cellSelected(final Cell item, final int index, final int x, final int keyCode) {
		final MyStickerListItem stickerItem = (MyStickerListItem) item;
		if (stickerItem == null) {
			return;
		}

		if (keyCode == 101) {
			final MyStickerDto mySticker = stickerItem.getSticker();
			if (mySticker == null) {
				return;
			}

			// This local shadows the mode field and holds the row priority. Priority 1, given to
			// mode 4 rows, asks for confirmation with strings 306, 12 and 8, and then goes through
			// downloadSticker.
			final int mode = stickerItem.getPriority();
			if (mode == 1) {
				final boolean choice = Dialog.showChoice(LocalizedStrings.getString(306),
						LocalizedStrings.getString(12), LocalizedStrings.getString(8));
				if (choice) {
					MyStickerScreen.this.downloadSticker(mySticker);
				}
			} else if (mode == 4 || MyStickerScreen.this.onNoUpdate()) {
				MyStickerScreen.this.openDetail(mySticker);
			} else if (mySticker.getStatus() == 2 || mySticker.getStatus() == 3) {
				final boolean choice = Dialog.showChoice(LocalizedStrings.getString(305),
						LocalizedStrings.getString(8), LocalizedStrings.getString(300));
				if (choice) {
					StickerManager2.getInstance().cancelDownload(mySticker.getPackageId());
					MyStickerScreen.this.stickerList.repaintItem(item);
				}
			} else {
				// A row that is not ready opens its detail. A ready, inactive row is applied in
				// place and repainted. An active row opens its detail.
				if (!mySticker.isStatusReady()) {
					MyStickerScreen.this.openDetail(mySticker);
					return;
				}

				if (!mySticker.isActive()) {
					applySticker(mySticker);
					MyStickerScreen.this.stickerList.repaintItem(item);
				} else {
					MyStickerScreen.this.openDetail(mySticker);
				}
			}
		} else {
			// Paging keys are dropped while a load is running.
			if (keyCode == 1001) {
				if (MyStickerScreen.this.loading) {
					return;
				}
				// Going back clamps at 0, so on page 0 this reloads page 0 instead of asking for
				// page -1.
				MyStickerScreen.this.loadPage(Math.max(0, MyStickerScreen.this.pageNumber - 1));
				return;
			} else if (keyCode == 1002) {
				if (MyStickerScreen.this.loading) {
					return;
				}
				MyStickerScreen.this.loadPage(MyStickerScreen.this.pageNumber + 1);
				return;
			} else {
				final MyStickerDto mySticker = stickerItem.getSticker();
				if (mySticker == null) {
					return;
				}
				MyStickerScreen.this.openDetail(mySticker);
			}
		}
	}

	/**
	 * Any earlier dialog is dismissed under the lock before a new one is made. The new dialog is
	 * dismissed later by onPackRemoved or onPackSelected. Returns false only for a null
	 * sticker.
	 */
	private boolean downloadSticker(final MyStickerDto mySticker) {
		if (mySticker == null) {
			return false;
		}

		final String message = LocalizedStrings.getString(326);
		// The dialog is created only while the screen is shown.
		if (isShown()) {
			synchronized (this) {
				if (MyStickerScreen.this.progressDialog != null) {
					MyStickerScreen.this.progressDialog.hide();
				}
			}
			MyStickerScreen.this.progressDialog = UIBlockingScreen.createWithFlags(message, true,
					false, null);
		}

		// Resets the empty text so that a list emptied by the removal shows string 26 with "...".
		MyStickerScreen.this.stickerList.setEmptyText(new StringBuffer(String.valueOf(LocalizedStrings.getString(26)))
			.append("...").toString());
		// The sticker is deactivated before the delete request for its package id is sent.
		StickerManager2.getInstance().deactivate(mySticker);
		StickerManager2.getInstance().requestDelete(mySticker.getPackageId());
		return true;
	}

	/**
	 * Priority 1 rows do nothing on selection; they act only through the 101 key in cellSelected.
	 */
	public void onItemSelected(final Cell item, final int n) {
		final MyStickerListItem stickerItem = (MyStickerListItem) item;
		if (stickerItem == null) {
			return;
		}
		if (stickerItem.getPriority() == 1) {
			return;
		}

		final MyStickerDto mySticker = stickerItem.getSticker();
		if (mySticker == null) {
			return;
		}
		MyStickerScreen.this.openDetail(mySticker);
	}

	public void onFocusLost() {
		// Empty method
	}

	public void onItemLongPressed(final int index) {
	}

	public void onMessageClicked() {
	}

	public void notifyChanged() {
	}

	/**
	 * Modes other than 0 clear soft key 0; mode 0 shows the options label there instead.
	 */
	private void refreshSelection() {
		if (MyStickerScreen.this.mode != 0) {
			MyStickerScreen.this.clearSoftKeyItem(0);
		} else {
			MyStickerScreen.this.addSoftKey(AppConfig.optionsLabel);
		}
	}

	/**
	 * Dispatches on command id: 4209 hides the screen, 4201 to 4204 carry out menu items, 4206
	 * relabels rows for a changed contact, and 4205, 4207 and 4208 install a loaded page.
	 */
	public void visit(final CallbackContext message) {
		switch (message.getCommandId()) {
		case 4209: {
			MyStickerScreen.this.hide();
		}
			return;

		case 4201: {
			final CellModel model = MyStickerScreen.this.stickerList.getModel();
			if (model == null || model.getCount() == 0) {
				return;
			}
			// Applies ready, inactive stickers in list order and stops at the first one
			// applySticker refuses, for example when memory runs short. Rows already handled keep
			// their started downloads.
			for (int n = model.getCount(), i = 0; i < n; ++i) {
				final MyStickerListItem item = (MyStickerListItem) model.getCell(i);
				if (item != null) {
					final MyStickerDto mySticker = item.getSticker();
					if (mySticker != null && mySticker.isStatusReady() && !mySticker.isActive()
							&& !applySticker(mySticker)) {
						break;
					}
				}
			}
			MyStickerScreen.this.stickerList.requestRedraw();
		}
			return;

		// Opens a separate screen in mode 1, whose execute keeps only packs that are active or
		// have status 4.
		case 4202: {
			(new MyStickerScreen(1)).show();
		}
			return;

		case 4203: {
			final CellModel model = MyStickerScreen.this.stickerList.getModel();
			if (model == null || model.getCount() == 0) {
				return;
			}

			// One confirmation cancels the download for every row that has a sticker, not only
			// rows in status 2 or 3.
			final boolean choice = Dialog.showChoice(LocalizedStrings.getString(304),
					LocalizedStrings.getString(8), LocalizedStrings.getString(300));
			if (choice) {
				for (int n2 = model.getCount(), j = 0; j < n2; ++j) {
					final MyStickerListItem item2 = (MyStickerListItem) model.getCell(j);
					if (item2 != null) {
						final MyStickerDto mySticker2 = item2.getSticker();
						if (mySticker2 != null) {
							StickerManager2.getInstance().cancelDownload(mySticker2.getPackageId());
						}
					}
				}
				MyStickerScreen.this.stickerList.requestRedraw();
			}
		}
			return;

		case 4204: {
			// Checks again that the selected row has status 4 before asking for confirmation with
			// strings 306, 12 and 8.
			final MyStickerDto mySticker = MyStickerScreen.this.clearActiveCanvas();
			if (mySticker != null && mySticker.getStatus() == 4) {
				final boolean choice = Dialog.showChoice(LocalizedStrings.getString(306),
						LocalizedStrings.getString(12), LocalizedStrings.getString(8));
				if (choice) {
					MyStickerScreen.this.downloadSticker(mySticker);
				}
			}
		}
			return;

		case 4206: {
			// The data is the changed mid. Matching is case-insensitive, and every matching row
			// gets a rebuilt label and onActivate.
			final String sender = (String) message.getData();
			final CellModel model = MyStickerScreen.this.stickerList.getModel();
			if (model == null) {
				return;
			}

			for (int i = 0; i < model.getCount(); ++i) {
				final MyStickerListItem item = (MyStickerListItem) model.getCell(i);
				final MyStickerDto sticker = item.getSticker();
				if (sticker != null
						&& CommonUtils.compareIgnoreCase(sticker.getFromMid(), sender) == 0) {
					item.setTag(MyStickerScreen.this.buildStickerLabel(sticker));
					item.onActivate();
				}
			}
		}
			return;

		case 4205:
		case 4207:
		case 4208: {
			// The ItemList built by execute and forwarded by onStart.
			final ItemList page = (ItemList) message.getData();
			MyStickerScreen.this.stickerList.resetLayout();
			MyStickerScreen.this.stickerList.setModel(page);
			// For an empty page, mode 2 shows string 310 and mode 3 shows string 357.
			// StickerManager2's last error, when set, replaces that text in modes 2, 3 and 4.
			if (page.getCount() <= 0) {
				if (MyStickerScreen.this.mode == 2) {
					MyStickerScreen.this.stickerList.setEmptyText(LocalizedStrings.getString(310));
				} else if (MyStickerScreen.this.mode == 3) {
					MyStickerScreen.this.stickerList.setEmptyText(LocalizedStrings.getString(357));
				}

				final String buffer = StickerManager2.getInstance().getLastError();
				if (buffer != null
						&& (MyStickerScreen.this.mode == 4 || MyStickerScreen.this
								.onNoUpdate())) {
					MyStickerScreen.this.stickerList.setEmptyText(buffer);
				}
			}
			// Scrolls back to the top and selects the first row whenever the list has rows.
			// Without a touch screen, mode 1 also calls selectItemAt(0, 1) on a non-empty page.
			MyStickerScreen.this.stickerList.setScrollY(0);
			if (MyStickerScreen.this.stickerList.getSize() > 0) {
				MyStickerScreen.this.stickerList.requestSelectedIndex(0);
				MyStickerScreen.this.stickerList.scrollToItem(0, -1);
			}

			if (!AppConfig.touchScreen && MyStickerScreen.this.mode == 1
					&& page.getCount() > 0) {
				MyStickerScreen.this.stickerList.selectItemAt(0, 1);
			}

			MyStickerScreen.this.refreshSelection();
			MyStickerScreen.this.stickerList.invalidateLayout(true);
		}
			return;

		default:
			break;
		}
	}

	/**
	 * A null sticker triggers a full reload. A sticker missing from the list triggers a reload
	 * only in modes 0 and 2 and is ignored in the other modes. A listed sticker replaces the row's
	 * DTO and repaints just that row.
	 */
	public void onStickerChanged(final MyStickerDto mySticker, final boolean flags) {
		if (mySticker == null) {
			MyStickerScreen.this.reloadStickers(true);
			return;
		}

		final int index = findStickerIndex(mySticker.getPackageId());
		if (index < 0) {
			if (MyStickerScreen.this.mode == 0 || MyStickerScreen.this.mode == 2) {
				MyStickerScreen.this.reloadStickers(true);
			}
		} else {
			final CellModel model = MyStickerScreen.this.stickerList.getModel();

			final MyStickerListItem item = (MyStickerListItem) model.getCell(index);
			if (item == null) {
				return;
			}

			item.setSticker(mySticker);
			MyStickerScreen.this.stickerList.repaintItem(item);
		}
	}

	/**
	 * Ignores the package id and only hides the dialog from downloadSticker, under the same lock.
	 */
	public void onPackRemoved(final long packageId) {
		synchronized (MyStickerScreen.this) {
			if (MyStickerScreen.this.progressDialog != null) {
				MyStickerScreen.this.progressDialog.hide();
			}
		}
	}

	/**
	 * Finds the row by package id and replaces its displayed name with text from
	 * StickerManager2.formatProgress. Unknown packages and null rows are ignored.
	 */
	public void onPackDownloaded(final long packageId, final long size, final long index) {
		final int lv_index = findStickerIndex(packageId);
		if (lv_index < 0) {
			return;
		}

		final CellModel model = MyStickerScreen.this.stickerList.getModel();

		final MyStickerListItem item = (MyStickerListItem) model.getCell(lv_index);
		if (item == null) {
			return;
		}

		// Same as onPackUpdated(long, long, long) except the first formatProgress argument is
		// true.
		item.setOverrideName(StickerManager2.formatProgress(true, size, index));
		MyStickerScreen.this.stickerList.repaintItem(item);
	}

	/**
	 * Uses the same row lookup as onPackDownloaded.
	 */
	public void onPackUpdated(final long packageId, final long size, final long index) {
		final int lv_index = findStickerIndex(packageId);
		if (lv_index < 0) {
			return;
		}

		final CellModel model = MyStickerScreen.this.stickerList.getModel();

		final MyStickerListItem item = (MyStickerListItem) model.getCell(lv_index);
		if (item == null) {
			return;
		}

		item.setOverrideName(StickerManager2.formatProgress(false, size, index));
		MyStickerScreen.this.stickerList.repaintItem(item);
	}

	/**
	 * Stores the new status on the row. In mode 1, once the sticker is ready, the row is handed to
	 * onPackSelected(long), which removes it.
	 */
	public void onPackStatusChanged(final long packageId, final int status) {
		final int index = findStickerIndex(packageId);
		if (index < 0) {
			return;
		}

		final CellModel model = MyStickerScreen.this.stickerList.getModel();
		final MyStickerListItem item = (MyStickerListItem) model.getCell(index);
		final MyStickerDto mySticker = item.getSticker();
		if (mySticker != null) {
			mySticker.setStatus(status);
		}

		if (MyStickerScreen.this.mode == 1 && mySticker.isStatusReady()) {
			onPackSelected(packageId);
		} else {
			MyStickerScreen.this.stickerList.repaintItem(item);
		}
		// Soft key 0 is refreshed after every status change for a listed package.
		MyStickerScreen.this.refreshSelection();
	}

	/**
	 * A package not in the list returns before the dialog is hidden.
	 */
	public void onPackSelected(final long packageId) {
		int index = findStickerIndex(packageId);
		if (index < 0) {
			return;
		}

		synchronized (MyStickerScreen.this) {
			if (MyStickerScreen.this.progressDialog != null) {
				MyStickerScreen.this.progressDialog.hide();
			}
		}

		// Mode 1 removes the row in place and shows string 327 once the list is empty; the other
		// modes reload the whole list.
		if (MyStickerScreen.this.mode == 1) {
			MyStickerScreen.this.stickerList.getModel().removeCell(index);
			if (MyStickerScreen.this.stickerList.getModel().getCount() <= 0) {
				MyStickerScreen.this.stickerList.setEmptyText(LocalizedStrings.getString(327));
			}
			MyStickerScreen.this.stickerList.requestRedraw();
		} else {
			reloadStickers(true);
		}

	}

	/**
	 * Stamps the current time as the row's promo time. In modes 2 and 3 it also rebuilds the
	 * label. The row is repainted in every case where it is found.
	 */
	public void onPackDeleted(final long packageId) {
		final int index = findStickerIndex(packageId);
		if (index < 0) {
			return;
		}

		final CellModel model = MyStickerScreen.this.stickerList.getModel();
		final MyStickerListItem item = (MyStickerListItem) model.getCell(index);
		final MyStickerDto _mysticker = item.getSticker();
		if (_mysticker != null) {
			_mysticker.setPromoTime(System.currentTimeMillis());
			if (MyStickerScreen.this.mode == 2 || MyStickerScreen.this.mode == 3) {
				item.setTag(MyStickerScreen.this.buildStickerLabel(_mysticker));
			}
		}
		MyStickerScreen.this.stickerList.repaintItem(item);
	}

	/**
	 * Builds rows from mode, pageNumber and AppConfig.lowMemory only, so all three load commands
	 * get the same kind of page. Clearing the last error first means the empty-text check in visit
	 * sees only an error raised by this fetch.
	 */
	public Object execute(final CallbackContext message, final TransferListener cancellable) {
		MyStickerScreen.this.loading = true;
		try {
			final ItemList output = new ItemList();
			StickerManager2.getInstance().setLastError((String) null);

			if (MyStickerScreen.this.mode == 4
					|| MyStickerScreen.this.mode == 2
					|| MyStickerScreen.this.mode == 3) {

				Vector vector = null;
				int pageSize = jp.quatenex.line.s40.AppSettings.defaultStickerLoad;
				// Outside low-memory mode, a single fetch of up to SEARCH_MAX_SIZE rows replaces
				// paging.
				if (!AppConfig.lowMemory) {
					switch (MyStickerScreen.this.mode) {
					case 2:
						vector = StickerManager2.getInstance().fetchAllStickers(0,
								MyStickerScreen.SEARCH_MAX_SIZE);
						break;
					case 3:
						vector = StickerManager2.getInstance().fetchStickers(0,
								MyStickerScreen.SEARCH_MAX_SIZE);
						break;
					case 4:
						vector = StickerManager2.getInstance().fetchPackageList(0,
								MyStickerScreen.SEARCH_MAX_SIZE);
						break;
					default:
						break;
					}
					pageSize = MyStickerScreen.SEARCH_MAX_SIZE;
				} else {
					// one extra entry tells whether a next page exists
					switch (MyStickerScreen.this.mode) {
					case 2:
						// Example: with page size P, page 2 fetches P + 1 entries starting at
						// offset 2P.
						vector = StickerManager2.getInstance().fetchAllStickers(pageSize
								* MyStickerScreen.this.pageNumber, pageSize + 1);
						break;
					case 3:
						vector = StickerManager2.getInstance().fetchStickers(pageSize
								* MyStickerScreen.this.pageNumber, pageSize + 1);
						break;
					case 4:
						vector = StickerManager2.getInstance().fetchPackageList(pageSize
								* MyStickerScreen.this.pageNumber, pageSize + 1);
						break;
					default:
						break;
					}
				}

				if (vector != null) {
					// At most pageSize entries become rows, so the lookahead entry is never shown.
					for (int size = vector.size(), i = 0; i < size && i < pageSize; ++i) {
						final MyStickerDto mySticker = (MyStickerDto) vector.elementAt(i);

						// Priority 1 for mode 4 rows and 0 otherwise; paging cells use 2.
						// cellSelected and onItemSelected branch on it.
						final MyStickerListItem addCell = new MyStickerListItem(MyStickerScreen.this.stickerList,
								(MyStickerScreen.this.mode == 4) ? 1 : 0, mySticker,
								MyStickerScreen.this.mode);
						if (MyStickerScreen.this.mode == 2 || MyStickerScreen.this.mode == 3) {
							addCell.setTag(MyStickerScreen.this.buildStickerLabel(mySticker));
						}
						output.addCell(addCell);
					}

					if (AppConfig.lowMemory) {
						final ListWidget view = MyStickerScreen.this.stickerList;
						final ItemList page = output;
						final int v2 = pageSize;
						final Vector stickerVector = vector;
						final MyStickerScreen screen = MyStickerScreen.this;
						int stickerSize = stickerVector.size();

						// paging cell appended after the stickers
						if (screen.pageNumber <= 0) {
							// Example with page size P: a first page that got P + 1 entries ends
							// with a cell of value 102. Later pages end with 100 when more entries
							// follow and 101 on the last page. A first page with no more entries
							// gets no paging cell.
							if (stickerSize > v2) {
								page.addCell(new MyStickerListItem(view, 2, null, 102));
							}
						} else {
							if (stickerSize > v2) {
								page.addCell(new MyStickerListItem(view, 2, null, 100));
							} else {
								page.addCell(new MyStickerListItem(view, 2, null, 101));
							}
						}
					}

					// The fetched Vector is emptied once its entries have been copied into rows.
					vector.removeAllElements();
				}
			} else {
				// Modes 0 and 1 read from syncMyPackages. Mode 1 keeps only packs with status 4 or
				// that are active; mode 0 keeps all of them.
				final Vector vector2 = StickerManager2.getInstance().syncMyPackages(true, false);
				for (int k = 0; k < vector2.size(); ++k) {
					final MyStickerDto mySticker2 = (MyStickerDto) vector2.elementAt(k);
					if (MyStickerScreen.this.mode == 1) {
						if (mySticker2.getStatus() == 4 || mySticker2.isActive()) {
							output.addCell(new MyStickerListItem(MyStickerScreen.this.stickerList,
									0, mySticker2, MyStickerScreen.this.mode));
						}
					} else {
						output.addCell(new MyStickerListItem(MyStickerScreen.this.stickerList,
								0, mySticker2, MyStickerScreen.this.mode));
					}
				}
			}
			return output;
		} finally {
			// Runs even when a fetch throws, so paging keys are not blocked for good.
			MyStickerScreen.this.loading = false;
		}
	}

	/**
	 * For the three load commands, the ItemList is wrapped in a new CallbackContext with the same
	 * id and this screen as target, and then posted. Other ids are ignored.
	 */
	public void onStart(final CallbackContext message) {
		switch (message.getCommandId()) {
		case 4205:
		case 4207:
		case 4208: {
			final ItemList obj = (ItemList) message.getData();
			final CallbackContext copy = new CallbackContext(message.getCommandId(), this);
			copy.setData(obj);
			MessageSender.postContext("MyStickerScreen::onSuccessEvent", copy);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * This and the next two callbacks hand their arguments unchanged to
	 * RequestFactory.noopHandler.
	 */
	public void onResponse(final TalkException exception, final CallbackContext message) {
		RequestFactory.noopHandler.onResponse(exception, message);
	}

	public void onEvent(final ErrorResult payload, final CallbackContext message) {
		RequestFactory.noopHandler.onEvent(payload, message);
	}

	public void onError(final Exception exception, final CallbackContext message) {
		RequestFactory.noopHandler.onError(exception, message);
	}

	/**
	 * A cancelled request posts 4209, the back-key command, so visit hides the screen.
	 */
	public void onResult(final CancelException event, final CallbackContext message) {
		MessageSender.postContext("MyStickerScreen::onCancelEvent", new CallbackContext(4209, this));
	}

	/**
	 * true selects mode 2 and false selects mode 3. The page restarts at 0 and a 4208 request
	 * reloads the list. It does not go through reloadStickers, so the new-count settings are left
	 * as they are.
	 */
	static void setTabMode(final MyStickerScreen stickerScreen, final boolean usePurchasedItems) {
		if (usePurchasedItems) {
			stickerScreen.mode = 2;
		} else {
			stickerScreen.mode = 3;
		}

		stickerScreen.pageNumber = 0;
		final CallbackContext var_msg = new CallbackContext(4208);
		RequestFactory.createNamedRequest(LocalizedStrings.getString(21), var_msg,
				stickerScreen);
	}
}
