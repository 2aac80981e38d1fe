/*
 * Runnable whose run does nothing, used as AppController's settings listener.
 */
package jp.quatenex.line.s40;

/**
 * application listener sink class
 */
final class NoOpRunnable
    implements Runnable
{

    NoOpRunnable(AppController controller)
    {
    }

    public final void run()
    {
    }
}
