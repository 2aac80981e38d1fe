package unnamed;

/**
 * Only LEVEL_TWO, with value 2, is reachable; the private constructor blocks other instances.
 */
public final class ClassificationLevel
{
	public static final ClassificationLevel LEVEL_TWO;
	private final int value;

	static
	{
		ClassificationLevel classificationlevel = new ClassificationLevel(0);
		ClassificationLevel classificationlevel1 = new ClassificationLevel(1);
		LEVEL_TWO = new ClassificationLevel(2);
	}

	private ClassificationLevel(int value)
	{
		this.value = value;
	}

	public final int getValue()
	{
		return value;
	}
}
