/*
 * Listener that passes each event's value, cast to Throwable, to the crash reporter's onError
 * under the tag "LineApplication".
 */
package jp.quatenex.line.s40;

import unnamed.ActionEvent;
import unnamed.CrashReporter;
import unnamed.EventListener;

final class ExceptionLogger implements EventListener {
    ExceptionLogger(LineApplication application) {
    }

    public final void handleEvent(ActionEvent e) {
        CrashReporter.getInstance().onError("LineApplication", (Throwable) e.getValue());
    }
}
