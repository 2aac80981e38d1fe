package napi;

/**
 * A pushed packet whose fields don't fit the rules of their kind.
 */
public class ParseException extends Exception {
    public ParseException(String message) {
        super(message);
    }
}
