package unnamed;

/**
 * Draws a nine-piece image. Corners keep their size, edge pieces stretch along one axis and the
 * centre along both to fit the target size.
 */
public final class NineSliceBackground extends Backdrop {
    private NineSliceImage[] states;
    
    private static int defaultSize = 5;
    /**
     * Last drawn size, shared by draw and drawBackgroundFrame. A change seen by either marks every
     * state for rescaling.
     */
    private int cachedHeight = 0;
    private int cachedWidth = 0;
    /** Pieces as loaded, per state, so every rescale starts from the unscaled image. */
    private Image2[][] originalPieces;

    /**
     * The over, clicked and disabled states all fall back to the normal image, and all four insets
     * are defaultSize, 5.
     */
    public NineSliceBackground(String normal, int defaultHeightInsetWidth,int defaultHeightInset,
    		int defaultWidthInset,int defaultWidthInsetWidth)
	{
		this(normal, "", "", "", defaultSize, defaultSize, defaultSize, defaultSize);
	}

    /**
     * An empty name leaves a state unset, and it falls back to the normal image. The normal image
     * must be given; the check runs after the other images are loaded.
     */
    public NineSliceBackground(String normal, String over,
            String clicked, String disable,
            int insetLeft, int insetRight, int insetTop, int insetBottom) {
        states = new NineSliceImage[STATE_COUNT];

        if (normal.length() > 0) {
        	states[STATE_NORMAL] = new NineSliceImage(this, normal, insetLeft, insetRight, insetTop, insetBottom);

        }

        if (over.length() > 0) {
        	states[STATE_OVER] = new NineSliceImage(this, over, insetLeft, insetRight, insetTop, insetBottom);

        }

        if (clicked.length() > 0) {
            states[STATE_CLICKED] = new NineSliceImage(this, clicked, insetLeft, insetRight, insetTop, insetBottom);
    	}

        if (disable.length() > 0) {
            states[STATE_DISABLED] = new NineSliceImage(this, disable, insetLeft, insetRight, insetTop, insetBottom);
        } 

        if (states[STATE_NORMAL] == null) {
            throw new IllegalArgumentException("normal image must be set");
        }

        if (states[STATE_OVER] == null) {
        	states[STATE_OVER] = states[STATE_NORMAL];
        }

        if (states[STATE_CLICKED] == null) {
        	states[STATE_CLICKED] = states[STATE_NORMAL];
        }

        if (states[STATE_DISABLED] == null) {
        	states[STATE_DISABLED] = states[STATE_NORMAL];
        }
        originalPieces = new Image2[states.length][];
        for (int k = 0; k < states.length; k++) {
            if (states[k] != null) {
                originalPieces[k] = states[k].getPieces().clone();
            }
        }
    }//End of NineSliceBackground constructor.
    
    public final int getFixedHeight() {
        return -1;
    }  

    /**
     * Marks the images for rescaling on the next draw, whatever the argument. A fallback state
     * that shares the normal object is marked through it.
     */
    public final void setDirty(boolean isDirty) {
        states[STATE_NORMAL].setDirty(true);
        states[STATE_OVER].setDirty(true);
        states[STATE_CLICKED].setDirty(true);
        states[STATE_DISABLED].setDirty(true);
    }
    

    /**
     * Splits the image into nine pieces: three rows of left, center and
     * right parts, separated by the given insets.
     */
    public static Image2[] splitImage(String fileToLoad,
			            			  int insetLeft, int insetRight,
            						  int insetTop, int insetBottom) 
    {
        // Pieces are row-major: index = row * 3 + column. For a 30x30 image with all insets 5,
        // piece 4 covers x 5-25, y 5-25. If loading fails, every piece stays null.
        Image2[] pieces = new Image2[9];
        Image2 img = CommonUtils.loadImage(fileToLoad, false);
        
        if (img != null) {
        	//For top part of the image
        	pieces[0] = CommonUtils.cropImage(img, 0, insetLeft, 0, insetTop);
        	pieces[1] = CommonUtils.cropImage(img, insetLeft, img.getWidth()-insetRight, 0, insetTop);
		
        	pieces[2] = CommonUtils.cropImage(img, img.getWidth()-insetRight, img.getWidth(), 0, insetTop);
			
			//For center part of image
        	pieces[3] = CommonUtils.cropImage(img,0,insetLeft,insetTop,img.getHeight()-insetBottom);
        	pieces[4] = CommonUtils.cropImage(img,insetLeft,img.getWidth()-insetRight,insetTop,img.getHeight()-insetBottom);
        	pieces[5] = CommonUtils.cropImage(img,img.getWidth()-insetRight,img.getWidth(),insetTop,img.getHeight()-insetBottom);
 			
			//For bottom part
        	pieces[6] = CommonUtils.cropImage(img,0,insetLeft,img.getHeight()-insetBottom,img.getHeight());
        	pieces[7] = CommonUtils.cropImage(img,insetLeft,img.getWidth()-insetRight, img.getHeight()-insetBottom, img.getHeight());
        	pieces[8] = CommonUtils.cropImage(img,img.getWidth()-insetRight, img.getWidth(), img.getHeight()-insetBottom, img.getHeight());
        }// End if
        return (pieces);
    }//End splitImage(String, int,int, int, int).
    
    /**
	 * <p>
	 * Programatically constructs an image from the BackDrop's split images,
	 * using the normal state and the given bounds.
   	 */
    public final void drawBackgroundFrame(Graphics2 g,Bounds gBounds) {
    	NineSliceImage imageObjToDraw = null;
    	// Always uses the normal state.
    	imageObjToDraw = states[STATE_NORMAL];

    	int startX = 0;
    	int startY = 0;    	
    	startX += gBounds.getX();
    	startY += gBounds.getY();
    	    	
    	// constant value which is original cropped image height and width.
    	int staticImageHeightToDraw = 0;
    	int staticImageWidthToDraw = 0;

    	int imageStartX = startX;
    	int imageStartY = startY;
    	int modifiedBoundWidth = 0;
    	int modifiedBoundHeight = 0;
    	// gets the 0 , 2 , 6 , 8 pieces of images for height and width
    	Image2[] drawImages = imageObjToDraw.getPieces();
    	// A size change marks every state dirty, so the pieces are rescaled below.
    	if(cachedHeight!= gBounds.getSize().getHeight() || cachedWidth!= gBounds.getSize().getWidth())
		{
			setDirty(true);
			cachedHeight= gBounds.getSize().getHeight();
			cachedWidth= gBounds.getSize().getWidth();
		}
		
    	
    	// Keeping the height and width of the corner pieces constant
    	// and modifying the middle pieces' height and width
    	// to fit the total image
    	if(imageObjToDraw.isDirty())
    	{
				// modifiedBoundHeight receives the centre column width and modifiedBoundWidth the
				// centre row height, each at least 1. With bounds 100x40, side pieces 10 wide and
				// top and bottom pieces 8 high, they are 80 and 24.
				modifiedBoundHeight  = Math.max(1, gBounds.getSize().getWidth() - (drawImages[0].getWidth() + drawImages[2].getWidth()));
				modifiedBoundWidth  = Math.max(1, gBounds.getSize().getHeight() - (drawImages[1].getHeight() + drawImages[7].getHeight()));
    	}		
    	Image2 imgTmp = null;
    	int imgStartX = imageStartX, imgStartY = imageStartY;
		for (int i=0; i < 9; i++)
		{
			// assigning the imgTmp with proper values 
    		if (!imageObjToDraw.isDirty())
    				imgTmp = imageObjToDraw.getPieces()[i];
    		else
    		{
    			 imgTmp = imageObjToDraw.getPieces()[i];
    			// Modify the internal height and width of the image
    			// for index 0,2,6,8 there is no change in height and width 
    			if (!(i==0 || i==2 || i==6 || i==8))
    			{
    				try
    				{
    					// Set the all image's height and width by current image height and width
    					// if image is inner image we will modify height and width
    					staticImageHeightToDraw=imgTmp.getWidth();
    					staticImageWidthToDraw= imgTmp.getHeight();

    					
    					// In this loop staticImageHeightToDraw holds the target width. Pieces 1, 4
    					// and 7 take the centre column width; 3, 4 and 5 take the centre row
    					// height.
    					if (i==1 || i==4 || i==7)
    						staticImageHeightToDraw = modifiedBoundHeight;

    					if (i==3 || i==4 || i==5)
    						staticImageWidthToDraw = modifiedBoundWidth;
    					
    					// The scaled piece replaces the stored one, so later draws reuse it, and
    					// each rescale starts from the original piece.
    					if (imgTmp.getWidth() != staticImageHeightToDraw || imgTmp.getHeight() != staticImageWidthToDraw)
    						imgTmp = imageObjToDraw.getPieces()[i] = originalPiece(imageObjToDraw, i).scale(staticImageHeightToDraw, staticImageWidthToDraw);
    				}//End try.
					catch (OutOfMemoryError oome)
					{
					// On memory failure the draw stops and the state stays dirty, so the next call
					// retries.
					AppConfig.getDisplay().onOutOfMemory(this + ":drawBackground2", oome);
					oome.printStackTrace();
					return;
					}
					
				}//End if.
			}//End else.				
			// Steps right by each piece's width. After pieces 2, 5 and 8 it returns to the left
			// edge and moves down by that row's height.
			staticImageHeightToDraw = imgTmp.getWidth();
			g.drawImage(imgTmp, imgStartX, imgStartY);
			imgStartX += staticImageHeightToDraw;
			// after the last piece of each row, go back to the start x position
			if ( (i==2) || (i==5) || (i==8) )
			{
				imgStartX = imageStartX;
				imgStartY += imgTmp.getHeight();			
			}//End if.
		}// End for loop.
		//To make the modified value to FALSE		
		imageObjToDraw.setDirty(false);
	}
        
    /**
     * Same layout as drawBackgroundFrame, sized to the owner. The state is disabled when inactive,
     * normal when not selected, clicked when pressed and over otherwise.
     */
    public final void  draw(Graphics2 g, Actionable owner) {
    		
    	NineSliceImage imageObjToDraw = null;
    	
    	if (owner.isActive()) {
    		if (!owner.isSelected()) {
    			imageObjToDraw = states[STATE_NORMAL];
    		} else {
    			if (owner.isPressed()) {
    				imageObjToDraw = states[STATE_CLICKED];
    			} else {
    				imageObjToDraw = states[STATE_OVER];
    			}
    		}
    	} else { //Means owner is disabled
    		imageObjToDraw = states[STATE_DISABLED];
    	}
        
    	int startX = 0, startY = 0;
    	
    	if (usesScreenCoordinates()) {
    		startX += owner.getScreenX();
    		startY += owner.getScreenY();
    	} else {
    		startX += owner.getX();
    		startY += owner.getY();
    	}
    			
    	// constant value which is original cropped image height and width.
    	int staticImageHeightToDraw = 0;
    	int staticImageWidthToDraw = 0;
    	
    	int imageStartX = startX;
    	int imageStartY = startY;
    	int modifiedBoundWidth = 0;
    	int modifiedBoundHeight = 0;
    	// gets the 0 , 2 , 6 , 8 pieces of images for height and width
    	Image2[] drawImages = imageObjToDraw.getPieces();
	
    	// A size change marks every state dirty, so this state is rescaled below.
    	if(cachedHeight!= owner.getHeight() || cachedWidth!= owner.getWidth())
		{
			setDirty(true);
			cachedHeight= owner.getHeight();
			cachedWidth= owner.getWidth();
		}
    	// Keeping the height and width of the corner pieces constant
    	// and modifying the middle pieces' height and width
    	// to fit the total image
	if(imageObjToDraw.isDirty())
    	{
			// Same sizes as in drawBackgroundFrame, taken from the owner's width and height.
			modifiedBoundHeight  = Math.max(1, owner.getWidth() - (drawImages[0].getWidth() + drawImages[2].getWidth()));
			modifiedBoundWidth  = Math.max(1, owner.getHeight() - (drawImages[1].getHeight() + drawImages[7].getHeight()));
    	}		
    	Image2 imgTmp = null;
    	int imgStartX = imageStartX, imgStartY = imageStartY;
		for (int i=0; i < 9; i++)
		{
    		// assigning the imgTmp with proper values 
    		if (!imageObjToDraw.isDirty())
    				imgTmp = imageObjToDraw.getPieces()[i];
    		else
    		{
    			 imgTmp = imageObjToDraw.getPieces()[i];
    			// Modify the internal height and width of the image
    			// for index 0,2,6,8 there is no change in height and width 
    			if (!(i==0 || i==2 || i==6 || i==8))
    			{
    				try
    					{
    					// Set the all image's height and width by current image height and width
    					// if image is inner image we will modify height and width
    					staticImageHeightToDraw=imgTmp.getWidth();
    					staticImageWidthToDraw= imgTmp.getHeight();
    					
    					
    					if (i==1 || i==4 || i==7)
    						staticImageHeightToDraw = modifiedBoundHeight;
    					
    					if (i==3 || i==4 || i==5)
    						staticImageWidthToDraw = modifiedBoundWidth;
    					
    					
    					if (imgTmp.getWidth() != staticImageHeightToDraw || imgTmp.getHeight() != staticImageWidthToDraw)
    						imgTmp = imageObjToDraw.getPieces()[i] = originalPiece(imageObjToDraw, i).scale(staticImageHeightToDraw, staticImageWidthToDraw);
    					}
    				catch (OutOfMemoryError oome)
    				{
    					// Returning here leaves the state dirty, so the next draw retries the
    					// scale.
    					oome.printStackTrace();
    					AppConfig.getDisplay().onOutOfMemory(this + ":drawBackground1", oome);
    					return;
    				}
    				
    			}
    			
    		}
			
			staticImageHeightToDraw = imgTmp.getWidth();
			g.drawImage(imgTmp, imgStartX, imgStartY);
			imgStartX += staticImageHeightToDraw;
			// after the last piece of each row, go back to the start x position
			if ( (i==2) || (i==5) || (i==8) )
			{
				imgStartX = imageStartX;
				imgStartY +=imgTmp.getHeight();			
			}
		}// End OF LOOP    	
	//To make the modified value to FALSE
	imageObjToDraw.setDirty(false);
        
    }// End draw method.
    
    // Returns the unscaled piece i of the given state image.
    private Image2 originalPiece(NineSliceImage image, int i) {
        for (int k = 0; k < states.length; k++) {
            if (states[k] == image && originalPieces[k] != null) {
                return originalPieces[k][i];
            }
        }
        return image.getPieces()[i];
    }

    // Return the default frame size
    static int getDefaultSize() {
        return defaultSize;
    }
    
}// End class NineSliceBackground.
