/*
 * Wraps a table of string metadata entries attached to message content and gives typed access to
 * chosen keys. Numeric getters parse the stored strings and fall back to a fixed default when the
 * key is missing or unparsable: −1 for sticker fields, 0 for duration. Setters store numbers as
 * decimal strings. The table passed to the constructor is kept by reference, so setters write into
 * the caller's table and getProperties returns that same table.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

public final class MessageContentMetaData {
    private Hashtable properties;
    
    /**
     * A null argument is replaced by an empty table, so later lookups and puts never meet a null
     * table.
     */
    public MessageContentMetaData(Hashtable properties) {
        this.properties = null;
        if (properties == null) {
            this.properties = new Hashtable();
            return;
        }
        this.properties = properties;
    }
    
    /**
     * Appends one key=value line per entry by stepping the key and value enumerations together. It
     * then trims ideographic spaces through CommonUtils and adds the closing bracket. Keys must be
     * Strings because of the cast.
     */
    public final String toString() {
        String serialized = "[MessageContentMetaData : \n";
        Enumeration values = this.properties.elements();
        Enumeration keys = this.properties.keys();
        while (keys.hasMoreElements()) {
            serialized = new StringBuffer(String.valueOf(serialized)).append((String)keys.nextElement()).append("=").append(values.nextElement()).append("\n").toString();
        }
        serialized = CommonUtils.trimIdeographicSpace(serialized);
        serialized = new StringBuffer(String.valueOf(serialized)).append("]").toString();
        return serialized;
    }
    
    /**
     * Returns −1 when STKID is absent or not a decimal integer. "12" gives 12; "x12" logs the
     * parse error and gives −1.
     */
    public final int getStickerId() {
        Integer stickerId = new Integer(-1);
        final String stkid = (String)this.properties.get("STKID");
        if (stkid == null) {
            return stickerId;
        }
        try {
            stickerId = Integer.valueOf(stkid);
            return stickerId;
        }
        catch (NumberFormatException nfe) {
            Logger.logTagged("MessageContentMetaData", nfe.toString());
            return stickerId;
        }
    }
    
    public final void setStickerId(int stickerId) {
        this.properties.put("STKID", String.valueOf(stickerId));
    }
    
    public final String getAudioLength() {
        return (String)this.properties.get("AUDLEN");
    }
    
    public final void setAudioLength(String audioLength) {
        this.properties.put("AUDLEN", audioLength);
    }
    
    /**
     * Same parsing rule as getStickerId for STKPKGID, except a parse failure is printed as a stack
     * trace instead of logged.
     */
    public final int getStickerPackageId() {
        Integer stickerPackageId = new Integer(-1);
        Integer stickerPackageId2 = null;
        try {
            final String stkpkgid = (String)this.properties.get("STKPKGID");
            if (stkpkgid == null) {
                return stickerPackageId;
            }
            stickerPackageId2 = Integer.valueOf(stkpkgid);
        }
        catch (NumberFormatException nfe) {
            nfe.printStackTrace();
            stickerPackageId2 = stickerPackageId;
        }
        return stickerPackageId2;
    }
    
    public final void setStickerPackageId(int stickerPackageId) {
        this.properties.put("STKPKGID", String.valueOf(stickerPackageId));
    }
    
    /**
     * Same rule for STKVER: "3" gives 3, and a missing or malformed value gives −1.
     */
    public final int getStickerVersion() {
        Integer stickerVersion = new Integer(-1);
        Integer stickerVersion2 = null;
        try {
            final String stkver = (String)this.properties.get("STKVER");
            if (stkver == null) {
                return stickerVersion;
            }
            stickerVersion2 = Integer.valueOf(stkver);
        }
        catch (NumberFormatException nfe) {
            nfe.printStackTrace();
            stickerVersion2 = stickerVersion;
        }
        return stickerVersion2;
    }
    
    public final void setStickerVersion(int stickerVersion) {
        this.properties.put("STKVER", String.valueOf(stickerVersion));
    }
    
    /**
     * Yields the empty string when STKTXT is absent, never null.
     */
    public final String getStickerText() {
        if (this.properties == null) {
            return "";
        }
        String stickerText = "";
        if (this.properties.containsKey("STKTXT")) {
            stickerText = (String)this.properties.get("STKTXT");
        }
        if (stickerText == null) {
            return "";
        }
        return stickerText;
    }
    
    /**
     * Returns 0 for a missing or malformed DURATION; "1500" parses to 1500.
     */
    public final long getDuration() {
        long duration = 0L;
        String s = null;
        try {
            s = (String)this.properties.get("DURATION");
            if (s == null) {
                duration = 0L;
            }
            else {
                duration = Long.parseLong(s);
            }
        }
        catch (NumberFormatException nfe) {
            duration = 0L;
        }
        return duration;
    }

    /**
     * Passes the RESULT string, possibly null, to VoipResult.fromName, which decides the mapping.
     */
    public final VoipResult getResult() {
        final String result = (String)this.properties.get("RESULT");
        return VoipResult.fromName(result);
    }
    
    public final Hashtable getProperties() {
        return this.properties;
    }
    
    /**
     * A null id is ignored. Otherwise the id is stored under S40_LOCAL_ID as a decimal string,
     * replacing any earlier value.
     */
    public final void setLocalId(Integer localId) {
        if (localId != null) {
            this.properties.put("S40_LOCAL_ID", String.valueOf(localId.intValue()));
        }
    }
    
    /**
     * Reads the camel-case key previewUrl; getUpperPreviewUrl reads the separate PREVIEW_URL
     * entry.
     */
    public final String getPreviewUrl() {
        final String previewUrl = (String)this.properties.get("previewUrl");
        return previewUrl;
    }
    
    public final String getUpperPreviewUrl() {
        return (String)this.properties.get("PREVIEW_URL");
    }
    
    public final String getLinkUri() {
        final String linkUri = (String)this.properties.get("linkUri");
        return linkUri;
    }
    
    /**
     * Like getStickerText, returns the empty string instead of null when NOTIFICATION_DISABLED is
     * absent.
     */
    public final String getNotificationDisabled() {
        if (this.properties == null) {
            return "";
        }
        String notificationDisabled = "";
        if (this.properties.containsKey("NOTIFICATION_DISABLED")) {
            notificationDisabled = (String)this.properties.get("NOTIFICATION_DISABLED");
        }
        if (notificationDisabled == null) {
            return "";
        }
        return notificationDisabled;
    }
    
    /**
     * Prefers locKey and falls back to LOC_KEY only when locKey is missing; returns null when
     * neither exists.
     */
    public final String getLocKey() {
        String locKey = (String)this.properties.get("locKey");
        if (locKey == null) {
            locKey = (String)this.properties.get("LOC_KEY");
        }
        return locKey;
    }
    
    public final String getLocArgs() {
        return (String)this.properties.get("LOC_ARGS");
    }
}
