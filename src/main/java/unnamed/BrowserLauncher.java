/*
 * Runnable that opens an update link in the browser and, when asked, starts a timer that checks
 * each second whether the app's top screen is showing and visible.
 */
package unnamed;

import java.util.Timer;

final class BrowserLauncher implements Runnable {

    final UpdateChecker owner;
    private final String url;
    private final boolean showTimer;

    BrowserLauncher(UpdateChecker owner, String url, boolean showTimer) {
        this.owner = owner;
        this.url = url;
        this.showTimer = showTimer;
    }

    public final void run() {
        // Clears the stored forced-update link before opening the browser.
        AppSettings.getInstance().setForcelyUpdateLink("");
        NotificationServiceFactory.openBrowser(url);
        if (showTimer) {
            UpdateChecker.setTimer(owner, new Timer());
            UpdateChecker.getTimer(owner).schedule(new TopScreenCheckTask(this, url), 500L, 1000L);
        }
    }

}
