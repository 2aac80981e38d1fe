/*
 * Fetches and caches a JSON connection-info document from the server. updateIfNeeded checks the
 * stored copy's age against its "expire" value and calls forceUpdateConnectionInfo when the copy
 * is stale or missing, or when AppConfig.isRestricted() holds. That call builds an MD5-keyed
 * query, issues a GET through a reused ServerConnection, and saves the body plus a timestamp under
 * "data" and "lastUpdateTime". getSettings and getStoredLong read back from that stored JSON and
 * return null when it is missing or unreadable. One lazily created instance holds the connection,
 * the last endpoint and the preference store.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.util.Hashtable;

import jp.quatenex.line.s40.AppController;
import jp.quatenex.line.s40.AppSettings;
import jp.quatenex.line.s40.ServerConfig;

public final class ConnectionInfoDao {
    private static ConnectionInfoDao instance;
    private final ConnectionProvider httpClientFactory;
    /**
     * Reused for as long as each request's endpoint equals lastEndpoint.
     */
    private ServerConnection serverConnection;
    private ConnectionEndpoint lastEndpoint;
    private PreferenceStore preferenceStore;
    private final NetworkStatusProvider connectionManager;

    public static ConnectionInfoDao getInstance() {
        if (instance == null) {
            instance = new ConnectionInfoDao();
        }
        return instance;
    }

    private ConnectionInfoDao() {
        this.serverConnection = null;
        // Values live in the "connection_info" database store, read through a cache.
        this.preferenceStore = new PreferenceStoreImpl(new CachedKeyValueStore(new DatabaseKeyValueStore("connection_info", false)));
        this.httpClientFactory = KeepAliveConnectionFactory.getInstance();
        this.connectionManager = NetworkStatusChecker.getInstance();
    }

    /**
     * Builds region=..&carrier=..&type=S40_OS&version=..&time=..&key=.., where key is the hex MD5
     * of the same values plus the secret bytes. Returns null when hashing fails.
     */
    private static String makeConnectionInfoParam() {
        String region = AuthManager.getInstance().getCountryCode();

        String carrier;
        // With no carrier code, six zero digits "000000" are sent and hashed instead.
        if ((carrier = NotificationServiceFactory.getCarrierCode()) == null) {
            carrier = new StringBuffer(String.valueOf("000")).append("000").toString();
        }

        String carrier2 = carrier;
        String type = "S40_OS";
        AppController.getInstance();
        String version = AppController.getVersion();
        // Current epoch milliseconds as decimal text, so each call hashes to a different key.
        String time = new StringBuffer(String.valueOf(System.currentTimeMillis())).toString();

        String secretKey = "YOUR_SECRET_KEY_HEX";
        String[] temp;
        // The secret string is split on spaces and each token is parsed as one base-16 byte.
        byte[] secretKeyRaw = new byte[(temp = CommonUtils.split(secretKey, " ")).length];
        for (int i = 0; i < temp.length; ++i) {
            secretKeyRaw[i] = (byte) Integer.parseInt(temp[i], 16);
        }

        // The request key is an MD5 over type, version, region, time, carrier and the secret key bytes
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            outputStream.write(type.getBytes());
            outputStream.write(version.getBytes());
            outputStream.write(region.getBytes());
            outputStream.write(time.getBytes());
            outputStream.write(carrier2.getBytes());
            // The key covers these bytes in exactly this order, so reordering the writes changes
            // the key.
            outputStream.write(secretKeyRaw);
        } catch (Exception e) {
            // A write failure is only printed, and hashing continues over whatever bytes were
            // written.
            e.printStackTrace();
        }

        try {
            MessageDigest digest = MessageDigest.getInstance("md5");
            byte[] outputBytes = outputStream.toByteArray();
            digest.update(outputBytes, 0, outputBytes.length);

            byte[] buffer = new byte[128];
            byte[] hashBytes = null;
            try {
                int digestLength;
                // digest writes into buffer and returns the digest length (16 for MD5), so
                // hashBytes holds exactly the digest.
                hashBytes = new byte[digestLength = digest.digest(buffer, 0, 128)];
                System.arraycopy(buffer, 0, hashBytes, 0, digestLength);
            } catch (Exception e) {
                Logger.logTagged("ConnectionInfoDao", new StringBuffer("makeConnectionInfoParam MD5 Error : ").append(e).toString());
                return null;
            }

            String hash = CommonUtils.toHex(hashBytes);

            StringBuffer buf;
            (buf = new StringBuffer()).append("region=");
            buf.append(region);
            buf.append("&");
            buf.append("carrier=");
            buf.append(carrier2);
            buf.append("&");
            buf.append("type=");
            buf.append(type);
            buf.append("&");
            buf.append("version=");
            buf.append(version);
            buf.append("&");
            buf.append("time=");
            buf.append(time);
            buf.append("&");
            buf.append("key=");
            buf.append(hash);
            return buf.toString();
        } catch (Exception e) {
            Logger.logTagged("ConnectionInfoDao", new StringBuffer("makeConnectionInfoParam Error : ").append(e).toString());
            return null;
        }
    }

    /**
     * Appends "?" and the query to ServerConfig.getRequestUrl() and decodes the body as UTF-8. Any
     * exception in the request or the decoding is logged and gives null.
     */
    private String getConnectionInfoStr() {
        String request = new StringBuffer(String.valueOf(ServerConfig.getRequestUrl())).append("?").append(makeConnectionInfoParam()).toString();
        try {
            byte[] body = this.requestConnectionInfo(request, NullListener.instance).body;
            String response = new String(body, "UTF-8");
            return response;
        } catch (Exception e) {
            Logger.logTagged("ConnectionInfoDao", new StringBuffer("getConnectionInfoStr Error : ").append(e).toString());
            return null;
        }
    }

    /**
     * Synchronized so concurrent callers share one connection and one endpoint check.
     */
    private synchronized HttpResponse requestConnectionInfo(String url, ProgressListener2 listener) {
        ConnectionEndpoint endpoint = NotificationServiceFactory.parseEndpoint(url, -1);
        // A new HTTP "1.1" connection is made on first use, or when the URL's endpoint differs
        // from the previous one.
        if (this.serverConnection == null || !lastEndpoint.equals(endpoint)) {
            this.serverConnection = this.httpClientFactory.create(endpoint, "1.1");
            this.lastEndpoint = endpoint;
        }

        Hashtable headers = RequestHeaderProvider.getInstance().buildHeaders();
        // The GET carries an empty body and headers from RequestHeaderProvider. The WLAN flag from
        // the current network status is passed to request.
        byte[] body = new byte[0];

        Logger.logTagged("ConnectionInfoGetter", new StringBuffer("GET ==> ").append(url).toString());
        HttpResponse response = this.serverConnection.request(this.connectionManager.getStatus().isNativeWlan(), "GET", NotificationServiceFactory.getPath(url), headers, body, listener);
        Logger.logTagged("ConnectionInfoGetter", new StringBuffer("GET <== ").append(response.code).append(" : ").append(new String(response.body)).toString());
        return response;
    }

    public final void updateIfNeeded() {
        boolean lastUpdateReached = true;
        String data;
        if ((data = this.preferenceStore.get("data", null)) != null) {
            String lastUpdateTime;
            if ((lastUpdateTime = this.preferenceStore.get("lastUpdateTime", null)) != null) {
                // Example: an update 10,000 ms ago and a stored expire of 3600 give an interval of
                // 3,600,000 ms, so no update is made. Without "expire",
                // AppSettings.updateCheckIntervalMs is used.
                long lastUpdatedTimeGap = System.currentTimeMillis() - Long.parseLong(lastUpdateTime);
                Long expire = this.getStoredLong("expire");
                Long expireMs = expire == null ? null : new Long(expire.longValue() * 1000L);
                long updateCheckInterval = expireMs == null ? AppSettings.updateCheckIntervalMs : expireMs.longValue();
                if (lastUpdatedTimeGap < updateCheckInterval) {
                    Logger.logTagged("ConnectionInfoDao", new StringBuffer("UpdateNotNeed lastUpdatedTimeGap : ").append(lastUpdatedTimeGap).toString());
                    lastUpdateReached = false;
                }
            }
        }
        // Missing data or a missing timestamp leaves lastUpdateReached true.
        // AppConfig.isRestricted() forces an update even when the data is fresh.
        if (lastUpdateReached || AppConfig.isRestricted()) {
            this.forceUpdateConnectionInfo();
        }
    }

    /**
     * Stores the body only if it parses as a JsonObject, so an invalid response keeps the old data
     * and timestamp. Returns whether the store was updated.
     */
    private boolean forceUpdateConnectionInfo() {
        Logger.logTagged("ConnectionInfoDao", "updateConnectionInfo start");

        String connectionInfo;
        if ((connectionInfo = this.getConnectionInfoStr()) != null) {
            try {
                JsonObject json = new JsonObject(connectionInfo);
                this.preferenceStore.put("data", json.toString());
                // The timestamp is written after the data it dates.
                this.preferenceStore.put("lastUpdateTime", new StringBuffer(String.valueOf(System.currentTimeMillis())).toString());
                Logger.logTagged("ConnectionInfoDao", "forceUpdateConnectionInfo ConnectionInfo success");
                return true;
            } catch (JsonException e) {
                Logger.log("ConnectionInfoDao", new StringBuffer("forceUpdateConnectionInfo Failed : ").append(e).toString());
                return false;
            }
        }

        return false;
    }

    /**
     * Returns null when nothing is stored. A stored string that fails to parse throws
     * JsonException to the caller.
     */
    private JsonObject getStoredData() throws JsonException {
        String data;
        if ((data = this.preferenceStore.get("data", null)) == null) {
            return null;
        } else {
            return new JsonObject(data);
        }
    }

    /**
     * Uses only element 0 of the "settings" array. A non-object there, or any JsonException, is
     * logged and gives null.
     */
    public final ConnectionSettings getSettings() {
        try {
            JsonObject data;
            if ((data = this.getStoredData()) == null) {
                return null;
            } else {
                JsonArray settings = data.getJsonArray("settings");

                Object obj;
                if (!((obj = settings.get(0)) instanceof JsonObject)) {
                    throw new JsonException(new StringBuffer("JSONArray[").append(0).append("] is not a JSONObject.").toString());
                } else {
                    return new ConnectionSettings((JsonObject) obj);
                }
            }
        } catch (JsonException e) {
            Logger.log("ConnectionInfoDao", new StringBuffer("getSettings Failed : ").append(e).toString());
            return null;
        }
    }

    /**
     * Returns a top-level numeric field as a Long. Gives null when no data is stored or when the
     * field cannot be read as a long.
     */
    private Long getStoredLong(String key) {
        try {
            JsonObject data;
            if ((data = this.getStoredData()) == null) {
                return null;
            } else {
                long value = data.getLong(key);
                return new Long(value);
            }
        } catch (JsonException e) {
            Logger.log("ConnectionInfoDao", new StringBuffer("getLong Key : ").append(key).append(" / error : ").append(e).toString());
            return null;
        }
    }
}
