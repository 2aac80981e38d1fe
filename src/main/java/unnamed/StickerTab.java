/*
 * Holds one sticker pop-up tab: its index in the tab bar, its package id, and the grid page and
 * slot last used, which the pop-up saves and restores.
 */
package unnamed;

final class StickerTab {

    int tabIndex = 0;
    long packageId = 0L;
    private int packageVersion = 0;
    /**
     * Row and slot passed to the grid when this tab is selected.
     */
    int pageIndex = 0;
    int slotIndex = 0;

    /** Creates a new instance of StickerTab */
    StickerTab(StickerPopUpScreen parent, int tabIndex, long packageId,
            int packageVersion) {
        this.tabIndex = tabIndex;
        this.packageId = packageId;
        this.packageVersion = packageVersion;
    }

    public final String toString() {

        return new StringBuffer("[StickerTab tabIndex=").append(this.tabIndex).append(", packageId=").append(this.packageId).append(", packageVersion=").append(this.packageVersion).append("]").toString();
    }
}
