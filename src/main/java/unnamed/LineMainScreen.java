package unnamed;

import java.util.Timer;

import jp.quatenex.line.s40.LineApplication;

/**
 * Main screen: a tab bar above the current tab's content. Tab screens are created on demand,
 * except tab 0 in the constructor.
 */
public final class LineMainScreen extends Form
		implements TaskVisitor, MediaStateListener {
	/**
	 * -1 until a tab is first selected.
	 */
	private int selectedTab = -1;

	private MainTabBarScreen tabBar = null;

	private ActiveScreen currentTab = null;

	/**
	 * One screen per tab, null until ensureTab creates it.
	 */
	private ActiveScreen[] tabScreens = new ActiveScreen[MainTabBarScreen.tabCount];

	private int chatCount = 0;

	private String searchText = "";

	private UnreadCountBadge chatBadge = null;

	private UnreadCountBadge newFriendBadge = null;

	private NewBadgeRenderer notificationBadge = null;

	private String tipText;

	private Timer scrollTimer = null;
	private final NativeHandle textFont = NativeHandle.create(0, 0, 8);
	/**
	 * Tab posted as command 3905 when the screen becomes invisible; -1 means none.
	 */
	private int pendingTab = -1;

	public final String getName() {
		return "LineMainScreen";
	}

	public LineMainScreen() {
		super("", 6);
		setTitleBarVisible(true);
		setTitle(LocalizedStrings.getString(189));
		setLayout(new BorderLayout());
		this.tabBar = new MainTabBar(this);
		addConstrained("North", this.tabBar);
		this.tabScreens[0] = new FriendListPanel(this);
		refreshTabs();
		setScrollable(false);
		DisplayStateManager.getInstance().addListener(this);
		// Badges refresh through command 3902 for new friends and 3904 for unread chats.
		InvitationDao.getInstance().getTracker().register(new CallbackContext(3902, this));
		ChatCache.getInstance().getEvents().register(new CallbackContext(3904, this));
	}

	public final void populateContextMenu(ContextMenu menu) {
		if (AppConfig.usesCustomMask) {
			menu.addItemCommand(LocalizedStrings.getString(189),
					new CallbackContext(3903, this));
		}
	}

	public final void onIndexChanged(int index) {
		pendingTab = 1;

	}

	private void showTabAt(int index) {
		this.tabBar.selectTab(index);
		// Flashes the tab title as tip text for about 2000 ms.
		startScrollingText(this.tabScreens[index].getTitle(), 2000);
	}

	public final void onNoUpdate() {
		clearActiveCanvas();
		updateNewFriendBadge();
		updateNotificationBadge();
	}

	public final void adjustBadgeCounts(int type, int delta) {
		int count;
		// Type 8 changes the free sticker count. Types 5, 6 and 7 change the sticker new count,
		// and 6 and 7 also their own counts. Other types are ignored. Every accepted type adds
		// delta to the tab new count.
		if (type == 8) {
			count = AppSettings.getInstance().getNewFreeStickerCount(1);
			count += delta;
			AppSettings.getInstance().setNewFreeStickerCount(count);
		} else {
			if ((type != 5) && (type != 6)
					&& (type != 7)) {
				return;
			}
			if (type == 6) {
				count = AppSettings.getInstance()
						.getConfigManageStickersMyStickerCount(0);
				count += delta;
				AppSettings.getInstance()
						.setConfigManageStickersMyStickerCount(count);
			} else if (type == 7) {
				count = AppSettings.getInstance()
						.getConfigManageStickersGiftBoxCount(0);
				count += delta;
				AppSettings.getInstance()
						.setConfigManageStickersGiftBoxCount(count);
			}
			count = AppSettings.getInstance().getConfigStickersNewCount(0);
			count += delta;
			AppSettings.getInstance().setConfigStickersNewCount(count);
		}

		count = AppSettings.getInstance().getConfigTabNewCount(0);
		count += delta;
		AppSettings.getInstance().setConfigTabNewCount(count);
		// While tab 3 is open its count is reset to 0.
		if (this.selectedTab == 3) {
			AppSettings.getInstance().setConfigTabNewCount(0);
		}
		updateNotificationBadge();
	}

	// Updates the unread chat count shown on the chat tab
	public final void clearActiveCanvas() {
		this.chatCount = ChatCache.getInstance().getUnreadCount("");
		// Checked and created under the lock so only one badge is ever registered for the tab.
		synchronized (this) {
			if (this.chatBadge == null) {
				this.chatBadge = new UnreadCountBadge(this);
				MainTabBarScreen.setTabListener(1, this.chatBadge);
			}
		}

		this.chatBadge.count = this.chatCount;
		if (this.tabBar != null)
			this.tabBar.repaint();
	}

	private void updateNewFriendBadge() {
		int count = InvitationDao.getInstance().countRecent();
		synchronized (this) {
			if (this.newFriendBadge == null) {
				this.newFriendBadge = new UnreadCountBadge(this);
				MainTabBarScreen.setTabListener(2, this.newFriendBadge);
			}
		}

		this.newFriendBadge.count = count;
		if (this.tabBar != null)
			this.tabBar.repaint();
	}

	private void updateNotificationBadge() {
		int count = AppSettings.getInstance().getConfigTabNewCount(0);
		synchronized (this) {
			if (this.notificationBadge == null) {
				this.notificationBadge = new NewBadgeRenderer(this);
				MainTabBarScreen.setTabListener(3, this.notificationBadge);
			}
		}

		this.notificationBadge.count = count;
		if (this.tabBar != null)
			this.tabBar.repaint();
		// An open tab 3 is restarted to show the new count.
		if ((this.selectedTab == 3) && (this.currentTab != null)) {
			this.currentTab.restart();
			this.currentTab.repaint();
		}
	}

	public final void onMenuSelected(int menuId) {
		switch (menuId) {
			case 2:
				LineApplication.getInstance();
				AppConfig.isSigned();
				if (Dialog.showMessage(LocalizedStrings.getString(190))) {
					LineApplication.getInstance().pause();
				}
				break;
		}
	}

	public final void onRefreshChanged(boolean visible) {
		if (!CommonUtils.isEmpty(this.searchText)) {
			setSearchText(this.searchText);
		}
		if (!visible) {
			// When hidden, a pending tab is posted and cleared. Without one, the current tab
			// restarts.
			if (pendingTab >= 0) {
				CallbackContext context = new CallbackContext(3905, this);
				context.setParam1(new Integer(pendingTab));
				pendingTab = -1;
				MessageSender.postContext("LineMainScreen:onShowScreen", context);
			} else if (this.currentTab != null) {
				this.currentTab.restart();
			}
		} else if (this.selectedTab < 0) {
			showTabAt(0);
		} else {
			showTabAt(this.selectedTab);
		}
	}

	public final void showNorthBar() {
		setNorthBarVisible(true);
	}

	public final void hideNorthBar() {
		setNorthBarVisible(false);
	}

	public final void showDefaultTab(int index) {
		showTabAt(1);
	}

	public final void refreshTabs() {
		try {
			// Calls onShow on every created tab, but only once the selected tab exists. Any
			// exception stops the loop and is only printed.
			if ((this.selectedTab >= 0) && (this.selectedTab < MainTabBarScreen.tabCount))
				if ((this.tabScreens[this.selectedTab] != null))
					for (int i = 0; i < MainTabBarScreen.tabCount; ++i)
						if (this.tabScreens[i] != null)
							this.tabScreens[i].onShow();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void onKeyTrigger(int direction) {
		int tab;
		switch (direction) {
			case 5:
				// Wraps around, e.g. with 4 tabs, right from 3 gives 0 and left from 0 gives 3.
				tab = (this.selectedTab + 1) % MainTabBarScreen.tabCount;
				break;
			case 2:
				tab = this.selectedTab - 1;
				if (tab < 0)
					tab = MainTabBarScreen.tabCount - 1;
				break;
			case 3:
			case 4:
			default:
				return;
		}
		showTabAt(tab);
	}

	// Creates the tab's screen on first use
	private void ensureTab(int index) {
		if ((index < 0) || (index >= MainTabBarScreen.tabCount))
			return;
		if (this.tabScreens[index] != null)
			return;
		ActiveScreen screen = null;
		switch (index) {
			case 0:
				screen = new FriendListPanel(this);
				break;
			case 1:
				screen = new ChatListPanel(this);
				break;
			case 2:
				screen = new AddFriendsPanel(this);
				break;
			case 3:
				screen = new DebugScreen(this);
				break;
		}

		this.tabScreens[index] = screen;
		// A newly created tab picks up the current search text.
		if (!CommonUtils.isEmpty(this.searchText))
			setSearchText(this.searchText);
	}

	private void switchTab(int index) {
		// Reselecting the current tab does nothing.
		if (index == this.selectedTab)
			return;
		if ((index < 0) || (index >= MainTabBarScreen.tabCount))
			return;
		this.selectedTab = index;
		if (this.currentTab != null) {
			this.currentTab.resume();
			removeComponent(this.currentTab);
			// the tab's Options (left soft key) goes with it; the settings tab has none
			clearSoftKeyItem(0);
			setFocusIndex(0);
		}
		ensureTab(index);
		this.currentTab = this.tabScreens[index];
		setTitle(this.tabScreens[index].getTitle());
		startScrollingText(this.tabScreens[index].getTitle(), 2000);
		addConstrained("Center", this.currentTab);
		this.currentTab.isVisible();
		this.currentTab.pause();
		this.currentTab.restart();
		this.currentTab.repaint();
		requestLayout();
		refreshTabs();
		// Opening tab 3 clears its new count and badge.
		if ((this.selectedTab == 3) && (this.notificationBadge != null) && (this.notificationBadge.count > 0)) {
			AppSettings.getInstance().setConfigTabNewCount(0);
			updateNotificationBadge();
		}
		if (!CommonUtils.isEmpty(this.searchText))
			setSearchText(this.searchText);
	}

	public final FriendListPanel getPrimaryTab() {
		ensureTab(0);
		return (FriendListPanel) this.tabScreens[0];
	}

	public final ChatListPanel getSecondaryTab() {
		ensureTab(1);
		return (ChatListPanel) this.tabScreens[1];
	}

	public final AddFriendsPanel getThirdTab() {
		ensureTab(2);
		return (AddFriendsPanel) this.tabScreens[2];
	}

	public final void pauseTabs() {
		for (int i = 0; i < MainTabBarScreen.tabCount; ++i)
			if (this.tabScreens[i] != null)
				this.tabScreens[i].onDestroy();
	}

	public final void visit(CallbackContext context) {
		switch (context.getCommandId()) {
			case 3903:
				if (Dialog.showMessage(LocalizedStrings.getString(190)))
					LineApplication.getInstance().pause();
				break;
			case 3904:
				clearActiveCanvas();
				break;
			case 3902:
				updateNewFriendBadge();
				break;
			case 3905:
				Integer tab = (Integer) context.getParam1();
				showTabAt(tab.intValue());
				switchTab(tab.intValue());
				break;
		}
	}

	public final void handleCommand(CallbackContext context) {
		switch (context.getCommandId()) {
			case 3900:
				setTabsActive(true);
				break;
			case 3901:
				setTabsActive(false);
		}
	}

	// Shows or dismisses the search text on each created tab's list
	private synchronized void setTabsActive(boolean active) {
		for (int i = 0; i < MainTabBarScreen.tabCount; ++i)
			if (this.tabScreens[i] != null) {
				ListWidget list = null;
				switch (i) {
					case 0:
						list = ((FriendListPanel) this.tabScreens[i]).getContentView();
						break;
					case 1:
						list = ((ChatListPanel) this.tabScreens[i]).getPanel();
						break;
					case 2:
						list = ((AddFriendsPanel) this.tabScreens[i]).getPanel();
						break;
					case 3:
						list = ((DebugScreen) this.tabScreens[i]).getOptionList();
						break;
				}

				if (list != null)
					if (active) {
						list.disableMessageAutoHide(false);
						list.showMessage(this.searchText, -1);
					} else {
						list.dismissMessage();
					}
			}
	}

	public final void onStop() {
	}

	public final void onPlay() {
	}

	public final void onTrackChanged(Form screen) {
		if (screen == this)
			LineApplication.getInstance().notifyScreen(null);
	}

	public final synchronized void setSearchText(String text) {
		this.searchText = text;
		// The lists are updated later through command 3900, not here.
		postCommand(3900);
	}

	public final synchronized void clearSearchText() {
		this.searchText = "";
		postCommand(3901);
	}

	private void setNorthBarVisible(boolean hideTabBar) {
		if (hideTabBar) {
			if ((this.tabBar != null) && (getContentPane().containsComponent(this.tabBar))) {
				removeComponent(this.tabBar);
				this.tabBar.setActive(false);
				return;
			}
		} else if ((this.tabBar != null) && (!getContentPane().containsComponent(this.tabBar))) {
			addConstrained("North", this.tabBar);
			this.tabBar.setActive(true);
		}
	}

	private void startScrollingText(String text, int duration) {
		synchronized (this) {
			// The earlier tip is cleared and its timer cancelled first, so only one task sets
			// tipText.
			this.tipText = null;
			if (this.scrollTimer != null)
				this.scrollTimer.cancel();
		}
		repaint();
		long startTime = System.currentTimeMillis();
		synchronized (this) {
			this.scrollTimer = new Timer();
		}
		// First run after 500 ms, then every 300 ms. The task clears the tip once 2000 ms have
		// passed since startTime.
		this.scrollTimer.schedule(new ScrollingTextTask(this, text, startTime, 2000), 500L,
				300L);
	}

	// Draws the tip text in a box below the selected tab, kept inside the screen
	public final void paint(Graphics2 g) {
		super.paint(g);
		if (this.tabBar == null)
			return;
		String tip;
		synchronized (this) {
			tip = this.tipText;
		}

		if ((this.scrollTimer != null) && (tip != null)) {
			int tabIndex = 0;
			if (this.selectedTab >= 0)
				tabIndex = this.selectedTab;
			Component tab = MainTabBarScreen.getTabs()[tabIndex];
			if (tab == null)
				return;
			Button button = (Button) tab;
			int tabWidth = button.getWidth();
			int tabHeight = button.getHeight();
			int centerX = button.getScreenX() + (tabWidth >> 1);
			int top = button.getScreenY() + tabHeight + 2;
			int textWidth = this.textFont.write(tip);
			int textHeight = this.textFont.length();
			// Text width plus 2 pixels each side, centred under the tab, e.g. centre 100 and text
			// 40 give 78 to 122.
			int left = centerX - (textWidth >> 1) - 2;
			int right = centerX + (textWidth >> 1) + 2;
			// Kept 2 pixels inside the screen, e.g. width 240, text 40 and a right edge of 250
			// give 196 to 238.
			if ((left < 0) || (right > DisplayInfo.screenWidth)) {
				if (left < 0) {
					left = 2;
					right = 2 + (textWidth + 4);
				} else {
					right = DisplayInfo.screenWidth - 2;
					left = right - textWidth - 2;
				}
			}
			// Alpha, colour and font are saved and restored so later painting is unaffected.
			int savedAlpha = g.getAlpha();
			int savedColor = g.getColor();
			NativeHandle savedFont = g.getFont();
			g.setAlpha(150);
			g.setColor(6908265);
			g.fillArc(left, top, right - left, textHeight + 4);
			g.setAlpha(255);
			g.setColor(16777215);
			g.setFont(this.textFont);
			g.drawString(tip, left + 2, top + 2);
			g.setColor(savedColor);
			g.setAlpha(savedAlpha);
			g.setFont(savedFont);
		}
	}

	static void selectTabIndex(LineMainScreen screen, int index) {
		screen.switchTab(index);
	}

	static void setTipText(LineMainScreen screen, String text) {
		// Callers hold the screen's lock, which paint also takes to read tipText.
		screen.tipText = text;
	}
}
