/*
 * No-op Runnable, used by LineApplication as the platform idle task.
 */
package jp.quatenex.line.s40;

final class EmptyRunnable implements Runnable {
    EmptyRunnable(LineApplication application) {
    }

    public final void run() {
        // no implementation required
    }
}
