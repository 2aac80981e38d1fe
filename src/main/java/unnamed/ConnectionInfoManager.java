/*
 * Resolves the host and port each service type should connect to, using a server list downloaded
 * over HTTPS and kept as JSON in a PreferenceStore. initialize() runs once: it may switch the
 * gateway host, decides whether the stored list is stale, refreshes it through
 * updateConnectionInfo() and then syncs the server clock. getConnection() and getConnectionInfos()
 * read the stored JSON through readStoredInfo(), parse it into a ServerGroupList and cache the
 * result per type in connectionCache until a refresh calls reset(). setStore() and setCipher()
 * must be called before initialize(), a refresh or a lookup, because most of these paths throw
 * when the store is unset. The offset between local and server time is kept as well, so
 * getServerTime() can correct the local clock.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

/**
 * Provides server connection info downloaded from the server and cached in the store.
 */
public final class ConnectionInfoManager implements LifecycleListener, TaskVisitor {
    /**
     * These labels are compared case-insensitively against each group's server_type field in the
     * downloaded JSON.
     */
    private static final String SERVER_TYPE_LEGY = "legy";
    private static final String SERVER_TYPE_OBS = "obs";
    private static final String SERVER_TYPE_CDN_STICKER = "cdn_sticker";
    private static final String SERVER_TYPE_CDN_PROFILE = "cdn_profile";
    private static final String SERVER_TYPE_CDN_SHOP = "cdn_shop";

    private static final String LOG_TAG = "ConnectionInfo";

    /**
     * When this is non-empty, readStoredInfo parses it instead of the stored data, so every lookup
     * uses it; an unparsable value makes readStoredInfo throw RuntimeException.
     */
    public static String debugJson = null;

    private static ConnectionInfoManager instance = null;

    /**
     * Created on the first call; later calls return the same object.
     */
    public static ConnectionInfoManager getInstance() {
        if (instance == null) {
            instance = new ConnectionInfoManager();
        }
        return instance;
    }

    private ConnectionInfoManager() {
    }

    /**
     * Set at the end of the first initialize() pass; later initialize() calls skip all their work.
     */
    private boolean initialized = false;

    /**
     * Wall-clock millis of the last successful time sync; syncServerTime ignores calls made within
     * 10 seconds of it.
     */
    private long lastSyncTime = 0;

    /**
     * Built lazily by getSettings from the first element of the stored settings array and cleared
     * by reset, so the next call re-parses the stored data.
     */
    private ConfigConnectionPolicy settings = null;
    /**
     * Maps a ServiceType to the non-empty Vector built for it by getConnectionInfos; cleared on
     * each successful refresh so a new server list takes effect.
     */
    private Hashtable connectionCache = new Hashtable();
    /**
     * Local time minus server time in millis; null until read from the store or measured by
     * syncServerTime.
     */
    private Long serverTimeGap = null;

    /**
     * Format version of the stored info; -1 means not yet read, getVersion loads it, and a
     * successful refresh sets it to 2.
     */
    private int infoVersion = -1;
    /**
     * Reused across downloads as long as the parsed request endpoint equals lastRequestedInfo;
     * replaced when it differs.
     */
    private Transport httpClient = null;
    private Endpoint lastRequestedInfo = null;
    private PreferenceStore store = null;

    /**
     * Digests the query parameters in buildQueryString; a download attempted before this is set
     * gets no key.
     */
    private Digester cipher = null;

    public final void setStore(PreferenceStore store) {
        this.store = store;
    }

    public final void setCipher(Digester cipher) {
        this.cipher = cipher;
    }

    /**
     * Builds the query for the server list request: region, carrier, type and version come from
     * the application info, with configured overrides, plus the current time and a key that is the
     * hex digest of those values followed by fixed key bytes. Returns null when digesting throws.
     */
    private String buildQueryString() {
        String region = AppConfig2.getApplicationInfoGetter().getInfo(2);
        String carrier = AppConfig2.getApplicationInfoGetter().getCarrierId();
        String type = AppConfig2.getApplicationInfoGetter().getType();
        String version = AppConfig2.getApplicationInfoGetter().getApplicationVersion();
        // The same time string goes into both the digest and the time parameter, so they must stay
        // identical.
        String time = new StringBuffer(String.valueOf(System.currentTimeMillis())).toString();

        // A configured server host replaces the region and is upper-cased; a configured prefix
        // replaces the carrier, and an empty carrier falls back to a fixed value.
        if (!CommonUtils.isEmpty(AppConfig2.serverHost)) {
            region = AppConfig2.serverHost.toUpperCase();
        }
        if (!CommonUtils.isEmpty(AppConfig2.serverPrefix)) {
            carrier = AppConfig2.serverPrefix;
        }
        if (CommonUtils.isEmpty(carrier)) {
            carrier = "44020";
        }

        // start of key
        String k = "00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00";
        // Each space-separated hex pair becomes one byte, so the key holds as many bytes as there
        // are segments.
        String[] segments = CommonUtils.split(k, " ");
        byte[] keyBytes = new byte[segments.length];
        for (int ix = 0; ix < segments.length; ix++) {
            keyBytes[ix] = (byte) Integer.parseInt(segments[ix], 16);
        }
        // end of key

        // key = digest(type + version + region + time + carrier + keyBytes)
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            baos.write(type.getBytes());
            baos.write(version.getBytes());
            baos.write(region.getBytes());
            baos.write(time.getBytes());
            baos.write(carrier.getBytes());
            baos.write(keyBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String key = null;
        try {
            // The key parameter is the hex form of the digest over the bytes collected above.
            byte[] keySHA1 = cipher.digest(baos.toByteArray());
            key = CommonUtils.toHex(keySHA1);
            StringBuffer sb = new StringBuffer();
            sb.append("region=").append(region).append("&");
            sb.append("carrier=").append(carrier).append("&");
            sb.append("type=").append(type).append("&");
            sb.append("version=").append(version).append("&");
            sb.append("time=").append(time).append("&");
            sb.append("key=").append(key);
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Fallback gateway host, tried by initialize only when no data is stored and the configured
     * host cannot be reached.
     */
    private static String getDefaultHost() {
        return AppConfig2.getApplicationInfoGetter().getInfoOrDefault(2);
    }

    /**
     * Probes reachability by opening a socket to host on gsPort; returns true only when open
     * returns a non-null connection without throwing. With the verbose flag set, no probe is made
     * and true is returned.
     */
    private static boolean canConnect(final String host) {
        if (AppConfig2.verbose) {
            return true;
        }
        boolean success = false;
        Endpoint check = new Endpoint(false, host, AppConfig2.gsPort);
        String url = check.getPath();
        SocketConnection connection = null;
        try {
            Logger.logTagged(LOG_TAG, "Connecting : " + url);
            connection = (SocketConnection) Connector.open(url);

            if (connection != null) {
                Logger.logTagged(LOG_TAG, "Check Connect SUCCESS : " + url);
                success = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logTagged(LOG_TAG, "Connect FAIL : " + url + ", error=" + e);
        } finally {
            // Runs whether or not open succeeded, so a probe never leaves a socket open.
            CommonUtils.closeQuietly(connection);
        }
        return success;
    }

    // Downloads the server list
    private String downloadConnectionInfo() {
        // Requests the R2 path on gsHost over HTTPS at obsPort with the signed query, and returns
        // the body decoded as UTF-8, or null after logging any failure.
        final String basePath = new StringBuffer("https://").append(AppConfig2.gsHost).append(":").append(AppConfig2.obsPort).append("/").append("R2").toString();
        final String fullPath = new StringBuffer(String.valueOf(basePath)).append("?").append(buildQueryString()).toString();

        try {
            Endpoint endpoint = CommonUtils.parseUrl(fullPath, -1);
            // A new transport is created on the first call or when the target endpoint differs
            // from the previous request.
            if (httpClient == null || lastRequestedInfo == null
                    || (lastRequestedInfo != null && !lastRequestedInfo.equals(endpoint))) {
                httpClient = AppConfig2.getHttpClientFactory().createTransport(endpoint);
                lastRequestedInfo = endpoint;
            }

            Hashtable headers = LineHeaders.getInstance().getBaseHeaders();
            String path = CommonUtils.extractPath(fullPath);
            Request request = new Request("GET", path, headers);
            Response response = httpClient.send(request);
            return new String(response.getBodyBytes(), "UTF-8");
        } catch (Exception e) {
            Logger.infoTagged(LOG_TAG, "connection info download error : url=" + basePath + ", e=" + e);
        }
        return null;
    }

    /**
     * Refreshes the server list when the stored revision is older than updateRevision: stored 10
     * with update 12 refreshes, stored 12 with update 12 does not. With no revision stored,
     * nothing is refreshed.
     */
    public final void checkUpdate(long updateRevision) {
        Long localRevision;
        if (cachedRevision != null) {
            localRevision = cachedRevision;
        } else {
            localRevision = readLong("revision");
            cachedRevision = localRevision;
        }
        if (localRevision != null && localRevision.longValue() < updateRevision) {
            updateConnectionInfo();
        }
    }

    /**
     * Last known revision, set by a successful refresh or by the first stored read in checkUpdate.
     */
    private static Long cachedRevision = null;

    /**
     * Drops everything derived from the old stored data so the next lookups parse the new data.
     */
    private synchronized void reset() {
        settings = null;
        connectionCache.clear();
        infoVersion = -1;
    }

    /**
     * Downloads the list and, under the instance lock, clears derived caches, stores the JSON with
     * version 2, the update time and the current carrier id, then reads revision and
     * preferred_lpv. Returns true on success and false when the download returns null or parsing
     * throws; a response without revision still leaves the new data stored but returns false.
     */
    private boolean updateConnectionInfo() {
        checkStore();
        Logger.errorTagged(LOG_TAG, "UPDATE CONNIFO START");
        String rawData = downloadConnectionInfo();
        if (rawData != null) {
            try {
                synchronized (this) {
                    reset();
                    // reset runs before parsing, so even a response that fails to parse clears the
                    // cached settings and connections.
                    JSONObject resultMap = new JSONObject(rawData);
                    store.put("data", resultMap.toString());
                    store.put("version", "2");
                    store.put("lastUpdateTime", new StringBuffer(String.valueOf(System.currentTimeMillis())).toString());
                    store.put("carrierInfo", AppConfig2.getApplicationInfoGetter().getCarrierId());
                    this.infoVersion = 2;
                    cachedRevision = new Long(resultMap.getLong("revision"));
                    try {
                        preferredLpv = new Long(resultMap.getLong("preferred_lpv"));
                    } catch (JSONException e) {
                        // Without preferred_lpv in the response, fall back to the local settings
                        try {
                            // settings was cleared by reset and the new data is already stored, so
                            // getSettings parses the fresh response here.
                            preferredLpv = new Long(getInstance().getSettings().getPreferredLpv(AppConfig2.sessionId));
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                    Logger.errorTagged(LOG_TAG, "UPDATE CONNIFO SUCC : " + resultMap.toString());
                    return true;
                }
            } catch (JSONException pe) {
                pe.printStackTrace();
                Logger.errorTagged(LOG_TAG, "UPDATE CONNIFO FAIL : " + pe);
            } catch (Throwable e) {
                e.printStackTrace();
                Logger.errorTagged(LOG_TAG, "UPDATE CONNIFO FAIL : " + e);
            }
        }
        return false;
    }

    /**
     * Returns debugJson when it is set, otherwise the stored data parsed as JSON, or null when no
     * data is stored. Stored data that does not parse is removed so later reads don't retry it.
     */
    private JSONObject readStoredInfo() throws JSONException {
        if (store == null) {
            throw new RuntimeException("ConnectionInfoProvider : store is null");
        }
        if (!CommonUtils.isEmpty(debugJson)) {
            try {
                return new JSONObject(debugJson);
            } catch (JSONException e) {
                throw new RuntimeException("Invalid debug json");
            }
        }
        String data = store.get("data", null);
        if (data == null) {
            return null;
        }
        try {
            JSONObject jo = new JSONObject(data);
            return jo;
        } catch (Exception e) {
            store.remove("data");
            return null;
        }
    }

    /**
     * Builds the policy once from settings[0] of the stored info; when there is no data or the
     * JSON is malformed, returns a new default ConnectionPolicy without caching it, so the next
     * call tries again.
     */
    public final synchronized ConnectionPolicy getSettings() {
        try {
            if (settings == null) {
                JSONObject jo = readStoredInfo();
                if (jo == null) {
                    return new ConnectionPolicy();
                }
                JSONArray array = jo.getJSONArray("settings");
                // Only an object is accepted as the first element; anything else is handled like
                // any other malformed JSON.
                final Object object = array.get(0);
                if (!(object instanceof JSONObject)) {
                    throw new JSONException("JSONArray[" + 0 + "] is not a JSONObject.");
                }
                settings = new ConfigConnectionPolicy(new Parser((JSONObject) object));
            }
            return settings;
        } catch (JSONException be) {
            be.printStackTrace();
            return new ConnectionPolicy();
        }
    }

    /**
     * Returns null when no data is stored or it has no servers array, which sends
     * getConnectionInfos to the default connection.
     */
    private ServerGroupList getServerGroups() {
        try {
            JSONObject jo = readStoredInfo();
            if (jo == null) {
                return null;
            }
            JSONArray array = jo.getJSONArray("servers");
            return new ServerGroupList(array);
        } catch (JSONException pe) {
            return null;
        }
    }

    /**
     * A positive cached value wins. Without a store, 1 is returned and not cached; otherwise the
     * stored version is parsed, defaulting to 1 when missing or not a number, e.g. a stored "2"
     * gives 2.
     */
    public final synchronized int getVersion() {
        if (infoVersion > 0) {
            return infoVersion;
        }
        if (store == null) {
            return 1;
        }
        infoVersion = 1;
        String value = store.get("version", null);
        if (value != null) {
            try {
                infoVersion = Integer.valueOf(value).intValue();
            } catch (NumberFormatException e) {
            }
        }
        return infoVersion;
    }

    /**
     * Static and loaded at most once from the store when present; when absent it stays null, so
     * the store is read again on each call.
     */
    private static Long preferredLpv = null;

    /**
     * Returns the smaller of the preferred value and sessionId, e.g. preferred 3 with sessionId 5
     * gives 3; with no preferred value, sessionId itself.
     */
    public final long getPreferredLpv() {
        if (preferredLpv != null) {
            return Math.min(preferredLpv.longValue(), AppConfig2.sessionId);
        }
        preferredLpv = readLong("preferred_lpv");
        if (preferredLpv != null) {
            return Math.min(preferredLpv.longValue(), AppConfig2.sessionId);
        }
        return AppConfig2.sessionId;
    }

    /**
     * Returns the candidate endpoints for a service type from the stored server list, as
     * EndpointPairs when the two groups match in size, otherwise as single Endpoints. When retry
     * is disabled, no list is stored or no entries match, the caller gets a list holding only the
     * default connection.
     */
    public final synchronized Vector getConnectionInfos(ServiceType serverType) {
        Vector connectionInfoList = new Vector();

        boolean added = false;
        try {
            if (AppConfig2.retryEnabled) {
                Vector fromCache = (Vector) connectionCache.get(serverType);
                if (fromCache != null) {
                    return fromCache;
                }

                ServerGroupList serverGroupList = getServerGroups();
                if (serverGroupList == null) {
                    return connectionInfoList;
                }
                boolean isLegy = false;
                String legyProtocol = "";
                Vector tlsList;
                Vector raw;

                // The HTTP and SPDY variants filter entries by that protocol; plain LEGY leaves
                // the filter empty so every protocol matches.
                if (ServiceType.LEGY == serverType) {
                    isLegy = true;
                } else if (ServiceType.LEGY_HTTP == serverType) {
                    isLegy = true;
                    legyProtocol = "http";
                } else if (ServiceType.LEGY_SPDY == serverType) {
                    isLegy = true;
                    legyProtocol = "spdy";
                }
                String serverTypeStr = "";
                // An unknown type throws here; the finally block then calls getDefaultConnection,
                // which also throws for such a type, and that exception is the one that
                // propagates.
                if (serverType.isLegyType()) {
                    serverTypeStr = SERVER_TYPE_LEGY;
                } else if (serverType == ServiceType.OBS) {
                    serverTypeStr = SERVER_TYPE_OBS;
                } else if (serverType == ServiceType.CDN_STICKER) {
                    serverTypeStr = SERVER_TYPE_CDN_STICKER;
                } else if (serverType == ServiceType.CDN_PROFILE) {
                    serverTypeStr = SERVER_TYPE_CDN_PROFILE;
                } else if (serverType == ServiceType.CDN_SHOP) {
                    serverTypeStr = SERVER_TYPE_CDN_SHOP;
                } else {
                    throw new RuntimeException("Unknown json server type : " + serverType);
                }

                // Stored format 2 groups legy servers by transport, so raw holds the mobile group
                // and tlsList the wifi group; otherwise the groups are the raw and tls ones.
                if (isLegy == true && getVersion() >= 2) {
                    raw = collectTransportInfos(serverGroupList, serverTypeStr, legyProtocol, false);
                    tlsList = collectTransportInfos(serverGroupList, serverTypeStr, legyProtocol, true);
                } else {
                    raw = collectInfos(serverGroupList, serverTypeStr, legyProtocol, false);
                    tlsList = collectInfos(serverGroupList, serverTypeStr, legyProtocol, true);
                }

                // Equal sizes are zipped by index, e.g. 2 and 2 give 2 pairs. Both empty also
                // lands here and yields an empty list, which the finally block fills with the
                // default.
                if (raw.size() == tlsList.size()) {
                    for (int i = 0; i < raw.size(); i++) {
                        Endpoint rawEndpoint = (Endpoint) raw.elementAt(i);
                        Endpoint tlsEndpoint = (Endpoint) tlsList.elementAt(i);
                        EndpointPair pair = new EndpointPair(rawEndpoint, tlsEndpoint);
                        connectionInfoList.addElement(pair);
                    }
                    added = true;
                    return connectionInfoList;
                }

                // With unequal sizes the raw list wins whenever it has entries, e.g. raw 2 and tls
                // 1 returns the 2 raw endpoints unpaired; the mismatch is logged only for format
                // versions below 2.
                if (raw.size() > 0 && tlsList.size() > 0) {
                    if (getVersion() < 2) {
                        Logger.infoTagged(LOG_TAG, "Invalid ConnInfo : tls=" + tlsList.size() + ", raw=" + raw.size());
                    }
                    connectionInfoList = raw;
                } else if (raw.size() > 0) {
                    connectionInfoList = raw;
                } else if (tlsList.size() > 0) {
                    connectionInfoList = tlsList;
                }
                added = true;
                return connectionInfoList;
            }
            return connectionInfoList;
        } finally {
            if (added && connectionInfoList.size() > 0) {
                connectionCache.put(serverType, connectionInfoList);
            } else {
                connectionInfoList.addElement(getDefaultConnection(serverType));
            }
        }
    }

    /**
     * Collects endpoints from the group labelled tls or raw for this type, skipping entries whose
     * protocol differs from a non-empty filter. Each endpoint carries tlsMode, and its SPDY flag
     * is set only when the entry's protocol is spdy and bypassCache is on.
     */
    private static Vector collectInfos(final ServerGroupList serverGroupList, final String serverType, final String protocol, boolean tlsMode) {
        Vector connectionInfoList = new Vector();
        ServerGroup serverGroup = serverGroupList.findGroup(serverType, tlsMode ? "tls" : "raw");
        if (serverGroup == null) {
            return connectionInfoList;
        }

        Vector cdnConnectionInfoList = serverGroup.entries;
        boolean isProtocolWildcard = CommonUtils.isEmpty(protocol);
        if (cdnConnectionInfoList != null) {
            for (int i = 0; i < cdnConnectionInfoList.size(); i++) {
                ServerEntry serverEntry = (ServerEntry) cdnConnectionInfoList.elementAt(i);
                if (!isProtocolWildcard && !protocol.equalsIgnoreCase(serverEntry.protocol)) {
                    continue;
                }
                boolean isSPDY = "spdy".equalsIgnoreCase(serverEntry.protocol);
                if (isSPDY && AppConfig2.bypassCache) {
                    isSPDY = true;
                } else {
                    isSPDY = false;
                }
                connectionInfoList.addElement(new Endpoint(tlsMode
                        , serverEntry.host
                        , serverEntry.port
                        , isSPDY));
            }
        }
        return connectionInfoList;
    }

    /**
     * Collects endpoints from the group labelled wifi or mobile for this type, with the same
     * protocol filter. The SPDY flag follows the entry's protocol alone, the secure field sets the
     * tls flag and protocol mode, and the transport label is recorded on each endpoint.
     */
    private static Vector collectTransportInfos(final ServerGroupList serverGroupList, final String serverType, final String protocol, boolean wifi) {
        Vector connectionInfoList = new Vector();
        String transport = wifi ? "wifi" : "mobile";
        ServerGroup serverGroup = serverGroupList.findGroup(serverType, transport);
        if (serverGroup == null) {
            return connectionInfoList;
        }

        Vector cdnConnectionInfoList = serverGroup.entries;
        boolean isProtocolWildcard = CommonUtils.isEmpty(protocol);
        if (cdnConnectionInfoList != null) {
            for (int i = 0; i < cdnConnectionInfoList.size(); i++) {
                ServerEntry serverEntry = (ServerEntry) cdnConnectionInfoList.elementAt(i);
                if (!isProtocolWildcard && !protocol.equalsIgnoreCase(serverEntry.protocol)) {
                    continue;
                }
                boolean isSPDY = false;
                if ("spdy".equalsIgnoreCase(serverEntry.protocol)) {
                    isSPDY = true;
                }
                boolean tls = false;
                // protocol mode: 0 = none, 1 = tls, 2 = enc
                int securityMode = 0;
                // secure tls gives mode 1 with tls on, enc gives mode 2 with tls off, and any
                // other value leaves mode 0 and tls off.
                if ("tls".equalsIgnoreCase(serverEntry.secure)) {
                    tls = true;
                    securityMode = 1;
                } else if ("enc".equalsIgnoreCase(serverEntry.secure)) {
                    tls = false;
                    securityMode = 2;
                }
                Endpoint endpoint = new Endpoint(tls
                        , serverEntry.host
                        , serverEntry.port
                        , isSPDY);
                endpoint.setProtocolMode(securityMode);
                endpoint.setTransport(transport);
                connectionInfoList.addElement(endpoint);
            }
        }
        return connectionInfoList;
    }

    /**
     * For EtcServiceType, returns its getCarrierId result directly. With retry enabled on a
     * network other than BIS, uses the first entry from getConnectionInfos, otherwise a pair or
     * endpoint built from configured hosts and ports; any remaining case gets
     * getDefaultConnection. The finally block sets the user agent on legy results and logs the
     * choice.
     */
    public final CheckConnection getConnection(ServiceType serverType, final NetworkType networkType) {
        CheckConnection connection = null;
        try {
            if (serverType instanceof EtcServiceType) {
                connection = ((EtcServiceType) serverType).getCarrierId();
                return connection;
            } else if (AppConfig2.retryEnabled && !NetworkType.BIS.matches(networkType)) {
                if (serverType.isLegyType()) {
                    CheckConnection fromJson = getFirstConnection(serverType);
                    if (fromJson != null) {
                        connection = fromJson;
                    } else {
                        // Only LEGY_SPDY gets the SPDY flag on this fallback, whereas
                        // getDefaultConnection also sets it for plain LEGY.
                        if (AppConfig2.bypassCache && ServiceType.LEGY_SPDY == serverType) {
                            connection = new EndpointPair(AppConfig2.gsHost, AppConfig2.gsPort, AppConfig2.obsPort, true);
                        } else {
                            connection = new EndpointPair(AppConfig2.gsHost, AppConfig2.gsPort, AppConfig2.obsPort, false);
                        }
                    }
                } else if (ServiceType.OBS == serverType) {
                    CheckConnection fromJson = getFirstConnection(ServiceType.OBS);
                    if (fromJson != null) {
                        connection = fromJson;
                    } else {
                        connection = new EndpointPair(AppConfig2.obsHost, AppConfig2.stickerPort, AppConfig2.profilePort);
                    }
                } else if (ServiceType.CDN_STICKER == serverType) {
                    CheckConnection fromJson = getFirstConnection(ServiceType.CDN_STICKER);
                    if (fromJson != null) {
                        connection = fromJson;
                    } else
                    connection = new Endpoint(false, AppConfig2.stickerDownloadHost, AppConfig2.shopPort);
                } else if (ServiceType.CDN_PROFILE == serverType) {
                    CheckConnection fromJson = getFirstConnection(ServiceType.CDN_PROFILE);
                    if (fromJson != null) {
                        connection = fromJson;
                    } else
                    connection = new Endpoint(false, AppConfig2.profileDownloadHost, AppConfig2.httpPort);
                } else if (ServiceType.CDN_SHOP == serverType) {
                    CheckConnection fromJson = getFirstConnection(ServiceType.CDN_SHOP);
                    if (fromJson != null) {
                        connection = fromJson;
                    } else {
                        connection = new Endpoint(false, AppConfig2.shopDownloadHost, AppConfig2.downloadPort);
                    }
                }
            }
            if (connection == null) {
                connection = getDefaultConnection(serverType);
            }
            return connection;
        } finally {
            if (connection != null && serverType.isLegyType()) {
                if (!CommonUtils.isEmpty(AppConfig2.userAgent)) {
                    connection.setAgent(AppConfig2.userAgent);
                }
            }
            Logger.errorTagged(LOG_TAG, "getConnection : serverType=" + serverType + ", result=" + connection);
        }
    }

    /**
     * Builds the fallback connection from configured hosts and ports; under bypassCache, LEGY and
     * LEGY_SPDY get the extra true argument. Any type outside the legy, OBS and three CDN types
     * throws.
     */
    private static CheckConnection getDefaultConnection(final ServiceType serverType) {
        CheckConnection connection = null;
        if (serverType.isLegyType()) {
            if (AppConfig2.bypassCache && (ServiceType.LEGY == serverType || ServiceType.LEGY_SPDY == serverType)) {
                connection = new EndpointPair(AppConfig2.gsHost, AppConfig2.gsPort, AppConfig2.obsPort, true);
            } else {
                connection = new EndpointPair(AppConfig2.gsHost, AppConfig2.gsPort, AppConfig2.obsPort);
            }
        } else if (ServiceType.OBS == serverType) {
            connection = new EndpointPair(AppConfig2.obsHost, AppConfig2.stickerPort, AppConfig2.profilePort);
        } else if (ServiceType.CDN_STICKER == serverType) {
            connection = new Endpoint(false, AppConfig2.stickerDownloadHost, AppConfig2.shopPort);
        } else if (ServiceType.CDN_PROFILE == serverType) {
            connection = new Endpoint(false, AppConfig2.profileDownloadHost, AppConfig2.httpPort);
        } else if (ServiceType.CDN_SHOP == serverType) {
            connection = new Endpoint(false, AppConfig2.shopDownloadHost, AppConfig2.downloadPort);
        }
        if (connection != null) {
            return connection;
        } else {
            throw new RuntimeException("getDefaultConnection failed : unknown serverType : " + serverType);
        }
    }

    /**
     * Returns the first candidate, or null when the list is empty.
     */
    private CheckConnection getFirstConnection(ServiceType serverType) {
        Vector connections = getConnectionInfos(serverType);
        CheckConnection result = connections.size() <= 0 ? null : (CheckConnection) connections.firstElement();
        if (result != null) {
            return result;
        }
        return null;
    }

    /**
     * Returns null when the stored info is missing or the value is invalid.
     */
    private Long readLong(String key) {
        // A store that was never set makes readStoredInfo throw RuntimeException, which is not
        // caught here.
        try {
            JSONObject jo = readStoredInfo();
            if (jo == null) {
                return null;
            }
            long value = jo.getLong(key);
            return new Long(value);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * ConnectionInfo Lazy Initialization.
     */
    public final void initialize() {
        // Locks on the class rather than the instance, so concurrent first calls run the setup
        // only once.
        synchronized (ConnectionInfoManager.class) {
            if (initialized == false) {
                AppConfig2.getApplicationEventManager().addLifecycleListener(this);
                boolean needUpdate = false;
                if (!initialized && AppConfig2.retryEnabled) {
                    // For two specific carrier codes the gateway host is replaced with another
                    // application info value; any other code leaves it unchanged.
                    int carrierCode = AppConfig2.getApplicationInfoGetter().getCarrierCode();
                    if (carrierCode > 0) {
                        switch (carrierCode) {
                            case 0x01c4:
                                AppConfig2.gsHost = AppConfig2.getApplicationInfoGetter().getInfoOrDefault(0);
                                break;
                            case 0x01fe:
                                AppConfig2.gsHost = AppConfig2.getApplicationInfoGetter().getInfoOrDefault(1);
                                break;
                            default:
                        }
                    }
                    {
                        // The reachability probe runs only when nothing is stored: if the
                        // configured host fails and the default host answers, the default is used
                        // for the first download.
                        checkStore();
                        String data = store.get("data", null);
                        boolean exist = data != null;
                        if (!exist && !canConnect(AppConfig2.gsHost) && canConnect(getDefaultHost())) {
                            AppConfig2.gsHost = getDefaultHost();
                        }
                    }
                }
                // The stored list counts as stale when data or lastUpdateTime is missing, when its
                // age exceeds expire (stored in seconds, so 86400 becomes 86,400,000 ms) or
                // cacheExpiryMillis when expire is absent, or when the carrier id changed. A
                // non-numeric lastUpdateTime throws here and leaves initialized false.
                if (AppConfig2.retryEnabled) {
                    checkStore();
                    String storedData = store.get("data", null);
                    boolean exist = storedData != null;
                    if (!exist) {
                        needUpdate = true;
                    } else {
                        String lastUpdateTimeStr = store.get("lastUpdateTime", null);
                        if (lastUpdateTimeStr == null) {
                            needUpdate = true;
                        } else {
                            long gap = System.currentTimeMillis() - Long.parseLong(lastUpdateTimeStr);
                            Long expire = readLong("expire");
                            expire = expire != null ? new Long(expire.longValue() * 1000) : null;
                            if (gap > (expire == null ? AppConfig2.cacheExpiryMillis : expire.longValue())) {
                                Logger.errorTagged(LOG_TAG, "needUpdate failed : gap=" + gap);
                                needUpdate = true;
                            } else {
                                String carrierInfo = store.get("carrierInfo", "");
                                if (!carrierInfo.equals(AppConfig2.getApplicationInfoGetter().getCarrierId())) {
                                    needUpdate = true;
                                }
                            }
                        }
                    }
                }
                // With secureOnly set, the list is downloaded on every first initialization, stale
                // or not; a failed refresh does not stop initialization.
                if (needUpdate || AppConfig2.secureOnly) {
                    updateConnectionInfo();
                }
                initialized = true;
                syncServerTime();
            }
        }
    }

    /**
     * Stores the gap between local time and server time, at most once every 10 seconds.
     */
    private void syncServerTime() {
        // Skipped when no account id is set. The gap is measured after the reply, so request
        // latency ends up in it: local 1,000,500 with server 1,000,000 gives a gap of 500.
        try {
            if (CommonUtils.isEmpty(AppConfig2.getApplicationInfoGetter().getAccountId())) {
                return;
            }
            // Calls within 10 seconds of the last successful sync are ignored.
            if ((System.currentTimeMillis() - lastSyncTime) < 10000L) {
                return;
            }
            long oldTime = getServerTime();
            TalkServiceClient talk = AppConfig2.getThriftClientFactory().createTalkRequest();
            talk.sendGetServerTime();
            long serverTime = talk.receiveGetServerTime();
            serverTimeGap = new Long(System.currentTimeMillis() - serverTime);
            store.put("serverTimeGap", Long.toString(serverTimeGap.longValue()));
            long newTime = getServerTime();
            Logger.log(new StringBuffer("SYNC_SERVER_TIME : ").append(new Date(newTime)).append("(").append(newTime).append(")")
                    .append(", server=").append(serverTime).append(", gap=").append(serverTimeGap)
                    .append(", modified=").append(newTime - oldTime).toString());
            // Updated only after a successful sync, so a failed attempt can be retried at once.
            lastSyncTime = System.currentTimeMillis();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (TalkException e) {
            e.printStackTrace();
        } catch (BaseTalkException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the stored gap on first use, with "0" meaning no correction, then subtracts it from
     * local time; the store must be set until the gap is known.
     */
    public final long getServerTime() {
        if (serverTimeGap == null) {
            serverTimeGap = new Long(Long.parseLong(store.get("serverTimeGap", "0")));
        }
        return System.currentTimeMillis() - serverTimeGap.longValue();
    }

    /**
     * Logs the stored JSON, or debugJson when that is set, and logs nothing when neither is
     * available.
     */
    public final void logStoredInfo() {
        JSONObject jo = null;
        try {
            jo = readStoredInfo();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jo != null) {
            Logger.errorTagged(LOG_TAG, jo.toString());
        }
    }

    /**
     * The lifecycle callbacks registered in initialize do nothing.
     */
    @Override
    public final void onReset() {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void visit(final CallbackContext context) {
        // Command 21000 triggers a time sync, which is still subject to the 10-second throttle;
        // other commands are ignored.
        switch (context.getCommandId()) {
            case 21000:
                syncServerTime();
                break;
        }
    }

    /**
     * Called before any store access on the refresh and initialization paths, so a missing store
     * fails with a clear message.
     */
    private void checkStore() {
        if (store == null) {
            throw new RuntimeException("ConnectionInfo : StringKeyValueStore is null");
        }
    }
}
