package unnamed;

/**
 * Accepts a Runnable for execution. The implementation decides which thread runs it and when.
 */
public interface TaskExecutor {
    void execute(Runnable runnable);
}
