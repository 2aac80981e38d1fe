package unnamed;

/**
 * Base request keyed by chat and local id. cancel does nothing and isSent is always false unless a
 * subclass overrides them.
 */
public class ChatMessageRequest
{
    protected String chatId;
    protected Integer localId;

    public ChatMessageRequest( String chatId, Integer localId )
    {
        this.chatId = chatId;
        this.localId = localId;
    }

    /**
     * localId stays null with this constructor.
     */
    public ChatMessageRequest( String chatId )
    {
        this.chatId = chatId;
    }

    public final Integer getLocalId()
    {
        return localId;
    }

    public final String getChatId()
    {
        return chatId;
    }

    public void cancel()
    {}

    public boolean isSent()
    {
        return false;
    }

    public String toString()
    {
        return new StringBuffer( "[ChatMessageRequest : chatId=" ).append( chatId ).append( ", localId=" ).append( localId ).append( "]" ).toString();
    }
}
