package unnamed;

import java.util.Vector;

import jp.quatenex.line.s40.AppEnvironment;

/**
 * Finds the links in a message text and tells web links from links in the app's own scheme.
 */
public final class LinkUtils {

    private LinkUtils() {
    }

    /**
     * The links in text, in order. A link starts at "http://", "https://" or, with appLinks, the
     * app scheme, and runs to the next white space. Gives an empty vector when there is none.
     */
    public static Vector extractLinks(String text, boolean appLinks) {
        Vector links = new Vector();
        if (text == null) {
            return links;
        }
        String lower = text.toLowerCase();
        int pos = 0;
        while (pos < text.length()) {
            int start = -1;
            int http = lower.indexOf("http://", pos);
            int https = lower.indexOf("https://", pos);
            int app = appLinks ? lower.indexOf(AppEnvironment.getScheme(), pos) : -1;
            if (http >= 0) start = http;
            if (https >= 0 && (start < 0 || https < start)) start = https;
            if (app >= 0 && (start < 0 || app < start)) start = app;
            if (start < 0) {
                break;
            }
            int end = start;
            while (end < text.length() && text.charAt(end) > ' ') {
                end++;
            }
            links.addElement(text.substring(start, end));
            pos = end;
        }
        return links;
    }

    /**
     * True for a link in the app's own scheme.
     */
    public static boolean isLineUri(String link) {
        return link != null && link.toLowerCase().startsWith(AppEnvironment.getScheme());
    }

    /**
     * True for a web link, that is any link not in the app's own scheme.
     */
    public static boolean isPublicLink(String link) {
        return !isLineUri(link);
    }

    /**
     * Replaces the last path segment of url, the text after its last '/', with suffix.
     */
    public static String replacePathSuffix(String url, String suffix) {
        return url.substring(0, url.lastIndexOf('/') + 1) + suffix;
    }
}
