/*
 * Runs one media download for MediaFileUtil and routes its outcome. invoke can first check that
 * the remote object fits in free device storage, then downloads it to the local path. The result
 * callbacks read the task context built by MediaFileUtil.startDownload. Success delivers the
 * result to that context's primary ErrorContext, while server, IO and other failures deliver it to
 * the secondary one. Cancellation only logs. Every callback clears MediaFileUtil's busy flag,
 * which lets the next request pass canStart.
 */
package unnamed;

import java.io.IOException;

final class MediaDownloadCallback extends BaseCallbackHandler {
    private final long maxSize;
    private final String objectId;
    private final String sizeSpec;
    private final String localPath;

    MediaDownloadCallback(long maxSize, String objectId, String sizeSpec,
	    String localPath) {
	this.maxSize = maxSize;
	this.objectId = objectId;
	this.sizeSpec = sizeSpec;
	this.localPath = localPath;
    }

    public final Object invoke(ErrorContext context,
	    ProgressListener2 listener, CancelChecker cancelChecker)
	    throws IOException, CancelledException {
	// Only a positive maxSize turns the check on; beyond that its value appears only in the log
	// line. Image and preview fetches pass -1 and skip the check.
	if (maxSize > 0) {
	    ObjectInfo info = RemoteFileAccessor.getInstance()
		    .getObjectInfo(objectId);

	    long freeMemory = FileUtil2.getAvailableDeviceMemory();
	    Logger.logTagged("MediaFileUtil", new StringBuffer()
		    .append(">>> Checking size... maxSizeLimits=").append(maxSize)
		    .append(", object size=").append(info.size)
		    .append(", device remain size=").append(freeMemory).toString());
	    String message = "";

	    // For example, an object size of 5,000,000 with 4,000,000 free selects message 286. The
	    // dialog is shown and CancelledException stops the task before downloadMedia runs.
	    if (info.size > freeMemory) {
		message = StringUtils.getString(286);
	    }
	    if (!(CommonUtils.isEmpty(message))) {
		Dialog.showMessage(message);
		throw new CancelledException();
	    }
	}

	RemoteFileAccessor.getInstance().downloadMedia(objectId,
		sizeSpec, localPath, listener, cancelChecker);

	return null;
    }

    public final void onComplete(ErrorContext context) {
	Logger.logTagged("MediaFileUtil", ">>> File download success : successResultHandler");

	((ErrorContext) context.getPrimary()).deliver(context.getResult());
	// Cleared after delivery, under the same class lock that canStart uses to test and set the
	// flag.
	synchronized (MediaFileUtil.class) {
	    MediaFileUtil.setBusy(false);
	}
    }

    /**
     * The secondary is the failure context built by startMedia (id 1) or fetchPreview (id 4),
     * whose handler branch shows the error dialog.
     */
    public final void onException(Exception error,
	    ErrorContext context) {
	((ErrorContext) context.getSecondary())
		.deliver(context.getResult());

	StringBuffer logLine = new StringBuffer().append(">>> ERROR File download : otherExceptionHandler = ");

	logLine.append(context.getResult() != null ? context.getResult().toString() : null);
	Logger.logTagged("MediaFileUtil", logLine.toString());
	synchronized (MediaFileUtil.class) {
	    MediaFileUtil.setBusy(false);
	}
    }

    public final void onIoError(ErrorResult error,
	    ErrorContext context) {
	((ErrorContext) context.getSecondary())
		.deliver(context.getResult());

	StringBuffer logLine = new StringBuffer().append(">>> ERROR File download : serviceExceptionHandler = ");

	logLine.append(context.getResult() != null ? context.getResult().toString() : null);
	Logger.logTagged("MediaFileUtil", logLine.toString());
	synchronized (MediaFileUtil.class) {
	    MediaFileUtil.setBusy(false);
	}
    }

    public final void onServerError(TalkException error,
	    ErrorContext context) {
	((ErrorContext) context.getSecondary())
		.deliver(context.getResult());

	StringBuffer logLine = new StringBuffer().append(">>> ERROR File download : talkExceptionlHandler = ");

	logLine.append(context.getResult() != null ? context.getResult().toString() : null);
	Logger.logTagged("MediaFileUtil", logLine.toString());
	synchronized (MediaFileUtil.class) {
	    MediaFileUtil.setBusy(false);
	}
    }

    /**
     * Unlike the other failure callbacks, this one delivers nothing, so no failure dialog appears.
     * Only the busy flag is cleared.
     */
    public final void onError(CancelledException error,
	    ErrorContext context) {
	StringBuffer logLine = new StringBuffer().append(">>> ERROR File download : cancelHandler = ");

	logLine.append(context.getResult() != null ? context.getResult().toString() : null);
	Logger.logTagged("MediaFileUtil", logLine.toString());
	synchronized (MediaFileUtil.class) {
	    MediaFileUtil.setBusy(false);
	}
    }
}
