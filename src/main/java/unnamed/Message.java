/*
 * Represents one chat message and moves it through a Protocol stream as a struct of numbered
 * fields, including a nested Location, a string-to-string metadata map, a binary preview and a
 * list of binary chunks. read dispatches on field id and type code, converts enum ints through
 * RecipientType.fromValue and ContentType.fromValue, and skips anything it does not recognise.
 * write sends the non-null references and always sends the three primitives createdTime,
 * deliveredTime and hasContent, whose presence setFlags tracks.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * 메시지 하나
 */
public final class Message implements Struct
{
	private static final StructDesc structDesc = new StructDesc("Message");
	private static final FieldDesc fromDesc = new FieldDesc("from", (byte)11, (short)1);
	private static final FieldDesc toDesc = new FieldDesc("to", (byte)11, (short)2);
	private static final FieldDesc toTypeDesc = new FieldDesc("toType", (byte)8, (short)3);
	private static final FieldDesc idDesc = new FieldDesc("id", (byte)11, (short)4);
	private static final FieldDesc createdTimeDesc = new FieldDesc("createdTime", (byte)10, (short)5);
	private static final FieldDesc deliveredTimeDesc = new FieldDesc("deliveredTime", (byte)10, (short)6);
	private static final FieldDesc textDesc = new FieldDesc("text", (byte)11, (short)10);
	private static final FieldDesc locationDesc = new FieldDesc("location", (byte)12, (short)11);
	private static final FieldDesc hasContentDesc = new FieldDesc("hasContent", (byte)2, (short)14);
	private static final FieldDesc contentTypeDesc = new FieldDesc("contentType", (byte)8, (short)15);
	/**
	 * contentMetadata has id 18 and contentPreview has id 17. write sends 17 first, and read
	 * matches by id, so either order decodes the same.
	 */
	private static final FieldDesc contentMetadataDesc = new FieldDesc("contentMetadata", (byte)13, (short)18);
	private static final FieldDesc contentPreviewDesc = new FieldDesc("contentPreview", (byte)11, (short)17);
	private static final FieldDesc sessionIdDesc = new FieldDesc("sessionId", (byte)11, (short)19);
	private static final FieldDesc chunksDesc = new FieldDesc("chunks", (byte)15, (short)20);

	/**
	 * 보낸 유저의 id
	 */
	private String from;
	/**
	 * 수신 Id
	 */
	private String to;
	/**
	 * 수신 종류
	 */
	private RecipientType toType;
	/**
	 * 고유 메시지 Id
	 */
	private String id;
	/**
	 * 메시지가 작성된 시각
	 */
	private long createdTime;
	/**
	 * 메시지가 도달된 시각
	 */
	private long deliveredTime;
	/**
	 * 메시지 텍스트
	 */
	private String text;
	/**
	 * 지오로케이션 정보
	 */
	private Location location;
	/**
	 * 미디어나 대용량 컨텐츠 존재하는지 여부
	 */
	private boolean hasContent;
	/**
	 * 메시지 종류
	 */
	private ContentType contentType;
	/**
	 * 미디어, 대용량 컨텐츠 정보
	 */
	private Hashtable contentMetadata;
	/**
	 * 메시지 미리보기
	 */
	private byte[] contentPreview;
	/**
	 * 송신측 세션 식별자.
	 */
	private String sessionId;
	/**
	 * 청크 메시지
	 */
	private Vector chunks;

	/**
	 * Index 0 is for createdTime, 1 for deliveredTime and 2 for hasContent. All three are set by
	 * the full constructor or by read, and index 0 is also set by setCreatedTime.
	 */
	private boolean[] setFlags = new boolean[3];

	public Message()
	{
	}

	/**
	 * Stores each argument as given, keeping the caller's Hashtable, byte array and Vector, and
	 * marks all three primitives as set.
	 */
	public Message(String from, String to, RecipientType toType, String id, long createdTime, long deliveredTime,
			String text, Location location, boolean hasContent, ContentType contentType, Hashtable contentMetadata,
			byte[] contentPreview, String sessionId, Vector chunks)
	{
		this();
		this.from = from;
		this.to = to;
		this.toType = toType;
		this.id = id;
		this.createdTime = createdTime;
		setFlags[0] = true;
		this.deliveredTime = deliveredTime;
		setFlags[1] = true;
		this.text = text;
		this.location = location;
		this.hasContent = hasContent;
		setFlags[2] = true;
		this.contentType = contentType;
		this.contentMetadata = contentMetadata;
		this.contentPreview = contentPreview;
		this.sessionId = sessionId;
		this.chunks = chunks;
	}

	public final String getFrom()
	{
		return from;
	}

	public final String getTo()
	{
		return to;
	}

	public final RecipientType getToType()
	{
		return toType;
	}

	public final String getId()
	{
		return id;
	}

	public final void setId(String id)
	{
		this.id = id;
	}

	public final long getCreatedTime()
	{
		return createdTime;
	}

	/**
	 * Keeps setFlags[0] in step with the value, as the full constructor and read do.
	 */
	public final void setCreatedTime(long createdTime)
	{
		this.createdTime = createdTime;
		setFlags[0] = true;
	}

	public final String getText()
	{
		return text;
	}

	public final Location getLocation()
	{
		return location;
	}

	public final ContentType getContentType()
	{
		return contentType;
	}

	public final Hashtable getContentMetadata()
	{
		return contentMetadata;
	}

	/**
	 * Keys and values must be Strings, because write casts both when emitting the map.
	 */
	public final void setContentMetadata(Hashtable contentMetadata)
	{
		this.contentMetadata = contentMetadata;
	}

	public final boolean equals(Object other)
	{
		throw new RuntimeException("skipped by sampleuser");
	}

	/**
	 * Unknown ids and mismatched type codes are skipped; fields absent from the stream keep their
	 * current values.
	 */
	public final void read(Protocol oprot) throws BaseTalkException
	{
		oprot.readStructBegin();
		FieldDesc field;
		while ((field = oprot.readFieldBegin()).type != 0) {
			switch (field.id) {
			case 1:
				if (field.type == 11) {
					from = oprot.readString();
				} else {
					ProtocolUtil.skip(oprot, field.type);
				}
				break;
			case 2:
				if (field.type == 11) {
					to = oprot.readString();
				} else {
					ProtocolUtil.skip(oprot, field.type);
				}
				break;
			case 3:
				if (field.type == 8) {
					// Converted with RecipientType.fromValue, so an int outside 0 to 2 leaves
					// toType null, and write then omits it.
					toType = RecipientType.fromValue(oprot.readI32());
				} else {
					ProtocolUtil.skip(oprot, field.type);
				}
				break;
			case 4:
				if (field.type == 11) {
					id = oprot.readString();
				} else {
					ProtocolUtil.skip(oprot, field.type);
				}
				break;
			case 5:
				if (field.type == 10) {
					createdTime = oprot.readI64();
					setFlags[0] = true;
				} else {
					ProtocolUtil.skip(oprot, field.type);
				}
				break;
			case 6:
				if (field.type == 10) {
					deliveredTime = oprot.readI64();
					setFlags[1] = true;
				} else {
					ProtocolUtil.skip(oprot, field.type);
				}
				break;
			case 10:
				if (field.type == 11) {
					text = oprot.readString();
				} else {
					ProtocolUtil.skip(oprot, field.type);
				}
				break;
			case 11:
				if (field.type == 12) {
					// A fresh Location reads the nested struct from the same stream, consuming it
					// up to its own stop header.
					location = new Location();
					location.read(oprot);
				} else {
					ProtocolUtil.skip(oprot, field.type);
				}
				break;
			case 14:
				if (field.type == 2) {
					hasContent = oprot.readBool();
					setFlags[2] = true;
				} else {
					ProtocolUtil.skip(oprot, field.type);
				}
				break;
			case 15:
				if (field.type == 8) {
					contentType = ContentType.fromValue(oprot.readI32());
				} else {
					ProtocolUtil.skip(oprot, field.type);
				}
				break;
			case 17:
				if (field.type == 11) {
					// contentPreview shares type code 11 with the string fields but is read as raw
					// bytes.
					contentPreview = oprot.readBinary();
				} else {
					ProtocolUtil.skip(oprot, field.type);
				}
				break;
			case 18:
				if (field.type == 13) {
					// The map header's size counts every pair on the stream, so the loop consumes
					// all pairs even when some are dropped.
					MapDesc map = oprot.readMapBegin();
					contentMetadata = new Hashtable();
					for (int _i = 0; _i < map.size; ++_i) {
						String _key_elem;
						String _val_elem;
						_key_elem = oprot.readString();
						_val_elem = oprot.readString();
						// Hashtable rejects null keys and values, so such a pair is left out; for
						// example, a header size of 3 with one null value leaves 2 entries.
						if (_key_elem != null && _val_elem != null) {
							contentMetadata.put(_key_elem, _val_elem);
						}
					}
				} else {
					ProtocolUtil.skip(oprot, field.type);
				}
				break;
			case 19:
				if (field.type == 11) {
					sessionId = oprot.readString();
				} else {
					ProtocolUtil.skip(oprot, field.type);
				}
				break;
			case 20:
				if (field.type == 15) {
					// Each chunk is a byte array read with readBinary; a count of 0 gives an empty
					// Vector rather than null.
					ListHeader list = oprot.readListBegin();
					chunks = new Vector();
					for (int _i = 0; _i < list.size; ++_i) {
						byte[] _list_elem;
						_list_elem = oprot.readBinary();
						chunks.addElement(_list_elem);
					}
				} else {
					ProtocolUtil.skip(oprot, field.type);
				}
				break;
			default:
				ProtocolUtil.skip(oprot, field.type);
			}
		}
		oprot.readStructEnd();
	}

	/**
	 * Fields go out in id order, except that the preview (id 17) precedes the metadata (id 18).
	 */
	public final void write(Protocol oprot)
	{
		StructDesc struct = structDesc;
		oprot.writeStructBegin();
		if (from != null) {
			oprot.writeFieldBegin(fromDesc);
			oprot.writeString(this.from);
		}
		if (to != null) {
			oprot.writeFieldBegin(toDesc);
			oprot.writeString(this.to);
		}
		if (toType != null) {
			oprot.writeFieldBegin(toTypeDesc);
			oprot.writeI32(this.toType.getValue());
		}
		if (id != null) {
			oprot.writeFieldBegin(idDesc);
			oprot.writeString(this.id);
		}

		// Both timestamps are written unconditionally, as 0 when never set.
		oprot.writeFieldBegin(createdTimeDesc);
		oprot.writeI64(this.createdTime);

		oprot.writeFieldBegin(deliveredTimeDesc);
		oprot.writeI64(this.deliveredTime);
		if (text != null) {
			oprot.writeFieldBegin(textDesc);
			oprot.writeString(this.text);
		}
		if (location != null) {
			oprot.writeFieldBegin(locationDesc);
			location.write(oprot);
		}

		// hasContent is written even when false.
		oprot.writeFieldBegin(hasContentDesc);
		oprot.writeBool(this.hasContent);
		if (contentType != null) {
			oprot.writeFieldBegin(contentTypeDesc);
			oprot.writeI32(this.contentType.getValue());
		}
		if (contentPreview != null) {
			oprot.writeFieldBegin(contentPreviewDesc);
			oprot.writeBinary(contentPreview);
		}
		if (contentMetadata != null) {
			oprot.writeFieldBegin(contentMetadataDesc);
			// The key and value type codes are both 11, matching the strings read expects in the
			// map. Hashtable key enumeration order is unspecified, so the pairs may not appear in
			// insertion order.
			oprot.writeMapBegin(new MapDesc((byte)11, (byte)11, contentMetadata.size()));
			for (Enumeration en = contentMetadata.keys(); en
					.hasMoreElements();) {
				// Each value is looked up by its key in the same table; a key or value that is not
				// a String fails the cast.
				String key = (String)en.nextElement();
				oprot.writeString(key);
				oprot.writeString((String)contentMetadata.get(key));
			}
		}
		if (sessionId != null) {
			oprot.writeFieldBegin(sessionIdDesc);
			oprot.writeString(this.sessionId);
		}
		if (chunks != null) {
			oprot.writeFieldBegin(chunksDesc);
			// The element type code is 11, matching the readBinary call read uses for each chunk.
			oprot.writeListBegin(new ListHeader((byte)11, chunks.size()));
			for (Enumeration e = chunks.elements(); e.hasMoreElements();) {
				oprot.writeBinary((byte[])e.nextElement());
			}
		}

		oprot.writeFieldStop();
		oprot.writeStructEnd();
	}

}
