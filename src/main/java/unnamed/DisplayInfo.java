/*
 * Holds the screen size, read once when the class loads, a screen-mode code computed lazily and
 * cached, and an application version string that reads "1.0.0" until setAppVersion replaces it.
 */
package unnamed;

public final class DisplayInfo {
    
    public static final int screenWidth = DisplayManager.getInstance().getWidth();
    
    public static final int screenHeight = DisplayManager.getInstance().getHeight();
    
    private static int screenMode = 0;
    
    private static String appVersion = "1.0.0";
    
    /**
     * 240x400 = 1, 240x320 = 2, 320x240 = 3, otherwise 0
     */
    public static int getScreenMode() {
        // Zero doubles as "not computed yet", so on an unlisted resolution the result caches as 0
        // and is recomputed on every call.
        if (screenMode != 0) {
            return screenMode;
        }
        
        final int width = DisplayManager.getInstance().getWidth();
        final int height = DisplayManager.getInstance().getHeight();
        
        int result = 0;
        // Example: a screen 320 wide and 240 high fails the first two tests and yields 3.
        if (width == 240 && height == 400) {
            result = 1;
        } else if (width == 240 && height == 320) {
            result = 2;
        } else if (width == 320 && height == 240) {
            result = 3;
        }
        
        screenMode = result;
        
        return result;
    }
    
    public static void setAppVersion(String version) {
        appVersion = version;
    }
    
    public static String getAppVersion() {
        return appVersion;
    }
}
