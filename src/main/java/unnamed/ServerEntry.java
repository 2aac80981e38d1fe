/*
 * Holds one server from a group's list: protocol, host, port and secure mode read from JSON. A
 * missing field, including the unused priority, stops parsing there, so later fields stay null or
 * 0.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ServerEntry {
    String protocol;
    String host;
    String secure;
    int port;

    ServerEntry(JSONObject entryInfo) {
        try {
            protocol = entryInfo.getString("protocol");
            host = entryInfo.getString("host");
            port = entryInfo.getInt("port");
            entryInfo.getInt("priority");
            secure = entryInfo.getString("secure");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
