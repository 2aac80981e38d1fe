package unnamed;

/**
 * String key-value store; get takes the value to return for an absent key.
 */
public interface PreferenceStore
{
    String get( String key, String defaultValue );

    void put( String key, String value );

    void remove( String key );
}
