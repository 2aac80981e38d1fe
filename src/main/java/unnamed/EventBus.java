/*
 * Keeps a collection of CallbackContext subscriptions and hands a snapshot of them, together with
 * an event object, to a CallbackRunner. All four add methods go through post, which first drops an
 * entry with the same command id and receiver key, so each such pair is held once. Changes and the
 * snapshot run under the instance lock, while the runner is started outside it.
 */
package unnamed;

import java.util.Enumeration;

public final class EventBus {

    private ObjectSet eventQueue = new ObjectSet();

    public EventBus() {
    }

    public EventBus(String name) {
    }

    public final synchronized void post(CallbackContext event) {
        removeMatching(event);
        eventQueue.add(event);
    }

    public final void addListener(CallbackContext event) {
        post(event);
    }

    public final void addObserver(CallbackContext event) {
        post(event);
    }

    public final void register(CallbackContext event) {
        post(event);
    }

    public final void removeListener(CallbackContext event) {
        removeMatching(event);
    }

    public final synchronized void removeMatching(CallbackContext event) {
        eventQueue.remove(event);
        Enumeration eventEnum = eventQueue.elements();
        while (eventEnum.hasMoreElements()) {
            CallbackContext ctx = (CallbackContext) eventEnum.nextElement();
            // A match needs the same command id and the identical receiver object from keyOf; the
            // loop stops at the first hit, so the enumeration is not used after the collection
            // changes.
            if (ctx.getCommandId() == event.getCommandId() && keyOf(ctx) == keyOf(event)) {
                eventQueue.remove(ctx);
                break;
            }
        }
    }

    /**
     * The receiver a subscription is kept under: an ErrorContext's handler, else the listener.
     */
    private static Object keyOf(CallbackContext ctx) {
        return ctx instanceof ErrorContext ? ((ErrorContext) ctx).getKey() : ctx.getListener();
    }

    public final void broadcast(Object eventData) {
        CallbackContext[] events;
        synchronized (this) {
            if (eventQueue.size() <= 0) {
                return;
            }
            // Copies under the lock so the runner works on a fixed array even if subscriptions
            // change while it runs.
            events = new CallbackContext[eventQueue.size()];
            int count = 0;
            Enumeration eventEnum = eventQueue.elements();
            while (eventEnum.hasMoreElements()) {
                events[count++] = (CallbackContext) eventEnum.nextElement();
            }
        }
        EventDispatcher.runGuarded("EventManager::broadcast", new CallbackRunner(this, events, eventData));
    }

}
