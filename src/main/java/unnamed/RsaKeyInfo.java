package unnamed;

/**
 * The RSA key the server hands out for encrypting an identity credential: the session key, the
 * key's name (sent back beside the credential), and the modulus and public exponent in hex.
 */
public final class RsaKeyInfo {
    public final String sessionKey;
    public final String keyName;
    public final String nValue;
    public final String eValue;

    public RsaKeyInfo(String sessionKey, String keyName, String nValue, String eValue) {
        this.sessionKey = sessionKey;
        this.keyName = keyName;
        this.nValue = nValue;
        this.eValue = eValue;
    }
}
