/*
 * Pairs a shared semaphore permit with a named recursive lock. lock takes the permit and then the
 * lock; unlock releases them in reverse.
 */
package unnamed;

public final class RecordLock implements Lockable {
	private LightRecursiveSemaphore semaphore;
	private LightRecursiveLock holder;

	public RecordLock(LightRecursiveSemaphore semaphore, String name) {
		this.holder = new LightRecursiveLock();
		this.semaphore = semaphore;
		this.holder.setName(name);
	}

	public final String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("[RecordLock holder=");
		sb.append(holder);

		sb.append(", ");
		sb.append("semaphore=");
		sb.append(semaphore);
		sb.append("]");
		return sb.toString();
	}

	public final int getHoldCount() {
		return holder.getLockCount();
	}

	/**
	 * Takes both or neither: if the lock is busy, the permit just obtained is returned before
	 * reporting failure.
	 */
	public final boolean tryLock() {
		if (semaphore.tryAcquire()) {
			if (holder.tryLock()) {
				return true;
			} else {
				semaphore.release();
				return false;
			}
		} else {
			return false;
		}
	}

	public final void lock() {
		semaphore.acquire();
		holder.lock();
	}

	public final void unlock() {
		holder.unlock();
		semaphore.release();
	}
}
