/*
 * Repeating timer task that waits, after the browser was opened, for the app's top screen to be
 * showing and visible, then shows an info message, stores the update link as the forced link and
 * shuts the app down.
 */
package unnamed;

import java.util.TimerTask;

import jp.quatenex.line.s40.AppController;

final class TopScreenCheckTask extends TimerTask {

    private BrowserLauncher launcher;
    private final String url;

    TopScreenCheckTask(BrowserLauncher owner, String url) {
        this.launcher = owner;
        this.url = url;
    }

    public final void run() {
        BaseScreen topScreen = ScreenManager.getInstance().getTopScreen();
        Logger.logTagged("VersionCheck", ">>> Check TopScreenVisible : topScreen="
            + topScreen + ", visible="
            + (topScreen != null ? new StringBuffer().append(topScreen.isShowingAndVisible()).toString() : "null")
        );
        // If the timer reference is already cleared, a run does nothing; cancelling and clearing
        // it before destroy stops further polls.
        if (topScreen != null && topScreen.isShowingAndVisible()
            && UpdateChecker.getTimer(launcher.owner) != null) {
            UpdateChecker.getTimer(launcher.owner).cancel();
            UpdateChecker.setTimer(launcher.owner, null);
            BaseDialog.showInfo(StringUtils.getString(246));
            AppSettings.getInstance().setForcelyUpdateLink(url);
            AppController.getInstance().destroy();
        }
    }

}
