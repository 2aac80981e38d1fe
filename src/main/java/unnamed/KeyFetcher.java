/*
 * Gets RSA key data over HTTP: a GET to /authct/v1/keys/<type> on the server host, with
 * session_key and rsa_key read from the body and rsa_key split on commas. The connection is closed
 * in finally once opened.
 */
package unnamed;

import java.util.Hashtable;

public final class KeyFetcher {
    private ConnectionEndpoint transport;
    private ConnectionProvider authStore;
    private NetworkStatusProvider serverUrl;

    public KeyFetcher(ConnectionEndpoint transport, ConnectionProvider authStore, NetworkStatusProvider serverUrl) {
        this.transport = transport;
        this.authStore = authStore;
        this.serverUrl = serverUrl;
    }

    public final RsaKeyInfo fetchKey() {
        return fetchKeys("line");
    }

    private RsaKeyInfo fetchKeys(String keyType) {
        ServerConnection conn = null;
        try {
            conn = this.authStore.openConnection(this.transport, "1.1");
            HttpResponse response = conn.sendRequest(this.serverUrl.getServer().getHost(), "GET", new StringBuffer("/authct/v1/keys/").append(keyType).toString(), new Hashtable(), new byte[0], NullListener.instance);
            String body = ChatUtil.decodeBody(response.body);
            String sessionKey = extractValue(body, "session_key");
            String rsaKeyString = extractValue(body, "rsa_key");
            String[] parts = CommonUtils.split(rsaKeyString, ",");
            // An rsa_key with fewer than three comma-separated parts yields null instead of a key.
            if (parts == null || parts.length < 3) {
                return null;
            }
            return new RsaKeyInfo(sessionKey, parts[0], parts[1], parts[2]);
        } finally {
            if (conn != null) {
                conn.close();
            }
        }
    }

    /**
     * Reads a quoted value by plain text search: for {"session_key":"abc"} the key starts at 2,
     * keyEnd is 2+11+1=14, the next quotes sit at 15 and 19, so the result is abc.
     */
    private static String extractValue(String body, String key) {
        int keyEnd = body.indexOf(key) + key.length() + 1;
        int valueStart = body.indexOf("\"", keyEnd);
        int valueEnd = body.indexOf("\"", valueStart + 1);
        return body.substring(valueStart + 1, valueEnd);
    }
}
