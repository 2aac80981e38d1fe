/*
 * An unchecked exception that also serializes itself: a result code, a reason text and a
 * string-to-string parameter table travel as struct fields 1 to 3. read fills the fields from a
 * Protocol until the type-0 end marker, and turns the code number into a ResultCode through
 * ResultCode.fromValue. write emits only the non-null fields, then the stop marker.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

public final class TalkException extends RuntimeException implements Struct
{
	/*
	 * constructor & member variables
	 */
	public TalkException()
	{
	}

	/**
	 * The table is kept by reference, so later changes to it appear in the next write.
	 */
	public TalkException(ResultCode code, String reason, Hashtable parameterMap)
	{
		this();
		this.code = code;
		this.reason = reason;
		this.parameterMap = parameterMap;
	}

	private static final StructDesc structDesc = new StructDesc("TalkException");
	private static final FieldDesc codeField = new FieldDesc("code", (byte) 8, (short)1);
	private static final FieldDesc reasonField = new FieldDesc("reason", (byte) 11, (short)2);
	private static final FieldDesc parameterMapField = new FieldDesc("parameterMap", (byte) 13, (short)3);
	private ResultCode code;
	private String reason;
	private Hashtable parameterMap;
	/*
	 * public methods.
	 */

	public final ResultCode getCode()
	{
		return code;
	}

	public final String getReason()
	{
		return reason;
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
					if (fieldDesc.type == 8)
						code = ResultCode.fromValue(protocol.readI32());
					else
						ProtocolUtil.skip(protocol, fieldDesc.type);
				break;

				case 2:
					if (fieldDesc.type == 11)
						reason = protocol.readString();
					else
						ProtocolUtil.skip(protocol, fieldDesc.type);
				break;

				case 3:
					if (fieldDesc.type == 13)
					{
						MapDesc mapDesc = protocol.readMapBegin();
						// A negative size throws BaseTalkException instead of giving an empty
						// table.
						if (mapDesc.size < 0)
							throw new BaseTalkException("Negative map size: " + mapDesc.size);
						// Each time field 3 is read, a new table replaces any earlier one.
						parameterMap = new Hashtable();
						for (int i = 0; i < mapDesc.size; i++)
						{
							String key;
							String value;
							key = protocol.readString();
							value = protocol.readString();
							// Both strings are read on every pass to keep the stream aligned. A
							// pair with a null part is dropped because Hashtable rejects null keys
							// and null values.
							if (key != null && value != null)
								parameterMap.put(key, value);
						}
					}
					else
						ProtocolUtil.skip(protocol, fieldDesc.type);
				break;

				default:
					ProtocolUtil.skip(protocol, fieldDesc.type);
				break;
			}
		}
		protocol.readStructEnd();
	}

	public final void write(Protocol protocol)
	{
		protocol.writeStructBegin();

		if (code != null)
		{
			protocol.writeFieldBegin(codeField);
			protocol.writeI32(code.getValue());
		}

		if (reason != null)
		{
			protocol.writeFieldBegin(reasonField);
			protocol.writeString(reason);
		}

		if (parameterMap != null)
		{
			protocol.writeFieldBegin(parameterMapField);
			// Key and value types are both 11, the tag used with writeString. The count is the
			// table size, which matches the number of pairs the loop writes.
			protocol.writeMapBegin(new MapDesc((byte) 11, (byte) 11, parameterMap.size()));
			Enumeration keys = parameterMap.keys();
			while (keys.hasMoreElements())
			{
				String key = (String) keys.nextElement();
				protocol.writeString(key);
				protocol.writeString((String) parameterMap.get(key));
			}
		}

		protocol.writeFieldStop();
		protocol.writeStructEnd();
	}
}
