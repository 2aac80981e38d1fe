/*
 * Buffers input into whole blocks for a block cipher and pads the final block. processBytes runs
 * every full block except the last buffered one, which doFinal needs. On encryption doFinal
 * appends padding to that block; on decryption it strips the padding. init sets the direction and
 * passes the key on to the cipher.
 */
package unnamed;

public final class PaddedBufferedCipher extends BufferedCipher {
    private BlockPadding padding;

    public PaddedBufferedCipher(BlockCipher bc, BlockPadding pdd) {
        this.cipher = bc;
        this.padding = pdd;
        this.buf = new byte[bc.getBlockSize()];
        this.bufOff = 0;
    }

    public final void init(boolean encrypt, KeyParams params) {
        this.forEncrypting = encrypt;
        this.reset();
        if (params instanceof NullParameters) {
            this.cipher.init(encrypt, null);
        } else {
            this.cipher.init(encrypt, params);
        }

    }

    /**
     * Counts the bytes processBytes will emit: buffered plus new bytes, rounded down to whole
     * blocks, and one block fewer when the total is exact, since a full last block stays buffered.
     * With block size 16, bufOff 5 and len 27 this gives 16.
     */
    public final int getOutputSize(int len) {
        int full = len + this.bufOff;
        int extra = full % this.buf.length;
        return extra == 0 ? full - this.buf.length : full - extra;
    }

    /**
     * Rounds buffered plus new bytes up to whole blocks. When the total is exact and encrypting,
     * it adds a block for full padding, so 16 bytes give 32 when encrypting and 16 when
     * decrypting.
     */
    public final int getUpdateOutputSize(int len) {
        int total = len + this.bufOff;
        int leftOver = total % this.buf.length;
        return leftOver == 0 ? (this.forEncrypting ? total + this.buf.length : total) : total - leftOver + this.buf.length;
    }

    public final int processBytes(byte[] in, int inOff, int len, byte[] out, int outOff) {
        if (len < 0) {
            throw new IllegalArgumentException("Can't have a negative input length!");
        } else {
            int blockSize = this.getBlockSize();
            int outLen = this.getOutputSize(len);
            // output is written from outOff
            if (outLen > 0 && outOff + outLen > out.length) {
                throw new ShortOutputException("output buffer too short");
            } else {
                int resultLen = 0;
                int gapLen = this.buf.length - this.bufOff;
                if (len > gapLen) {
                    // the first block is taken from inOff
                    System.arraycopy(in, inOff, this.buf, this.bufOff, gapLen);
                    resultLen += this.cipher.processBlock(this.buf, 0, out, outOff);
                    this.bufOff = 0;
                    len -= gapLen;
                    // Uses > rather than >= so that a block ending the input stays in buf for
                    // doFinal.
                    for (inOff += gapLen; len > this.buf.length; inOff += blockSize) {
                        resultLen += this.cipher.processBlock(in, inOff, out, outOff + resultLen);
                        len -= blockSize;
                    }
                }

                System.arraycopy(in, inOff, this.buf, this.bufOff, len);
                this.bufOff += len;
                return resultLen;
            }
        }
    }

    /**
     * When encrypting, pads whatever is buffered, so zero buffered bytes yield a whole block of
     * padding. When decrypting, it needs exactly one full buffered block, decrypts it in place and
     * copies it out without its padding; 4 pad bytes in a 16-byte block leave 12.
     */
    public final int doFinal(byte[] dd, int p) throws BadPaddingException {
        int blockSize = this.cipher.getBlockSize();
        int length = 0;
        if (this.forEncrypting) {
            // A full buffer is emitted before the pad block, so the output must hold two blocks.
            if (this.bufOff == blockSize) {
                if (p + 2 * blockSize > dd.length) {
                    this.reset();
                    throw new ShortOutputException("output buffer too short");
                }

                length = this.cipher.processBlock(this.buf, 0, dd, p);
                this.bufOff = 0;
            }

            this.padding.addPadding(this.buf, this.bufOff);
            length += this.cipher.processBlock(this.buf, 0, dd, p + length);
            this.reset();
        } else {
            if (this.bufOff != blockSize) {
                this.reset();
                throw new ShortInputException("last block incomplete in decryption");
            }

            length = this.cipher.processBlock(this.buf, 0, this.buf, 0);
            this.bufOff = 0;

            try {
                length -= this.padding.removePadding(this.buf);
                System.arraycopy(this.buf, 0, dd, p, length);
            } finally {
                this.reset();
            }
        }

        return length;
    }
}
