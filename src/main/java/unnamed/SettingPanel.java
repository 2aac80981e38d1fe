/*
 * Builds the settings panel: one list of rows, some added only when a setting or feature is on,
 * plus debug rows behind AppSettings.debugMenuEnabled. Each row carries an integer type, and onAdd
 * switches on that type, not on the row's position, to open a screen, flip a flag or run a debug
 * action. The framerate row works in two steps: onAdd stores the row in framerateItem and opens a
 * text input with this panel as its listener, and onInputChanged later parses the entered text,
 * applies it and updates that stored row.
 */
package unnamed;

import jp.quatenex.line.s40.AppController;
import jp.quatenex.line.s40.AppSettings;
import jp.quatenex.line.s40.ServerConfig;

public final class SettingPanel extends ScreenChild implements LayoutListener, TextInputListener  {
	private SettingsScreen settingList = null;
	/**
	 * Set only by onAdd case 102 and read by onInputChanged, so it stays null until the framerate
	 * row has opened its input.
	 */
	private SettingListItem framerateItem = null;
	
	public SettingPanel(BaseScreen owner) {
		super(owner);
		
		SettingListItem item;
		// Rows are added in display order, and the last integer argument of each SettingListItem
		// is the type onAdd dispatches on. Optional rows shift positions without changing
		// dispatch: with enableRetry false, index 4 holds the type 5 row.
		ArrayModel list = new ArrayModel();
        	 
		settingList = new SettingsScreen();
		settingList.setSelectionListener(this);
		NotificationServiceFactory.setCurrentList(settingList);
		
		addComponent(new Separator());
		addToRegion("Center", settingList);
		
		item = new SettingListItem(settingList, 1, StringUtils.getString(73), true, 0);
        list.add(item);
        item = new SettingListItem(settingList, 1, StringUtils.getString(98), true, 1);
        list.add(item);
        
        item = new SettingListItem(settingList, 1, StringUtils.getString(85), 2);
        list.add(item);
        item = new SettingListItem(settingList, 1, StringUtils.getString(86), 3);
        list.add(item);
        // The type 4 row exists only when AppSettings.enableRetry is true, so onAdd case 4 is
        // reachable only then.
        if (AppSettings.enableRetry) {
	        item = new SettingListItem(settingList, 1, StringUtils.getString(297), 4);
	        list.add(item);
        }
        
        item = new SettingListItem(settingList, 1, StringUtils.getString(74), 5);
        list.add(item);
        
        if (NotificationServiceFactory.isFeatureEnabled()) {
	        item = new SettingListItem(settingList, 1, StringUtils.getString(84), 6);
	        list.add(item);
        }
        item = new SettingListItem(settingList, 1, StringUtils.getString(99), 7);
        list.add(item);
        
        item = new SettingListItem(settingList, 1, StringUtils.getString(100), true, 8);
        list.add(item);
        
        // Rows of type 100 to 113 are added only here, so their cases in onAdd are reached only
        // with the debug menu enabled.
        if (AppSettings.debugMenuEnabled) {
        	item = new SettingListItem(settingList, 1, "Free Heap Memory", true, 100);
    	    // A garbage collection is requested before reading freeMemory, so the value is taken
    	    // after it; case 100 repeats this to refresh the row.
    	    System.gc();
    	    item.setValue(String.valueOf(Runtime.getRuntime().freeMemory()));
        	list.add(item);

        	SettingListItem fpsItem = new SettingListItem(settingList, 1, "Show BaseList FPS", true, false, 101);
	        // Starts the toggle from the current ItemList flag, which case 101 inverts.
	        fpsItem.setToggled(ItemList.isShowFps());
        	list.add(fpsItem);
        	
        	SettingListItem frameItem = new SettingListItem(settingList, 1, "Set Framerate", false, false, 102);
	        // The "Set Framerate" row shows AppConfig.defaultLimit, the same value onInputChanged
	        // writes back after a framerate change.
	        frameItem.setValue(String.valueOf(AppConfig.defaultLimit));
        	list.add(frameItem);

        	SettingListItem cacheItem = new SettingListItem(settingList, 1, "Use Cached Image List", true, false, 103);
	        // Mirrors AppConfig.useStandardFonts, the same field case 103 flips.
	        cacheItem.setToggled(AppConfig.useStandardFonts);
        	list.add(cacheItem);
        	
        	list.add(new SettingListItem(settingList, 1, "DB Index Remove", 104));
        	list.add(new SettingListItem(settingList, 1, "ProfileImage DB Clean", 105));
        	list.add(new SettingListItem(settingList, 1, "Contact DB Clean", 106));
        	list.add(new SettingListItem(settingList, 1, "DB Print Log", 107));
        	list.add(new SettingListItem(settingList, 1, "!! All DB Clean", 108));
        	list.add(new SettingListItem(settingList, 1, "Show your mid", 109));
        	list.add(new SettingListItem(settingList, 1, "Delete Downloaded Images(Sticker)", 110));
        	list.add(new SettingListItem(settingList, 1, "Force Update Test", 111));
        	list.add(new SettingListItem(settingList, 1, "Test Initial Profile", 112));
        	
        	SettingListItem countryItem = new SettingListItem(settingList, 1, "Test Country List", 113);
        	list.add(countryItem);
        	// The country-list row stays in the model with type 113 but is hidden after being
        	// added.
        	countryItem.hide(true);
        }
        
        // The model is set only after every row is added; selecting index 0 puts the cursor on the
        // first row, the type 0 profile row.
        settingList.setModel(list);
        settingList.selectIndex(0);
	}
	
	public final ItemList getPanel() {
		return settingList;
	}
	
	public final String getText() {
		return StringUtils.getString(3);
	}
	
	public final void onDispose() {
		settingList.setSelectable(true);
		settingList.setWrapAround(true);
		settingList.setCircular(true);
		settingList.setAnimated(true);
	}
	
	public final void onShow() {
		Logger.logTagged("SettingPanel", ">> onShowPanel() called");
	}
	
	public final void onHide() {
		Logger.logTagged("SettingPanel", ">> onHidePanel() called");
	}
	
	/**
	 * The repaint always happens; the list's items are refreshed only when AppConfig.touchScreen
	 * is false.
	 */
	public final void onRefresh() {
		requestRepaint();
		
		if (!AppConfig.touchScreen) {
			settingList.refreshItems();
		}
	}
	
	/**
	 * These layout and scroll callbacks are left empty, so this panel takes no action on them.
	 */
	public final void onLayout() {
    }
	
	public final void onLayout(BaseListItemModel item, int index, int y, int buttonX) {
		
    }
	
	public final void onScroll(int size) {
	}
	
	/**
	 * The row is read from settingList's own model at the given index; the model argument is not
	 * used. A null row returns with no action.
	 */
	public final void onAdd(BaseListItemModel model, int index) {
		SettingListItem item = (SettingListItem) settingList.getModel().get(index);
		
		if (item == null) {
			return;
		}
		
		switch (item.getType()) {
		case 0:
			MyProfileScreen profile = new MyProfileScreen();
			profile.show();
			break;
		case 1:
			NoticeScreen notice = new NoticeScreen();
			notice.show();
			break;
		case 2:
			PrivacySettingScreen pss = new PrivacySettingScreen();
			pss.show();
			break;
		case 3:
			AutoAddFriendsScreen m3 = new AutoAddFriendsScreen();
			m3.show();
			break;
		case 4:
			AutoResendSettingScreen arss = new AutoResendSettingScreen();
			arss.show();
			break;
		case 5:
			EmailRegistrationStatusScreen st = new EmailRegistrationStatusScreen();
			st.show();
			break;
				
		case 6:
			NotificationSettingScreen scr = new NotificationSettingScreen();
			scr.show();
			break;
		case 7:
			// Type 7 opens the help address from ServerConfig instead of showing a screen.
			NotificationServiceFactory.openUrl(ServerConfig.helpUrl);
			break;
		case 8:
			AboutScreen accountScreen = new AboutScreen();
			accountScreen.show();
			break;
		case 100:
			System.gc();
            item.setValue(String.valueOf(Runtime.getRuntime().freeMemory()));
            break;
            
		case 101:
			// The global flag is inverted first, and the row's toggle is then set to the new value
			// so the two stay equal.
			boolean isChecked = !ItemList.isShowFps();
			ItemList.setShowFps(isChecked);
			item.setToggled(isChecked);
			break;
			
		case 102:
			String value =String.valueOf(AppConfig.defaultLimit);
            // The row must be stored before the input screen appears, because onInputChanged
            // writes its result into framerateItem. The input starts with the current
            // AppConfig.defaultLimit, and this panel is passed as its listener.
            framerateItem = item;
           
            ScreenManager.getInstance();
            TextInputScreen input = new TextInputScreen("Framerate", value, "", 0, 20, "OK", this);
            ScreenManager.showScreen(input);
			break;
			
		case 103:
			AppConfig.useStandardFonts = !AppConfig.useStandardFonts;
			item.setToggled(AppConfig.useStandardFonts);
			break;
			
		case 104:
			Logger.log("DB INDEX REMOVE CLICKED");
			// Each timed debug action records the start time and logs the elapsed time through
			// Logger.formatElapsed once the work ends.
			long startTime = System.currentTimeMillis();
			try {
				PlatformBridge.getInstance().pause();
			} catch (DaoException e1) {
				e1.printStackTrace();
			}
			System.gc();
			
			Logger.log("DB INDEX REMOVE CLICKED COMPLETE: " + Logger.formatElapsed(startTime));
			break;

		case 105:
			Logger.log("PROFILE IMAGE DB CLEAN CLICKED");
			// Declining the confirmation skips the whole action, including the timing and
			// completion log.
			if (BaseDialog.confirm("Are you sure you want to delete all profile image files?")) {
				startTime = System.currentTimeMillis();
				try {
					PlatformBridge.getInstance().notifyEvent("keyvaluestore", "profileThumbnailImageV2");
				} catch (DaoException e1) {
					e1.printStackTrace();
				}
				System.gc();
				Logger.log("PROFILE IMAGE DB CLEAN COMPLETE: " + Logger.formatElapsed(startTime));
			}
			
			break;

		case 106:
			Logger.log("CONTACT DB CLEAN CLICKED");
			
			if (BaseDialog.confirm("Are you sure you want to delete all contacts data?")) {
				startTime = System.currentTimeMillis();
				try {
					// Both key-value entries are sent in one try block, so if the first call
					// throws, the second is skipped.
					PlatformBridge.getInstance().notifyEvent("keyvaluestore", "contact_v2");
					PlatformBridge.getInstance().notifyEvent("keyvaluestore", "synchedLocalContactV2");
				} catch (DaoException e1) {
					e1.printStackTrace();
				}
				System.gc();
				Logger.log("CONTACT DB CLEAN COMPLETE: " + Logger.formatElapsed(startTime));
				
				// The home screen's contact store is cleared whenever the user confirmed, even if
				// a bridge call above threw.
				AppController.getInstance().getHomeScreen().getContactStore().clear();
				
			}
			break;
			
		case 107:
			Logger.log("DB PRINT CLICKED");
			startTime = System.currentTimeMillis();
			// Unlike the other bridge calls, resume is called outside a try block and without a
			// confirmation.
			PlatformBridge.getInstance().resume();
			Logger.log("DB PRINT CLICKED COMPLETE : " + Logger.formatElapsed(startTime));
			break;

		case 108:
			Logger.log("ALL DB CLEAN CLICKED");
			
			if (BaseDialog.confirm("Are you sure you want to delete all LRS data?")) {
				startTime = System.currentTimeMillis();
				try {
					PlatformBridge.getInstance().start();
				} catch (DaoException e1) {
					e1.printStackTrace();
				}
				
				Logger.log("ALL DB CLEAN CLICKED COMPLETE: " + Logger.formatElapsed(startTime));
				
			}

			break;
		case 109:
			String yourMid = AuthInfoStore.getInstance().getUserId();
			Logger.log("YOUR MID is = [" + yourMid + "]");
			break;
		case 110:
			Logger.log("DOWNLOADED IMAGES & STICKERS CLEAN CLICKED");
			if (BaseDialog.confirm("Are you sure you want to delete all downloaded image files?")) {
				startTime = System.currentTimeMillis();
				
				try {
					// Any Exception from clearing the app directories is caught and printed, so
					// the completion log still follows.
					FileUtil2.clearAppDirectories();
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				Logger.log("DOWNLOADED IMAGES & STICKERS CLEAN COMPLETE: " + Logger.formatElapsed(startTime));
			}
			break;
		case 111:
			Logger.log("FORCE UPDATE TEST CLICKED");
			startTime = System.currentTimeMillis();
			// Starts an update check with the argument false.
			UpdateChecker.getInstance().startUpdateCheck(false);
			Logger.log("FORCE UPDATE TEST COMPLETE: " + Logger.formatElapsed(startTime));
			break;
			
		case 112:
			ScreenManager.getInstance();
			ScreenManager.showScreen(new InitialProfileSettingScreen());
			break;
			
		case 113:
			startTime = System.currentTimeMillis();
			Logger.log("TEST COUNTRY LIST CLICKED");
			ScreenManager.getInstance();
			// The country list is loaded first and passed to the selection screen along with 0.
			ScreenManager.showScreen(new SelectCountryScreen(CountryCodeLoader.loadCountries(), 0));
			
			Logger.log("TEST COUNTRY LIST CLICKED COMPLETE: " + Logger.formatElapsed(startTime));
			break;
			
		}
	}

	public final void onFinish() {
	}
	
	public final void onInputChanged(TextInputScreen screen, String text) {
		// The input screen is hidden before the text is parsed, so it closes even when parsing
		// then fails.
		screen.onHideScreen();
		
		// Text such as "15" gives 15 for setFramerate; non-numeric text makes parseInt throw
		// NumberFormatException, and nothing after this line runs.
		int value = Integer.parseInt(text);
		FrameController.getInstance().setFramerate(value);
		// The row shows AppConfig.defaultLimit after setFramerate, not the parsed number.
		framerateItem.setValue(String.valueOf(AppConfig.defaultLimit));
		
		// The log shows the parsed number, which may differ from the AppConfig.defaultLimit shown
		// in the row.
		Logger.log("Framerate changed : setting=" + value);
	}
	
	public final void onClear() {
	}
}
