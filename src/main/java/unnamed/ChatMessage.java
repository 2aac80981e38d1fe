/*
 * Holds one chat message as a mutable bean. It carries identifiers, event type, sender, creation
 * and delivery dates, text content, connection status, sent and read counts, an attachment, a chat
 * type and extra history parameters. Fields are reached only through the getters and setters, and
 * toString renders every field on its own line for logging.
 */
package unnamed;

public final class ChatMessage {
    /**
     * Boxed numeric fields stay null until set; toString then prints the text null for them.
     */
    private Integer id;
    
    private String chatId;
    
    private String serverId;
    
    private EventType type;
    
    private String from;
    
    private java.util.Date createdTime;
    
    private java.util.Date deliveredTime;
    
    private String content;
    
    private ConnectionState status;
    
    private Integer sentCount;
    
    private Integer readCount;
    
    private MessageAttachment location;
    
    /**
     * The only field given a value at construction; every other field starts as null.
     */
    private NumericType chatType;
    
    /**
     * Printed through its own toString as the last entry of the dump.
     */
    private ChatHistoryParameters parameters;
    
    /**
     * Defaults the chat type to VALUE_0; setChatType can later replace it, null included.
     */
    public ChatMessage() {
        this.chatType = NumericType.VALUE_0;
    }
    
    /**
     * Produces a bracketed, newline-separated dump. location is printed before readCount, and
     * parameters closes the list without a trailing newline.
     */
    public final String toString() {
        final StringBuffer buf = new StringBuffer()
        .append("[ChatMessage : \n")
        .append(" - id=").append(this.id).append("\n")
        .append(" - chatId=").append(this.chatId).append("\n")
        .append(" - serverId=").append(this.serverId).append("\n")
        .append(" - type=").append(this.type).append("\n")
        .append(" - from=").append(this.from).append("\n")
        .append(" - createdTime=").append(this.createdTime).append("\n")
        .append(" - deleveredTime=").append(this.deliveredTime).append("\n")
        .append(" - content=").append(this.content).append("\n")
        .append(" - status=").append(this.status).append("\n")
        .append(" - sentCount=").append(this.sentCount).append("\n")
        .append(" - location=").append(this.location).append("\n")
        .append(" - readCount=").append(this.readCount).append("\n")
        .append(" - chatType=").append(this.chatType).append("\n")
        .append(" - parameters=").append(this.parameters)
        .append("]");
        return buf.toString();
    }
    
    public final Integer getId() {
        return this.id;
    }
    
    public final void setId(Integer id) {
        this.id = id;
    }
    
    public final NumericType getChatType() {
        return this.chatType;
    }
    
    public final void setChatType(NumericType chatType) {
        this.chatType = chatType;
    }
    
    public final String getChatId() {
        return this.chatId;
    }
    
    public final void setChatId(String chatId) {
        this.chatId = chatId;
    }
    
    public final String getServerId() {
        return this.serverId;
    }
    
    public final void setServerId(String serverId) {
        this.serverId = serverId;
    }
    
    public final EventType getType() {
        return this.type;
    }
    
    public final void setType(EventType type) {
        this.type = type;
    }
    
    /**
     * Compares by reference, so it is true only for the exact VALUE_8 or VALUE_9 constants and
     * false for null or any other value. ChatHistoryExporter also writes these two types as
     * bracketed labels.
     */
    public final boolean isFailedType() {
        return this.type == EventType.VALUE_8 || this.type == EventType.VALUE_9;
    }
    
    public final String getFrom() {
        return this.from;
    }
    
    public final void setFrom(String from) {
        this.from = from;
    }
    
    /**
     * Returns the stored Date object itself, so a caller that changes it changes this message's
     * value too.
     */
    public final java.util.Date getCreatedTime() {
        return this.createdTime;
    }
    
    public final void setCreatedTime(java.util.Date createdTime) {
        this.createdTime = createdTime;
    }
    
    public final java.util.Date getDeliveredTime() {
        return this.deliveredTime;
    }
    
    public final void setDeliveredTime(java.util.Date deliveredTime) {
        // Stores the caller's Date object as given, so later changes the caller makes to it show
        // here.
        this.deliveredTime = deliveredTime;
    }
    
    public final String getContent() {
        return this.content;
    }
    
    public final void setContent(String content) {
        this.content = content;
    }
    
    public final ConnectionState getStatus() {
        return this.status;
    }
    
    public final void setStatus(ConnectionState status) {
        this.status = status;
    }
    
    public final Integer getSentCount() {
        return this.sentCount;
    }
    
    public final void setSentCount(Integer sentCount) {
        this.sentCount = sentCount;
    }
    
    public final Integer getReadCount() {
        return this.readCount;
    }
    
    public final void setReadCount(Integer readCount) {
        this.readCount = readCount;
    }
    
    public final MessageAttachment getLocation() {
        return this.location;
    }
    
    public final void setLocation(MessageAttachment location) {
        this.location = location;
    }
    
    public final ChatHistoryParameters getParameters() {
        return this.parameters;
    }
    
    public final void setParameters(ChatHistoryParameters parameters) {
        this.parameters = parameters;
    }
}
