package unnamed;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Process-wide image cache keyed by path. Entries stay until clearCache().
 *
 * The shared instance (getInstance) is a separate least-recently-used cache of decoded images
 * (scaled thumbnails, cell buffers) that the out-of-memory handling in Image2 shrinks.
 */
public final class ImageCache {
    private static Hashtable cache = new Hashtable();
    private static final ImageCache instance = new ImageCache();

    /**
     * Keys, least recently used first.
     */
    private final Vector order = new Vector();
    private final Hashtable images = new Hashtable();
    private int capacity = 50;

    public static ImageCache getInstance() {
        return instance;
    }

    public final synchronized Image2 getImage(String key) {
        Image2 image = (Image2) this.images.get(key);
        if (image != null) {
            this.order.removeElement(key);
            this.order.addElement(key);
        }
        return image;
    }

    /**
     * Keeps an image already cached under the key.
     */
    public final synchronized void addImage(String key, Image2 image) {
        if (!this.images.containsKey(key)) {
            addImageOverwrite(key, image, true);
        }
    }

    /**
     * Stores the image under the key; the least recently used entries go once the capacity is
     * passed.
     */
    public final synchronized void addImageOverwrite(String key, Image2 image, boolean touch) {
        if (image == null) {
            return;
        }
        this.order.removeElement(key);
        this.order.addElement(key);
        this.images.put(key, image);
        while (this.order.size() > this.capacity) {
            this.images.remove(this.order.elementAt(0));
            this.order.removeElementAt(0);
        }
    }

    /**
     * Takes the image out of the cache, so one user owns it.
     */
    public final synchronized Image2 pollImage(String key) {
        this.order.removeElement(key);
        return (Image2) this.images.remove(key);
    }

    public final synchronized int getLruSize() {
        return this.order.size();
    }

    public final int getCount() {
        return getLruSize();
    }

    public final synchronized void lowerCapacity(int capacity) {
        this.capacity = capacity;
        while (this.order.size() > this.capacity) {
            this.images.remove(this.order.elementAt(0));
            this.order.removeElementAt(0);
        }
    }

    /**
     * Drops the older half of the entries; with all set, empties the cache.
     */
    public final synchronized void evictHalf(boolean all) {
        int drop = all ? this.order.size() : this.order.size() / 2;
        for (int i = 0; i < drop; i++) {
            this.images.remove(this.order.elementAt(0));
            this.order.removeElementAt(0);
        }
    }

    public static void clearCache() {
        cache.clear();
    }

    public static Image2 load(String path) {
        // An empty path returns null and is not cached. A null path throws NullPointerException
        // here, before the try.
        if (path.length() <= 0) return null;
        Image2 img = (Image2) cache.get(path);
        if (img != null) return img;
        Image2 img2 = null;
        try {
            // Failed loads are not cached, so a missing file is tried again on every call.
            Image2 img3 = Image2.createImage(path);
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
    public static Image2 crop(Image2 img, int left, int right, int top, int bottom) {
        return img.subImage(left, top, right - left, bottom - top);
    }
}
