/*
 * Paints a balloon-shaped background for a widget from an image whose four corners are cut out
 * once per widget state. The constructor builds one ImageSet per state and requires the normal
 * image; any state without its own image reuses the normal one. paint picks a set from the
 * widget's enabled, focused and pressed flags and draws the four corners. It then fills a
 * cross-shaped middle area in fillColor and draws border lines in borderColor between the corners.
 */
package unnamed;

public final class BalloonSkin extends BgPainter
{
		/**
		 * ImageSet uses this in place of any negative inset, so a slice of -1 becomes 5 pixels.
		 */
		private static int defaultInset = 5;

		private ImageSet[] images;

		private int leftSlice; // Taking horizontal slice.

		private int rightSlice; // Taking horizontal slice.

		private int leftPadding = 0;

		private int rightPadding = 0;

		private int fillColor = 0;

		private int borderColor = 0;

		public BalloonSkin(String imageNormal, int fillColor, int borderColor, int leftPadding,
			int rightPadding, int leftSlice, int rightSlice, int arrowOutlineHeight, int arrowFillHeight)
		{
			// Only the normal image is given here, so the hover, pressed and disabled states all
			// reuse it; the top and bottom insets are fixed at 13.
			this(imageNormal, "", "", "", fillColor, borderColor, leftPadding, rightPadding, leftSlice, rightSlice, 13, 13);
		}

		private BalloonSkin(String imageNormal, String imageHover,
				String imagePressed, String imageDisabled, int fillColor,
				int borderColor, int leftPadding, int rightPadding, int leftSlice,
				int rightSlice, int topInset, int bottomInset)
		{
			this.leftSlice = leftSlice;
			this.rightSlice = rightSlice;

			// The array is indexed by state, and slot 0 holds the normal image set.
			this.images = new ImageSet[STATE_COUNT];
			if (imageNormal.length() > 0)
			{
				images[0] = new ImageSet(this, imageNormal, leftSlice, rightSlice, topInset, bottomInset);
			}
			if (imageHover.length() > 0)
			{
				images[STATE_HOVER] = new ImageSet(this, imageHover, leftSlice, rightSlice, topInset, bottomInset);
			}
			if (imagePressed.length() > 0)
			{
				images[STATE_PRESSED] = new ImageSet(this, imagePressed, leftSlice, rightSlice, topInset, bottomInset);
			}
			if (imageDisabled.length() > 0)
			{
				images[STATE_DISABLED] = new ImageSet(this, imageDisabled, leftSlice, rightSlice, topInset, bottomInset);
			}

			// This check runs after all the sets are built, so an empty normal image name fails
			// even when other state images were given.
			if (this.images[0] == null)
			{
				throw new IllegalArgumentException("normal image must be set");
			}

			// These fallbacks mean paint never reads a null set, whichever state it picks.
			if (this.images[STATE_HOVER] == null)
			{
				this.images[STATE_HOVER] = this.images[0];
			}
			if (this.images[STATE_PRESSED] == null)
			{
				this.images[STATE_PRESSED] = this.images[0];
			}
			if (this.images[STATE_DISABLED] == null)
			{
				this.images[STATE_DISABLED] = this.images[0];
			}

			this.leftPadding = leftPadding;
			this.rightPadding = rightPadding;

			this.fillColor = fillColor;
			this.borderColor = borderColor;
		}

		public final int getDistance()
		{
			return -1;
		}

		public final void setSelected(boolean selected)
		{
		}

		/**
		 * Crops the four corners out of the loaded image: index 0 is top-left, 1 is top-right, 2
		 * is bottom-left and 3 is bottom-right, and paint reads only these four. For a 40x30 image
		 * with slices 5, 5, 13, 13, the top-right crop takes x 35..40 and y 0..13.
		 */
		public static Image2[] createImages(String image, int leftSlice, int rightSlice, int topSlice, int bottomSlice)
		{
			Image2[] images = new Image2[9];
			Image2 all = ImageCache.load(image);

			// Left-top
			images[0] = ImageCache.crop(all, 0, leftSlice, 0, topSlice);

			// Right-top
			images[1] = ImageCache.crop(all, all.getWidth() - rightSlice, all.getWidth(), 0, topSlice);

			// Left-bottom
			images[2] = ImageCache.crop(all, 0, leftSlice, all.getHeight() - bottomSlice, all.getHeight());

			// Right-bottom
			images[3] = ImageCache.crop(all, all.getWidth() - rightSlice, all.getWidth(), all.getHeight()
							- bottomSlice, all.getHeight());

			return images;
		}

		public final void paint(Graphics2 g, Scrollable widget)
		{
			ImageSet imageSet;
			// A disabled widget uses the disabled set; an enabled widget that is not focused uses
			// normal; a focused one uses pressed while pressed and hover otherwise.
			if (widget.isEnabled())
			{
				if (!widget.isFocused())
				{
					imageSet = this.images[0];
				}
				else
				{
					if (widget.isPressed())
					{
						imageSet = this.images[STATE_PRESSED];
					}
					else
					{
						imageSet = this.images[STATE_HOVER];
					}
				}
			}
			else
			{
				imageSet = this.images[STATE_DISABLED];
			}

			int left = 0;
			int top = 0;

			// useAbsolutePosition comes from the base class and chooses between screen coordinates
			// and the widget's own x and y.
			if (useAbsolutePosition())
			{
				left += widget.getAbsoluteX();
				top += widget.getAbsoluteY();
			}
			else
			{
				left += widget.getX();
				top += widget.getY();
			}

			Image2[] images = imageSet.getImages();
			// The middle width and height are the widget size minus the two corners, never less
			// than 1, so the corners never overlap even if they then reach past the widget. For a
			// width of 100 with 5-pixel corners the middle width is 90; for a width of 8 it is 1.
			int middleWidth = Math.max(1, widget.getWidth() - (images[0].getWidth() + images[1].getWidth()));
			int middleHeight = Math.max(1, widget.getHeight() - (images[0].getHeight() + images[2].getHeight()));

			int x1 = left + images[0].getWidth();
			int y1 = top + images[0].getHeight();
			int x2 = x1 + middleWidth;
			int y2 = y1 + middleHeight;
			// x3 and y3 are the last pixel column and row of the right and bottom corners. With
			// left 0, 5-pixel corners and a middle of 90, x1=5, x2=95 and x3=99.
			int x3 = x2 + images[1].getWidth() - 1;
			int y3 = y2 + images[2].getHeight() - 1;

			// Draw the corner
			g.drawImage(images[0], left, top);
			g.drawImage(images[1], x2, top);
			g.drawImage(images[2], left, y2);
			g.drawImage(images[3], x2, y2);

			// Paint the fill
			int borderHeight = Math.max(widget.getHeight(), images[0].getHeight() + images[2].getHeight() + 1);
			int borderWidth = Math.max(leftSlice + rightSlice + 1, widget.getWidth());

			// The horizontal band is narrowed by both paddings: a border width of 100 with
			// paddings 2 and 3 gives 95.
			int fillBorderWidth = borderWidth - (0 + leftPadding + rightPadding);

			g.setColor(fillColor);
			// One band covers the middle columns at full height and the other covers the middle
			// rows across the padded width; together they fill the area between the corners.
			g.fillArc(x1, top, middleWidth, borderHeight);
			g.fillArc(leftPadding + left, y1, fillBorderWidth, middleHeight);

			// Paint the border line
			g.setColor(borderColor);
			// The top and bottom edges run between the corners, at y = top and at the last row y3.
			g.drawLine(x1, top, x2, top);
			g.drawLine(x1, y3, x2, y3);

			// The side edges are pulled in by the paddings so that they line up with the edges of
			// the horizontal fill band.
			g.drawLine(leftPadding + left, y1, leftPadding + left, y2);
			g.drawLine(x3 - rightPadding, y1, x3 - rightPadding, y2);
		}

		static int getDefaultInset()
		{
			return defaultInset;
		}
}
