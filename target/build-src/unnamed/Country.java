package unnamed;

/**
 * Holds a country's MCC set, names and dialing code, plus a selection flag.
 */
public final class Country
{
	private final String code;
	private final ObjectSet countryName;
	private final String countryName2;
	private String dialingCode;
	private boolean selected;

	public Country(String code, ObjectSet countryName, String countryName2, String dialingCode)
	{
		this.selected = false;
		this.code = code;
		this.countryName = countryName;
		this.countryName2 = countryName2;
		this.dialingCode = dialingCode;
	}

	public final boolean hasMccCode(int mcc)
	{
		Integer mccInt = new Integer(mcc);
		return countryName.contains(mccInt);
	}

	/**
	 * Returns the third constructor argument, while getName returns the first.
	 */
	public final String getCode()
	{
		return countryName2;
	}

	public final String getName()
	{
		return code;
	}

	public final String getDialingCode()
	{
		return dialingCode;
	}

	/**
	 * After this call getDialingCode returns null.
	 */
	public final void clearDialingCode()
	{
		dialingCode = null;
	}

	public final boolean isSelected()
	{
		return selected;
	}

	public final void setSelected(boolean sel)
	{
		selected = sel;
	}
}
