/*
 * Process-wide static settings read across the application; applyDeviceSettings fills them in at
 * startup, in layers that each overwrite the last. First come defaults from the vendor string and
 * the AppConfig memory, mask and isSymbian flags. Then per-key overrides are read through
 * LineSettings, reaching into AppConfig2, Logger, FileLog, NetworkLog, WarmupPingSender,
 * ListWidget and AppEnvironment. Licensed builds then get forced values, and unsigned builds with
 * legacyMode get a final port override. A key absent from the settings file leaves the earlier
 * value in place.
 */
package jp.quatenex.line.s40;

import unnamed.AppConfig;
import unnamed.AppConfig2;
import unnamed.CacheManager;
import unnamed.CommonUtils;
import unnamed.FileLog;
import unnamed.ListWidget;
import unnamed.LineSettings;
import unnamed.Logger;
import unnamed.NetworkLog;
import unnamed.WarmupPingSender;

/**
 * Every member is static, so all readers share whatever values the last applyDeviceSettings call
 * left behind.
 */
public final class AppSettings {

    /**
     * Application setting flags
     */
    public static boolean debugLogEnabled = false;
    public static boolean networkLogAllowed = true;
    /**
     * Gates the whole settings-file override block in applyDeviceSettings; it is private and only
     * read there.
     */
    private static boolean settingsEnabled = true;
    public static boolean debugMenuEnabled = false;
    public static boolean cameraDebugEnabled = false;
    public static boolean dummyContactsEnabled = false;
    public static int defaultRetryDelay = 500;
    public static boolean checkLastUpdateTime = true;
    /**
     * Set from the forceLocalVersion key. getAppVersion prefers this over the MIDlet-Version
     * property unless CommonUtils.isEmpty reports it empty.
     */
    public static String forcedLocalVersion = "";
    public static boolean stickerEnabled = false;
    public static boolean saveDebugCaptureImage = false;
    public static boolean pushEnabled = false;
    public static boolean useLocalConnInfo = false;
    public static boolean alwaysUse3G = false;
    public static boolean mobileOnly = false;
    public static boolean autoStartFlag = false;
    public static boolean showChatMsgTime = false;
    public static int maxSelectionCount = 20;
    public static int maxMessages = 500;
    public static int maxColorValue = 255;
    public static int baseDelay = 500;
    /**
     * Computed once, when the class initializes: 500 << 1 = 1000. A later change to baseDelay does
     * not update this field, so any code that changes baseDelay has to recompute it.
     */
    public static int doubleBaseDelay = baseDelay << 1;
    public static boolean isSpecialDevice = false;
    public static boolean zoomEnabled = false;
    public static boolean workaroundUpdateCheck = false;
    /**
     * Overridable through the aqua_contacts_retry_sleep_time key.
     */
    public static int aquaRetrySleepMs = 2000;
    /**
     * Defaults to 1280x960. Low-memory devices drop to 800x600 before the settings file runs, and
     * the cameraCaptureWidth and cameraCaptureHeight keys can still override either dimension.
     */
    public static int cameraCaptureWidth = 1280;
    public static int cameraCaptureHeight = 960;
    public static boolean isDebugBuild = false;
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 milliseconds, one day.
     */
    public static int dayMillis = 86400000;
    public static long smallTimeLimit = 500000L;
    /**
     * initializeApp compares free private storage against this. With fewer than 500,000 free bytes
     * it shows an error, shuts down and stops startup.
     */
    public static long minStorageBytes = 500000L;
    public static String voiceRecordFormat = "amr";
    public static String audioRecordFormat = "m4a";
    public static int minVoiceLength = 1000;
    public static int connTimeoutMs = 180000;
    public static boolean newLoginFlag = false;
    /**
     * These three are filled only from the default_email_address, default_email_password and
     * default_phone_number keys, and are stored as given with no emptiness check.
     */
    public static String defaultEmail = "";
    public static String defaultPassword = "";
    public static String defaultPhone = "";
    public static String forcedAuthIso = "";
    public static boolean forceSms = false;
    public static boolean showBetaFlag = false;
    public static String lastError = "";
    /**
     * Set from the dummy_contact_count key.
     */
    public static int dummyContactCount = 0;
    public static boolean fixApplied = false;
    public static boolean httpsOnWlan = true;
    /**
     * The final value depends on the layering: 20 by default, 10 on low-memory devices, then the
     * defaultStickerLoadCount key, then 5 or 10 on licensed unsigned builds.
     */
    public static int defaultStickerLoad = 20;
    public static boolean draftFlag = false;

    /**
     * Empty. Main's constructor calls it before LineApplication is touched, and that first call
     * runs the static initializers above.
     */
    public static void prepare() {
        // no implementation required
    }

    /**
     * initializeApp calls this after checkFlightMode, so AppConfig2.verbose already reflects the
     * flight-mode setting when the network-log key is read. The order inside the method matters
     * because each step may overwrite values assigned earlier.
     */
    public static void applyDeviceSettings() {
        String deviceName = AppConfig.getVendor();
        // Goes straight to standard output, independent of any Logger listeners this method may
        // attach later.
        System.out.println(new StringBuffer().append("Name=").append(deviceName).toString());

        // Flag Nokia 302, 303 and 311 devices.
        if (deviceName.indexOf("Nokia302") >= 0 || deviceName.indexOf("Nokia303") >= 0 || deviceName.indexOf("Nokia311") >= 0) {
            // indexOf matches anywhere in the vendor string, so any name that contains one of the
            // three model tokens sets the flag. Nothing here resets it to false.
            isSpecialDevice = true;
        }

        // These defaults are applied before the settings file is read, so the cameraCaptureWidth,
        // cameraCaptureHeight, cameraCaptureQuality and defaultStickerLoadCount keys can still
        // replace them.
        if (AppConfig.lowMemory) {
            defaultStickerLoad = 10;
            cameraCaptureWidth = 800;
            cameraCaptureHeight = 600;
            AppConfig2.maxItems = 70;
        } else {
            AppConfig2.timeoutSeconds = 100;
        }

        if (AppConfig.usesCustomMask) {
            baseDelay = 1000;
            // Must follow the baseDelay assignment. Here 1000 << 1 = 2000, whereas the field
            // initializer only ever saw 500.
            doubleBaseDelay = baseDelay << 1;
            AppConfig2.initialized = false;
        }

        // Both follow the isSymbian flag; the workaroundUpdateCheck key further down can still
        // override the second one.
        isDebugBuild = AppConfig.isSymbian;
        workaroundUpdateCheck = AppConfig.isSymbian;

        // Try overriding configurations.
        if (settingsEnabled) {
            LineSettings lineSettings = new LineSettings();

            // If load() returns false, every value from the steps above stays as it is; the
            // licensed-build and port steps below run either way.
            if (lineSettings.load()) {
                // FILELOG: enable logging to file.
                String fileLogEnable = lineSettings.get("filelog_enable");

                // Only a present flag that parses true attaches the file log; there is no branch
                // that detaches it.
                if (fileLogEnable != null && LineSettings.parseFlag(fileLogEnable)) {
                    FileLog.getInstance().setDirectory(CacheManager.getLineDirPath());
                    Logger.addListener(FileLog.getInstance());
                }

                // SYSOUT: enable logging to a console.
                String sysOutLogEnable = lineSettings.get("sytemoutlog_enable");

                if (sysOutLogEnable != null) {
                    // Unlike file logging, a present key can also switch console output off,
                    // because the parsed flag is assigned whichever way it reads.
                    Logger.printToStdout = LineSettings.parseFlag(sysOutLogEnable);
                }

                // NETWORKLOG: host of the network log.
                String networkLogIp = lineSettings.get("networklog_ip");

                if (networkLogIp != null) {
                    // Assigned verbatim, with no emptiness check.
                    NetworkLog.host = networkLogIp;
                }

                // NETWORKLOG: enable the option of network log.
                String networkLogEnable = lineSettings.get("networklog_enable");

                if (networkLogEnable != null) {
                    boolean value = LineSettings.parseFlag(networkLogEnable);

                    // checkFlightMode sets AppConfig2.verbose when the flight_mode UI setting
                    // reads "enable". Since that check runs before this method, flight mode keeps
                    // the network log listener from being added even when the key asks for it.
                    if (AppConfig2.verbose) {
                        value = false;
                    }

                    if (value) {
                        Logger.addListener(NetworkLog.getInstance());
                    }
                }

                // FILELOG: sync mode of the file log.
                String fileLogSyncMode = lineSettings.get("filelog_sync_mode");

                if (fileLogSyncMode != null) {
                    FileLog.enabled = LineSettings.parseFlag(fileLogSyncMode);
                }

                // devicelog: Control of the garbage collector.
                String warnInAdvance = lineSettings.get("alwaysgc");

                if (warnInAdvance != null) {
                    Logger.gcOnLog = LineSettings.parseFlag(warnInAdvance);
                }

                String maxTransactions = lineSettings.get("recentLogCnt");

                if (maxTransactions != null) {
                    AppConfig2.maxConcurrency = LineSettings.parseIntOrZero(maxTransactions);
                }

                // Set default email and phone values.
                String tmpEmail = lineSettings.get("default_email_address");

                if (tmpEmail != null) {
                    defaultEmail = tmpEmail;
                }

                String tmpPassword = lineSettings.get("default_email_password");

                if (tmpPassword != null) {
                    defaultPassword = tmpPassword;
                }

                String tmpPhone = lineSettings.get("default_phone_number");

                if (tmpPhone != null) {
                    defaultPhone = tmpPhone;
                }

                String debugMenuEnable = lineSettings.get("debug_menu_enable");

                if (debugMenuEnable != null) {
                    debugMenuEnabled = LineSettings.parseFlag(debugMenuEnable);
                }

                String serverzone = lineSettings.get("serverzone");

                if (serverzone != null) {
                    // The raw value is kept as the channel, and the two comparisons are
                    // case-insensitive and independent. For example, "RC" selects the rc server,
                    // while "prod" only sets the channel.
                    AppEnvironment.channel = serverzone;

                    if (serverzone.toLowerCase().equals("rc")) {
                        AppEnvironment.useRcServer();
                    }

                    if (serverzone.toLowerCase().equals("beta")) {
                        AppEnvironment.useBetaServer();
                    }
                }

                String updateUrl = lineSettings.get("update_url");

                if (updateUrl != null) {
                    // A URL that does not end in ".xml" is ignored, so the build tag keeps its
                    // previous value.
                    if (updateUrl.endsWith(".xml")) {
                        AppEnvironment.buildTag = updateUrl;
                    }
                }

                String betaCheckLastUpdateTime = lineSettings.get("checkLastUpdateTime");

                if (betaCheckLastUpdateTime != null) {
                    checkLastUpdateTime = LineSettings.parseFlag(betaCheckLastUpdateTime);
                }

                String useConnectInfo = lineSettings.get("useConnectInfo");

                if (useConnectInfo != null) {
                    AppConfig2.retryEnabled = LineSettings.parseFlag(useConnectInfo);
                }

                String forceSecurity = lineSettings.get("forceGetConnectInfo");

                if (forceSecurity != null) {
                    AppConfig2.secureOnly = LineSettings.parseFlag(forceSecurity);
                }

                String connInfoRegion = lineSettings.get("connInfoRegion");

                // From here on, many keys also go through CommonUtils.isEmpty: a present value
                // that isEmpty reports as empty leaves the current setting alone instead of
                // overwriting it.
                if (connInfoRegion != null && !CommonUtils.isEmpty(connInfoRegion)) {
                    AppConfig2.serverHost = connInfoRegion;
                }

                String connInfoMccMnc = lineSettings.get("connInfoMCCMNC");

                if (connInfoMccMnc != null && !CommonUtils.isEmpty(connInfoMccMnc)) {
                    AppConfig2.serverPrefix = connInfoMccMnc;
                }

                String httpsOnWlan = lineSettings.get("https_on_wlan");

                if (httpsOnWlan != null) {
                    // The local variable shadows the field, hence the class-qualified assignment.
                    // The camera, capture-image and sticker-load keys below follow the same
                    // pattern.
                    AppSettings.httpsOnWlan = LineSettings.parseFlag(httpsOnWlan);
                }

                // Override the local version.
                String forceVersion = lineSettings.get("forceLocalVersion");

                if (forceVersion != null && !CommonUtils.isEmpty(forceVersion)) {
                    forcedLocalVersion = forceVersion;
                }

                String tmpDummyCount = lineSettings.get("dummy_contact_count");

                if (tmpDummyCount != null) {
                    dummyContactCount = LineSettings.parseIntOrZero(tmpDummyCount);
                }

                String cameraCaptureWidth = lineSettings.get("cameraCaptureWidth");

                if (cameraCaptureWidth != null) {
                    AppSettings.cameraCaptureWidth = LineSettings.parseIntOrZero(cameraCaptureWidth);
                }

                String cameraCaptureHeight = lineSettings.get("cameraCaptureHeight");

                if (cameraCaptureHeight != null) {
                    AppSettings.cameraCaptureHeight = LineSettings.parseIntOrZero(cameraCaptureHeight);
                }

                String cameraCaptureQuality = lineSettings.get("cameraCaptureQuality");

                if (cameraCaptureQuality != null) {
                    // The cameraCaptureQuality value lands in AppConfig2.maxItems, the same field
                    // the low-memory branch set to 70 above.
                    AppConfig2.maxItems = LineSettings.parseIntOrZero(cameraCaptureQuality);
                }

                String saveDebugCaptureImage = lineSettings.get("saveDebugCaptureImage");

                if (saveDebugCaptureImage != null) {
                    AppSettings.saveDebugCaptureImage = LineSettings.parseFlag(saveDebugCaptureImage);
                }

                // API server
                String apiHost = lineSettings.get("API_HOST");

                // The host and port overrides for the API, OBS, CDN and crash-report servers
                // follow. Each is applied only when present and not empty, and each port is parsed
                // with parseIntOrZero.
                if (apiHost != null && !CommonUtils.isEmpty(apiHost)) {
                    AppConfig2.gsHost = apiHost;
                }

                String apiHostPort = lineSettings.get("API_HOST_PORT");

                if (apiHostPort != null && !CommonUtils.isEmpty(apiHostPort)) {
                    // The unsigned legacyMode step at the end of this method can replace this
                    // value and obsPort with 10445.
                    AppConfig2.gsPort = LineSettings.parseIntOrZero(apiHostPort);
                }

                // API server secure port
                String apiHostPortS = lineSettings.get("API_HOST_PORT_S");

                if (apiHostPortS != null && !CommonUtils.isEmpty(apiHostPortS)) {
                    AppConfig2.obsPort = LineSettings.parseIntOrZero(apiHostPortS);
                }

                // OBS server
                String obsHost = lineSettings.get("OBS_HOST");

                if (obsHost != null && !CommonUtils.isEmpty(obsHost)) {
                    AppConfig2.obsHost = obsHost;
                }

                String obsHostPort = lineSettings.get("OBS_HOST_PORT");

                if (obsHostPort != null && !CommonUtils.isEmpty(obsHostPort)) {
                    AppConfig2.stickerPort = LineSettings.parseIntOrZero(obsHostPort);
                }

                // CDN Profile Server
                String cdnProfileHost = lineSettings.get("CDN_PROFILE_HOST");

                if (cdnProfileHost != null && !CommonUtils.isEmpty(cdnProfileHost)) {
                    AppConfig2.profileDownloadHost = cdnProfileHost;
                }

                String cdnProfilePort = lineSettings.get("CDN_PROFILE_PORT");

                if (cdnProfilePort != null && !CommonUtils.isEmpty(cdnProfilePort)) {
                    AppConfig2.httpPort = LineSettings.parseIntOrZero(cdnProfilePort);
                }

                // CDN Sticker Server
                String cdnStickerHost = lineSettings.get("CDN_STICKER_HOST");

                if (cdnStickerHost != null && !CommonUtils.isEmpty(cdnStickerHost)) {
                    AppConfig2.stickerDownloadHost = cdnStickerHost;
                }

                String cdnStickerPort = lineSettings.get("CDN_STICKER_PORT");

                if (cdnStickerPort != null && !CommonUtils.isEmpty(cdnStickerPort)) {
                    AppConfig2.shopPort = LineSettings.parseIntOrZero(cdnStickerPort);
                }

                // Crash report server
                String crashReportHost = lineSettings.get("CRASH_REPORT_HOST");

                if (crashReportHost != null && !CommonUtils.isEmpty(crashReportHost)) {
                    AppConfig2.crashReportHost = crashReportHost;
                }

                String lanNoticeRevision = lineSettings.get("lastLanNoticeRevision");

                if (lanNoticeRevision != null && !CommonUtils.isEmpty(lanNoticeRevision)) {
                    AppConfig2.lastSyncTime = LineSettings.parseIntOrZero(lanNoticeRevision);
                }

                String showTime = lineSettings.get("SHOW_CHAT_MSG_TIME");

                if (showTime != null) {
                    showChatMsgTime = LineSettings.parseFlag(showTime);
                }

                String sleepTime = lineSettings.get("aqua_contacts_retry_sleep_time");

                if (sleepTime != null) {
                    aquaRetrySleepMs = LineSettings.parseIntOrZero(sleepTime);
                }

                String dummySticker = lineSettings.get("dummy_sticker_history");

                if (dummySticker != null) {
                    LineSettings.parseFlag(dummySticker);
                }

                // Auto resend settings.
                String autoResendTimeLimit = lineSettings.get("auto_resend_time_limit");

                if (autoResendTimeLimit != null) {
                    // A present auto_resend_time_limit both sets the interval and turns
                    // proxyEnabled on. Licensed builds later force proxyEnabled on and the
                    // interval to 10 regardless of this key.
                    AppConfig2.pollIntervalSeconds = LineSettings.parseIntOrZero(autoResendTimeLimit);
                    AppConfig2.proxyEnabled = true;
                }

                String autoResendMaxRetryCount = lineSettings.get("auto_resend_max_retry_count");

                if (autoResendMaxRetryCount != null) {
                    AppConfig2.pollRetryCount = LineSettings.parseIntOrZero(autoResendMaxRetryCount);
                }

                // Warm-up ping settings.
                String warmupPingEnabled = lineSettings.get("USE_WARMUP_PING");

                if (warmupPingEnabled != null) {
                    // The licensed-build block below forces this back to false, so the key takes
                    // effect only on unlicensed builds.
                    WarmupPingSender.enabled = LineSettings.parseFlag(warmupPingEnabled);
                }

                String warmupPingUrl = lineSettings.get("warmup_ping_url");

                if (warmupPingUrl != null && !CommonUtils.isEmpty(warmupPingUrl)) {
                    WarmupPingSender.host = warmupPingUrl;
                }

                String warmupPingInterval = lineSettings.get("warmup_ping_interval");

                if (warmupPingInterval != null) {
                    WarmupPingSender.pingIntervalMs = LineSettings.parseIntOrZero(warmupPingInterval);
                }

                String warmupPingHoldTime = lineSettings.get("warmup_ping_hold_time");

                if (warmupPingHoldTime != null) {
                    WarmupPingSender.timeoutMs = LineSettings.parseIntOrZero(warmupPingHoldTime);
                }

                String warmupPingPacketSize = lineSettings.get("warmup_ping_packet_size");

                if (warmupPingPacketSize != null) {
                    WarmupPingSender.payloadSize = LineSettings.parseIntOrZero(warmupPingPacketSize);
                }

                // Content encryption.
                String cacheEncryptionEnabled = lineSettings.get("content_encrypt_enable");

                if (cacheEncryptionEnabled != null) {
                    AppConfig2.encryptionEnabled = LineSettings.parseFlag(cacheEncryptionEnabled);
                }

                // DEBUG: Chat message output
                String chatMsgEnabled = lineSettings.get("debugChatMessageEnabled");

                if (chatMsgEnabled != null) {
                    LineSettings.parseFlag(chatMsgEnabled);
                }

                // DEBUG: Forcing auth ISO country code.
                String authIsoCode = lineSettings.get("forceAuthISOCode");

                if (authIsoCode != null) {
                    // Assigned even when the value is empty, since there is only a null check.
                    forcedAuthIso = authIsoCode;
                }

                String workaroundFlag = lineSettings.get("workaroundUpdateCheck");

                if (workaroundFlag != null) {
                    // Replaces the isSymbian-based default assigned near the top of this method.
                    workaroundUpdateCheck = LineSettings.parseFlag(workaroundFlag);
                }

                // DEBUG: Draw FPS.
                String enableDrawFPS = lineSettings.get("draw_fps");

                if (enableDrawFPS != null) {
                    ListWidget.setDebugEnabled(LineSettings.parseFlag(enableDrawFPS));
                }

                // Enable spdy compression.
                String spdyHeaderComp = lineSettings.get("SPDY_HEADER_COMP");

                if (spdyHeaderComp != null) {
                    AppConfig2.compressionEnabled = LineSettings.parseFlag(spdyHeaderComp);
                }

                // Enable ALWAYS SPDY
                String spdyEnable = lineSettings.get("SPDY");

                if (spdyEnable != null) {
                    // The legacyMode value set here also decides, at the end of this method,
                    // whether an unsigned build has both gsPort and obsPort replaced.
                    AppConfig2.legacyMode = LineSettings.parseFlag(spdyEnable);
                }

                // Enable ASYNC MESSAGE protocol
                String aysncMsgProtocol = lineSettings.get("USE_ASYNC_MSG_PROTOCOL");

                if (aysncMsgProtocol != null) {
                    AppConfig2.bypassCache = LineSettings.parseFlag(aysncMsgProtocol);
                }

                // Enable MESSAGE PIPELINE
                String msgPipeline = lineSettings.get("USE_MSG_PIPELINE");

                if (msgPipeline != null) {
                    AppConfig2.keepAliveEnabled = LineSettings.parseFlag(msgPipeline);
                }

                // Wait for the final async operation
                String autoSyncEnabled = lineSettings.get("WAIT_ASYNC_FINAL_OP");

                if (autoSyncEnabled != null) {
                    AppConfig2.autoSyncEnabled = LineSettings.parseFlag(autoSyncEnabled);
                }

                // Enable local connection info file
                String localDefConn = lineSettings.get("USE_LOCAL_CONNINFO");

                if (localDefConn != null) {
                    useLocalConnInfo = LineSettings.parseFlag(localDefConn);
                }

                // Enable 3G mode
                String use3gMode = lineSettings.get("ALWAYS_3G_MODE");

                if (use3gMode != null) {
                    alwaysUse3G = LineSettings.parseFlag(use3gMode);
                }

                // Enable HTTP header log
                String logHttpHeader = lineSettings.get("HTTP_HEADER_LOG");

                if (logHttpHeader != null) {
                    AppConfig2.soundEnabled = LineSettings.parseFlag(logHttpHeader);
                }

                // default load sticker count
                String defaultStickerLoad = lineSettings.get("defaultStickerLoadCount");

                if (defaultStickerLoad != null && !CommonUtils.isEmpty(defaultStickerLoad)) {
                    // Later overwritten again on licensed unsigned builds.
                    AppSettings.defaultStickerLoad = LineSettings.parseIntOrZero(defaultStickerLoad);
                }

                // Dumps the loaded settings through their toString once every key has been
                // applied.
                Logger.error(new StringBuffer().append("Line Setting Value => \n").append(lineSettings).toString());
            }
        }

        // Enforcement of beta build.
        if (AppConfig.isLicensed()) {
            WarmupPingSender.enabled = false;
            Logger.gcOnLog = true;
            AppConfig2.proxyEnabled = true;
            AppConfig2.pollIntervalSeconds = 10;

            // Licensed but unsigned builds also get the debug-oriented settings and the beta
            // servers, with useBetaServer called before useBetaInternalServer.
            if (!AppConfig.isSigned()) {
                // This overrides any useConnectInfo key value read earlier.
                AppConfig2.retryEnabled = false;
                // A chained assignment evaluates right to left, so keepAliveEnabled, bypassCache,
                // soundEnabled and showChatMsgTime all become true.
                jp.quatenex.line.s40.AppSettings.showChatMsgTime = AppConfig2.soundEnabled = AppConfig2.bypassCache = AppConfig2.keepAliveEnabled = true;
                AppSettings.debugMenuEnabled = true;
                Logger.printToStdout = true;
                AppEnvironment.useBetaServer();
                AppEnvironment.useBetaInternalServer();

                // This is the last write to defaultStickerLoad for these builds: 5 unless
                // isSymbian is set, otherwise 10.
                if (!AppConfig.isSymbian) {
                    AppSettings.defaultStickerLoad = 5;
                } else {
                    AppSettings.defaultStickerLoad = 10;
                }
            }
        }

        // SPDY port for unsigned builds.
        if (!AppConfig.isSigned() && AppConfig2.legacyMode) {
            // Checked after every other step and for unlicensed builds too. When the build is
            // unsigned and legacyMode is on, both ports become 10445 and any API_HOST_PORT or
            // API_HOST_PORT_S value is discarded.
            AppConfig2.gsPort = AppConfig2.obsPort = 10445;
        }
    }
}
