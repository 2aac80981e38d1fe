package napi;

/**
 * Reads string fields of a packet.
 */
public final class SpdyFile {
    private SpdyFile() {
    }

    public static String readString(String name, XmlElement element) {
        return element.get(name).stringValue();
    }

    /**
     * The field may be left out: null when the next field has another name.
     */
    public static String readOptionalString(String name, XmlElement element) {
        return name.equals(element.name()) ? element.get(name).stringValue() : null;
    }
}
