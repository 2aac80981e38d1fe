package unnamed;

/**
 * Ignores all transfers: it accepts nothing and drops progress and range reports.
 */
public final class NoOpListener implements TransferListener {
    
    // Class Members
    //--------------------------------------------------
    public static NoOpListener INSTANCE = new NoOpListener();


    // Implement Interfaces
    //--------------------------------------------------
    public final boolean accepts(Object context) {
        // False for every context, null included.
        return false;
    }

    public final void onProgress(Object context, long received, long total) {

    }

    public final void onRange(Object context, long start, long end) {

    }

}
