package unnamed;

/**
 * Per-thread re-entry count. The semaphore argument is not stored.
 */
final class SemaphoreRoom {
    volatile int enterCount = 0;

    SemaphoreRoom(LightRecursiveSemaphore semaphore) {
    }

    /**
     * Show some informations
     */
    public final String toString() {
        return "[SemaphoreRoom : enterCnt=" + enterCount + "]";
    }
}
