package unnamed;

/**
 * Static registry of the network layer: the components that LineApplication.initializeApp hands
 * over (factories, listeners, the message queue manager, the operation poller), the server hosts
 * and ports, the switches read from the settings file, and a few counters kept for the logs.
 */
public final class AppConfig2 {

    // Servers. The release values; AppSettings and AppEnvironment overwrite them.
    public static String gsHost = "gs.messenger.example";
    public static int gsPort = 80;
    public static int obsPort = 443;
    public static String obsHost = "obs.messenger-apps.example";
    public static int stickerPort = 80;
    public static int profilePort = 443;
    public static String profileDownloadHost = "cdn-obs.messenger-apps.example";
    public static int httpPort = 80;
    public static String stickerDownloadHost = "dl.stickershop.messenger.example";
    public static int shopPort = 80;
    public static String shopDownloadHost = "shop.messenger.example";
    public static int downloadPort = 80;
    /** Crash report server as host or host:port (port 80 when none is given); CRASH_REPORT_HOST. */
    public static String crashReportHost = "appreport.example";
    /** Region that overrides the device's one in the connection info query (connInfoRegion). */
    public static String serverHost = null;
    /** MCC/MNC that overrides the device's one in the connection info query (connInfoMCCMNC). */
    public static String serverPrefix = null;
    public static String userAgent = null;
    /** Highest protocol version the client speaks; the server's preferred one is capped by it. */
    public static long sessionId = 1L;
    /** Lifetime of the stored connection info when the server gives none. */
    public static long cacheExpiryMillis = 86400000L;

    // Switches.
    /** Flight mode: set by the flight mode check, keeps the network log off. */
    public static boolean verbose = false;
    public static boolean debugEnabled = false;
    public static boolean initialized = true;
    /** Fetch the connection info from the server (useConnectInfo). */
    public static boolean retryEnabled = true;
    /** Fetch the connection info at every start (forceGetConnectInfo). */
    public static boolean secureOnly = false;
    /** Auto resend of failed messages. */
    public static boolean pollEnabled = true;
    /** Auto resend limits come from the settings file, not from the server. */
    public static boolean proxyEnabled = false;
    public static int pollIntervalSeconds = 60;
    public static int pollRetryCount = 3;
    public static boolean encryptionEnabled = false;
    public static boolean cacheEnabled = false;
    /** SPDY header compression. */
    public static boolean compressionEnabled = false;
    /** Always SPDY. */
    public static boolean legacyMode = false;
    /** Asynchronous message protocol. */
    public static boolean bypassCache = false;
    /** Message pipeline. */
    public static boolean keepAliveEnabled = false;
    /** Wait for the final asynchronous operation. */
    public static boolean autoSyncEnabled = false;
    /** HTTP header log. */
    public static boolean soundEnabled = false;
    public static boolean packetLogEnabled = false;
    public static boolean notifyEnabled = false;
    public static boolean logRequestBodies = false;
    public static boolean networkDisabled = false;

    // Sizes and limits.
    /** Camera capture quality. */
    public static int maxItems = 80;
    public static int imageQuality = 80;
    /** Number of operations asked for in one fetch. */
    public static int timeoutSeconds = 50;
    /** Number of recent log lines kept for crash reports. */
    public static int maxConcurrency = 50;
    public static int bufferSize = 4096;
    public static int readBufferSize = 1024;
    public static int lastSyncTime = 0;

    // Counters for the logs.
    public static int droppedCount = 0;
    public static int retryAttempts = 0;
    public static int skippedCount = 0;
    public static int pendingCount = 0;
    public static int failedCount = 0;
    public static int errorCount = 0;
    public static int sentCount = 0;
    public static int receivedCount = 0;

    private static TaskExecutor logSink;
    private static ApplicationEventManager applicationEventManager;
    private static ApplicationInfoGetter applicationInfoGetter;
    private static TransportFactory httpClientFactory;
    private static ConnectionStreamFactory socketContainerFactory;
    private static NetworkMonitor networkStatusManager;
    private static ErrorHandler crashReporter;
    private static MessageQueue messageQueueManager;
    private static RequestBuilder requestBuilder;
    private static OperationPoller operationPoller;
    private static CheckerFactory placeholderHandler;

    private AppConfig2() {
    }

    public static void setLogSink(TaskExecutor sink) {
        logSink = sink;
    }

    /**
     * Logs a connection state line (check results, preparation steps), on the log sink when one
     * is set.
     */
    public static void setLogTag(final String tag) {
        TaskExecutor sink = logSink;

        if (sink == null) {
            Logger.errorTagged("CONNECTION", tag);
            return;
        }

        sink.execute(new Runnable() {
            public void run() {
                Logger.errorTagged("CONNECTION", tag);
            }
        });
    }

    public static void setAppEventListener(ApplicationEventManager manager) {
        applicationEventManager = manager;
    }

    public static ApplicationEventManager getApplicationEventManager() {
        return applicationEventManager;
    }

    public static void setApplicationInfoGetter(ApplicationInfoGetter getter) {
        applicationInfoGetter = getter;
    }

    public static ApplicationInfoGetter getApplicationInfoGetter() {
        return applicationInfoGetter;
    }

    public static void setHttpClientFactory(TransportFactory factory) {
        httpClientFactory = factory;
    }

    public static TransportFactory getHttpClientFactory() {
        return httpClientFactory;
    }

    public static void setSocketConnectionFactory(ConnectionStreamFactory factory) {
        socketContainerFactory = factory;
    }

    public static ConnectionStreamFactory getSocketContainerFactory() {
        return socketContainerFactory;
    }

    public static void setNetworkStatusManager(NetworkMonitor monitor) {
        networkStatusManager = monitor;
    }

    public static NetworkMonitor getNetworkStatusManager() {
        return networkStatusManager;
    }

    public static void setCrashReporter(ErrorHandler reporter) {
        crashReporter = reporter;
    }

    /** Where worker threads report their errors. */
    public static ErrorHandler getNetworkConfig() {
        return crashReporter;
    }

    /** Where screens report running out of memory. */
    public static ErrorHandler getMemoryHandler() {
        return crashReporter;
    }

    public static void setReservedSendManager(MessageQueue manager) {
        messageQueueManager = manager;
    }

    public static MessageQueue getMessageQueueManager() {
        return messageQueueManager;
    }

    public static void setSharedManager(RequestBuilder builder) {
        requestBuilder = builder;
    }

    public static RequestBuilder getRequestBuilder() {
        return requestBuilder;
    }

    public static RequestBuilder getThriftClientFactory() {
        return requestBuilder;
    }

    public static void setSyncRevisionTask(OperationPoller poller) {
        operationPoller = poller;
    }

    public static OperationPoller getOperationPoller() {
        return operationPoller;
    }

    /** Makes the connection checkers; none is set unless a platform supplies one. */
    public static CheckerFactory getPlaceholderHandler() {
        return placeholderHandler;
    }
}
