/*
 * Fires the callback once on start, but only when both callback and transport are set, printing
 * any exception; stop releases the transport if there is one.
 */
package unnamed;

class BaseApiContext extends ApiContext {

    BaseApiContext(ContextFactory factory) {
        super(factory);
    }

    public void start() {
        if (callback == null || transport == null) {
            return;
        }
        try {
            callback.fire();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    public void stop() {
        if (transport == null) {
            return;
        }
        transport.release();
    }
}
