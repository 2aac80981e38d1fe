/*
 * Stores one chat member (mid, serverId, readTime) as a binary record. measure writes the three
 * fields and then 12 padding bytes, and paint reads them back in that order and skips the padding.
 * matches compares all three fields, while compareItem returns 0 for every pair.
 */
package jp.quatenex.line.s40.database.dao.model;

import unnamed.BinaryCodec;
import unnamed.Element;
import unnamed.FileStore;
import unnamed.SeekCursor;

public class ChatMemberDto extends Element {
	String mid;
	/**
	 * Both stay -1 until set by paint, since neither constructor assigns them.
	 */
	long serverId = -1;
	long readTime = -1;
	
	public ChatMemberDto() {
		// NOP
	}
	
	public ChatMemberDto(String mid) {
		this.mid = mid;
	}
	
	public String toString() {
		StringBuffer out = new StringBuffer();
		out.append("[ChatMemberDto : ");
		out.append("mid=");
		out.append(mid);
		out.append(", serverId=");
		out.append(serverId);
		out.append(", readTime=");
		out.append(readTime);
		out.append("]");
		return out.toString();
	}

	public final void paint(BinaryCodec codec, SeekCursor cursor) {
		mid = codec.readString(cursor);
		serverId = codec.readLong(cursor);
		readTime = codec.readLong(cursor);
		// this stored marker value is treated as zero
		if(readTime == 6365935209750747224L) {
			readTime = 0;
		}
		// Reads and discards the 12 padding bytes measure writes, so the cursor ends past this
		// record.
		codec.readBytes(12, cursor);
	}

	public final int measure(BinaryCodec codec) {
		int size = 0;
		size += codec.writeString(mid);
		size += codec.writeLong(serverId);
		size += codec.writeLong(readTime);
		size += codec.writeBytes(FileStore.allocate(12));
		return size;
	}

	public final boolean matches(Element element) {
		ChatMemberDto dto = (ChatMemberDto)element;
		if(dto == null) {
			return false;
		}
		if(serverId != dto.serverId) {
			return false;
		}
		if(readTime != dto.readTime) {
			return false;
		}
		if(!mid.equals(dto.mid)) {
			return false;
		}
		return true;
	}

	public final int compareItem(Element element) {
		// Every pair compares equal, so sorting leaves members in their existing relative order
		// only if the sort is stable.
		return 0;
	}
}
