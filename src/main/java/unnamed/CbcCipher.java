/*
 * Chains block encryption around an inner block cipher. Each plaintext block is XORed with the
 * previous ciphertext block, or the IV for the first block, before it is encrypted. Each decrypted
 * block is XORed with the previous ciphertext afterwards. init sets the direction, loads the IV
 * and can rekey the inner cipher; processBlock advances the chain one block at a time, and reset
 * rewinds it to the IV.
 */
package unnamed;

public final class CbcCipher implements BlockCipher {
    /**
     * Kept apart from feedback so that reset can restore the start of the chain after processed
     * blocks have overwritten feedback.
     */
    private byte[] iv;
    private byte[] feedback;

    /**
     * Holds the incoming ciphertext during decryption, because in and out may be the same buffer.
     */
    private byte[] tempBlock;

    private BlockCipher cipher = null;
    private boolean encrypting;
    private int blockSize;

    public CbcCipher(BlockCipher cipher) {
        this.cipher = cipher;
        this.blockSize = cipher.getBlockSize();
        this.iv = new byte[this.blockSize];
        this.feedback = new byte[this.blockSize];
        this.tempBlock = new byte[this.blockSize];
    }

    /**
     * The IV is copied and the chain reset before the inner cipher is initialised. With no inner
     * key, the inner cipher keeps its current key and the direction may not change.
     */
    public final void init(boolean a, KeyParams params) {
        boolean oldEncrypting = this.encrypting;
        this.encrypting = a;
        byte[] iv;
        if (params instanceof IvParameters) {
            IvParameters ivParam = (IvParameters) params;
            iv = ivParam.getIv();
            if (iv.length != this.blockSize) {
                throw new IllegalArgumentException("initialisation vector must be the same length as block size");
            }

            System.arraycopy(iv, 0, this.iv, 0, iv.length);
            this.reset();
            if (ivParam.getParameters() != null) {
                this.cipher.init(a, ivParam.getParameters());
            } else if (oldEncrypting != a) {
                throw new IllegalArgumentException("cannot change encrypting state without providing key.");
            }
        } else {
            this.reset();
            if (params != null) {
                this.cipher.init(a, params);
            } else if (oldEncrypting != a) {
                throw new IllegalArgumentException("cannot change encrypting state without providing key.");
            }
        }

    }

    public final int getBlockSize() {
        return this.cipher.getBlockSize();
    }

    public final int processBlock(byte[] in, int inOff, byte[] out, int outOff) {
        if (this.encrypting) {
            if (inOff + this.blockSize > in.length) {
                throw new ShortInputException("input buffer too short");
            }

            for (int i = 0; i < this.blockSize; ++i) {
                // feedback becomes plaintext XOR previous ciphertext, which is the block the inner
                // cipher encrypts.
                this.feedback[i] ^= in[inOff + i];
            }

            int result = this.cipher.processBlock(this.feedback, 0, out, outOff);
            // The ciphertext just produced chains into the next block.
            System.arraycopy(out, outOff, this.feedback, 0, this.feedback.length);
            return result;
        } else if (inOff + this.blockSize > in.length) {
            throw new ShortInputException("input buffer too short");
        } else {
            // Copied first, because decrypting in place would overwrite the ciphertext that
            // becomes the next feedback.
            System.arraycopy(in, inOff, this.tempBlock, 0, this.blockSize);
            int result = this.cipher.processBlock(in, inOff, out, outOff);

            for (int i = 0; i < this.blockSize; ++i) {
                out[outOff + i] = (byte) (out[outOff + i] ^ this.feedback[i]);
            }

            // the saved ciphertext block becomes the next feedback
            byte[] previous = this.feedback;
            this.feedback = this.tempBlock;
            this.tempBlock = previous;
            return result;
        }
    }

    /**
     * Also zeroes tempBlock and resets the inner cipher, so the next block starts a fresh chain
     * from the stored IV.
     */
    public final void reset() {
        System.arraycopy(this.iv, 0, this.feedback, 0, this.iv.length);
        byte[] block = this.tempBlock;
        for (int i = 0; i < block.length; i++) {
            block[i] = 0;
        }

        this.cipher.reset();
    }
}
