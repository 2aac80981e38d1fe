/*
 * Hands out one CategoryLock per name, all sharing one semaphore whose capacity setPermits can
 * change. lockAll takes the global recursive lock, then locks and records each category that
 * exists at that moment. unlockAll releases those categories and then the global lock.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public final class LockManager {

	// セマフォアの同時リース上限
	private LightRecursiveSemaphore semaphore = new LightRecursiveSemaphore(3);

	// 全体をロックした場合の保持ロック
	private Vector heldLocks = new Vector();

	// 全体ロック確保時の独占バリアー
	private LightRecursiveLock lockHolder = new LightRecursiveLock();

	// カテゴリ単位のロックオブジェクト
	private Hashtable categoryLocks = new Hashtable();

	public final void setPermits(int num) {
		this.semaphore.setCapacity(num);
	}

	/**
	 * Creates the category on first request; for an existing name the put stores the same object
	 * again.
	 */
	public final synchronized CategoryLock getCategoryLock(String name) {
		CategoryLock category = (CategoryLock) this.categoryLocks.get(name);
		if (category == null) {
			category = new CategoryLock(name, semaphore);
		}
		this.categoryLocks.put(name, category);
		return category;
	}

	public final void lockAll() {
		// 全スレッドから独占する
		lockHolder.lock();

		// 現在のカテゴリレコードロック群を取得
		Enumeration ec = this.categoryLocks.elements();

		while (ec.hasMoreElements()) {
			CategoryLock ld = (CategoryLock) ec.nextElement();
			ld.lock();
			heldLocks.addElement(ld);
		}
	}

	public final void unlockAll() {
		// 保有ロックをすべて解放する
		CategoryLock lock;
		for (int i = 0; i < heldLocks.size(); i++) {
			lock = (CategoryLock) heldLocks.elementAt(i);
			lock.unlock();
		}
		heldLocks.removeAllElements();
		// 全体ロック解除
		lockHolder.unlock();
	}
}
