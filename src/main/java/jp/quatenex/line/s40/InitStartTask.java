/*
 * Runnable that runs an app update check, passing true.
 */
package jp.quatenex.line.s40;

import unnamed.UpdateChecker;

final class InitStartTask implements Runnable {

    InitStartTask() {
    }

    public final void run() {
        UpdateChecker.getInstance().checkAppUpdate(true);
    }
}
