/*
 * Singleton that runs the MIDlet's startup and shutdown and answers the network layer's questions
 * about the app. initializeApp walks a fixed sequence: a first-run record-store check on
 * unlicensed isSymbian builds, the splash, a free-storage check that can abort startup, the
 * flight-mode check, AppSettings.applyDeviceSettings, and initConfig. It then wires the AppConfig2
 * collaborators and connection-info store, sets UI labels, and calls startServices, which picks
 * the first screen from the auth and account state. shutdown stops Stoppable objects registered
 * through addListener before closing the transport.
 */
package jp.quatenex.line.s40;

import java.io.IOException;
import java.security.DigestException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import unnamed.AccountInitializeScreen;
import unnamed.ApplicationInfoGetter;
import unnamed.AppConfig;
import unnamed.AppConfig2;
import unnamed.AppEventListener;
import unnamed.AuthManager;
import unnamed.BootScreen;
import unnamed.CacheManager;
import unnamed.CommonUtils;
import unnamed.ConnInfoScanner;
import unnamed.ConnectionInfoManager;
import unnamed.CrashLogListener;
import unnamed.CrashReporter;
import unnamed.Dialog;
import unnamed.Digester;
import unnamed.DisplayInfo;
import unnamed.DisplayManager;
import unnamed.EncodedPreferences;
import unnamed.FileStore;
import unnamed.Form;
import unnamed.GameEngine;
import unnamed.HttpClientFactory;
import unnamed.InitialProfileSettingScreen;
import unnamed.IoErrorWrapper;
import unnamed.LightProperty;
import unnamed.LineHeaders;
import unnamed.LineMainScreen;
import unnamed.LocaleImages;
import unnamed.LocalizedStrings;
import unnamed.Logger;
import unnamed.NativeGraphics;
import unnamed.NetworkLog;
import unnamed.NetworkStatusMonitor;
import unnamed.NetworkTransport;
import unnamed.PreferenceFileStorage;
import unnamed.RegisterFirstScreen;
import unnamed.ReservedSendManager;
import unnamed.ScreenManager;
import unnamed.ServiceFactory;
import unnamed.SharedManager;
import unnamed.SocketConnectionFactory;
import unnamed.SplashScreen;
import unnamed.SyncRevisionTask;
import unnamed.TaskQueueThread;
import unnamed.UIStatusAndSettingResponse;
import unnamed.UiImages;
import unnamed.WarmupPingSender;

/**
 * Registered with AppConfig2 as the application info getter and with ConnectionInfoManager as its
 * cipher. It reports version, device, carrier and country data and computes MD5 digests.
 */
public final class LineApplication implements ApplicationInfoGetter, Digester {

    /** Midlet instance. */
    static MIDlet midlet;

    /**
     * Created lazily by getInstance; Main's constructor calls getInstance to prepare the splash.
     */
    private static LineApplication instance;
    /**
     * prepareStartup may create and show this early. initializeApp creates it if it is still null,
     * then hides it and clears it once startup finishes.
     */
    private SplashScreen startupTask = null;
    private LineMainScreen mainScreen = null;
    /**
     * Set at the end of initConfig on both the success and failure paths; shutdown closes the
     * network transport only when this is true.
     */
    private boolean configured = false;
    private boolean firstLaunch = true;
    private boolean loaded = false;
    /**
     * Registered Stoppable objects, guarded by this object's monitor. addListener keeps each one
     * at most once.
     */
    private Vector listeners = new Vector();
    /**
     * The same no-op task is started in initializeApp and registered through registerIdleTask, in
     * both cases only when isSymbian is set.
     */
    private Runnable idleTask = new EmptyRunnable(this);

    /**
     * Returns the singleton instance of the LineApplication class.
     *
     * @return The singleton instance.
     */
    public static LineApplication getInstance() {
        if (instance == null) {
            instance = new LineApplication();
        }

        return instance;
    }

    /**
     * Registers new stoppable instance.
     *
     * @param s An object instance implementing Stoppable interface.
     */
    public final synchronized void addListener(Stoppable s) {
        // Removing first keeps the Vector free of duplicates and moves a re-added listener to the
        // end, so shutdown stops it last.
        this.listeners.removeElement(s);
        this.listeners.addElement(s);
    }

    /**
     * Copies the listeners under the lock so shutdown can call stop() without holding it. When
     * none are registered, it returns null rather than an empty array.
     */
    private Stoppable[] snapshotListeners() {
        synchronized (this) {
            if (this.listeners.size() <= 0) {
                return null;
            }

            Stoppable[] ret = new Stoppable[this.listeners.size()];
            int i = 0;

            for (Enumeration e = this.listeners.elements(); e.hasMoreElements();) {
                ret[i++] = (Stoppable) e.nextElement();
            }

            return ret;
        }
    }

    public final boolean isConfigured() {
        return this.configured;
    }

    public final boolean isFirstLaunch() {
        return this.firstLaunch;
    }

    /**
     * Does nothing unless isSymbian is set.
     */
    public final void registerIdleTask() {
        if (!AppConfig.isSymbian) {
            return;
        }

        NativeGraphics platform = DisplayManager.getInstance().getPlatform();

        platform.registerTask(this.idleTask);
    }

    /**
     * Main.startApp calls this once, guarded by its started flag. The storage check comes first so
     * a full device exits early. Flight mode is checked before applyDeviceSettings so the network
     * log can be suppressed, and initConfig precedes the network wiring.
     */
    public final void initializeApp() {
        // First time check.
        if (!AppConfig.isLicensed()) {
            // Runs only on unlicensed isSymbian builds: it looks for a record store named
            // recordStoreName and creates it if it is absent.
            if (AppConfig.isSymbian) {
                String recordStoreName = "LINE";
                boolean hasStore = false;
                boolean isHit = false;
                String[] recStore = RecordStore.listRecordStores();
                RecordStore rs = null;

                try {
                    // Names are compared case-insensitively. listRecordStores returns null when
                    // the MIDlet has no stores, so the loop is skipped and isHit stays false.
                    for (int i = 0; recStore != null && i < recStore.length; i++) {
                        try {
                            if (recordStoreName.equalsIgnoreCase(recStore[i])) {
                                isHit = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    hasStore = CommonUtils.fileExists(FileStore.lightBasePath());

                    // If the file base path already exists but the record store does not,
                    // CommonUtils.stopServices runs before the store is created; an IOException
                    // there is only printed.
                    if (hasStore && !isHit) {
                        try {
                            CommonUtils.stopServices();
                        } catch (IOException ioe) {
                            ioe.printStackTrace();
                        }
                    }

                    if (!isHit) {
                        // Opening with create set to true makes the store, which then counts as a
                        // hit on later launches. It is closed straight away in the finally block.
                        rs = RecordStore.openRecordStore(recordStoreName, true);
                    }
                } catch (RecordStoreException rse) {
                    rse.printStackTrace();
                } finally {
                    try {
                        if (rs != null) {
                            rs.closeRecordStore();
                        }
                    } catch (RecordStoreException rse) {
                        rse.printStackTrace();
                    }
                }
            }
        }

        // Start the idle task.
        if (AppConfig.isSymbian) {
            NativeGraphics platform = DisplayManager.getInstance().getPlatform();
            platform.startTask(this.idleTask);
        }

        // prepareStartup skips the splash when usesCustomMask is set, so in that case one is
        // created here.
        if (this.startupTask == null) {
            this.startupTask = new SplashScreen();
        }

        ScreenManager.getInstance().activate(this.startupTask);

        long freeBytes;
        boolean passed = true;

        // Log current device id.
        Logger.errorTagged("LineApplication",
                new StringBuffer().append("startApp begin : device id=").append(System.getProperty("com.nokia.mid.imei")).toString());
        // Store the app version.
        DisplayInfo.setAppVersion(jp.quatenex.line.s40.LineApplication.getAppVersion());

        // Basic step 1. Check available storage.
        freeBytes = CacheManager.getPrivateMemorySize();

        // For example, 400,000 free bytes is below the 500,000 default: an error dialog shows,
        // shutdown runs and the method returns.
        if (freeBytes < jp.quatenex.line.s40.AppSettings.minStorageBytes) {
            Dialog.showError(LocalizedStrings.getString(225), false);
            passed = false;
            // initConfig has not run yet on a first start, so configured is false and shutdown
            // skips closing the network transport.
            this.shutdown();
        }

        if (!passed) {
            return;
        }

        // Basic step 2. Check flight mode.
        checkFlightMode();

        // Basic step 3. Apply device specific settings.
        jp.quatenex.line.s40.AppSettings.applyDeviceSettings();

        // Log the user's device information.
        if (Logger.listenerCount() > 0) {
            // Built only when at least one logger listener is attached, such as the file or
            // network log that applyDeviceSettings may add.
            StringBuffer deviceInfo = new StringBuffer();

            CrashReporter.getInstance().appendDeviceInfo(deviceInfo);
            Logger.error(new StringBuffer().append("\r\n\r\n").append(deviceInfo.toString()).append("\r\n").toString());
        }

        // Unlicensed application.
        if (!AppConfig.isLicensed()) {
            String model = AppConfig.getVendor();

            // An exact but case-insensitive model match on unlicensed builds sets
            // AppSettings.fixApplied.
            if (model.equalsIgnoreCase("Nokia210")) {
                jp.quatenex.line.s40.AppSettings.fixApplied = true;
            }
        }

        // Runs before the network components are wired below, and marks the application configured
        // either way.
        initConfig();

        // Initialize those network components using above configuration.
        AppConfig2.setLogSink(CrashLogListener.getInstance());
        AppConfig2.setAppEventListener(new AppEventListener());
        AppConfig2.setApplicationInfoGetter(this);
        AppConfig2.setHttpClientFactory(new HttpClientFactory());
        AppConfig2.setSocketConnectionFactory(new SocketConnectionFactory());
        AppConfig2.setNetworkStatusManager(new NetworkStatusMonitor());
        AppConfig2.setCrashReporter(CrashReporter.getInstance());
        AppConfig2.setReservedSendManager(new ReservedSendManager());
        AppConfig2.setSharedManager(SharedManager.ensureInitialized());
        AppConfig2.setSyncRevisionTask(new SyncRevisionTask());
        // Dispatch init thread first.
        AppConfig2.getMessageQueueManager().setRequestSender(CommonUtils.createTaskQueueThread("MsgPrepareThread"));
        // Run network job threads.
        AppConfig2.getMessageQueueManager().setFallbackSender(TaskQueueThread.networkExecutor);

        ConnInfoScanner.getInstance().setStore(unnamed.AppSettings.getInstance());
        ConnectionInfoManager.getInstance().setCipher(this);
        // On beta builds, the stored connection info is cleared before the same preference file is
        // opened again as the manager's store.
        if (AppEnvironment.isBeta()) {
            // Clear previous info.
            (new EncodedPreferences(new PreferenceFileStorage("connection_info", false))).clear();
        }
        ConnectionInfoManager.getInstance().setStore(new EncodedPreferences(new PreferenceFileStorage("connection_info", false)));

        if (jp.quatenex.line.s40.AppSettings.useLocalConnInfo) {
            // Check if a local connection information file is available.
            StringBuffer sb = new StringBuffer().append(System.getProperty("fileconn.dir.photos")).append("LOCAL_CONNINFO.txt");
            // The file name is appended directly to the photos directory property. Its contents
            // become debugJson only when at least one byte was read.
            byte[] data = CommonUtils.readFileBytes(sb.toString());

            if (data != null && data.length > 0) {
                ConnectionInfoManager.debugJson = new String(data);
            }
        }

        // Register basic UI labels.
        AppConfig.lineLabel = LocalizedStrings.getString(0);
        AppConfig.okLabel = LocalizedStrings.getString(11);
        AppConfig.cancelLabel = LocalizedStrings.getString(8);
        AppConfig.selectLabel = LocalizedStrings.getString(215);
        AppConfig.editLabel = LocalizedStrings.getString(15);
        AppConfig.clearLabel = LocalizedStrings.getString(172);
        AppConfig.optionsLabel = LocalizedStrings.getString(171);
        AppConfig.helpLabel = LocalizedStrings.getString(10);
        AppConfig.loadingLabel = LocalizedStrings.getString(21);
        AppConfig.backLabel = LocalizedStrings.getString(209);

        UiImages.anonymousName = LocalizedStrings.getString(30);

        if (AppConfig.lowMemory) {
            UiImages.defaultHeight = 20;
        }

        // Register error handler for the entire application.
        AppConfig.setDisplay(CrashReporter.getInstance());

        NativeGraphics platform = DisplayManager.getInstance().getPlatform();

        // The crash-forwarding listener is added only when the platform is a GameEngine.
        if ((platform instanceof GameEngine)) {
            DisplayManager.getInstance().addListener(new ExceptionLogger(this));
        }

        // Switch from the splash to the main app.
        this.startupTask.hide();
        // Cleared so a later call would build a new splash instead of reusing the hidden one.
        this.startupTask = null;

        this.startServices();
        // Sent even when startServices returned early because screen selection threw.
        WarmupPingSender.getInstance().sendPing();
    }

    /**
     * Shows the main screen only when an auth token exists, the initial profile is set and the
     * account is initialized. Otherwise it shows the registration, profile or account screen for
     * the first unmet condition.
     */
    public final void startServices() {
        Form f = null;

        LineHeaders.getInstance().refreshHeaders();

        try {
            try {
                // Failures in this diagnostic logging are swallowed so they cannot stop screen
                // selection; the token value itself is never printed.
                Logger.error(new StringBuffer().append("MID : ").append(AuthManager.getInstance().getUserId()).toString());
                Logger.error(new StringBuffer().append("TOKEN : ").append(AuthManager.getInstance().getAuthToken(null) != null ? "****" : "null").toString());
                Logger.error(new StringBuffer().append("ISO : ").append(AuthManager.getInstance().getCountryCode()).toString());
            } catch (RuntimeException ignored) {
            }
            boolean canUseService = true;

            if (AuthManager.getInstance().getAuthToken(null) == null) {
                canUseService = false;
            } else if (!unnamed.AppSettings.getInstance().isInitialProfileSet()) {
                canUseService = false;
            } else if (!unnamed.AppSettings.getInstance().isAccountInitialized()) {
                canUseService = false;
            }

            if (canUseService) {
                if (this.mainScreen == null) {
                    // Reused across calls, so the main screen is created once and kept.
                    this.mainScreen = new LineMainScreen();
                }
                f = this.mainScreen;
            } else {
                AppConfig2.debugEnabled = true;

                new BootScreen();

                if (AuthManager.getInstance().getAuthToken(null) == null) {
                    f = new RegisterFirstScreen();
                } else if (!unnamed.AppSettings.getInstance().isInitialProfileSet()) {
                    f = new InitialProfileSettingScreen();
                } else if (!unnamed.AppSettings.getInstance().isAccountInitialized()) {
                    f = new AccountInitializeScreen();
                } else {
                    f = null;
                }
            }
        } catch (Exception e) {
            // Any exception returns before showTopWindow, leaving the current top window
            // unchanged.
            e.printStackTrace();
            return;
        }

        ScreenManager.getInstance().showTopWindow(f);
        ScreenManager.getInstance().repaintTop();
    }

    /**
     * Returns the forced local version if one is set, otherwise the MIDlet-Version property.
     *
     * @return version string
     */
    public static String getAppVersion() {
        String version;

        // With no forced version set, this reads the MIDlet-Version property, which relies on
        // midlet having been assigned in Main's constructor.
        if (!CommonUtils.isEmpty(jp.quatenex.line.s40.AppSettings.forcedLocalVersion)) {
            version = jp.quatenex.line.s40.AppSettings.forcedLocalVersion;
        } else {
            // Get application info
            version = midlet.getAppProperty("MIDlet-Version");
        }

        return version;
    }

    public static boolean isSameAccount(String userId) {
        String myUserId = AuthManager.getInstance().getUserId();

        // Called on the argument, so a null userId throws NullPointerException; a null stored id
        // with a non-null argument gives false.
        return userId.equals(myUserId);
    }

    public static MIDlet getMidlet() {
        return midlet;
    }

    public final LineMainScreen getMainScreen() {
        return this.mainScreen;
    }

    public final void notifyScreen(String key) {
        if (this.mainScreen.getSecondaryTab() != null) {
            this.mainScreen.getSecondaryTab().refreshList(key);
        }

        this.mainScreen.clearActiveCanvas();
    }

    /**
     * The transport is disabled first, and only the IoErrorWrapper handler re-enables it here.
     * configured becomes true on both paths.
     */
    private void initConfig() {
        try {
            NetworkTransport transport = NetworkTransport.getInstance();
            transport.setEnabled(false);

            CrashLogListener crashLogger = CrashLogListener.getInstance();
            transport.setEventSink(crashLogger);

            // Load configuration
            LightProperty config = transport.getSession();

            if (!AppConfig.lowMemory) {
                // Normal devices get 10 records and a 500,000-byte index limit with transport
                // limits of 200 and 500,000. Low-memory devices get 7 records and 250,000 bytes,
                // and both transport limits are 0.
                config.lruCacheRecordSize = 10;
                config.lruCacheIndexLimitBytes = 500000;
                transport.setLimit(200, 500000L);
            } else {
                config.lruCacheRecordSize = 7;
                config.lruCacheIndexLimitBytes = 250000;
                transport.setLimit(0, 0L);
            }

            config.lruCacheFileSize = 0;
            transport.setStream(config);
        } catch (IoErrorWrapper ie) {
            ie.printStackTrace();

            // Re-enable whether the configuration works or not.
            NetworkTransport.getInstance().setEnabled(true);
        }

        this.configured = true;
    }

    /**
     * Pausing performs the full shutdown sequence.
     */
    public final void pause() {
        shutdown();
    }

    /**
     * Reached from destroyApp, pause and the low-storage path of initializeApp. Listeners are
     * stopped first, then the transport is closed if configured, the logger is flushed, and the
     * display manager is stopped last.
     */
    final void shutdown() {
        // Notify application status.
        Stoppable[] listeners = snapshotListeners();

        if (listeners != null) {
            // Iterates the snapshot, so a stop() that calls addListener cannot change this loop.
            for (int i = 0; i < listeners.length; i++) {
                listeners[i].stop();
            }
        }

        // Close the network transport.
        if (this.configured) {
            NetworkTransport.getInstance().close();
        }

        // Flush logger.
        Logger.notifyFlush();

        DisplayManager.getInstance().stop();
    }

    final void prepareStartup() {
        // Skipped when usesCustomMask is set; initializeApp then creates the splash itself without
        // calling show().
        if (!AppConfig.usesCustomMask) {
            this.startupTask = new SplashScreen();
            this.startupTask.show();
        }
    }

    private static void checkFlightMode() {
        // Licensed builds skip the query entirely, so AppConfig2.verbose keeps whatever value it
        // already had.
        if (AppConfig.isLicensed()) {
            return;
        }

        // Disable network logging while querying the setting.
        NetworkLog.getInstance().setEnabled(false);

        try {
            // A null response, a missing setting or any value other than "enable"
            // (case-insensitive) leaves verbose unchanged. An IOException is printed and treated
            // the same way.
            UIStatusAndSettingResponse uiStatus = ServiceFactory.getInstance().queryUiStatus("flight_mode");

            if (uiStatus != null) {
                String setting = uiStatus.getSetting();

                if (setting != null && setting.toLowerCase().equals("enable")) {
                    AppConfig2.verbose = true;
                }
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }

        // Re-enabled on every path, including after an IOException.
        NetworkLog.getInstance().setEnabled(true);

        if (AppConfig2.verbose) {
            // Flight mode: stop sending logs over the network.
            Logger.removeListener(NetworkLog.getInstance());
        }
    }

    public final String getAccessToken() {
        return AuthManager.getInstance().getAuthToken(null);
    }

    public final String getApplicationVersion() {
        return getAppVersion();
    }

    public final String getUserAgentName() {
        return "S40";
    }

    public final String getSystemVersion() {
        return AppConfig.getAppVersion();
    }

    public final String getDeviceName() {
        return AppConfig.getVendor();
    }

    public final String getAccountId() {
        return AuthManager.getInstance().getCountryCode();
    }

    public final String getCarrierId() {
        return CommonUtils.getMccPrefix();
    }

    public final String getSystemName() {
        return "S40_OS";
    }

    public final int getCarrierCode() {
        return CommonUtils.getCarrierCode(-1);
    }

    public final String getApplicationType() {
        return AppEnvironment.environmentName;
    }

    public final String getType() {
        return AppEnvironment.environmentName;
    }

    /**
     * Computes the MD5 digest of the input.
     *
     * @return the MD5 digest bytes
     */
    public final byte[] digest(byte[] input) throws DigestException, NoSuchAlgorithmException {
        // The 128-byte buffer is larger than MD5's 16-byte output. digest() returns the number of
        // bytes written, so the copy trims the result to 16 bytes.
        MessageDigest md = MessageDigest.getInstance("md5");

        md.update(input, 0, input.length);

        byte[] buf = new byte[128];
        int size = md.digest(buf, 0, buf.length);
        byte[] digest = new byte[size];
        System.arraycopy(buf, 0, digest, 0, size);

        return digest;
    }

    public final boolean isConnectionReady() {
        return AppConfig.isSigned();
    }

    public final String getInfo(int index) {
        // index is not used. For example, country code "JP" and language "ja" give "-JP-ja".
        return new StringBuffer().append("-").append(AuthManager.getInstance().getCountryCode()).append("-").append(LocaleImages.getLanguage()).toString();
    }

    public final String getInfoOrDefault(int index) {
        // Developer server available only for beta build of the application.
        if (AppEnvironment.isBeta()) {
            return "gs-beta.chat.example";
        }

        switch (index) {
            case 0:
                return "gsv.chat.example";

            case 1:
                return "gss.chat.example";

            case 2:
                return "gsk.chat.example";
        }

        return null;
    }
}
