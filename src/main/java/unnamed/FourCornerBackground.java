/*
 * Draws a framed backdrop for an Actionable using four corner pieces cropped from an image file,
 * then fills the space between them with one colour and outlines it with another. The private
 * constructor builds one CornerImage per state, and each CornerImage calls splitImage to crop its
 * corners. A state with no file reuses the normal state's object. draw picks a state from the
 * owner's active, selected and pressed flags. It then places the corners around an interior sized
 * from the owner's bounds and paints fill and border lines across the gaps.
 */
package unnamed;

public final class FourCornerBackground extends Backdrop {
    private int width;
    private int height;
    /**
     * Indexed by the Backdrop STATE_ constants; once construction finishes every slot is non-null.
     */
    private CornerImage[] stateImages;
    /**
     * Returned by getDefaultSize, which CornerImage uses in place of any negative size.
     */
    private static int defaultSize = 5;
    private int insetLeft;
    private int insetRight;
    private int fillColor;
    private int borderColor;
    
    // fc is the fill colour, bc the border colour.
    public FourCornerBackground(String normal, 
                               int fc, int bc,
                                int insetLeft,
                                int insetRight,
                                int width, int height,
                                int widthInsetCompensation,int heightInsetCompensation)

      {
        // the top and bottom corner heights default to 13 pixels
        this(normal,"","","",fc,bc,insetLeft,insetRight,width,height,13,13);
    }
    
    public final int getFixedHeight() {
      return -1;
  }
    
    /**
     * An empty file name means no image for that state. All four names are processed before the
     * normal image is checked, so a missing normal image still loads any other given files before
     * IllegalArgumentException is thrown.
     */
    private FourCornerBackground(String normal, String over, String clicked, String disabled,
                                             int fc, int bc,
                                              int insetLeft, int insetRight,
                                              int width, int height,
                                              int corner_w, int corner_h)
    {
        this.width = width;
        this.height = height;
		
        stateImages = new CornerImage[STATE_COUNT];
        
        if (normal.length() > 0) {
            stateImages[STATE_NORMAL] = new CornerImage(this, normal, width, height, corner_w, corner_h);
        }
        if (over.length() > 0) {
            stateImages[STATE_OVER] = new CornerImage(this, over, width, height, corner_w, corner_h);
        }
        
        if (clicked.length() > 0) {
            stateImages[STATE_CLICKED] = new CornerImage(this, clicked, width, height, corner_w, corner_h);
        }
        if (disabled.length() > 0) {
            stateImages[STATE_DISABLED] = new CornerImage(this, disabled, width, height, corner_w, corner_h);
        }
        
        if (stateImages[STATE_NORMAL] == null) {
            throw new IllegalArgumentException("normal image must be set");
        }
        // Fallback states share the normal CornerImage object itself, so no file is loaded twice.
        if (stateImages[STATE_OVER] == null) {
            stateImages[STATE_OVER] = stateImages[STATE_NORMAL];
        }
        if (stateImages[STATE_CLICKED] == null) {
            stateImages[STATE_CLICKED] = stateImages[STATE_NORMAL];
        }
        if (stateImages[STATE_DISABLED] == null) {
            stateImages[STATE_DISABLED] = stateImages[STATE_NORMAL];
        }
        
        this.insetLeft = insetLeft;
        this.insetRight = insetRight;
        this.fillColor = fc;
        this.borderColor = bc;
    }

    
    // The corner pieces are never rescaled, so there is nothing to mark as dirty.
    public final void setDirty(boolean isDirty) {
    }
    
    /**
     * Splits the image into its four corner pieces: top left, top right,
     * bottom left and bottom right.
     */
    public static Image2[] splitImage(String fileToLoad,
                                      int insetLeft, int insetRight,
                                      int insetTop, int insetBottom)
    {
        // Only slots 0 to 3 receive pieces; if loadImage returns null, every slot stays null.
        Image2[] pieces = new Image2[9];
        Image2 img = CommonUtils.loadImage(fileToLoad, false);
        if (img != null) {
            pieces[0] = CommonUtils.cropImage(img, 0, insetLeft, 0, insetTop);
            // Right-hand corners start insetRight pixels from the right edge: a 40-pixel-wide
            // image with insetRight 13 gives columns 27 to 40.
            pieces[1] = CommonUtils.cropImage(img, img.getWidth() - insetRight, img.getWidth(), 0, insetTop);
            pieces[2] = CommonUtils.cropImage(img, 0, insetLeft, img.getHeight() - insetBottom, img.getHeight());
            pieces[3] = CommonUtils.cropImage(img, img.getWidth() - insetRight, img.getWidth(),
                                        img.getHeight() - insetBottom, img.getHeight());
        }
        return pieces;
    }
    
    /**
     * An inactive owner always gets the disabled image. An active, unselected owner gets normal. A
     * selected owner gets clicked while pressed and over otherwise.
     */
    public final void draw(Graphics2 g, Actionable owner) {
        CornerImage corners;
        if (owner.isActive()) {
            if (!owner.isSelected()) {
                corners = stateImages[STATE_NORMAL];
            } else {
                if (owner.isPressed()) {
                    corners = stateImages[STATE_CLICKED];
                } else {
                    corners = stateImages[STATE_OVER];
                }
            }
        } else {
            corners = stateImages[STATE_DISABLED];
        }
        
        int x = 0;
        int y = 0;
        if (usesScreenCoordinates()) {
            x += owner.getScreenX();
            y += owner.getScreenY();
        } else {
            x += owner.getX();
            y += owner.getY();
        }
        
        // First, draw the corners
        Image2[] pieces = corners.getPieces();
        // Interior size is the owner size minus both corners, never below 1: owner width 100 with
        // two 13-pixel corners gives 74, so x1 is x+13 and x2 is x+87.
        int interiorWidth = Math.max(1, owner.getWidth() - (pieces[0].getWidth() + pieces[1].getWidth()));
        int interiorHeight = Math.max(1, owner.getHeight() - (pieces[0].getHeight() + pieces[2].getHeight()));
        
        int x1 = x + pieces[0].getWidth();
        int y1 = y + pieces[0].getHeight();
        int x2 = x1 + interiorWidth;
        int y2 = y1 + interiorHeight;
        // right_x2 is the last pixel column of the right corners, and left_y2 is the last pixel
        // row of the bottom corners; the border lines are placed from these.
        int right_x2 = x2 + pieces[1].getWidth() - 1;
        int left_y2 = y2 + pieces[2].getHeight() - 1;
        
        // Draw the four corners
        g.drawImage(pieces[0], x, y);
        g.drawImage(pieces[1], x2, y);
        g.drawImage(pieces[2], x, y2);
        g.drawImage(pieces[3], x2, y2);
        
        // At least one pixel taller than the top-left and bottom-left corners stacked, so the
        // vertical fill still covers the corner rows when the owner is shorter.
        int arcHeight = Math.max(owner.getHeight(), pieces[0].getHeight() + pieces[2].getHeight() + 1);
        int arcWidth = Math.max(width + height + 1, owner.getWidth());
        
        // width of the middle band, between the left and right insets
        int inset_x = arcWidth - (insetLeft + insetRight);
        
        // Draw the fillColors
        g.setColor(fillColor);
        g.fillArc(x1, y, interiorWidth, arcHeight);
        // The second fill is the middle band between the top and bottom corners, narrowed by
        // insetLeft and insetRight.
        g.fillArc(insetLeft + x, y1, inset_x, interiorHeight);
        
        // Draw the borders, accommodating for the insetLeft and Right
        g.setColor(borderColor);
        // Top and bottom edges run only between the corners; the side lines below are moved inward
        // by the insets.
        g.drawLine(x1, y, x2, y);
        g.drawLine(x1, left_y2, x2, left_y2);
        g.drawLine(insetLeft + x, y1, insetLeft + x, y2);
        g.drawLine(right_x2 - insetRight, y1, right_x2 - insetRight, y2);
    } // End of draw
    
    // Return the default frame size
    static int getDefaultSize() {
        return defaultSize;
    }

  
}// End of class FourCornerBackground.
