/*
 * Tracks one chat message's delivery state: the chat and local ids it was created with, a server
 * id assigned later, a request sequence number, a status and a timestamp. Callers update the
 * mutable parts through setters as sending proceeds, then use isExpired, isFinished or isCompleted
 * to decide what to do next. A message counts as completed only once it has a real server id and
 * isFullyDone also holds.
 */
package unnamed;

public final class ChatMessageIndex
{
    private final String chatId;
    private final Integer localId;
    private String serverId;
    /**
     * Minus one until setReqSeq records the sequence number of the request that carried this
     * message.
     */
    private int reqSeq = -1;
    private MessageStatus status;
    private long timestamp = 0;
    private boolean upload = false;

    public ChatMessageIndex( String chatId,
                             Integer localId,
                             String serverId,
                             MessageStatus status,
                             long timestamp,
                             boolean upload )
    {
        this.chatId = chatId;
        this.localId = localId;
        this.serverId = serverId;
        this.status = status;
        this.timestamp = timestamp;
        this.upload = upload;
        // A null status is normalised to NEW so the status checks start from a non-null value.
        if ( this.status == null ) {
            this.status = MessageStatus.NEW;
        }
    }

    public final String getChatId()
    {
        return chatId;
    }

    public final Integer getLocalId()
    {
        return localId;
    }

    public final String getServerId()
    {
        return serverId;
    }

    /**
     * An empty id and the literal "0" both count as having no server id yet.
     */
    public final boolean hasServerId()
    {
        return !CommonUtils.isEmpty( serverId )
               && !serverId.equals( "0" );
    }

    public final void setServerId( String serverId )
    {
        this.serverId = serverId;
    }

    public final MessageStatus getStatus()
    {
        return status;
    }

    public final boolean isFinished()
    {
        return status == MessageStatus.COMPLETED
               || status == MessageStatus.RETRYING;
    }

    public final void setStatus( MessageStatus status )
    {
        this.status = status;
    }

    public final void setTimestamp( long timestamp )
    {
        this.timestamp = timestamp;
    }

    /**
     * The elapsed-time test is strict: with timestamp 1000 and timeout 500, a clock of 1600 gives
     * 600 and expires, while 1500 gives exactly 500 and does not.
     */
    public final boolean isExpired( long timeout )
    {
        if ( (System.currentTimeMillis() - timestamp) > timeout ) {
            return true;
        }
        return false;
    }


    public final boolean isUpload()
    {
        return upload;
    }

    public final String toString()
    {
        StringBuffer text = new StringBuffer( "[ChatMessageIndex : " );
        text.append( "chatId=" ).append( chatId );
        text.append( ", localId=" ).append( localId );
        text.append( ", serverId=" ).append( serverId );
        text.append( ", reqSeq=" ).append( reqSeq );
        text.append( ", status=" ).append( status );
        text.append( ", upload=" ).append( upload );
        text.append( ", completed=" ).append( isCompleted() );
        text.append( "]" );
        return text.toString();
    }

    public final boolean isCompleted()
    {
        if ( !hasServerId() )
            return false;
        return isFullyDone();
    }

    /**
     * Ignores the server id: the status must report pending, and for an upload it must also be
     * CONFIRMED.
     */
    public final boolean isFullyDone()
    {
        if ( !status.isPending() )
            return false;
        if ( upload
             && status != MessageStatus.CONFIRMED )
        {
            return false;
        }
        return true;
    }

    public final void setReqSeq( int reqSeq )
    {
        this.reqSeq = reqSeq;
    }

    public final int getReqSeq()
    {
        return reqSeq;
    }
}
