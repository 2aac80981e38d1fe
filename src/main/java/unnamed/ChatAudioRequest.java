/*
 * Builds and sends a voice message for one chat. The constructor keeps the chat record, file path
 * and duration. send creates the message and attaches the path and duration as parameters. It then
 * gets the message id from ChatBo, reports that id to the queue and logs the file size.
 */
package unnamed;

import jp.quatenex.line.s40.database.dao.model.ChatDto;

public final class ChatAudioRequest extends ChatRequest {

	private ChatDto chatDto;
	private String audioPath;
	private long audioLength;

	/**
	 * @param dto
	 * @param path
	 * @param length
	 */
	public ChatAudioRequest(final ChatDto dto, final String path, final long length) {
		// The chat id passed to the base class is the chat record's name.
		super(dto.getName());

		this.chatDto = dto;
		this.audioPath = path;
		this.audioLength = length;
	}

	/* (비Javadoc)
	 * @see ChatRequest#send(ReservedSendQueue)
	 */
	public final void send(final ReservedSendQueue queue) {
		// 메시지 객체 만들기
		this.message = createMessage(chatId, chatDto.getType(), 1);
		message.setType(ContentType.VALUE_8);
		message.setContent(null);
		message.setLocation((MessageAttachment) null);
		ChatHistoryParameters params = new ChatHistoryParameters();
		// The duration is stored as text, so 4200 becomes "4200".
		params.setAudioLength(audioLength + "");
		params.setFilePath(this.audioPath);
		message.setParameters(params);

		// 메시지 보내기
		this.messageId = ChatBo.getInstance().sendMessage(message);

		// 메시지 전송 알림
		queue.notifyMessageSending(chatId, messageId);

		Logger.info("ChatAudioRequest", "Send audio file : path=" + audioPath + ", size=" + FileUtil2.getFileSize(audioPath) + ", length=" + audioLength);
	}

}
