package napi;

/**
 * The payload of a pushed item: its content, the content's type, and how it is encoded
 * ("string", "base64" or empty).
 */
public final class Payload {
    public final String content;
    public final String type;
    public final String encoding;

    public Payload(String content, String type, String encoding) {
        this.content = content;
        this.type = type;
        this.encoding = encoding;
    }
}
