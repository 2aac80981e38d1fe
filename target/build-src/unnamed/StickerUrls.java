package unnamed;

/**
 * Builds server-relative paths for sticker package assets. Every path starts with /products/
 * followed by the shard path of the last long argument.
 */
final class StickerUrls
{

    private static String platform = "mobile";
    private static String gifExtension = ".gif";
    private static String pngExtension = ".png";

    /**
     * Here l2 picks the shard and l1 is the directory after it. For example, (5, 1234567) gives
     * "/products/1/1234/567/5/mobile/stickers.zip".
     */
    public static final String getPlatformZipPath(long l1, long l2)
    {
        StringBuffer stringbuffer;
        (stringbuffer = new StringBuffer()).append("/products/");
        stringbuffer.append(toShardPath(l2));
        stringbuffer.append("/");
        stringbuffer.append(l1);
        stringbuffer.append("/");
        stringbuffer.append(platform);
        stringbuffer.append("/stickers.zip");
        return stringbuffer.toString();
    }

    /**
     * Same layout as the platform zip, but with the fixed S40 directory in place of platform.
     */
    public static final String getS40ZipPath(long l1, long l2)
    {
        StringBuffer stringbuffer;
        (stringbuffer = new StringBuffer()).append("/products/");
        stringbuffer.append(toShardPath(l2));
        stringbuffer.append("/");
        stringbuffer.append(l1);
        stringbuffer.append("/S40/stickers.zip");
        return stringbuffer.toString();
    }

    public static final String getShopThumbnailPath(long l1, long l2)
    {
        StringBuffer stringbuffer;
        (stringbuffer = new StringBuffer()).append("/products/");
        stringbuffer.append(toShardPath(l2));
        stringbuffer.append("/");
        stringbuffer.append(l1);
        stringbuffer.append("/android/thumbnail_shop.png");
        return stringbuffer.toString();
    }

    public static final String getThumbnailPath(long l1, long l2)
    {
        StringBuffer stringbuffer;
        (stringbuffer = new StringBuffer()).append("/products/");
        stringbuffer.append(toShardPath(l2));
        stringbuffer.append("/");
        stringbuffer.append(l1);
        stringbuffer.append("/android/thumbnail.png");
        return stringbuffer.toString();
    }

    /**
     * flag selects tab_on.png; otherwise tab_off.png is used.
     */
    public static final String getTabImagePath(long l1, long l2, boolean flag)
    {
        StringBuffer stringbuffer;
        (stringbuffer = new StringBuffer()).append("/products/");
        stringbuffer.append(toShardPath(l2));
        stringbuffer.append("/");
        stringbuffer.append(l1);
        stringbuffer.append("/android/");
        if(flag)
        {
            stringbuffer.append("tab_on.png");
        } else
        {
            stringbuffer.append("tab_off.png");
        }
        return stringbuffer.toString();
    }

    /**
     * l3 picks the shard, l1 the package directory and l2 the file name. For example, (5, 42,
     * 1234567) gives "/products/1/1234/567/5/mobile/stickers/42.gif".
     */
    public static final String getStickerGifPath(long l1, long l2, long l3)
    {
        StringBuffer stringbuffer;
        (stringbuffer = new StringBuffer()).append("/products/");
        stringbuffer.append(toShardPath(l3));
        stringbuffer.append("/");
        stringbuffer.append(l1);
        stringbuffer.append("/");
        stringbuffer.append(platform);
        stringbuffer.append("/stickers/");
        stringbuffer.append(l2);
        stringbuffer.append(gifExtension);
        return stringbuffer.toString();
    }

    public static final String getS40StickerPath(long l1, long l2, long l3)
    {
        StringBuffer stringbuffer;
        (stringbuffer = new StringBuffer()).append("/products/");
        stringbuffer.append(toShardPath(l3));
        stringbuffer.append("/");
        stringbuffer.append(l1);
        stringbuffer.append("/S40/stickers/");
        stringbuffer.append(l2);
        stringbuffer.append(pngExtension);
        return stringbuffer.toString();
    }

    /**
     * Splits the id into three levels: millions, thousands, and the last three digits. The middle
     * level is the full l1 / 1000, not a remainder, so 1234567 becomes "1/1234/567". Quotients
     * beyond the int range wrap when cast.
     */
    private static final String toShardPath(long l1)
    {
        int i1 = (int)(l1 / 1000000L);
        int j1 = (int)(l1 / 1000L);
        int k1 = (int)(l1 % 1000L);
        StringBuffer stringbuffer;
        (stringbuffer = new StringBuffer(16)).append(i1).append("/").append(j1).append("/").append(k1);
        return stringbuffer.toString();
    }
}
