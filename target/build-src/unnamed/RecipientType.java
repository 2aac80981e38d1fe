package unnamed;

/** * 메시지 수신자 종류 */
public final class RecipientType
{
	public static final RecipientType ZERO = new RecipientType(0);
	public static final RecipientType ONE = new RecipientType(1);
	public static final RecipientType TWO = new RecipientType(2);

	private final int value;

	private RecipientType(int value)
	{
		this.value = value;
	}

	public final int getValue()
	{
		return value;
	}

	/**
	 * Returns null for anything but 0, 1 or 2. Message.read() then stores null, and write() drops
	 * toType.
	 */
	public static RecipientType fromValue(int value)
	{
		switch (value) {
			case 0:	return ZERO;
			case 1:	return ONE;
			case 2:	return TWO;
		}
		return null;
	}
}
