package unnamed;

/**
 * Fixed set of shared instances. fromCode returns the same object for a given code every time, so
 * == compares them, and it returns null for any unlisted code such as 4 or 16.
 */
public final class CodeEnum {
    public static final CodeEnum CODE_0 = new CodeEnum(0);
    private static CodeEnum CODE_1 = new CodeEnum(1);
    private static CodeEnum CODE_2 = new CodeEnum(2);
    private static CodeEnum CODE_3 = new CodeEnum(3);
    private static CodeEnum CODE_17 = new CodeEnum(17);
    private static CodeEnum CODE_18 = new CodeEnum(18);
    private static CodeEnum CODE_19 = new CodeEnum(19);
    private final int code;

    private CodeEnum(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }

    public static CodeEnum fromCode(int code) {
        switch (code) {
            case 0:
                return CODE_0;
            case 1:
                return CODE_1;
            case 2:
                return CODE_2;
            case 3:
                return CODE_3;
            case 17:
                return CODE_17;
            case 18:
                return CODE_18;
            case 19:
                return CODE_19;
            default:
                return null;
        }
    }
}
