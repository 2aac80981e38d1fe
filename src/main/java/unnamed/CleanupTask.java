/*
 * Removes contact entries whose search key is absent or not flagged as a friend, stops once a
 * removal budget runs out, and then compacts the session. A DaoException is printed rather than
 * thrown. A summary log line is written whether or not the pass succeeded.
 */
package unnamed;

import java.util.Vector;

import jp.quatenex.line.s40.AppSettings;
import jp.quatenex.line.s40.database.dao.model.FriendSearchKey;

final class CleanupTask
    implements Cleanable
{
    CleanupTask(ContactDao contactdao)
    {
    }

    public final void clean()
    {
        long beginTime = System.currentTimeMillis();
        int eraseNum = 0;
        int eraseMax = 0;
        DaoException jae;
        try
        {
            ChatHistoryTable ekvs = PlatformBridge.getInstance().openSession(DbTableNames.KEY_VALUE_STORE, DbTableNames.CONTACT_V2);
            Vector list = ekvs.getRange(-1, -1);
            // erase at most a tenth of the record limit, and at least one entry
            eraseMax = Math.max(1, Math.min(list.size(), (int)(AppSettings.doubleBaseDelay * 0.10000000000000001D)));
            for (int i = 0; i < list.size(); i++)
            {
                HistoryItem item = (HistoryItem)list.elementAt(i);
                FriendSearchKey num = (FriendSearchKey)item.getSearchKey();
                if (num == null || !num.friend)
                {
                    // eraseMax is counted down as a remaining budget, so after the loop it no
                    // longer holds the cap, and the final log prints removed/remaining.
                    eraseMax--;
                    eraseNum++;
                    ekvs.remove(item.getKey());
                    Logger.logTagged("ContactDao", (new StringBuffer(">>> shouldRemoveOneData : count=")).append(eraseNum).append(", removed searchKey=").append(num).toString());
                }
                if (eraseMax <= 0)
                {
                    break;
                }
            }

            // Skipped if a DaoException is thrown earlier in the try block.
            ekvs.compact();
        }
        catch (DaoException libe)
        {
            jae = libe;
            jae.printStackTrace();
        }
        finally
        {
            Logger.logTagged("ContactDao", (new StringBuffer(">>> shouldRemoveOneData finished : erase count=")).append(eraseNum).append("/").append(eraseMax).append(", elapsed msec=").append(System.currentTimeMillis() - beginTime).toString());
        }
        return;
    }
}
