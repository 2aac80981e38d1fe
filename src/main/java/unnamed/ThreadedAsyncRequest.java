/*
 * Runs the base start on its own worker thread, and on stop deactivates and closes the client
 * before waiting for that thread to end.
 */
package unnamed;

final class ThreadedAsyncRequest extends AsyncRequestBase {
	private WorkerThread2 workerThread;
	private ThreadedAsyncRequest(AsyncRequestFactory arf) {
		super(arf, (byte) 0);
	}

	public final void start() {
		workerThread = new WorkerThread2() {
			public final void runBody() {
				ThreadedAsyncRequest.super.start();
			}
		};
		workerThread.start();
	}

	public final void stop() {
		if (workerThread == null) {
			return;
		} else {
			// The client is deactivated and closed before the join, so the worker's request steps
			// find it inactive.
			super.stop();
			try {
				workerThread.join();
				
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			workerThread = null;
			return;
		}
	}
	
	ThreadedAsyncRequest(AsyncRequestFactory arf, byte b) {
		this(arf);
	}
}
