/*
 * Immutable three-part version parsed from a dotted string and compared field by field, major
 * first.
 */
package unnamed;

public final class Version {
    
    private int major;
    
    private int minor;
    
    private int patch;
    
    /**
     * Shared result for input with fewer than two parts.
     */
    private static Version ZERO = new Version(0, 0, 0);
    
    // --------------------------------------------------------
    
    private Version(final int major, final int minor, final int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }
    
    public static Version parse(String version) {
        String[] elem = CommonUtils.split(version, ".");
        if (elem.length >= 3) {
            return new Version(CommonUtils.parseIntSafe(elem[0], 0),
                    CommonUtils.parseIntSafe(elem[1], 0), CommonUtils.parseIntSafe(elem[2], 0));
        } else if (elem.length < 2) {
            return ZERO;
        } else {
            return new Version(CommonUtils.parseIntSafe(elem[0], 0),
                    CommonUtils.parseIntSafe(elem[1], 0), 0);
        }
    }
    
    public final String toString() {
        final StringBuffer buf = new StringBuffer();
        buf.append(major).append(".").append(minor).append(".").append(patch);
        return buf.toString();
    }
    
    // --------------------------------------------------------------------
    // Comparable
    // --------------------------------------------------------------------
    
    public final int compareTo(final Object p_comparable) {
        // A non-Version argument, including null, compares as equal.
        if (!(p_comparable instanceof Version)) {
            return 0;
        }
        
        Version other = (Version) p_comparable;
        // Example: 1.4.0 against 1.3.9 has equal majors and 4 > 3 in the minor part, so the result
        // is 1.
        if (major == other.major && minor == other.minor && patch == other.patch) {
            return 0;
        } else if (major > other.major) {
            return 1;
        } else if (major < other.major) {
            return -1;
        } else if (minor > other.minor) {
            return 1;
        } else if (minor < other.minor) {
            return -1;
        } else if (patch > other.patch) {
            return 1;
        } else if (patch < other.patch) {
            return -1;
        }
        // equal..
        return 0;
        
    } // compareTo
    
}
