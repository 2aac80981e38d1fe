/*
 * Runs one document fetch on a worker queue and reports the outcome to a listener. It then drops
 * its listener and config, so a finished job no longer holds them.
 */
package unnamed;

import java.io.IOException;

public final class DocumentFetchJob
        implements ContextHandler
{
    private DocumentFetchListener listener;
    private BoardNoticeConfig config;
    private String documentId;

    public DocumentFetchJob(DocumentFetchListener listener,
                             BoardNoticeConfig config, String documentId)
    {
        this.listener = listener;
        this.config = config;
        this.documentId = documentId;
    }

    public final void handle(ErrorContext context)
    {
        Document document = new Document();
        // Stays null if fetchDocument throws, for instance when closing the stream fails. The
        // listener then receives null together with an empty Document.
        ResultCode resultCode = null;
        try
        {
            if (false)
            {
                throw new IOException();
            }
            resultCode = DocumentFetcher.fetchDocument(document, this.config,
                    this.documentId);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        if (this.listener != null)
        {
            this.listener.onDocumentFetched(resultCode, document);
        }
        this.listener = null;
        this.config = null;
    }
}
