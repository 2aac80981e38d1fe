package unnamed;

/**
 * A receiver of view notifications from a ListenerList; such notifications have no effect.
 */
public interface ViewListener {
}
