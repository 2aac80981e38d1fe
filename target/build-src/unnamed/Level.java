package unnamed;

public final class Level {
    private static Level kindZero = new Level(0);
    private static Level kindOne = new Level(1);
    private static Level kindTwo = new Level(2);
    private final int value;

    private Level(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    /**
     * Returns one shared instance per value, comparable with ==. Only 0, 1 and 2 map; anything
     * else gives null.
     */
    public static Level fromValue(int value) {
        switch (value) {
            case 0:
                return kindZero;
            case 1:
                return kindOne;
            case 2:
                return kindTwo;
            default:
                return null;
        }
    }
}
