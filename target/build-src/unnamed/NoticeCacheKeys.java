package unnamed;

/**
 * Names of stored keys for the new-item count and the last read time.
 */
public abstract class NoticeCacheKeys
{
    public static String cacheNewCountKey = "cacheNewCount";

    public static String lastReadTimeKey = "lastReadTime";
}
