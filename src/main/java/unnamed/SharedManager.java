/*
 * Lazily creates one SharedManager; the method is synchronized, so concurrent first calls get the
 * same instance.
 */
package unnamed;

public final class SharedManager extends RequestBuilder {

    private static SharedManager instance;

    public static synchronized SharedManager ensureInitialized() {
        if (instance == null) {
            instance = new SharedManager();
        }
        return instance;
    }
}
