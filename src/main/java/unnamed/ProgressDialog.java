package unnamed;

import java.io.IOException;

/**
 * A small dialog with a message ("Loading..." and the like) shown while work runs. Callers hide
 * or dismiss it when the work ends; built with a RequestProcessor it runs that request on the
 * send worker itself, closes when the request ends and hands the outcome to its ResponseHandler.
 * A cancellable one offers a Cancel soft key, after which the running transfer is refused.
 */
public class ProgressDialog extends DialogPane implements TransferListener {
    private static final int WIDTH = 200;
    private static final int HEIGHT = 60;

    private final RequestProcessor processor;
    private final CallbackContext callback;
    private final ResponseHandler listener;
    private final boolean cancellable;
    private volatile boolean cancelled;
    private boolean started;

    /**
     * modal is taken for the callers' sake: the dialog never blocks the thread that shows it.
     */
    public ProgressDialog(String text, boolean modal, RequestProcessor processor, CallbackContext callback, ResponseHandler listener) {
        this(text, false, modal, processor, callback, listener);
    }

    private ProgressDialog(String text, boolean cancellable, boolean modal, RequestProcessor processor, CallbackContext callback, ResponseHandler listener) {
        super(cancellable ? 2 : 0, true);
        this.processor = processor;
        this.callback = callback;
        this.listener = listener;
        this.cancellable = cancellable;
        MultilineLabel label = new MultilineLabel(text);
        label.setFocusable(false);
        this.addConstrained("Center", label);
        this.setBounds(WIDTH, HEIGHT);
        if (cancellable) {
            this.addSoftKeyCommand(AppConfig.cancelLabel, new CallbackContext(1, new CancelCommand(this)));
        }
    }

    public static ProgressDialog create(String text) {
        return createWithFlags(text, false, false, null);
    }

    public static ProgressDialog createWithTag(String text, CallbackContext callback) {
        return createWithFlags(text, false, false, callback);
    }

    /**
     * Builds the dialog and shows it at once.
     */
    public static ProgressDialog createWithFlags(String text, boolean cancellable, boolean modal, CallbackContext callback) {
        ProgressDialog dialog = new ProgressDialog(text, cancellable, modal, null, callback, null);
        dialog.show();
        return dialog;
    }

    /**
     * Shows the dialog; the first show starts its request, if it has one.
     */
    public void show() {
        super.show();
        if (this.processor != null && !this.started) {
            this.started = true;
            SendJobWorker.getInstance().sendTask(this.processor, this, this.callback, new Outcome(this));
        }
    }

    public final void dismiss() {
        this.hide();
    }

    public final boolean isCancelled() {
        return this.cancelled;
    }

    final void cancel() {
        this.cancelled = true;
        this.hide();
    }

    public final CallbackContext getCallback() {
        return this.callback;
    }

    // ---- TransferListener: a cancelled dialog refuses further data ----

    public final void onProgress(Object source, long done, long total) {
    }

    public final void onRange(Object source, long from, long to) {
    }

    public final boolean accepts(Object source) {
        return !this.cancelled;
    }

    /**
     * The Cancel soft key.
     */
    private static final class CancelCommand implements TaskVisitor {
        private final ProgressDialog dialog;

        CancelCommand(ProgressDialog dialog) {
            this.dialog = dialog;
        }

        public final void visit(CallbackContext context) {
            this.dialog.cancel();
        }
    }

    /**
     * Closes the dialog when the request ends, then passes the outcome on.
     */
    private static final class Outcome implements ResponseHandler {
        private final ProgressDialog dialog;

        Outcome(ProgressDialog dialog) {
            this.dialog = dialog;
        }

        public final Object execute(CallbackContext context, TransferListener transfer) throws IOException, BaseTalkException {
            return this.dialog.listener.execute(context, transfer);
        }

        public final void onStart(CallbackContext context) {
            this.dialog.hide();
            this.dialog.listener.onStart(context);
        }

        public final void onResponse(TalkException server, CallbackContext context) {
            this.dialog.hide();
            this.dialog.listener.onResponse(server, context);
        }

        public final void onEvent(ErrorResult local, CallbackContext context) {
            this.dialog.hide();
            this.dialog.listener.onEvent(local, context);
        }

        public final void onError(Exception exception, CallbackContext context) {
            this.dialog.hide();
            this.dialog.listener.onError(exception, context);
        }

        public final void onResult(CancelException cancel, CallbackContext context) {
            this.dialog.hide();
            this.dialog.listener.onResult(cancel, context);
        }
    }
}
