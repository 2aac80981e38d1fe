package unnamed;

public final class LightCategoryProperty {
    /**
     * Returns a fixed string; the class holds no state.
     */
    public final String toString() {
        return "[LightCategoryProperty : Not supported yet..]";
    }
}
