package unnamed;

/**
 * Where RmsLog sends its messages once a handler is set: info gets the raw text, log the
 * formatted one.
 */
public interface LogHandler {
    void info(String message);

    void log(String message);
}
