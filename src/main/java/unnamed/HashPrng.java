/*
 * Generates pseudo-random bytes by hashing. Each output block is the digest of a running counter,
 * the previous output block and an internal state. Seeds fold into that state, and the generator
 * also rehashes the state itself periodically. Public calls lock on the instance, so callers that
 * share one generator get whole calls in turn.
 */
package unnamed;

import org.bouncycastle.crypto.Digest;

public final class HashPrng implements RandomSource {
    private static long reseedInterval = 10L;
    private Digest digest;
    private byte[] state;
    private long reseedCounter;
    private byte[] output;
    private long counter;

    public HashPrng(Digest digest) {
        this.digest = digest;
        this.state = new byte[digest.getDigestSize()];
        this.reseedCounter = 1L;
        this.output = new byte[digest.getDigestSize()];
        this.counter = 1L;
    }

    public final void addSeed(long seed) {
        synchronized (this) {
            this.updateLong(seed);
            this.updateBytes(this.state);
            this.finishDigest(this.state);
        }
    }

    public final void nextBytes(byte[] buf) {
        int off = 0;
        int end = 0 + buf.length;
        synchronized (this) {
            int top = 0;
            // A fresh block is made on every call, so unused bytes from the previous call are
            // discarded; an empty buf still advances the counter.
            this.generateBlock();

            for (int i = 0; i != end; ++i) {
                if (top == this.output.length) {
                    this.generateBlock();
                    top = 0;
                }
                buf[off + i] = this.output[top++];
            }
            return;
        }
    }

    /**
     * Sets output to the digest of counter, output and state, using the counter value before its
     * increment. The state is rehashed with reseedCounter after the blocks for counters 9, 19, 29
     * and so on.
     */
    private void generateBlock() {
        this.updateLong(this.counter++);
        this.updateBytes(this.output);
        this.updateBytes(this.state);
        this.finishDigest(this.output);
        if (this.counter % reseedInterval == 0L) {
            this.updateBytes(this.state);
            this.updateLong(this.reseedCounter++);
            this.finishDigest(this.state);
        }

    }

    /**
     * Feeds the 8 bytes of value, least significant first.
     */
    private void updateLong(long value) {
        for (int i = 0; i != 8; ++i) {
            this.digest.update((byte) ((int) value));
            value >>>= 8;
        }

    }

    private void updateBytes(byte[] dd) {
        this.digest.update(dd, 0, dd.length);
    }

    private void finishDigest(byte[] dd) {
        this.digest.doFinal(dd, 0);
    }
}
