/*
 * Lazily created singleton string list persisted in the "joinedGroupSet" key-value store through a
 * PreferenceStoreImpl.
 */
package unnamed;

public final class JoinedGroupSet extends StringListStore
{
    private static StringListStore instance;

    /**
     * Returns no token; InvitedGroupSet extends SyncedStringListStore rather than StringListStore.
     */
    public final Object getSyncToken()
    {
        return null;
    }

    public static synchronized StringListStore getInstance()
    {
        if (instance == null)
        {
            DatabaseKeyValueStore kvs = new DatabaseKeyValueStore("joinedGroupSet", false);
            PreferenceStoreImpl pstore = new PreferenceStoreImpl(kvs);
            instance = new JoinedGroupSet(pstore, new NamedRequestFactory());
        }
        return instance;
    }

    private JoinedGroupSet(PreferenceStore pref, NamedRequestFactory namedRequestFactory)
    {
        super(pref, namedRequestFactory);
    }

}
