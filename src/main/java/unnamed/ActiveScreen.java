/*
 * Base for a Container tied to a Form that keeps a paused flag and runs subclass hooks on pause,
 * resume and reset. After pause and restart it asks the form to refresh its soft-key bar, and it
 * skips that step when the form is null.
 */
package unnamed;

public abstract class ActiveScreen extends Container {

    private Form screen;
    private boolean paused = false;
    
    public ActiveScreen(Form screen) {
        this.screen=screen;
    }
    
    public final Form getScreen() {
        return screen;
    }
    
    public final boolean isPaused() {
        return paused;
    }

    public final void pause() {
        // The flag is set before onPause runs, so the hook already sees isPaused() return true.
        paused = true;
        onPause();
        
        if( screen!=null ) {
            screen.updateSoftKeyBar();
        }
    }

    public final void resume() {
        paused = false;
        onResume();
    }

    public final void restart() {
        onReset();
        if( screen!=null) {
            screen.updateSoftKeyBar();
        }
    }
    
    public abstract void onPause();
    
    public abstract void onResume();
    
    public abstract void onReset();
    
    public abstract void onDestroy();
    
    public abstract String getTitle();
    
    public abstract void onShow();
}
