package unnamed;

/**
 * The constructor is private, and only DEFAULT_KIND, whose value is 8, is held in a field.
 */
public final class ValueType
{
	private final int value;
	private ValueType(int value)
	{
		this.value = value;
	}
	public final int getValue()
	{
		return value;
	}
	public static final ValueType DEFAULT_KIND;

	static {
		new ValueType(1);
		new ValueType(2);
		new ValueType(3);
		new ValueType(4);
		new ValueType(5);
		new ValueType(6);
		new ValueType(7);
		DEFAULT_KIND = new ValueType(8);
		new ValueType(9);
		new ValueType(10);
		new ValueType(17);
		new ValueType(18);
	}
}
