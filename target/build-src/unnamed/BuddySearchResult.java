package unnamed;

/**
 * Wire struct for one search hit; ids 1 to 6 here must match the case labels in read, and write
 * emits them in the same ascending order.
 */
public final class BuddySearchResult
implements Struct
{
	private static final StructDesc STRUCT_DESC = new StructDesc("BuddySearchResult");

	private static final FieldDesc MID_FIELD = new FieldDesc("mid", (byte) 11, (short) 1);
	private static final FieldDesc DISPLAY_NAME_FIELD = new FieldDesc("displayName", (byte) 11, (short) 2);
	private static final FieldDesc PICTURE_STATUS_FIELD = new FieldDesc("pictureStatus", (byte) 11, (short) 3);
	private static final FieldDesc PICTURE_PATH_FIELD = new FieldDesc("picturePath", (byte) 11, (short) 4);
	private static final FieldDesc STATUS_MESSAGE_FIELD = new FieldDesc("statusMessage", (byte) 11, (short) 5);
	private static final FieldDesc BUSINESS_ACCOUNT_FIELD = new FieldDesc("businessAccount", (byte) 2, (short) 6);

	private String mid;
	private String displayName;
	private String pictureStatus;
	private String picturePath;
	private String statusMessage;
	/**
	 * businessAccount has no getter; it is reached only through read and write.
	 */
	private boolean businessAccount;
	// marks which primitive fields have been read
	private boolean[] setFlags;

	{
		// The single slot is set only when businessAccount arrives with the boolean type.
		setFlags = new boolean[1];
	}

	public final String getMid()
	{
		return mid;
	}

	public final String getDisplayName()
	{
		return displayName;
	}

	public final String getPictureStatus()
	{
		return pictureStatus;
	}

	public final String getPicturePath()
	{
		return picturePath;
	}

	public final String getStatusMessage()
	{
		return statusMessage;
	}

	public final boolean equals(Object obj)
	{
		throw new RuntimeException("skipped by sampleuser");
	}

	public final void read(Protocol protocol)
	throws BaseTalkException
	{
		FieldDesc field;

		protocol.readStructBegin();
		// Reading stops at the type 0 marker; ids outside 1 to 6 are skipped, so extra fields do
		// not break parsing.
		while ((field = protocol.readFieldBegin()).type != 0)
		{
			switch (field.id)
			{
			default:
				ProtocolUtil.skip(protocol, field.type);
				break;

			case 1:
				// A string id arriving with another type is skipped, and the field keeps its prior
				// value, possibly null.
				if (field.type == (byte) 11)
					mid = protocol.readString();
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
				if (field.type == (byte) 11)
					pictureStatus = protocol.readString();
				else
					ProtocolUtil.skip(protocol, field.type);
				break;

			case 4:
				if (field.type == (byte) 11)
					picturePath = protocol.readString();
				else
					ProtocolUtil.skip(protocol, field.type);
				break;

			case 5:
				if (field.type == (byte) 11)
					statusMessage = protocol.readString();
				else
					ProtocolUtil.skip(protocol, field.type);
				break;

			case 6:
				if (field.type == (byte) 2)
				{
					businessAccount = protocol.readBool();
					setFlags[0] = true;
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

		// String fields left null are omitted entirely, so a reader sees them as absent rather
		// than empty.
		if (mid != null)
		{
			protocol.writeFieldBegin(MID_FIELD);
			protocol.writeString(mid);
		}

		if (displayName != null)
		{
			protocol.writeFieldBegin(DISPLAY_NAME_FIELD);
			protocol.writeString(displayName);
		}

		if (pictureStatus != null)
		{
			protocol.writeFieldBegin(PICTURE_STATUS_FIELD);
			protocol.writeString(pictureStatus);
		}

		if (picturePath != null)
		{
			protocol.writeFieldBegin(PICTURE_PATH_FIELD);
			protocol.writeString(picturePath);
		}

		if (statusMessage != null)
		{
			protocol.writeFieldBegin(STATUS_MESSAGE_FIELD);
			protocol.writeString(statusMessage);
		}

		// Always written, so an unread flag is sent as false.
		protocol.writeFieldBegin(BUSINESS_ACCOUNT_FIELD);
		protocol.writeBool(businessAccount);

		protocol.writeFieldStop();
		protocol.writeStructEnd();
	}
}
