package unnamed;

/**
 * Marker for a value handed to a receiver that knows its concrete type: cipher parameters to a
 * cipher's init, and a decoded service reply to a ResponseCallback or ResponseHandler2.
 */
public interface KeyParams {
}
