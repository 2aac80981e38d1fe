/*
 * Ties application and display events to the inherited event manager: a stop resets all, media
 * play pauses all, media stop resumes all, and track changes are ignored.
 */
package unnamed;

import jp.quatenex.line.s40.LineApplication;
import jp.quatenex.line.s40.Stoppable;

public final class AppEventListener extends ApplicationEventManager implements Stoppable, MediaStateListener {

    /**
     * Registers with both the application instance and the display-state manager here, so each new
     * instance receives events from both.
     */
    public AppEventListener() {
        LineApplication.getInstance().addListener(this);
        DisplayStateManager.getInstance().addListener(this);
    }

    public final void stop() {
        resetAll();
    }

    public final void onPlay() {
        pauseAll();
    }

    public final void onStop() {
        resumeAll();
    }

    public final void onTrackChanged(Form form) {
    }
}
