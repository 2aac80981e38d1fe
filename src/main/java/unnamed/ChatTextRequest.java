/*
 * Sends a plain text message to one chat. The text becomes the message content with no location
 * attached, ChatBo assigns the message id, and the queue is told the message is sending.
 */
package unnamed;

import jp.quatenex.line.s40.database.dao.model.ChatDto;

public final class ChatTextRequest extends ChatRequest {

	private ChatDto chatDto;
	private String text;
	private int messageType;

	/**
	 * @param dto
	 */
	public ChatTextRequest(final ChatDto dto, final String text, final int messageType) {
		super(dto.getName());

		this.chatDto = dto;
		this.text = text;
		// The sent count is fixed at 1, whatever messageType was passed.
		this.messageType = 1;
	}

	/* (비Javadoc)
	 * @see ChatRequest#send(ReservedSendQueue)
	 */
	public final void send(final ReservedSendQueue queue) {
		// 메시지 객체 만들기
		ChatMessage message = createMessage(chatId, chatDto.getType(), messageType);
		// 텍스트 메시지로 구성
		message.setType(ContentType.VALUE_1);
		message.setContent(text);
		message.setLocation((MessageAttachment) null);

		// 메시지 보내기
		this.messageId = ChatBo.getInstance().sendMessage(message);

		// 메시지 전송 알림
		queue.notifyMessageSending(chatId, messageId);
	}
}
