package unnamed;

import java.security.DigestException;
import java.security.NoSuchAlgorithmException;

/**
 * Returns the digest of the whole buffer. May throw for a missing algorithm or a failed digest.
 */
public interface Digester {
    
    public abstract byte[] digest(byte[] buffer) throws DigestException, NoSuchAlgorithmException;


}
