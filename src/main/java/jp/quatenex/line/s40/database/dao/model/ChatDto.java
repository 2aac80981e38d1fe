package jp.quatenex.line.s40.database.dao.model;

import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import unnamed.AuthManager;
import unnamed.BinaryCodec;
import unnamed.CommonUtils;
import unnamed.Element;
import unnamed.ObjectSet;
import unnamed.SeekCursor;

/**
 * A chat record that is stored through measure and read back through paint. The two methods must
 * handle the same fields in the same order, or every later field is read from the wrong offset.
 */
public class ChatDto extends Element {
	private String title = "";
	private int type = 0;
	private String photoUrl;
	private String pictureUrl;
	private String thumbnailUrl;
	private String lastMessage;
	private Date lastUpdated;
	private int unreadCount;
	private int memberCount;
	private boolean enabled = true;
	private String extra;
	private String draft = "";
	private boolean deleted = false;
	private boolean kickedOut = false;
	private Vector members = new Vector();
	private ObjectSet memberMids = new ObjectSet();
	private String unreadId;
	private long lastSeq;
	
	public ChatDto() {
		// NOP
	}
	
	public String toString() {
		StringBuffer out = new StringBuffer();
		out.append("[ChatDto : ");
		out.append(title);
		out.append(", lastMsg=");
		out.append(lastMessage);
		out.append(", unread-id=");
		out.append(unreadId);
		out.append(", kickoutFlag=");
		out.append(kickedOut);
		out.append(", time=");
		out.append(lastUpdated);
		out.append("(");
		out.append(lastUpdated != null ? lastUpdated.getTime() : -1);
		out.append("), member=");
		out.append(members);
		out.append(", count=");
		out.append(unreadCount);
		out.append("/");
		out.append(memberCount);
		out.append("/");
		out.append(memberMids.size());
		out.append("]");
		return out.toString();
	}
	
	/**
	 * Null and "" both come back as null, so callers only need to test for null. The setters store
	 * the value exactly as given.
	 */
	private static String nullIfEmpty(String str) {
		return (str != null && str.length() > 0) ? str : null;
	}

	/**
	 * The chat id is the title, the key the chat is stored under.
	 */
	public final String getChatId() {
		return title;
	}

	public final void setChatId(String chatId) {
		this.title = chatId;
	}

	public final long getLastSeq() {
		return lastSeq;
	}
	
	public final String getUnreadId() {
		synchronized(this) {
			return nullIfEmpty(unreadId);
		}
	}
	
	/**
	 * Only a strictly larger server sequence replaces the unread marker. An equal or older one is
	 * ignored, so updates that arrive out of order never move lastSeq backwards.
	 */
	public final void updateUnread(long serverId, String msgId) {
		synchronized(this) {
			if(lastSeq < serverId) {
				lastSeq = serverId;
				unreadId = msgId;
			}
		}
	}
	
	/**
	 * The marker is cleared only when msgId equals it. If the marker is null or points at another
	 * message, this returns false, so a stale clear cannot drop a newer marker.
	 */
	public final boolean clearUnread(String msgId) {
		synchronized(this) {
			if(unreadId == null || !unreadId.equals(msgId)) {
				return false;
			}
			unreadId = null;
			return true;
		}
	}
	
	public final int getMemberCount() {
		return memberCount;
	}
	
	public final void setMemberCount(int memberCount) {
		this.memberCount = memberCount;
	}
	
	public final int getUnreadCount() {
		return unreadCount;
	}

	public final void setUnreadCount(int unreadCount) {
		this.unreadCount = unreadCount;
	}

	public final String getTitle() {
		return nullIfEmpty(title);
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

	public final String getLastMessage() {
		return nullIfEmpty(lastMessage);
	}

	public final void setThumbnailUrl(String pictureUrl) {
		this.thumbnailUrl = pictureUrl;
	}

	public final void setLastMessage(String lastMessage) {
		this.lastMessage = lastMessage;
	}

	public final Date getLastUpdated() {
		return lastUpdated;
	}

	public final void setLastUpdated(Date lastUpdated) {
		this.lastUpdated = lastUpdated;
	}

	public final int getType() {
		return type;
	}

	public final void setType(int type) {
		this.type = type;
	}

	public final void enable(boolean enabled) {
		// the argument is ignored; the chat is always enabled
		this.enabled = true;
	}

	public final String getDraft() {
		return draft;
	}

	public final void setDraft(String draft) {
		this.draft = draft;
	}

	/**
	 * A member counts if its serverId is positive and at least sequenceNo. Otherwise it counts if
	 * its readTime is non-negative and at least lastReadTime. Example: take members (serverId 5),
	 * (serverId 3, readTime -1) and (serverId -1, readTime 100). With sequenceNo 4 and
	 * lastReadTime 90, the first and third count, giving 2.
	 */
	public final int countMembersAtOrAfter(long sequenceNo, long lastReadTime) {
		int count = 0;
		for(int i = 0; i < members.size(); i++) {
			ChatMemberDto info = (ChatMemberDto)members.elementAt(i);
			if(info.serverId > 0 && sequenceNo <= info.serverId)	{
				count++;
			} else if(info.readTime >= 0 && lastReadTime <= info.readTime) {
				count++;
			}
		}
		return count;
	}
	
	/**
	 * Both times only ever increase. This returns true if a member was added or either time grew.
	 */
	public final boolean updateMemberTimes(String mid, long sequenceNo, long lastRead) {
		boolean updated = false;
		synchronized(this) {
			ChatMemberDto member = findMember(mid);
			// chats of type 1 add unknown members on the fly
			if(type == 1 && member == null) {
				// findMember has just returned null under the same lock, so addMember returns the
				// new member here rather than null.
				member = addMember(mid);
				updated = true;
			}
			if(member != null) {
				if(member.readTime < lastRead) {
					member.readTime = lastRead;
					updated = true;
				}
				if(member.serverId < sequenceNo) {
					member.serverId = sequenceNo;
					updated = true;
				}
			}
		}
		return updated;
	}
	
	public final boolean isKickedOut() {
		return kickedOut;
	}

	public final void setKickedOut(boolean kickedOut) {
		this.kickedOut = kickedOut;
	}
	
	/**
	 * memberMids is a separate set from members. These methods never touch the member list.
	 */
	public final void addMemberMid(String mid) {
		synchronized(this) {
			memberMids.add(mid);
		}
	}
	
	public final void removeMemberMid(String mid) {
		synchronized(this) {
			memberMids.remove(mid);
		}
	}

	public final void clearMemberMids() {
		synchronized(this) {
			memberMids.clear();
		}
	}
	
	public final int getMemberMidCount() {
		return memberMids.size();
	}
	
	/**
	 * The set is copied while the lock is held, so callers can iterate the result without holding
	 * the lock.
	 */
	public final Vector getMemberMids() {
		Vector v = new Vector();
		synchronized(this) {
			for(Enumeration en = memberMids.elements();en.hasMoreElements();) {
				v.addElement((String)en.nextElement());
			}
		}
		return v;
	}
	
	public final synchronized ChatMemberDto getMember(String mid) {
		for(int i = 0; i < members.size(); i++) {
			ChatMemberDto member = (ChatMemberDto)members.elementAt(i);
			if(member.mid.equals(mid)) {
				return member;
			}
		}
		return null;
	}
	
	/**
	 * A duplicate mid returns null rather than the existing member. The monitor is reentrant, so
	 * calling the synchronized getMember from inside this block is fine.
	 */
	public final ChatMemberDto addMember(String mid) {
		synchronized(this) {
			if(getMember(mid) != null) {
				return null;
			}
			ChatMemberDto newMember = new ChatMemberDto(mid);
			members.addElement(newMember);
			return newMember;
		}
	}
	
	/**
	 * Returns false when mid is absent. Only the first matching entry is removed.
	 */
	public final boolean removeMember(String mid) {
		synchronized(this) {
			if(getMember(mid) == null) {
				return false;
			}
			for(int i = 0; i < members.size(); i++) {
				ChatMemberDto member = (ChatMemberDto)members.elementAt(i);
				if(member.mid.equals(mid)) {
					members.removeElementAt(i);
					break;
				}
			}
			return true;
		}
	}
	
	public final Vector getMemberIds() {
		Vector v = new Vector();
		synchronized(this) {
			for(int i = 0; i < members.size(); i++) {
				v.addElement(((ChatMemberDto)members.elementAt(i)).mid);
			}
		}
		return v;
	}
	
	/**
	 * This method does not lock, so callers must already hold the lock on this object.
	 */
	private ChatMemberDto findMember(String mid) {
		for(int i = 0; i < members.size(); i++) {
			ChatMemberDto member = (ChatMemberDto)members.elementAt(i);
			if(member.mid.equals(mid)) {
				return member;
			}
		}
		return null;
	}
	
	/**
	 * Makes the member list match selected. Members already present keep their times, missing mids
	 * are added, and mids left over in cur are removed. Example: members a, b, c with selected b,
	 * d leaves a and c in cur and ends with b, d.
	 */
	public final void setMemberMids(Vector selected) {
		synchronized(this) {
			if(selected != null) {
				Vector cur = getMemberIds();
				for(int i = 0; i < selected.size(); i++) {
					String mid = (String)selected.elementAt(i);
					ChatMemberDto member = findMember(mid);
					if(member != null) {
						cur.removeElement(member.mid);
						continue;
					}
					addMember(mid);
				}
				for(int i = 0; i < cur.size(); i++) {
					removeMember((String)cur.elementAt(i));
				}				
			} else {
				// A null selection empties the member list but leaves memberMids unchanged.
				members = new Vector();
				
			}
		}
	}

	/**
	 * Members are appended to the existing list. Entries with an empty mid or the current user's
	 * mid are skipped.
	 */
	public final void paint(BinaryCodec codec, SeekCursor cursor) {
		title = codec.readString(cursor);
		type = codec.readInt(cursor);
		photoUrl = codec.readString(cursor);
		pictureUrl = codec.readString(cursor);
		thumbnailUrl = codec.readString(cursor);
		lastMessage = codec.readString(cursor);
		lastUpdated = new Date(codec.readLong(cursor));
		unreadCount = codec.readInt(cursor);
		memberCount = codec.readInt(cursor);
		enabled = codec.readBoolean(cursor);
		extra = codec.readString(cursor);
		draft = codec.readString(cursor);
		lastSeq = codec.readLong(cursor);
		unreadId = codec.readString(cursor);
		short count = codec.readShort(cursor);
		// This must be non-null, because equals is called on it for every member.
		String mid = AuthManager.getInstance().getUserId();
		synchronized(this) {
			for(int i = 0; i < count; i++) {
				ChatMemberDto member = new ChatMemberDto();
				member.paint(codec, cursor);
				if(CommonUtils.isEmpty(member.mid) || mid.equals(member.mid)) {
					continue;
				}
				members.addElement(member);
			}
		}
		// Discards the single byte that measure writes as 0.
		codec.readByte(cursor);
		kickedOut = codec.readBoolean(cursor);
		String mids;
		synchronized(this) {
			// A null or empty string leaves memberMids as it already was.
			if((mids = codec.readString(cursor)) != null && mids.length() > 0) {
				memberMids = CommonUtils.splitToSet(mids, ",");
			}
		}
	}

	/**
	 * Returns the sum of the sizes reported by each write.
	 */
	public final int measure(BinaryCodec codec) {
		int size = 0;
		size += codec.writeString(title);
		size += codec.writeInt(type);
		size += codec.writeString(photoUrl);
		size += codec.writeString(pictureUrl);
		size += codec.writeString(thumbnailUrl);
		size += codec.writeString(lastMessage);
		// A null lastUpdated is stored as 0, so paint reads it back as the epoch Date, not null.
		size += codec.writeLong(lastUpdated != null ? lastUpdated.getTime() : 0);
		size += codec.writeInt(unreadCount);
		size += codec.writeInt(memberCount);
		size += codec.writeBoolean(enabled);
		size += codec.writeString(extra);
		size += codec.writeString(draft);
		size += codec.writeLong(lastSeq);
		size += codec.writeString(unreadId);
		size += codec.writeShort((short)members.size());
		String mid = AuthManager.getInstance().getUserId();
		synchronized(this) {
			for(int i = 0; i < members.size(); i++) {
				ChatMemberDto member = (ChatMemberDto)members.elementAt(i);
				if(CommonUtils.isEmpty(member.mid) || mid.equals(member.mid)) {
					continue;
				}
				size += member.measure(codec);
			}
		}
		size += codec.writeByte((byte)0);
		size += codec.writeBoolean(kickedOut);
		synchronized(this) {
			if(memberMids.size() == 0) {
				// An empty set is stored as "", which paint treats as "keep the current set".
				size += codec.writeString("");
			} else {
				// comma-separated list of the member mids
				StringBuffer candidates = new StringBuffer();
				int n = 0;
				for(Enumeration en = memberMids.elements(); en.hasMoreElements();) {
					if(n != 0) {
						candidates.append(",");
					}
					candidates.append(en.nextElement());
					n++;
				}
				size += codec.writeString(candidates.toString());
			}
		}
		return size;
	}

	/**
	 * Always 0; chats have no ordering among themselves.
	 */
	public final int compareItem(Element element) {
		return 0;
	}

	/**
	 * unreadId, lastSeq and kickedOut take no part in the match. Passing an element of another
	 * class throws ClassCastException.
	 */
	public final boolean matches(Element element) {
		ChatDto dto = (ChatDto)element;
		if(dto == null) {
			return false;
		} else if(this == dto) {
			return true;
		}
		if(!title.equals(dto.title)) {
			return false;
		}
		if(type != dto.type) {
			return false;
		}
		if(!photoUrl.equals(dto.photoUrl)) {
			return false;
		}
		if(!pictureUrl.equals(dto.pictureUrl)) {
			return false;
		}
		if(!thumbnailUrl.equals(dto.thumbnailUrl)) {
			return false;
		}
		if(!lastMessage.equals(dto.lastMessage)) {
			return false;
		}
		if(!lastUpdated.equals(dto.lastUpdated)) {
			return false;
		}
		if(unreadCount != dto.unreadCount) {
			return false;
		}
		if(memberCount != dto.memberCount) {
			return false;
		}
		if(enabled != dto.enabled) {
			return false;
		}
		if(!extra.equals(dto.extra)) {
			return false;
		}
		if(!draft.equals(dto.draft)) {
			return false;
		}
		if(!members.equals(dto.members)) {
			return false;
		}
		if(!memberMids.equals(dto.memberMids)) {
			return false;
		}
		return true;
	}
}
