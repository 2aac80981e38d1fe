/*
 * Groups record locks under one named category. lock takes a permit from the shared semaphore,
 * then the category's recursive lock, then every record lock created so far through getRecordLock,
 * and remembers those in heldLocks. unlock releases the remembered record locks, then the category
 * lock, then the permit.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public final class CategoryLock implements Lockable {
	private LightRecursiveSemaphore semaphore;
	private LightRecursiveLock lockHolder = null; // discrete category lock
	private Hashtable recordLocks = new Hashtable();
	private Vector heldLocks = new Vector();

	public CategoryLock(String name, LightRecursiveSemaphore semaphore) {
		this.semaphore = semaphore;
		this.lockHolder = new LightRecursiveLock("CategoryLock::" + name);
	}

	public final boolean tryLock() {
		// Only blocking acquisition is offered here; use lock().
		throw new RuntimeException("CategoryLock not supported tryLock");
	}

	public final void lock() {
		// セマフォアでキャパシティーのリースを要求する
		semaphore.acquire();
		// カテゴリ占有ロックを取得する。
		lockHolder.lock();
		// 保有しているレコードロック全てをオーナー権限で同時に取得する
		Enumeration e = recordLocks.elements();
		while (e.hasMoreElements()) {
			RecordLock lock = (RecordLock) e.nextElement();
			// Each RecordLock.lock also takes a permit from the same shared semaphore.
			lock.lock();
			heldLocks.addElement(lock);
		}
	}

	public final void unlock() {
		// 保有ロックをすべて解放する
		for (int i = 0; i < heldLocks.size(); i++) {
			RecordLock recordLock = (RecordLock) heldLocks.elementAt(i);
			recordLock.unlock();
		}
		heldLocks.removeAllElements();
		// カテゴリ占有ロックを解放する。
		lockHolder.unlock();

		semaphore.release();
	}

	public final int getHoldCount() {
		return lockHolder.getLockCount();
	}

	/**
	 * Keeps one lock per key, created on first request under this object's monitor. A key added
	 * after lock() is not in heldLocks for that hold.
	 */
	public final RecordLock getRecordLock(String key) {
		RecordLock rlock = null;
		synchronized (this) {
			rlock = (RecordLock) this.recordLocks.get(key);
			if (rlock == null) {
				rlock = new RecordLock(semaphore, key);
				this.recordLocks.put(key, rlock);
			}
		}
		return rlock;
	}
}
