/*
 * Delivers a success context's secondary value, the local file path, to its primary callback, then
 * clears MediaFileUtil's busy flag. The handler argument is not kept.
 */
package unnamed;

final class MediaResultRunnable implements Runnable {

    private final ErrorContext message;

    MediaResultRunnable(MediaTaskHandler handler,
	    ErrorContext message) {
	this.message = message;
    }

    public final void run() {
	((ErrorContext) this.message.getPrimary())
		.deliver(this.message.getSecondary());
	synchronized (MediaFileUtil.class) {
	    MediaFileUtil.setBusy(false);
	}
    }
}
