/*
 * Holds a chat history entry's extra fields as a string-to-string Hashtable, filled either from a
 * tab-separated string through the constructor or from another table through putParameters, which
 * renames incoming keys using the static keyAliases map. Typed getters read fixed stored keys and
 * parse numbers with a fallback, and setters store every value as a string. serialize writes the
 * table back in the same alternating key and value layout that parse reads. toHashtable maps
 * stored keys back to their alias names using the same alias map.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

public final class ChatHistoryParameters {
    /**
     * Maps incoming key names to the names stored in parameters; filled once in the static block
     * and shared by every instance. Several aliases can share one stored name, e.g. previewUrl and
     * PREVIEW_URL both map to linkPreviewURL.
     */
    private static Hashtable keyAliases;
    private Hashtable parameters = new Hashtable();

    public ChatHistoryParameters() {
    }

    public ChatHistoryParameters(String parametersString) {
        parse(parametersString);
    }

    /**
     * Copies every entry, replacing a key that has an alias with its stored name, so STKID arrives
     * as stickerId and getStickerId can find it. Keys and values are walked as two separate
     * enumerations, which pair up because a Hashtable enumerates both in the same order. A null
     * table is ignored, and an entry replaces any existing value under the same stored key.
     */
    public final void putParameters(Hashtable parameters2) {
        String key;
        if (parameters2 != null) {
            Enumeration values = parameters2.elements();
            Enumeration keys = parameters2.keys();
            while (keys.hasMoreElements()) {
                String key2 = (String) keys.nextElement();
                String alias = (String) keyAliases.get(key2);
                if (alias == null) {
                    key = key2;
                } else {
                    key = alias;
                }
                String value = (String) values.nextElement();
                parameters.put(key, value);
            }
        }
    }

    /**
     * Emits key, tab, value, tab for each entry and then drops the final tab, so {a=1, b=2} gives
     * a TAB 1 TAB b TAB 2, in the Hashtable's enumeration order. An empty table yields the empty
     * string, which parse treats as having no entries.
     */
    public final String serialize() {
        if (parameters.size() == 0) {
            return "";
        }
        String serialized = "";
        Enumeration values = parameters.elements();
        Enumeration keys = parameters.keys();
        while (keys.hasMoreElements()) {
            serialized = new StringBuffer(String.valueOf(serialized)).append((String) keys.nextElement()).append("\t").append(values.nextElement()).append("\t").toString();
        }
        if (serialized.length() > 0) {
            serialized = serialized.substring(0, serialized.length() - 1);
        }
        return serialized.toString();
    }

    /**
     * Reads the parts as alternating keys and values and stores the keys as given, without the
     * alias renaming that putParameters applies. Null or empty input leaves the table empty, and a
     * single part stores nothing. With an odd count the last key has no value and is dropped:
     * parts a, 1, b store a=1, then at i=2 the check 3 < 4 ends the loop.
     */
    private void parse(String serializedParameters) {
        String key;
        if (serializedParameters == null || serializedParameters.length() == 0) {
            return;
        }
        String[] parts = CommonUtils.split(serializedParameters, "\t");
        if (parts != null && parts.length > 1) {
            for (int i = 0; i < parts.length; i += 2) {
                key = parts[i];
                if (parts.length < i + 2) {
                    return;
                }
                parameters.put(key, parts[i + 1]);
            }
        }
    }

    /**
     * Defaults to 1 when MSGTPL is missing or is not a decimal int.
     */
    public final int getMessageTemplate() {
        return getInt("MSGTPL", 1);
    }

    public final void setAudioLength(String length) {
        if (length != null) {
            parameters.put("AUDLEN", length);
        }
    }

    public final String getAudioLength() {
        return (String) parameters.get("AUDLEN");
    }

    public final void setFilePath(String filePath) {
        if (filePath != null) {
            parameters.put("FILEPATH", filePath);
        }
    }

    public final String getFilePath() {
        return (String) parameters.get("FILEPATH");
    }

    /**
     * Stored as a decimal string; getStickerId reads it back with -1 as the fallback.
     */
    public final void setStickerId(int stickerId) {
        this.parameters.put("stickerId", String.valueOf(stickerId));
    }

    public final int getStickerId() {
        return getInt("stickerId", -1);
    }

    public final void setStickerPackageId(long packageId) {
        this.parameters.put("stickerPackageId", String.valueOf(packageId));
    }

    /**
     * Parsed as an int, so a stored value outside the int range gives -1 just as a missing one
     * does.
     */
    public final int getStickerPackageId() {
        return getInt("stickerPackageId", -1);
    }

    /**
     * A negative version is stored as the string 100 rather than as its own value; zero and above
     * are stored as given.
     */
    public final void setStickerPackageVersion(long packageVersion) {
        if (packageVersion < 0) {
            this.parameters.put("stickerPackageVer", "100");
        } else {
            this.parameters.put("stickerPackageVer", String.valueOf(packageVersion));
        }
    }

    public final long getStickerPackageVersion() {
        return getLong("stickerPackageVer", -1);
    }

    public final String getLinkUrl() {
        return (String) this.parameters.get("linkURL");
    }

    public final void setLinkPreviewUrl(String previewUrl) {
        if (previewUrl != null) {
            this.parameters.put("linkPreviewURL", previewUrl);
        }
    }

    public final String getLinkPreviewUrl() {
        return (String) this.parameters.get("linkPreviewURL");
    }

    public final String getLocKey() {
        return (String) this.parameters.get("loc_Key");
    }

    public final String getDownloadUrl() {
        return (String) this.parameters.get("downloadURL");
    }

    /**
     * Returns -1 both when the key is missing and when its value does not parse as a long.
     */
    private long getLong(String key, long def) {
        String value = (String) this.parameters.get(key);
        if (value == null) {
            return -1;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Returns def when the key is missing or the value is not a decimal int, e.g. 12a or an empty
     * string.
     */
    private int getInt(String key, int def) {
        String value = (String) this.parameters.get(key);
        if (value == null) {
            return def;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * Lists one key=value line per entry inside brackets, then passes the whole text through
     * CommonUtils.trimIdeographicSpace.
     */
    public final String toString() {
        String _str = "[ChatHistoryParameters : \n";
        Enumeration elements = this.parameters.elements();
        Enumeration keys = this.parameters.keys();
        while (keys.hasMoreElements()) {
            _str = new StringBuffer(String.valueOf(_str)).append((String) keys.nextElement()).append("=").append(elements.nextElement()).append("\n").toString();
        }
        return CommonUtils.trimIdeographicSpace(new StringBuffer(String.valueOf(_str)).append("]").toString());
    }

    /**
     * Returns the first alias whose stored name equals the argument, or the argument itself when
     * none matches. Where two aliases share a stored name, which one comes back depends on the
     * Hashtable's enumeration order.
     */
    private static String reverseAlias(String alias) {
        Enumeration elements = keyAliases.elements();
        Enumeration keys = keyAliases.keys();
        while (keys.hasMoreElements()) {
            String r = (String) keys.nextElement();
            if (((String) elements.nextElement()).equals(alias)) {
                return r;
            }
        }
        return alias;
    }

    /**
     * Builds a new table keyed by alias names, so stickerId becomes STKID, while keys with no
     * alias keep their name; the stored table is not changed.
     */
    public final Hashtable toHashtable() {
        Hashtable hashtable = new Hashtable();
        Enumeration values = this.parameters.elements();
        Enumeration keys = this.parameters.keys();
        while (keys.hasMoreElements()) {
            String key = reverseAlias((String) keys.nextElement());
            String value = (String) values.nextElement();
            hashtable.put(key, value);
        }
        return hashtable;
    }

    static {
        // Alias names are the keys and stored names the values, matching the lookups in
        // putParameters and reverseAlias.
        Hashtable hashtable = new Hashtable();
        keyAliases = hashtable;
        hashtable.put("STKID", "stickerId");
        keyAliases.put("STKTXT", "stickerText");
        keyAliases.put("STKPKGID", "stickerPackageId");
        keyAliases.put("STKVER", "stickerPackageVer");
        keyAliases.put("previewUrl", "linkPreviewURL");
        keyAliases.put("PREVIEW_URL", "linkPreviewURL");
        keyAliases.put("DOWNLOAD_URL", "downloadURL");
        keyAliases.put("linkUri", "linkURL");
        keyAliases.put("locKey", "loc_Key");
        keyAliases.put("LOC_KEY", "loc_Key");
        keyAliases.put("LOC_ARGS", "loc_Args");
    }
}
