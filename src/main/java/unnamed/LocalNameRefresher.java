/*
 * Copies local display names onto stored friend search keys. For each stored mid whose key has a
 * local id, the name mapped to that id is offered to the key, and a changed key is written back
 * with a fresh display order. One connection serves the whole pass and is closed in the finally
 * block whenever it was opened, and the timings are logged.
 */
package unnamed;

import java.util.Vector;

import jp.quatenex.line.s40.database.dao.model.ContactDisplayOrder;
import jp.quatenex.line.s40.database.dao.model.FriendSearchKey;

public final class LocalNameRefresher {

    private static LocalNameRefresher instance;

    public static synchronized LocalNameRefresher getInstance() {
        if (LocalNameRefresher.instance == null) {
            LocalNameRefresher.instance = new LocalNameRefresher();
        }
        return LocalNameRefresher.instance;
    }

    /**
     * A null or empty map changes nothing. Only stored search keys with a non-empty local id are
     * looked at.
     */
    public static void updateDisplayNames(final NullSafeMap displayNameMap) {
        if (displayNameMap == null || displayNameMap.size() <= 0) {
            return;
        }
        final long elapsed = System.currentTimeMillis();
        ContactDao.drainPending();
        final long updateStart = System.currentTimeMillis();
        MessageStore table = null;
        try {
            table = NetworkTransport.getInstance().openConnection(DbTableNames.keyValueStoreTable, DbTableNames.contactTable);
            table.flush();
            final Vector mids = table.listAll();
            for (int i = 0; i < mids.size(); i++) {
                final String mid = (String) mids.elementAt(i);
                final FriendSearchKey key = (FriendSearchKey) table.getRecord(mid);
                if (key != null && !CommonUtils.isEmpty(key.localId)) {
                    // A local id missing from the map still yields whatever get returns for it,
                    // and that value is passed to updateDisplayName, which decides whether
                    // anything changed.
                    final String localName = (String) displayNameMap.get(key.localId);
                    try {
                        if (key.updateDisplayName(mid, localName)) {
                            // The display order is rewritten before the entry itself, and only
                            // when updateDisplayName reports a change.
                            table.storeRecord(mid, new ContactDisplayOrder(key.displayName));
                            table.replaceRecord(mid, key);
                        }
                    }
                    catch (IoErrorWrapper e) {
                        // a failed entry is skipped, the rest are still updated
                    }
                }
            }
            Logger.logTagged("ContactDao", ">>> updateDisplayName end : " + RmsLog.elapsedTime(updateStart));
        }
        catch (IoErrorWrapper e) {
            e.printStackTrace();
        }
        finally {
            if (table != null) {
                table.close();
            }
        }
        // The size is read after the pass, so the final log shows the map's size at that point.
        final int displayNameCount = displayNameMap.size();
        System.gc();
        Logger.logTagged("LocalNameRefresher", "LocalNameRefresher completed.. " + RmsLog.elapsedTime(elapsed)
                + ", map=" + displayNameCount);
    }
}
