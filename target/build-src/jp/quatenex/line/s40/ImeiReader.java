package jp.quatenex.line.s40;

/**
 * Reads the device IMEI from the Nokia system property.
 */
public final class ImeiReader {

    private static String cachedImei = null;

    /**
     * Each call reads the property again. The result is null where the device does not define it.
     */
    public static String readImei() {
        return System.getProperty("com.nokia.mid.imei");
    }
}
