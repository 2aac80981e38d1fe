/*
 * Singleton send queue for chat messages. Requests enter through enqueueRequest and come back
 * through handle. With background sync on, each request is written to a persistent send queue
 * under the key "chatId:localId" and the sender thread is woken; otherwise it is sent at once
 * through executeJob. sendMessage does the actual send: it picks a protocol client, posts the
 * message, updates its stored status and uploads the image or audio file when needed, telling
 * listeners as it goes. The instance lock guards the listener list, the in-memory request list,
 * the failure keys and the sender thread and timer.
 */
package unnamed;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Timer;
import java.util.Vector;

import jp.quatenex.line.s40.AppSettings;
import jp.quatenex.line.s40.database.dao.model.ChatDto;
import jp.quatenex.line.s40.database.dao.model.ReservedSendMessageDto;

public final class ReservedSendQueue
implements ContextHandler, ResponseListener, ProgressListener2 {

	/**
	 * Held in milliseconds because the setting is in seconds, so a setting of 60 gives 60000.
	 * loadRetryConfig may replace both values with the server's.
	 */
	private static long autoResendTimeLimit = AppSettings.autoResendTimeLimit * 1000;
	private static long autoResendRetryCount = AppSettings.autoResendMaxRetryCount;

	private ApiClientRegistry connectionManager = null;
	/**
	 * Registered ExportListener objects; addListener keeps each one at most once.
	 */
	private Vector listeners = new Vector();
	private ReservedSendQueue2 senderThread = null;
	private Timer retryTimer = null;
	/**
	 * Last network status sampled by NetworkCheckTask, read and replaced through getNetworkInfo
	 * and setNetworkInfo without the lock.
	 */
	private ConnectionState networkInfo = null;
	/**
	 * Message that sendMessage is working on. uploadContentFile and onProgress read it, so they
	 * assume a send is under way; it stays set after the send ends.
	 */
	private ChatMessage currentJob = null;
	/**
	 * Timestamps taken around the protocol call; their difference is the process time written to
	 * history.
	 */
	private long sendStartMillis = 0;
	private long sendEndMillis = 0;
	/**
	 * Chosen per message in sendMessage: true picks the C3 client and MessageSender instead of the
	 * S3 client.
	 */
	private boolean useAltConnection = false;
	private ChatType messageMode;
	private MessageContentMetaData mediaParams;
	/**
	 * Keys, in buildKey form, of messages marked failed by markMessageFailed. A new request for
	 * the same message, or removal of its reservation, clears the key.
	 */
	private ObjectSet pendingKeySet = new ObjectSet();
	/**
	 * ChatRequest objects accepted by enqueueRequest and not yet sent. containsReservedMessage
	 * searches this list, and removeFromPendingList drops an entry once its message is sent or
	 * removed.
	 */
	private Vector pendingRequests = new Vector();

	private static ReservedSendQueue instance = null;
	private ReservedSendQueue(ApiClientRegistry connectionManager) {
		this.connectionManager = connectionManager;
	}
	/**
	 * Builds the single instance on the first call, bound to the ApiClientRegistry instance of
	 * that moment. The method synchronizes on the class, so two first callers still get one
	 * instance.
	 */
	public synchronized static ReservedSendQueue getInstance() {
		if (instance == null) {
			instance = new ReservedSendQueue(ApiClientRegistry.getInstance());
		}
		return instance;
	}

	public final synchronized void addListener(ExportListener listener) {
		// Removing first keeps one copy of each listener and moves a re-added listener to the end
		// of the notify order.
		listeners.removeElement(listener);
		listeners.addElement(listener);
	}
	public final synchronized void removeListener(ExportListener listener) {
		listeners.removeElement(listener);
	}

	/**
	 * Stops any running sender and timer, then works out whether background sync is on and what
	 * the retry limits are. It ends by creating a new sender thread but does not start it;
	 * startSenderIfEnabled starts it.
	 */
	public final void loadRetryConfig() {
		if (senderThread != null) {
			// Kept outside the synchronized block, as stopSender requires.
			stopSender();
		}
		synchronized (this) {
			Logger.log(
					"ReservedSendQueue",
					"initServerRetryInfo config Default : autoResendEnabled " + AppSettings.useBackgroundSync + ", TimeLimit : " + autoResendTimeLimit + ", RetryCount : "
							+ autoResendRetryCount
					);

			// Without this property the local settings stand, and only the onWake check can turn
			// sync off.
			if (!AppConfig.hasRsaProperty()) {
				if (AppSettings.useBackgroundSync && AutoResendSettingScreen.onWake() == 1) {
					AppSettings.useBackgroundSync = false;
				}
				Logger.log(
						"ReservedSendQueue",
						"initServerRetryInfo <<< Debug >>> config : autoResendEnabled " + AppSettings.useBackgroundSync + ", TimeLimit : " + autoResendTimeLimit
								+ ", RetryCount : " + autoResendRetryCount
						);

			} else {
				ConnectionSettings connectionSettings = ConnectionInfoDao.getInstance().getSettings();
				if (connectionSettings != null) {
					String autoResendValue = "";
					try {
						if ((autoResendValue = connectionSettings.getAutoResend()) != null) {
							// "on" enables sync. "off" also sets legacy mode, so
							// refreshSenderState keeps sync off later. "disabled" clears
							// enableRetry. Any other value, or null, leaves the flags as they
							// were.
							if (autoResendValue.equalsIgnoreCase("on")) {
								AppSettings.useBackgroundSync = true;
							} else if (autoResendValue.equalsIgnoreCase("off")) {
								AppSettings.useLegacyMode = true;
								AppSettings.useBackgroundSync = false;
							} else if (autoResendValue.equalsIgnoreCase("disabled")) {
								AppSettings.enableRetry = false; // 자동전송기능 disable
							}
						}

						// Checked after the server value too, so onWake() returning 1 overrides an
						// "on" from the server.
						if (AppSettings.useBackgroundSync && AutoResendSettingScreen.onWake() == 1) {
							AppSettings.useBackgroundSync = false;
						}

						// A locally set time limit keeps both defaults. Otherwise the server
						// values apply, each getter being passed the AppSettings value, and the
						// limit is converted from seconds to milliseconds.
						if (!AppSettings.autoResendTimeLimitSet) {
							autoResendRetryCount = connectionSettings.getAutoResendMaxRetryCount(AppSettings.autoResendMaxRetryCount);
							autoResendTimeLimit = connectionSettings.getAutoResendTimeLimit(AppSettings.autoResendTimeLimit) * 1000L;
						}
					} catch (Exception e) {
						// On any failure while reading the settings, both limits return to the
						// defaults, while flags already changed above stay changed.
						autoResendRetryCount = AppSettings.autoResendMaxRetryCount;
						autoResendTimeLimit = AppSettings.autoResendTimeLimit * 1000;
						Logger.logTagged("ReservedSendQueue", "initServerRetryInfo exception = " + e.getMessage());
					}
					Logger.logTagged(
							"ReservedSendQueue",
							"initServerRetryInfo config : autoResendEnabled " + autoResendValue + ", TimeLimit : " + autoResendTimeLimit + ", RetryCount : "
									+ autoResendRetryCount
							);
				}
			}

			// sender쓰레드는 loadRetryConfig()가 호출될 때마다 새로 생성한다
			senderThread = new ReservedSendQueue2(this);
		}
	}

	/**
	 * Does nothing while background sync is off. Otherwise it starts the sender thread if it is
	 * not running and, once, a timer that runs NetworkCheckTask after 10 s and then every 10 s.
	 */
	public final void startSenderIfEnabled() {

		if (!AppSettings.useBackgroundSync) {
			return;
		}

		synchronized (this) {
			if (senderThread == null) {
				senderThread = new ReservedSendQueue2(this);
				senderThread.start();
			} else {
				// Covers the thread created by loadRetryConfig, which exists but has not been
				// started.
				if (!senderThread.isAlive()) {
					senderThread.start();
				}
			}

			if (retryTimer == null) {
				retryTimer = new Timer();
				retryTimer.schedule(new NetworkCheckTask(this), 10000, 10000);
			}
		}
	}
	/**
	 * join() waits for the sender to end before it is dropped, so two sender threads never run at
	 * once. Must be called without the lock held, since the sender thread needs it to finish.
	 */
	private void stopSender() {
		ReservedSendQueue2 stoppingThread;
		synchronized (this) {
			if (senderThread == null) {
				return;
			}

			stoppingThread = senderThread;
			// stop() is called under the lock, but the join below happens only after the lock is
			// released.
			stoppingThread.stop();
		}
		try {
			stoppingThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// The timer is cancelled along with the sender, so startSenderIfEnabled builds a fresh one
		// next time.
		synchronized (this) {
			senderThread = null;

			if (retryTimer != null) {
				retryTimer.cancel();
				retryTimer = null;
			}
		}
	}

	public final void refreshSenderState() {
		// Legacy mode, set by an "off" setting, forces sync off, which makes the start below
		// return at once.
		if (AppSettings.useLegacyMode) {
			AppSettings.useBackgroundSync = false;
		}
		startSenderIfEnabled();
	}
	public final void stopByUser() {
		stopSender();
		Logger.logTagged("ReservedSendQueue", ">> userStop remove all ReservedMessage");

		// Each pass removes the entry from the store and from the pending list, then marks the
		// message failed, which adds its key and calls onEnd. The loop ends when the store yields
		// no entry or a read fails.
		for (ReservedSendMessageDto reservedMessage = takeNextReservedMessage();
				reservedMessage != null; reservedMessage = takeNextReservedMessage()) {
			removeReservedMessage(reservedMessage.getChatId(), reservedMessage.getLocalId());
			markMessageFailed(reservedMessage.getChatId(), reservedMessage.getLocalId());
		}
	}

	/**
	 * Records the request, then posts an ErrorContext of type 0 that carries it; handle receives
	 * that context and does the sending.
	 */
	public final synchronized void enqueueRequest(ChatRequest request) {
		pendingRequests.addElement(request);

		ErrorContext err = new ErrorContext(0, this);
		err.setData(request);
		jp.quatenex.line.s40.BackgroundTasks.cancelCallback("ReservedSendQueue::request", err);
	}
	/**
	 * Builds the key used both in the persistent store and in pendingKeySet: chatId "c1" and
	 * localId 7 give "c1:7", and a null part is written as "null".
	 */
	private static String buildKey(String chatId, Integer localId) {
		return new StringBuffer(String.valueOf(chatId)).append(":").append(localId).toString();
	}

	/**
	 * True if an unsent request for the message is in memory or, with background sync on, its key
	 * is in the persistent send queue. A store error counts as false.
	 */
	public final boolean containsReservedMessage(String chatId, Integer localId) {
		synchronized (this) {
			for (int i = 0; i < pendingRequests.size(); i++) {
				ChatRequest r = (ChatRequest) pendingRequests.elementAt(i);
				// Requests without a message id are skipped. localId must not be null here, or
				// intValue throws.
				if ((r.getMessageId() != null) && (r.getChatId().equals(chatId)) && (r.getMessageId().intValue() == localId.intValue())) {
					return true;
				}

			}

		}
		if (AppSettings.useBackgroundSync) {
			String key = buildKey(chatId, localId);
			try {
				return PlatformBridge.getInstance().openSession(DbTableNames.CHAT_HISTORY, DbTableNames.CHAT_SEND_QUEUE).contains(key);
			} catch (DaoException e) {
				e.printStackTrace();
			}

		}
		return false;
	}
	/**
	 * Clears every trace of a reservation: the in-memory request, the failure key and the stored
	 * queue entry. Store errors are logged, not thrown.
	 */
	private void removeReservedMessage(String chatId, Integer localId) {
		ChatMessage chatMessage = ChatBo.getInstance().getMessageByServerId(chatId, localId);
		if (chatMessage != null) {
			removeFromPendingList(chatMessage);
		}
		removePendingKey(chatId, localId);
		try {
			PlatformBridge.getInstance().openSession(DbTableNames.CHAT_HISTORY, DbTableNames.CHAT_SEND_QUEUE).remove(buildKey(chatId, localId));
			Logger.logTagged("ReservedSendQueue", new StringBuffer("removeReservedMessage chatId=").append(chatId).append(", localId=").append(localId).toString());
		} catch (DaoException e) {
			Logger.log("ReservedSendQueue", new StringBuffer("end removeReservedMessage error : ").append(e.getMessage()).toString());
			e.printStackTrace();
		}
	}
	/**
	 * Returns the first element of the store's select(1, 0) result. It returns null when that
	 * result is empty or the read fails.
	 */
	private static ReservedSendMessageDto takeNextReservedMessage() {
		try {
			Vector queuedMessages = PlatformBridge.getInstance().openSession(DbTableNames.CHAT_HISTORY, DbTableNames.CHAT_SEND_QUEUE).select(1, 0);
			if (queuedMessages.size() <= 0) {
				return null;
			} else {
				return (ReservedSendMessageDto) ((HistoryItem) queuedMessages.firstElement()).getValue();
			}
		} catch (DaoException e) {
			Logger.log("ReservedSendQueue", new StringBuffer("end takeReservedMessage error : ").append(e.getMessage()).toString());
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Calls onStart on a copy of the listener list. It runs when a message switches to sending and
	 * again when an upload fails.
	 */
	public final void notifyMessageSending(String chatId, Integer localId) {
		ExportListener[] currentListeners = snapshotListeners();
		if (currentListeners == null) {
			return;
		}
		int index = 0;
		for (; index < currentListeners.length; index++) {
			currentListeners[index].onStart(chatId, localId);
		}
	}
	/**
	 * Reports success through each listener's onCancel, passing only the chat id; localId is not
	 * passed on.
	 */
	private void notifyMessageCompleted(String chatId, Integer localId) {
		ExportListener[] currentListeners = snapshotListeners();
		if (currentListeners == null) {
			return;
		}
		int index = 0;
		for (; index < currentListeners.length; index++) {
			currentListeners[index].onCancel(chatId);
		}
	}
	/**
	 * Adds the message's failure key and stores status VALUE_3 with the current time and -1 as
	 * process time. Then it calls onEnd on each listener.
	 */
	private void markMessageFailed(String chatId, Integer localId) {
		addPendingKey(chatId, localId);
		ChatHistoryDao.getInstance()
				.updateChatHistoryStatusAndCreatedTime(
						chatId,
						localId,
						null,
						MessageStatus.VALUE_3,
						new Date(System.currentTimeMillis()),
						-1);
		ExportListener[] currentListeners = snapshotListeners();
		if (currentListeners == null) {
			return;
		}
		int index = 0;
		for (; index < currentListeners.length; index++) {
			currentListeners[index].onEnd(chatId);
		}
	}
	private void notifyUploadProgress(String chatId, Integer localId, long progress, long total) {
		ExportListener[] currentListeners = snapshotListeners();
		if (currentListeners == null) {
			return;
		}
		int index = 0;
		for (; index < currentListeners.length; index++) {
			currentListeners[index].onProgress(chatId, localId, progress, total);
		}
	}
	/**
	 * Copies the list under the lock, so listeners added or removed during a callback do not
	 * disturb the loop. Returns null, not an empty array, when no listener is registered.
	 */
	private ExportListener[] snapshotListeners() {
		synchronized (this) {
			if (listeners.size() <= 0) {
				return null;
			}
			ExportListener[] listenerArray = new ExportListener[listeners.size()];
			int index = 0;
			for (Enumeration iter = listeners.elements(); iter.hasMoreElements();) {
				listenerArray[index++] = (ExportListener) iter.nextElement();
			}
			return listenerArray;
		}
	}

	/**
	 * Failure keys are added when a message is marked failed and removed when it is queued again
	 * or its reservation is removed.
	 */
	private synchronized void addPendingKey(String chatId, Integer localId) {
		pendingKeySet.add(buildKey(chatId, localId));
	}
	public final synchronized void removePendingKey(String chatId, Integer localId) {
		pendingKeySet.remove(buildKey(chatId, localId));
	}
	public final synchronized boolean hasPendingKey(String chatId, Integer localId) {
		return pendingKeySet.contains(buildKey(chatId, localId));
	}
	/**
	 * Runs sendMessage through SendJobWorker by way of ExecuteJobCallback. The context carries
	 * chatId as data and localId as extra, and the error callbacks read them back. Returns true
	 * only when waitResponse is set and the holder contains TRUE; with waitResponse false it
	 * returns false and logs a failure whatever the send does.
	 */
	private boolean executeJob(boolean waitResponse, ChatMessage job) {
		String chatId = job.getChatId();
		Integer localId = job.getId();
		Logger.logTagged("ReservedSendQueue executeJob", new StringBuffer("START >> ").append(chatId).append(", ").append(localId).toString());

		ObjectHolder result = new ObjectHolder();
		RequestInvoker invokerStub = new ExecuteJobCallback(this, job, result);

		ErrorContext resendContext = new ErrorContext();
		resendContext.setData(chatId);
		resendContext.setExtra(localId);
		SendJobWorker.getInstance().send(
				waitResponse,
				invokerStub,
				DisabledFlag.INSTANCE,
				NullListener.instance,
				resendContext,
				this
				);
		if (waitResponse && result.value != null && ((Boolean) result.value).booleanValue()) {
			Logger.logTagged("ReservedSendQueue executeJob", new StringBuffer("END Success >> ").append(chatId).append(", ").append(localId).toString());
			return true;
		} else {
			Logger.logTagged("ReservedSendQueue executeJob", new StringBuffer("END Failed !!! >> ").append(chatId).append(", ").append(localId).toString());
			return false;
		}
	}
	/**
	 * Sends one message. It returns false only when a needed file upload fails or the message type
	 * has no upload path. Exceptions thrown inside the try block, other than
	 * UnsupportedEncodingException, leave the method after the request is dropped from the pending
	 * list.
	 */
	private boolean sendMessage(ChatMessage job) {
		synchronized (this) {
			currentJob = job;
		}

		boolean success = true;

		long startTime = System.currentTimeMillis();

		String loggingDetail = new StringBuffer("chatId=").append(currentJob.getChatId()).toString();

		Logger.logTagged(
				"ReservedSendQueue/startSendMessageTask",
				new StringBuffer("begin : chatId=").append(currentJob.getChatId()).append("/msgid=").append(String.valueOf(currentJob.getId())).append("/msg=").append(
						currentJob.getContent()).append("/type=").append(currentJob.getType()).append("/to=").append(currentJob.getChatId()).toString()
				);
		// Reset for each message: only sticker and text messages use the alternate connection, and
		// only when the compact protocol setting is on.
		useAltConnection = false;
		// Fresh metadata each time, so sticker or audio fields from an earlier message do not
		// carry over.
		mediaParams = new MessageContentMetaData(null);
		if (this.currentJob.getType().equals(EventType.VALUE_9)) {
			this.messageMode = ChatType.IMAGE;
		} else if (currentJob.getType().equals(EventType.VALUE_5)) {
			mediaParams.setStickerId(currentJob.getParameters().getStickerId());
			mediaParams.setStickerPackageId(currentJob.getParameters().getStickerPackageId());
			mediaParams.setStickerVersion((int) currentJob.getParameters().getStickerVersion());
			this.messageMode = ChatType.STICKER;
			if (AppSettings.useCompactProtocol) {
				useAltConnection = true;
			}
		} else if (this.currentJob.getType().equals(EventType.VALUE_8)) {
			mediaParams.setAudioLength(currentJob.getParameters().getAudioLength());
			this.messageMode = ChatType.AUDIO;
		} else if (this.currentJob.getType().equals(EventType.VALUE_1)) {
			this.messageMode = ChatType.TEXT;
			if (AppSettings.useCompactProtocol) {
				useAltConnection = true;
			}
		} else {
			this.messageMode = ChatType.TEXT;
		}

		TalkServiceClient talkClient = null;
		if (useAltConnection) {
			talkClient = this.connectionManager.getC3Api();
		} else {
			talkClient = this.connectionManager.getS3Api();
		}
		// If the chat has an unread last message, sendChatChecked is sent first with that
		// message's server id. A null client falls back to the S3 client.
		String messageId = ChatCache.getInstance().getServerMessageIdOfUnreadLastMessage(this.currentJob.getChatId());
		if (messageId != null) {
			if (talkClient == null) {
				this.connectionManager.getS3Api().sendChatChecked(0, this.currentJob.getChatId(), messageId);
			} else {
				talkClient.sendChatChecked(0, this.currentJob.getChatId(), messageId);
			}
		}

		try {

			boolean isUploadSuccess = false;
			// A message without a server id has not reached the server and is sent now. A message
			// that has one skips the send and goes on to the isFailedType handling below.
			if (CommonUtils.isEmpty(job.getServerId())) {
				isUploadSuccess = true;

				MessageStatus newState = MessageStatus.VALUE_0;
				// Status and listeners are touched only when the status actually changes to
				// VALUE_0.
				if (job.getStatus() != newState) {
					job.setStatus(newState);
					ChatHistoryDao.getInstance().updateChatHistoryStatus(currentJob.getChatId(), currentJob.getId(), newState);
					notifyMessageSending(currentJob.getChatId(), currentJob.getId());
				}
				try {
					this.sendStartMillis = System.currentTimeMillis();
					MessageDirection messageDirection = null;

					String roomId = this.currentJob.getChatId();
					NumericType parentType = this.currentJob.getChatType();
					// A missing or VALUE_0 chat type is taken from the room record. With no room
					// it is treated as VALUE_1, which maps to USER like any type not listed.
					if ((parentType == NumericType.VALUE_0) || (parentType == null)) {
						ChatDto room = ChatBo.getInstance().getOrCreateRoom(roomId, false);
						if (room != null) {
							parentType = room.getType();
						} else {
							parentType = NumericType.VALUE_1;
						}
					}

					if (parentType == NumericType.VALUE_1) {
						messageDirection = MessageDirection.USER;
					} else if (parentType == NumericType.VALUE_2) {
						messageDirection = MessageDirection.ROOM;
					} else if (parentType == NumericType.VALUE_3) {
						messageDirection = MessageDirection.GROUP;
					} else {
						messageDirection = MessageDirection.USER;
					}

					Message request = new Message(this.currentJob.getFrom(), this.currentJob.getChatId(), messageDirection, null, 0L, 0L, this.currentJob.getContent(),
							null, false, this.messageMode, null, null);
					request.setContentMetadata(this.mediaParams.getProperties());

					Message talkResponse = null;
					// The local id serves as the request sequence number, or 0 when it is absent.
					int seq = this.currentJob.getId() != null ? this.currentJob.getId().intValue() : 0;

					// MessageSender sends and returns the response in one call; on the S3 path the
					// send and the reading of the response are separate calls.
					if (this.useAltConnection) {
						talkResponse = MessageSender.getInstance(talkClient).send(seq, request);
					} else {
						talkClient.sendMessage(seq, request);

						talkResponse = talkClient.receiveSendMessage();
					}
					this.sendEndMillis = System.currentTimeMillis();

					// The server's id and time replace the local ones, so a later call finds a
					// server id and does not send again.
					currentJob.setServerId(talkResponse.getId());
					currentJob.setCreatedTime(new Date(talkResponse.getCreatedTime()));

				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				// For example, a start of 1000 ms and an end of 1350 ms give 350. For isFailedType
				// messages the status is VALUE_4 with time -1, and the upload step below sets the
				// final status.
				long processTime = sendEndMillis - sendStartMillis;
				MessageStatus newState2 = MessageStatus.VALUE_2;
				if (currentJob.isFailedType()) {
					newState2 = MessageStatus.VALUE_4;
					processTime = -1;
				}
				job.setStatus(newState2);
				ChatHistoryDao.getInstance().updateChatHistoryStatusFromUpdate(job, newState2, currentJob.getCreatedTime(), processTime);

			} else if (currentJob.isFailedType()) {
				isUploadSuccess = false;
				MessageStatus failedState = MessageStatus.VALUE_4;
				if (failedState != job.getStatus()) {
					job.setStatus(failedState);
					ChatHistoryDao.getInstance().updateChatHistoryStatus(currentJob.getChatId(), currentJob.getId(), failedState);
				}
			}

			// isFailedType messages go through the file upload. isUploadSuccess is true only for a
			// message sent just now, and uploadContentFile passes its negation to uploadFile.
			if (currentJob.isFailedType()) {
				notifyMessageSending(currentJob.getChatId(), currentJob.getId());
				success = uploadContentFile(isUploadSuccess);
			}

			// success is false only after a failed or impossible upload, and only then is onCancel
			// skipped.
			if (success) {
				notifyMessageCompleted(currentJob.getChatId(), currentJob.getId());
			}

			// The message is looked up again and its state refreshed, whether the upload worked or
			// not.
			ChatMessage sentMessage = ChatBo.getInstance().getMessageByServerId(this.currentJob.getChatId(), this.currentJob.getId());
			if (sentMessage != null) {
				ChatBo.getInstance().updateMessageState(sentMessage, false);
			}
		} finally {
			// In finally, so a send that throws still drops its request from the in-memory list.
			removeFromPendingList(job);
		}

		Logger.log(
				"ReservedSendQueue/sendMessage",
				new StringBuffer("end ").append(loggingDetail).append(", ").append(Logger.formatTime(startTime)).append(
						", reservedSendVectorForAutoResendOff=").append(pendingRequests.size()).toString()
				);

		return success;
	}
	/**
	 * Drops only the first request with the same chat id and message id. A request or job with a
	 * null id never matches.
	 */
	private void removeFromPendingList(ChatMessage job) {
		synchronized (this) {
			for (int i = 0; i < pendingRequests.size(); i++) {
				ChatRequest r = (ChatRequest) pendingRequests.elementAt(i);
				if ((r.getMessageId() != null) && (job.getId() != null) && (r.getChatId().equals(job.getChatId())) && (r.getMessageId().intValue() == job.getId().intValue())) {
					pendingRequests.removeElementAt(i);
					return;
				}
			}
		}
	}
	/**
	 * Uploads the image or audio file of currentJob, which must have a creation time. Images are
	 * read from the chat image path. Audio is read from the job's file path and stored as
	 * prefix_localId.format. Any other type returns false at once, and progress arrives through
	 * onProgress.
	 */
	private boolean uploadContentFile(boolean isResendMessage) {
		String chatId = currentJob.getChatId();
		String serverId = currentJob.getServerId();
		Integer localId = currentJob.getId();
		long sendTime = currentJob.getCreatedTime().getTime();
		String sourceFilePath = "";
		String targetFilePath = "";
		String action = "";
		boolean success = false;

		RemoteFileAccessor httpUtil = RemoteFileAccessor.getInstance();
		if (currentJob.getType() == EventType.VALUE_9) {
			action = "image";
			targetFilePath = "";
			sourceFilePath = FileUtil2.getChatImagePath(chatId, String.valueOf(localId), false, true);
		} else if (currentJob.getType() == EventType.VALUE_8) {
			action = "audio";
			targetFilePath = "";
			if (currentJob.getParameters() != null) {
				sourceFilePath = currentJob.getParameters().getFilePath();
			}
			targetFilePath = new StringBuffer(String.valueOf(NotificationServiceFactory.getFilePrefix())).append("_").append(localId).append(".").append(
					AppSettings.audioRecordFormat).toString();
		} else {
			return false;
		}

		long startTime = System.currentTimeMillis();
		try {
			// The flag passed is the negation of isResendMessage. Any of the three caught
			// exceptions counts as a failed upload; other exceptions leave the method.
			httpUtil.uploadFile(action, serverId, sourceFilePath, targetFilePath, !isResendMessage, this, null);
			success = true;
		} catch (IOException e) {
			Logger.print(e.toString());
		} catch (ErrorResult e) {
			Logger.print(e.toString());
		} catch (CancelledException e) {
			Logger.print(e.toString());
		}

		// A failed upload stores VALUE_5 with the current time and -1, then calls onStart again.
		if (!success) {
			currentJob.setStatus(MessageStatus.VALUE_5);
			ChatHistoryDao.getInstance().updateChatHistoryStatusFromUpdate(currentJob, MessageStatus.VALUE_5, new Date(System.currentTimeMillis()), -1);
			Logger.logTagged("ReservedSendQueue", "uploadContentFileInternal >> Upload Failed!!!");
			notifyMessageSending(chatId, localId);
			return false;
		}
		// On success the status becomes VALUE_6, which keeps the original send time and stores the
		// upload duration in milliseconds.
		currentJob.setStatus(MessageStatus.VALUE_6);
		ChatHistoryDao.getInstance()
				.updateChatHistoryStatusFromUpdate(currentJob, MessageStatus.VALUE_6, new Date(sendTime), System.currentTimeMillis() - startTime);

		ChatMessage sentMessage = ChatBo.getInstance().getMessageByServerId(chatId, localId);
		ChatBo.getInstance().updateMessageState(sentMessage, false);
		return true;
	}
	/**
	 * Does nothing and returns null; the queue acts only in handle and in the error callbacks.
	 */
	public Object invoke(ErrorContext context, ProgressListener2 progressListener, CancelChecker cancelChecker) {
		return null;
	}
	public void onComplete(ErrorContext context) {

	}
	/**
	 * The context is the one built in executeJob, so its data is the chat id and its extra the
	 * local id. Only with background sync off is the message marked failed; with it on, the stored
	 * queue entry is left in place.
	 */
	public void onServerError(TalkException errorStatus, ErrorContext context) {
		String chatId = (String) context.getData();
		Integer localId = (Integer) context.getExtra();
		Logger.logTagged("ReservedSendQueue Exception", new StringBuffer().append(errorStatus.toString()).append(", ").append(chatId).append(", ").append(localId).toString());

		if (errorStatus instanceof TalkException) {
			Logger.logTagged("Talk Exception", errorStatus.getReason());
		}

		if (!AppSettings.useBackgroundSync) {
			markMessageFailed(chatId, localId);
		}
	}
	/**
	 * Handled the same way as onServerError, but logged without a tag.
	 */
	public void onIoError(ErrorResult errorStatus, ErrorContext context) {
		String chatId = (String) context.getData();
		Integer localId = (Integer) context.getExtra();
		Logger.log("ReservedSendQueue Exception", new StringBuffer().append(errorStatus.toString()).append(", ").append(chatId).append(", ").append(localId).toString());

		if (!AppSettings.useBackgroundSync) {
			markMessageFailed(chatId, localId);
		}
	}
	/**
	 * Handled the same way as onServerError, with the exception message added to the log.
	 */
	public void onException(Exception errorStatus, ErrorContext context) {
		String chatId = (String) context.getData();
		Integer localId = (Integer) context.getExtra();
		Logger.logTagged("ReservedSendQueue Exception", new StringBuffer().append(errorStatus.toString()).append(", ").append(errorStatus.getMessage()).append(", ").append(
				chatId).append(", ").append(localId).toString());

		if (!AppSettings.useBackgroundSync) {
			markMessageFailed(chatId, localId);
		}
	}
	/**
	 * Cancellation is ignored: the message is neither marked failed nor removed.
	 */
	public void onError(CancelledException errorStatus, ErrorContext context) {

	}
	/**
	 * Upload progress for currentJob is logged and passed to each listener's onProgress. This
	 * assumes a send is under way, so currentJob is set.
	 */
	public void onProgress(long transferredLength, long totalLength) {
		Logger.logTagged(
				"ReservedSendQueue",
				new StringBuffer("upload progress : currentChatId=").append(currentJob.getChatId()).append(", currentLocalId=").append(currentJob.getId()).append(
						", progress=").append(transferredLength).append(" / ").append(totalLength).toString()
				);
		notifyUploadProgress(currentJob.getChatId(), currentJob.getId(), transferredLength, totalLength);
	}
	/**
	 * Only type 0, the request posted by enqueueRequest, is handled; other types do nothing.
	 */
	public void handle(ErrorContext context) {
		ChatRequest request;
		switch (context.getType()) {
		case 0:
			request = (ChatRequest) context.getData();

			request.send(this);

			// With background sync on, the message is stored for the sender thread instead of
			// being sent here. The sender is started if needed, any old failure key is cleared, a
			// DTO is stored under the buildKey key, and a live sender is woken. A store error is
			// logged, and the wake still happens.
			if (AppSettings.useBackgroundSync) {
				startSenderIfEnabled();
				String chatId = request.getChatId();
				Integer localId = request.getMessageId();

				removePendingKey(chatId, localId);
				try {
					DataStore session = PlatformBridge.getInstance().openSession(DbTableNames.CHAT_HISTORY, DbTableNames.CHAT_SEND_QUEUE);
					String key = buildKey(chatId, localId);

					ReservedSendMessageDto data = new ReservedSendMessageDto();
					data.setChatId(chatId);
					data.setLocalId(localId);
					session.put(key, data);
				} catch (DaoException e) {
					Logger.log("ReservedSendQueue", new StringBuffer("end addReservedMessage error : ").append(e.getMessage()).toString());
					e.printStackTrace();
				}
				if ((senderThread != null) && (this.senderThread.isAlive())) {
					this.senderThread.wakeQueue();
				}
				return;
			}

			// Without sync, the message is handed to SendJobWorker without waiting, and
			// sendMessage removes the in-memory request once it runs.
			executeJob(false, ChatBo.getInstance().getMessageByServerId(request.getChatId(), request.getMessageId()));
			return;
		}
	}

	/**
	 * Package-level bridges to private members and to the retry settings.
	 */
	static ReservedSendMessageDto nextReservedMessage(ReservedSendQueue instance) {
		return ReservedSendQueue.takeNextReservedMessage();
	}

	/**
	 * Time limit in milliseconds.
	 */
	static long getTimeLimit() {
		return autoResendTimeLimit;
	}
	static void removeReservedMessageOf(ReservedSendQueue instance, String chatId, Integer localId) {
		instance.removeReservedMessage(chatId, localId);
	}
	static void markMessageFailedOf(ReservedSendQueue instance, String chatId, Integer localId) {
		instance.markMessageFailed(chatId, localId);
	}
	/**
	 * Always waits for the response, whatever waitResponse says, so the returned value is
	 * sendMessage's result.
	 */
	static boolean executeJobOf(ReservedSendQueue instance, boolean waitResponse, ChatMessage job) {
		return instance.executeJob(true, job);
	}
	/**
	 * Retry count as set by loadRetryConfig, or the default.
	 */
	static long getRetryCount() {
		return autoResendRetryCount;
	}
	static ConnectionState getNetworkInfo(ReservedSendQueue instance) {
		return instance.networkInfo;
	}
	/**
	 * Written from the timer thread without the lock.
	 */
	static void setNetworkInfo(ReservedSendQueue instance, ConnectionState networkInfo) {
		instance.networkInfo = networkInfo;
	}
	/**
	 * Called from ExecuteJobCallback.invoke.
	 */
	static boolean sendMessageOf(ReservedSendQueue instance, ChatMessage job) {
		return instance.sendMessage(job);
	}
}
