/*
 * Pads the tail of a block and later checks and measures that padding; every pad byte holds the
 * pad count.
 */
package unnamed;

public class BlockPadding {
    public BlockPadding() {
    }

    /**
     * Writes dd.length - p into every byte from p onward and returns that count; p 13 in a 16-byte
     * block writes three bytes of 3.
     */
    public int addPadding(byte[] dd, int p) {
        byte numeric = (byte) (dd.length - p);
        for (int i = p; i < dd.length; ++i) {
            dd[i] = numeric;
        }

        return numeric;
    }

    /**
     * Reads the last byte unsigned as the count n, which must be 1..dd.length, requires the last n
     * bytes to equal n, and returns n.
     */
    public int removePadding(byte[] dd) throws BadPaddingException {
        int numeric = dd[dd.length - 1] & 255;
        if (numeric <= dd.length && numeric != 0) {
            for (int i = 1; i <= numeric; ++i) {
                if (dd[dd.length - i] != numeric) {
                    throw new BadPaddingException("pad block corrupted");
                }
            }

            return numeric;
        } else {
            throw new BadPaddingException("pad block corrupted");
        }
    }
}
