package unnamed;

/**
 * CornerImage represents a single visual state of a FourCornerBackground.
 * CornerImage splits up the original image into four corner images; the area
 * between the corners is filled by the background itself.
 */
public final class CornerImage {
    /**
     * Contains the imageData for each corner 0-3 corresponding to the
     * top_left, top_right, bottom_left, bottom_right corners
     */
    private Image2[] pieces;
    
    /**
     * Negative sizes become FourCornerBackground's default of 5; zero passes through unchanged.
     */
    public CornerImage(FourCornerBackground owner, String fileToLoad,
                       int width, int widthImage, int height, int heightImage)
    {
        // Error checking on size
        if (width < 0) {
            width = FourCornerBackground.getDefaultSize();
        }
        if (widthImage < 0) {
            widthImage = FourCornerBackground.getDefaultSize();
        }
        if (height < 0) {
            height = FourCornerBackground.getDefaultSize();
        }
        if (heightImage < 0) {
            heightImage = FourCornerBackground.getDefaultSize();
        }
        // Passed to splitImage as the left, right, top and bottom insets, in that order.
        pieces = FourCornerBackground.splitImage(fileToLoad, width, widthImage, height, heightImage);
	
    }
    
    /** @return An array of Images containing the data for each of the four
     * corners of the frame */
    public final Image2[] getPieces() {
        // Returns the stored array itself, not a copy.
        return pieces;
    }
}// End class CornerImage.
