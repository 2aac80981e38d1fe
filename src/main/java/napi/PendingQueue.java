/*
 * Holds byte payloads queued by enqueue while running is true; a thread in run waits on the queue
 * until notifyAll signals a new entry, then takes entries off the front in order. run returns only
 * after running becomes false.
 */
package napi;

import java.util.Vector;

final class PendingQueue implements Runnable {
	private final napi.NativeSession owner;
	boolean running;
	private Vector queue;

	public PendingQueue(final napi.NativeSession owner) {
		this.owner = owner;
		this.running = true;
		this.queue = new Vector();
	}

	/**
	 * Once running is false, payloads are dropped silently.
	 */
	public final synchronized void enqueue(byte[] payload) {
		if (this.running) {
			this.queue.addElement(payload);
			this.notifyAll();
		}

	}

	public final void run() {
		while (this.running) {
			synchronized (this) {
				if (this.queue.size() == 0) {
					try {
						this.wait();
					} catch (InterruptedException ignored) {
					}
				}
			}

			while (this.running && this.queue.size() > 0) {
				this.queue.elementAt(0);
				this.queue.removeElementAt(0);

				try {
					napi.NativeSession owner = this.owner;
				} catch (Exception ignored) {
				}
			}
		}

	}
}
