/*
 * Passes byte payloads from callers of enqueue to a MessageHandler on whichever thread runs run.
 * The queue and the running flag are shared between the two sides. enqueue wakes a waiting run
 * with notifyAll, and run keeps looping until running becomes false.
 */
package napi;

import java.util.Vector;

final class CallbackQueue implements Runnable {
	private final MessageHandler handler;
	boolean running;
	private Vector queue;

	public CallbackQueue(MessageHandler handler) {
		this.handler = handler;
		this.running = true;
		this.queue = new Vector();
	}

	/**
	 * Once running is false, payloads are dropped silently; notifyAll wakes run if it is waiting
	 * on an empty queue.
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

			// Payloads are handled oldest first, and an exception from handle is swallowed so the
			// next payload is still handled.
			while (this.running && this.queue.size() > 0) {
				byte[] payload = (byte[]) this.queue.elementAt(0);
				this.queue.removeElementAt(0);

				try {
					this.handler.handle(payload);
				} catch (Exception ignored) {
				}
			}
		}

	}
}
