/*
 * Creates a new EventBus with the given name on every call.
 */
package unnamed;

public final class NamedRequestFactory {

    public static EventBus create(final String name) {
        return new EventBus(name);
    }
}
