package unnamed;

public final class Switch
{

	private static Switch ZERO = new Switch(0);
	private static Switch ONE = new Switch(1);

	private final int value;

	private Switch(int value)
	{
		this.value = value;
	}

	public final int getValue()
	{
		return value;
	}

	/**
	 * This is the only way to obtain ZERO or ONE; any other value returns null.
	 */
	public static Switch fromValue(int value)
	{
		switch (value) {
			case 0:	return ZERO;
			case 1:	return ONE;
		}
		return null;
	}
}
