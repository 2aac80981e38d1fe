/*
 * Contact helpers for flag tests, setting changes, blocking, adding by mid, and profile or group
 * updates. Each public queue method packs its arguments into a CallbackContext tagged with a
 * number per kind of request. It then hands that context to RequestFactory together with one
 * shared listener. Several queue methods first check the contact-count limit or ask the user to
 * confirm, and return without queueing when either check fails. The package-level execute methods
 * and processBatch make the talk-service calls and update the local stores.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;


public final class ContactTasks {

    /**
     * One listener shared by every queued request; getCallback exposes it.
     */
    private static BaseRequestListener callback = new RequestDispatcher();
    
	/**
	 * Tests the VALUE_8 bit of the contact's settings.
	 */
	public static boolean hasDefaultFlag(Contact2 contactWrapper) {
		return hasFlag(contactWrapper, AccessFlag.VALUE_8);
	}

	/**
	 * True when any bit of the flag's value is set in the settings, so a multi-bit flag counts as
	 * set when it only partly matches.
	 */
	public static boolean hasFlag(Contact2 contact, AccessFlag flag) {
		if ((contact.getSettings() & flag.getValue()) != 0) {
			return true;
		}
		return false;
	}
	
	public static boolean isBlocked(Contact2 contact) {
		// Reads the attributes word, not the settings word that hasFlag reads.
		if ((contact.getAttributes() & ServiceFlag.VALUE_32.getValue()) > 0) {
			return true;
		}
		return false;
	}

	/**
	 * True only for status VALUE_1; any other status, including null, gives false.
	 */
	public static boolean isDeletedType(Contact2 contact){
		ErrorCode status = contact.getStatus();
		if (status == ErrorCode.VALUE_1) {
			return true;
		}
		return false;
	}
  
	// sends a contact setting update and reloads the contact
	private static Object sendRequest(String contactId, AccessFlag flag,String dataValue, int notificationFlag){
		//set contact attributes settings
		TalkServiceClient talkClient = SharedManager.ensureInitialized().getTalkClient();
		// Each send is followed by its matching receive. The remote findContact after them
		// refreshes the contact, using notificationFlag as its mode. Its result is dropped, and
		// this method always returns null.
		talkClient.sendUpdateContactSetting(0, contactId, flag, dataValue);
		talkClient.receiveUpdateContactSetting();
		
		ContactRemoteLookup.getInstance().findContact(contactId,notificationFlag);
		return null;
	}
	
	/**
	 * For a group, sends an update carrying the group's id, its current or default name and a null
	 * picture status, then reloads that chat. Otherwise it loads the own profile, clears its
	 * display name, sends it, and saves it locally.
	 */
	private static Object applyLocalChange(String contactId, boolean isGroup){
		Profile contact;
		if(isGroup){
			Group groupTmp = new Group();
			Group oldGroup = (GroupDao.drainPending())
				.getGroup(contactId, null);
			groupTmp.setId(contactId); 
			groupTmp.setName(GroupDao
					.nameOrDefault(oldGroup,UiImages.anonymousName));
			groupTmp.setPictureStatus(null);
			SharedManager.ensureInitialized().getTalkClient()
				.updateGroup(0,groupTmp);
			
			ContactListLoader groupTest = ContactListLoader.getInstance();
			groupTest.loadChat(contactId);
		}else{
			contact = MyProfileDao.drainPending().load(null);
			contact.setDisplayName((String) null);
			
			SharedManager sharedManager = SharedManager.ensureInitialized();
			TalkServiceClient talkClient = sharedManager.getTalkClient();
			talkClient.updateProfile(0, contact);
			
			//local
			MyProfileDao myProfileDao = MyProfileDao.drainPending();
			myProfileDao.save(contact);
		}
		
		// Both paths end by deleting and recreating the profile directory for contactId, leaving
		// it empty.
		String message = CacheManager.getProfileDirFor(contactId);
		CommonUtils.deleteDirectory(message);
		CommonUtils.makeDirectory(message);	
		return null;
	}
	
	/**
	 * Called by executeDelete and by processBatch when isRemove is false.
	 */
	private static void removeLocal(String id){
		SharedManager sharedManager = SharedManager.ensureInitialized();
		TalkServiceClient talkClient = sharedManager.getTalkClient();
		
		// The server block runs first; the id joins the blocked set only if these calls return (as
		// a blocked recommendation does), so the friends list drops the row and Blocked Users lists
		// it. The contact record stays: Blocked Users shows only ids that still have one.
		talkClient.sendBlockContact(0, id);
		talkClient.receiveBlockContact();
		
		BlockedContactDao.drainPending().addItem(id);
	}
	
	/**
	 * Unlike the name and memo requests, this method queues without the limit check.
	 */
	public static void queueSettingChange(String contactId, AccessFlag flag, String dataValue,
			int notificationFlag, CallbackContext listener) {
		CallbackContext ctx = new CallbackContext(1);
		ctx.setParam1(contactId);
		ctx.setParam2(flag);
		ctx.setParam3(dataValue);
		ctx.setParam4(new Integer(notificationFlag));
		ctx.setParam5(listener);
		RequestFactory.createDefaultRequest(ctx,callback);
	}
	
	private static boolean canSync(String contactId) {
		// An empty id never syncs; at or past jp.quatenex.line.s40.AppSettings.baseDelay contacts the limit dialog is
		// shown instead.
		if (CommonUtils.isEmpty(contactId)) {
			return false;
		}
		// The fetched DAO is discarded; the limit is read from the static count of results for an
		// empty query.
		ContactDao.drainPending();
		if (ContactDao.countSearchResults("", null, false) >= jp.quatenex.line.s40.AppSettings.baseDelay) {
			Dialog.showWithoutCancel(LocalizedStrings.getFormattedString(192,
					new Object[] { String.valueOf(jp.quatenex.line.s40.AppSettings.baseDelay) }));
			return false;
		}
		return true;
	}
	
	/**
	 * A null or empty list queues nothing and shows no dialog. The same limit check as canSync
	 * applies here, whether the batch removes or not.
	 */
	public static void queueBatchUpdate(Vector contactIds, boolean isRemove, CallbackContext listener) {
		if (contactIds != null && contactIds.size() != 0) {
			ContactDao.drainPending();
			if (ContactDao.countSearchResults("", null, false) >= jp.quatenex.line.s40.AppSettings.baseDelay) {
				Dialog.showWithoutCancel(LocalizedStrings.getFormattedString(192,
						new Object[] { String.valueOf(jp.quatenex.line.s40.AppSettings.baseDelay) }));
				return;
			}
			CallbackContext ctx = new CallbackContext(13);
			ctx.setParam1(contactIds);
			ctx.setParam2(new Boolean(isRemove));
			ctx.setParam3(listener);
			RequestFactory.createDefaultRequest(ctx,callback);
		}
	}
	
	/**
	 * Queues the id with a null second parameter and true as the third, whatever makeToggle holds.
	 */
	public static void queueFlagChange(String id, boolean makeToggle, CallbackContext listener){
		if(canSync(id) == false){
			return;
		}
		CallbackContext ctx = new CallbackContext(7);
		ctx.setParam1(id);
		ctx.setParam2(null);
		ctx.setParam3(new Boolean(true));
		ctx.setParam4(listener);		
		RequestFactory.createDefaultRequest(ctx,callback);
	}	

	/**
	 * Same layout as queueMemoChange; only the request number differs.
	 */
	public static void queueNameChange(String contactId,
			String newName, boolean isMyProfile,
			CallbackContext listener) {

		if (canSync(contactId) == false) {
			return;
		}
		
		CallbackContext ctx = new CallbackContext(6);
		ctx.setParam1(contactId);
		ctx.setParam2(newName);
		ctx.setParam3(new Boolean(isMyProfile));
		ctx.setParam4(listener);		
		RequestFactory.createDefaultRequest(ctx,callback);
	}

	public static void queueMemoChange(String contactId,
			String newMemo, boolean isMyProfile,
			CallbackContext listener) {

		if (canSync(contactId) == false) {
			return;
		}
		
		CallbackContext ctx = new CallbackContext(5);
		ctx.setParam1(contactId);
		ctx.setParam2(newMemo);
		ctx.setParam3(new Boolean(isMyProfile));
		ctx.setParam4(listener);		
		RequestFactory.createDefaultRequest(ctx,callback);
	}
	
	/**
	 * Queues only after the user confirms. The confirmation text is shared with
	 * queueRemoveRequest, and the two differ only in request number.
	 */
	public static void queueAddRequest(String contactId, String displayName) {
		String confirmText = LocalizedStrings.getPluralString(363,
				new Object[]{
					displayName,
					LocalizedStrings.getString(3),
					LocalizedStrings.getString(1),
					LocalizedStrings.getString(91)
				});
		if (Dialog.showMessage(confirmText)) {
			CallbackContext ctx = new CallbackContext(2);
			ctx.setParam1(contactId);
			RequestFactory.createDefaultRequest(ctx,callback);
		}
	}

	public static void queueRemoveRequest(String contactId, String displayName) {
		String confirmText = LocalizedStrings.getPluralString(363,
				new Object[]{
					displayName,
					LocalizedStrings.getString(3),
					LocalizedStrings.getString(1),
					LocalizedStrings.getString(91)
				});
		if (Dialog.showMessage(confirmText)) {
			CallbackContext ctx = new CallbackContext(3);
			ctx.setParam1(contactId);
			RequestFactory.createDefaultRequest(ctx,callback);
		}
	}

	/**
	 * Queues without a confirmation or limit check.
	 */
	public final static void queueDelete(String id){
		CallbackContext ctx = new CallbackContext(12);
		ctx.setParam1(id);
		RequestFactory.createDefaultRequest(ctx,callback);
	}

	public static void queueUpdate(String contactId, boolean isFromSelfUpdate, CallbackContext listener) {
		ProfileImageManager.getInstance();
		
		// The URL is used only to test whether a picture exists; it is not passed on with the
		// request.
		String menuLabel = ProfileImageManager.getProfileImageUrl(contactId, isFromSelfUpdate);
		
		// No request is queued when the group or profile has no picture.
		if (CommonUtils.isEmpty(menuLabel))
		{
			return;
		}
		
		CallbackContext ctx = new CallbackContext(4);
		ctx.setParam1(contactId);
		ctx.setParam2(new Boolean(isFromSelfUpdate));
		ctx.setParam3(listener);		
		RequestFactory.createDefaultRequest(ctx,callback);
	}
	
	public static void queuePhotoChange(String contactId, ResponseHandler request) {
		String confirmText = LocalizedStrings.getString(47);
		if (Dialog.showMessage(confirmText)) {
			CallbackContext ctx = new CallbackContext(8);
			ctx.setParam1(contactId);
			ctx.setParam2(request);
			RequestFactory.createDefaultRequest(ctx,callback);
		}		
	}
	
    
    /**
     * Collects the mids of the group's members and invitees. The picker then allows 100 minus that
     * many selections: for example, 30 members and 5 invitees leave 65. An unknown id gives an
     * empty set and a limit of 100.
     */
    public final static void showContactDialog(String id,boolean isMultiSelect){
		
		ObjectSet recipients = new ObjectSet();
		Group group = (GroupDao.drainPending())
			.getGroup(id, null);
		if (group != null) {
			if(group.getMembers() != null){
				Enumeration eTmp = group.getMembers().elements();
				while(eTmp.hasMoreElements()){
					recipients.add(
						((Contact2)eTmp.nextElement()).getMid());
				}
			}
			if(group.getInvitees() != null){
				Enumeration eTmp2 = group.getInvitees().elements();
				while(eTmp2.hasMoreElements()){
					recipients.add(
						((Contact2)eTmp2.nextElement()).getMid());
				}				
			}
		}
		ObjectSet recipientNames = recipients;
		
		ChooseFriendScreen sendToScreen = new ChooseFriendScreen(
				LocalizedStrings.getString(40),
				LocalizedStrings.getString(42),
				recipientNames,
				100-recipientNames.size(),
				LocalizedStrings.getString(49),
				"",
				new SendVectorCallback(id));
		sendToScreen.setMultiSelect(isMultiSelect);
		sendToScreen.show();
	}
    
    /**
     * Both pickers use plural string 363 with the same first two arguments as the add and remove
     * confirmations.
     */
    public final static void showIntroDialog(){
		String screenTitle = LocalizedStrings
				.getString(6);
	
		ClearFlagCallback callback = new ClearFlagCallback();
		ChooseFriendScreen pickScreen = new ChooseFriendScreen(
				LocalizedStrings.getString(330),
				screenTitle,
				callback,
				363,
				new Object[] {
						LocalizedStrings.getString(3),
						LocalizedStrings.getString(1),
						LocalizedStrings.getString(91)
				});		
		pickScreen.show();
    }
    
	public final static void showPrivacyDialog(){
		String screenTitle = LocalizedStrings
				.getString(151);
	
		SetFlagCallback callback = new SetFlagCallback();
		ChooseFriendScreen pickScreen = new ChooseFriendScreen(
				LocalizedStrings.getString(329),
				screenTitle,
				callback,
				368,
				new Object[] {
					LocalizedStrings.getString(3),
					LocalizedStrings.getString(1),
					LocalizedStrings.getString(152)
				});
		pickScreen.show();
    }	
	
	/**
	 * Collects each contact's mid, not a display name.
	 */
	public static ObjectSet toNameList(Vector contacts){
		Contact2 c;
		ObjectSet result = new ObjectSet();
		Enumeration eTmp1 = contacts.elements();
		while(eTmp1.hasMoreElements()){
			c = (Contact2)eTmp1.nextElement();
			result.add(c.getMid());
		}
		return result;
	}
    
    /**
     * Exposes sendRequest to the package; it always returns null.
     */
    static Object executeSend(String contactId, AccessFlag flag,
   		 String dataValue, int notificationFlag){
    
     return sendRequest(contactId,flag,dataValue,notificationFlag);
    }
    
    
    /**
     * Finds and adds the contact by mid. On success, it marks the contact as added locally and
     * drops it from the recommendations and invitations. If the contact was in the official
     * recommendation set, it also forces a refresh of that set. It returns null when the server
     * result has no entry for contactId.
     */
    static Object executeRemove(final String contactId, final String displayName){
        TalkServiceClient talkClient = SharedManager.ensureInitialized().getTalkClient();
        
        talkClient.sendFindAndAddContactsByMid(0, contactId, null);
        
        Hashtable result;
        result = talkClient.receiveFindAndAddContactsByMid();
        
        Contact2 contactWrapper;
        if(result.containsKey(contactId)){
        	contactWrapper = (Contact2)result.get(contactId);
            ContactDao.drainPending().onContactAdded(contactId);
            RecommendContactSetDao.getInstance().remove(contactId);
            
            //remove notification
            InvitationDao notificationManager = InvitationDao.getInstance();
            notificationManager.removeInvitation(contactId);
            
    		if ((RecommendOfficialContactSetDao.drainPending()).remove(contactId)){
    			RecommendOfficialAccountSetRefresher.getInstance().refreshIfDue(true);
    		}
           return contactWrapper;
        }
        return null;
    }
    
    static void executeDelete(String id){
    	removeLocal(id);
    }       
    
    /**
     * Exposes applyLocalChange to the package; it always returns null.
     */
    static Object executeLocal(String contactId, boolean isGroup){
    	return applyLocalChange(contactId, isGroup);
    }
    
    /**
     * For each id, sends the VALUE_4 setting as true with mode 1 when isRemove is true, and blocks
     * the contact otherwise. The counter updates before each id, so 3 ids show 0/3, then 1/3 while
     * the first runs, up to 3/3. If a call throws, the remaining ids are skipped and the dialog
     * still closes.
     */
    static void processBatch(Vector contactIds, boolean isRemove){
    	String id;
		int countTmp = contactIds.size();
		UIBlockingScreen progressDialog;
		progressDialog = UIBlockingScreen.create(LocalizedStrings.getString(26));
		try{
			progressDialog.setMessage("0 / " + countTmp);
			for (int i = 0; i < contactIds.size(); i++) {
				progressDialog.setMessage((i + 1) + " / " + countTmp);
				id = (String) contactIds.elementAt(i);
				if (isRemove == true) {
					sendRequest(id, AccessFlag.VALUE_4, Boolean.TRUE.toString(), 1);
				} else {
					removeLocal(id);
				}
			}
		}finally{
			progressDialog.hide();
		}
     }

    static BaseRequestListener getCallback(){
    	return callback;
    }
}
