/*
 * Callback that receives the result code and the fetched document from DocumentFetchJob.
 */
package unnamed;

public interface DocumentFetchListener
{
    public void onDocumentFetched(ResultCode paramResultCode, Document paramDocument);
}
