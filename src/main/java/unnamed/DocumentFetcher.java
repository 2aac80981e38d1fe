/*
 * Fetches one notice document over HTTP and parses its XML into a Document the caller supplies.
 * fetchAsync wraps the request in a DocumentFetchJob and enqueues it on a worker queue that is
 * created lazily and shared by later calls. cancelAsync clears that queue and drops it, so the
 * next call makes a new one. fetchDocument does the blocking work and maps each outcome to a
 * ResultCode.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public final class DocumentFetcher
{
    private static MessageQueue fetchWorker = null;

    public static synchronized void fetchAsync(DocumentFetchListener listener,
                                                BoardNoticeConfig config, String documentId)
    {
        DocumentFetchJob job = new DocumentFetchJob(listener,
                config, documentId);
        if (fetchWorker == null) 
        {
            fetchWorker = ImageRequestFactory.getInstance().createQueue("NoticeBodyGetter");
        }
        fetchWorker.enqueue(new ErrorContext(job));
    }

    public static synchronized void cancelAsync()
    {
        if (fetchWorker != null)
        {
            fetchWorker.clear();
        }
        fetchWorker = null;
    }

    public static ResultCode fetchDocument(Document document, BoardNoticeConfig config, String documentId)
            throws IOException
    {
        String host = config.getLanguage();
        String boardId = config.getBoardId();
        String countryCode = config.getCountryCode();
        ResultCode resultCode = ResultCode.SUCCESS;
        HttpConnection connection = null;
        InputStream in = null;
        Document parsed = null;
        if (host == null)
        {
            return ResultCode.INVALID_URL;
        }
        if (host.endsWith("/"))
        {
            host = host.substring(0, host.length() - 1);
        }
        String url = host + new StringBuffer().append("/document/").append(boardId).append("/").append(countryCode).append("/").append(documentId).append("/").toString();
        try
        {
            // With network access disabled in AppSettings, the request is never sent, and the
            // IOException handler below turns this into FAILED.
            if (!jp.quatenex.line.s40.AppSettings.networkLogAllowed)
                throw new IOException("no network accessibility.");
            connection = (HttpConnection)Connector.open(url);
            // Any status other than 200 returns FAILED; the finally block still closes the
            // connection.
            if (connection.getResponseCode() != 200)
            {
                return ResultCode.FAILED;
            }
            in = connection.openInputStream();
            

            DocumentListParser handler = new DocumentListParser();
            SAXParser parser = null;
            try
            {
                parser = SAXParserFactory.newInstance().newSAXParser();
                parser.parse(in, handler);
                parsed = handler.getCurrentDocument();
            }
            catch (Exception e)
            {
                e.printStackTrace();
                // A parse failure yields PARSE_ERROR rather than FAILED.
                resultCode = ResultCode.PARSE_ERROR;
            }
            // document is overwritten only when parsing produced a document. Otherwise it
            // keeps its previous values.
            if (document != null)
            {
                if (parsed != null)
                {
                    document.copyFrom(parsed);
                }
            }
            return resultCode;
        }
        catch (IOException gotErrorAtRequest)
        {
            return ResultCode.FAILED;
        }
        catch (ClassCastException e)
        {
            return ResultCode.FAILED;
        }
        finally
        {
            // Failures while closing are not caught here, so they leave fetchDocument as an
            // IOException even after a result was chosen.
            if (in != null)
            {
                in.close();
            }
            if (connection != null)
            {
                connection.close();
            }
        }
    }
}
