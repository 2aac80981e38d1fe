package unnamed;

final class DisplayStateListener implements DisplayRegistration {

    private DisplayStateManager owner;
    
    DisplayStateListener(DisplayStateManager notifier) {
        owner = notifier;
    }

    /**
     * Wake callbacks run after the top screen is refreshed and the frame rate restored;
     * onScreenShown follows only when that screen is showing and visible.
     */
    public final void formShown() {
        ScreenManager.getInstance().refreshTop();
        DisplayManager.getInstance().setFrameRate(AppConfig.defaultLimit);
        DisplayStateManager.onDisplayState(owner, "DisplayOn");

        Logger.logTagged("SleepModeNotifyReceiver", "SLEEP MODE CHECK : WAKE UP ######");
        final Form screen = ScreenManager.top();
        if (screen != null && screen.isDisplayed()) {
            Logger.logTagged("SleepModeNotifyReceiver", "SLEEP MODE CHECK : TOP SCREEN SHOW");
            owner.dispatch(screen);
        }
    }
    
    public final void formHidden() {
        // The mode is switched before the sleep callbacks run.
        DisplayManager.getInstance().setFrameRate(1);
        DisplayStateManager.onDisplayState(owner, "DisplayOff");

        Logger.logTagged("SleepModeNotifyReceiver", "SLEEP MODE CHECK : SLEEP");
    }
}
