/*
 * Holds the four corner images cropped from one source image for a BalloonSkin state; any negative
 * inset is replaced with the skin's default before cropping.
 */
package unnamed;

/**
 * Container for background images.
 */
public final class ImageSet
{
	private Image2[] images;

	public ImageSet(BalloonSkin owner, String imagePrefix, int leftInset, int rightInset, int topInset, int bottomInset)
	{
		if (leftInset < 0)
		{
			leftInset = BalloonSkin.getDefaultInset();
		}

		if (rightInset < 0)
		{
			rightInset = BalloonSkin.getDefaultInset();
		}

		if (topInset < 0)
		{
			topInset = BalloonSkin.getDefaultInset();
		}

		if (bottomInset < 0)
		{
			bottomInset = BalloonSkin.getDefaultInset();
		}

		images = BalloonSkin.createImages(imagePrefix, leftInset, rightInset, topInset, bottomInset);
	}

	public final Image2[] getImages()
	{
		return images;
	}
}
