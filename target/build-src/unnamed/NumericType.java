package unnamed;

/**
 * Fixed instances for 0 to 3; there is no equals override, so compare them by reference.
 */
public final class NumericType {
    
    private int value;
    public static final NumericType VALUE_0 = new NumericType(0);
    public static final NumericType VALUE_1 = new NumericType(1);
    public static final NumericType VALUE_2 = new NumericType(2);
    public static final NumericType VALUE_3 = new NumericType(3);
    
    private NumericType(int value) {
        this.value = 0;
        this.value = value;
    }
    
    public final String toString() {
        return (new StringBuffer()).append(value).toString();
    }
    
    public final int getValue() {
        return value;
    }

    /**
     * Values outside 0..3 map to VALUE_1, not VALUE_0.
     */
    public static NumericType fromValue(int value) {

        switch (value) {
            case 0:
                return VALUE_0;

            case 1:
                return VALUE_1;

            case 2:
                return VALUE_2;

            case 3:
                return VALUE_3;

        }

        return VALUE_1;
    }
}
