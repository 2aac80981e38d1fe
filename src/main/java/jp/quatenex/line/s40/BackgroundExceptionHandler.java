/*
 * Passes every error it receives, with its source object, unchanged to the shared CrashReporter
 * instance.
 */
package jp.quatenex.line.s40;

import unnamed.ErrorHandler;

final class BackgroundExceptionHandler
    implements ErrorHandler
{

    BackgroundExceptionHandler()
    {
    }

    public final void handleError(Object obj, Throwable throwable)
    {
        CrashReporter.getInstance().handleError(obj, throwable);
    }
}
