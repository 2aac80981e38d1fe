package unnamed;

/**
 * Receives the pair of ints that EventListenerList.fireEvent(int, int) sends.
 */
public interface IntEventListener {
    void handleIntEvent(int code, int data);
}
