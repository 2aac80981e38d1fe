/*
 * Adapts an ErrorContext to Runnable: running it calls invoke() on the context given to the
 * constructor.
 */
package jp.quatenex.line.s40;

import unnamed.ErrorContext;

final class CallbackRunnable
    implements Runnable
{
    private ErrorContext callback;

    public CallbackRunnable(ErrorContext errorcontext)
    {
        callback = errorcontext;
    }

    public final void run()
    {
        callback.invoke();
    }
}
