package unnamed;

/**
 * Represents the nine image components of a NineSliceBackground.
 *
 */
public final class NineSliceImage {
    /**
     * Modified in place by NineSliceBackground when it rescales the edge and centre pieces.
     */
    private Image2[] pieces;// Contains the imageData for each piece 0-8,
    //				// three rows of left, center and right parts
    
    private boolean dirty = true;
    
    /**
     * Starts dirty so the first draw scales the pieces to fit. Negative sizes become 5, and the
     * arguments go to splitImage as the left, right, top and bottom insets.
     */
    public NineSliceImage(NineSliceBackground owner, String fileToLoad
                                     ,int width, int widthImage
                                     ,int height, int heightImage)

        {
        // Error checking on size
        if (width < 0) {
            width = NineSliceBackground.getDefaultSize();
        }
        if (widthImage < 0) {
            widthImage = NineSliceBackground.getDefaultSize();
        }
        
        if (height < 0) {
            height = NineSliceBackground.getDefaultSize();
        }
        if (heightImage < 0) {
            heightImage = NineSliceBackground.getDefaultSize();
        }
        
        pieces = NineSliceBackground.splitImage(fileToLoad, width, widthImage, height, heightImage);
    }
    
    /**
     * @return An array of Images containing the data for each of the nine
     *         pieces of the frame
     */
    public final Image2[] getPieces() {
        return pieces;
    }// End getPieces().
    
    public final boolean isDirty() {
        return dirty;
    }// End isDirty().
    
    /**
     * Mark the images as dirty and not scaled
     */
    public final void setDirty(boolean isDirty) {
        this.dirty = isDirty;
    }// End setDirty
    
}// End class NineSliceImage.
