package unnamed;

/**
 * Channel of the long poll; the same server and headers as the talk calls, on its own channel.
 */
public final class AutoHeaderCacheConnection extends HeaderCacheConnection {
}
