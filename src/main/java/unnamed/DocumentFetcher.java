package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * Fetches one notice document over HTTP and parses it with SAX. Async requests go through one
 * shared queue.
 */
public final class DocumentFetcher
{
    private static MessageQueue fetchWorker = null;

    /**
     * The queue is created on the first call and again after cancelAsync. The lock is shared with
     * cancelAsync.
     */
    public static synchronized void fetchAsync(DocumentFetchListener paramDocumentFetchListener,
                                                BoardNoticeConfig paramBBSNoticeConfig, String paramString)
    {
        DocumentFetchJob document = new DocumentFetchJob(paramDocumentFetchListener,
                paramBBSNoticeConfig, paramString);
        if (fetchWorker == null) 
        {
            fetchWorker = ImageRequestFactory.getInstance().createQueue("NoticeBodyGetter");
        }
        fetchWorker.enqueue(new ErrorContext(document));
    }

    /**
     * Drops pending jobs and the queue itself, so the next fetchAsync starts a new one.
     */
    public static synchronized void cancelAsync()
    {
        if (fetchWorker != null)
        {
            fetchWorker.clear();
        }
        fetchWorker = null;
    }

    /**
     * Builds base/document/boardId/countryCode/docId/, e.g. "base/" with b1, JP, d9 gives
     * "base/document/b1/JP/d9/". Returns INVALID_URL for a null base, FAILED on a non-200 response
     * or an I/O failure, PARSE_ERROR if parsing throws, else SUCCESS.
     */
    public static ResultCode fetchDocument(Document paramDocument, BoardNoticeConfig paramBBSNoticeConfig, String paramString)
            throws IOException
    {
        String host = paramBBSNoticeConfig.getLanguage();
        String paramSearchRequest = paramBBSNoticeConfig.getBoardId();
        String str = paramBBSNoticeConfig.getCountryCode();
        ResultCode localResultCode = ResultCode.SUCCESS;
        HttpConnection localHttpConnection = null;
        InputStream localInputStream = null;
        Document localDocument = null;
        if (host == null)
        {
            return ResultCode.INVALID_URL;
        }
        // Removes one trailing slash so the path does not start with a double slash.
        if (host.endsWith("/"))
        {
            host = host.substring(0, host.length() - 1);
        }
        String contentType = host + new StringBuffer().append("/document/").append(paramSearchRequest).append("/").append(str).append("/").append(paramString).append("/").toString();
        try
        {
            // Caught below, so disabled network access returns FAILED.
            if (!jp.quatenex.line.s40.AppSettings.networkLogAllowed)
                throw new IOException("no network accessibility.");
            localHttpConnection = (HttpConnection)Connector.open(contentType);
            int responseCode = localHttpConnection.getResponseCode();
            if (responseCode != 200)
            {
                return ResultCode.FAILED;
            }
            localInputStream = localHttpConnection.openInputStream();
            

            DocumentListParser handler = new DocumentListParser();
            SAXParser parser = null;
            try
            {
                SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
                parser = saxParserFactory.newSAXParser();
                parser.parse(localInputStream, handler);
                localDocument = handler.getCurrentDocument();
            }
            catch (Exception localException)
            {
                localException.printStackTrace();
                localResultCode = ResultCode.PARSE_ERROR;
            }
            // paramDocument is overwritten only when parsing produced a document. Otherwise it
            // keeps its previous values.
            if (paramDocument != null)
            {
                if (localDocument != null)
                {
                    paramDocument.copyFrom(localDocument);
                }
            }
            return localResultCode;
        }
        catch (IOException gotErrorAtRequest)
        {
            localResultCode = ResultCode.FAILED;
            return localResultCode;
        }
        catch (ClassCastException localClassCastException)
        {
            localResultCode = ResultCode.FAILED;
            return localResultCode;
        }
        finally
        {
            // The stream is closed before the connection. An IOException from either close leaves
            // this method.
            if (localInputStream != null)
            {
                localInputStream.close();
            }
            if (localHttpConnection != null)
            {
                localHttpConnection.close();
            }
        }
    }
}
