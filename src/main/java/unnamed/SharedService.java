/*
 * Lazily creates one SharedService on the first getInstance call, with no locking around the
 * check.
 */
package unnamed;

public final class SharedService extends RemoteFileAccessor {

    private static SharedService instance;

    public static SharedService getInstance() {
        if (instance == null) {
            instance = new SharedService();
        }
        return instance;
    }
}
