/*
 * Carries the same two key materials and flag as its parent and adds nothing.
 */
package unnamed;

public final class DerivedDualKeyParameters extends DualKeyParameters {
    public DerivedDualKeyParameters(boolean flag, KeyMaterial first, KeyMaterial second) {
        super(flag, first, second);
    }
}
