package unnamed;

import java.io.IOException;

/**
 * Queue job for one document. It reports once to the listener, then drops its references.
 */
public final class DocumentFetchJob
        implements ContextHandler
{
    private DocumentFetchListener listener;
    private BoardNoticeConfig config;
    private String documentId;

    public DocumentFetchJob(DocumentFetchListener paramDocumentFetchListener,
                             BoardNoticeConfig paramBBSNoticeConfig, String paramString)
    {
        this.listener = paramDocumentFetchListener;
        this.config = paramBBSNoticeConfig;
        this.documentId = paramString;
    }

    public final void handle(ErrorContext paramTalkReadingBuffer)
    {
        Document localDocument = new Document();
        ResultCode localResultCode = null;
        try
        {
            if (false)
            {
                throw new IOException();
            }
            // If fetchDocument throws, the code stays null and the listener gets a new Document
            // with default fields.
            localResultCode = DocumentFetcher.fetchDocument(localDocument, this.config,
                    this.documentId);
        }
        catch (IOException localIOException)
        {
            localIOException.printStackTrace();
        }
        if (this.listener != null)
        {
            this.listener.onDocumentFetched(localResultCode, localDocument);
        }
        // Cleared so that a repeated handle call reports nothing and the config can be collected.
        this.listener = null;
        this.config = null;
    }
}
