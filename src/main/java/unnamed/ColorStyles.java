package unnamed;

/**
 * Fields and static blocks run in textual order, so every constructor call here runs once, when
 * the class initialises.
 */
public final class ColorStyles {
    public static final ConnectionContext colorDarkGray = new ConnectionContext(false, 8, 5793412);
    public static final ConnectionContext colorGray = new ConnectionContext(false, 8, 8947848);
    public static final ConnectionContext colorSlate = new ConnectionContext(false, 8, 9278627);
    /**
     * colorSlate, colorSlateDim and colorSlateDeep take identical arguments but are separate
     * objects, so they differ under ==.
     */
    public static final ConnectionContext colorSlateDim = new ConnectionContext(false, 8, 9278627);
    public static final ConnectionContext colorSlateDeep = new ConnectionContext(false, 8, 9278627);
    public static final ConnectionContext colorTeal = new ConnectionContext(false, 8, 560185);
    public static final ConnectionContext colorDimGray = new ConnectionContext(false, 8, 3559448);

    // Constructed but not kept
    static {
        new ConnectionContext(false, 8, 4481151);
    }

    public static final ConnectionContext colorWhite = new ConnectionContext(false, 8, 16777215);
    public static final ConnectionContext colorBlueLight = new ConnectionContext(true, 8, 5595263);
    public static final ConnectionContext colorWhiteBold = new ConnectionContext(true, 8, 16777215);
    public static final ConnectionContext colorNavy = new ConnectionContext(false, 8, 2586063);
    /**
     * colorBlackBold and colorBlack differ only in the first argument. colorBlackSmall also
     * changes the second to 0.
     */
    public static final ConnectionContext colorBlackBold = new ConnectionContext(true, 8, 1118481);
    public static final ConnectionContext colorBlack = new ConnectionContext(false, 8, 1118481);
    public static final ConnectionContext colorBlackSmall = new ConnectionContext(false, 0, 1118481);
    public static final ConnectionContext colorMidGray = new ConnectionContext(false, 0, 5398137);
    public static final ConnectionContext colorDarkSlate = new ConnectionContext(false, 0, 6120039);

    // Constructed but not kept
    static {
        new ConnectionContext(true, 16, 4891904);
        new ConnectionContext(false, 8, 8488329);
    }

    public static final ConnectionContext colorLightGray = new ConnectionContext(false, 8, 9343643);
    public static final ConnectionContext colorBlueSmall = new ConnectionContext(false, 0, 5595263);
    public static final ConnectionContext colorGreenGray = new ConnectionContext(false, 0, 9015195);
}
