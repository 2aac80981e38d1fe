/*
 * Tracks the device call status as a singleton and tells registered observers when a call begins
 * or ends. startListening swaps any earlier call-status subscription for one whose
 * CallStatusListener feeds onCallStatusChanged. That method keeps the last raw status and a
 * derived in-call flag, and notifies only when the flag flips. The observer list is copied under
 * the lock and the callbacks run after the lock is released.
 */
package unnamed;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public final class CallStatusNotifier {
	private static CallStatusNotifier instance;
	private MessagingHandle stateSubscription;
	private boolean inCall;
	private byte callStatus;
	private Vector observers;

	static {
		CallStatusNotifier.instance = new CallStatusNotifier();
	}

	public static CallStatusNotifier getInstance() {
		return CallStatusNotifier.instance;
	}

	public CallStatusNotifier() {
		super();
		this.inCall = false;
		this.callStatus = 0;
		this.observers = new Vector();
		this.stateSubscription = null;
	}

	/**
	 * Removing first stores each observer once, and a re-added observer moves to the end of the
	 * call order.
	 */
	public final synchronized void addObserver(CallStateObserver callObs) {
		this.observers.removeElement(callObs);
		this.observers.addElement(callObs);
	}

	/**
	 * Returns null instead of an empty array when no observers are registered, and both notify
	 * methods check for that.
	 */
	private CallStateObserver[] snapshotObservers() {
		Object callStateObserver = null;
		synchronized (this) {
			if (this.observers.size() <= 0) {
				return null;
			}
			CallStateObserver[] snapshot = new CallStateObserver[this.observers
					.size()];
			int index = 0;
			Enumeration iter = this.observers.elements();
			while (iter.hasMoreElements()) {
				snapshot[index++] = (CallStateObserver) iter.nextElement();
			}
			return snapshot;
		}
	}

	private void notifyCallStarted() {
		CallStateObserver[] snapshot = this.snapshotObservers();
		if (snapshot == null) {
			return;
		}
		for (int i = 0; i < snapshot.length; ++i) {
			CallStateObserver listener;
			(listener = snapshot[i]).onCallStarted();
		}
	}

	private void notifyCallEnded() {
		CallStateObserver[] snapshot = this.snapshotObservers();
		if (snapshot == null) {
			return;
		}
		for (int i = 0; i < snapshot.length; ++i) {
			CallStateObserver listener;
			(listener = snapshot[i]).onCallEnded();
		}
	}

	public final void startListening() {
		try {
			if (false) {
				throw new IOException();
			}
			CallStatusNotifier self = this;
			// Cancels the previous subscription first, so repeated calls don't stack listeners. In
			// restricted mode the method then ends with no subscription at all.
			if (self.stateSubscription != null) {
				self.stateSubscription.cancel();
				self.stateSubscription = null;
			}
			if (AppConfig.isRestricted()) {
				return;
			}
			self.stateSubscription = ServiceApiFactory.getInstance()
					.subscribeCallStatus(new CallStatusListener(self));
		} catch (IOException ex) {
			IOException e = ex;
			e.printStackTrace();
		}
	}

	/**
	 * Example: status 0 then 3 sets inCall and calls onCallStarted. A later change from 3 to 4
	 * only updates callStatus, because inCall stays true. A change from 4 to 0 calls onCallEnded.
	 * Any value above 5, and any negative byte, counts as not in a call.
	 */
	static void onCallStatusChanged(CallStatusNotifier notifier, byte callStatus) {
		final byte status = callStatus;
		CallStatusNotifier self = notifier;
		Logger.logTagged("CallStatusNotifiyReceiver",
				new StringBuffer(">>> broadcast called : ")
						.append(self.callStatus).append(" => ").append(status)
						.toString());
		if (self.callStatus != status) {
			// statuses 1 to 5 mean a call is in progress
			boolean inCall = status > 0 && status <= 5;
			Logger.logTagged("CallStatusNotifiyReceiver",
					new StringBuffer(">>> call status changed : ")
							.append(self.inCall).append(" => ").append(inCall)
							.toString());
			if (inCall != self.inCall) {
				if (inCall) {
					self.notifyCallStarted();
				} else {
					self.notifyCallEnded();
				}
				// The flag is updated after the callbacks run, so an observer that reads inCall
				// during its callback still sees the old value.
				self.inCall = inCall;
			}
			self.callStatus = status;
		}
	}
}
