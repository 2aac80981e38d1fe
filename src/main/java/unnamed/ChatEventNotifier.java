/*
 * Listeners sit in an ObjectSet guarded by this object's lock. handle copies them to an array
 * under that lock and calls them outside it, so a listener that adds or removes listeners during a
 * callback doesn't change the current round. Each argument slot is cast in handle to the type its
 * notify method stored, so a notify method's slot order and its matching case must change
 * together.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Fans chat events out to listeners. Each notify method passes a type number and up to four
 * argument slots to EventDispatcher, with this object as handler. handle then dispatches by that
 * type number.
 */
public final class ChatEventNotifier implements ContextHandler {
	private ObjectSet listeners;

	public ChatEventNotifier() {
		super();
		this.listeners = new ObjectSet();
	}

	/**
	 * Synchronized on this, like removeListener and snapshotListeners, so a snapshot is never
	 * taken while the set is being changed.
	 */
	public final void addListener(ChatEventListener listener) {
		synchronized (this) {
			this.listeners.add(listener);
		}
	}

	public final void removeListener(ChatEventListener listener) {
		synchronized (this) {
			this.listeners.remove(listener);
		}
	}

	/**
	 * Returns null instead of an empty array when there are no listeners, and handle then returns
	 * at once.
	 */
	private ChatEventListener[] snapshotListeners() {
		synchronized (this) {
			if (this.listeners.size() <= 0) {
				return null;
			}
			ChatEventListener[] snapshot = new ChatEventListener[this.listeners
					.size()];
			int index = 0;
			Enumeration iter = this.listeners.elements();
			while (iter.hasMoreElements()) {
				snapshot[index++] = (ChatEventListener) iter.nextElement();
			}
			return snapshot;
		}
	}

	/**
	 * The snapshot is taken once per event, so every case calls the same set of listeners. An
	 * unknown type number reaches default and does nothing.
	 */
	public final void handle(ErrorContext t) {
		ChatEventListener[] snapshot = this.snapshotListeners();
		if (snapshot == null) {
			return;
		}
		switch (t.getType()) {
		// None of this class's notify methods sends type 0. Its first slot must hold the chat id
		// String.
		case 0:
			for (int i = 0; i < snapshot.length; ++i) {
				ChatEventListener listener;
				if ((listener = snapshot[i]) != null) {
					String id = (String) t.getFirstArg();
					t.getSecondArg();
					t.getThirdArg();
					listener.onChatRoomChanged(id);
				}
			}
			return;
		case 1:
			for (int i = 0; i < snapshot.length; ++i) {
				ChatEventListener listener;
				if ((listener = snapshot[i]) != null) {
					t.getFirstArg();
					t.getSecondArg();
				}
			}
			return;
		// Type 2 comes from notifyLeftRoomAck. Slot 1 is the room id and slot 2 is the
		// ResponseCode, and both are passed on.
		case 2:
			for (int i = 0; i < snapshot.length; ++i) {
				ChatEventListener listener;
				if ((listener = snapshot[i]) != null) {
					listener.onLeftRoomAck((String) t.getFirstArg(),
							(ResponseCode) t.getSecondArg());
				}
			}
			return;
		// Type 3 comes from notifyCreatedRoomAck. Only the room id in slot 1 reaches the listener.
		case 3:
			for (int i = 0; i < snapshot.length; ++i) {
				ChatEventListener listener;
				if ((listener = snapshot[i]) != null) {
					String id = (String) t.getFirstArg();
					t.getSecondArg();
					listener.onCreatedRoomAck(id);
				}
			}
			return;
		// Type 4 comes from notifyInvitedRoomAck and carries id, Vector, Integer and ResponseCode.
		// Only the id is forwarded.
		case 4:
			for (int i = 0; i < snapshot.length; ++i) {
				ChatEventListener listener;
				if ((listener = snapshot[i]) != null) {
					String id = (String) t.getFirstArg();
					t.getSecondArg();
					t.getThirdArg();
					t.getFourthArg();
					listener.onInvitedRoomAck(id);
				}
			}
			return;
		// Type 5 comes from notifySentMessageAck. Slot 2 must be an Integer or the cast throws
		// ClassCastException. A null passes the cast and reaches the listener as a null count.
		case 5:
			for (int i = 0; i < snapshot.length; ++i) {
				ChatEventListener listener;
				if ((listener = snapshot[i]) != null) {
					String id = (String) t.getFirstArg();
					Integer count = (Integer) t.getSecondArg();
					t.getThirdArg();
					listener.onSentMessage(id, count);
				}
			}
			return;
		// Type 6 comes from notifyUpdateGroup. Its group id is the only slot that is set.
		case 6:
			for (int i = 0; i < snapshot.length; ++i) {
				ChatEventListener listener;
				if ((listener = snapshot[i]) != null) {
					listener.onUpdateGroup((String) t.getFirstArg());
				}
			}
			return;
		// Type 7 comes from notifySendChatCheckedAck. Listeners receive the id from slot 1 as the
		// argument.
		case 7:
			for (int i = 0; i < snapshot.length; ++i) {
				ChatEventListener listener;
				if ((listener = snapshot[i]) != null) {
					String id = (String) t.getFirstArg();
					t.getSecondArg();
					t.getThirdArg();
					listener.onSendChatCheckedAck(id);
				}
			}
			return;
		// Type 8 comes from notifyNotifiedInviteIntoRoom. The id in slot 1 is passed as the
		// inviter argument.
		case 8:
			for (int i = 0; i < snapshot.length; ++i) {
				ChatEventListener listener;
				if ((listener = snapshot[i]) != null) {
					String id = (String) t.getFirstArg();
					t.getSecondArg();
					t.getThirdArg();
					listener.onNotifiedInviteIntoRoom(id);
				}
			}
			return;
		// Type 9 comes from notifyNotifiedInviteIntoGroup. The callback takes no parameters, so
		// the id stays in the slot.
		case 9:
			for (int i = 0; i < snapshot.length; ++i) {
				ChatEventListener listener;
				if ((listener = snapshot[i]) != null) {
					t.getFirstArg();
					listener.onNotifiedInviteIntoGroup();
				}
			}
			return;
		// Type 10 comes from notifyNotifiedLeftRoom. Only the id in slot 1 is forwarded.
		case 10:
			for (int i = 0; i < snapshot.length; ++i) {
				ChatEventListener listener;
				if ((listener = snapshot[i]) != null) {
					String id = (String) t.getFirstArg();
					t.getSecondArg();
					t.getThirdArg();
					listener.onNotifiedLeftRoom(id);
				}
			}
			return;
		case 11:
			for (int i = 0; i < snapshot.length; ++i) {
				ChatEventListener listener;
				if ((listener = snapshot[i]) != null) {
					t.getFirstArg();
					t.getSecondArg();
				}
			}
			return;
		// Type 12 comes from notifyReceiveMessageReceipt. None of its three slots reaches the
		// listener.
		case 12:
			for (int i = 0; i < snapshot.length; ++i) {
				ChatEventListener listener;
				if ((listener = snapshot[i]) != null) {
					t.getFirstArg();
					t.getSecondArg();
					t.getThirdArg();
					listener.onReceiveMessageReceipt();
				}
			}
			return;
		// Type 13 comes from notifyEndOfOperation, whose slots are all null.
		case 13:
			for (int i = 0; i < snapshot.length; ++i) {
				ChatEventListener listener;
				if ((listener = snapshot[i]) != null) {
					listener.onEndOfOperation();
				}
			}
			return;
		// Type 14 comes from notifySendChatRemovedAck. Its id is passed straight through.
		case 14:
			for (int i = 0; i < snapshot.length; ++i) {
				ChatEventListener listener;
				if ((listener = snapshot[i]) != null) {
					listener.onSendChatRemovedAck((String) t.getFirstArg());
				}
			}
			return;
		default:
			return;
		}
	}

	/**
	 * Every notify method passes EventDispatcher.reportError a label, the type number that handle
	 * switches on, four argument slots padded with null, and this object as handler.
	 */
	public final void notifyAcceptGroupInvitationAck(String id,
			ResponseCode result) {
		EventDispatcher.reportError("notify_onAcceptGroupInvitationAck", 1, id, result,
				null, null, (ContextHandler) this);
	}

	public final void notifyLeftRoomAck(String id, ResponseCode result) {
		EventDispatcher.reportError("notify_onLeftRoomAck", 2, id, result, null,
				null, (ContextHandler) this);
	}

	public final void notifyCreatedRoomAck(String id, ResponseCode result) {
		EventDispatcher.reportError("notify_onCreatedRoomAck", 3, id, result, null,
				null, (ContextHandler) this);
	}

	/**
	 * The slot order here (id, list, value, result) is what case 4 in handle reads. Moving the id
	 * out of slot 1 would make its String cast fail.
	 */
	public final void notifyInvitedRoomAck(String id, Vector list, Integer value,
			ResponseCode result) {
		EventDispatcher.reportError("notify_onInvitedRoomAck", 4, id, list, value,
				result, (ContextHandler) this);
	}

	/**
	 * Slot 2 holds the Integer that case 5 forwards as the message count, and the ResponseCode
	 * goes in slot 3.
	 */
	public final void notifySentMessageAck(String id, Integer value, ResponseCode result) {
		EventDispatcher.reportError("notify_onSentMessageAck", 5, id,
				value, result, null, (ContextHandler) this);
	}

	public final void notifyUpdateGroup(String id) {
		EventDispatcher.reportError("notify_onUpdateGroup", 6, id, null,
				null, null, (ContextHandler) this);
	}

	/**
	 * The ResponseCode sits in slot 3 here, whereas notifyLeftRoomAck puts it in slot 2.
	 */
	public final void notifySendChatCheckedAck(String id, String other,
			ResponseCode result) {
		EventDispatcher.reportError("notify_onSendChatCheckedAck", 7,
				id, other, result, null, (ContextHandler) this);
	}

	public final void notifyNotifiedInviteIntoRoom(String id, Vector list,
			Integer value) {
		EventDispatcher.reportError("notify_onNotifiedInviteIntoRoom", 8,
				id, list, value, null, (ContextHandler) this);
	}

	public final void notifyNotifiedInviteIntoGroup(String id) {
		EventDispatcher.reportError("notify_onNotifiedInviteIntoGroup", 9,
				id, null, null, null, (ContextHandler) this);
	}

	public final void notifyNotifiedLeftRoom(String id, String other,
			Integer value) {
		EventDispatcher.reportError("notify_onNotifiedLeftRoom", 10, id,
				other, value, null, (ContextHandler) this);
	}

	public final void notifyKickoutFromGroup(String id, Vector list) {
		EventDispatcher.reportError("notify_onKickoutFromGroup", 11, id,
				list, null, null, (ContextHandler) this);
	}

	public final void notifyReceiveMessageReceipt(String id, Integer value,
			Vector list) {
		EventDispatcher.reportError("notify_onReceiveMessageReceipt", 12, id,
				value, list, null, (ContextHandler) this);
	}

	public final void notifyEndOfOperation() {
		EventDispatcher.reportError("notify_onEndOfOperation", 13, null, null,
				null, null, (ContextHandler) this);
	}

	public final void notifySendChatRemovedAck(String id) {
		EventDispatcher.reportError("notify_onSendChatRemovedAck", 14, id, null,
				null, null, (ContextHandler) this);
	}
}
