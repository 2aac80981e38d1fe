package unnamed;

/**
 * SearchField Component 
 */
public final class SearchField extends BaseTextField implements Scrollable {

    /** Default capacity */
    private static int defaultWidth = 124;

    /**
     * Search field constructor
     *
     * @param hint hint of search box
     * @param keyReleased progress listener
     */
    public SearchField(String hint, IntEventListener keyReleased) {
        // Uses constraint 0 and a capacity of 124. The listener receives the progress callbacks.
        super(hint, 0, defaultWidth, keyReleased);

        // set margins
        LayoutUtil.setMargin(this, 1, 1 + 6);
        LayoutUtil.setMargin(this, 0, 3);
        
        LayoutUtil.setEffect(this, Styles.bannerStyle);

		// setIconFromPath replaces the left margin of 7 set above with 12 plus the icon width.
		super.setIconFromPath("/img/lwuit/ic_search_01.png");
        super.setIconAlign(0);

        // This caps the preferred height at 25 through computePreferredSize. It does not limit the
        // text length.
        setMaxLength(25);
    }

    /**
     * Set text style of hint text
     *
     * @param str hint text
     */
    public final void setHintLabel(String str) {
        TextStyle style = new TextStyle(false, 8, 10658984);
        super.setHintLabelStyled(str, style);
    }
}
