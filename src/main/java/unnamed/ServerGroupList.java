/*
 * Wraps the servers array as ServerGroups in array order, skipping non-object elements, and finds
 * a group by type and transport.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Vector;

final class ServerGroupList {
    private Vector groups = new Vector();

    ServerGroupList(JSONArray groupList) {
        loadGroups(groupList);
    }

    /**
     * Returns the first group whose type and transport both match case-insensitively, so later
     * duplicates are never reached; null when none matches or the list is empty.
     */
    final ServerGroup findGroup(final String serverType, final String transport) {
        if (groups.size() == 0) {
            return null;
        }
        for (int i = 0; i < groups.size(); i++) {
            ServerGroup group = (ServerGroup) groups.elementAt(i);
            // Groups missing either label never match.
            if (group.serverType != null && group.transport != null
                    && group.serverType.equalsIgnoreCase(serverType)
                    && (group.transport.equalsIgnoreCase(transport))) {
                return group;
            }
        }
        return null;
    }

    private void loadGroups(JSONArray groupList) {
        for (int i = 0; i < groupList.length(); i++) {
            JSONObject groupJson = groupList.optJSONObject(i);
            if (groupJson != null) {
                groups.addElement(new ServerGroup(groupJson));
            }
        }
    }
}
