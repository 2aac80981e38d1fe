/*
 * Holds settings and device facts in static fields that the rest of the program shares.
 * initialize(midlet) must be called first. It stores the MIDlet that isSigned reads and sets
 * licensed from the IMEI system property. It then sets up DisplayManager and reads from it the
 * screen size, touch, isSymbian, text-editor, mask and memory flags. getAppVersion, getVendor and
 * getVersionNumbers all parse the microedition.platform property, split at its first slash and
 * cached in static fields. The label strings are plain defaults that widgets such as Button read.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.midlet.MIDlet;

public final class AppConfig {
    public static boolean debugMode = false;

    private static boolean optionsOpen = false;

    /**
     * initialize overwrites this with the detected touchScreen value.
     */
    public static boolean touchEnabled = true;

    public static boolean soundEnabled = true;

    public static boolean verbose = false;

    private static boolean licensed = false;

    public static String lineLabel = "LINE";

    public static String okLabel = "OK";

    public static String cancelLabel = "Cancel";

    public static String selectLabel = "Select";

    public static String editLabel = "Edit";

    public static String clearLabel = "Clear";

    public static String optionsLabel = "Options";

    public static String helpLabel;

    public static String loadingLabel = "Loading...";

    public static String backLabel = "Back";

    /**
     * initialize replaces this with "●" when isSymbian or hasTextEditor is set.
     */
    public static String maskChar = "*";

    public static float spacingFactor = 1.25f;

    /**
     * initialize passes this to DisplayManager.setFrameRate.
     */
    public static int defaultLimit = 100;

    /**
     * This and screenHeight stay -1 until initialize reads them from DisplayManager.
     */
    public static int screenWidth = -1;

    public static int screenHeight = -1;

    public static boolean touchScreen = false;

    public static boolean isSymbian = false;

    public static boolean needsRedrawFix = false;

    public static boolean hasTextEditor = false;

    public static boolean usesCustomMask = false;

    public static boolean lowMemory = false;

    private static MIDlet midlet = null;

    private static ErrorHandler display = null;

    /**
     * Cached by getAppVersion; platformName is cached the same way by getPlatform.
     */
    private static String appVersion;

    private static String platformName;

    public static int pauseCount = 0;

    /**
     * Image2.handleOutOfMemory increments this just before an allocation error is rethrown.
     */
    public static int lowMemoryCount = 0;

    /**
     * Incremented by every Image2 constructor call, including scaled copies and sub-images.
     */
    public static int imageCount = 0;

    public static boolean isLicensed() {
        return licensed;
    }

    /**
     * True when the keyboard type is 0, the screen mode is 1, or a text editor was found; false
     * only when all three checks fail. It relies on initialize having set hasTextEditor.
     */
    public static boolean isStandardDevice() {
        if (DisplayManager.getInstance().getKeyboardType() != 0 && DisplayInfo.getScreenMode() != 1 && !hasTextEditor) {
            return false;
        }
        return true;
    }

    public static void setDisplay(ErrorHandler errorHandler) {
        display = errorHandler;
    }

    public static ErrorHandler getDisplay() {
        return display;
    }

    public static void initialize(MIDlet midlet2) {
        midlet = midlet2;
        String property = System.getProperty("com.nokia.mid.imei");
        System.out.println(property);
        // licensed becomes true only when the IMEI property is present and begins with one of four
        // fixed prefixes; otherwise it keeps its false default.
        if (property != null && (property.startsWith("0044021337520") || property.startsWith("0044021337100") || property.startsWith("0044021337511") || property.startsWith("0044021337300"))) {
            licensed = true;
        }
        // DisplayManager must be initialized with the MIDlet before the getInstance calls below
        // read its width, height and keyboard type.
        DisplayManager.initialize(midlet2);
        DisplayManager.getInstance();
        DisplayManager.setDebug(true);
        DisplayManager.getInstance().resetState(0);
        DisplayManager.getInstance().setFrameRate(defaultLimit);
        screenWidth = DisplayManager.getInstance().getWidth();
        screenHeight = DisplayManager.getInstance().getHeight();
        // touchScreen takes the value returned by isInitialized().
        if ((touchScreen = DisplayManager.getInstance().isInitialized()) && DisplayManager.getInstance().getKeyboardType() != 2) {
            DisplayManager.getInstance().getKeyboardType();
        }
        // Keyboard type 3 sets isSymbian. Only then is the version checked, and needsRedrawFix is
        // set for exactly 10.0.2, 10.0.11 and 10.0.12, compared ignoring case.
        if (isSymbian = DisplayManager.getInstance().getKeyboardType() == 3) {
            String appVersion2 = getAppVersion();
            if (appVersion2.equalsIgnoreCase("10.0.2") || appVersion2.equalsIgnoreCase("10.0.11") || appVersion2.equalsIgnoreCase("10.0.12")) {
                needsRedrawFix = true;
            }
        }
        DisplayManager.getInstance();
        // On a phone keypad the text editor is detected by loading its provider class by name; if
        // loading throws, hasTextEditor stays false.
        if (DisplayManager.isPhoneKeypad()) {
            try {
                Class.forName("com.nokia.lwuit.NGTextEditorProviderImpl");
                hasTextEditor = true;
            } catch (Exception e) {
            }
        }
        if (isSymbian || hasTextEditor) {
            usesCustomMask = true;
            maskChar = "●";
        }
        System.out.println(new StringBuffer("Total memory : ").append(Runtime.getRuntime().totalMemory()).toString());
        // The threshold is 3,000,000 bytes of total heap as Runtime reports it. lowMemory is
        // assigned in both branches, so a second initialize can clear it.
        if (Runtime.getRuntime().totalMemory() < 3000000) {
            lowMemory = true;
        } else {
            lowMemory = false;
        }
        // Assigned last, so touchEnabled matches the detection even if it was changed before
        // initialize.
        touchEnabled = touchScreen;
    }

    public static boolean isSigned() {
        // midlet is null until initialize runs, so calling this earlier throws
        // NullPointerException. Returns true only when the attribute is present and non-empty.
        String appProperty = midlet.getAppProperty("MIDlet-Jar-RSA-SHA1");
        return appProperty != null && appProperty.length() != 0;
    }

    /**
     * Computed once and cached: the text after the first slash of the platform string, so
     * "abc/10.0.2" gives "10.0.2". With no platform or no slash it caches "dummy1.0", so it never
     * returns null.
     */
    public static String getAppVersion() {
        if (appVersion == null) {
            String platform = getPlatform();
            if (platform == null) {
                String str = "dummy1.0";
                appVersion = str;
                return str;
            }
            int indexOf = platform.indexOf("/");
            if (indexOf == -1) {
                String str2 = "dummy1.0";
                appVersion = str2;
                return str2;
            }
            appVersion = platform.substring(indexOf + 1);
        }
        return appVersion;
    }

    private static String getPlatform() {
        // The system property is tried first. If it is absent, a vendor class probe supplies a
        // fixed name. If both fail, platformName stays null and both are tried again on the next
        // call.
        if (platformName == null && (platformName = System.getProperty("microedition.platform")) == null) {
            try {
                Class.forName("com.nokia.mid.ui.DeviceControl");
                platformName = "Nokia";
            } catch (Exception e) {
            }
        }
        return platformName;
    }

    /**
     * Returns the text before the first slash, so "abc/10.0.2" gives "abc"; with no platform or no
     * slash it returns the fixed default name.
     */
    public static String getVendor() {
        String platform = getPlatform();
        if (platform == null) {
            return "Nokia";
        }
        int indexOf = platform.indexOf("/");
        if (indexOf == -1) {
            return "Nokia";
        }
        return platform.substring(0, indexOf);
    }

    /**
     * Leading non-digits of the major part are dropped, so "dummy1.0" gives [1, 0]. Returns null
     * with no dot or no digit in the major part. The minor part ends at the next dot, so "10.0.2"
     * gives [10, 0].
     */
    public static Vector getVersionNumbers() {
        String appVersion2 = getAppVersion();
        int indexOf = appVersion2.indexOf(".");
        if (indexOf == -1) {
            return null;
        }
        String substring = appVersion2.substring(0, indexOf);
        String str = substring;
        char[] charArray = substring.toCharArray();
        if (charArray != null) {
            int i = -1;
            int length = charArray.length;
            for (int i2 = 0; i2 < length; i2++) {
                char c = charArray[i2];
                if (c >= '0' && c <= '9') {
                    i = i2;
                    break;
                }
            }
            if (i == -1) {
                str = null;
            } else {
                str = substring.substring(i);
            }
        } else {
            str = null;
        }
        if (str == null) {
            return null;
        }
        // The minor part ends at the next dot or at the end of the string. parseInt throws
        // NumberFormatException if either part still holds non-digits, as in "1.0b".
        int indexOf2 = appVersion2.indexOf(".", indexOf + 1);
        String substring2 = appVersion2.substring(indexOf + 1, indexOf2 == -1 ? appVersion2.length() : indexOf2);
        Vector vector = new Vector();
        vector.addElement(new Integer(Integer.parseInt(str)));
        vector.addElement(new Integer(Integer.parseInt(substring2)));
        return vector;
    }
}
