/*
 * Builds a settings menu of core entries with item types 0–13, some added only when a device or
 * resend check passes. When the debug flag is on, it also adds tool entries with types of 100 and
 * above. onItemSelected records the chosen item in selectedId and selectedItem, then switches on
 * its type to open screens, toggle flags, clear stores or show diagnostics. Entries needing a
 * value open a TextEntryScreen with this screen as listener, and onInputChanged uses the recorded
 * selection to decide what the text means. onReset refreshes the visibility of two counter-driven
 * entries and the connection-type and heap values.
 */
package unnamed;

import java.util.Date;

import jp.quatenex.line.s40.AppEnvironment;
import jp.quatenex.line.s40.LineApplication;

public final class DebugScreen extends ActiveScreen implements CellListener, TextInputListener {

	private SettingsPanel optionList;
	private SettingListItem selectedItem;
	/**
	 * Type of the last selected item; onInputChanged reads it to interpret text, and its initial 0
	 * matches no case there, so input before any selection is ignored.
	 */
	private int selectedId;


	/**
	 * These two stay null unless the debug block is built; onReset checks for null before
	 * refreshing them.
	 */
	private SettingListItem connTypeItem;
	private SettingListItem heapItem;

	public DebugScreen(Form parent) {
		super(parent);

        optionList = null;
        selectedItem = null;
        selectedId = 0;
        connTypeItem = null;
        heapItem = null;

		optionList = new SettingsPanel();
		optionList.setSelectionListener(this);
		CommonUtils.singletonVector(optionList);
		
		setLayout(new BorderLayout());
		addConstrained("Center", optionList);


        // This local ItemList shadows the panel field, so below, optionList is the model being
        // filled and this.optionList is the panel.
        ItemList optionList = new ItemList();

        DebugScreen screen = this;
        optionList.addCell(new SettingListItem(this.optionList, 1, LocalizedStrings.getString(71), 0));


        optionList.addCell(new SettingListItem(this.optionList, 1, LocalizedStrings.getString(402), true, 10));
        optionList.addCell(new SettingListItem(this.optionList, 1, LocalizedStrings.getString(344), 8));
        optionList.addCell(new SettingListItem(this.optionList, 1, LocalizedStrings.getString(307), 5));
        optionList.addCell(new SettingListItem(this.optionList, 1, LocalizedStrings.getString(273), true, 9));
        optionList.addCell(new SettingListItem(this.optionList, 1, LocalizedStrings.getString(95), true, 1));

        // Entry type 11 is added only on supported devices, and type 4 below only when auto-resend
        // is enabled, so list positions differ per device and setting.
        if (CommonUtils.isSupportedDevice()) {
            optionList.addCell(new SettingListItem(this.optionList, 1, LocalizedStrings.getString(81), 11));
        }

        if (ConnectionInfoManager.getInstance().getSettings().isAutoResendEnabled()) {
            optionList.addCell(new SettingListItem(this.optionList, 1, LocalizedStrings.getString(403), 4));
        }

        optionList.addCell(new SettingListItem(this.optionList, 1, LocalizedStrings.getString(175), 3));
        optionList.addCell(new SettingListItem(this.optionList, 1, LocalizedStrings.getString(82), true, 2));
        optionList.addCell(new SettingListItem(this.optionList, 1, LocalizedStrings.getString(96), 12));
        optionList.addCell(new SettingListItem(this.optionList, 1, LocalizedStrings.getString(97), true, 13));


        // This flag is the fully qualified jp.quatenex AppSettings; unqualified AppSettings in
        // this file resolves to a same-package class instead.
        if(jp.quatenex.line.s40.AppSettings.debugMenuEnabled){

            SettingListItem optionItem5 = new SettingListItem(this.optionList, 5, "Show only buddy-add stickers", false, 300);
            optionItem5.setOn(jp.quatenex.line.s40.AppSettings.mobileOnly);
            optionList.addCell(optionItem5);
            SettingListItem optionItem6 = new SettingListItem(this.optionList, 5, "Show only enter-serial stickers", false, 301);
            optionItem6.setOn(jp.quatenex.line.s40.AppSettings.autoStartFlag);
            optionList.addCell(optionItem6);
            optionList.addCell(new SettingListItem(this.optionList, 1, "Sticker History Clean", 130));
            optionList.addCell(new SettingListItem(this.optionList, 1, "Sticker DB Clean", 114));

            SettingListItem optionItem0 = new SettingListItem(this.optionList, 1, "", false, 220);
            optionItem0.setName((new Date(ConnectionInfoManager.getInstance().getServerTime())).toString());
            optionList.addCell(optionItem0);

            screen.connTypeItem = new SettingListItem(this.optionList, 1, "Conn Type", false, 210);
            screen.connTypeItem.setValue("" + ConnectManager.getInstance().getCurrentData().getConnType());
            optionList.addCell(screen.connTypeItem);

            screen.heapItem = new SettingListItem(this.optionList, 1, "Free Heap Memory", false, 100);
            // Collection is requested twice before freeMemory is read, so the figure reflects
            // whatever the VM reclaims; the same pattern repeats in onReset and type 100.
            System.gc();
            System.gc();
            screen.heapItem.setValue(""+Runtime.getRuntime().freeMemory());
            optionList.addCell(screen.heapItem);

            optionList.addCell(new SettingListItem(this.optionList, 1, "Recent Log", false, 170));
            optionList.addCell(new SettingListItem(this.optionList, 1, "Network status", false, 150));
            optionList.addCell(new SettingListItem(this.optionList, 1, "LEGY status", false, 151));
            optionList.addCell(new SettingListItem(this.optionList, 1, "Log connection info", false, 190));
            optionList.addCell(new SettingListItem(this.optionList, 1, "Empty MessageQueue", false, 230));
            optionList.addCell(new SettingListItem(this.optionList, 1, "Show Message Stats", false, 180));
            optionList.addCell(new SettingListItem(this.optionList, 1, "Clear Message Stats", false, 181));

            SettingListItem sli3 = new SettingListItem(this.optionList, 5, "Show List FPS", false, 101);
            sli3.setOn(ListWidget.isDebugEnabled());
            optionList.addCell(sli3);
            SettingListItem sli5 = new SettingListItem(this.optionList, 1, "Sticker LRU Size", false, 120);
            sli5.setValue(jp.quatenex.line.s40.AppSettings.maxSelectionCount + "");
            optionList.addCell(sli5);
            SettingListItem sli2 = new SettingListItem(this.optionList, 1, "Set Framerate", false, 102);
            sli2.setValue(AppConfig.defaultLimit + "");
            optionList.addCell(sli2);
            SettingListItem sli6 = new SettingListItem(this.optionList, 1, "Set MaxDragSpeed", false, 140);
            sli6.setValue(AppConfig.spacingFactor + "");
            optionList.addCell(sli6);
            SettingListItem sli4 = new SettingListItem(this.optionList, 5, "Use Cached Image List", false, 103);
            sli4.setOn(AppConfig.touchEnabled);
            optionList.addCell(sli4);
            optionList.addCell(new SettingListItem(this.optionList, 1, "DB Index Remove", 104));
            optionList.addCell(new SettingListItem(this.optionList, 1, "ProfileImage DB Clean", 105));
            optionList.addCell(new SettingListItem(this.optionList, 1, "Contact DB Clean", 106));
            optionList.addCell(new SettingListItem(this.optionList, 1, "DB Print Log", 107));
            optionList.addCell(new SettingListItem(this.optionList, 1, "Show your mid", 109));

            optionList.addCell(new SettingListItem(this.optionList, 1, "Delete Downloaded Images(Sticker)", 110));
            optionList.addCell(new SettingListItem(this.optionList, 1, "Force Sticker Sync", 115));
            optionList.addCell(new SettingListItem(this.optionList, 1, "Force Update Test", 111));
            optionList.addCell(new SettingListItem(this.optionList, 1, "Test Country List", 113));

            optionList.addCell(new SettingListItem(this.optionList, 1, "Spdy Speed Test", false, 160));
            optionList.addCell(new SettingListItem(this.optionList, 1, "Auth Init & Exit", false, 171));

            // Only the final debug entry is marked dirty; getCount() - 1 is valid because this
            // block always adds cells first.
            SettingListItem lastItem = (SettingListItem) optionList.getCell(optionList.getCount() - 1);
            lastItem.markDirty(true);
        }

		// The model is installed before enableCoreItems runs, since that method reads the cells
		// back through the panel's model.
		this.optionList.setModel(optionList);
		this.optionList.selectIndex(0);

		enableCoreItems();
	}

	public final ListWidget getOptionList() {
		return optionList;
	}

	public final String getTitle() {
		return LocalizedStrings.getString(3);
	}

	public final void onShow() {
		optionList.setScrollable(true);
		optionList.setFocusable(true);
		optionList.setSelectable(true);
		optionList.setPointerBlocked(false);
	}

    // Locks the regular settings entries (ids 0..13).
    private void enableCoreItems() {
        ItemList optionList = (ItemList) this.optionList.getModel();
        int count = optionList.getCount();

        for (int i = 0; i < count; i++) {
            SettingListItem sli = (SettingListItem) optionList.getCell(i);

            // The 0..13 bound leaves every debug entry, whose types start at 100, unlocked.
            if (sli.getItemType() >= 0 && sli.getItemType() <= 13) {
                sli.markLocked(true);
            }
        }
    }

    public final void onPause() {
    }

    public final void onResume() {
    }

    public final void onReset() {
        DebugScreen screen = this;

        // Again a local model shadowing the panel field; screen.optionList is the panel used for
        // repaints.
        ItemList optionList = (ItemList) this.optionList.getModel();
        int count = optionList.getCount();
        for (int i = 0; i < count; i++) {
            SettingListItem sli = (SettingListItem) optionList.getCell(i);
            if (sli.getItemType() == 8) {
                // Type 8 is shown only while the new-free-sticker count is non-zero; a count of 0
                // hides it, and any other value shows it again.
                int newFreeStickerCount = AppSettings.getInstance().getNewFreeStickerCount(0);
                if (newFreeStickerCount == 0) {
                    sli.setVisible(false);
                } else {
                    sli.setVisible(true);
                }
                screen.optionList.repaintItem(sli);
            } else if (sli.getItemType() == 5) {
                // Type 5 follows the same rule, driven by the config-sticker new count.
                int configStickerCount = AppSettings.getInstance().getConfigStickersNewCount(0);
                if (configStickerCount == 0) {
                    sli.setVisible(false);
                } else {
                    sli.setVisible(true);
                }
                screen.optionList.repaintItem(sli);
            }
        }

        // Layout is requested after the visibility changes so hidden rows stop taking space.
        requestLayout();

        // Focus is moved to the list only on non-touch devices.
        if (!AppConfig.touchScreen) {
            this.optionList.requestFocus();
        }


        DebugScreen screen2 = this;
        if (screen2.connTypeItem != null) {
            screen2.connTypeItem.setValue(""+ConnectManager.getInstance().getCurrentData().getConnType());
        }
        if (screen2.heapItem != null) {
            System.gc();
            System.gc();
            screen2.heapItem.setValue(""+Runtime.getRuntime().freeMemory());
        }
    }

    public final void onDestroy() {
    }

	public final void onInputChanged(TextEntryScreen textScreen, String newText) {
		// The entry screen is hidden before parsing, so it closes even when the text is rejected.
		textScreen.hide();
		
		try {
		// Each case parses before assigning, so a NumberFormatException, for example from "abc",
		// leaves the setting and the displayed value unchanged.
		switch (selectedId) {
		case 102:
			AppConfig.defaultLimit = Integer.parseInt(newText);
			// The new framerate is applied to the display manager at once, not only stored.
			DisplayManager.getInstance().setFrameRate(AppConfig.defaultLimit);
			selectedItem.setValue(AppConfig.defaultLimit+"");
			break;
		case 120:
			jp.quatenex.line.s40.AppSettings.maxSelectionCount = Integer.parseInt(newText);
			selectedItem.setValue(jp.quatenex.line.s40.AppSettings.maxSelectionCount+"");
			break;
		case 140:
			AppConfig.spacingFactor = Float.parseFloat(newText);
			selectedItem.setValue(AppConfig.spacingFactor+"");
			break;
        case 160:
            // A negative count skips the loop; a zero count also skips it, and the average below
            // then falls back to 0.
            int runCount = Integer.parseInt(newText);
            long s = System.currentTimeMillis();
            for (int i = 0; i < runCount; i++) {
                try {
                    // Talk exceptions are swallowed so failed calls still count toward the run and
                    // the timing.
                    SharedManager.ensureInitialized().getTalkClient().updateNotificationToken(ValueType.DEFAULT_KIND, DeviceInfo.getImei());
                } catch (TalkException ignored) {
                } catch (BaseTalkException ignored) {
                }
            }
            long e = System.currentTimeMillis();
            // Example: a count of 50 finishing in 2500 ms reports avg=50msec; integer division
            // truncates.
            String t = "SPDY Speed Test : count="+runCount+", elapsed="+(e - s)+"msec, avg="+(runCount != 0 ? (e - s)/runCount : 0)+"msec";
            Logger.error(t);
            Dialog.showWithoutCancel(t);
            break;
		}
		} catch (NumberFormatException ignored) {
		}

	}

	public final void onMessageClicked() {
	}

	public final void onItemLongPressed(int selectionIndex) {
	}

	public final void cellSelected(Cell target, int absX, int absY, int relX) {
	}

	public final void onItemSelected(Cell target, int cellIndex) {
		SettingListItem item =
            (SettingListItem) optionList.getModel().getCell(cellIndex);


		if(item == null) return;
		
		// Recorded before the switch, so every selection overwrites it, including ones that open
		// no entry screen.
		selectedId = item.getItemType();
		selectedItem = item;

		switch (item.getItemType()) {
		case 0:
			new MyProfileScreen().show();
			break;
		case 1:

            String targetUrl = AppEnvironment.noticeUrl;
            AppSettings settings3  = AppSettings.getInstance();
            long timeStamp = -1L;
            // An absent key yields -1; a stored value that is not a number makes Long.parseLong
            // throw here, outside any catch.
            long lastTimeStamp = Long.parseLong(settings3.get("lastNoticeTimeStamp", Long.toString(-1L)));
            // Placeholders $1–$4 are replaced with locale tag, app version, country code and
            // vendor, in that order.
            targetUrl = CommonUtils.replaceAll(targetUrl, "$1", LocaleImages.getLocaleTag());
            targetUrl = CommonUtils.replaceAll(targetUrl, "$2", DisplayInfo.getAppVersion());
            targetUrl = CommonUtils.replaceAll(targetUrl, "$3", AuthManager.getInstance().getCountryCode());
            targetUrl = CommonUtils.replaceAll(targetUrl, "$4", AppConfig.getVendor());
            // The timestamp is appended only when a positive value was saved earlier, so the first
            // visit sends none.
            if(lastTimeStamp > 0){
                targetUrl += ("&timestamp="+lastTimeStamp);
            }


            CommonUtils.launchBrowser(targetUrl);

            // 마지막 서버의 시간을 가져온다.
            AppSettings.getInstance().put("lastNoticeTimeStamp", Long.toString(Math.max(0L, ConnectionInfoManager.getInstance().getServerTime())));



            break;
		case 2:
			new PrivacySettingScreen().show();
			break;
		case 3:
			new FriendsSettingScreen().show();
			break;
		case 4:
			new ChatSettingScreen().show();
			break;
		case 5:
			new StickerSettingScreen().show();
			break;
		case 8:
			new MyStickerScreen(4).show();
			break;
		case 9:
			new OfficialAccountScreen().show();
			break;
		case 10:
			new AccountStatusScreen().show();
			break;
		case 11:
			new NotificationSettingScreen().show();
			break;
		case 12:
			CommonUtils.launchFaqUrl();
			break;
		case 13:
			new AboutScreen().show();
			break;
		case 100:
			System.gc();
			System.gc();
			item.setValue(""+Runtime.getRuntime().freeMemory());
			break;
		case 101:
			boolean old = ListWidget.isDebugEnabled();
			ListWidget.setDebugEnabled(!old);

			item.setOn(!old);
			break;
		case 102:
			String vibrator1 = ""+AppConfig.defaultLimit;
			// Passing this as listener routes the entered text to onInputChanged, where selectedId
			// 102 applies it as the framerate.
			ScreenManager.getInstance().activate(new TextEntryScreen("Framerate", vibrator1, "", 0, 20, "OK", this));
			break;
		case 103:
			AppConfig.touchEnabled = !AppConfig.touchEnabled;
			item.setOn(AppConfig.touchEnabled);
			break;
		case 104:
			try {
				// Failures are only printed; the collection request below runs either way.
				NetworkTransport.getInstance().flush();
			} catch (IoErrorWrapper e) {
				e.printStackTrace();
			}
            System.gc();
			break;
		case 105:
			// If the user declines, the case ends before anything is cleared.
			if( Dialog.showMessage("Are you sure you want to delete all profile image files?") == false){
				break;
			}
			try {
				NetworkTransport.getInstance().sendHeader("keyvaluestore", "profileThumbnailImageV2");
			} catch (IoErrorWrapper e) {
				e.printStackTrace();
			}
			System.gc();
			break;
		case 106:
			if( Dialog.showMessage("Are you sure you want to delete all contacts data?") == false){
				break;
			}
			try {
				// Both contact keys are cleared inside one try, so a failure on the first skips
				// the second.
				NetworkTransport.getInstance().sendHeader("keyvaluestore", "contact_v2");
				NetworkTransport.getInstance().sendHeader("keyvaluestore", "synchedLocalContactV2");
			} catch (IoErrorWrapper e) {
				e.printStackTrace();
			}
			System.gc();

			// reload it to reflect database clean.
			LineApplication.getInstance().getMainScreen().getPrimaryTab().requestFullUpdate();
			break;
		case 107:
			NetworkTransport.getInstance().reset();
			break;
		case 109:
			Logger.error("YOUR MID is = [" + AuthManager.getInstance().getUserId() + "]");
			break;
		case 110:
			if( Dialog.showMessage("Are you sure you want to delete all downloaded image files?") == false){
				break;
			}
			try {
				CacheManager.resetDirectories();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

        case 111:
            // Runs the update check with false, unlike AboutScreen, which passes true to
            // checkForUpdate.
            UpdateChecker.getInstance().checkAppUpdate(false);
            break;

        case 113:
           ScreenManager.getInstance().activate(new SelectCountryScreen(CountryLoader.loadCountries(), 0));
            break;

        case 114:
            StickerManager2.resetDatabases();
            break;

        case 115:
            StickerManager2.getInstance().syncAllPackages();
            Dialog.showWithoutCancel("Sync completed");
            break;

        case 120:
			String perpix = ""+jp.quatenex.line.s40.AppSettings.maxSelectionCount;
			// The result returns through onInputChanged as selectedId 120 and updates
			// maxSelectionCount.
			ScreenManager.getInstance().activate(new TextEntryScreen("LRU Size", perpix, "", 0, 100, "OK", this));
			break;
		case 130:
			try {
				NetworkTransport.getInstance().sendHeader(DbTableNames.stickerHistoryTable, DbTableNames.stickerHistoryKey);
			} catch (IoErrorWrapper e) {
				e.printStackTrace();
			}
			break;

		case 140:
			String defaultValue = ""+AppConfig.spacingFactor;
			// Parsed as a float in onInputChanged, unlike the integer fields.
			ScreenManager.getInstance().activate(new TextEntryScreen("Max Drag Speed", defaultValue, "", 0, 100, "OK", this));
			break;

		case 150:
			// message is declared in this case but also used by case 151, because all cases share
			// one switch scope; moving this declaration would break that case.
			String message = "";

		    // Each service is looked up with NetworkType.UNKNOWN, and one line per service is
		    // appended, giving five lines in all.
		    CheckConnection legyHttp = ConnectionInfoManager.getInstance().getConnection(ServiceType.LEGY_HTTP, NetworkType.UNKNOWN);
			message += "LEGY.HTTP>>"+legyHttp.getHost()+":"+legyHttp.getPort()+"(ssl:"+legyHttp.isConnected()+")\n";

            CheckConnection legySpdy = ConnectionInfoManager.getInstance().getConnection(ServiceType.LEGY_SPDY, NetworkType.UNKNOWN);
			message += "LEGY.SPDY>>"+legySpdy.getHost()+":"+legySpdy.getPort()+"(ssl:"+legySpdy.isConnected()+")\n";

            CheckConnection legyObsSocket = ConnectionInfoManager.getInstance().getConnection(ServiceType.OBS, NetworkType.UNKNOWN);
			message += "OBS>>"+legyObsSocket.getHost()+":"+legyObsSocket.getPort()+"(ssl:"+legyObsSocket.isConnected()+")\n";

            CheckConnection profileCdn = ConnectionInfoManager.getInstance().getConnection(ServiceType.CDN_PROFILE, NetworkType.UNKNOWN);
			message += "CDN.Profile>>"+profileCdn.getHost()+":"+profileCdn.getPort()+"(ssl:"+profileCdn.isConnected()+")\n";

            CheckConnection stickerCdn = ConnectionInfoManager.getInstance().getConnection(ServiceType.CDN_STICKER, NetworkType.UNKNOWN);
			message += "CDN.Sticker>>"+stickerCdn.getHost()+":"+stickerCdn.getPort()+"(ssl:"+stickerCdn.isConnected()+")\n";
			Dialog.showWithoutCancel(message);
			break;
		case 151:
			// Assigned anew, so nothing from case 150 carries over.
			message = SpdyClient.getInstance().dumpStats() + "\r\n";
			message += "SentAsyncFail="+AppConfig2.skippedCount;
			Dialog.showWithoutCancel(message);
			break;

        case 160:
            String defaultSpeed = "50";
            // Defaults to 50 runs; the timed loop itself runs in onInputChanged under selectedId
            // 160.
            ScreenManager.getInstance().activate(new TextEntryScreen("SPDY Speed Test", defaultSpeed, "", 0, 1000, "OK", this));
            break;

		case 170:
            ScreenManager.getInstance().activate(new RecentLogScreen());
			break;

		case 171:
			// Declining ends the case; confirming logs out and resets.
			if( Dialog.showMessage("All data will be lost. Are you sure?") == false){
				break;
			}
            CommonUtils.logoutAndReset();
			break;

        case 180:
            // The queue manager is cast to ReservedSendManager; msgMgr is reused by case 181
            // through the shared switch scope.
            ReservedSendManager msgMgr = (ReservedSendManager) AppConfig2.getMessageQueueManager();
            String snapString = msgMgr.snapshotListeners();
            Dialog.showWithoutCancel(snapString);
            Logger.errorTagged("Statistics", snapString);
            break;
        case 181:
            msgMgr = (ReservedSendManager) AppConfig2.getMessageQueueManager();
            msgMgr.waitForConnection();
            break;

        case 190:
            ConnectionInfoManager.getInstance().logStoredInfo();
            break;
        case 210:
            // Refreshes the shown connection type in place, as onReset does.
            item.setValue(""+ConnectManager.getInstance().getCurrentData().getConnType());
            break;
        case 220:
            // Updates the row's name, not its value, with the current server time.
            item.setName((new Date(ConnectionInfoManager.getInstance().getServerTime())).toString());
            break;
        case 230:
            AppConfig2.getMessageQueueManager().clearQueue();
            Dialog.showWithoutCancel("Queue cleaned");
            break;

        case 300:
            // Toggles the flag and mirrors it on the switch so the display matches the new state;
            // case 301 does the same for its flag.
            jp.quatenex.line.s40.AppSettings.mobileOnly = !jp.quatenex.line.s40.AppSettings.mobileOnly;
            item.setOn(jp.quatenex.line.s40.AppSettings.mobileOnly);
            break;
        case 301:
            jp.quatenex.line.s40.AppSettings.autoStartFlag = !jp.quatenex.line.s40.AppSettings.autoStartFlag;
            item.setOn(jp.quatenex.line.s40.AppSettings.autoStartFlag);
            break;
		}
	}

	public final void notifyChanged() {
	}

}
