/*
 * An unchecked exception that carries an integer code and a reason text, and that can be built
 * from a protocol stream where field 1 holds the reason and field 2 holds the code.
 */
package unnamed;

public final class ServerException extends BaseTalkException
{
	private int code;

	public ServerException()
	{
	}

	public int getCode()
	{
		return code;
	}

	public ServerException(int code, String reason)
	{
		super(reason);
		this.code = code;
	}

	/**
	 * Fields with another id, or with the right id but the wrong type, are skipped, so a missing
	 * code stays 0 and a missing reason stays null.
	 */
	public static ServerException read(Protocol protocol) throws BaseTalkException
	{
		String reason = null;
		int code = 0;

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
						reason = protocol.readString();
					else
						ProtocolUtil.skip(protocol, fieldDesc.type);
					break;

				case 2:
					if (fieldDesc.type == 8)
						code = protocol.readI32();
					else
						ProtocolUtil.skip(protocol, fieldDesc.type);
					break;

				default:
					ProtocolUtil.skip(protocol, fieldDesc.type);
					break;
			}
		}

		protocol.readStructEnd();

		ServerException ex = new ServerException(code, reason);

		return ex;
	}
}
