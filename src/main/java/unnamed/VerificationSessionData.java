/*
 * Holds a session id, a VerificationMethod value, a callback text, three phone-number strings and
 * a list of VerificationMethod values, and moves them to and from a Protocol as struct fields 1 to
 * 7. read loops over fields until the type-0 end marker, stores each id whose type matches, and
 * skips the rest. write emits each non-null field in id order and then the stop marker. Fields
 * absent from the stream keep their previous values, and fields never set stay null and are left
 * out of write.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

public final class VerificationSessionData implements Struct
{
	/*
	 * constructor & member variables
	 */
	public VerificationSessionData()
	{
	}

	private static final StructDesc structDesc = new StructDesc("VerificationSessionData");
	private static final FieldDesc sessionIdField = new FieldDesc("sessionId", (byte) 11, (short)1);
	private static final FieldDesc methodField = new FieldDesc("method", (byte) 8, (short)2);
	private static final FieldDesc callbackField = new FieldDesc("callback", (byte) 11, (short)3);
	private static final FieldDesc normalizedPhoneField = new FieldDesc("normalizedPhone", (byte) 11, (short)4);
	private static final FieldDesc countryCodeField = new FieldDesc("countryCode", (byte) 11, (short)5);
	private static final FieldDesc nationalSignificantNumberField = new FieldDesc("nationalSignificantNumber", (byte) 11, (short)6);
	private static final FieldDesc availableVerificationMethodsField = new FieldDesc("availableVerificationMethods", (byte) 15, (short)7);
	/**
	 * Every field is a reference type, so null marks a field that was not read or set.
	 */
	private String sessionId;
	private VerificationMethod method;
	private String callback;
	private String normalizedPhone;
	private String countryCode;
	private String nationalSignificantNumber;
	private Vector availableVerificationMethods;
	/*
	 * public methods.
	 */

	public final String getSessionId()
	{
		return sessionId;
	}

	public final String getNormalizedPhone()
	{
		return normalizedPhone;
	}
	public final String getCountryCode()
	{
		return countryCode;
	}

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
					if (fieldDesc.type == 11)
						sessionId = protocol.readString();
					else
						ProtocolUtil.skip(protocol, fieldDesc.type);
				break;

				case 2:
					if (fieldDesc.type == 8)
						method = VerificationMethod.fromValue(protocol.readI32());
					else
						ProtocolUtil.skip(protocol, fieldDesc.type);
				break;

				case 3:
					if (fieldDesc.type == 11)
						callback = protocol.readString();
					else
						ProtocolUtil.skip(protocol, fieldDesc.type);
				break;

				case 4:
					if (fieldDesc.type == 11)
						normalizedPhone = protocol.readString();
					else
						ProtocolUtil.skip(protocol, fieldDesc.type);
				break;

				case 5:
					if (fieldDesc.type == 11)
						countryCode = protocol.readString();
					else
						ProtocolUtil.skip(protocol, fieldDesc.type);
				break;

				case 6:
					if (fieldDesc.type == 11)
						nationalSignificantNumber = protocol.readString();
					else
						ProtocolUtil.skip(protocol, fieldDesc.type);
				break;

				case 7:
					if (fieldDesc.type == 15)
					{
						ListHeader listHeader = protocol.readListBegin();
						// A negative size throws. Otherwise a fresh Vector replaces any earlier
						// list, even when the size is 0.
						if (listHeader.size < 0)
							throw new BaseTalkException("Negative list size: " + listHeader.size);
						availableVerificationMethods = new Vector();
						// For example, a header size of 3 with the values 0, 3 and 10 reads three
						// integers but keeps only two elements, those for 0 and 10.
						for (int i = 0; i < listHeader.size; i++)
						{
							VerificationMethod element;
							// Unknown values are dropped, so the list length may be less than
							// the header size.
							element = VerificationMethod.fromValue(protocol.readI32());
							if (element != null)
								availableVerificationMethods.addElement(element);
						}
					}
					else
						ProtocolUtil.skip(protocol, fieldDesc.type);
				break;

				default:
					// Unknown ids are skipped, so a stream that carries extra fields still reads.
					ProtocolUtil.skip(protocol, fieldDesc.type);
				break;
			}
		}
		protocol.readStructEnd();
	}

	public final void write(Protocol protocol)
	{
		protocol.writeStructBegin();

		// Each field is written only when it is non-null. A fresh object that only went through
		// read therefore writes back just the fields that arrived with a matching type and a known
		// value.
		if (sessionId != null)
		{
			protocol.writeFieldBegin(sessionIdField);
			protocol.writeString(sessionId);
		}

		if (method != null)
		{
			protocol.writeFieldBegin(methodField);
			protocol.writeI32(method.getValue());
		}

		if (callback != null)
		{
			protocol.writeFieldBegin(callbackField);
			protocol.writeString(callback);
		}

		if (normalizedPhone != null)
		{
			protocol.writeFieldBegin(normalizedPhoneField);
			protocol.writeString(normalizedPhone);
		}

		if (countryCode != null)
		{
			protocol.writeFieldBegin(countryCodeField);
			protocol.writeString(countryCode);
		}

		if (nationalSignificantNumber != null)
		{
			protocol.writeFieldBegin(nationalSignificantNumberField);
			protocol.writeString(nationalSignificantNumber);
		}

		if (availableVerificationMethods != null)
		{
			protocol.writeFieldBegin(availableVerificationMethodsField);
			// Type 8 matches readI32 on the reading side. The count is the Vector size, so a list
			// that shrank on read is written with its smaller count.
			protocol.writeListBegin(new ListHeader((byte) 8, availableVerificationMethods.size()));
			Enumeration elements = availableVerificationMethods.elements();
			while (elements.hasMoreElements())
				protocol.writeI32(((VerificationMethod) elements.nextElement()).getValue());
		}

		// The stop marker lets a reader's loop end at a type-0 field before writeStructEnd closes
		// the struct.
		protocol.writeFieldStop();
		protocol.writeStructEnd();
	}
}
