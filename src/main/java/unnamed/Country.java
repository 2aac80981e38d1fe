/*
 * Holds one selectable country: code, name, dialing code and its set of mcc codes, plus a selected
 * flag that starts false. Only the dialing code and the flag can change, and clearDialingCode sets
 * the dialing code to null.
 */
package unnamed;

public final class Country
{
	private final String code;
	private final ObjectSet mccCodes;
	private final String name;
	private String dialingCode;
	private boolean selected;

	public Country(String code, ObjectSet mccCodes, String name, String dialingCode)
	{
		this.selected = false;
		this.code = code;
		this.mccCodes = mccCodes;
		this.name = name;
		this.dialingCode = dialingCode;
	}

	public final boolean hasMccCode(int mcc)
	{
		// The int is boxed because CountryLoader fills the set with Integer values.
		Integer mccInt = new Integer(mcc);
		return mccCodes.contains(mccInt);
	}

	public final String getName()
	{
		return name;
	}

	public final String getCode()
	{
		return code;
	}

	public final String getDialingCode()
	{
		return dialingCode;
	}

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
