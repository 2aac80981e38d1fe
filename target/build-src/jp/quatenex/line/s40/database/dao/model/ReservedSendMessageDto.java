package jp.quatenex.line.s40.database.dao.model;

import unnamed.BinaryCodec;
import unnamed.Element;
import unnamed.SeekCursor;

public class ReservedSendMessageDto extends Element {
    private String chatId;
    private Integer localId;
    private long sentTime;

    /**
     * The creation time is set here and has no setter, so only paint can replace it.
     */
    public ReservedSendMessageDto() {
        sentTime = System.currentTimeMillis();
    }


    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("[ReservedSendMessageDto : ");

        sb.append("chatId=").append(chatId)
            .append(", localId=").append(localId)
            .append(", time=").append(sentTime);

        sb.append("]");
        return sb.toString();
    }

    public final String getChatId() {
        return chatId;
    }

    public final void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public final Integer getLocalId() {
        return localId;
    }

    public final void setLocalId(Integer localId) {
        this.localId = localId;
    }

    public final long getSentTime() {
        return sentTime;
    }

    /**
     * Reads must follow the order measure writes: chatId, localId, then sentTime.
     */
    public final void paint(BinaryCodec bd, SeekCursor c) {
        chatId = bd.readString(c);
        localId = new Integer(bd.readInt(c));
        sentTime = bd.readLong(c);
    }

    public final int measure(BinaryCodec bd) {
        int sum = 0;
        sum += bd.writeString(chatId);
        // localId must be set before measuring, or intValue throws a NullPointerException.
        sum += bd.writeInt(localId.intValue());
        sum += bd.writeLong(sentTime);
        return sum;
    }

    /**
     * No two records ever match, and compareItem treats all records as equal.
     */
    public final boolean matches(Element other) {
        return false;
    }

    public final int compareItem(Element other) {
        return 0;
    }
}
