/*
 * Describes a network type and parameter, optionally bound to a SocketClient and a
 * CheckConnection. Two equality levels exist: equals also compares the connection by identity and
 * the info by equals, while sameAs compares only type and param, and ConnectManager uses sameAs to
 * find list positions. The info is resolved lazily. The first getConnInfo looks it up by server
 * and network type, falls back to a shared default, and sets its connected flag from network
 * policy. Later calls return it unchanged.
 */
package unnamed;

/**
 * Represents a connection attempt descriptor: network type, parameter,
 * socket connection, and associated check connection info.
 */
public final class ConnectData {
    public static final ConnectData EMPTY = new ConnectData(null);
    /**
     * Shared fallback info. Every descriptor that falls back to it changes this same object in
     * resolveInfo.
     */
    private static final CheckConnection defaultInfo = new Endpoint(false, "", 0);

    private SocketClient connection = null;
    private NetworkType connType = NetworkType.UNKNOWN;
    private String param = "";
    private CheckConnection connInfo = null;
    /**
     * Becomes true after the first refreshing resolve, so getConnInfo refreshes only once.
     */
    private boolean infoLoaded = false;

    public ConnectData(SocketClient connection) {
        this(connection, null, NetworkType.UNKNOWN, "");
    }

    public ConnectData(SocketClient connection, CheckConnection info) {
        this(connection, info, NetworkType.UNKNOWN, "");
    }

    public ConnectData(SocketClient connection, NetworkType netType, String param) {
        this(null, null, netType, param);
    }

    private ConnectData(SocketClient connection, CheckConnection info, NetworkType netType, String param) {
        this.connection = connection;
        this.connInfo = info;
        this.connType = netType;
        this.param = param;
    }

    public final boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (!(other instanceof ConnectData)) {
            return false;
        }
        ConnectData o = (ConnectData) other;
        // Connections must be the same object, not merely equal.
        if (this.connection != o.connection) {
            return false;
        }
        // Infos match if they are the same reference, or both are non-null and equal. Only one
        // being null fails.
        if (this.connInfo != o.connInfo) {
            if (this.connInfo == null || o.connInfo == null) {
                return false;
            }
            if (!this.connInfo.equals(o.connInfo)) {
                return false;
            }
        }
        return sameAs(o);
    }

    public final boolean sameAs(ConnectData other) {
        if (other == null) {
            return false;
        }
        // Types are compared by reference. Params match if they are the same reference or equal,
        // and only one being null fails.
        if (this.connType != other.connType) {
            return false;
        }
        if (this.param != other.param) {
            if (this.param == null || other.param == null) {
                return false;
            }
            if (!this.param.equals(other.param)) {
                return false;
            }
        }
        return true;
    }

    public final String toString() {
        return describe(false);
    }

    public final String describe(boolean compact) {
        // The full form calls getConnInfo, so toString can resolve the info and set its connected
        // flag. The compact "[type:param]" form used in list logs does not.
        if (!compact) {
            return new StringBuffer("[ConnectData : server=").append(getServerType())
                    .append(", connType=").append(this.connType)
                    .append(", param=").append(this.param)
                    .append(", connInfo=").append(getConnInfo())
                    .append("]").toString();
        }
        return new StringBuffer("[").append(this.connType).append(":").append(this.param).append("]").toString();
    }

    public final boolean isDefaultType() {
        // A null type counts as default, the same as UNKNOWN.
        if (this.connType == null || this.connType == NetworkType.UNKNOWN) {
            return true;
        }
        return false;
    }

    public final ConnectData copy() {
        // The copy has no connection and shares the same info object. infoLoaded is not copied, so
        // the copy refreshes that shared info on its first getConnInfo.
        ConnectData copy = new ConnectData(null, this.connType, this.param);
        copy.connInfo = this.connInfo;
        return copy;
    }

    public final SocketClient getConnection() {
        return this.connection;
    }

    public final void setConnection(SocketClient connection) {
        this.connection = connection;
    }

    public final NetworkType getConnType() {
        return this.connType;
    }

    public final void setConnType(NetworkType netType) {
        this.connType = netType;
    }

    public final ServiceType getServerType() {
        if (this.connection != null) {
            return this.connection.getType();
        }
        // Without a connection the server type is NULL_TYPE, which blocks the info lookup in
        // resolveInfo.
        return ServiceType.NULL_TYPE;
    }

    public final CheckConnection resolveInfo(boolean refresh) {
        ServiceType serverType = getServerType();
        // A lookup happens only when no info is set and a real server type exists. Otherwise the
        // shared default is used.
        if (this.connInfo == null && serverType != null && serverType != ServiceType.NULL_TYPE) {
            this.connInfo = ConnectionInfoManager.getInstance().getConnection(serverType, this.connType);
        }
        if (this.connInfo == null) {
            this.connInfo = defaultInfo;
        }
        if (refresh) {
            // For server types that support checks, with manager version 2 or later, connected is
            // simply whether the network type is WIFI.
            if (supportsCheck() && ConnectionInfoManager.getInstance().getVersion() >= 2) {
                this.connInfo.setConnected(this.connType == NetworkType.WIFI);
            } else {
                CheckConnection info = this.connInfo;
                ConnectData self = this;
                ServiceType type = getServerType();
                // Otherwise the network manager decides. Trace: with the type not allowed and an
                // OBS server with the obs3gTls setting on, connected becomes true. With the type
                // allowed, a checkable server on version below 2 with encryption-wifi on becomes
                // false.
                boolean allowed = AppConfig2.getNetworkStatusManager().isTypeAllowed(self.connType);
                if (allowed) {
                    if (self.supportsCheck() && ConnectionInfoManager.getInstance().getVersion() < 2) {
                        ConnectionPolicy policy = ConnectionInfoManager.getInstance().getSettings();
                        if (policy.isEncryptionWifiEnabled()) {
                            allowed = false;
                        }
                    }
                } else if (type == ServiceType.CDN_PROFILE || type == ServiceType.OBS) {
                    ConnectionPolicy policy = ConnectionInfoManager.getInstance().getSettings();
                    if (policy.isObs3gTlsEnabled()) {
                        allowed = true;
                    }
                }
                info.setConnected(allowed);
            }
            // Set only on a refresh pass. A call with refresh false leaves getConnInfo to refresh
            // later.
            this.infoLoaded = true;
        }
        return this.connInfo;
    }

    public final CheckConnection getConnInfo() {
        return resolveInfo(!this.infoLoaded);
    }

    public final boolean supportsCheck() {
        ServiceType type = getServerType();
        // The null check covers a connection whose getType returns null.
        if (type != null) {
            return type.isLegyType();
        }
        return false;
    }

    public final void setConnInfo(CheckConnection info) {
        this.connInfo = info;
    }
}
