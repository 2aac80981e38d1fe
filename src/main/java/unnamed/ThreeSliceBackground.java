package unnamed;

/**
 * Used to scale the image in horizontal manner, the same three slice image has
 * been used to create different background
 * -------------------------------------------------------------------------------
 *  A  |    B             | C
 * -------------------------------------------------------------------------------
 * 
 * width of the center slice is scaled to fit whatever width is required
 * to form the final background image
 */

public final class ThreeSliceBackground extends  Backdrop {
	
    /**
     * Holds the last totalWidth passed to drawState, not a state index; it is 0 before the first
     * draw.
     */
    private int lastState = 0;
    
    private ThreeSliceImage[] image;
    private Image2[] originalCentre = new Image2[STATE_COUNT];
    private Image2[] scaledCentre = new Image2[STATE_COUNT];
    private static int defaultSize = 5;

    /**
     * @param normalImgName Name of the root image file
     * @param imgSliceLeftWidth width of left slice
     * @param imgSliceRightWidth width of right slice
     * @param imgSliceHeight height of all slices   
     */
    public ThreeSliceBackground(String normalImgName, String overImgName,
                            String clickImgName, String disableImgName,
                            int imgSliceLeftWidth, int imgSliceRightWidth, int imgSliceHeight) {

        // Unset over, clicked and disabled states reuse the normal image, which must be given. The
        // check runs after the other images are loaded.
        image = new ThreeSliceImage[STATE_COUNT];
        
        if (normalImgName.length() > 0)
            image[STATE_NORMAL] = new ThreeSliceImage(this, normalImgName, imgSliceLeftWidth, imgSliceRightWidth, imgSliceHeight);
        
        if (overImgName.length() > 0)
            image[STATE_OVER] = new ThreeSliceImage(this, overImgName, imgSliceLeftWidth, imgSliceRightWidth, imgSliceHeight);
        
        if (clickImgName.length() > 0)
            image[STATE_CLICKED] = new ThreeSliceImage(this, clickImgName, imgSliceLeftWidth, imgSliceRightWidth, imgSliceHeight);
        
        if (disableImgName.length() > 0)
            image[STATE_DISABLED] = new ThreeSliceImage(this, disableImgName, imgSliceLeftWidth, imgSliceRightWidth, imgSliceHeight);
            
        
        if (image[STATE_NORMAL] == null) {
            throw new IllegalArgumentException("normal image must be set");
        }
        
        if (image[STATE_OVER] == null) {
            image[STATE_OVER] = image[STATE_NORMAL];
        }
        
        if (image[STATE_CLICKED] == null) {
            image[STATE_CLICKED] = image[STATE_NORMAL];
        }
        
        if (image[STATE_DISABLED] == null) {
            image[STATE_DISABLED] = image[STATE_NORMAL];
        }
        
    }// End of ctr

    // Height of the slices, taken from the left slice of the "over" state.
    public final int getFixedHeight() {
        // The over state falls back to normal, so this is the normal slice height when no over
        // image was given.
        if ((image[STATE_OVER].getPieces() != null) && (image[STATE_OVER].getPieces().length > 0)) {
            return image[STATE_OVER].getPieces()[0].getHeight(); //left part of the image
        } else {
            return 0;
        }
    }// End method getFixedHeight().
    
    // Mark all images under this Frame as dirty.
    public final void setDirty(boolean isDirty) {
        // Mark the Frame resources as dirty
        image[STATE_NORMAL].setDirty(true);
        image[STATE_OVER].setDirty(true);
        image[STATE_CLICKED].setDirty(true);
        image[STATE_DISABLED].setDirty(true);
    }//End setDirty().
    
    
    /** <p>
    * Used to split the main original image into left, center and right
    *   images, we are not modifying any of the instances in here
    */   
    public static Image2[] splitImage(String fileToLoad, int imgSliceLeftWidth, int imgSliceRightHeight, int imgSliceHeight) {
        
        // imgSliceRightHeight is the width of the right slice, and all three slices take rows 0 to
        // imgSliceHeight. For a 50-wide image with slices 10 and 12, the centre is columns 10 to
        // 38.
        Image2[] pieces = new Image2[3];
        try {
            Image2 img = CommonUtils.loadImage(fileToLoad, false);
            if (img != null) {
		        
                //For left part of the image
        	    pieces[0]  = CommonUtils.cropImage(img, 0, imgSliceLeftWidth, 0, imgSliceHeight);
        	    
                //For center part of image
        	    pieces[1]  = CommonUtils.cropImage(img, imgSliceLeftWidth, img.getWidth()-imgSliceRightHeight, 0, imgSliceHeight);
		
			    //For right part
                pieces[2] = CommonUtils.cropImage(img, img.getWidth()-imgSliceRightHeight, img.getWidth(), 0, imgSliceHeight);
            }// End if.
        } catch (Throwable t) {
            // Any failure, including Errors, leaves here as a RuntimeException carrying only the
            // message.
            throw new RuntimeException(t.getMessage());
        }    
        return pieces;
    }//End splitImage(String, int, int, int).
    
    
    /**
     * <p>
     * Programatically constructs an image from the background's split images.
     * This is a way to minimize the no of image files that are created when
     * we need say 2 or more sets of backdrops one for reg, selected etc
     * and other for Pressed need to display
     */
    public final void drawState(Graphics2 g, int state, int x, int y, int totalWidth) {
        
        // A new width marks every state for rescaling.
        if (lastState != totalWidth)
        {
            setDirty(true);
            lastState = totalWidth;
        }
        ThreeSliceImage currImageObj = null;
        
        // state must be a valid index below STATE_COUNT. A null slot or piece array draws nothing.
        currImageObj = image[state];
        
        if (currImageObj == null)
            return;
        
        int centerWidth = 0;
        Image2[] imgParts = null;
        
        imgParts = currImageObj.getPieces();
        
        if (imgParts == null)
            return;
        
        // The centre width is the total minus both end slices, at least 1: a total of 120 with
        // ends 10 and 12 gives 98.
        if (currImageObj.isDirty())
            centerWidth = Math.max(1, totalWidth - (imgParts[0].getWidth() + imgParts[2].getWidth()));
        
        Image2 imgToDraw = null;
        for (int i = 0; i < 3; i++)
        {
            if (!currImageObj.isDirty())
                imgToDraw = imgParts[i];
            else
            {
                imgToDraw = imgParts[i];
                if (i == 0 || i == 2) {
					imgToDraw = imgParts[i];
				}
                else
                {
				    
                    try {
                        int width = imgToDraw.getWidth();
                       
                        if (width != centerWidth) {
							width = centerWidth;
						}
                        int key = (currImageObj == image[STATE_NORMAL]) ? STATE_NORMAL : state;
                        if (imgParts[i] != scaledCentre[key]) {
                            originalCentre[key] = imgParts[i];
                        }
                      
                        if (imgToDraw.getWidth() != width) {
							// The scaled centre replaces the stored slice, so later draws reuse it;
							// each rescale starts from the original centre slice.
							imgToDraw = imgParts[i] = scaledCentre[key] = originalCentre[key].scale(width, originalCentre[key].getHeight());
						}
                    }
                    catch (OutOfMemoryError oome) {
                        // Returning here leaves the state dirty, so the next draw retries the
                        // scale.
                        oome.printStackTrace();
                        AppConfig.getDisplay().onOutOfMemory(this + ":drawBackground", oome);
                        return;
                    }
                }
            }// End else.
            
            int width = imgToDraw.getWidth();
            g.drawImage(imgToDraw, x, y);
            // Slices are placed left to right, each at the previous x plus its width.
            x += width;
        }//End for loop.
        
        // Only this state is cleared; the others stay dirty until drawn.
        currImageObj.setDirty(false);
    }// End method drawState(Graphics2, int, int, int, int).
    
    public final void draw(Graphics2 g, Actionable owner) {
        
        int state = 0;
        
        if (owner.isActive()) {
            // Pressed is checked first, so a pressed owner uses the clicked image even when not
            // selected. The other backgrounds check selection first.
            if (owner.isPressed()) {
                state = STATE_CLICKED;
            } else if (!owner.isSelected()) {
                state = 0;
            } else {
                state = STATE_OVER;
            }
        } else {
            state = STATE_DISABLED;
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
        
        int width = owner.getWidth();
        int height = owner.getHeight();
        
        drawState(g, state, x, y, width);
    }//End draw(Graphics2, Actionable). 

    // Return the default frame size
    static int getDefaultSize() {
        return defaultSize;
    }// End getDefaultSize().
}// End of class ThreeSliceBackground.
