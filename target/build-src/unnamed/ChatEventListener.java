package unnamed;

/**
 * Callbacks dispatched by ChatEventNotifier. Most receive only the first argument slot of their
 * event; onLeftRoomAck and onSentMessage also receive the second.
 */
public interface ChatEventListener {
	void onChatRoomChanged(String chatId);
	void onNotifiedInviteIntoRoom(String inviter);
	void onNotifiedLeftRoom(String leaver);
	void onReceiveMessageReceipt();
	void onEndOfOperation();
	void onUpdateGroup(String groupId);
	void onNotifiedInviteIntoGroup();
	void onSentMessage(String roomId, Integer msgCount);
	void onCreatedRoomAck(String roomId);
	void onInvitedRoomAck(String roomId);
	void onLeftRoomAck(String roomId, ResponseCode code);
	void onSendChatCheckedAck(String displayName);
	void onSendChatRemovedAck(String roomId);
}
