/*
 * Holds a private copy of raw key bytes as key parameters.
 */
package unnamed;

public final class ByteKeyParameters implements KeyParams {
    private byte[] key;

    public ByteKeyParameters(byte[] key) {
        this(key, 0, key.length);
    }

    private ByteKeyParameters(byte[] key, int off, int len) {
        this.key = new byte[len];
        System.arraycopy(key, 0, this.key, 0, len);
    }

    /**
     * Returns the held array itself, not a copy.
     */
    public final byte[] getKey() {
        return this.key;
    }
}
