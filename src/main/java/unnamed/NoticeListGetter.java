package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * Fetches a page of board notices in a background QueryTask, tracking only the latest task.
 */
public final class NoticeListGetter
{
    private static QueryTask listThread = null;

    /**
     * Any earlier task is cleaned up before the new one starts, so at most one task is tracked.
     */
    public static synchronized void fetchAsync(QueryCallback paramListQueryResultHandler,
                                                BoardNoticeConfig paramBBSNoticeConfig, int paramInt)
    {
        if (listThread != null)
        {
            listThread.cleanup();
        }
        listThread = new QueryTask(paramListQueryResultHandler,
                paramBBSNoticeConfig, paramInt);

        listThread.start();
    }

    public static synchronized void cancelAsync()
    {
        if (listThread != null)
        {
            listThread.cleanup();
        }

        listThread = null;
    }

    static synchronized void onThreadFinished(QueryTask paramListQueryThread)
    {
        if (listThread == paramListQueryThread)
        {
            listThread = null;
        }
    }

    /**
     * Requests base/board/boardId/countryCode. page, pageSize, nc and mcc are sent as request
     * headers, not as query parameters. The caller's vector is replaced only when parsing produced
     * a list.
     */
    public static NoticeListResult fetchList(Vector paramVector, BoardNoticeConfig paramBBSNoticeConfig, int paramInt)
    {
        int i = 0;
        String host = paramBBSNoticeConfig.getLanguage();
        String paramSearchRequest = paramBBSNoticeConfig.getBoardId();
        String str1 = paramBBSNoticeConfig.getCountryCode();
        int j = paramBBSNoticeConfig.getPageSize();

        NoticeListResult noticeListResult = new NoticeListResult(ResultCode.SUCCESS,
                0, 0, 0);
        if (host == null)
        {
            noticeListResult.setResult(ResultCode.INVALID_URL);
            return noticeListResult;
        }

        // Removes one trailing slash so the path does not start with a double slash.
        if (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        String contentType = host + new StringBuffer().append("/board/").append(paramSearchRequest).append("/").append(str1).toString();

        Vector localVector = null;

        HttpConnection localHttpConnection = null;
        OutputStream localOutputStream = null;
        InputStream localInputSteam = null;
        try {
            String countryCode = paramBBSNoticeConfig.getCountryCode();
            int mcc = paramBBSNoticeConfig.getMcc();

            StringBuffer mcc_mnc = new StringBuffer();
            mcc_mnc.append(mcc);

            // the MCC is sent as three digits
            if (mcc_mnc.length() == 1) {
                // Pads to three digits: 5 becomes "005", 44 becomes "044", 440 is unchanged.
                mcc_mnc.insert(0, "00");
            } else if (mcc_mnc.length() == 2) {
                mcc_mnc.insert(0, "0");
            }

            Vector requestParams = new Vector(5);
            requestParams.addElement(new PairSorter("page", Integer.toString(paramInt)));
            requestParams.addElement(new PairSorter("pageSize", Integer.toString(j)));
            requestParams.addElement(new PairSorter("nc", countryCode));
            requestParams.addElement(new PairSorter("mcc", mcc_mnc.toString()));

            Logger.logTagged("### NoticeListGetter", new StringBuffer().append("host=").append(contentType).toString());

            // Caught below, so disabled network access returns FAILED.
            if (!jp.quatenex.line.s40.AppSettings.networkLogAllowed)
                throw new IOException("no network accessibility.");
            localHttpConnection = (HttpConnection) Connector.open(contentType);
            localHttpConnection.setRequestMethod("GET");

            for (i = 0; i < requestParams.size(); i++) {
                PairSorter pair = (PairSorter) requestParams.elementAt(i);
                localHttpConnection.setRequestProperty((String) pair.first, (String) pair.second);
            }

            // An empty body stream is opened and flushed before the response code is read.
            localOutputStream = localHttpConnection.openOutputStream();
            localOutputStream.flush();
            int responseCode = localHttpConnection.getResponseCode();

            if (responseCode != 200) {
                noticeListResult.setResult(ResultCode.FAILED);
                return noticeListResult;
            }

            localInputSteam = localHttpConnection.openInputStream();

            DocumentListParser handler = new DocumentListParser();
            SAXParser parser;
            SAXParserFactory saxParserFactory;

            try {
                saxParserFactory = SAXParserFactory.newInstance();
                parser = saxParserFactory.newSAXParser();
                parser.parse(localInputSteam, handler);
                localVector = handler.getDocuments();

                noticeListResult.setTotalCount(handler.getTotalCount());
                noticeListResult.setLastPage(handler.getPageNumber());
                handler.getPageSize();
            } catch (Exception localException) {
                // Parse failures are reported as FAILED here, not PARSE_ERROR. localVector stays
                // null, so the caller's vector is left unchanged.
                noticeListResult.setResult(ResultCode.FAILED);
            }
        }
        catch (ConnectionNotFoundException localConnectionNotFoundException)
        {
            Logger.logTagged("### NoticeListGetter error : ", String.valueOf(localConnectionNotFoundException));
            noticeListResult.setResult(ResultCode.FAILED);
            
            return noticeListResult;
        }
        catch (IOException localIOException)
        {
            Logger.logTagged("### NoticeListGetter error : ", String.valueOf(localIOException));
            noticeListResult.setResult(ResultCode.FAILED);
            return noticeListResult;
        }
        catch (ClassCastException localClassCastException)
        {
            Logger.logTagged("### NoticeListGetter error : ", String.valueOf(localClassCastException));
            noticeListResult.setResult(ResultCode.FAILED);
            return noticeListResult;
        }
        finally
        {
            // Each close has its own try, so a failure closing one resource still lets the others
            // close. Errors are only logged.
            try
            {
                if (localInputSteam != null)
                {
                    localInputSteam.close();
                }
            }
            catch (Exception localException1)
            {
                Logger.logTagged("### NoticeListGetter error : ", String.valueOf(localException1));
            }

            
            try
            {
                if (localOutputStream != null)
                {
                    localOutputStream.close();
                }
            }
            catch (Exception localException2)
            {
                Logger.logTagged("### NoticeListGetter error : ", String.valueOf(localException2));
            }

            
            try
            {
                if (localHttpConnection != null)
                {
                    localHttpConnection.close();
                }
            }
            catch (Exception localException3)
            {
                Logger.logTagged("### NoticeListGetter error : ", String.valueOf(localException3));
            }
        }

        // Copies into the caller's vector, keeping the same Vector object but replacing its
        // contents.
        if ((paramVector != null) && (localVector != null))
        {
            paramVector.removeAllElements();
            
            for (i = 0; i < localVector.size(); i++)
            {
                paramVector.addElement(localVector.elementAt(i));
            }
        }

        return noticeListResult;
    }
}
