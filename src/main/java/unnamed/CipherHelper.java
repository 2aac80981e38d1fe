/*
 * Builds a 20-byte keyed digest, and encrypts a length-framed string of session key, message and
 * metadata under the modulus and exponent of an RsaKeyInfo, returning the ciphertext as lowercase
 * hex.
 */
package unnamed;

public class CipherHelper {
    // HMAC over contentBytes keyed with keyBytes; the result has the 20-byte SHA-1 length
    public byte[] sha1Digest(byte[] keyBytes, byte[] contentBytes) {
        HmacCalculator mac = new HmacCalculator(new Sha1Hash());
        mac.init(new MacKey(keyBytes));
        mac.update(contentBytes, 0, contentBytes.length);
        byte[] result = new byte[20];
        mac.doFinal(result, 0);
        return result;
    }

    public String encrypt(RsaKeyInfo keyInfo, String message, String metaData) {
        try {
            String credentialStr = "";
            // Each field is appended as one char holding its length followed by the field itself,
            // in the order session key, message, metadata.
            String hexEncoded = prefixWithLength(credentialStr, keyInfo.sessionKey);
            String hexEncoded2 = prefixWithLength(hexEncoded, message);
            String hexEncoded3 = prefixWithLength(hexEncoded2, metaData);

            String modulusHex = keyInfo.modulus;
            String exponentHex = keyInfo.exponent;

            byte[] dataBytes = hexEncoded3.getBytes();
            AsymmetricCipher cipher = new Pkcs1Padding(new RsaCipherCore());
            cipher.init(true, new RsaKey(false, new BigNumber(modulusHex, 16), new BigNumber(exponentHex, 16)));

            byte[] encrypted = cipher.processBlock(dataBytes, 0, dataBytes.length);

            // Each encrypted byte becomes two hex digits, so the output is twice the byte length;
            // for example 0xA3 gives 163, whose high nibble 10 becomes a and whose low nibble 3
            // becomes 3.
            char[] result = new char[encrypted.length << 1];
            for (int i = 0; i < encrypted.length; i++) {
                int unsignedByte = encrypted[i] & 0xff;
                result[i << 1] = toHexDigit(unsignedByte >> 4);
                result[(i << 1) + 1] = toHexDigit(unsignedByte & 15);
            }

            return new String(result);
        } catch (CipherException e) {
            // Cipher failures are rethrown unchecked, carrying only the original exception's text.
            throw new RuntimeException(e.toString());
        }
    }

    private static String prefixWithLength(String prefix, String contentStr) {
        return new StringBuffer(String.valueOf(prefix)).append((char) contentStr.length()).append(contentStr).toString();
    }

    private static char toHexDigit(int value) {
        return Integer.toString(value, 16).charAt(0);
    }
}
