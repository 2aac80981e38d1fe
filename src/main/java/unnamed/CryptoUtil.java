/*
 * Static cryptographic helpers for HMAC-SHA1 and for RSA-encrypting a session key, mail and
 * password into a lowercase hex string. encryptToHex builds a length-prefixed string with concat
 * and encrypts its bytes under the public key from an RsaKeyInfo with PKCS#1 padding. It then
 * renders the cipher text through getHexDigest. A single instance is created in the static block
 * and returned by getInstance.
 */
package unnamed;

import java.math.BigInteger;

import org.bouncycastle.crypto.AsymmetricBlockCipher;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.encodings.PKCS1Encoding;
import org.bouncycastle.crypto.engines.RSAEngine;
import org.bouncycastle.crypto.macs.HMac;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.RSAKeyParameters;

public final class CryptoUtil {
    
    // Class Constructors
    //--------------------------------------------------
    static {
        // instance is declared below without an initializer, so this assignment is not overwritten
        // when the declaration is reached.
        instance = new CryptoUtil();
    }
    
    
    // Class Methods
    //--------------------------------------------------
    public static CryptoUtil getInstance() {
        return instance;
    }


    // Public Methods
    //--------------------------------------------------
    public static byte[] hmacSha1( byte[] buffer, byte[] key) {
        // The first argument keys the MAC and the second is the data hashed; the 20-byte result is
        // the SHA-1 output size.
        HMac hmac = new HMac( new SHA1Digest());
        hmac.init( new KeyParameter( buffer));
        hmac.update( key, 0, key.length);
        byte[] reply = new byte[20];
        hmac.doFinal( reply, 0);
        return reply;
    }
    
    public static String encryptToHex( RsaKeyInfo keyInfo, String mail, String password) {
        try {
            // length-prefixed session key, mail and password, encrypted and hex-encoded
            String canonical = "";
            canonical = CryptoUtil.concat( canonical, keyInfo.sessionKey);
            canonical = CryptoUtil.concat( canonical, mail);
            canonical = CryptoUtil.concat( canonical, password);
            
            // n and e are hexadecimal strings, each parsed as a base-16 BigInteger; a non-hex
            // value throws NumberFormatException.
            String nValue = keyInfo.nValue;
            String eValue = keyInfo.eValue;
            
            byte[] original = canonical.getBytes();
            AsymmetricBlockCipher engine = new PKCS1Encoding( new RSAEngine());
            engine.init( true, new RSAKeyParameters( false, new BigInteger( nValue, 16), new BigInteger( eValue, 16)));
            byte[] raw = engine.processBlock( original, 0, original.length);
            
            return CryptoUtil.getHexDigest( raw);
        }
        catch ( InvalidCipherTextException ex) {
            throw new RuntimeException( ex.toString());
        }
    }


    // Private Methods
    //--------------------------------------------------
    private static String concat( String canonical, String token) {
        StringBuffer buffer = new StringBuffer( canonical);
        buffer.append( (char) token.length());
        buffer.append( token);
        return buffer.toString();
    }
    
    private static String getHexDigest( byte[] input) {
        int length = input.length;
        char[] buffer = new char[ length << 1];
        int i = 0;
        int j = 0;
        while (i < length) {
            // Masking with 0xFF turns a signed byte into 0..255, so -1 becomes 255 and prints as
            // "ff".
            int x = 0xFF & input[i];
            buffer[j++] = CryptoUtil.toHexChar( x >> 4);
            buffer[j++] = CryptoUtil.toHexChar( x & 0x0F);
            i++;
        }

        return new String( buffer);
    }
    
    private static char toHexChar( int i) {
        // Called only with 0..15, where Integer.toString in base 16 gives exactly one lowercase
        // digit.
        return Integer.toString( i, 16).charAt(0);
    }
    
    
    // Class Members
    //--------------------------------------------------
    private static CryptoUtil instance;
}
