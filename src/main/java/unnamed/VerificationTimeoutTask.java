/*
 * Hides the verification screen's progress dialog when the wait timer fires.
 */
package unnamed;

import java.util.TimerTask;

final class VerificationTimeoutTask extends TimerTask {
    
    private VerificationStepScreen screen;
    
    VerificationTimeoutTask(final VerificationStepScreen parent) {
        screen = parent;
    }
    
    /**
     * @override TimerTask.run()
     */
    public final void run() {
        screen.getProgressDialog().hide();
    }
}
