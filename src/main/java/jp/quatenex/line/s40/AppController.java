/*
 * Singleton controller that runs startup and shutdown. initialize detects a reinstall by comparing
 * the LINE record store with the auth file, then shows a loading screen and checks free memory. It
 * then loads flight-mode and local settings, configures the platform bridge through initLrs,
 * copies localized labels into Config, and hands over to showStartScreen. Shutdown goes through
 * processKill, which runs the registered Task objects, stops the bridge only after initLrs,
 * flushes loggers and notifies the display. The static midlet must be set before getVersion or
 * checkLanguageChange run.
 */
package jp.quatenex.line.s40;

import com.nokia.mid.ui.lcdui.LCDUIUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import unnamed.CommonUtils;
import unnamed.AccountInitializeScreen;
import unnamed.ActiveScreen;
import unnamed.BaseDialog;
import unnamed.Config;
import unnamed.DaoException;
import unnamed.DefaultValues;
import unnamed.DeviceMetrics;
import unnamed.DisplayInfo;
import unnamed.FileLogger;
import unnamed.FileUtil2;
import unnamed.InitialProfileSettingScreen;
import unnamed.LineMainScreen;
import unnamed.LoadingScreen;
import unnamed.LrsState;
import unnamed.Logger;
import unnamed.NetworkLogger;
import unnamed.NetworkStatusChecker;
import unnamed.PlatformBridge;
import unnamed.RecordStorePaths;
import unnamed.RegisterIntroScreen;
import unnamed.RmsLog;
import unnamed.ScreenManager;
import unnamed.ServiceApiFactory;
import unnamed.Session;
import unnamed.SimpleTouchInput;
import unnamed.StringUtils;
import unnamed.UIStatusAndSettingResponse;

/**
 * S40 application controller (entry point on application management)
 */
public final class AppController {

    /**
     * Set outside this class; getVersion and checkLanguageChange dereference it, so it must be
     * assigned before either runs.
     */
    static MIDlet midlet;
    private static AppController instance;

    private SplashScreen splash = null;

    /**
     * Created lazily by showStartScreen on the first route to the home screen and reused
     * afterwards; null before that.
     */
    private LineMainScreen homeScreen = null;

    /**
     * Set by initLrs whether or not the bridge configuration succeeded; processKill stops the
     * bridge only when it is true.
     */
    private boolean lrsInitialized = false;
    private boolean launchPending = true;

    private boolean forceExit = false;

    /**
     * Shutdown tasks, guarded by this object's monitor; registerTask keeps each task at most once.
     */
    private Vector tasks = new Vector();

    // application listener
    private Runnable settingsListener = new NoOpRunnable(this);

    public static AppController getInstance() {
        if (instance == null) {
            instance = new AppController();
        }
        return instance;
    }

    public final synchronized void registerTask(Task task) {
        // Removing first keeps a task at most once and moves a re-registered task to the end, so
        // it runs last.
        tasks.removeElement(task);
        tasks.addElement(task);
    }

    public final synchronized void unregisterTask(Task task) {
        tasks.removeElement(task);
    }

    /**
     * Copies the tasks under the lock so runTasks can call execute without holding it; returns
     * null rather than an empty array when none are registered.
     */
    private Task[] snapshotTasks() {
        synchronized (this) {
            if (tasks.size() > 0) {
                Task[] array = new Task[tasks.size()];
                int idx = 0;
                for (Enumeration e = tasks.elements(); e.hasMoreElements(); ) {
                    array[idx++] = (Task)e.nextElement();
                }
                return array;
            }
            return null;
        }
    }

    private void runTasks() {
        Task[] list = snapshotTasks();
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.length; i++) {
            Task task = list[i];
            task.execute();
        }
    }

    public final boolean isInitialized() {
        return lrsInitialized;
    }

    public final boolean isReady() {
        return launchPending;
    }

    public final void setPendingExit(boolean b) {
        forceExit = b;
    }

    /**
     * Removes settingsListener from the app context's tasks, undoing the addTask done in
     * initialize; does nothing outside runtime mode.
     */
    public final void registerSettingsListener() {
        if (Config.isRuntime) {
            DisplayInfo.getInstance().getAppContext().removeTask(this.settingsListener);
        }
    }

    public final void initialize() {
        if (!Config.isRestricted()) {
            if (Config.isRuntime) {

                final String testRS = "LINE";

                // Becomes true when any listed store name matches LINE ignoring case; a null list
                // counts as no stores.
                boolean dbExist = false;
                String[] recordStores = RecordStore.listRecordStores();
                for (int i = 0; recordStores != null && i < recordStores.length; i++) {
                    try {
                        if (testRS.equalsIgnoreCase(recordStores[i])) {
                            System.out.println("###### RMS is Exist " + recordStores[i]);
                            dbExist = true;
                        }
                    } catch (Exception ex) {
                        System.out.println("###### Deleting of the recordstore " + recordStores[i] + " failed!");
                    }
                }
                boolean fileExist = FileUtil2.fileExists(RecordStorePaths.getLightBaseFile());

                // An auth file without the LINE store is treated as data left over from an
                // uninstall, so RecordStorePaths.deleteAll and FileUtil2.clearAppDirectories wipe
                // it before startup continues.
                if (fileExist) {
                    System.out.println("###### Auth File exist.");
                    if (!dbExist) {
                        System.out.println("###### First time start up after Uninstallation.");
                        RecordStorePaths.deleteAll();

                        FileUtil2.clearAppDirectories();
                    }
                } else {
                    // 最初はFileがない状態。
                    System.out.println("###### Auth File not exist. !!!!!!!!!!!");
                    if (!dbExist) {
                        System.out.println("###### First time start up after installation. No files present");
                    }
                }

                // RecordStoreを作成
                if (!dbExist) {

                    // Opening with create set to true makes the empty LINE store, so the next
                    // launch finds dbExist true and skips the wipe; it is closed at once because
                    // only its existence is checked.
                    RecordStore rs = null;
                    try {
                        rs = RecordStore.openRecordStore(testRS, true);
                    } catch (RecordStoreException ex) {
                        ex.printStackTrace();
                    } finally {
                        try {
                            if (rs != null) {
                                rs.closeRecordStore();
                            }
                        } catch (RecordStoreException ex) {
                        }
                    }
                }
            }
        }

        DefaultValues.initImages();

        if (Config.isRuntime) {
            // Pairs with registerSettingsListener, which removes this same runnable.
            DisplayInfo.getInstance().getAppContext().addTask(this.settingsListener);
        }


        RmsLog.setHandler(new LightRmsLogger(this));

        // show the loading screen while starting up
        LoadingScreen sc = new LoadingScreen();
        ScreenManager.getInstance();
        ScreenManager.getInstance().showScreen(sc);

        Logger.info("LineApplication", ">>> startApp begin : device id=" + System.getProperty("com.nokia.mid.imei"));
        DeviceMetrics.setSoftwareVersion(getVersion());

        long free = FileUtil2.getAvailableDeviceMemory();
        Logger.info("LineApplication", "Free device memory : " + free);
        boolean enoughMemory;
        // Below AppSettings.minFreeMemory a message is shown, processKill runs and the rest of
        // setup is skipped, but the loading screen is still dismissed and showStartScreen still
        // runs below.
        if (free < AppSettings.minFreeMemory) {
            BaseDialog.showMessage(StringUtils.getString(241), false);
            processKill();
            enoughMemory = false;
        } else {
            enoughMemory = true;
        }

        if (enoughMemory) {
            loadFlightMode();

            AppSettings.loadLocalSettings();

            // The system info dump is logged only when one of the two flags that also select a
            // logger flush in processKill is set.
            if (Config.pointerEnabled || Config.fastPath) {
                // collect system info and store to log file
                StringBuffer buf = new StringBuffer();
                CrashReporter.getInstance().collectInfo(buf);
                Logger.info("\r\n\r\n" + buf.toString() + "\r\n");
            }

            if (!Config.isRestricted()) {
                String platformName = DeviceMetrics.getPlatformName();
                if (platformName.equalsIgnoreCase("Nokia210")) {
                    AppSettings.isNokia210 = true;
                }
            }

            initLrs();

            Config.lineLabel = StringUtils.getString(0);
            Config.okLabel = StringUtils.getString(11);
            Config.cancelLabel = StringUtils.getString(8);
            Config.selectLabel = StringUtils.getString(231);
            Config.editLabel = StringUtils.getString(15);
            Config.clearLabel = StringUtils.getString(179);
            Config.optionsLabel = StringUtils.getString(178);
            Config.notice = StringUtils.getString(10);
            Config.loadingLabel = StringUtils.getString(21);
            Config.backLabel = StringUtils.getString(225);

            DefaultValues.defaultName = StringUtils.getString(30);

            Config.initialize(CrashReporter.getInstance());

            // The error handler is installed only when the app context is a SimpleTouchInput; this
            // code forwards no errors to CrashReporter otherwise.
            if (DisplayInfo.getInstance().getAppContext() instanceof SimpleTouchInput) {
                DisplayInfo.getInstance().setErrorListener(new ErrorHandler(this));
            }

            this.splash = null;

            Logger.info("LineApplication", ">>> startApp end");
        }

        sc.dismiss();

        showStartScreen();

        NetworkStatusChecker.getInstance().startPing();
    }
    
    /**
     * Picks the first screen: registration when no auth token exists, initial profile setup while
     * the initialProfileSet setting is "false" (also its default), account initialization while
     * the account is not initialized, and otherwise the home screen. Any exception while choosing
     * is printed and the method returns without changing the screen.
     */
    public final void showStartScreen() {
        ActiveScreen next = null;
        try {
            // The diagnostic block masks the token as **** and swallows runtime errors so logging
            // cannot stop the routing.
            try {
                Logger.info("############################ AUTH INFO #################################");
                Logger.info("MID : " + Session.getInstance().getUserId());
                String token = Session.getInstance().getAuthToken(null);
                Logger.info("TOKEN : " + (token == null ? "null" : "****"));
                Logger.info("########################################################################");
            } catch (RuntimeException rx) {
            }

            if (Session.getInstance().getAuthToken(null) == null) {
                next = new RegisterIntroScreen();
            } else if (unnamed.AppSettings.getInstance().get("initialProfileSet", "false").equals("false")) {
                next = new InitialProfileSettingScreen();
            } else {
                if (!unnamed.AppSettings.getInstance().isAccountInitialized()) {
                    next = new AccountInitializeScreen();
                }
            }
        } catch (Exception x) {
            x.printStackTrace();
            return;
        }

        // start home screen
        if (next == null) {
            if (homeScreen == null) {
                homeScreen = new LineMainScreen();
            }
            next = homeScreen;
        }
        ScreenManager.getInstance().repaintScreen(next);
        ScreenManager.getInstance().repaintAll();
    }

    /**
     * A non-empty AppSettings.forcedLocalVersion overrides the MIDlet-Version attribute read from
     * the application descriptor or manifest.
     */
    public static String getVersion() {
        if (CommonUtils.isEmpty(AppSettings.forcedLocalVersion)) {
            return midlet.getAppProperty("MIDlet-Version");
        }
        return AppSettings.forcedLocalVersion;
    }

    /**
     * Compares mid with the session user id; mid must be non-null, while a null user id simply
     * gives false.
     */
    public static boolean isCurrentDevice(String mid) {
        String userId = Session.getInstance().getUserId();
        return mid.equals(userId);
    }

    public static MIDlet getMidlet() {
        return midlet;
    }

    public final LineMainScreen getHomeScreen() {
        return homeScreen;
    }

    /**
     * True only when the RSA property exists and setPendingExit was last called with true.
     */
    public final boolean shouldShowDebug() {
        if (Config.hasRsaProperty() && forceExit) {
            return true;
        }
        return false;
    }

    /**
     * Requires homeScreen to exist, meaning showStartScreen has reached the home screen; the
     * filter is applied only when a list panel is present, and the chat badge is refreshed
     * regardless.
     */
    public final void updateStatus(String type) {
        if (homeScreen.getListPanel() != null) {
            homeScreen.getListPanel().setFilter(type);
        }
        homeScreen.refreshChatBadge();
    }

    /**
     * Disables the platform bridge, writes values chosen by Config.lowMemory into its state and
     * stores it back; only a DaoException re-enables it. Normally cacheCount 10, cacheSize 500000
     * and position (200, 500000); in low memory 7, 250000 and (0, 0).
     */
    private void initLrs() {
        try {
            Logger.info("Init LRS...");

            PlatformBridge.getInstance().setEnabled(false);

            LrsState state = PlatformBridge.getInstance().getState();
            if (!Config.lowMemory) {
                state.cacheCount = 10;
                state.cacheSize = 500 * 1000;
                PlatformBridge.getInstance().setPosition(200, 500000L);
            } else {
                state.cacheCount = 7;
                state.cacheSize = 250 * 1000;
                PlatformBridge.getInstance().setPosition(0, 0L);
            }
            state.flags = 0;
            PlatformBridge.getInstance().setState(state);

        } catch (DaoException x) {
            x.printStackTrace();
            PlatformBridge.getInstance().setEnabled(true);
        }

        this.lrsInitialized = true;
    }

    /**
     * Repeats the language-change query until it returns without InterruptedException, then calls
     * LCDUIUtils.setCurrent with null arguments on the midlet's display.
     */
    public static void checkLanguageChange() {
        while (true) {
            try {
                Logger.info("LineApplication", ">>> isChangingDeviceLanguage check");
                // 言語変更確認
                ServiceApiFactory.getInstance().isChangingDeviceLanguage();
            } catch (InterruptedException e) {
                e.printStackTrace();
                continue;
            }
            LCDUIUtils.setCurrent(Display.getDisplay(midlet), null, null);
            return;
        }
    }

    public final void destroy()
    {
        processKill();
    }

    /**
     * Runs the registered tasks before the bridge is stopped, stops it only after initLrs has run,
     * flushes each logger whose Config flag is set, and notifies the display of exit last.
     */
    final void processKill() {

        Logger.info("LineApplication", ">>> processKillTask begin : initializedLRS=" + lrsInitialized);

        runTasks();

        if (lrsInitialized) {
            PlatformBridge.getInstance().stop();
        }

        if (Config.fastPath) {
            NetworkLogger.getInstance().flush();
        }
        if (Config.pointerEnabled) {
            FileLogger.getInstance().flush();
        }

        Logger.info("LineApplication", ">>> processKillTask end");

        DisplayInfo.getInstance().notifyExit();
    }

    /**
     * Builds and shows the splash only outside runtime mode; initialize later drops the reference.
     */
    final void startSplash() {
        if (Config.isRuntime) {
            return;
        }
        splash = new SplashScreen(this);
        splash.show();
    }

    /**
     * Help stays off while the query runs. Afterwards it is set back to Config.fastPath, or to
     * false when the flight_mode setting equals enable in any letter case, which also turns off
     * network logging. An IOException keeps the fastPath value.
     */
    private static void loadFlightMode() {

        if (Config.isRestricted()) {
            return;
        }

        boolean showHelpValue = Config.fastPath;
        Config.setShowHelp(false);

        final String PARAM = "flight_mode";
        final String FLIGHT_MODE_ON = "enable";

        try {
            UIStatusAndSettingResponse r = ServiceApiFactory.getInstance().queryUiStatus(PARAM);
            if (r != null && r.getSetting() != null && r.getSetting().toLowerCase().equals(FLIGHT_MODE_ON)) {
                AppSettings.networkLogAllowed = false;
                Config.setShowHelp(false);
                showHelpValue = false;
            }
        } catch (IOException x) {
            x.printStackTrace();
        }
        Config.setShowHelp(showHelpValue);
    }
}
