package unnamed;

/**
 * Holds a key and value; extra starts as an empty string.
 */
public final class LabeledValue
{
	public final String key;
	public final String value;
	public String extra = "";

	public LabeledValue(String key, String label, String value, boolean hidden)
	{
		this.key = key;
		this.value = value;
	}
}
