/*
 * Runs a background thread that resends held chat messages from a ReservedSendQueue store. runBody
 * registers for sleep events and as an app task, then loops while holding queueLock. Each pass
 * takes the next reserved message: one past the time limit is dropped and marked failed, and any
 * other is retried until it is sent. When nothing is left, the thread waits on queueLock; stop,
 * execute and onWake notify that lock.
 */
package unnamed;

import jp.quatenex.line.s40.AppController;
import jp.quatenex.line.s40.AppSettings;
import jp.quatenex.line.s40.CrashReporter;
import jp.quatenex.line.s40.Task;
import jp.quatenex.line.s40.database.dao.model.ReservedSendMessageDto;

/**
 * 채팅 보류 메시지 처리를 위한 백그라운드 재전송 시도 쓰레드
 *
 */
final class ReservedSendQueue2 extends WorkerThread2 implements Task, SleepModeListener {
	// 쓰레드 멈춤 명령
	private boolean stopRequested;
	/**
	 * Monitor shared by the worker loop and wakeQueue; both the idle wait and the retry back-off
	 * wait on it.
	 */
	private Object queueLock;
	private boolean pending;
	private ReservedSendQueue messageStore;

	/**
	 * Counts the attempts since the last reset; it is reset for each message and after each
	 * back-off wait.
	 */
	private int retryCount;

	ReservedSendQueue2(final ReservedSendQueue messageStore) {
		super("ReservedSendQueue");
		this.messageStore = messageStore;
		this.stopRequested = false;
		this.queueLock = new Object();
		this.pending = false;
		this.retryCount = 0;
	}

	// 쓰레드 멈춤 명령
	public final void stop() {
		// The flag is set before the notify, so the woken thread sees it and leaves its loop.
		this.stopRequested = true;
		wakeQueue();
	}

	public final void wakeQueue() {
		synchronized(queueLock) {
			queueLock.notify();
		}
	}

	public final void runBody() {
		SleepModeNotifier.getInstance().addListener(this);
		AppController.getInstance().registerTask(this);
		try {
			Logger.info("ReservedSendQueue", ">>> Thread started...");

			while(!stopRequested) {
				synchronized(queueLock) {
					// 다음 재전송 대상 메시지 가져오기
					ReservedSendMessageDto reservedMessage = ReservedSendQueue.nextReservedMessage(this.messageStore);
					if(null != reservedMessage) {
						if(!reservedMessage.isOverTimeout(ReservedSendQueue.getTimeLimit())) {
							processOneReservedMessage(reservedMessage);
						} else {
							Logger.info("ReservedSendQueue", ">>> SendThread removeReservedMessage cause MAX_TIME_LIMIT : " + ReservedSendQueue.getTimeLimit());

							ReservedSendQueue.removeReservedMessageOf(this.messageStore, reservedMessage.getChatId(), reservedMessage.getMessageId());
							ReservedSendQueue.markMessageFailedOf(this.messageStore, reservedMessage.getChatId(), reservedMessage.getMessageId());
						}

						// 다음 메시지 처리 전 대기
						try {
							Thread.sleep(500L);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					} else {
						try {
							Logger.info("ReservedSendQueue", ">>> Queue is empty. Thread sleep..");
							// Checking the flag under the lock avoids waiting when stop was
							// already requested.
							if(!stopRequested) {
								queueLock.wait();
							}
							Logger.info("ReservedSendQueue", ">>> Queue is empty. Thread wakeup..");
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}
		} catch(Exception e) {
			// Any exception ends the thread; the finally block unregisters the listener and the
			// task in every case.
			CrashReporter.getInstance().handleError(this, e);
			e.printStackTrace();
		} finally {
			Logger.info("ReservedSendQueue", ">>> Thread finished...");
			SleepModeNotifier.getInstance().removeListener(this);
			AppController.getInstance().unregisterTask(this);
		}
	}

	private void processOneReservedMessage(final ReservedSendMessageDto reservedMessage) {
		// 메시지 불러오기
		ChatMessage message = ChatBo.getInstance().getMessage(reservedMessage.getChatId(), reservedMessage.getMessageId());
		// A message that cannot be loaded is only dropped from the store and is not marked failed.
		if(null == message) {
			Logger.info("ReservedSendQueue", ">>> processOneReservedMessage Chat message not found : " + reservedMessage.getChatId() + ", " + reservedMessage.getMessageId());
			// 전달할 메시지를 찾을수 없는 경우에는 재전송 대기 목록에서만 삭제 처리
			ReservedSendQueue.removeReservedMessageOf(this.messageStore, reservedMessage.getChatId(), reservedMessage.getMessageId());
		}
		else {
			// 성공할 때까지 전송 시도
			sendUntilSuccess(reservedMessage, message);
		}
	}

	/**
	 * 메시지 전송 성공 할 때까지 (또는 Max TimeLimit이 넘을때까지)
	 * <p>재전송 시도</p>
	 * @param reservedMessage
	 * @param message
	 */
	private void sendUntilSuccess(ReservedSendMessageDto reservedMessage, ChatMessage message) {
		this.retryCount = 0;
		boolean finished = false;

		// A success, or a device without background sync, breaks with finished false, so the
		// message is removed but not marked failed. A timeout sets finished, so the message is
		// also marked failed. A stop request returns and leaves the message in the store.
		do {
			if(this.stopRequested) {
				return;
			}

			Logger.info("ReservedSendQueue", ">>> Chat message is ready to send.. : message = " + message);

			if(null != reservedMessage && reservedMessage.isOverTimeout(ReservedSendQueue.getTimeLimit())) {
				finished = true;
				Logger.info("ReservedSendQueue", ">>> doSendMessageUntilSuccess >> dto.isOverTimeout");
				break;
			}

			// 전송 시도
			boolean sendSucceeded = ReservedSendQueue.executeJobOf(ReservedSendQueue2.this.messageStore, true, message);
			Logger.info("ReservedSendQueue", ">>> Chat message sent result : " + sendSucceeded);

			if(true == sendSucceeded) {
				// 성공시 탈출
				break;
			}
			else if(AppSettings.useBackgroundSync == false) {
				// 백그라운드 동기화 미지원 단말인 경우 - 여기서 종료
				break;
			}
			else {
				// 재전송 시도 규칙에 따라서 재전송 시도 여부 판단
				if(this.retryCount++ < ReservedSendQueue.getRetryCount()) {
					Logger.info("ReservedSendQueue", ">>> retry count= " + this.retryCount + ", message=" + message);
				} else {
					try {
						// 재전송 시도 횟수가 최대치(MAX_RETRY_COUNT) 초과했을때는
						//        최대 재전송 시도 제한시간(MAX_TIME_LIMIT) 까지 스레드를 일시 중지한다.
						Logger.info("ReservedSendQueue", ">>> reached max retry count. Thread sleep.. : message=" + message);
						long before = System.currentTimeMillis();
						// This runs inside runBody's synchronized block, so taking the lock again
						// is reentrant. The wait releases the lock, which lets wakeQueue cut the
						// back-off short.
						synchronized(queueLock) {
							this.queueLock.wait(ReservedSendQueue.getTimeLimit());
						}

						this.retryCount = 0;
						Logger.info("ReservedSendQueue", ">>> reached max retry count. Thread wakeup.. : message=" + message);
						// After a full wait the message is given up with finished set; an earlier
						// wake keeps trying with a fresh retry count.
						if(System.currentTimeMillis() - before >= ReservedSendQueue.getTimeLimit()) {
							Logger.info("ReservedSendQueue", ">>> time limit elapsed : " + (System.currentTimeMillis() - before));
							finished = true;
							break;
						}

					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}

			try {
				Thread.sleep(500L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		} while(false == finished);

		// 재전송 처리 완료된 건은 재전송 대기목록에서 삭제
		ReservedSendQueue.removeReservedMessageOf(this.messageStore, message.getChatId(), message.getId());
		// 제한 시간을 넘긴 메시지는 실패 처리
		if(true == finished) {
			ReservedSendQueue.markMessageFailedOf(this.messageStore, message.getChatId(), message.getId());
		}
	}


	/* (비Javadoc)
	 * @see jp.quatenex.line.s40.Task#execute()
	 */
	public final void execute() {
		// Running this task stops the thread instead of doing work.
		stop();
	}

	public final void onEnterSleep() {}

	/* (비Javadoc)
	 * @see SleepModeListener#onWake()
	 */
	public final void onWake() {
		// Waking the device resumes the queue only when background sync is enabled.
		if(AppSettings.useBackgroundSync) {
			// 깨어나면 queue 사용 재개
			wakeQueue();
		}
	}

	/* (비Javadoc)
	 * @see SleepModeListener#onScreenShown(BaseScreen)
	 */
	public final void onScreenShown(BaseScreen screen) {}
}
