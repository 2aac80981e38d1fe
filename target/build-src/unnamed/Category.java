package unnamed;

/**
 * 카테고리 종류
 *
 */
public final class Category
{
	public static final Category ZERO = new Category(0);;
	private static Category ONE = new Category(1);
	private static Category TWO = new Category(2) ;

	private final int value;

	private Category(int value)
	{
		this.value = value;
	}

	public final int getValue()
	{
		return value;
	}

	/**
	 * This is the only way to reach ONE and TWO, which are private. Values other than 0 to 2 give
	 * null.
	 */
	public static Category fromValue(int value)
	{
		switch (value) {
			case 0:	return ZERO;
			case 1:	return ONE;
			case 2:	return TWO;
		}
		return null;
	}
}
