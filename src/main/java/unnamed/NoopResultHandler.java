/*
 * Request listener whose onStart ignores the callback; RequestFactory shares one instance of it.
 */
package unnamed;

final class NoopResultHandler extends BaseRequestListener {
    public final void onStart(CallbackContext callback) {
    }
}
