/*
 * Key parameters that carry a single boolean, fixed at construction and read through
 * isForEncryption.
 */
package unnamed;

public class FlagParameters implements KeyParams {
    private boolean forEncryption;

    public FlagParameters(boolean forEncryption) {
        this.forEncryption = forEncryption;
    }

    public final boolean isForEncryption() {
        return this.forEncryption;
    }
}
