/*
 * Thread base class whose run wraps the subclass's doWork with a shared counter held in
 * AppConfig2.droppedCount. The counter is raised before the work and lowered in finally, so it
 * comes back down even when doWork throws. Any throwable is passed to the network config's onError
 * if one is set, and is not rethrown.
 */
package unnamed;

public abstract class WorkerThread extends Thread {

    // Constructors
    //--------------------------------------------------
    public WorkerThread( String name) {
        super( name);
    }


    // Public Methods
    //--------------------------------------------------
    public abstract void doWork();

    public void run() {
        try {
            synchronized (WorkerThread.class) {
                AppConfig2.droppedCount++;
            }
            // The count is read again for the log outside the lock, so the logged number can
            // already include other threads' changes.
            Logger.errorTagged("STATS", "Thread created : count=" + AppConfig2.droppedCount);
            
            this.doWork();
        } catch (Throwable t) {
            if ( AppConfig2.getNetworkConfig() != null) {
                AppConfig2.getNetworkConfig().onError( this, t);
            }
        } finally {
            synchronized (WorkerThread.class) {
                AppConfig2.droppedCount--;
            }
            Logger.errorTagged("STATS", "Thread finished : count=" + AppConfig2.droppedCount);
        }
    }
}
