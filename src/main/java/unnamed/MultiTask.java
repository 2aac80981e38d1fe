package unnamed;

/**
 * A task that SingleThreadExecutor merges with a queued task of the same name (its toString).
 */
public interface MultiTask {
}
