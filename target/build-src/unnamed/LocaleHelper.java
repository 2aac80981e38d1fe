package unnamed;

public final class LocaleHelper
{

    private static LocaleHelper instance = null;

    public static LocaleHelper getInstance()
    {
        if(instance == null)
            instance = new LocaleHelper();
        return instance;
    }

    /**
     * Reads the platform locale property, which can be null.
     */
    public static String getLocale(int j)
    {
        return System.getProperty("microedition.locale");
    }

}
