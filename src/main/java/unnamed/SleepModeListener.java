/*
 * Callbacks for entering sleep, waking and a screen being shown, called by SleepModeNotifier.
 */
package unnamed;

public interface SleepModeListener {

    void onEnterSleep();
    void onWake();
    void onScreenShown(BaseScreen screen);
}
