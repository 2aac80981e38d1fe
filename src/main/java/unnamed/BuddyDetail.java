/*
 * Holds one buddy's details and moves them to and from a Protocol stream as a struct of twelve
 * numbered fields. read loops over field headers until one has type 0, and dispatches on the field
 * id. A known id that arrives with the expected type code is stored; any other id or type goes to
 * ProtocolUtil.skip. write emits fields in id order, leaves out the four reference fields when
 * null (mid, the content-type table, phoneNumberToDial, channelProviderName), and always writes
 * the eight primitives.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

public final class BuddyDetail
implements Struct
{
	private static final StructDesc STRUCT_DESC = new StructDesc("BuddyDetail");

	/**
	 * Each descriptor pairs a field id with the type code that read checks before storing, e.g. id
	 * 2 must arrive with type 10 to be read by readI64 into memberCount; write puts the same name,
	 * type and id into each field header.
	 */
	private static final FieldDesc MID_FIELD = new FieldDesc("mid", (byte) 11, (short) 1);
	private static final FieldDesc MEMBER_COUNT_FIELD = new FieldDesc("memberCount", (byte) 10, (short) 2);
	private static final FieldDesc ON_AIR_FIELD = new FieldDesc("onAir", (byte) 2, (short) 3);
	private static final FieldDesc BUSINESS_ACCOUNT_FIELD = new FieldDesc("businessAccount", (byte) 2, (short) 4);
	private static final FieldDesc ADDABLE_FIELD = new FieldDesc("addable", (byte) 2, (short) 5);
	private static final FieldDesc ACCEPTABLE_CONTENT_TYPES_FIELD = new FieldDesc("acceptableContentTypes", (byte) 14, (short) 6);
	private static final FieldDesc CAPABLE_MYHOME_FIELD = new FieldDesc("capableMyhome", (byte) 2, (short) 7);
	private static final FieldDesc FREE_PHONE_CALLABLE_FIELD = new FieldDesc("freePhoneCallable", (byte) 2, (short) 8);
	private static final FieldDesc PHONE_NUMBER_TO_DIAL_FIELD = new FieldDesc("phoneNumberToDial", (byte) 11, (short) 9);
	private static final FieldDesc NEED_PERMISSION_APPROVAL_FIELD = new FieldDesc("needPermissionApproval", (byte) 2, (short) 10);
	private static final FieldDesc CHANNEL_ID_FIELD = new FieldDesc("channelId", (byte) 8, (short) 11);
	private static final FieldDesc CHANNEL_PROVIDER_NAME_FIELD = new FieldDesc("channelProviderName", (byte) 11, (short) 12);

	private String mid;
	private long memberCount;
	private boolean onAir;
	private boolean businessAccount;
	private boolean addable;
	/**
	 * Used as a set: each ContentType maps to itself, so only the keys carry data; null until
	 * field 6 is read.
	 */
	private Hashtable acceptableContentTypes;
	private boolean capableMyhome;
	private boolean freePhoneCallable;
	private String phoneNumberToDial;
	private boolean needPermissionApproval;
	private int channelId;
	private String channelProviderName;
	// marks which primitive fields have been read
	private boolean[] setFlags;

	{
		// Eight slots, one per primitive field in id order: 0 memberCount, 1 onAir, 2
		// businessAccount, 3 addable, 4 capableMyhome, 5 freePhoneCallable, 6
		// needPermissionApproval, 7 channelId. A slot stays false when that field is absent or
		// arrives with another type.
		setFlags = new boolean[8];
	}

	public final boolean isNeedPermissionApproval()
	{
		return needPermissionApproval;
	}

	public final String getChannelProviderName()
	{
		return channelProviderName;
	}

	public final boolean equals(Object obj)
	{
		throw new RuntimeException("skipped by sampleuser");
	}

	/**
	 * Fills this instance in place, so fields absent from the input keep whatever they held
	 * before. A field id seen twice is read twice and the later value wins; a second field 6
	 * replaces the whole table.
	 */
	public final void read(Protocol protocol)
	throws BaseTalkException
	{
		FieldDesc field;

		protocol.readStructBegin();
		// An exception thrown inside the loop leaves the fields read so far already set.
		while ((field = protocol.readFieldBegin()).type != 0)
		{
			switch (field.id)
			{
			// Unknown ids are skipped rather than rejected, so input carrying ids this class does
			// not know still parses.
			default:
				ProtocolUtil.skip(protocol, field.type);
				break;

			case 1:
				// A known id with an unexpected type is also skipped, which leaves the field
				// unchanged and, for primitives, its flag false.
				if (field.type == (byte) 11)
					mid = protocol.readString();
				else
					ProtocolUtil.skip(protocol, field.type);
				break;

			case 2:
				if (field.type == (byte) 10)
				{
					memberCount = protocol.readI64();
					setFlags[0] = true;
				}
				else
					ProtocolUtil.skip(protocol, field.type);
				break;

			case 3:
				if (field.type == (byte) 2)
				{
					onAir = protocol.readBool();
					setFlags[1] = true;
				}
				else
					ProtocolUtil.skip(protocol, field.type);
				break;

			case 4:
				if (field.type == (byte) 2)
				{
					businessAccount = protocol.readBool();
					setFlags[2] = true;
				}
				else
					ProtocolUtil.skip(protocol, field.type);
				break;

			case 5:
				if (field.type == (byte) 2)
				{
					addable = protocol.readBool();
					setFlags[3] = true;
				}
				else
					ProtocolUtil.skip(protocol, field.type);
				break;

			case 6:
				if (field.type == (byte) 14)
				{
					ListHeader header = protocol.readListBegin();
					// Capacity is twice the announced count, e.g. 3 entries give 6 slots. Each
					// entry carries one i32, stored as both key and value, so duplicates collapse
					// and size() can end up below header.size. A value ContentType does not know
					// reads as null and is dropped, as Hashtable takes no null key.
					acceptableContentTypes = new Hashtable(2 * header.size);
					for (int i = 0; i < header.size; ++i)
					{
						ContentType key = ContentType.fromValue(protocol.readI32());

						ContentType value = key;
						if (key != null)
							acceptableContentTypes.put(key, value);
					}
				}
				else
					ProtocolUtil.skip(protocol, field.type);
				break;

			case 7:
				if (field.type == (byte) 2)
				{
					capableMyhome = protocol.readBool();
					setFlags[4] = true;
				}
				else
					ProtocolUtil.skip(protocol, field.type);
				break;

			case 8:
				if (field.type == (byte) 2)
				{
					freePhoneCallable = protocol.readBool();
					setFlags[5] = true;
				}
				else
					ProtocolUtil.skip(protocol, field.type);
				break;

			case 9:
				if (field.type == (byte) 11)
					phoneNumberToDial = protocol.readString();
				else
					ProtocolUtil.skip(protocol, field.type);
				break;

			case 10:
				if (field.type == (byte) 2)
				{
					needPermissionApproval = protocol.readBool();
					setFlags[6] = true;
				}
				else
					ProtocolUtil.skip(protocol, field.type);
				break;

			case 11:
				if (field.type == (byte) 8)
				{
					channelId = protocol.readI32();
					setFlags[7] = true;
				}
				else
					ProtocolUtil.skip(protocol, field.type);
				break;

			case 12:
				if (field.type == (byte) 11)
					channelProviderName = protocol.readString();
				else
					ProtocolUtil.skip(protocol, field.type);
				break;
			}
		}

		protocol.readStructEnd();
	}

	/**
	 * Every primitive is written even when its flag is false, so an unread memberCount goes out as
	 * 0 as if it had been sent; only null references are left out.
	 */
	public final void write(Protocol protocol)
	{
		StructDesc struct = STRUCT_DESC;
		protocol.writeStructBegin();

		if (mid != null)
		{
			protocol.writeFieldBegin(MID_FIELD);
			protocol.writeString(mid);
		}

		protocol.writeFieldBegin(MEMBER_COUNT_FIELD);
		protocol.writeI64(memberCount);

		protocol.writeFieldBegin(ON_AIR_FIELD);
		protocol.writeBool(onAir);

		protocol.writeFieldBegin(BUSINESS_ACCOUNT_FIELD);
		protocol.writeBool(businessAccount);

		protocol.writeFieldBegin(ADDABLE_FIELD);
		protocol.writeBool(addable);

		// Entries go out in Hashtable enumeration order, not the order they were read. The count
		// in the list header is the table's size after duplicates and unknown values were dropped,
		// e.g. input [1, 1, x] where ContentType does not know x gives a count of 1.
		if (acceptableContentTypes != null)
		{
			protocol.writeFieldBegin(ACCEPTABLE_CONTENT_TYPES_FIELD);
			protocol.writeListBegin(new ListHeader((byte) 8, acceptableContentTypes.size()));
			Enumeration enumeration = acceptableContentTypes.keys();
			while (enumeration.hasMoreElements())
			{
				ContentType key = (ContentType) enumeration.nextElement();
				protocol.writeI32(key.getValue());
			}
		}

		protocol.writeFieldBegin(CAPABLE_MYHOME_FIELD);
		protocol.writeBool(capableMyhome);

		protocol.writeFieldBegin(FREE_PHONE_CALLABLE_FIELD);
		protocol.writeBool(freePhoneCallable);

		if (phoneNumberToDial != null)
		{
			protocol.writeFieldBegin(PHONE_NUMBER_TO_DIAL_FIELD);
			protocol.writeString(phoneNumberToDial);
		}

		protocol.writeFieldBegin(NEED_PERMISSION_APPROVAL_FIELD);
		protocol.writeBool(needPermissionApproval);

		protocol.writeFieldBegin(CHANNEL_ID_FIELD);
		protocol.writeI32(channelId);

		if (channelProviderName != null)
		{
			protocol.writeFieldBegin(CHANNEL_PROVIDER_NAME_FIELD);
			protocol.writeString(channelProviderName);
		}

		// writeFieldStop must follow the last field and precede writeStructEnd to close the field
		// sequence.
		protocol.writeFieldStop();
		protocol.writeStructEnd();
	}
}
