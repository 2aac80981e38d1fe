/*
 * Holds three 64-bit time values and moves them to and from a Protocol as a struct with field ids
 * 1 to 3. read consumes fields until the type-0 end marker, stores each id whose type is 10 and
 * sets its entry in setFlags. write always emits all three fields, so a value never read or set
 * goes out as 0.
 */
package unnamed;

public final class ShopUpdates implements Struct
{
	/*
	 * constructor & member variables
	 */
	public ShopUpdates()
	{
		// One flag per field: index 0 to 2 stands for field ids 1 to 3.
		setFlags = new boolean[3];
	}

	private static final StructDesc structDesc = new StructDesc("ShopUpdates");
	private static final FieldDesc latestNewReleaseTimeField = new FieldDesc("latestNewReleaseTime", (byte) 10, (short)1);
	private static final FieldDesc latestEventReleaseTimeField = new FieldDesc("latestEventReleaseTime", (byte) 10, (short)2);
	private static final FieldDesc latestCategoryUpdateTimeField = new FieldDesc("latestCategoryUpdateTime", (byte) 10, (short)3);
	
	private long latestNewReleaseTime;
	private long latestEventReleaseTime;
	private long latestCategoryUpdateTime;
	
	
	private boolean[] setFlags;

	/*
	 * public methods.
	 */

	public final long getLatestNewReleaseTime()
	{
		return latestNewReleaseTime;
	}

	public final long getLatestEventReleaseTime()
	{
		return latestEventReleaseTime;
	}
	public final boolean equals(Object otherObj)
	{
		throw new RuntimeException("skipped by jdoe");
	}
	/**
	 * Fields that are absent from the stream keep their earlier values, so reading into a reused
	 * object mixes old and new data.
	 */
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
					// Type 10 is the tag paired with readI64. A field with the right id but
					// another type is skipped, not rejected.
					if (fieldDesc.type == 10)
					{
						latestNewReleaseTime = protocol.readI64();
						setFlags[0] = true;
					}
					else
						ProtocolUtil.skip(protocol, fieldDesc.type);
				break;

				case 2:
					if (fieldDesc.type == 10)
					{
						latestEventReleaseTime = protocol.readI64();
						setFlags[1] = true;
					}
					else
						ProtocolUtil.skip(protocol, fieldDesc.type);
				break;

				case 3:
					if (fieldDesc.type == 10)
					{
						latestCategoryUpdateTime = protocol.readI64();
						setFlags[2] = true;
					}
					else
						ProtocolUtil.skip(protocol, fieldDesc.type);
				break;

				// Unknown ids are skipped, so a struct that carries more fields still reads.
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

		protocol.writeFieldBegin(latestNewReleaseTimeField);
		protocol.writeI64(latestNewReleaseTime);

		protocol.writeFieldBegin(latestEventReleaseTimeField);
		protocol.writeI64(latestEventReleaseTime);

		protocol.writeFieldBegin(latestCategoryUpdateTimeField);
		protocol.writeI64(latestCategoryUpdateTime);

		// The stop marker must come before writeStructEnd so that a reader's loop can end at a
		// type-0 field.
		protocol.writeFieldStop();
		protocol.writeStructEnd();
	}
}
