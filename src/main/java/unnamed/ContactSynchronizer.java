/*
 * Uploads phone-book entries to the talk service in batches and stores the contacts the server
 * returns for them. start resets the counters and opens the extractor. runSync then pulls batches
 * through fetchBatch and applyBatch until the extractor runs dry or the callback stops it. finish
 * closes the extractor, refreshes display names from changeLog and records the server time of the
 * sync. The running flag, checked under the instance lock, stops a second start from resetting a
 * sync that is still in progress.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import jp.quatenex.line.s40.LineInitialization;

public final class ContactSynchronizer {

	/**
	 * Set by start and cleared only by finish.
	 */
	private boolean running = false;
	/**
	 * Passed to fetchBatch as its list flag. start always sets it to true, so a runSync after
	 * start does not skip entries whose phones are unchanged.
	 */
	private boolean loaded = false;
	private int totalCount = 0;
	private int addedCount = 0;
	/**
	 * Maps each fetched entry's local id to its display name while a sync runs. Outside a sync it
	 * is null, and fetchBatch then records nothing.
	 */
	private NullSafeMap changeLog = null;
    
	private int processedCount = 0;
	private LocalPhoneContactExtractor remoteClient;
	private ContactDao contactCache;
    private SynchedLocalContactStore friendStore;
    private SharedManager syncManager;
    /**
     * A batch that runSync has fetched but not yet counted. It is kept across loop rounds and set
     * back to null once its size is added to processedCount.
     */
    private Vector pendingBatch = null;

    public ContactSynchronizer() {
        this(null);
    }
    
    public ContactSynchronizer(CallbackContext callback) {
        remoteClient = new LocalPhoneContactExtractor(callback);
        contactCache = ContactDao.drainPending();
        friendStore = SynchedLocalContactStore.getInstance();
        syncManager = SharedManager.ensureInitialized();
    }

    /**
     * Only the caller that flips running from false to true goes on. The resets below run outside
     * the lock. totalCount is taken straight from the extractor because the count is forced here.
     */
    public final void start(boolean isLoaded){
		synchronized (this) {
			if (running) {
				// already
				return;
			}
			running = true;
		}
		
		friendStore.flush();
		pendingBatch = null;
		processedCount = 0;
		addedCount = 0;
		changeLog = new NullSafeMap();
		loaded = true;
		remoteClient.openExtractor();		
		totalCount = countContacts(true);
    }
	
    public final int getTotalCount(){
    	return totalCount;
    }
	
	private void finish(){
		synchronized (this) {
			if (!running) {
				// already
				return;
			}
			remoteClient.closeExtractor();
			running = false;
			Logger.errorTagged("ContactSynchronizer", 
					new StringBuffer("completeSyncContact called : sync friend count=").append(addedCount).toString());
			if (addedCount > 0)
			{
				LocalNameRefresher.getInstance();
				LocalNameRefresher.updateDisplayNames(changeLog);
			}
			changeLog = null;
			System.gc();
			System.gc();
			addedCount = 0;
			pendingBatch = null;
			
			//sync done
			AppSettings settings = AppSettings.getInstance();
			settings.setLastSynchronizedTimestamp(ConnectionInfoManager.getInstance().getServerTime());
		}
	}

	/**
	 * With forceReload set, the extractor reports the count itself. Otherwise this method pages
	 * through fetchBatch in groups of 20 and sums the batch sizes, so entries that fetchBatch
	 * skips are not counted. refreshItems runs before this pass and again in finally, even when a
	 * fetch throws.
	 */
	private int countContacts(boolean forceReload){
		if(forceReload){
			return remoteClient.countContacts();
		}
		int result = 0;
		remoteClient.refreshItems();		
		try{
			Vector batch;
			while((batch = fetchBatch(forceReload, 20)) != null){
				if(batch.size() > 0){
					result += batch.size();
				}
			}
		}finally{
			remoteClient.refreshItems();
		}		
		return result;		
	}
	
   
    /**
     * The loop runs while the callback is null or declines via accepts(null). It ends when
     * fetchBatch returns null. Progress is capped below the total until the final report. For
     * example, with totalCount 50 and batches of 20, the reports are 20/50, 40/50, then 49/50
     * after 60 entries, and finally 50/50.
     */
    public final void runSync(TransferListener callback) {
    	boolean finished = false;
		try {
			while (true) {
				if (callback == null || callback.accepts(null) == false) {
					if (pendingBatch == null) {
						pendingBatch = fetchBatch(loaded, 20);
						if (pendingBatch == null) {
							break;
						}
					}
					if(pendingBatch.size() > 0){
						applyBatch(pendingBatch);
						// Once more than jp.quatenex.line.s40.AppSettings.baseDelay contacts have been added, the user is
						// told and the method returns without finish, so running stays true and
						// later start calls do nothing.
						if (addedCount > jp.quatenex.line.s40.AppSettings.baseDelay) {
							Dialog.showWithoutCancel(LocalizedStrings
									.getFormattedString(
											192,
											new Object[] { String
													.valueOf(jp.quatenex.line.s40.AppSettings.baseDelay) }));
							return;
						}
						processedCount += pendingBatch.size();
						// When totalCount is not above processedCount, the reported progress is
						// held at totalCount minus 1. This leaves the full-count report for the
						// point where the loop has ended.
						if (callback != null) {
							if (totalCount > processedCount) {
								callback.onProgress(null, processedCount,
										totalCount);
							} else {
								callback.onProgress(null, totalCount - 1,
										totalCount);
							}
						}

						pendingBatch = null;
					}
				} else{
					break;
				}
			}
			finished = true;
			if (callback != null) {
				callback.onProgress(null, totalCount, totalCount);
			}
		} finally {
			// leaving the loop early (limit reached or an error) does not finish the sync
			if (finished) {
				finish();
			}
		}
    }
	
    /**
     * Applies a single phone entry as a one-item batch, and only when the extractor returns an
     * entry whose local id equals phone. This method does not go through start, so a sync need not
     * be running, but applyBatch still adds to addedCount.
     */
    public final void syncContact(String phone){
    	LocalPhoneContact contact = remoteClient.findContact(phone);
    	Vector contactModifications;
    	if(contact != null && contact.localId.equals(phone)){
    		contactModifications = new Vector();
    		contactModifications.addElement(toContact(contact));
    		applyBatch(contactModifications);
    	}
    }
    
    /**
     * The order is: send the modifications and receive the server's registrations; collect their
     * contacts and map each mid to its local id; save the raw modifications and commit them
     * between startManagers and stopManagers; then save the contacts with that map. addedCount
     * grows by the number of registrations returned, not by the batch size.
     */
    private void applyBatch(Vector contactModifications){
    	Hashtable sent;
    	Vector findResults;
    	NullSafeMap raw;
    	
		TalkServiceClient client = syncManager.getTalkClient();
		client.sendSyncContacts(0, contactModifications);
		
		sent = client.receiveSyncContacts();
		findResults = new Vector();
		raw = new NullSafeMap();
		ContactRegistration pairTmp;
		Contact2 contactTmp;
		
    	Enumeration eTmp1 = sent.elements();
    	while(eTmp1.hasMoreElements()){
    		pairTmp = (ContactRegistration)eTmp1.nextElement();
    		contactTmp = pairTmp.getContact();
    		findResults.addElement(contactTmp);
    		raw.put(contactTmp.getMid(), pairTmp.getLuid());
    	}
    	
    	addedCount += sent.size();  
		
    	LineInitialization.getInstance();
		LineInitialization.startManagers();
				
		friendStore.saveAll(contactModifications.elements());
		try {
			(NetworkTransport.getInstance().openConnection(DbTableNames.keyValueStoreTable,
					"synchedLocalContactV2")).commit();
		} catch (IoErrorWrapper e) {
			e.printStackTrace();
		}

		
		System.gc();
		LineInitialization.getInstance();
		LineInitialization.stopManagers();
		
		contactCache.saveContacts(findResults,raw);
		System.gc();		    
    }

    
    /**
     * Requests 20 entries from the extractor. It returns null when the extractor gives null or an
     * empty vector, which is what ends both runSync and countContacts. A non-null result can be
     * empty when every entry is skipped.
     */
    private Vector fetchBatch(boolean list, int size){
    	Vector contacts = new Vector();
    	Vector items = remoteClient.getContacts(20);
    	if(items != null && items.size() > 0){
    		// The stored count is read once per batch, so entries added by this batch do not move
    		// the limit until the next call.
    		int total = SynchedLocalContactStore.getCount();
    		Enumeration eTmp1 = items.elements();
    		LocalPhoneContact itemTmp;
    		ContactModification contactTmp;
    		while(eTmp1.hasMoreElements()){
    			itemTmp = (LocalPhoneContact)eTmp1.nextElement();
    			if(changeLog != null){
        			changeLog.put(itemTmp.localId, itemTmp.displayName);
    			}
    			contactTmp = friendStore.loadItem(itemTmp.localId, null);
    			// Skips an entry that has no stored record when the store already holds at least
    			// doubleBaseDelay entries. When list is false, it also skips a stored entry whose
    			// phone list matches the current one.
    			if((contactTmp == null && total >= jp.quatenex.line.s40.AppSettings.doubleBaseDelay)
    					|| (list==false && contactTmp != null &&
    										CommonUtils.sameElements(
    												contactTmp.getPhones(),itemTmp.tels))){
    				// new contact over the limit, or unchanged phones
    				continue;
    			}
            	contacts.addElement(toContact(itemTmp));
		}
			return contacts;
        }
        return null;
    }    
    
    /**
     * Every upload is built with Category.ZERO, the entry's local id and phones, and two empty
     * vectors.
     */
    private static ContactModification toContact(LocalPhoneContact item){

    	return new ContactModification(
    		Category.ZERO,
            item.localId,
			item.tels,
			new Vector(),
			new Vector());
    }
}
