/*
 * Checks padding for two-byte and one-byte input, and a round trip of all 256 byte values.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Base64Test {
    @Test
    public void encodesWithPaddingAndDecodesBack() {
        assertEquals("TWE=", Base64.encodeToString("Ma".getBytes()));
        assertEquals("TQ==", Base64.encodeToString("M".getBytes()));
        byte[] all = new byte[256];
        for (int i = 0; i < all.length; i++) {
            all[i] = (byte) i;
        }
        assertArrayEquals(all, Base64.decode(Base64.encodeToString(all)));
        // Decoding must skip the CR and LF that sit inside the encoded text.
        assertArrayEquals("Ma".getBytes(), Base64.decode("TW\r\nE="));
    }
}
