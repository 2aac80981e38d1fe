package napi;

/**
 * Receives each message that a CallbackQueue takes off its queue.
 */
public interface MessageHandler {
    void handle(byte[] payload);
}
