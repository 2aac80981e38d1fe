/*
 * Queues an audio clip into a chat. cancel creates a CODE_8 history entry with no contents or
 * location. The clip length, as decimal text, and the file path go into the entry's extra
 * parameters, which ReservedSendManager.sendRemote later reads to upload the file. The entry is
 * handed to ChatManager.sendChatHistory, and the returned local id is kept in the inherited field.
 */
package unnamed;

import jp.quatenex.line.s40.database.dao.model.ChatDto;
import jp.quatenex.line.s40.database.dao.model.ChatHistoryDto;

public final class SendAudioTask extends ChatMessageRequest {

    private ChatDto chat = null;
    private String audioPath = null;
    private long audioLength = 0L;

    public SendAudioTask(ChatDto chat, String audioPath, long audioLength) {
        super(chat.getTitle());
        this.chat = chat;
        this.audioPath = audioPath;
        this.audioLength = audioLength;
    }

    public final void cancel() {
        ChatHistoryDao.getInstance();
        ChatHistoryDto history;
        (history = ChatHistoryDao.createHistory(this.chatId, this.chat.getType(), 1)).setType(ResponseCode.CODE_8);
        history.setContents((String)null);
        history.setLocation((Location)null);
        ChatHistoryParameters params;
        (params = new ChatHistoryParameters()).setAudioLength((new StringBuffer()).append(this.audioLength).toString());
        params.setFilePath(this.audioPath);
        history.setExtra(params);
        this.localId = ChatManager.getInstance().sendChatHistory(history, false);
    }
}
