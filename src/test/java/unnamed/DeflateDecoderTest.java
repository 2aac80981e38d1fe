/*
 * Feeds raw deflate output to DeflateDecoder 100 bytes at a time and checks that the inflated
 * bytes match the input, exercising its stop-and-resume when input runs out.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

import org.junit.Test;

public class DeflateDecoderTest {

    @Test
    public void rawDeflateFedInSmallChunksInflatesToTheOriginal() {
        byte[] original = new byte[20000];
        for (int i = 0; i < original.length; i++) {
            original[i] = (byte) ((i * 31) % 251);
        }
        Deflater deflater = new Deflater(Deflater.DEFAULT_COMPRESSION, true);
        deflater.setInput(original);
        deflater.finish();
        byte[] packed = new byte[30000];
        int packedLength = deflater.deflate(packed);

        DeflateDecoder decoder = new DeflateDecoder(true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[512];
        int fed = 0;
        while (!decoder.finished()) {
            int n = decoder.inflate(buffer, 0, buffer.length);
            out.write(buffer, 0, n);
            // New input is given only when inflate produced nothing and asks for more, so buffered
            // output drains first.
            if (n == 0 && decoder.needsInput()) {
                // Stops the loop from spinning forever if the decoder wants more than the packed
                // length.
                assertTrue("stream ended early", fed < packedLength);
                int chunk = Math.min(100, packedLength - fed);
                decoder.setInput(packed, fed, chunk);
                fed += chunk;
            }
        }
        assertArrayEquals(original, out.toByteArray());
    }
}
