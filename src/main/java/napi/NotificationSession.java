/*
 * Adapts a native notification connection to the NotificationService API. start locates the
 * connection once and registers this object as its state, info and error listener. Register,
 * unregister and info requests each run on their own thread, and native failures come back as
 * NotificationStateImpl events. Native callbacks (sendState, sendPing, sendInfo, sendSessionState,
 * onNotification) are turned into handler calls, and updateSession stores each event's state.
 * Every public request except start and close needs a started session.
 */
package napi;

import java.util.Date;

import javax.microedition.midlet.MIDlet;

import unnamed.NotificationException;
import unnamed.NotificationIdentifiable;
import unnamed.NotificationService;
import unnamed.NotificationSessionHandler;
import unnamed.SessionEventListener;

public final class NotificationSession implements NotificationService, ErrorListener, StateListener, InfoListener {
	/**
	 * Null before start and after close; ensureStarted tests it.
	 */
	private Connection2 session;
	private MIDlet midlet;
	private NotificationSessionHandler listener;
	/**
	 * State of the last event passed to updateSession, from 0 to 2; getNotificationInformation
	 * needs 2.
	 */
	private int sessionState = 0;
	/**
	 * Set when native state 2 arrives and cleared by unregisterApplication; while false, native
	 * state 1 reports are ignored.
	 */
	private boolean registered = false;

	public NotificationSession() {
	}

	public final void start(MIDlet midlet, String serviceName, String serviceUri, NotificationSessionHandler listener) throws NotificationException {
		try {
			// The session is located only once; later calls keep the session and MIDlet and only
			// replace the handler. If locate throws, the handler is not set.
			if (this.session == null) {
				this.session = (Connection2) ServiceLocator.locate(serviceName, serviceUri);
				this.midlet = midlet;
				this.session.addStateListener(this);
				this.session.addInfoListener(this);
				this.session.addErrorListener(this);
			}
		} catch (NativeException ex) {
			throw new NotificationException(mapErrorCode(ex.getErrorCode()));
		}

		this.listener = listener;
	}

	public final void registerApplication() throws NotificationException {
		this.registerApplication(false);
	}

	public final void registerApplication(boolean force) throws NotificationException {
		this.ensureStarted();
		// Returns as soon as a new thread is started for operation 1 with the force flag.
		this.runAsync(1, new Boolean(force));
	}

	public final void unregisterApplication() throws NotificationException {
		this.ensureStarted();
		// Cleared before the request starts, so state 1 reports are ignored even if unregistering
		// later fails.
		this.registered = false;
		this.runAsync(2, (Boolean) null);
	}

	public final void getNotificationInformation() throws NotificationException {
		this.ensureStarted();
		// Error 3 unless the last stored state is 2.
		if (this.sessionState != 2) {
			throw new NotificationException(3);
		} else {
			this.runAsync(3, (Boolean) null);
		}
	}

	public final boolean isWakeUp() throws NotificationException {
		this.ensureStarted();

		try {
			return this.session.isWakeUp();
		} catch (NativeException ex) {
			throw toException(ex);
		}
	}

	public final void setWakeUp(boolean wakeUp) throws NotificationException {
		this.ensureStarted();

		try {
			this.session.setWakeUp(wakeUp);
		} catch (NativeException ex) {
			throw toException(ex);
		}
	}

	public final int getReceiveAtLatest() throws NotificationException {
		this.ensureStarted();

		try {
			return this.session.getReceiveAtLatest();
		} catch (NativeException ex) {
			throw toException(ex);
		}
	}

	public final void setReceiveAtLatest(int days) throws NotificationException {
		this.ensureStarted();

		try {
			this.session.setReceiveAtLatest(days);
		} catch (NativeException ex) {
			throw toException(ex);
		}
	}

	private static NotificationException toException(NativeException ex) {
		return new NotificationException(mapErrorCode(ex.getErrorCode()));
	}

	public final boolean isAudioAlertEnabled() throws NotificationException {
		this.ensureStarted();

		try {
			return this.session.isAudioAlertEnabled();
		} catch (NativeException ex) {
			throw toException(ex);
		}
	}

	public final void setAudioAlertEnabled(boolean enabled) throws NotificationException {
		this.ensureStarted();

		try {
			this.session.setAudioAlertEnabled(enabled);
		} catch (NativeException ex) {
			throw toException(ex);
		}
	}

	/**
	 * Detaches the three listeners before release, then resets the fields so a later start locates
	 * a fresh session.
	 */
	public final void close() {
		try {
			if (this.session != null) {
				this.session.removeStateListener(this);
				this.session.removeInfoListener(this);
				this.session.removeErrorListener(this);
				this.session.release();
				this.session = null;
			}

			this.listener = null;
			this.midlet = null;
			this.sessionState = 0;
		} catch (Exception ignored) {
		}

	}

	/**
	 * Native states 0, 1 and 2 become states 1, 2 and 2, and any other code becomes 0; for
	 * example, sendState(1, x) is dropped until registered is true.
	 */
	public final void sendState(int stateCode, int errorCode) {
		if (stateCode != 1 || this.registered) {
			int state;
			switch (stateCode) {
				case 0:
					state = 1;
					break;
				case 1:
				case 2:
					state = 2;
					break;
				default:
					state = 0;
			}

			int error = 0;
			// State 2 suspends the native session, ignoring failure, and marks registered so later
			// state 1 reports get through.
			if (stateCode == 2) {
				try {
					this.session.suspend();
				} catch (NativeException ignored) {
				}
				this.registered = true;
			} else if (stateCode == -1) {
				// Native error 10 becomes 16 here rather than the 6 mapErrorCode gives; for
				// example, sendState(-1, 13) reports error 8 with state 0.
				if (errorCode == 0) {
					error = 0;
				} else if (errorCode == 10) {
					error = 16;
				} else {
					error = mapErrorCode(errorCode);
				}
			}

			NotificationSessionHandler target = this.listener;
			this.updateSession(new NotificationStateImpl(error, state), target);
		}
	}

	/**
	 * Reports error 10 with state 0; because updateSession stores that state,
	 * getNotificationInformation fails until a state 2 event arrives.
	 */
	public final void sendPing() {
		NotificationSessionHandler target = this.listener;
		this.updateSession(new NotificationStateImpl(10, 0), target);
	}

	public final void sendInfo(String info) {
		try {
			this.dispatchInfo(new NotificationInfoImpl(info));
		} catch (Exception ignored) {
		}

	}

	/**
	 * Reports the stored state again with error 14, so sessionState is unchanged.
	 */
	public final void sendSessionState() {
		NotificationSessionHandler target = this.listener;
		this.updateSession(new NotificationStateImpl(14, this.sessionState), target);
	}

	/**
	 * Any failure while building the message or inside the handler is swallowed, so one bad item
	 * never reaches the native caller.
	 */
	public final void onNotification(Identity incoming) {
		try {
			Payload cache = incoming.getCache();
			NotificationPayloadImpl payload = null;
			if (cache != null) {
				payload = new NotificationPayloadImpl(cache.content, cache.encoding, cache.type);
			}

			NotificationMessageImpl message = new NotificationMessageImpl(incoming.getJid().toString(), payload, incoming.getName(), new Date(incoming.getTimestamp()), incoming.getCategory());

			try {
				if (this.listener != null) {
					this.listener.onMessageReceived(message);
				}
			} catch (Exception ignored) {
			}

		} catch (Exception ignored) {
		}
	}

	/**
	 * A null event, which the do* helpers pass on success, does nothing; otherwise the state is
	 * stored even when there is no handler.
	 */
	private void updateSession(SessionEventListener event, NotificationSessionHandler target) {
		if (event != null) {
			try {
				this.sessionState = event.getSessionState();
				if (target != null) {
					target.onStateChanged(event);
				}
			} catch (Exception ignored) {
			}

		}
	}

	private void dispatchInfo(NotificationIdentifiable payload) {
		if (payload != null && this.listener != null) {
			try {
				this.listener.onNotificationReceived(payload);
			} catch (Exception ignored) {
			}

		}
	}

	/**
	 * Error 2: start has not run, or close has cleared the session.
	 */
	private void ensureStarted() throws NotificationException {
		if (this.session == null) {
			throw new NotificationException(2);
		}
	}

	// Maps native error codes to notification session error codes.
	private static final int mapErrorCode(int code) {
		// Unlisted codes, including 0, fall to 1, and every result stays within the 0 to 18 range
		// NotificationStateImpl accepts.
		switch (code) {
			case 2:
			case 11:
				return 7;
			case 3:
				return 18;
			case 10:
				return 6;
			case 13:
				return 8;
			case 15:
				return 11;
			case 17:
				return 4;
			case 18:
				return 17;
			case 19:
				return 15;
			case 21:
				return 10;
			default:
				return 1;
		}
	}

	/**
	 * Reports the mapped error with state 0.
	 */
	private static NotificationStateImpl toErrorState(int errorCode) {
		int mapped = mapErrorCode(errorCode);
		return new NotificationStateImpl(mapped, 0);
	}

	/**
	 * Each call starts its own thread, so two quick requests can run at the same time in either
	 * order.
	 */
	private void runAsync(final int operation, final Boolean force) {
		StateRunnable runnable = new StateRunnable(this, operation, force);
		Thread t = new Thread(runnable);
		t.start();
	}

	static MIDlet getMidlet(final NotificationSession self) {
		return self.midlet;
	}

	/**
	 * Native 13 and 14 give errors 8 and 9, other native codes go through mapErrorCode, and any
	 * other exception gives 11; on success errorState stays null, so nothing is reported here.
	 */
	static void doRegister(final NotificationSession self, final MIDlet midlet, final boolean silent) {
		NotificationStateImpl errorState = null;

		try {
			self.session.register(midlet, silent);
		} catch (NativeException ex) {
			switch (ex.getErrorCode()) {
				case 13:
					errorState = new NotificationStateImpl(8, 0);
					break;
				case 14:
					errorState = new NotificationStateImpl(9, 0);
					break;
				default:
					errorState = toErrorState(ex.getErrorCode());
			}
		} catch (Exception unexpected) {
			errorState = new NotificationStateImpl(11, 0);
		} finally {
			self.updateSession(errorState, self.listener);
		}

	}

	/**
	 * Native failures go through mapErrorCode, and any other exception gives error 1; success
	 * reports nothing.
	 */
	static void doUnregister(final NotificationSession self) {
		NotificationStateImpl errorState = null;

		try {
			self.session.unregister();
		} catch (NativeException ex) {
			errorState = toErrorState(ex.getErrorCode());
		} catch (Exception unexpected) {
			errorState = new NotificationStateImpl(1, 0);
		} finally {
			self.updateSession(errorState, self.listener);
		}

	}

	/**
	 * Only a String result reaches the handler; any other value, including null, is dropped
	 * without an error. Other exceptions report mapErrorCode(7), which is 1.
	 */
	static void doGetInfo(final NotificationSession self) {
		NotificationStateImpl errorState = null;

		try {
			Object value = self.session.readInfo();
			if (value instanceof String) {
				String payload = (String) value;
				self.dispatchInfo(new NotificationInfoImpl(payload));
			}
		} catch (NativeException ex) {
			errorState = toErrorState(ex.getErrorCode());
		} catch (Exception unexpected) {
			errorState = toErrorState(7);
		} finally {
			self.updateSession(errorState, self.listener);
		}

	}
}
