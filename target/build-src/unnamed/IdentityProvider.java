package unnamed;

public final class IdentityProvider
{

	private static IdentityProvider ZERO = new IdentityProvider(0);
	public static final IdentityProvider ONE = new IdentityProvider(1);
	private static IdentityProvider TWO = new IdentityProvider(2);

	private final int value;

	private IdentityProvider(int value)
	{
		this.value = value;
	}

	public final int getValue()
	{
		return value;
	}

	/**
	 * Maps 0, 1 and 2 to the shared instances, and any other value returns null.
	 */
	public static IdentityProvider fromValue(int value)
	{
		switch (value) {
			case 0:	return ZERO;
			case 1:	return ONE;
			case 2:	return TWO;
		}
		return null;
	}
}
