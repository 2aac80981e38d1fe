/*
 * Adapts one queued message to the RequestInvoker callback: invoke runs the queue's sendMessage
 * for it, stores the boolean outcome in the shared holder and returns null.
 */
package unnamed;

final class ExecuteJobCallback
implements RequestInvoker {

	private ReservedSendQueue owner;
	private final ChatMessage job;
	private final ObjectHolder resultHolder;

	ExecuteJobCallback(ReservedSendQueue owner, ChatMessage job, ObjectHolder result) {
		this.owner = owner;
		this.job = job;
		this.resultHolder = result;
	}
	public Object invoke(ProgressListener2 progressListener, CancelChecker taskContext) {
		boolean result = ReservedSendQueue.sendMessageOf(owner, job);
		resultHolder.value = new Boolean(result);
		return null;
	}
}
