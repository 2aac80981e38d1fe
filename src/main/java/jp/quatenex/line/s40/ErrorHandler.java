/*
 * Unwraps the Throwable carried in the ValueHolder and passes it, with this handler, to
 * CrashReporter; the controller argument is ignored.
 */
package jp.quatenex.line.s40;

import unnamed.EventListener;
import unnamed.ValueHolder;

/**
 * Passes reported errors to the crash reporter.
 */
final class ErrorHandler
    implements EventListener
{

    ErrorHandler(AppController controller)
    {
    }

    public final void onError(ValueHolder valueHolder)
    {
        CrashReporter.getInstance().handleError(this, (Throwable)valueHolder.getValue());
    }
}
