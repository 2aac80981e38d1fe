/*
 * Builds a sticker gif URL from the shop base URL in the form
 * products/<major>/<minor>/<micro>/<packageId>/mobile/stickers/<stickerId>.gif, with the three
 * version parts split from one number.
 */
package unnamed;

import jp.quatenex.line.s40.ServerConfig;

public final class StickerUrlBuilder {
    private static String platform = "mobile";
    
    public static final String getStickerUrl(long packageId, long stickerId, long productVersion) {
        StringBuffer url = new StringBuffer();
        url.append(ServerConfig.stickerShopUrl);
        url.append("/products/");
        String version = "";
        long productVersion2 = productVersion;
        // packageId is cast to int and tested with StickerManager.isValidType, so packages 1 and 2
        // use version 100, giving 0/0/100.
        if (StickerManager.isValidType((int) packageId))
            productVersion2 = 100L;
        int majorVersion = (int) (productVersion2 / 1000000L);
        // minor is productVersion / 1000 with the major part still in it: 1002003 gives 1/1002/3.
        int minorVersion = (int) (productVersion2 / 1000L);
        int microVersion = (int) (productVersion2 % 1000L);

        StringBuffer versions = new StringBuffer(16);

        versions.append(majorVersion);
        versions.append("/");
        versions.append(minorVersion);
        versions.append("/");
        versions.append(microVersion);
        version = versions.toString();
        url.append(version);
        url.append("/");
        url.append(packageId);
        url.append("/");
        url.append(platform);
        url.append("/stickers/");
        url.append(stickerId);
        url.append(".gif");
        return url.toString();
    }
}
