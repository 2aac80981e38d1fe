package unnamed;

public final class LocaleInfo
{
    private static LocaleInfo instance = null;

    public static LocaleInfo getInstance()
    {
	if (instance == null) LocaleInfo.instance = new LocaleInfo();
	return instance;
    }

    /**
     * Ignores its argument. It returns the device locale property, or null when unset.
     */
    public static String getLocale(int paramInt)
    {
	return System.getProperty("microedition.locale");
    }
}
