/*
 * Cancel checker that never reports cancellation, with a shared instance.
 */
package unnamed;

public final class DisabledFlag implements CancelChecker {

    public static DisabledFlag INSTANCE = new DisabledFlag();

    public final boolean isCancelled() {
        return false;
    }

}
