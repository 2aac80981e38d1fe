package unnamed;

/**
 * A value that runs from a start to an end over a time, fast at first and slowing down (the
 * list's fling after a drag).
 */
public final class FlingAnimator {
    private final int from;
    private final int to;
    private final int duration;
    private long startTime = -1L;

    private FlingAnimator(int from, int to, int duration) {
        this.from = from;
        this.to = to;
        this.duration = Math.max(1, duration);
    }

    public static FlingAnimator create(int from, int to, int duration) {
        return new FlingAnimator(from, to, duration);
    }

    public final void start() {
        this.startTime = System.currentTimeMillis();
    }

    public final boolean isFinished() {
        return this.startTime >= 0 && System.currentTimeMillis() - this.startTime >= this.duration;
    }

    /**
     * Quadratic ease-out: after half the time three quarters of the way are done.
     */
    public final int getValue() {
        if (this.startTime < 0) {
            return this.from;
        }
        long elapsed = System.currentTimeMillis() - this.startTime;
        if (elapsed >= this.duration) {
            return this.to;
        }
        long remaining = this.duration - elapsed;
        long doneScaled = (long) this.duration * this.duration - remaining * remaining;
        return this.from + (int) ((this.to - this.from) * doneScaled / ((long) this.duration * this.duration));
    }
}
