/*
 * Holds a phone-registered flag, a list of SnsIdType values and a Flag value, and moves them to
 * and from a Protocol as struct fields 1 to 3. read loops over fields until the type-0 end marker
 * and skips wrong types and unknown ids. write always emits the boolean, but emits the list and
 * the Flag only when they are not null.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

public final class UserAuthStatus implements Struct
{
	/*
	 * constructor & member variables
	 */
	public UserAuthStatus()
	{
		// One flag, set when field 1 is read. The other two fields show that they are absent by
		// being null.
		setFlags = new boolean[1];
	}

	private static final StructDesc structDesc = new StructDesc("UserAuthStatus");
	private static final FieldDesc phoneNumberRegisteredField = new FieldDesc("phoneNumberRegistered", (byte) 2, (short)1);
	private static final FieldDesc registeredSnsIdTypesField = new FieldDesc("registeredSnsIdTypes", (byte) 15, (short)2);
	private static final FieldDesc accountMigrationCheckTypeField = new FieldDesc("accountMigrationCheckType", (byte) 8, (short)3);
	private boolean phoneNumberRegistered;
	private Vector registeredSnsIdTypes;
	private Flag accountMigrationCheckType;
	private boolean[] setFlags;
	/*
	 * public methods.
	 */

	public final boolean equals(Object otherObj)
	{
		throw new RuntimeException("skipped by jdoe");
	}
	public final void read(Protocol protocol) throws BaseTalkException
	{
		protocol.readStructBegin();

		while (true)
		{
			FieldDesc fieldDesc = protocol.readFieldBegin();
			if (fieldDesc.type == 0)
				break;

			switch (fieldDesc.id)
			{
				case 1:
					if (fieldDesc.type == 2)
					{
						phoneNumberRegistered = protocol.readBool();
						setFlags[0] = true;
					}
					else
						ProtocolUtil.skip(protocol, fieldDesc.type);
				break;

				case 2:
					if (fieldDesc.type == 15)
					{
						// A negative header size throws. Otherwise a fresh Vector replaces any
						// earlier list, even when the size is 0.
						ListHeader listHeader = protocol.readListBegin();
						if (listHeader.size < 0)
							throw new BaseTalkException("Negative list size: " + listHeader.size);
						registeredSnsIdTypes = new Vector();
						for (int i = 0; i < listHeader.size; i++)
						{
							SnsIdType element;
							// A value outside 1 to 4 is dropped, so the list length may be
							// smaller than the header size.
							element = SnsIdType.fromValue(protocol.readI32());
							if (element != null)
								registeredSnsIdTypes.addElement(element);
						}
					}
					else
						ProtocolUtil.skip(protocol, fieldDesc.type);
				break;

				case 3:
					if (fieldDesc.type == 8)
						accountMigrationCheckType = Flag.fromValue(protocol.readI32());
					else
						ProtocolUtil.skip(protocol, fieldDesc.type);
				break;

				default:
					ProtocolUtil.skip(protocol, fieldDesc.type);
				// Unknown ids are skipped, so a stream that carries extra fields still reads.
				break;
			}
		}
		protocol.readStructEnd();
	}

	public final void write(Protocol protocol)
	{
		protocol.writeStructBegin();

		protocol.writeFieldBegin(phoneNumberRegisteredField);
		protocol.writeBool(phoneNumberRegistered);

		if (registeredSnsIdTypes != null)
		{
			protocol.writeFieldBegin(registeredSnsIdTypesField);
			// Elements go out as type 8, the tag that is read back with readI32. The count is the
			// Vector size, so it matches the elements written even when read dropped some.
			protocol.writeListBegin(new ListHeader((byte) 8, registeredSnsIdTypes.size()));
			Enumeration elements = registeredSnsIdTypes.elements();
			while (elements.hasMoreElements())
				protocol.writeI32(((SnsIdType) elements.nextElement()).getValue());
		}

		if (accountMigrationCheckType != null)
		{
			protocol.writeFieldBegin(accountMigrationCheckTypeField);
			protocol.writeI32(accountMigrationCheckType.getValue());
		}

		protocol.writeFieldStop();
		protocol.writeStructEnd();
	}
}
