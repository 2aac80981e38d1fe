package unnamed;

public final class LevelType {
    public static final LevelType VALUE_1 = new LevelType(1);
    public static final LevelType VALUE_2 = new LevelType(2);
    public static final LevelType VALUE_3 = new LevelType(3);

    /**
     * The argument is not kept; the constants are told apart only by reference.
     */
    private LevelType(int i) {
    }
}
