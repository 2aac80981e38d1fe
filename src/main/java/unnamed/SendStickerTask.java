/*
 * Queues a sticker into a chat. cancel creates a CODE_5 history entry whose extra parameters carry
 * the three sticker numbers from the constructor. It hands the entry to
 * ChatManager.sendChatHistory and keeps the returned local id in the inherited field.
 * ReservedSendManager later maps CODE_5 to the STICKER statistics slot and content type VALUE_7.
 */
package unnamed;

import jp.quatenex.line.s40.database.dao.model.ChatDto;
import jp.quatenex.line.s40.database.dao.model.ChatHistoryDto;

public final class SendStickerTask extends ChatMessageRequest {

    private ChatDto chat;
    private long stickerId;
    private int packageId;
    private int stickerVersion;
    private int messageType;

    public SendStickerTask(ChatDto chat, long stickerId, int packageId, int stickerVersion, int requestedType) {
        super(chat.getTitle());
        this.chat = chat;
        this.stickerId = stickerId;
        this.packageId = packageId;
        this.stickerVersion = stickerVersion;
        this.messageType = 1;
    }

    public final void cancel() {
        ChatHistoryDao.getInstance();
        ChatHistoryDto history;
        (history = ChatHistoryDao.createHistory(this.chatId, this.chat.getType(), this.messageType))
            .setType(ResponseCode.CODE_5);
        ChatHistoryParameters params;
        (params = new ChatHistoryParameters()).setStickerPackageId(this.stickerId);
        params.setStickerPackageVersion(this.packageId);
        params.setStickerId(this.stickerVersion);
        history.setExtra(params);
        this.localId = ChatManager.getInstance().sendChatHistory(history, false);
    }
}
