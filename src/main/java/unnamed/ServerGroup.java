/*
 * Parses one element of the servers array into its server_type and transport labels plus a
 * ServerEntry for each object in list; non-object elements are skipped. A missing field stops
 * parsing, but entries already read are kept.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Vector;

final class ServerGroup {
    String serverType;
    String transport;
    Vector entries = new Vector();

    ServerGroup(JSONObject groupInfo) {
        try {
            serverType = groupInfo.getString("server_type");
            transport = groupInfo.getString("transport");
            JSONArray listInfo = groupInfo.getJSONArray("list");
            for (int i = 0; i < listInfo.length(); i++) {
                JSONObject entryJson = listInfo.optJSONObject(i);
                if (entryJson != null) {
                    entries.addElement(new ServerEntry(entryJson));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
