/*
 * Bundles a copied IV with optional inner key parameters, which CbcCipher unwraps; a null inner
 * value keeps the cipher's current key.
 */
package unnamed;

public final class IvParameters implements KeyParams {
    private byte[] iv;
    private KeyParams parameters;

    public IvParameters(KeyParams parameters, byte[] iv) {
        this(parameters, iv, 0, iv.length);
    }

    private IvParameters(KeyParams parameters, byte[] iv, int off, int len) {
        this.iv = new byte[len];
        this.parameters = parameters;
        System.arraycopy(iv, 0, this.iv, 0, len);
    }

    /**
     * Returns the held copy itself.
     */
    public final byte[] getIv() {
        return this.iv;
    }

    public final KeyParams getParameters() {
        return this.parameters;
    }
}
