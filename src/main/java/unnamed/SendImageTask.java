/*
 * Queues a picked image into a chat in two calls. cancel creates a CODE_9 history entry without
 * contents and stores the local id it gets back. isSent then copies the picture and its preview
 * into the chat's cache folder under names built from that local id, and releases the picked
 * image. The full-size copy lands at the path ReservedSendManager.sendRemote uploads from.
 */
package unnamed;

import jp.quatenex.line.s40.database.dao.model.ChatDto;
import jp.quatenex.line.s40.database.dao.model.ChatHistoryDto;

public final class SendImageTask extends ChatMessageRequest {

    private ChatDto chat;
    private ImageContext imageTarget;
    private int messageType;

    /**
     * The constructor argument requestedType is not kept.
     */
    public SendImageTask(ChatDto chat, ImageContext imageTarget, int requestedType) {
        super(chat.getTitle());
        this.chat = chat;
        this.imageTarget = imageTarget;
        this.messageType = 1;
    }

    public final void cancel() {
        ChatHistoryDao.getInstance();
        ChatHistoryDto history = ChatHistoryDao
            .createHistory(this.chatId, this.chat.getType(), this.messageType);
        history.setType(ResponseCode.CODE_9);
        history.setContents((String)null);
        history.setLocation((Location)null);
        this.localId = ChatManager.getInstance().sendChatHistory(history, false);
    }

    /**
     * The cache names come from localId, which cancel assigns, so cancel has to run first for the
     * files to match the history entry. Returns false, copying nothing, when there is no image.
     */
    public final boolean isSent() {
        if(this.imageTarget != null) {
            // Makes sure the chat's cache folder exists before both copies.
            CacheManager.ensureSubDir(this.chatId);
            String path = CacheManager
                .getImagePath(this.chatId, (new StringBuffer()).append(this.localId).toString(),
                              false, true);
            CommonUtils.copyFile(this.imageTarget.getPath(), path);
            // The preview uses the other flag pair of getImagePath and gets its own file.
            path = CacheManager
                .getImagePath(this.chatId, (new StringBuffer()).append(this.localId).toString(),
                              true, false);
            CommonUtils.copyFile(this.imageTarget.getPathPreview(), path);
            this.imageTarget.release();
            return true;
        } else {
            return false;
        }
    }
}
