/*
 * Runs a background worker thread that drains a stored queue of outgoing chat messages and sends
 * or resends each one. Subclasses supply storage, payloads and remote calls through the abstract
 * hooks. Progress is tracked in memory by keys from makeKey, held in three sets: queued, sent and
 * uploaded. A submitted request becomes command 20000, which visit handles by waking the worker,
 * or by sending directly when AppConfig2.pollEnabled is off. The worker scans the queue and calls
 * sendWithRetry, then sendMessage, then either sendContent or an upload as command 20001;
 * finishMessage persists the result and notifies listeners. startWorker must run first, and
 * onReset ends the loop.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public abstract class MessageQueue extends WorkerThread implements LifecycleListener, ConnInfoListener, TaskVisitor {
	/**
	 * Retry window in milliseconds, shared by every instance because it is static; for example, a
	 * limit of 30 seconds gives 30000. startWorker may replace it from connection settings, and
	 * expiry checks and timed waits both use it.
	 */
	private static long timeoutMs = AppConfig2.pollIntervalSeconds * 1000;
	/**
	 * Number of failed attempts sendWithRetry allows, 500 ms apart, before it waits up to
	 * timeoutMs; startWorker may refresh it from settings.
	 */
	private static int retryCount = AppConfig2.pollRetryCount;

	/**
	 * Registered ChatMessageCallback objects, guarded by this; snapshotListeners copies them so
	 * callbacks run outside the lock.
	 */
	private Vector listeners = new Vector();

	/**
	 * The entry sendMessage claimed last; sendContent works on it, and a repeat of the same chat
	 * id and local id already in SENT or CONFIRMED is skipped.
	 */
	private ChatMessageIndex sendingMessage = null;
	/**
	 * Keys marked by sendMessage. onResult, cancelMessage and upload completion remove single
	 * keys, while onChanged and a successful waitForConnection clear them all.
	 */
	private ObjectSet sentKeys = new ObjectSet();
	/**
	 * Keys of uploads in flight between sendMessage and command 20001; while one is present, the
	 * worker skips the entry and isPending stays true.
	 */
	private ObjectSet uploadedKeys = new ObjectSet();
	/**
	 * Keys added by submit and requeue. The worker removes a key just before sending; an entry
	 * without its key that is already finished counts as a resend timeout.
	 */
	private ObjectSet queuedKeys = new ObjectSet();
	private TaskExecutor requestSender = null;
	private TaskExecutor fallbackSender = null;

	/**
	 * Monitor the worker sleeps on; wakeUp notifies it. Both wakeUp and doWork lock sleepLock
	 * before this, always in that order.
	 */
	private Object sleepLock = new Object();
	/**
	 * Checked by wakeUp, doWork and waitForConnection; while it is false, wakeUp does nothing and
	 * waitForConnection stops looping.
	 */
	private boolean active = true;
	/**
	 * Set by onReset; the worker loop and sendWithRetry exit once they see it.
	 */
	private boolean terminated = false;
	/**
	 * Records a wakeup request, so a request that arrives while the worker is scanning stops it
	 * from sleeping afterwards; doWork resets it at the start of each pass.
	 */
	private boolean wakeRequested = false;

	/**
	 * Maps each message key to the System.currentTimeMillis value of its last send; finishMessage
	 * reads it to compute elapsed time.
	 */
	private Hashtable sentTimes = new Hashtable();

	public MessageQueue() {
		super("MessageQueueThread");
	}

	public final void setRequestSender(TaskExecutor sender) {
		requestSender = sender;
	}

	public final void setFallbackSender(TaskExecutor sender) {
		fallbackSender = sender;
	}

	/**
	 * Removing first keeps each listener registered only once; adding it again moves it to the end
	 * of the notification order.
	 */
	public final synchronized void addListener(ChatMessageCallback listener) {
		listeners.removeElement(listener);
		listeners.addElement(listener);
	}

	public final synchronized void removeListener(ChatMessageCallback listener) {
		listeners.removeElement(listener);
	}

	/**
	 * The key is the chat id, a colon, then the local id; for example, "room" and 7 give "room:7".
	 */
	public static String makeKey(String chatId, Integer localId) {
		StringBuffer sb = new StringBuffer();
		sb.append(chatId).append(":").append(localId);
		return sb.toString();
	}

	/**
	 * Refreshes the auto-resend flag and the retry limits, then starts the thread the first time;
	 * later calls only wake it.
	 */
	public final void startWorker() {
		boolean started = false;
		synchronized (this) {
			// Without a ready connection the settings are not read; auto-resend is switched off
			// only if it was on while online but not ready.
			if (!AppConfig2.getApplicationInfoGetter().isConnectionReady()) {
				if (AppConfig2.pollEnabled && isOnline() && !isReady()) {
					AppConfig2.pollEnabled = false;
				}
			} else {
				ConnectionPolicy settings = ConnectionInfoManager.getInstance().getSettings();
				try {
					// The assignment stores the settings flag and also tests it; online state and
					// readiness are consulted only when it is on.
					if (AppConfig2.pollEnabled = settings.isAutoResendEnabled()) {
						if (!isOnline()) {
							AppConfig2.pollEnabled = settings.isAutoResendOn();
						} else {
							AppConfig2.pollEnabled = isReady();
						}
						// With a proxy enabled, the configured defaults stay in force instead of
						// the per-connection limits.
						if (!AppConfig2.proxyEnabled) {
							retryCount = settings.getAutoResendMaxRetryCount(AppConfig2.pollRetryCount);
							timeoutMs = settings.getAutoResendTimeLimit(AppConfig2.pollIntervalSeconds) * 1000L;
						}
					}
				} catch (Exception e) {
					// Any failure while reading settings restores both limits to the configuration
					// defaults.
					retryCount = AppConfig2.pollRetryCount;
					timeoutMs = AppConfig2.pollIntervalSeconds * 1000;
				}
			}
			// isAlive prevents a second start; an IllegalThreadStateException is swallowed,
			// leaving started false, so the call falls through to wakeUp.
			if (!isAlive()) {
				try {
					super.start();
					started = true;
				} catch (IllegalThreadStateException e) {
				}
			}
		}
		// Called outside the lock on this, because wakeUp takes sleepLock before this.
		if (!started) {
			wakeUp("init");
		}
	}

	public final void cancelQueue(boolean sendRemote) {
		Logger.errorTagged("MessageQueue", "cancelQueue called : " + sendRemote);
		Cursor cursor = openQueueIterator();
		boolean fetched = false;
		// When asked to, and the queue is not empty, the poller fetches first; a failed fetch
		// aborts without touching any entry. After a successful fetch, the queue is reopened and
		// entries are cancelled through finishMessage instead of a store update.
		if (sendRemote && cursor.isValid()) {
			Throwable error = AppConfig2.getOperationPoller().poll(false);
			if (error != null) {
				Logger.infoTagged("MessageQueue", "cancelQueue failed : " + error);
				return;
			}
			fetched = true;
			cursor = openQueueIterator();
		}
		while (cursor.isValid()) {
			ChatMessageIndex entry = (ChatMessageIndex) cursor.current();
			if (entry != null) {
				cancelMessage(entry, fetched);
			}
		}
	}

	/**
	 * Marks the message queued and tells listeners, then posts command 20000 for visit; without a
	 * requestSender, fire runs it in the caller's thread.
	 */
	public final void submit(ChatMessageRequest request) {
		request.cancel();
		markQueued(request.getChatId(), request.getLocalId());
		notifyListeners(request.getChatId(), request.getLocalId());
		CallbackContext context = new CallbackContext(20000, this);
		context.setParam1(request);
		if (requestSender != null) {
			requestSender.execute(context);
		} else {
			context.fire();
		}
	}

	public final void requeue(ChatMessageRequest request) {
		markQueued(request.getChatId(), request.getLocalId());
		ChatMessageIndex existing = findMessage(request.getChatId(), request.getLocalId());
		// A stored entry that has moved past NEW is reset to NEW, stamped with server time, so the
		// worker treats it as unsent again.
		if (existing != null && existing.getStatus() != MessageStatus.NEW) {
			existing.setStatus(MessageStatus.NEW);
			updateMessage(existing, new Date(ConnectionInfoManager.getInstance().getServerTime()), -1L);
		}
		submit(request);
	}

	public final boolean isPending(String chatId, Integer localId) {
		// The in-memory sets are checked under the lock; the subclass's shouldSend is asked only
		// when auto-resend is on, and outside the lock.
		synchronized (this) {
			if (isQueued(chatId, localId)) {
				return true;
			}
			if (isSent(chatId, localId)) {
				return true;
			}
			if (isUploaded(chatId, localId)) {
				return true;
			}
		}
		if (AppConfig2.pollEnabled) {
			return shouldSend(chatId, localId);
		}
		return false;
	}

	/**
	 * Drops the sent mark, the send time and the subclass record; queued and uploaded marks stay.
	 */
	private void forgetMessage(String chatId, Integer localId) {
		clearSent(chatId, localId);
		sentTimes.remove(makeKey(chatId, localId));
		clearRecord(chatId, localId);
	}

	private void clearSent(String chatId, Integer localId) {
		sentKeys.remove(makeKey(chatId, localId));
	}

	private boolean isSent(String chatId, Integer localId) {
		return sentKeys.contains(makeKey(chatId, localId));
	}

	private boolean isUploaded(String chatId, Integer localId) {
		return uploadedKeys.contains(makeKey(chatId, localId));
	}

	private void markQueued(String chatId, Integer localId) {
		queuedKeys.add(makeKey(chatId, localId));
	}

	private boolean isQueued(String chatId, Integer localId) {
		return queuedKeys.contains(makeKey(chatId, localId));
	}

	private void notifyListeners(String chatId, Integer localId) {
		// onSent serves as a general change signal, fired by submit, upload start and finished
		// messages.
		ChatMessageCallback[] callbacks = snapshotListeners();
		if (callbacks == null) {
			return;
		}
		for (int i = 0; i < callbacks.length; ++i) {
			callbacks[i].onSent(chatId, localId);
		}
	}

	/**
	 * Sets RETRYING, then either persists with updateMessage or, with skipUpdate, routes through
	 * finishMessage without timing; listeners receive onError with the chat id only.
	 */
	private void cancelMessage(ChatMessageIndex entry, boolean skipUpdate) {
		entry.setStatus(MessageStatus.RETRYING);
		if (!skipUpdate) {
			updateMessage(entry, null, -1L);
		} else {
			finishMessage(entry, null, false);
		}
		clearSent(entry.getChatId(), entry.getLocalId());
		ChatMessageCallback[] callbacks = snapshotListeners();
		if (callbacks == null) {
			return;
		}
		for (int i = 0; i < callbacks.length; ++i) {
			ChatMessageCallback listener = callbacks[i];
			String chatId = entry.getChatId();
			entry.getLocalId();
			listener.onError(chatId);
		}
	}

	protected final void notifyProgress(String chatId, Integer localId, long current, long total) {
		ChatMessageCallback[] callbacks = snapshotListeners();
		if (callbacks == null) {
			return;
		}
		for (int i = 0; i < callbacks.length; ++i) {
			callbacks[i].onProgress(chatId, localId, current, total);
		}
	}

	/**
	 * Copies the listeners under the lock so callbacks can add or remove listeners while they run;
	 * returns null instead of an empty array, so every caller tests for null.
	 */
	private ChatMessageCallback[] snapshotListeners() {
		synchronized (this) {
			if (listeners.size() <= 0) {
				return null;
			}
			ChatMessageCallback[] arr = new ChatMessageCallback[listeners.size()];
			int idx = 0;
			Enumeration elems = listeners.elements();
			while (elems.hasMoreElements()) {
				arr[idx++] = (ChatMessageCallback) elems.nextElement();
			}
			return arr;
		}
	}

	private void waitForWakeup(String reason, long timeout) {
		synchronized (sleepLock) {
			try {
				Logger.logTagged("MessageQueue", "Thread sleep : " + reason);
				// A timeout of zero or less waits until notified. Interruption is logged and
				// swallowed, so callers recheck their own state after any return.
				if (timeout > 0L) {
					sleepLock.wait(timeout);
				} else {
					sleepLock.wait();
				}
				Logger.logTagged("MessageQueue", "Thread wakeup : " + reason);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	public final void wakeUp(String reason) {
		// While the thread is alive, the flag is set and notify is called under sleepLock, so the
		// worker cannot miss the wakeup between checking the flag and waiting. Before the thread
		// starts, only the flag is set.
		if (isAlive()) {
			if (!active) {
				return;
			}
			Logger.logTagged("MessageQueue", "wakeup request. reason=" + reason);
			synchronized (sleepLock) {
				synchronized (this) {
					wakeRequested = true;
				}
				sleepLock.notify();
			}
		}
		synchronized (this) {
			wakeRequested = true;
		}
	}

	/**
	 * Registers for lifecycle and connection events and, if auto-resend is off, cancels the whole
	 * queue once. Each pass of the loop resets the wake flag, scans the queue and then sleeps
	 * until woken, unless a wakeup arrived during the scan.
	 */
	public final void doWork() {
		AppConfig2.getApplicationEventManager().addLifecycleListener(this);
		ConnInfoScanner.getInstance().addListener(this);
		if (!AppConfig2.pollEnabled) {
			cancelQueue(true);
		}
		AppConfig2.getOperationPoller().activate(true);
		try {
			while (!terminated) {
				if (!AppConfig2.pollEnabled) {
					// With auto-resend off the worker idles, and visit sends messages directly
					// instead.
					waitForWakeup("AutoResend off", -1L);
					continue;
				}
				if (!active) {
					waitForWakeup("inactivated", -1L);
				}
				boolean sleepRequested = true;
				synchronized (this) {
					wakeRequested = false;
				}
				boolean loopStarted = false;
				boolean expiredHandled = false;
				Cursor cursor = openQueueIterator();
				int idx = 0;
				// baseline starts at the cursor position. Once two positions past it have been
				// reached, the start work runs one more time with baseline moved to idx + 1; for
				// example, starting at 0, at idx 2 onQueueStart is called again with 3.
				int baseline = cursor.position();
				while (cursor.isValid()) {
					ChatMessageIndex entry = (ChatMessageIndex) cursor.current();
					if (entry != null) {
						if (!expiredHandled && idx - baseline >= 2) {
							expiredHandled = true;
							loopStarted = false;
							baseline = idx + 1;
						}
						if (!loopStarted) {
							loopStarted = true;
							// Polling is paused for the pass while the scanner is active and
							// resumed after onQueueEnd.
							if (ConnInfoScanner.getInstance().isActive()) {
								AppConfig2.getOperationPoller().pausePolling("beginQueueLoop", false);
							}
							onQueueStart(baseline);
						}
						boolean shouldContinue = true;
						if (entry == null) {
							shouldContinue = true;
						} else if (entry.isFullyDone()) {
							if (entry.hasServerId()) {
								forgetMessage(entry.getChatId(), entry.getLocalId());
								Logger.errorTagged("MessageQueue", "already sent : " + entry);
							} else if (entry.isExpired(timeoutMs)) {
								Logger.errorTagged("MessageQueue", "success but no serverId and timeout : " + entry);
								waitForConnection();
								shouldContinue = false;
							} else {
								Logger.errorTagged("MessageQueue", "success but no serverId and wait : " + entry);
							}
						} else if (isUploaded(entry.getChatId(), entry.getLocalId())) {
						} else if (isSent(entry.getChatId(), entry.getLocalId())) {
						} else if (!isResponded(entry.getChatId(), entry.getLocalId())) {
							forgetMessage(entry.getChatId(), entry.getLocalId());
						} else if (!isQueued(entry.getChatId(), entry.getLocalId()) && entry.isFinished()) {
							++AppConfig2.skippedCount;
							Logger.errorTagged("MessageQueue", "resend timeout : " + entry + ", count=" + AppConfig2.skippedCount);
							waitForConnection();
							shouldContinue = false;
						} else {
							// The queued mark is removed before sending, so later passes no longer
							// treat the entry as freshly queued.
							queuedKeys.remove(makeKey(entry.getChatId(), entry.getLocalId()));
							sendWithRetry(entry);
						}
						if (!shouldContinue) {
							sleepRequested = false;
							break;
						}
					}
					++idx;
				}
				if (loopStarted) {
					onQueueEnd();
					if (ConnInfoScanner.getInstance().isActive()) {
						AppConfig2.getOperationPoller().resumePolling("endQueueLoop");
					}
				}
				if (sleepRequested) {
					// Checked under both locks in the same order as wakeUp, so a wakeup made
					// during the scan skips the sleep instead of being lost.
					synchronized (sleepLock) {
						synchronized (this) {
							if (wakeRequested) {
								sleepRequested = false;
							}
						}
						if (sleepRequested) {
							waitForWakeup("Empty Queue", -1L);
						}
					}
				}
			}
		} finally {
			// Runs even if the loop throws, so the listeners are always removed.
			Logger.errorTagged("MessageQueue", "Thread finished");
			AppConfig2.getApplicationEventManager().removeLifecycleListener(this);
			ConnInfoScanner.getInstance().removeListener(this);
		}
	}

	/**
	 * Loops while active until the poller fetches without error. Each failure cancels entries
	 * older than timeoutMs and waits up to timeoutMs. On success, it clears every sent mark,
	 * flushes outgoing work, resumes the polling channel, forgets RETRYING entries, cancels done
	 * but incomplete entries past timeoutMs, and returns.
	 */
	private void waitForConnection() {
		while (active) {
			if (AppConfig2.getOperationPoller().poll(false) != null) {
				Cursor cursor = openQueueIterator();
				Logger.errorTagged("MessageQueue", "checkAllMessageQueueOverTime called : " + cursor.position());
				while (cursor.isValid()) {
					ChatMessageIndex entry = (ChatMessageIndex) cursor.current();
					if (entry != null && entry != null && entry.isExpired(timeoutMs)) {
						cancelMessage(entry, false);
					}
				}
				waitForWakeup("fetchFailed", timeoutMs);
			} else {
				sentKeys.clear();
				flushOutgoing();
				SocketClient poller = ConnInfoScanner.getInstance().getPollingClient().getChannel();
				if (poller != null) {
					poller.pauseConnection(false);
				}
				Cursor cursor = openQueueIterator();
				while (cursor.isValid()) {
					ChatMessageIndex entry = (ChatMessageIndex) cursor.current();
					if (entry != null) {
						if (entry.getStatus() == MessageStatus.RETRYING) {
							forgetMessage(entry.getChatId(), entry.getLocalId());
						} else if (entry.isFullyDone() && !entry.isCompleted() && entry.isExpired(timeoutMs)) {
							cancelMessage(entry, true);
						}
					}
				}
				return;
			}
		}
	}

	/**
	 * Retries sendMessage until it succeeds, the entry expires, a content error occurs or
	 * auto-resend goes off. With retryCount 3, failures at counter 0, 1 and 2 only sleep 500 ms;
	 * at counter 3 the counter resets and the loop waits up to timeoutMs, and the message is
	 * cancelled if no wakeup shortens that wait.
	 */
	private void sendWithRetry(ChatMessageIndex entry) {
		int cancelReason = 0;
		boolean isContentError = false;
		int failureCount = 0;
		while (!terminated && AppConfig2.pollEnabled) {
			if (entry != null && entry.isExpired(timeoutMs)) {
				cancelReason = 1;
				break;
			}
			try {
				sendMessage(true, entry);
				break;
			} catch (ProtocolException e) {
				if (e.getType() == 1) {
					// Setting the counter to retryCount makes the very next check wait instead of
					// retrying quickly.
					failureCount = retryCount;
					Logger.errorTagged("MessageQueue", "connect failed");
				}
			} catch (BaseTalkException se) {
			} catch (TalkException e) {
				// Content errors stop retrying; isContentError becomes the skipUpdate argument of
				// cancelMessage below, while expiry cancels with a store update.
				isContentError = true;
				cancelReason = 1;
				break;
			} catch (ErrorResult e) {
				cancelReason = 1;
				isContentError = true;
				break;
			}
			if (!AppConfig2.pollEnabled) {
				break;
			}
			if (failureCount++ >= retryCount) {
				failureCount = 0;
				long startMs = System.currentTimeMillis();
				waitForWakeup("No Retry Count", timeoutMs);
				if (System.currentTimeMillis() - startMs >= timeoutMs) {
					cancelReason = 1;
					break;
				}
			}
			try {
				Thread.sleep(500L);
			} catch (InterruptedException e2) {
				e2.printStackTrace();
			}
		}
		if (cancelReason != 0) {
			cancelMessage(entry, isContentError);
		}
	}

	private void sendMessage(boolean isWorkerThread, ChatMessageIndex entry) throws BaseTalkException, TalkException, ErrorResult {
		// The key is marked sent before anything else. On the worker thread, the entry is claimed
		// as sendingMessage and then either uploaded or sent as content.
		sentKeys.add(makeKey(entry.getChatId(), entry.getLocalId()));
		// Off the worker thread, the key is marked sent and command 20003 re-enters here on
		// requestSender, or synchronously when none is set.
		if (!isWorkerThread) {
			CallbackContext context = new CallbackContext(20003, this);
			context.setParam1(entry);
			if (requestSender != null) {
				requestSender.execute(context);
			} else {
				context.fire();
			}
			return;
		}
		try {
			ChatMessageIndex previousSending;
			synchronized (this) {
				previousSending = sendingMessage;
				// Duplicates are matched by chat id and by the int value of the local id.
				if (previousSending != null && previousSending.getChatId().equals(entry.getChatId()) && previousSending.getLocalId().intValue() == entry.getLocalId().intValue()
						&& (previousSending.getStatus() == MessageStatus.SENT || previousSending.getStatus() == MessageStatus.CONFIRMED)) {
					Logger.warnTagged("MessageQueue", "Already this message has been sent : " + entry);
					return;
				}
				sendingMessage = entry;
			}
			// An upload runs as command 20001 on fallbackSender, or inline when none is set; the
			// uploaded mark set here blocks a second upload until 20001 completes.
			if (sendingMessage.isUpload()) {
				if (isUploaded(entry.getChatId(), entry.getLocalId())) {
					return;
				}
				uploadedKeys.add(makeKey(entry.getChatId(), entry.getLocalId()));
				notifyListeners(entry.getChatId(), entry.getLocalId());
				entry.setStatus(MessageStatus.UPLOADING);
				updateMessage(entry, null, -1L);
				CallbackContext context = new CallbackContext(20001, this);
				context.setParam1(entry);
				if (fallbackSender == null) {
					context.fire();
					return;
				}
				fallbackSender.execute(context);
			} else {
				sendContent(entry);
			}
		} catch (BaseTalkException e) {
			e.printStackTrace();
			// Cancels only when auto-resend is off, since otherwise sendWithRetry retries; every
			// error is rethrown so the caller sees it.
			if (!AppConfig2.pollEnabled) {
				cancelMessage(entry, false);
			}
			throw e;
		} catch (ErrorResult e) {
			e.printStackTrace();
			cancelMessage(entry, true);
			throw e;
		} catch (TalkException e) {
			e.printStackTrace();
			cancelMessage(entry, true);
			throw e;
		}
	}

	private void sendContent(ChatMessageIndex entry) throws BaseTalkException, TalkException, ErrorResult {
		Message thriftMessage = null;
		MessageStatus newStatus = MessageStatus.NEW;
		// Only entries without a server id are sent; an entry that has one is set to NEW and
		// passed to finishMessage without a time.
		if (!sendingMessage.hasServerId()) {
			if (sendingMessage.getStatus() != MessageStatus.NEW) {
				sendingMessage.setStatus(MessageStatus.NEW);
				updateMessage(sendingMessage, new Date(ConnectionInfoManager.getInstance().getServerTime()), -1L);
				notifyListeners(sendingMessage.getChatId(), sendingMessage.getLocalId());
			}
			try {
				// The send time is recorded before the request so finishMessage can compute the
				// elapsed time.
				recordSendTime(sendingMessage);
				Message request = buildPayload(sendingMessage);
				if (request == null) {
					throw new ErrorResult("Message is null");
				}
				int seqId = sendingMessage.getReqSeq();
				boolean sendMsg = false;
				// Content types VALUE_0 and VALUE_7 go through the chat request client; all others
				// use the talk request client with a blocking send and receive.
				if (request.getContentType() == ContentType.VALUE_0 || request.getContentType() == ContentType.VALUE_7) {
					sendMsg = true;
				}
				TalkServiceClient client = sendMsg ? AppConfig2.getThriftClientFactory().createChatRequest(null) : AppConfig2.getThriftClientFactory().createTalkRequest();
				if (sendMsg) {
					CallbackContext cb = null;
					// While the scanner is active the chat send is asynchronous: the reply arrives
					// as command 20002 for onResult, thriftMessage stays null here, and the status
					// becomes COMPLETED.
					if (ConnInfoScanner.getInstance().isActive()) {
						cb = new CallbackContext(20002, this);
						cb.setParam1(sendingMessage);
					}
					ChatMessageRequestOp operation = ChatMessageRequestOp.create(client);
					operation.send(seqId, request, cb);
					if (cb == null) {
						thriftMessage = operation.receive();
					}
				} else {
					client.sendSendMessage(seqId, request);
					thriftMessage = client.receiveSendMessage();
				}
				if (thriftMessage != null) {
					newStatus = MessageStatus.SENT;
				} else {
					newStatus = MessageStatus.COMPLETED;
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		sendingMessage.setStatus(newStatus);
		Date createdTime = null;
		if (thriftMessage != null) {
			entry.setServerId(thriftMessage.getId());
			createdTime = new Date(thriftMessage.getCreatedTime());
		} else if (entry.getStatus() == MessageStatus.COMPLETED) {
			createdTime = new Date(ConnectionInfoManager.getInstance().getServerTime());
		}
		finishMessage(sendingMessage, createdTime, true);
	}

	/**
	 * Handles the reply to an asynchronous chat send. A TalkException always cancels without a
	 * store update; other exceptions cancel with an update only when auto-resend is off. Every
	 * Throwable clears the sent mark, and a Message marks the entry SENT with its creation time.
	 */
	public final void onResult(ChatMessageIndex entry, Object result) {
		if (result instanceof Throwable) {
			Throwable t = (Throwable) result;
			if (t instanceof TalkException) {
				cancelMessage(entry, true);
			} else if (t instanceof ErrorResult) {
				if (!AppConfig2.pollEnabled) {
					cancelMessage(entry, false);
				}
			} else if (t instanceof Exception && !AppConfig2.pollEnabled) {
				cancelMessage(entry, false);
			}
			clearSent(entry.getChatId(), entry.getLocalId());
		} else if (result instanceof Message) {
			Message msg = (Message) result;
			entry.setStatus(MessageStatus.SENT);
			finishMessage(entry, new Date(msg.getCreatedTime()), true);
		}
	}

	public final void finishMessage(ChatMessageIndex entry, Date sentTime, boolean updateSend) {
		// With updateSend, elapsed is the current time minus the recorded send time; for example,
		// sent at 1000 and finished at 1450 gives 450. It is close to 0 when no time was recorded
		// and stays -1 without updateSend.
		long elapsed = -1;
		if (updateSend) {
			long currentTime = System.currentTimeMillis();
			Long previous = (Long) sentTimes.get(makeKey(entry.getChatId(), entry.getLocalId()));
			if (previous == null) {
				previous = new Long(System.currentTimeMillis());
			}
			elapsed = currentTime - previous.longValue();
			updateTimeout(entry, elapsed);
		}
		updateMessage(entry, sentTime, elapsed);
		// With auto-resend on, an entry that nothing tracks any longer is only stored, and is
		// neither forgotten nor announced.
		if (AppConfig2.pollEnabled && !isPending(entry.getChatId(), entry.getLocalId())) {
			Logger.errorTagged("MessageQueue", "already finished : " + entry);
			return;
		}
		if (entry.isCompleted() || entry.getStatus().isRetryable()) {
			forgetMessage(entry.getChatId(), entry.getLocalId());
		}
		if (entry.isFullyDone()) {
			saveMessage(entry);
			notifyListeners(entry.getChatId(), entry.getLocalId());
		}
	}

	private void recordSendTime(ChatMessageIndex entry) {
		long currentTime = System.currentTimeMillis();
		// Overwrites any earlier time, so a resend restarts the elapsed measurement.
		sentTimes.put(makeKey(entry.getChatId(), entry.getLocalId()), new Long(currentTime));
	}

	/**
	 * Forgets every stored entry's tracking, leaving queued and uploaded marks, then wakes the
	 * worker for a fresh pass.
	 */
	public final void clearQueue() {
		Cursor cursor = openQueueIterator();
		while (cursor.isValid()) {
			ChatMessageIndex entry = (ChatMessageIndex) cursor.current();
			if (entry != null) {
				forgetMessage(entry.getChatId(), entry.getLocalId());
			}
		}
		wakeUp("clear queue");
	}

	public final void visit(CallbackContext context) {
		switch (context.getCommandId()) {
		case 20000: {
			ChatMessageRequest request = (ChatMessageRequest) context.getParam1();
			if (request.isSent()) {
				notifyListeners(request.getChatId(), request.getLocalId());
			}
			markSending(request.getChatId(), request.getLocalId());
			// With auto-resend on the worker picks the message up; otherwise sendMessage with
			// false marks it sent and posts command 20003.
			if (AppConfig2.pollEnabled) {
				wakeUp("EVENTID_READY_TASK");
			} else {
				ChatMessageIndex entry = findMessage(request.getChatId(), request.getLocalId());
				if (entry != null) {
					try {
						sendMessage(false, entry);
					} catch (BaseTalkException e) {
					} catch (TalkException e) {
					} catch (ErrorResult e) {
					}
				}
			}
			break;
		}
		case 20001: {
			ChatMessageIndex msgIndex = (ChatMessageIndex) context.getParam1();
			boolean success = true;
			// CONFIRMED on success, FAILED on any exception from the upload.
			try {
				recordSendTime(msgIndex);
				sendRemote(msgIndex);
				msgIndex.setStatus(MessageStatus.CONFIRMED);
			} catch (Exception e) {
				Logger.errorTagged("EXCEPTION", "uploadContentFileOnThread() e=" + e + ", chatIndex=" + msgIndex);
				e.printStackTrace();
				msgIndex.setStatus(MessageStatus.FAILED);
				success = false;
			}
			clearSent(msgIndex.getChatId(), msgIndex.getLocalId());
			if (success) {
				// CONFIRMED counts as pending, so a successful upload is always timed.
				finishMessage(msgIndex, null, msgIndex.getStatus().isPending());
				forgetMessage(msgIndex.getChatId(), msgIndex.getLocalId());
			} else {
				forgetMessage(msgIndex.getChatId(), msgIndex.getLocalId());
				cancelMessage(msgIndex, false);
			}
			// The uploaded key goes last: until then it keeps the message pending, so finishMessage
			// finishes it and tells the listeners.
			uploadedKeys.remove(makeKey(msgIndex.getChatId(), msgIndex.getLocalId()));
			break;
		}
		case 20002: {
			ChatMessageIndex entry = (ChatMessageIndex) context.getParam1();
			onResult(entry, context.getData());
			break;
		}
		// Performs the send on the executor thread; errors are swallowed here, since sendMessage
		// has already cancelled where needed.
		case 20003:
			try {
				ChatMessageIndex entry = (ChatMessageIndex) context.getParam1();
				sendMessage(true, entry);
			} catch (BaseTalkException e) {
			} catch (TalkException e) {
			} catch (ErrorResult e) {
			}
			break;
		}
	}

	public final void onReset() {
		// The flag is set before the wakeup, so the woken worker sees it and leaves the loop.
		terminated = true;
		wakeUp("terminate");
	}

	public final void onPause() {
	}

	public final void onResume() {
	}

	public final void onChanged() {
		Logger.errorTagged("MessageQueue", "LEGY connected : working=" + sentKeys.size());
		// A reconnect forgets every sent mark, so all in-flight messages become eligible for
		// resending on the next pass.
		sentKeys.clear();
		wakeUp("onLegyConnected");
	}

	public abstract ChatMessageIndex findMessage(String chatId, Integer localId);

	public abstract ChatMessageIndex findMessageById(int messageId, String requestId);

	protected abstract boolean shouldSend(String chatId, Integer localId);

	protected abstract void markSending(String chatId, Integer localId);

	protected abstract void clearRecord(String chatId, Integer localId);

	public abstract Vector listReservedIds(String chatId);

	/**
	 * Called anew for each scan; reopening after a fetch picks up the refreshed contents.
	 */
	protected abstract Cursor openQueueIterator();

	protected abstract boolean isResponded(String chatId, Integer localId);

	/**
	 * elapsed is -1 whenever the send was not timed.
	 */
	protected abstract void updateMessage(ChatMessageIndex entry, Date sentTime, long elapsed);

	protected abstract void saveMessage(ChatMessageIndex entry);

	protected abstract boolean isOnline();

	protected abstract boolean isReady();

	protected abstract void flushOutgoing();

	/**
	 * Called from command 20001; any exception marks the upload FAILED and cancels it.
	 */
	protected abstract void sendRemote(ChatMessageIndex entry) throws ErrorResult;

	protected abstract Message buildPayload(ChatMessageIndex entry);

	protected abstract void onQueueStart(int idx);

	protected abstract void onQueueEnd();

	/**
	 * Receives the elapsed milliseconds that finishMessage computed for a timed send.
	 */
	protected abstract void updateTimeout(ChatMessageIndex entry, long elapsed);
}
