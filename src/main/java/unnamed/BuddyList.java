/*
 * Holds a named group of buddies with a total count and a list of popular contacts, and moves it
 * to and from a Protocol stream as a struct of four numbered fields. read dispatches on field id
 * until a header has type 0, stores fields whose type code matches and skips the rest. Field 4 is
 * parsed by passing the stream to one Contact2.read per element. write emits fields in id order,
 * leaves out null strings and a null contact list, and always writes totalBuddyCount.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

public final class BuddyList
implements Struct
{
	private static final StructDesc STRUCT_DESC = new StructDesc("BuddyList");

	private static final FieldDesc CLASSIFICATION_FIELD = new FieldDesc("classification", (byte) 11, (short) 1);
	private static final FieldDesc DISPLAY_NAME_FIELD = new FieldDesc("displayName", (byte) 11, (short) 2);
	private static final FieldDesc TOTAL_BUDDY_COUNT_FIELD = new FieldDesc("totalBuddyCount", (byte) 8, (short) 3);
	private static final FieldDesc POPULAR_CONTACTS_FIELD = new FieldDesc("popularContacts", (byte) 15, (short) 4);

	private String classification;
	private String displayName;
	private int totalBuddyCount;
	/**
	 * Holds Contact2 objects; it stays null until field 4 is read, which lets callers tell an
	 * absent list from an empty one.
	 */
	private Vector popularContacts;
	// marks which primitive fields have been read
	private boolean[] setFlags;

	{
		// One slot for the single primitive field, set only when totalBuddyCount was read with
		// type 8.
		setFlags = new boolean[1];
	}

	public final String getClassification()
	{
		return classification;
	}

	public final String getDisplayName()
	{
		return displayName;
	}

	public final int getTotalBuddyCount()
	{
		return totalBuddyCount;
	}

	/**
	 * Returns null rather than an empty enumeration when no list was read, so callers must check
	 * before iterating.
	 */
	public final Enumeration enumeratePopularContacts()
	{
		return popularContacts != null ? popularContacts.elements() : null;
	}

	/**
	 * Hands out the field itself, so changes made through it show up in the next write.
	 */
	public final Vector getPopularContacts()
	{
		return popularContacts;
	}

	public final boolean equals(Object obj)
	{
		throw new RuntimeException("skipped by sampleuser");
	}

	/**
	 * A second field 4 in the input replaces the whole list rather than adding to it.
	 */
	public final void read(Protocol protocol)
	throws BaseTalkException
	{
		FieldDesc field;

		protocol.readStructBegin();
		while ((field = protocol.readFieldBegin()).type != 0)
		{
			switch (field.id)
			{
			default:
				ProtocolUtil.skip(protocol, field.type);
				break;

			case 1:
				if (field.type == (byte) 11)
					classification = protocol.readString();
				else
					ProtocolUtil.skip(protocol, field.type);
				break;

			case 2:
				if (field.type == (byte) 11)
					displayName = protocol.readString();
				else
					ProtocolUtil.skip(protocol, field.type);
				break;

			case 3:
				if (field.type == (byte) 8)
				{
					totalBuddyCount = protocol.readI32();
					setFlags[0] = true;
				}
				else
					ProtocolUtil.skip(protocol, field.type);
				break;

			case 4:
				if (field.type == (byte) 15)
				{
					ListHeader list = protocol.readListBegin();
					// Elements are nested Contact2 structs read in list order; an exception from
					// Contact2.read is not caught here and ends this read.
					popularContacts = new Vector(list.size);
					for (int i = 0; i < list.size; ++i)
					{
						Contact2 contact = new Contact2();
						contact.read(protocol);
						popularContacts.addElement(contact);
					}
				}
				else
					ProtocolUtil.skip(protocol, field.type);
				break;
			}
		}

		protocol.readStructEnd();
	}

	public final void write(Protocol protocol)
	{
		StructDesc struct = STRUCT_DESC;
		protocol.writeStructBegin();

		if (classification != null)
		{
			protocol.writeFieldBegin(CLASSIFICATION_FIELD);
			protocol.writeString(classification);
		}

		if (displayName != null)
		{
			protocol.writeFieldBegin(DISPLAY_NAME_FIELD);
			protocol.writeString(displayName);
		}

		// Written even when never read, so an unset count goes out as 0.
		protocol.writeFieldBegin(TOTAL_BUDDY_COUNT_FIELD);
		protocol.writeI32(totalBuddyCount);

		if (popularContacts != null)
		{
			protocol.writeFieldBegin(POPULAR_CONTACTS_FIELD);
			// Each element is written with Contact2.write, so every entry must be a Contact2 or the
			// cast below throws ClassCastException.
			protocol.writeListBegin(new ListHeader((byte) 12, popularContacts.size()));
			Enumeration enumeration = popularContacts.elements();
			while (enumeration.hasMoreElements())
			{
				Contact2 contact = (Contact2) enumeration.nextElement();
				contact.write(protocol);
			}
		}

		protocol.writeFieldStop();
		protocol.writeStructEnd();
	}
}
