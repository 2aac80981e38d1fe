package unnamed;

/**
 * The constructor is private, so callers can only use TEST1 (code 1) and TWO (code 2).
 */
public final class Status
{
	static {
		new Status(255);
	}

	public static final Status TEST1 = new Status(1);

	public static final Status TWO = new Status(2);

	private final int code;

	private Status(int code)
	{
		this.code = code;
	}

	public final int getCode()
	{
		return code;
	}
}
