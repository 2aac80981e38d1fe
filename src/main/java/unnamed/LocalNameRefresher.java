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
     * A null or empty map changes nothing. Only stored search keys with a local contact and a
     * non-empty local id are looked at.
     */
    public static void updateDisplayNames(final NullSafeMap displayNameMap) {
        if (displayNameMap == null || displayNameMap.size() <= 0) {
            return;
        }
        final long elapsed = System.currentTimeMillis();
        ContactDao.drainPending();
        final long updateStart = System.currentTimeMillis();
        DatabaseTable table = null;
        try {
            table = DatabaseManager.getInstance().openTable(ContactDbSchema.DATABASE, ContactDbSchema.SEARCH_KEY_TABLE);
            table.open();
            final Vector mids = table.keys();
            for (int i = 0; i < mids.size(); i++) {
                final String mid = (String) mids.elementAt(i);
                final FriendSearchKey key = (FriendSearchKey) table.get(mid);
                if (key != null && key.hasLocalContact && !CommonUtils.isEmpty(key.localId)) {
                    // An id missing from the map gives a null name, which is passed on unchanged.
                    final String localName = (String) displayNameMap.get(key.localId);
                    try {
                        if (key.updateLocalName(mid, localName)) {
                            // The display order is rewritten before the entry itself, and only
                            // when updateLocalName reports a change.
                            table.updateOrder(mid, new ContactDisplayOrder(key.displayName));
                            table.update(mid, key);
                        }
                    }
                    catch (DatabaseException e) {
                        // a failed entry is skipped, the rest are still updated
                    }
                }
            }
            Logger.log("ContactDao", ">>> updateDisplayName end : " + Logger.formatTime(updateStart));
        }
        catch (DatabaseException e) {
            e.printStackTrace();
        }
        finally {
            // The table is closed on every path, including failure.
            if (table != null) {
                table.close();
            }
        }
        final int displayNameCount = displayNameMap.size();
        System.gc();
        Logger.log("LocalNameRefresher", "LocalNameRefresher completed.. " + Logger.formatTime(elapsed)
                + ", map=" + displayNameCount);
    }
}
