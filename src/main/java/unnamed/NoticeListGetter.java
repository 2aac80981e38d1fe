/*
 * Fetches one page of a notice board list over HTTP and parses the XML into documents plus paging
 * totals. fetchAsync starts a QueryTask thread after cleaning up any running one, so at most one
 * list request is tracked. cancelAsync cleans the task up and forgets it, and onThreadFinished
 * lets a task clear the slot only if it is still the current one. fetchList does the blocking work
 * and refills the caller's vector only when parsing succeeded.
 */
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

public final class NoticeListGetter
{
    /**
     * The task currently tracked. fetchAsync replaces it, and cancelAsync or the task itself
     * clears it when it finishes.
     */
    private static QueryTask listThread = null;

    public static synchronized void fetchAsync(QueryCallback callback,
                                                BoardNoticeConfig config, int page)
    {
        if (listThread != null)
        {
            listThread.cleanup();
        }
        listThread = new QueryTask(callback,
                config, page);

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

    /**
     * The identity check stops a task that was already replaced from clearing its successor's
     * slot.
     */
    static synchronized void onThreadFinished(QueryTask task)
    {
        if (listThread == task)
        {
            listThread = null;
        }
    }

    public static NoticeListResult fetchList(Vector notices, BoardNoticeConfig config, int page)
    {
        int i = 0;
        String host = config.getLanguage();
        String boardId = config.getBoardId();
        String country = config.getCountryCode();
        int pageSize = config.getPageSize();

        // The totals start at 0 and stay 0 unless parsing succeeds.
        NoticeListResult noticeListResult = new NoticeListResult(ResultCode.SUCCESS,
                0, 0, 0);
        if (host == null)
        {
            noticeListResult.setResult(ResultCode.INVALID_URL);
            return noticeListResult;
        }

        if (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        String url = host + new StringBuffer().append("/board/").append(boardId).append("/").append(country).toString();

        Vector parsed = null;

        HttpConnection connection = null;
        OutputStream out = null;
        InputStream in = null;
        try {
            String countryCode = config.getCountryCode();
            int mcc = config.getMcc();

            StringBuffer mcc_mnc = new StringBuffer();
            mcc_mnc.append(mcc);

            // the MCC is sent as three digits
            if (mcc_mnc.length() == 1) {
                // For mcc 5 this gives "005" and for 44 it gives "044"; values with three or more
                // digits are left unchanged.
                mcc_mnc.insert(0, "00");
            } else if (mcc_mnc.length() == 2) {
                mcc_mnc.insert(0, "0");
            }

            // Page, page size, country and MCC are sent as request headers, not as a query string.
            Vector requestParams = new Vector(5);
            requestParams.addElement(new PairSorter("page", Integer.toString(page)));
            requestParams.addElement(new PairSorter("pageSize", Integer.toString(pageSize)));
            requestParams.addElement(new PairSorter("nc", countryCode));
            requestParams.addElement(new PairSorter("mcc", mcc_mnc.toString()));

            Logger.logTagged("### NoticeListGetter", new StringBuffer().append("host=").append(url).toString());

            // When network access is disabled in AppSettings, no connection is opened, and the
            // IOException handler turns this into FAILED.
            if (!jp.quatenex.line.s40.AppSettings.networkLogAllowed)
                throw new IOException("no network accessibility.");
            connection = (HttpConnection) Connector.open(url);
            connection.setRequestMethod("GET");

            for (i = 0; i < requestParams.size(); i++) {
                PairSorter pair = (PairSorter) requestParams.elementAt(i);
                connection.setRequestProperty((String) pair.first, (String) pair.second);
            }

            // The output stream is opened and flushed before the status is read; nothing is
            // written to it.
            out = connection.openOutputStream();
            out.flush();

            if (connection.getResponseCode() != 200) {
                noticeListResult.setResult(ResultCode.FAILED);
                return noticeListResult;
            }

            in = connection.openInputStream();

            DocumentListParser handler = new DocumentListParser();
            SAXParser parser;

            try {
                parser = SAXParserFactory.newInstance().newSAXParser();
                parser.parse(in, handler);
                parsed = handler.getDocuments();

                noticeListResult.setTotalCount(handler.getTotalCount());
                // The handler's page number is stored as the last page.
                noticeListResult.setLastPage(handler.getPageNumber());
                handler.getPageSize();
            } catch (Exception e) {
                // Parse failures are reported as FAILED here, not PARSE_ERROR. parsed stays
                // null, so the caller's vector is left unchanged.
                noticeListResult.setResult(ResultCode.FAILED);
            }
        }
        catch (ConnectionNotFoundException e)
        {
            Logger.logTagged("### NoticeListGetter error : ", String.valueOf(e));
            noticeListResult.setResult(ResultCode.FAILED);
            
            return noticeListResult;
        }
        catch (IOException e)
        {
            Logger.logTagged("### NoticeListGetter error : ", String.valueOf(e));
            noticeListResult.setResult(ResultCode.FAILED);
            return noticeListResult;
        }
        catch (ClassCastException e)
        {
            Logger.logTagged("### NoticeListGetter error : ", String.valueOf(e));
            noticeListResult.setResult(ResultCode.FAILED);
            return noticeListResult;
        }
        finally
        {
            // Each close has its own try, so a failure on one still lets the others close. These
            // failures are only logged.
            try
            {
                if (in != null)
                {
                    in.close();
                }
            }
            catch (Exception e)
            {
                Logger.logTagged("### NoticeListGetter error : ", String.valueOf(e));
            }

            
            try
            {
                if (out != null)
                {
                    out.close();
                }
            }
            catch (Exception e)
            {
                Logger.logTagged("### NoticeListGetter error : ", String.valueOf(e));
            }

            
            try
            {
                if (connection != null)
                {
                    connection.close();
                }
            }
            catch (Exception e)
            {
                Logger.logTagged("### NoticeListGetter error : ", String.valueOf(e));
            }
        }

        // Runs only on the path that did not return early, and only if parsing produced a list. In
        // that case the caller's vector is cleared and then filled in the parsed order.
        if ((notices != null) && (parsed != null))
        {
            notices.removeAllElements();
            
            for (i = 0; i < parsed.size(); i++)
            {
                notices.addElement(parsed.elementAt(i));
            }
        }

        return noticeListResult;
    }
}
