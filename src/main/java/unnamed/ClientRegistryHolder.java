/*
 * Keeps one CipherHelper, created when the class loads, and getInstance returns that same object
 * to every caller.
 */
package unnamed;

public final class ClientRegistryHolder {
    private static CipherHelper instance = new CipherHelper();

    public static CipherHelper getInstance() {
        return instance;
    }
}
