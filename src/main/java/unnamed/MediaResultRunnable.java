package unnamed;

/**
 * Primary holds the caller's context and secondary the downloaded file path. Busy is cleared only
 * after delivery.
 */
final class MediaResultRunnable implements Runnable {

    private final ErrorContext message;

    MediaResultRunnable(MediaTaskHandler paramAbs,
	    ErrorContext paramErrorContext) {
	this.message = paramErrorContext;
    }

    public final void run() {
	ErrorContext localErrorContext1 = (ErrorContext) this.message
		.getPrimary();
	localErrorContext1.deliver(this.message.getSecondary());
	synchronized (MediaFileUtil.class) {
	    MediaFileUtil.setBusy(false);
	}
    }
}
