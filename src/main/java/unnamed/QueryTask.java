/*
 * Background worker that fetches a notice list into a fresh Vector and passes the result and the
 * Vector to the callback. It then drops its references and reports completion to NoticeListGetter.
 */
package unnamed;

import java.util.Vector;

public final class QueryTask extends WorkerThread2 {
	private QueryCallback listener;
	private BoardNoticeConfig cleanup;
	private int maxCount;

	public QueryTask(QueryCallback callback, BoardNoticeConfig manager,
			int count) {
		this.listener = callback;
		this.cleanup = manager;
		this.maxCount = count;
	}

	public final void runBody() {
		Vector documents = new Vector();
		try {
			NoticeListResult result = NoticeListGetter.fetchList(documents,
					this.cleanup, this.maxCount);
			if (this.listener != null) {
				this.listener.onResult(result, documents);
			}
		} catch (Exception ex) {
			Exception e = ex;
			e.printStackTrace();
		}
		// Runs after success or a caught Exception, so NoticeListGetter hears of completion either
		// way. An Error skips it.
		this.clearFields();
	}

	protected final void clearFields() {
		this.listener = null;
		NoticeListGetter.onThreadFinished(this);
		this.cleanup = null;
	}
}
