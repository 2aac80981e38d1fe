package unnamed;

import java.util.Enumeration;

public final class EventBus {

    private ObjectSet eventQueue = new ObjectSet();

    public EventBus() {
    }

    public EventBus(String name) {
    }

    public final synchronized void post(ErrorContext event) {
        removeMatching(event);
        eventQueue.add(event);
    }

    public final synchronized void removeMatching(ErrorContext event) {
        eventQueue.remove(event);
        Enumeration eventEnum = eventQueue.elements();
        while (eventEnum.hasMoreElements()) {
            ErrorContext ctx = (ErrorContext) eventEnum.nextElement();
            if (ctx.getType() == event.getType() && ctx.getKey() == event.getKey()) {
                eventQueue.remove(ctx);
                break;
            }
        }
    }

    public final void broadcast(Object eventData) {
        ErrorContext[] events;
        synchronized (this) {
            if (eventQueue.size() <= 0) {
                return;
            }
            events = new ErrorContext[eventQueue.size()];
            int count = 0;
            Enumeration eventEnum = eventQueue.elements();
            while (eventEnum.hasMoreElements()) {
                events[count++] = (ErrorContext) eventEnum.nextElement();
            }
        }
        EventDispatcher.runGuarded("EventManager::broadcast", new CallbackRunner(this, events, eventData));
    }

}
