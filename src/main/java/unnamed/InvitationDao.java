/*
 * Keeps invitation records in the invitation table, keyed by id, and signals observers through the
 * "invitation" EventBus. addInvitation and removeInvitation each open the table, flush, change one
 * record, close it and then broadcast. countRecent counts records newer than a recognition time,
 * and markRecognitionTime sets that time to now, which resets the count. getTracker exposes the
 * bus to subscribers.
 */
package unnamed;

import jp.quatenex.line.s40.database.dao.model.InvitationDto;

public final class InvitationDao
{
    private static InvitationDao instance;
    private EventBus tracker;
    
    public InvitationDao() {
        this.tracker = new EventBus("invitation");
    }
    
    private static MessageStore openStore() {
        return NetworkTransport.getInstance().openConnection(DbTableNames.keyValueStoreTable, DbTableNames.invitationTable);
    }
    
    public final void addInvitation(final String key) {
        MessageStore store = null;
        try {
            store = openStore();
            final InvitationDto invitationDto = new InvitationDto();
            store.flush();
            store.upsertRecord(key, invitationDto);
        }
        catch (IoErrorWrapper ioErrorWrapper) {
            ioErrorWrapper.printStackTrace();
        }
        finally {
            if (store != null) {
                store.close();
            }
        }
        // The broadcast happens even when the store threw, so observers can be told of a change
        // that did not happen.
        this.tracker.broadcast(null);
    }
    
    public final void removeInvitation(final String key) {
        MessageStore store = null;
        try {
            store = openStore();
            store.flush();
            store.clearKey(key);
        }
        catch (IoErrorWrapper ioErrorWrapper) {
            ioErrorWrapper.printStackTrace();
        }
        finally {
            if (store != null) {
                store.close();
            }
        }
        this.tracker.broadcast(null);
    }
    
    public final int countRecent() {
        int count = 0;
        // Read before the store is opened, with "0" as the default; a stored value that is not a
        // number makes parseLong throw out of this method.
        final long recognitionTime = Long.parseLong(AppSettings.getInstance().get("invitationRecognitionTime", "0"));
        MessageStore store = null;
        try {
            store = openStore();
            store.flush();
            final Loader cursor = store.createRecord(true, true);
            while (cursor.isLoaded()) {
                final InvitationDto invitationDto = (InvitationDto)cursor.load().getLastItem();
                // Only strictly newer records count. With a recognition time of 1000, records
                // created at 900 and 1500 give a count of 1.
                if (invitationDto != null && recognitionTime < invitationDto.getCreatedTime()) {
                    ++count;
                }
            }
        }
        catch (IoErrorWrapper ioErrorWrapper) {
            ioErrorWrapper.printStackTrace();
            return count;
        }
        finally {
            if (store != null) {
                store.close();
            }
        }
        return count;
    }
    
    public final void markRecognitionTime() {
        // Stores the current time in milliseconds, so records created up to now stop counting.
        AppSettings.getInstance().put("invitationRecognitionTime", String.valueOf(System.currentTimeMillis()));
        this.tracker.broadcast(null);
    }
    
    public final EventBus getTracker() {
        return this.tracker;
    }
    
    public static synchronized InvitationDao getInstance() {
        if (InvitationDao.instance == null) {
            InvitationDao.instance = new InvitationDao();
        }
        return InvitationDao.instance;
    }
}
