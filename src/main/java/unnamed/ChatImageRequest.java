package unnamed;

import jp.quatenex.line.s40.database.dao.model.ChatDto;

/**
 * Image message request. The image files are copied under the chat's image directory, named by the
 * new message id.
 */
public final class ChatImageRequest extends ChatRequest {
	private ChatDto chatDto;
	private ImageContext imageInfo;
	private int mediaType;

	/**
	 * @param dto
	 */
	public ChatImageRequest(final ChatDto dto, final ImageContext image, final int mediaType) {
		super(dto.getName());
		this.chatDto = dto;
		this.imageInfo = image;
		this.mediaType = mediaType;
	}

	/* (비Javadoc)
	 * @see ChatRequest#send(ReservedSendQueue)
	 */
	public final void send(final ReservedSendQueue queue) {
		// 메시지 객체 만들기
		ChatMessage message = createMessage(chatId, chatDto.getType(), mediaType);
		// 이미지 메시지로 구성
		message.setType(ContentType.VALUE_9);
		message.setContent(null);
		message.setLocation((MessageAttachment) null);

		// 메시지 보내기
		this.messageId = ChatBo.getInstance().sendMessage(message);

		// 메시지 전송 알림
		queue.notifyMessageSending(chatId, messageId);

		// 이미지 파일 지정 경로에 복사
		if(null != imageInfo) {
			// The directory must exist before either copy.
			FileUtil2.createDirectory(FileUtil2.getImageDirectoryFor(chatId));
			// 큰 이미지 파일 복사
			FileUtil2.copyFile(imageInfo.getPath(), FileUtil2.getChatImagePath(chatId, this.messageId + "", false, true));
			// 작은 이미지 파일 복사
			FileUtil2.copyFile(imageInfo.getPathPreview(), FileUtil2.getChatImagePath(chatId, this.messageId + "", true, false));

			// 이미지 임시 저장 자원 해제
			imageInfo.release();
		}

		// 이미지 복사 후 다시 전송 알림
		queue.notifyMessageSending(chatId, messageId);
	}
}
