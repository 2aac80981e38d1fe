/*
 * Holds shared TextStyle constants, built once when the class is first used. Field initializers
 * and static blocks run in textual order, so the styles that are not kept are built between the
 * kept ones.
 */
package unnamed;

public final class ColorStyles {
    public static final TextStyle colorDarkGray = new TextStyle(false, 8, 5793412);
    public static final TextStyle colorGray = new TextStyle(false, 8, 8947848);
    public static final TextStyle colorSlate = new TextStyle(false, 8, 9278627);
    /**
     * colorSlate, colorSlateDim and colorSlateDeep take identical arguments but are distinct
     * objects, so only a reference comparison tells them apart.
     */
    public static final TextStyle colorSlateDim = new TextStyle(false, 8, 9278627);
    public static final TextStyle colorSlateDeep = new TextStyle(false, 8, 9278627);
    public static final TextStyle colorTeal = new TextStyle(false, 8, 560185);
    public static final TextStyle colorDimGray = new TextStyle(false, 8, 3559448);

    // Constructed but not kept
    static {
        new TextStyle(false, 8, 4481151);
    }

    public static final TextStyle colorWhite = new TextStyle(false, 8, 16777215);
    public static final TextStyle colorBlueLight = new TextStyle(true, 8, 5595263);
    public static final TextStyle colorWhiteBold = new TextStyle(true, 8, 16777215);
    public static final TextStyle colorNavy = new TextStyle(false, 8, 2586063);
    /**
     * colorBlackBold and colorBlack differ only in the first argument, and colorBlackSmall differs
     * from colorBlack only in the second, which is 0 here.
     */
    public static final TextStyle colorBlackBold = new TextStyle(true, 8, 1118481);
    public static final TextStyle colorBlack = new TextStyle(false, 8, 1118481);
    public static final TextStyle colorBlackSmall = new TextStyle(false, 0, 1118481);
    public static final TextStyle colorMidGray = new TextStyle(false, 0, 5398137);
    public static final TextStyle colorDarkSlate = new TextStyle(false, 0, 6120039);

    // Constructed but not kept
    static {
        new TextStyle(true, 16, 4891904);
        new TextStyle(false, 8, 8488329);
    }

    public static final TextStyle colorLightGray = new TextStyle(false, 8, 9343643);
    /**
     * Shares its last argument with colorBlueLight but differs in both of the first two.
     */
    public static final TextStyle colorBlueSmall = new TextStyle(false, 0, 5595263);
    public static final TextStyle colorGreenGray = new TextStyle(false, 0, 9015195);
}
