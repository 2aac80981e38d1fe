/*
 * Singleton that builds API contexts: every context is a ThreadedApiContext, whatever worker flag
 * is passed, holding the caller's callback and the transport from the shared SharedManager.
 */
package unnamed;

public final class ContextFactory {

    private static ContextFactory instance = new ContextFactory();

    public static ContextFactory getInstance() {
        return instance;
    }

    public final ApiContext createContext(boolean worker, CallbackContext callback) {
        ApiContext context = new ThreadedApiContext(this);
        context.callback = callback;
        context.transport = SharedManager.ensureInitialized().getLegyClient();
        return context;
    }
}
