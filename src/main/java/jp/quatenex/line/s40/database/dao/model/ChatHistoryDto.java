/*
 * Holds one chat message as a record in a binary store. measure writes every field through the
 * codec and returns the bytes written, and paint reads them back in the same order, so the two
 * must change together. String getters turn empty strings into null, and the location fields are
 * set and rebuilt as one Location. compareItem orders messages, matches reuses it for equality,
 * and toSummary condenses a message into an index entry.
 */
package jp.quatenex.line.s40.database.dao.model;

import java.util.Date;

import unnamed.DbTableNames;
import unnamed.BinaryCodec;
import unnamed.ChatHistoryParameters;
import unnamed.ChatMessageIndex;
import unnamed.CommonUtils;
import unnamed.Element;
import unnamed.Location;
import unnamed.MessageStatus;
import unnamed.ResponseCode;
import unnamed.SeekCursor;

public class ChatHistoryDto extends Element {
	/**
	 * Starts at 0, and setMessageId ignores null, so an id that was never set stays 0.
	 */
	private int messageId = 0;
	private String serverId; // message id on server
	private ResponseCode type; // message type
	private String chatId;
	private String authorMid; //sender ID
	private String contents; // contents for text
	private Date createTime; // create time
	private Date sentTime; // send time
	private MessageStatus status = MessageStatus.NEW; // delivery status
	private int readCount = 0; // read count
	private int unreadCount = 0; // unread count
	private String locationName; // for location message
	private String locationAddress; // for location message
	private String locationUrl; // for location message
	private boolean read;
	//reserved
	private int reserved1 = 0;
	private int reserved2 = 0;
	private int reserved3 = 0;
	private String extraData;
	private double latitude;
	private double longitude;
	/**
	 * Starts at -1, so the first updateSequenceNo with any non-negative value replaces it.
	 */
	private long sequenceNo = -1;
	private int chatType;

	public ChatHistoryDto() {}

	public String toString() {
		StringBuffer out = new StringBuffer();
		out.append("[ChatHistoryDto : ");
		out.append("id=");
		out.append(messageId);
		out.append(", chatId=");
		out.append(chatId);
		out.append(", serverId=");
		out.append(serverId);
		out.append(", contents=");
		out.append(contents);
		out.append(", createtime=");
		out.append(createTime);
		out.append("(");
		// Epoch milliseconds, or 0 when createTime is null, so a missing time still prints.
		out.append(createTime != null ? createTime.getTime() : 0);
		out.append("), status=");
		out.append(status);
		out.append(", type=");
		out.append(type);
		out.append("]");
		return out.toString();
	}

	public final boolean isAuthorMissing() {
		return authorMid == null || authorMid.length() <= 0;
	}
	
	private static String nullIfEmpty(String str) {
		// Gives callers one form for "no value": both "" and null come back as null.
		return (str != null && str.length() > 0) ? str : null;
	}

	public final Integer getMessageId() {
		return new Integer(messageId);
	}

	public final String getMessageIdString() {
		return DbTableNames.toStringOrEmpty(new Integer(messageId));
	}

	public final void setMessageId(Integer messageId) {
		if(messageId == null) {
			return;
		}
		this.messageId = messageId.intValue();
	}

	public final String getServerId() {
		return nullIfEmpty(serverId);
	}

	public final void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public final ResponseCode getType() {
		return type;
	}
	
	public final void setType(ResponseCode type) {
		this.type = type;
	}
	
	public final String getAuthorMid() {
		return nullIfEmpty(authorMid);
	}

	public final void setAuthorMid(String authMid) {
		this.authorMid = authMid;
	}

	public final String getContents() {
		return nullIfEmpty(contents);
	}

	public final void setContents(String contents) {
		this.contents = contents;
	}

	public final Date getCreateTime() {
		return createTime;
	}

	public final void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public final MessageStatus getStatus() {
		return status;
	}
	
	public final void setStatus(MessageStatus status) {
		this.status = status;
	}
	
	public final String getChatId() {
		return nullIfEmpty(chatId);
	}

	public final void setChatId(String chatId) {
		this.chatId = chatId;
	}

	public final void setReadCount(Integer readCount) {
		if(readCount == null) {
			return;
		}
		this.readCount = readCount.intValue();
	}

	public final void setUnreadCount(Integer unreadCount) {
		if(unreadCount == null) {
			return;
		}
		this.unreadCount = unreadCount.intValue();
	}
	
	public final String getLocationName() {
		return nullIfEmpty(locationName);
	}

	public final String getExtraData() {
		return nullIfEmpty(extraData);
	}

	public final void setExtra(ChatHistoryParameters param) {
		this.extraData = param.serialize();
	}
	
	public final ChatHistoryParameters getExtraObject() {
		// A new parameters object is built from the stored string on each call, so edits to it are
		// kept only once it is passed back through setExtra, which stores its serialized form.
		return new ChatHistoryParameters(nullIfEmpty(extraData));
	}
	
	public final Location toLocation() {
		// A location is rebuilt only when its name is non-empty; an address, url or coordinates
		// alone yield null.
		if(CommonUtils.isEmpty(locationName)) {
			return null;
		}
		return new Location(nullIfEmpty(locationName), nullIfEmpty(locationAddress), latitude, longitude, nullIfEmpty(locationUrl));
	}
	
	public final void setLocation(Location location) {
		if(location == null) {
			return;
		}
		// Fills the same fields toLocation reads: locationUrl takes location.getPhone() and is
		// passed back as the last constructor argument. A null location leaves every field
		// unchanged.
		locationName = location.getTitle();
		locationAddress = location.getAddress();
		locationUrl = location.getPhone();
		latitude = location.getLatitude();
		longitude = location.getLongitude();
	}
	
	public final long getSequenceNo() {
		return sequenceNo;
	}

	public final void updateSequenceNo(long sequenceNo) {
		// Only raises the stored value: with 5 stored, 3 is ignored and 7 replaces it.
		if(this.sequenceNo < sequenceNo) {
			this.sequenceNo = sequenceNo;
		}
	}

	public final int getChatType() {
		return chatType;
	}

	public final void setChatType(int chatType) {
		this.chatType = chatType;
	}

	public final void paint(BinaryCodec codec, SeekCursor cursor) {
		// The order here must match measure exactly; a field added, removed or moved in one and
		// not the other makes every later field read from the wrong bytes.
		messageId = codec.readInt(cursor);
		serverId = codec.readString(cursor);
		type = ResponseCode.fromValue(codec.readInt(cursor));
		chatId = codec.readString(cursor);
		authorMid = codec.readString(cursor);
		contents = codec.readString(cursor);
		createTime = new Date(codec.readLong(cursor));
		sentTime = new Date(codec.readLong(cursor));
		status = MessageStatus.fromCode(codec.readInt(cursor));
		readCount = codec.readInt(cursor);
		unreadCount = codec.readInt(cursor);
		locationName = codec.readString(cursor);
		locationAddress = codec.readString(cursor);
		locationUrl = codec.readString(cursor);
		read = codec.readBoolean(cursor);
		reserved1 = codec.readInt(cursor);
		reserved2 = codec.readInt(cursor);
		reserved3 = codec.readInt(cursor);
		extraData = codec.readString(cursor);
		latitude = codec.readDouble(cursor);
		longitude = codec.readDouble(cursor);
		sequenceNo = codec.readLong(cursor);
		// chatType goes through one byte, so it round-trips only within -128..127; 300 is written
		// as 44.
		chatType = codec.readByte(cursor);
		// A stored text message (CODE_1) with read set comes back as CODE_9, which isSpecialType
		// counts as special.
		if(type.equals(ResponseCode.CODE_1) && read) {
			type = ResponseCode.CODE_9;
		}
	}

	public final int measure(BinaryCodec codec) {
		codec.writeInt(messageId);
		// The leading id is counted as 4 bytes directly, while every later write adds the count
		// the codec returns.
		int size = 4; // id
		size += codec.writeString(serverId);
		// A null type is stored as 0 and null dates as 0 millis, so paint later yields a Date at
		// the epoch rather than null.
		size += codec.writeInt(type != null ? type.getValue() : 0);
		size += codec.writeString(chatId);
		size += codec.writeString(authorMid);
		size += codec.writeString(contents);
		size += codec.writeLong(createTime != null ? createTime.getTime() : 0);
		size += codec.writeLong(sentTime != null ? sentTime.getTime() : 0);
		size += codec.writeInt(status.getCode());
		size += codec.writeInt(readCount);
		size += codec.writeInt(unreadCount);
		size += codec.writeString(locationName);
		size += codec.writeString(locationAddress);
		size += codec.writeString(locationUrl);
		size += codec.writeBoolean(read);
		size += codec.writeInt(reserved1);
		size += codec.writeInt(reserved2);
		size += codec.writeInt(reserved3);
		size += codec.writeString(extraData);
		size += codec.writeDouble(latitude);
		size += codec.writeDouble(longitude);
		size += codec.writeLong(sequenceNo);
		size += codec.writeByte((byte)chatType);
		return size;
	}

	public final int compareItem(Element element) {
		// Other Element subtypes fail here with ClassCastException, while a null element passes
		// the cast and compares lower.
		ChatHistoryDto dto = (ChatHistoryDto)element;
		if(this == dto) {
			return 0;
		} else if(dto == null) {
			return 1;
		}
		// When both messages are pending, order is by createTime; otherwise, including a
		// pending/non-pending pair, it is by messageId. Example: pending messages created at 1000
		// and 2000 give -1 whatever their ids.
		if(status.isPending() && dto.status.isPending()) {
			long cd = createTime.getTime();
			long dd = dto.createTime.getTime();
			if(cd > dd) {
				return 1;
			} else if(cd < dd) {
				return -1;
			}
			return 0;
		}
		if(messageId > dto.messageId) {
			return 1;
		} else if(messageId < dto.messageId) {
			return -1;
		}
		return 0;
	}

	public final boolean matches(Element element) {
		// Equality follows the ordering, so two pending messages with the same createTime match
		// even with different ids.
		return compareItem(element) == 0;
	}
	
	public final boolean hasServerId() {
		// "0" counts as no server id, as do null and empty.
		return !CommonUtils.isEmpty(serverId) && !serverId.equals("0");
	}

	/**
	 * The media types whose messages carry an upload: image (CODE_9), audio (CODE_8) and video
	 * (CODE_12), as in ReservedSendManager and MessageListItemModel.
	 */
	public final boolean isSpecialType() {
		return type == ResponseCode.CODE_9 || type == ResponseCode.CODE_8 || type == ResponseCode.CODE_12;
	}
	
	public final ChatMessageIndex toSummary() {
		// Empty chatId and serverId become null here; the id is boxed through getMessageId and the
		// flag comes from isSpecialType.
		return new ChatMessageIndex(nullIfEmpty(chatId), getMessageId(), nullIfEmpty(serverId), 
				status, 0, isSpecialType());
	}
}
