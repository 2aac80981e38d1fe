/*
 * Checks CryptoUtil against the JDK: an RSA-encrypted credential must decrypt with the matching
 * private key, and HMAC-SHA1 must give a known digest.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;

import javax.crypto.Cipher;

import org.junit.Test;

public class CryptoUtilTest {
    @Test
    public void credentialEncryptedWithTheServersKeyDecryptsWithItsPrivateKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        RSAPublicKey pub = (RSAPublicKey) pair.getPublic();
        RsaKeyInfo key = new RsaKeyInfo("sess123", "key1", pub.getModulus().toString(16), pub.getPublicExponent().toString(16));

        String hex = CryptoUtil.encryptToHex(key, "a@example.com", "secret99");

        // A 1024-bit key gives a 128-byte block, which is 256 hex digits.
        assertEquals(256, hex.length());
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        byte[] raw = new BigInteger(hex, 16).toByteArray();
        byte[] block = new byte[128];
        // toByteArray may add a sign byte or drop leading zeros, so the bytes are right-aligned in
        // 128: a 129-byte array copies from offset 1, and a 127-byte array lands at offset 1.
        System.arraycopy(raw, Math.max(0, raw.length - 128), block, Math.max(0, 128 - raw.length), Math.min(128, raw.length));
        // Each field is led by its length as one char: 7, then octal 15 = 13, then octal 10 = 8.
        assertEquals("\7sess123" + "\15a@example.com" + "\10secret99", new String(cipher.doFinal(block), "UTF-8"));
    }

    @Test
    public void hmacSha1MatchesTheRfc2202Vector() {
        byte[] mac = CryptoUtil.hmacSha1("Jefe".getBytes(), "what do ya want for nothing?".getBytes());
        assertEquals("effcdf6ae5eb2fa2d27416d5f184df9c259a7c79", String.format("%040x", new BigInteger(1, mac)));
    }
}
