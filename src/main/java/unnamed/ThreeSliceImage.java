package unnamed;

/**
 * Represents the three image components of a ThreeSliceBackground. It can be
 * used to draw the background at different widths.
 * 
 */
public final class ThreeSliceImage {
    /**
     * The centre slice is replaced in place by ThreeSliceBackground.drawState when it rescales.
     */
    private Image2[] imgParts;// Contains the imageData for each slice 0-2
    //				// corresponding to the left, center, right
    
    private boolean dirty = true;
    
    /**
     * Starts dirty so the first draw scales the centre to fit. Negative sizes become 5; zero
     * passes through unchanged.
     */
    public ThreeSliceImage(ThreeSliceBackground owner, String fileName,
						    int widthLeft, int widthRight, int commonHeight) {
        // Error checking on size
        if (widthLeft < 0) {
            widthLeft = ThreeSliceBackground.getDefaultSize();
        }
        
        if (widthRight < 0) {
            widthRight = ThreeSliceBackground.getDefaultSize();
        }
        
        if (commonHeight < 0) {
            commonHeight = ThreeSliceBackground.getDefaultSize();
        }
        
        imgParts = ThreeSliceBackground.splitImage(fileName, widthLeft, widthRight, commonHeight);
    }// End ctr.
   

    public final Image2[] getPieces() {
        return imgParts;
    }// End method getPieces().
    
    public final boolean isDirty() {
        return dirty;
    }// End method isDirty().
    
    /**
     * Mark the images as dirty and not scaled
     */
    public final void setDirty(boolean isDirty) {
        this.dirty = isDirty;
    }//End method setDirty(boolean).
}// End class ThreeSliceImage
