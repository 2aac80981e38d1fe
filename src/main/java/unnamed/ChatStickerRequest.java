/*
 * Sends a sticker message. send puts the package id, package version and sticker id into the
 * message parameters, gets a message id from ChatBo and tells the queue it is sending. It then
 * passes the same three values to ChatUtil.sendSticker.
 */
package unnamed;

import jp.quatenex.line.s40.database.dao.model.ChatDto;

public final class ChatStickerRequest extends ChatRequest {

	private ChatDto chatDto;
	private int packageId;
	private int stickerId;
	private int stickerVersion;
	private int messageType;

	/**
	 * @param dto
	 * @param packageId
	 * @param stickerId
	 * @param stickerVersion
	 */
	public ChatStickerRequest(final ChatDto dto, final int packageId, final int stickerId, final int stickerVersion, final int messageType) {
		super(dto.getName());
		this.chatDto = dto;
		this.packageId = packageId;
		this.stickerId = stickerId;
		this.stickerVersion = stickerVersion;
		this.messageType = 1;
	}

	/* (비Javadoc)
	 * @see ChatRequest#send(ReservedSendQueue)
	 */
	public final void send(final ReservedSendQueue queue) {
		// The sent count passed here is 1, because the constructor sets messageType to 1.
		ChatMessage message = createMessage(chatId, chatDto.getType(), messageType);
		// 스티커 메시지로 구성
		message.setType(ContentType.VALUE_5);
		ChatHistoryParameters params = new ChatHistoryParameters();
		params.setStickerPackageId(packageId);
		params.setStickerPackageVer(stickerVersion);
		params.setStickerId(stickerId);
		// The same params object is read again after sending, so these setters decide what
		// sendSticker receives.
		message.setParameters(params);

		// 메시지 보내기
		this.messageId = ChatBo.getInstance().sendMessage(message);

		// 메시지 전송 알림
		queue.notifyMessageSending(chatId, messageId);

		// 전송한 스티커 정보 전달
		ChatUtil.sendSticker(params.getStickerPackageId(), (int) params.getStickerPackageVer(), params.getStickerId());
	}

}
