/*
 * Coordinates chat rooms and their message history on top of a local chat cache, a member store, a
 * history store and remote room and contact lookups. A room is looked up in the cache first. When
 * it is absent, it is built either from a RoomInfo fetched through ServiceProvider or from the
 * incoming message itself, and then saved. Messages are then copied into ChatHistoryDto rows by
 * addMessage, which for SendType VALUE_1 also refreshes the room's last-message summary through
 * updateMessageState. Invitation and leaving events become history rows whose member names come
 * from local contacts, room-info members or server lookups. Exceptions from remote room and
 * contact lookups are caught and logged, so callers see null or partial data instead.
 */
package unnamed;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import jp.quatenex.line.s40.database.dao.model.ChatDto;
import jp.quatenex.line.s40.database.dao.model.ChatHistoryDto;
import jp.quatenex.line.s40.database.dao.model.ChatMember;
import jp.quatenex.line.s40.database.dao.model.ContactModel;

/**
 * Holds no state of its own apart from the lazily created singleton; both static and instance
 * methods reach the shared stores through their own getInstance calls.
 */
public final class ChatBo {
	
	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	private static ChatBo instance;
	
	/**
	 * Synchronized so that two threads calling at once cannot each create a separate instance.
	 */
	public static synchronized ChatBo getInstance() {
		if (instance == null) {
			instance = new ChatBo();
		}
		return instance;
	}
	
	// -------------------- //
	// Room managing        //
	// -------------------- //
	
	public final ChatDto getRoom(String chatId, ChatType2 chatType, boolean forceFromServer, long createdTime) {
		// Dispatches on ChatType2. SINGLE and ROOM only consult or create a local entry, and ROOM
		// creates it with the group-like type. Only GROUP may ask the server, so forceFromServer
		// and createdTime matter only there. Any other value yields null.
		if (chatType == ChatType2.SINGLE) {
			return getOrCreateRoom(chatId, false);
		} else if (chatType == ChatType2.GROUP) {
			return getOrSyncRoom(chatId, forceFromServer, createdTime);
		} else if (chatType == ChatType2.ROOM) {
			return getOrCreateRoom(chatId, true);
		} else {
			return null;
		}
	}
	
	/**
	 * Returns the cached room unless forceFromServer is set; otherwise it fetches room info and
	 * either adds missing members to the cached room or creates a new VALUE_2 room. If the fetch
	 * fails it returns null, even when a cached room existed but a server refresh was forced.
	 */
	private static ChatDto getOrSyncRoom(String chatId, boolean forceFromServer, long createdTime) {
		ChatDao chatDao = ChatCache.getInstance();
		ChatDto room = chatDao.getChat(chatId);
		if (!forceFromServer && room != null) {
			return room;
		}
		RoomInfo info = null;
		try {
			info = ServiceProvider.getInstance().getS3Api().getRoomInfo(chatId);
		} catch (ServiceException ex) {
			Logger.log("syncRoom error : " + ex);
		} catch (ClientException ex) {
			Logger.log("syncRoom error : " + ex);
		} catch (NotFoundException ex) {
			Logger.log("syncRoom error : " + ex);
		}
		if (info == null) {
			return null;
		}
		// Zero means no time was supplied, so the current clock is used instead.
		if (createdTime == 0) {
			createdTime = System.currentTimeMillis();
		}
		// A RoomInfo without a member list is treated as an empty room, so the loops below run
		// zero times.
		Vector members = info.getMembers();
		if (members == null) {
			members = new Vector();
		}
		if (room != null) {
			// Collects the ids already stored for this chat so that each server member is written
			// only when it is new. Members missing from the server list are not removed here.
			MemberSet currentMembers = new MemberSet();
			Vector chatMemberVector = ChatMemberDao.getInstance().getChatMembers(chatId);
			for (int i = 0; i < chatMemberVector.size(); i++) {
				currentMembers.add((String) chatMemberVector.elementAt(i));
			}
			Date lastMsgTime = new Date(createdTime);
			// add new members
			for (int i = 0; i < members.size(); i++) {
				ContactInfo info2 = (ContactInfo) members.elementAt(i);
				if (!currentMembers.contains(info2.getMid())) {
					ChatMemberDao.getInstance().updateChatMember(chatId, info2.getMid());
				}
			}
			return room;
		}
		// need to create room
		Vector mids = new Vector();
		// For a new room the member ids come straight from the server list, in server order.
		for (int i = 0; i < members.size(); i++) {
			ContactInfo info2 = (ContactInfo) members.elementAt(i);
			mids.addElement(info2.getMid());
		}
		room = new ChatDto();
		// The name is taken from the server's room id rather than from the chatId argument.
		room.setName(info.getId());
		room.setThumbnailUrl(null);
		room.setLastMessageTime(null);
		room.setLastMessage(null);
		room.setMembers(mids);
		room.setMaxMemberCount(0);
		room.setPictureUrl(null);
		room.setMemberCount(0);
		room.setType(ChatType.VALUE_2);
		
		Date lastMsgTime = new Date(createdTime);
		// Persisted through the same ChatDao that was read at the start of the method.
		chatDao.saveChat(room);
		return room;
	}
	
	/**
	 * Returns the cached room if present. Otherwise it creates one with no member list, typed
	 * VALUE_3 when isGroup is set and VALUE_1 otherwise. No server call is made.
	 */
	public final ChatDto getOrCreateRoom(String chatId, boolean isGroup) {
		ChatDao chatDao = ChatCache.getInstance();
		ChatDto room = chatDao.getChat(chatId);
		if (room != null) {
			return room;
		}
		
		// create room
		room = new ChatDto();
		
		room.setName(chatId);
		room.setThumbnailUrl(null);
		room.setLastMessageTime(null);
		room.setLastMessage(null);
		room.setMaxMemberCount(0);
		room.setMemberCount(0);
		room.setType(isGroup ? ChatType.VALUE_3 : ChatType.VALUE_1);
		
		ChatCache.getInstance().saveChat(room);
		return room;
	}
	
	// -------------------- //
	// Managing RoomInfo    //
	// -------------------- //
	
	public static ChatDto createRoomFromInfo(RoomInfo info, boolean shouldNotify) {
		// Builds three things from the room info: the member id list, a map of locally known
		// contacts and ChatMember invitee records. The invite message depends only on
		// shouldNotify, so it is added even when the room already existed in the cache.
		Vector members = new Vector();
		Hashtable contactMap = new Hashtable();
		Vector inviteeData = new Vector();
		if (info.getMembers() != null) {
			// save members
			for (int i = 0; i < info.getMembers().size(); i++) {
				ContactInfo cinfo = (ContactInfo) info.getMembers().elementAt(i);
				members.addElement(cinfo.getMid());
				// Local contact records are preferred for display names; members without one fall
				// back to the name carried in the room info.
				ContactInfo contactInfo = ContactDao.drainPending().getContact(cinfo.getMid(), null);
				if (contactInfo != null) {
					contactMap.put(contactInfo.getMid(), contactInfo);
				}
			}
			// save invitee data
			for (int i = 0; i < info.getMembers().size(); i++) {
				ContactInfo cinfo = (ContactInfo) info.getMembers().elementAt(i);
				ContactInfo contact = (ContactInfo) contactMap.get(cinfo.getMid());
				ChatMember member = new ChatMember();
				member.setMid(cinfo.getMid());
				member.setDisplayName(contact != null ? contact.getDisplayName(): cinfo.getDisplayName());
				member.setType(MemberType.VALUE_2);
				inviteeData.addElement(member);
			}
		}
		// An existing cached room is returned as it is; its member list is not updated from this
		// info.
		ChatDto room = ChatCache.getInstance().getChat(info.getId());
		if (room == null) {
			Date lastMsgTime = new Date(info.getCreatedTime());
			room = new ChatDto();
			room.setName(info.getId());
			room.setThumbnailUrl(null);
			room.setLastMessageTime(lastMsgTime);
			room.setLastMessage("");
			room.setMaxMemberCount(0);
			room.setMemberCount(0);
			room.setMembers(members);
			room.setType(ChatType.VALUE_2);
			
			// Rooms created here start with notifications enabled.
			room.enableNotifications(true);
			ChatCache.getInstance().saveChat(room);
		}
		if (shouldNotify) {
			// The invite is recorded as sent by the current session user with SendType VALUE_2,
			// dated at the room's creation time from the info.
			ChatHistoryDao.getInstance().addInviteMessage(room.getName(), Session.getInstance().getUserId(), inviteeData, new Date(info.getCreatedTime()), SendType.VALUE_2, false);
		}
		return room;
	}
	
	/**
	 * Resolves each non-null id through ContactService. Ids that are not found or whose lookup
	 * throws are left out, so the map can have fewer entries than the input and callers must
	 * handle misses.
	 */
	public static Hashtable createContactMap(Vector members) {
		Hashtable contactMap = new Hashtable();
		ContactInfo contact = null;
		for (int i = 0 ; i < members.size() ; i ++) {
			String mid = null;
			mid = (String) members.elementAt(i);
			if( mid != null ) {
				// Reset on every pass so that a failed lookup cannot reuse the previous member's
				// contact.
				contact = null;
				try {
					contact = ContactService.getInstance().findContact(mid);
				} catch (NotFoundException e) {
					Logger.log("createContactMap error : " + e);
				} catch (ClientException e) {
					Logger.log("createContactMap error : " + e);
				}
				if( contact != null ) {
					contactMap.put(mid, contact);
				}
			}
		}
		return contactMap;
	}
	
	// ----------------------------- //
	// Managing 'Invitation' message //
	// ----------------------------- //
	
	public static Integer notifyInvite(String chatId, String initiator, Vector invitees, Date createdTime) {
		// Writes the invite row directly with SendType VALUE_1 and the last flag true; the room
		// cache is not consulted or changed.
		return ChatHistoryDao.getInstance().addInviteMessage(chatId, initiator, invitees, createdTime, SendType.VALUE_1, true);
	}
	
	/**
	 * Builds ChatMember records for the invitees of a cached room. For VALUE_2 rooms, names come
	 * from contacts first, then room-info members, then per-id server lookups. For VALUE_3 rooms,
	 * only invitees not already in the room and known locally are kept. For any other type the
	 * list starts empty and is filled only by addMissingMembers.
	 */
	private final Integer notifyInviteWithExistChat(ChatDto room, ChatType type, String chatId, String initiator, Vector invitees, Date createdTime) {
		Vector newContactIds = new Vector();
		Vector inviteeData = new Vector();
		
		/*************************************
		 * loading invitee not in local DB
		 *************************************/
		if (type == ChatType.VALUE_2) {
			// get contact from invitees
			Hashtable contactMap = createContactMap(invitees);
			RoomInfo info = null;
			for (int i = 0 ; i < invitees.size() ; i ++) {
				String contactId = (String) invitees.elementAt(i);
				
				// check contactModelProxy
				ContactInfo contactModelProxy = (ContactInfo) contactMap.get(contactId);
				// Ids that createContactMap could not resolve are queued for the slower lookups
				// below.
				if( contactModelProxy == null ) {
					// look up later
					newContactIds.addElement(contactId);
				} else {
					// just add to invite data
					ChatMember member = new ChatMember(contactId, contactModelProxy.getDisplayName(), MemberType.VALUE_2);
					inviteeData.addElement(member);
				}
			}
			
			// Room info is fetched only when at least one invitee is still unresolved.
			if( newContactIds.size() > 0 ) {
				try {
					info = ServiceProvider.getInstance().getS3Api().getRoomInfo(chatId);
				} catch (ClientException e) {
					Logger.log("notifyInviteWithExistChatInternal error : " + e);
				} catch (NotFoundException e) {
					Logger.log("notifyInviteWithExistChatInternal error : " + e);
				}
				Hashtable roomMembers = new Hashtable();
				if (info != null) {
					for (int i = 0; i < info.getMembers().size(); i++) {
						ContactInfo contact2 = (ContactInfo) info.getMembers().elementAt(i);
						roomMembers.put(contact2.getMid(), contact2);
					}
				}
				
				// get contacts from room members, else from server
				for (int i = 0; i < newContactIds.size(); i++) {
					String contactId = (String) newContactIds.elementAt(i);
					ContactInfo contact = (ContactInfo) roomMembers.get(contactId);
					// Last fallback is a per-id server lookup. Ids still unknown after it get no
					// record here and are padded later by addMissingMembers.
					if (contact == null) {
						try {
							contact = ContactService.getInstance().findContact(contactId);
						} catch (NotFoundException e) {
							Logger.log("notifyInviteWithExistChatInternal error : " + e);
						} catch (ClientException e) {
							Logger.log("notifyInviteWithExistChatInternal error : " + e);
						}
					}
					if (contact != null) {
						ChatMember member = new ChatMember(contactId, contact.getDisplayName(), MemberType.VALUE_2);
						inviteeData.addElement(member);
					}
				}
			}
		} else if ( type == ChatType.VALUE_3 ) {
			for( int i = 0 ; i < invitees.size(); i ++ ) {
				String inviteeId = (String) invitees.elementAt(i);
				// Only invitees not already listed as room members are announced.
				ChatMember exist = room.findMember(inviteeId);
				if( exist == null ) { // if not exist, add
					ContactInfo contact = ContactDao.drainPending().getContact(inviteeId, null);
					if (contact != null) {
						ChatMember member = new ChatMember(contact.getMid(), contact.getDisplayName(), MemberType.VALUE_2);
						inviteeData.addElement(member);
					}
				}
			}
			
		}
		
		// Pads the list with empty-named members whenever there are more invitee ids than records.
		// For example, three ids with one resolved name end up as three members, two of them
		// nameless. For a VALUE_3 room, invitees skipped above as existing members are added back
		// this way.
		addMissingMembers(invitees, inviteeData);
		// Returns null when nobody is to be announced, for example when the invitee vector is
		// empty.
		if( inviteeData.size() > 0 ) {
			// notify 'Invite' to member
			return ChatHistoryDao.getInstance().addInviteMessage(chatId, initiator, inviteeData, createdTime, SendType.VALUE_1, true);
		}
		return null;
	}
	
	/**
	 * Handles a room that is not yet cached. It fetches room info and returns null if that fails.
	 * It then merges the server members with the invitees and builds invitee records for everyone
	 * but the current user. Finally it saves a new VALUE_2 room and records the invite with the
	 * last flag false.
	 */
	private final Integer notifyInviteWithNewRoom(String chatId, String initiator, Vector invitees, Date createdTime) {
		
		String myId = Session.getInstance().getUserId();
		RoomInfo info = null;
		try {
			info = ServiceProvider.getInstance().getS3Api().getRoomInfo(chatId);
		} catch (ServiceException ex) {
			Logger.log("notifyInviteWithNewRoomChatInternal error : " + ex);
		} catch (ClientException ex) {
			Logger.log("notifyInviteWithNewRoomChatInternal error : " + ex);
		} catch (NotFoundException ex) {
			Logger.log("notifyInviteWithNewRoomChatInternal error : " + ex);
		}
		if (info == null) {
			return null;
		}
		Hashtable roomMembers = new Hashtable();
		// Server members come first, then invitees; an invitee already in the server list is not
		// added a second time.
		Vector allMembers = new Vector();
		for (int i = 0; i < info.getMembers().size(); i++) {
			ContactInfo contact2 = (ContactInfo) info.getMembers().elementAt(i);
			allMembers.addElement(contact2.getMid());
			roomMembers.put(contact2.getMid(), contact2);
		}
		for (int i = 0; i < invitees.size(); i++) {
			String id = (String) invitees.elementAt(i);
			if (roomMembers.get(id) == null) {
				allMembers.addElement(id);
			}
		}
		// member data setting
		Hashtable contactMap = createContactMap(allMembers);
		Vector inviteeData = new Vector();
		for (int i = 0; i < allMembers.size(); i++) {
			String contactId = (String) allMembers.elementAt(i);
			// The current user is left out of the announced members but stays in the room's member
			// list.
			if (!myId.equals(contactId)) {
				// member data
				ChatMember member = null;
				// Name sources are tried in order: the contact map, then the room-info member,
				// then a direct server lookup.
				if (contactMap.containsKey(contactId)) {
					// 1. get from 'contactMap'
					ContactInfo contact = (ContactInfo) contactMap.get(contactId);
					member = new ChatMember(contact.getMid(), contact.getDisplayName(), MemberType.VALUE_2);
				} else if (roomMembers.containsKey(contactId)) {
					// 2. get from 'roomMembers'
					ContactInfo contact = (ContactInfo) roomMembers.get(contactId);
					member = new ChatMember(contact.getMid(), contact.getDisplayName(), MemberType.VALUE_2);
				} else {
					// 3. get from 'server'
					ContactInfo contact = null;
					try {
						contact = ContactService.getInstance().findContact(contactId);
					} catch (NotFoundException e) {
						Logger.log("notifyInviteWithNewRoomChatInternal error : " + e);
					} catch (ClientException e) {
						Logger.log("notifyInviteWithNewRoomChatInternal error : " + e);
					}
					member = new ChatMember(contact.getMid(), contact.getDisplayName(), MemberType.VALUE_2);
				}
				inviteeData.addElement(member);
			}
		}
		ChatDto room = new ChatDto();
		room.setName(info.getId());
		room.setThumbnailUrl(null);
		room.setLastMessageTime(createdTime);
		room.setLastMessage(null);
		room.setMembers(allMembers);
		room.setMaxMemberCount(0);
		room.setPictureUrl(null);
		room.setMemberCount(0);
		room.setType(ChatType.VALUE_2);
		
		// refresh contacts of all members
		try {
			// The returned contacts are not used, and a lookup failure here does not stop the room
			// from being saved.
			ContactService.getInstance().findContacts(allMembers);
		} catch (NotFoundException e) {
			Logger.log("notifyInviteWithNewRoomChatInternal error : " + e);
		} catch (ClientException e) {
			Logger.log("notifyInviteWithNewRoomChatInternal error : " + e);
		}
		// The room is saved before the invite row is added.
		ChatCache.getInstance().saveChat(room);
		return ChatHistoryDao.getInstance().addInviteMessage(chatId, initiator, inviteeData, createdTime, SendType.VALUE_1, false);
	}
	
	/**
	 * An uncached VALUE_3 chat gets no invite and returns null. Any other uncached chat is built
	 * from server info. A cached chat goes through the existing-room path using the caller's type.
	 */
	public final Integer notifyInviteForType(ChatType chatType, String chatId, String initiator, Vector invitees, Date createdTime) {
		ChatDto room = ChatCache.getInstance().getChat(chatId);
		if( room == null) {
			if (chatType == ChatType.VALUE_3) {
				return null;
			}
			return notifyInviteWithNewRoom(chatId, initiator, invitees, createdTime);
		} else {
			return notifyInviteWithExistChat(room, chatType, chatId, initiator, invitees, createdTime);
		}
	}
	
	/**
	 * Null arguments do nothing. Otherwise it scans every id against memberList only when there
	 * are more ids than records, so the cost grows as ids times records.
	 */
	private final void addMissingMembers( Vector contactIds, Vector memberList ) {
		if( contactIds == null || memberList == null ) {
			return;
		}
		// When memberList is at least as long as contactIds, the scan is skipped entirely.
		if( contactIds.size() > memberList.size() ) {
			for( int i=0 ; i < contactIds.size() ; i ++ ) {
				String contactId = (String) contactIds.elementAt(i);
				ChatMember exist = (ChatMember)findFromVector(memberList, contactId);
				if (exist == null) {
					ChatMember member = new ChatMember(contactId, "", MemberType.VALUE_2);
					memberList.addElement(member);
				}
			}
		}
	}
	
	// finds the member with the given mid in a vector of ChatMember
	private static ChatMember findFromVector(Vector memberList, String contactId) {
		// A null list or id yields null; when several members share a mid, the first one found is
		// returned.
		if (memberList != null && contactId != null) {
			for (int i = 0; i < memberList.size(); i++) {
				ChatMember member = (ChatMember) memberList.elementAt(i);
				if (contactId.equals(member.getMid())) {
					return member;
				}
			}
		}
		return null;
	}
	
	/**
	 * The history rows are removed before the chat entry itself.
	 */
	public static void deleteChat(String chatId) {
		ChatHistoryDao.getInstance().deleteChatHistoryOfChat(chatId);
		ChatCache.getInstance().deleteChat(chatId);
	}
	
	/**
	 * Records a leaving message. A null members vector yields a leaving row with an empty member
	 * list. Otherwise the ids are de-duplicated through a MemberSet, and each one gets a name from
	 * ChatManager's contact, else from ContactService, else DefaultValues.defaultName.
	 */
	public static Integer sendMessageToMembers(String chatId, Vector members, Date sendDt) {
		if (members == null) {
			return ChatHistoryDao.getInstance().addLeavingMessage(chatId, new Vector(), sendDt, SendType.VALUE_1);
		}
		// now 'members' is id's vector
		MemberSet uniqueMembers = ChatUtil.toMemberSet(members);
		Vector memberModels = new Vector();
		for( Enumeration e = uniqueMembers.elements() ; e.hasMoreElements() ;) {
			ContactInfo contact = null;
			String defaultName = DefaultValues.defaultName;
			String id = (String) e.nextElement();
			ContactModel contactModel = ChatManager.getInstance().getContact(id, null);
			if( contactModel != null ) {
				defaultName = contactModel.getDisplayName();
			} else {
				try {
					contact = ContactService.getInstance().findContact(id);
					defaultName = contact.getDisplayName();
				} catch (NotFoundException e2) {
					// On a lookup failure, the default name set before the try is kept.
					Logger.log(String.valueOf(e2));
				} catch (ClientException e2) {
					Logger.log(String.valueOf(e2));
				}
			}
			ChatMember member = new ChatMember(id, defaultName, MemberType.VALUE_2);
			memberModels.addElement(member);
		}
		return ChatHistoryDao.getInstance().addLeavingMessage(chatId, memberModels, sendDt, SendType.VALUE_1);
		
	}
	
	/**
	 * Stores a message with the message's own status; addMessage refreshes the room summary only
	 * when that status is SendType VALUE_1.
	 */
	public final Integer sendMessage(ChatMessage message) {
		Integer clientId = addMessage(message, message.getChatId(), message.getStatus());
		return clientId;
	}
	
	/**
	 * In a one-to-one chat the sender id serves as the chat id, so the message is rewritten before
	 * it is stored. When no contact is found for the sender, or the lookup throws, the message is
	 * not stored and null is returned before any room is created.
	 */
	public final Integer receiveMessageForSingleMember(ChatMessage message) {
		message.setChatId(message.getFrom());
		ContactInfo contact = null;
		try {
			contact = ContactService.getInstance().findContact(message.getFrom());
		} catch (NotFoundException ex) {
			Logger.log("receiveMessageForSingleMember error : " + ex);
		} catch (ClientException ex) {
			Logger.log("receiveMessageForSingleMember error : " + ex);
		}
		if (contact == null) {
			return null;
		}
		ChatDto room = ChatCache.getInstance().getChat(message.getChatId());
		if (room == null) {
			// make room info
			Vector members = new Vector();
			members.addElement(message.getFrom());
			
			room = new ChatDto();
			room.setName(message.getChatId());
			room.setThumbnailUrl(message.getFrom());
			room.setLastMessageTime(null);
			room.setLastMessage(null);
			room.setMembers(members);
			room.setMaxMemberCount(0);
			room.setPictureUrl(null);
			room.setMemberCount(0);
			room.setType(ChatType.VALUE_1);
			room.enableNotifications(true);
			
			ChatCache.getInstance().saveChat(room);
		}
		
		Integer clientId = addMessage(message, message.getChatId(), SendType.VALUE_1);
		return clientId;
	}
	
	/**
	 * Creates a VALUE_3 room with a null member list when none is cached, then stores the message
	 * with status VALUE_1; no server call is made.
	 */
	public final Integer receiveMessageForNewRoom(ChatMessage message) {
		// group chat
		message.setChatId(message.getChatId());
		ChatDto room = ChatCache.getInstance().getChat(message.getChatId());
		if (room == null) {
			// make room info
			room = new ChatDto();
			room.setName(message.getChatId());
			room.setThumbnailUrl(message.getFrom());
			room.setLastMessageTime(null);
			room.setLastMessage(null);
			room.setMembers((Vector) null);
			room.setMaxMemberCount(0);
			room.setPictureUrl(null);
			room.setMemberCount(0);
			room.setType(ChatType.VALUE_3);
			room.enableNotifications(true);
			
			ChatCache.getInstance().saveChat(room);
		}
		Integer clientId = addMessage(message, message.getChatId(), SendType.VALUE_1);
		return clientId;
	}
	
	/**
	 * Builds a VALUE_2 room from server info when none is cached under the message's chat id. If
	 * the fetch or contact lookup throws, this is only logged and no room is saved. The message is
	 * still stored under roomId with status VALUE_1.
	 */
	public final Integer receiveMessageForRoom(ChatMessage message, String roomId) {
		ChatDto room = ChatCache.getInstance().getChat(message.getChatId());
		if (room == null) {
			try {
				RoomInfo info = ServiceProvider.getInstance().getS3Api().getRoomInfo(roomId);
				if( info == null ) {
					// 여기서 null 이 나오면... 어떤 처리를 해야하나??
					System.out.print("receiveMessageForRoom - room is null\n");
					// A null info is turned into NotFoundException so that it takes the same
					// logged path as the other failures.
					throw new NotFoundException();
				}
				Date lastMsgTime = new Date(info.getCreatedTime());
				
				// make room info
				room = new ChatDto();
				room.setName(roomId);
				room.setThumbnailUrl(message.getFrom());
				room.setLastMessageTime(lastMsgTime);
				room.setLastMessage(null);
				room.setMaxMemberCount(0);
				room.setPictureUrl(null);
				room.setMemberCount(0);
				room.setType(ChatType.VALUE_2);
				room.enableNotifications(true);
				
				Vector memberList = new Vector();
				if (info.getMembers() != null) {
					Vector chinfoVector = info.getMembers();
					for (int i = 0; i < chinfoVector.size(); i++) {
						ContactInfo chinfo = (ContactInfo) chinfoVector.elementAt(i);
						memberList.addElement(chinfo.getMid());
					}
					// Contacts of all room members are looked up before the room is saved; a
					// ClientException or NotFoundException here abandons the room.
					ContactService.getInstance().findContacts(memberList);
				}
				room.setMembers(memberList);
				
				ChatCache.getInstance().saveChat(room);
			} catch (ServiceException ex) {
				Logger.log("receiveMessageForRoom error : " + ex);
			} catch (ClientException ex) {
				Logger.log("receiveMessageForRoom error : " + ex);
			} catch (NotFoundException ex) {
				Logger.log("receiveMessageForRoom error : " + ex);
			}
		}
		Integer clientId = addMessage(message, roomId, SendType.VALUE_1);
		return clientId;
	}
	
	/**
	 * Copies a ChatMessage into a new ChatHistoryDto and inserts it, then writes the generated id
	 * back into the message. When the status is VALUE_1 it also updates the room's last message.
	 * The inserted id is returned.
	 */
	private final Integer addMessage(ChatMessage message, String chatId, SendType status) {
		long start = System.currentTimeMillis();
		Logger.logTagged("ChatBO-addMessage", "begin : id = " + message.getId() + ", type=" + message.getType());
		ChatHistoryDto history = new ChatHistoryDto(null);
		
		history.setServerId(message.getServerId());
		
		// A null type is normalised to VALUE_1 on both the message and the row, because
		// updateMessageState later calls message.getType().equals.
		if (message.getType() == null) {
			message.setType(ContentType.VALUE_1);
			history.setType(ContentType.VALUE_1);
		} else if (message.getType().getValue() == ContentType.VALUE_2.getValue()) {
			history.setType(ContentType.VALUE_2);
		} else if (message.getType().getValue() == ContentType.VALUE_3.getValue()) {
			history.setType(ContentType.VALUE_3);
		} else if (message.getType().getValue() == ContentType.VALUE_1.getValue()) {
			history.setType(ContentType.VALUE_1);
		} else if (message.getType().getValue() == ContentType.VALUE_5.getValue()) {
			history.setType(ContentType.VALUE_5);
		} else if (message.getType().getValue() == ContentType.VALUE_4.getValue()) {
			history.setType(ContentType.VALUE_4);
		} else if (message.getType().getValue() == ContentType.VALUE_8.getValue()) {
			history.setType(ContentType.VALUE_8);
		} else if (message.getType().getValue() == ContentType.VALUE_9.getValue()) {
			history.setType(ContentType.VALUE_9);
		} else if (message.getType().getValue() == ContentType.VALUE_10.getValue()) {
			history.setType(ContentType.VALUE_10);
		} else {
			history.setType(ContentType.VALUE_1);
		}
		
		history.setChatId(chatId);
		history.setReference(message.getFrom());
		history.setContents(message.getContent());
		history.setCreateTime(message.getCreatedTime());
		history.setModifyTime(message.getDeliveredTime());
		history.setStatus(status);
		// The counts cross over here: the row's read count takes the message's sent count, and its
		// unread count takes the message's read count, or zero when that is null. toMessage
		// reverses the same mapping.
		history.setReadCount(message.getSentCount());
		history.setChannelType(message.getChatType());
		history.setUnreadCount(message.getReadCount() == null ? new Integer(0) : message.getReadCount());
		
		// Tag and coordinate fields are copied only when the message carries metadata.
		if (message.getLocation() != null) {
			MessageMetadata metadata = message.getLocation();
			history.setTag(metadata.getTag());
			history.setTagExtra(metadata.getTagExtra());
			history.setTagMore(metadata.getTagMore());
			history.setLatitude(metadata.getLatitude());
			history.setLongitude(metadata.getLongitude());
		}
		
		// Parameters are stored as a serial string, and toMessage rebuilds them with new
		// MessageContent(payload).
		history.setPayload(message.getParameters() == null ? null : message.getParameters().toSerialString());
		
		// insert DB
		Integer id = ChatHistoryDao.getInstance().insertHistory(history);
		// The message is updated in place, so both the caller and updateMessageState see the
		// stored id.
		message.setId(id);
		
		// notify updated status
		if (status.equals(SendType.VALUE_1)) {
			updateMessageState(message, true);
		}
		Logger.log("ChatBO-addMessage", "end : id = " + id + ", " + Logger.formatElapsed(start));
		
		return id;
	}
	
	/**
	 * Chooses the summary text for the room list. It is empty when the message carries location
	 * metadata; for VALUE_9, VALUE_5 and VALUE_8 it is a ChatUtil summary built from the sender
	 * id; otherwise it is the raw content. The text then goes to the cache along with the notify
	 * flag.
	 */
	public static void updateMessageState(ChatMessage message, boolean shouldNotify) {
		if( message == null ) {
			return;
		}
		String lastMsgContent = "";
		if( message.getLocation() != null ) {
			String fromId = message.getFrom();
			MessageMetadata data = message.getLocation();
			String tagData = data.getTag();
		} else if( message.getType().equals(ContentType.VALUE_9) ) {
			lastMsgContent = ChatUtil.summaryForValue9(message.getFrom());
		} else if( message.getType().equals(ContentType.VALUE_5) ) {
			MessageContent extras = message.getParameters();
			if( extras != null ) {
				extras.getStickerId();
			}
			lastMsgContent = ChatUtil.summaryForValue5(message.getFrom());
		} else if( message.getType().equals(ContentType.VALUE_8) ) {
			lastMsgContent = ChatUtil.summaryForValue8(message.getFrom());
		} else {
			lastMsgContent = message.getContent();
		}
		
		ChatCache.getInstance().updateLastMessage(message, lastMsgContent, shouldNotify);
	}
	
	 
	
	// //////////////////
	// UTILITY METHODS
	// //////////////////
	public final ChatMessage getMessage(String roomId, String serverMessageId) {
		// Looks the row up by server message id within the room; null when no row matches.
		ChatHistoryDto history = ChatHistoryDao.getInstance().getChatHistoryByServerMessageId(roomId, serverMessageId);
		if (history != null) {
			return toMessage(history);
		}
		return null;
	}
	
	/**
	 * A null id returns null without querying; otherwise the row is fetched through
	 * getChatHistoryByMessageId.
	 */
	public final ChatMessage getMessageByServerId(String roomId, Integer messageId) {
		if (messageId == null) {
			return null;
		}
		ChatHistoryDto history = ChatHistoryDao.getInstance().getChatHistoryByMessageId(roomId, messageId);
		if (history != null) {
			return toMessage(history);
		}
		return null;
	}
	
	/**
	 * Finds the largest numeric id in serverIds and asks the room to mark readingMid as read up to
	 * it. The room is saved only when markReadUpTo reports a change. For example, ids "12", "40"
	 * and "7" give 40, and an empty vector leaves the value at -1. A non-numeric id throws
	 * NumberFormatException.
	 */
	public static void updateReadCount(String chatId, String readingMid, Vector serverIds) {
		ChatDao chatDao = ChatCache.getInstance();
		Logger.logTagged("ChatHistoryDao", "updateReadCount begin : CHATID = " + chatId + ", READ USER ID = " + readingMid);
		// highest server id among the read messages
		long maxServerId = -1L;
		for (int i = 0; i < serverIds.size(); i++) {
			long serverId = Long.parseLong((String) serverIds.elementAt(i));
			if (serverId > maxServerId) {
				maxServerId = serverId;
			}
		}
		ChatDto room = chatDao.getChat(chatId);
		if (room != null && room.markReadUpTo(readingMid, maxServerId)) {
			chatDao.updateChat(room);
		}
		Logger.logTagged("ChatHistoryDao", "updateReadCount end : CHATID = " + chatId + ", maxServerId=" + maxServerId);
	}
	
	// **************** Private ******************//
	private static ChatMessage toMessage(ChatHistoryDto history) {
		// Reverses the field mapping in addMessage. Location metadata is rebuilt only when a tag
		// was stored, and parameters are always a new MessageContent, even for a null payload.
		if (history == null) {
			return null;
		}
		ChatMessage message = new ChatMessage();
		message.setType(history.getType());
		message.setServerId(history.getServerId());
		message.setChatId(history.getChatId());
		message.setFrom(history.getReference());
		message.setCreatedTime(history.getCreateTime());
		message.setId(history.getLocalId());
		message.setContent(history.getContents());
		message.setSentCount(history.getReadCount());
		message.setReadCount(history.getUnreadCount());
		message.setChatType(history.getChannelType());
		
		if (null != history.getTag()) {
			message.setLocation(new MessageMetadata(history.getTag(), history.getTagExtra(), history.getLatitude(), history.getLongitude(), history.getTagMore()));
		} else {
			message.setLocation((MessageMetadata) null);
		}
		
		message.setStatus(history.getStatus());
		
		message.setParameters(new MessageContent(history.getPayload()));
		return message;
	}
}
