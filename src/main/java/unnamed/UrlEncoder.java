package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * Encodes a text for a URL query: letters, digits and "-_.*" stay, a space becomes "+", every
 * other UTF-8 byte becomes "%XX".
 */
public final class UrlEncoder {
    private static final String HEX = "0123456789ABCDEF";

    public static String encode(String text) {
        byte[] bytes;
        try {
            bytes = text.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            bytes = text.getBytes();
        }

        StringBuffer sb = new StringBuffer(bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            int b = bytes[i] & 0xFF;
            if ((b >= 'a' && b <= 'z') || (b >= 'A' && b <= 'Z') || (b >= '0' && b <= '9')
                    || b == '-' || b == '_' || b == '.' || b == '*') {
                sb.append((char) b);
            } else if (b == ' ') {
                sb.append('+');
            } else {
                sb.append('%').append(HEX.charAt(b >> 4)).append(HEX.charAt(b & 0x0F));
            }
        }
        return sb.toString();
    }
}
