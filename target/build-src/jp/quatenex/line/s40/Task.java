package jp.quatenex.line.s40;

/**
 * Work run when the application shuts down.
 */
public interface Task
{

    /**
     * Called by the controller during shutdown, in registration order. A task that throws stops
     * the tasks after it.
     */
    void execute();
}
