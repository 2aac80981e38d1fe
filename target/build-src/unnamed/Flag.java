package unnamed;

public final class Flag {
    private static Flag zero = new Flag(0);
    public static final Flag one = new Flag(1);
    private final int value;

    private Flag(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    /**
     * Returns shared instances, so == compares them. Any value other than 0 or 1 gives null.
     */
    public static Flag fromValue(int value) {
        switch (value) {
            case 0:
                return zero;
            case 1:
                return one;
            default:
                return null;
        }
    }
}
