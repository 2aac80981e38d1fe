/*
 * Marker parameters with no data; PaddedBufferedCipher passes null to its cipher when it gets one.
 */
package unnamed;

public final class NullParameters implements KeyParams {
    public NullParameters() {
    }
}
