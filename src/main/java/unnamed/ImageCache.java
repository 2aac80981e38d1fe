package unnamed;

import java.io.IOException;
import java.util.Hashtable;

/**
 * Process-wide image cache keyed by path. Entries stay until clearCache().
 */
public final class ImageCache {
    private static Hashtable cache = new Hashtable();

    public static void clearCache() {
        cache.clear();
    }

    public static ScalableImage load(String path) {
        // An empty path returns null and is not cached. A null path throws NullPointerException
        // here, before the try.
        if (path.length() <= 0) return null;
        ScalableImage img = (ScalableImage) cache.get(path);
        if (img != null) return img;
        ScalableImage img2 = null;
        try {
            // Failed loads are not cached, so a missing file is tried again on every call.
            ScalableImage img3 = ScalableImage.createFromPath(path);
            cache.put(path, img3);
            return img3;
        } catch (NullPointerException e) {
            Logger.log(new StringBuffer("No image file name specified ").append(path).toString());
            return null;
        } catch (IOException e2) {
            Logger.log(new StringBuffer("Image not found or invalid: ").append(path).toString());
            return null;
        }
    }

    /**
     * Arguments are edges, not sizes: left 10 and right 30 copy a width of 20.
     */
    public static ScalableImage crop(ScalableImage img, int left, int right, int top, int bottom) {
        return img.copyRegion(left, top, right - left, bottom - top);
    }
}
