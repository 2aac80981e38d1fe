/*
 * Abstract start/stop context; ContextFactory fills in its transport and callback fields after
 * construction.
 */
package unnamed;

public abstract class ApiContext {

    Transport transport;
    CallbackContext callback;

    public ApiContext(ContextFactory factory) {
    }

    public abstract void start();

    public abstract void stop();
}
