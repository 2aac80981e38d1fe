package unnamed;

/**
 * Receives the outcome and upload progress of one chat message send.
 */
public interface ChatMessageCallback
{
    void onError( String message );

    void onSent( String chatId, Integer localId );

    void onProgress( String chatId, Integer localId, long uploaded, long total );
}
