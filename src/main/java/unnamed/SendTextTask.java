/*
 * Queues a text message into a chat. cancel creates a CODE_1 history entry holding the text, with
 * no location. It passes the entry to ChatManager.sendChatHistory and keeps the returned local id,
 * and CODE_1 counts in the TEXT latency slot.
 */
package unnamed;

import jp.quatenex.line.s40.database.dao.model.ChatDto;
import jp.quatenex.line.s40.database.dao.model.ChatHistoryDto;

public final class SendTextTask extends ChatMessageRequest {

    private ChatDto chat;
    private String text;
    private int messageType;

    public SendTextTask(ChatDto chat, String text, int requestedType) {
        super(chat.getTitle());
        this.chat = chat;
        this.text = text;
        this.messageType = 1;
    }

    public final void cancel() {
        ChatHistoryDao.getInstance();
        ChatHistoryDto history = ChatHistoryDao
            .createHistory(this.chatId, this.chat.getType(), this.messageType);
        history.setType(ResponseCode.CODE_1);
        history.setContents(this.text);
        history.setLocation((Location)null);
        this.localId = ChatManager.getInstance().sendChatHistory(history, false);
    }
}
