package unnamed;

public abstract class ScheduledJob extends NamedRunnable {
    private long expiryTime;

    /**
     * l is a delay in milliseconds from construction, turned into an absolute expiry time.
     */
    public ScheduledJob(String s, long l) {
        super(s);
        expiryTime = 0L;
        expiryTime = System.currentTimeMillis() + l;
    }

    public final long getExpiryTime() {
        return expiryTime;
    }

    @Override
    public void run() {
    }
}
