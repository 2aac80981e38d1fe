package unnamed;

/**
 * Wire values are not contiguous: 0, 1, 2, 4 and 10. fromValue returns null for 3 and for anything
 * else.
 */
public final class VerificationMethod
{
	private static VerificationMethod SMS = new VerificationMethod(0);
	private static VerificationMethod VOICE = new VerificationMethod(1);
	private static VerificationMethod FLASH_CALL = new VerificationMethod(2);
	private static VerificationMethod SNS = new VerificationMethod(4);
	private static VerificationMethod PUSH = new VerificationMethod(10);

	public final int getValue()
	{
		return this.value;
	}

	public static VerificationMethod fromValue(int value)
	{
		switch (value)
		{
			case 0:
				return SMS;

			case 1:
				return VOICE;

			case 2:
				return FLASH_CALL;

			case 4:
				return SNS;

			case 10:
				return PUSH;

		}
		return null;
	}

	private VerificationMethod(int value)
	{
		this.value = value;
	}

	private final int value;
}
