package unnamed;

/**
 * getHoldCount reports the recursive hold count of the underlying lock.
 */
public interface Lockable {
	public abstract boolean tryLock();

	public abstract void lock();

	public abstract void unlock();

	public abstract int getHoldCount();
}
