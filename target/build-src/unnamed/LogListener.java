package unnamed;

/**
 * Called while the Logger class lock is held, for each stored line and each flush.
 */
public interface LogListener
{
    void onLog( String line );

    void onFlush();
}
