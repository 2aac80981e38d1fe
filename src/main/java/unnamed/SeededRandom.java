/*
 * A Random whose nextInt and next draw big-endian bytes from a hash-based byte source instead of
 * Random's own generator.
 */
package unnamed;

import java.util.Random;

import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.digests.SHA256Digest;

public final class SeededRandom extends Random {
    /**
     * Shared by every instance that uses the same algorithm, so seeding or drawing through one
     * instance affects the others.
     */
    private static final RandomSource sha1Source = new HashPrng(new SHA1Digest());
    private static final RandomSource sha256Source = new HashPrng(new SHA256Digest());
    private RandomSource source;

    public SeededRandom() {
        this(sha1Source);
        this.setSeed(System.currentTimeMillis());
    }

    private SeededRandom(RandomSource source) {
        // Random's seeded constructor calls the overridden setSeed before source is set; setSeed
        // ignores seed 0, which keeps that call off the null source.
        super(0L);
        this.source = source;
    }

    public static SeededRandom getInstance(String algorithm) {
        if (algorithm.equals("SHA1PRNG")) {
            return new SeededRandom(sha1Source);
        } else if (algorithm.equals("SHA256PRNG")) {
            return new SeededRandom(sha256Source);
        } else {
            return new SeededRandom();
        }
    }

    public final void fillBytes(byte[] bytes) {
        this.source.nextBytes(bytes);
    }

    public final void setSeed(long seed) {
        if (seed != 0L) {
            this.source.addSeed(seed);
        }
    }

    public final int nextInt() {
        byte[] intBytes = new byte[4];
        this.fillBytes(intBytes);
        int result = 0;
        for (int i = 0; i < 4; ++i) {
            result = (result << 8) + (intBytes[i] & 255);
        }
        return result;
    }

    /**
     * Reads (bits + 7) / 8 bytes big-endian and keeps the low bits; 20 bits use 3 bytes and the
     * mask 0xFFFFF.
     */
    protected final int next(int bits) {
        byte[] bytes = new byte[(bits + 7) / 8];
        this.fillBytes(bytes);
        int nbytes = 0;
        for (int i = 0; i < bytes.length; ++i) {
            nbytes = (nbytes << 8) + (bytes[i] & 255);
        }
        return nbytes & (-1 >>> (32 - bits));
    }
}
