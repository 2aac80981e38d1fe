package unnamed;

public final class ResultCode2
{
	public static final ResultCode2 OK = new ResultCode2(0);
	public static final ResultCode2 FAILED = new ResultCode2(1);
	public static final ResultCode2 RETRY = new ResultCode2(2);
	public static final ResultCode2 EXPIRED = new ResultCode2(3);

	public final int getValue()
	{
		return this.value;
	}

	/**
	 * Maps 0 to 3 to shared constants, so == compares codes. Any other value returns null.
	 */
	public static ResultCode2 fromValue(int value)
	{
		switch (value)
		{
			case 0:
				return OK;

			case 1:
				return FAILED;

			case 2:
				return RETRY;

			case 3:
				return EXPIRED;

		}
		return null;
	}

	private ResultCode2(int value)
	{
		this.value = value;
	}

	private final int value;
}
