/*
 * Base for chat send requests: it holds the target chat id, the message id once one is assigned,
 * and the message. Subclasses override send and build their message through createMessage.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

public class ChatRequest {

	String chatId;
	/**
	 * Stays null until a send assigns it, unless the two-argument constructor supplied it.
	 */
	Integer messageId;

	ChatMessage message;

	public ChatRequest(final String chatId, final Integer messageId) {
		super();
		this.chatId = chatId;
		this.messageId = messageId;
	}

	public ChatRequest(final String chatId) {
		super();
		this.chatId = chatId;
	}

	public final Integer getMessageId() {
		return this.messageId;
	}

	public final String getChatId() {
		return chatId;
	}


	public void send(final ReservedSendQueue queue) {}

	/**
	 * Both timestamps are set to now, the sender is left null, the status starts at
	 * SendType.VALUE_0 and the read count at zero.
	 */
	static ChatMessage createMessage(final String chatId, final ChatType chatType, final int sentCount) {
		ChatMessage message = new ChatMessage();
		message.setFrom(null);
		message.setCreatedTime(new Date(System.currentTimeMillis()));
		message.setDeliveredTime(Calendar.getInstance().getTime());
		message.setChatId(chatId);
		message.setStatus(SendType.VALUE_0);
		message.setSentCount(new Integer(sentCount));
		message.setReadCount(new Integer(0));
		message.setChatType(chatType);
		return message;
	}
}
