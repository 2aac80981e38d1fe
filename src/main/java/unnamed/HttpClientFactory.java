/*
 * Builds the Transport for a given kind of server, wrapping a connection type in SyncTransport for
 * every choice except SPDY, which gets its own SpdyTransport. One overload dispatches on a
 * ServiceType and another on two flags for the main client. The third wraps a CheckConnection in
 * an EtcServiceType so it takes the same BasicConnection path as any other EtcServiceType.
 */
package unnamed;

public final class HttpClientFactory implements TransportFactory {
    public final Transport createTransport(ServiceType serverType) {
        if (serverType.equals(ServiceType.LEGY_HTTP)) {
            return createDefaultClient();
        }
        if (serverType.equals(ServiceType.LEGY_SPDY)) {
            return new SpdyTransport();
        }
        if (serverType.equals(ServiceType.OBS)) {
            return new SyncTransport(new CarrierConnection());
        }
        if (serverType.equals(ServiceType.CDN_STICKER)) {
            return new SyncTransport(new BasicConnection(ServiceType.CDN_STICKER));
        }
        if (serverType.equals(ServiceType.CDN_PROFILE)) {
            return new SyncTransport(new BasicConnection(ServiceType.CDN_PROFILE));
        }
        if (serverType.equals(ServiceType.CDN_SHOP)) {
            return new SyncTransport(new BasicConnection(ServiceType.CDN_SHOP));
        }
        // Tested after the named constants, so a value equal to one of them takes that branch
        // first; anything that matches nothing here throws.
        if (serverType instanceof EtcServiceType) {
            return createAccountClient((EtcServiceType) serverType);
        }
        throw new RuntimeException(new StringBuffer("serverType not supported : ").append(serverType).toString());
    }

    public final Transport createTransport(boolean useSpdy, boolean useBasicIfIdle) {
        try {
            // SPDY wins when both flags are set: (true, true) returns SpdyTransport and the poller
            // flag plays no part.
            if (useSpdy) {
                return new SpdyTransport();
            }
            if (useBasicIfIdle) {
                return new SyncTransport(new AutoHeaderCacheConnection());
            }
            return createDefaultClient();
        } finally {
            // Runs on every exit, so the choice is logged even if building the transport throws.
            Logger.errorTagged("HttpClientFactory", new StringBuffer("Legy Client created : spdy=").append(useSpdy).append(", poller=").append(useBasicIfIdle).toString());
        }
    }

    public final Transport createTransport(CheckConnection checker) {
        return createAccountClient(new EtcServiceType(checker));
    }

    private static Transport createAccountClient(EtcServiceType serverType) {
        return new SyncTransport(new BasicConnection(serverType));
    }

    private static Transport createDefaultClient() {
        return new SyncTransport(new HeaderCacheConnection());
    }
}
