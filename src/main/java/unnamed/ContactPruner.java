/*
 * Store observer that trims the contact table. prune walks listRecent(-1, -1) and deletes records
 * that are not buddies or have no search key, up to a batch limit, then compacts the store. An
 * IoErrorWrapper is printed and swallowed.
 */
package unnamed;

import java.util.Vector;

import jp.quatenex.line.s40.database.dao.model.FriendSearchKey;

final class ContactPruner implements StoreObserver
{
    ContactPruner(final ContactDao contactDao) {
    }
    
    @Override
    public final void prune() {
        try {
            final MessageStore store = NetworkTransport.getInstance().openConnection(DbTableNames.keyValueStoreTable, DbTableNames.contactTable);
            final Vector listRecent = store.listRecent(-1, -1);
            // The batch is 10% of AppSettings.doubleBaseDelay, truncated, capped at the list size
            // and at least 1. For example, 500 gives 50, and with only 30 records it gives 30.
            int toRemove = Math.max(1, Math.min(listRecent.size(), (int)(jp.quatenex.line.s40.AppSettings.doubleBaseDelay * 0.1)));
            for (int i = 0; i < listRecent.size(); ++i) {
                final Source source = (Source)listRecent.elementAt(i);
                final FriendSearchKey friendSearchKey = (FriendSearchKey)source.getFirstItem();
                if (friendSearchKey == null || !friendSearchKey.buddy) {
                    --toRemove;
                    store.clearKey(source.getName());
                }
                if (toRemove <= 0) {
                    break;
                }
            }
            store.compact();
        }
        catch (IoErrorWrapper ioErrorWrapper) {
            ioErrorWrapper.printStackTrace();
        }
    }
}
