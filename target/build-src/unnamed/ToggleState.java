package unnamed;

public final class ToggleState {
    private final int value;

    private ToggleState(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Only 1 and 2 are valid. Zero and every other value give null.
     */
    public static ToggleState fromValue(int value) {
        switch (value) {
            case 1:
                return ON;
            case 2:
                return OFF;
            default:
                return null;
        }
    }

    private static ToggleState ON = new ToggleState(1);
    private static ToggleState OFF = new ToggleState(2);

}
