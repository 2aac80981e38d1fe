/*
 * Single-method callback that is handed a decoded response object and returns a boolean.
 */
package unnamed;

public interface ResponseCallback {
    public abstract boolean handle(KeyParams keyparams);
}
