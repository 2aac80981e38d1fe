/*
 * Pairs two key materials with the boolean flag inherited from FlagParameters; both are stored as
 * given and returned unchanged.
 */
package unnamed;

public class DualKeyParameters extends FlagParameters {
    private KeyMaterial first;
    private KeyMaterial second;

    public DualKeyParameters(boolean flag, KeyMaterial first, KeyMaterial second) {
        super(flag);
        this.first = first;
        this.second = second;
    }

    public final KeyMaterial getFirst() {
        return this.first;
    }

    public final KeyMaterial getSecond() {
        return this.second;
    }
}
