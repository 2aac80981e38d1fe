package unnamed;

/**
 * Receives action events (button presses, list selections, display errors) from an
 * EventListenerList.
 */
public interface EventListener {
    void handleEvent(ActionEvent event);
}
