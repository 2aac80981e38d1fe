package unnamed;

public final class SnsIdType
{
	private static SnsIdType SNS_ID_TYPE_1 = new SnsIdType(1);
	private static SnsIdType SNS_ID_TYPE_2 = new SnsIdType(2);
	private static SnsIdType SNS_ID_TYPE_3 = new SnsIdType(3);
	private static SnsIdType SNS_ID_TYPE_4 = new SnsIdType(4);

	public final int getValue()
	{
		return this.value;
	}

	/**
	 * Maps the wire values 1 to 4 to their shared instances. Any other value yields null.
	 */
	public static SnsIdType fromValue(int value)
	{
		switch (value)
		{
			case 1:
				return SNS_ID_TYPE_1;

			case 2:
				return SNS_ID_TYPE_2;

			case 3:
				return SNS_ID_TYPE_3;

			case 4:
				return SNS_ID_TYPE_4;

		}
		return null;
	}

	private SnsIdType(int value)
	{
		this.value = value;
	}

	private final int value;
}
