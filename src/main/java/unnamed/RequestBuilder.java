/*
 * Builds typed service clients by pairing a Transport from ConnInfoScanner with a fixed URL path
 * through one HttpConnectionFactory. Each builder that fetches a transport first runs
 * ensureInitialized, which initializes ConnectionInfoManager and has the scanner rescan;
 * getDefaultClient and the methods that take a transport skip that step. Poll requests use the
 * scanner's polling client with the polling protocol, the other service calls use its API client,
 * and the getters below are aliases for these builders.
 */
package unnamed;

public class RequestBuilder {
    private static String servicePath = "/S4";
    public static String binaryPath = "/B";
    private static String chatPath = "/C4";
    private static String chatV5Path = "/C5";
    private static String shopPath = "/SHOP4";
    private static String buddyPath = "/BUDDY4";
    private static String talkServicePath = "/api/v4/TalkService.do";
    private static String pollPath = "/P5";
    private HttpConnectionFactory sender = new HttpConnectionFactory();

    private static void ensureInitialized() {
        ConnectionInfoManager.getInstance().initialize();
        // The class lock keeps two builders from scanning at the same time; initialize runs
        // outside it.
        synchronized (RequestBuilder.class) {
            ConnInfoScanner.getInstance().scan(false, true);
        }
    }

    private Transport getPollClient() {
        ensureInitialized();
        return ConnInfoScanner.getInstance().getApiClient();
    }

    private Transport getStreamClient() {
        ensureInitialized();
        return ConnInfoScanner.getInstance().getPollingClient();
    }

    /**
     * No initialization or scan runs here, so OperationPoller can release the current polling
     * client without a rescan.
     */
    public static Transport getDefaultClient() {
        return ConnInfoScanner.getInstance().getPollingClient();
    }

    public final Transport getLegyClient() {
        ensureInitialized();
        return ConnInfoScanner.getInstance().getClient(false);
    }

    /**
     * Uses the caller's transport as it is on the service path, with no initialization or scan.
     */
    public final TalkServiceClient createServiceRequest(Transport transport) {
        return new TalkServiceClient(sender.createProtocol(transport, servicePath, null));
    }

    public final BuddyServiceClient createBuddyRequest() {
        return new BuddyServiceClient(sender.createProtocol(getPollClient(), buddyPath, null));
    }

    public final TalkServiceClient createTalkRequest() {
        return new TalkServiceClient(sender.createProtocol(getPollClient(), servicePath, null));
    }

    public final TalkServiceClient createRequestWithData(RequestOptions data) {
        return new TalkServiceClient(sender.createProtocol(getPollClient(), servicePath, data));
    }

    /**
     * Compression selects the /C5 path and otherwise /C4; both use the API client with the given
     * options.
     */
    public final TalkServiceClient createChatRequest(RequestOptions data) {
        return AppConfig2.compressionEnabled ? new TalkServiceClient(sender.createProtocol(getPollClient(), chatV5Path, data)) : new TalkServiceClient(sender.createProtocol(getPollClient(), chatPath, data));
    }

    public final ShopServiceClient createShopRequest() {
        return new ShopServiceClient(sender.createProtocol(getPollClient(), shopPath, null));
    }

    public final TalkServiceClient createApiRequest() {
        return new TalkServiceClient(sender.createProtocol(getPollClient(), talkServicePath, null));
    }

    /**
     * The only builder that uses the polling client and the polling protocol; OperationPoller
     * sends its normal fetches through it.
     */
    public final TalkServiceClient createPollRequest(RequestOptions data) {
        return new TalkServiceClient(sender.createPollingProtocol(getStreamClient(), pollPath, data));
    }

    /**
     * The names the screens use for the calls above: the talk path, the registration path
     * (/api/v4/TalkService.do), the buddy and shop paths, the preferences, and a transport of their own
     * to release.
     */
    public final TalkServiceClient getClient() {
        return createTalkRequest();
    }

    public final TalkServiceClient getTalkClient() {
        return createTalkRequest();
    }

    public final TalkServiceClient getTalkService() {
        return createTalkRequest();
    }

    public final TalkServiceClient getSecondaryTalkClient() {
        return createTalkRequest();
    }

    public final TalkServiceClient getRoomManager() {
        return createTalkRequest();
    }

    public final TalkServiceClient getSecureClient() {
        return createApiRequest();
    }

    public final BuddyServiceClient getBuddyService() {
        return createBuddyRequest();
    }

    public final ShopServiceClient getShopClient() {
        return createShopRequest();
    }

    /**
     * Returns the AppSettings singleton; no transport is involved.
     */
    public final PreferenceStore getPreferences() {
        return AppSettings.getInstance();
    }

    /**
     * Returns the scanner's client for getClient(false), after a rescan.
     */
    public final Transport createConnection() {
        return getLegyClient();
    }

    public final TalkServiceClient openClient(Transport transport) {
        return createServiceRequest(transport);
    }
}
