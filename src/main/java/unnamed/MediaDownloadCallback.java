package unnamed;

import java.io.IOException;

/**
 * Download job from MediaFileUtil.startDownload. The primary context receives success and the
 * secondary receives failure. Every outcome handler clears the busy flag, so a new handler must do
 * the same.
 */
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

    public final Object invoke(ErrorContext paramErrorContext,
	    ProgressListener2 paramProgressListener, CancelChecker paramS)
	    throws IOException, CancelledException {
	// The check runs only for a positive limit, and callers passing -1 skip it. The limit is only
	// logged. The download is refused when the object exceeds free device memory, for example
	// 5,000,000 bytes against 3,000,000 free.
	if (maxSize > 0) {
	    ObjectInfo localObjectInfo = RemoteFileAccessor.getInstance()
		    .getObjectInfo(objectId);

	    long l1 = FileUtil2.getAvailableDeviceMemory();
	    String str1 = new StringBuffer()
		    .append(">>> Checking size... maxSizeLimits=").append(maxSize)
		    .append(", object size=").append(localObjectInfo.size)
		    .append(", device remain size=").append(l1).toString();
	    Logger.logTagged("MediaFileUtil", str1);
	    String str2 = "";

	    if (localObjectInfo.size > l1) {
		str2 = StringUtils.getString(286);
	    }
	    if (!(CommonUtils.isEmpty(str2))) {
		Dialog.showMessage(str2);
		// The message is shown first because the exception ends the job before any transfer
		// starts.
		throw new CancelledException();
	    }
	}

	RemoteFileAccessor.getInstance().uploadMedia(objectId,
		sizeSpec, localPath, paramProgressListener, paramS);

	return null;
    }

    /**
     * The result goes to the primary context, which is context 0 or 3 from MediaFileUtil, before
     * busy is cleared.
     */
    public final void onComplete(ErrorContext paramErrorContext) {
	Logger.logTagged("MediaFileUtil", ">>> File download success : successResultHandler");

	ErrorContext localErrorContext1 = (ErrorContext) paramErrorContext
		.getPrimary();

	localErrorContext1.deliver(paramErrorContext.getResult());
	synchronized (MediaFileUtil.class) {
	    MediaFileUtil.setBusy(false);
	}
    }

    /**
     * Failure handlers pass the result to the secondary context, then log it. A null result is
     * logged as "null".
     */
    public final void onException(Exception paramErrorContext,
	    ErrorContext paramMediaManager$MediaTaskContext) {
	((ErrorContext) paramMediaManager$MediaTaskContext.getSecondary())
		.deliver(paramMediaManager$MediaTaskContext.getResult());

	StringBuffer localStringBuffer = new StringBuffer().append(">>> ERROR File download : otherExceptionHandler = ");

	String str2 = paramMediaManager$MediaTaskContext.getResult() != null ? paramMediaManager$MediaTaskContext
		.getResult().toString()
		: null;

	localStringBuffer.append(str2);
	Logger.logTagged("MediaFileUtil", localStringBuffer.toString());
	synchronized (MediaFileUtil.class) {
	    MediaFileUtil.setBusy(false);
	}
    }

    public final void onIoError(ErrorResult paramErrorContext,
	    ErrorContext paramMediaManager$MediaTaskContext) {
	ErrorContext localErrorContext1 = (ErrorContext) paramMediaManager$MediaTaskContext
		.getSecondary();

	localErrorContext1.deliver(paramMediaManager$MediaTaskContext.getResult());

	StringBuffer localStringBuffer = new StringBuffer().append(">>> ERROR File download : serviceExceptionHandler = ");

	String str2 = paramMediaManager$MediaTaskContext.getResult() != null ? paramMediaManager$MediaTaskContext
		.getResult().toString()
		: null;

	localStringBuffer.append(str2);
	Logger.logTagged("MediaFileUtil", localStringBuffer.toString());
	synchronized (MediaFileUtil.class) {
	    MediaFileUtil.setBusy(false);
	}
    }

    public final void onServerError(TalkException paramErrorContext,
	    ErrorContext paramMediaManager$MediaTaskContext) {
	ErrorContext localErrorContext1 = (ErrorContext) paramMediaManager$MediaTaskContext
		.getSecondary();

	localErrorContext1.deliver(paramMediaManager$MediaTaskContext.getResult());

	StringBuffer localStringBuffer = new StringBuffer().append(">>> ERROR File download : talkExceptionlHandler = ");

	String str2 = paramMediaManager$MediaTaskContext.getResult() != null ? paramMediaManager$MediaTaskContext
		.getResult().toString()
		: null;

	localStringBuffer.append(str2);
	Logger.logTagged("MediaFileUtil", localStringBuffer.toString());
	synchronized (MediaFileUtil.class) {
	    MediaFileUtil.setBusy(false);
	}
    }

    /**
     * Cancellation is only logged, and no context is told.
     */
    public final void onError(CancelledException paramAc,
	    ErrorContext paramMediaManager$MediaTaskContext) {
	StringBuffer localStringBuffer = new StringBuffer().append(">>> ERROR File download : cancelHandler = ");

	String str2 = paramMediaManager$MediaTaskContext.getResult() != null ? paramMediaManager$MediaTaskContext
		.getResult().toString()
		: null;

	localStringBuffer.append(str2);
	Logger.logTagged("MediaFileUtil", localStringBuffer.toString());
	synchronized (MediaFileUtil.class) {
	    MediaFileUtil.setBusy(false);
	}
    }
}
