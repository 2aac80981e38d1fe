/*
 * Splash view that draws a centred crop of the background image with the icon centred on top. It
 * registers itself with its focus manager as the renderer, and it skips drawing when either image
 * is missing.
 */
package jp.quatenex.line.s40;

import unnamed.Graphics2;
import unnamed.Component;
import unnamed.Graphics2;
import unnamed.Image2;
import unnamed.ImageLoader;
import unnamed.PaintContext;
import unnamed.Renderer;

/**
 * splash screen class
 */
final class SplashScreen extends Graphics2
    implements Renderer
{

    private Image2 backgroundImage;
    private Image2 iconImage;

    public SplashScreen(AppController controller)
    {
        backgroundImage = ImageLoader.load("/img/splash_bg_320X400.png");
        iconImage = ImageLoader.load("/img/splash_icon.png");
        setFullScreen(false);
        getFocusManager().register(this);
    }

    public final void onLayout(Component component, Graphics2 graphics, PaintContext paintContext)
    {
        if (backgroundImage == null || iconImage == null)
        {
            return;
        }
        // Offsets centre the crop: a 320-pixel-wide background on a 240-pixel screen gives reX
        // (320-240)/2 = 40, so columns 40 to 279 are shown.
        int reX = (backgroundImage.getWidth() - getScreenWidth()) / 2;
        int reY = (backgroundImage.getHeight() - getScreenHeight()) / 2;

        Image2 image = backgroundImage.copyRegion(reX, reY, getScreenWidth(), getScreenHeight());
        if (image == null)
        {
            return;
        }
        graphics.drawImage(image, 0, 0);

        int x = (getScreenWidth() - iconImage.getWidth()) / 2;
        int y = (getScreenHeight() - iconImage.getHeight()) / 2;

        graphics.drawImage(iconImage, x, y);
    }
}
