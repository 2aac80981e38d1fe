package napi;

/**
 * A named, categorised entity addressed by a Jid, with a timestamp and cache.
 */
public interface Identity
{

    /**
     * @return identity's name
     */
    String getName();

    /**
     * @return identity's category
     */
    String getCategory();

    /**
     * Returns identity's {@link Jid}.
     *
     * @return identity's {@link Jid}.
     */
    Jid getJid();

    /**
     * @return the timestamp of this identity
     */
    long getTimestamp();

    Payload getCache();

}
