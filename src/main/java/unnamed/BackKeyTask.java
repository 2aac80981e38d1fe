/*
 * Posts a callback named "Form::FireBackKey" whose listener presses the back item on the soft-key
 * bar.
 */
package unnamed;

final class BackKeyTask implements Runnable {
    public final void run() {
        CallbackContext context;
        (context = new CallbackContext()).setListener(new BackKeyListener(this));
        MessageSender.postContext("Form::FireBackKey", context);
    }
}
