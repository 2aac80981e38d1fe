/*
 * Immutable snapshot of the network access type, taken from a property string. It classifies the
 * type as 3G, WLAN or neither, and decides whether that type is allowed from the current settings
 * and the build's signed state. NetworkStatusMonitor compares successive snapshots with equals to
 * detect changes.
 */
package unnamed;

import jp.quatenex.line.s40.AppSettings;

final class NetworkStatus {

    private final String accessType;
    private final boolean is3g;
    private final boolean isWlan;
    private final boolean allowed;

    /**
     * Matching ignores case. Example: "WLAN" on a signed build with httpsOnWlan set is allowed and
     * WLAN. "pd.HSDPA" is 3G but not allowed. Any type on an unsigned build is not allowed. The
     * monitor argument is not stored.
     */
    public NetworkStatus(NetworkStatusMonitor monitor, String accessType) {
        this.accessType = accessType;
        boolean isAllowed = false;
        boolean is3g = false;
        boolean isWlan = false;
        if (accessType.equalsIgnoreCase("pd.3G") || accessType.equalsIgnoreCase("pd.HSDPA")) {
            is3g = true;
        }
        if (accessType.equalsIgnoreCase("wlan")) {
            isAllowed = AppSettings.httpsOnWlan;
            isWlan = true;
        }
        if (accessType.equalsIgnoreCase("na")) {
            isAllowed = true;
        }
        if (!AppConfig.isSigned()) {
            isAllowed = false;
        }
        this.allowed = isAllowed;
        this.is3g = is3g;
        this.isWlan = isWlan;
    }

    public final boolean isAllowed() {
        return allowed;
    }

    /**
     * alwaysUse3G is read on each call, so the answer can change for the same snapshot.
     */
    public final boolean isWlanAvailable() {
        if (AppSettings.alwaysUse3G) {
            return false;
        }
        return isWlan;
    }

    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof NetworkStatus)) {
            return false;
        }
        NetworkStatus netStat = (NetworkStatus) obj;
        if (!accessType.equalsIgnoreCase(netStat.accessType)) {
            return false;
        }
        if (allowed != netStat.allowed) {
            return false;
        }
        if (is3g != netStat.is3g) {
            return false;
        }
        if (isWlanAvailable() != netStat.isWlanAvailable()) {
            return false;
        }
        return true;
    }

    public final String toString() {
        return "[NetworkStatus : accessType=" + accessType + ", 3g=" + is3g + ", wlan=" + isWlan + "]";
    }
}
