/*
 * Checks that ErrorContext, used as a CallbackContext, hands itself and its payload to its
 * ContextHandler, and that a handler set after a fire still gets later deliveries.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ErrorContextTest {

    private static final class Recorder implements ContextHandler {
        ErrorContext received;
        Object data;

        public void handle(ErrorContext context) {
            received = context;
            data = context.getPayload();
        }
    }

    @Test
    public void firedAsCallbackContextReachesItsHandlerWithTheData() {
        Recorder handler = new Recorder();
        ErrorContext context = new ErrorContext(7, handler);
        // Fired through the CallbackContext reference, as live code would hold it.
        CallbackContext asLive = context;

        asLive.setDataAndFire("mid-1");

        assertSame(context, handler.received);
        assertEquals("mid-1", handler.data);
        assertEquals(7, handler.received.getType());
    }

    @Test
    public void withoutHandlerFiringDoesNothingAndHandlerSetLaterIsUsed() {
        ErrorContext context = new ErrorContext(1);
        context.fireWith("lost");

        Recorder handler = new Recorder();
        context.setHandler(handler);
        // deliver stores its value, read back by getResult, and reaches the handler set just
        // before.
        context.deliver("path");

        assertSame(context, handler.received);
        assertEquals("path", context.getResult());
    }
}
