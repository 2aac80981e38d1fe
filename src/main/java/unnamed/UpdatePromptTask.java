/*
 * Timer task run after the browser opens for a forced update. Each tick waits until the top form
 * is active again, then stops the checker's timer, informs the user, stores the URL as the pending
 * forced-update link and pauses the application.
 */
package unnamed;

import java.util.TimerTask;

import jp.quatenex.line.s40.LineApplication;

final class UpdatePromptTask extends TimerTask {
    
    private UpdateChecker updateChecker;
    
    private final String webUrl;
    
    UpdatePromptTask(final UpdateChecker updateChecker, final String webLink) {
        this.updateChecker = updateChecker;
        this.webUrl = webLink;
    }
    
    /**
     * @override TimerTask.run()
     */
    public final void run() {
        // wait until a screen is active again, then stop polling and ask for a restart
        final Form form = ScreenManager.getInstance().top();
        if (form == null || !form.isActive()) {
            return;
        }
        // A null timer means an earlier tick already finished the work, so later ticks exit.
        if (updateChecker.getUpdateTimer() == null) {
            return;
        }
        
        updateChecker.getUpdateTimer().cancel();
        updateChecker.clearUpdateTimer(null);
        
        Dialog.showInfo(LocalizedStrings.getString(230));
        
        final AppSettings application = AppSettings.getInstance();
        // Storing the link makes the next checkAppUpdate take its forced-update path.
        application.setForcelyUpdateLink(webUrl);
        
        LineApplication.getInstance().pause();
    }
    
}
