package unnamed;

final class DisplayStateListener implements DisplayRegistration {

    private SleepModeNotifier owner;
    
    DisplayStateListener(SleepModeNotifier notifier) {
        owner = notifier;
    }

    /**
     * Wake callbacks run after the top screen is refreshed and the display mode restored;
     * onScreenShown follows only when that screen is showing and visible.
     */
    public final void formShown() {
        ScreenManager.getInstance().refreshTop();
        AppController.getInstance().setDisplayMode(AppConfig.defaultLimit);
        SleepModeNotifier.updateDisplayState(owner, "DisplayOn");

        Logger.logTagged("SleepModeNotifyReceiver", "SLEEP MODE CHECK : WAKE UP ######");
        final BaseScreen screen = ScreenManager.getInstance().getTopScreen();
        if (screen != null && screen.isShowingAndVisible()) {
            Logger.logTagged("SleepModeNotifyReceiver", "SLEEP MODE CHECK : TOP SCREEN SHOW");
            owner.notifyListeners(screen);
        }
    }
    
    public final void formHidden() {
        // The mode is switched before the sleep callbacks run.
        AppController.getInstance().setDisplayMode(1);
        SleepModeNotifier.updateDisplayState(owner, "DisplayOff");

        Logger.logTagged("SleepModeNotifyReceiver", "SLEEP MODE CHECK : SLEEP");
    }
}
