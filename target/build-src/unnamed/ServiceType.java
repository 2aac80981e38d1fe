package unnamed;

/**
 * Type identified by an int value. The constructor is package-private, so only this package can
 * add types or subclasses.
 */
public class ServiceType {
    
    // Constructors
    //--------------------------------------------------
    ServiceType(int value) {
        this.value = value;
    }


    // Public Methods
    //--------------------------------------------------
    public boolean equals( Object service) {
        if (service == null) {
            return false;
        }
        if( !(service instanceof ServiceType) ) {
            return false;
        }
        
        ServiceType input = (ServiceType) service;
        if (this.value == input.value) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Package-private, so the values are not exposed outside this package.
     */
    final int getValue() {
        return this.value;
    }

    /**
     * True only for values 1 to 3: LEGY, LEGY_HTTP and LEGY_SPDY. NULL_TYPE and the OBS and CDN
     * types give false. It relies on these three staying contiguous.
     */
    public final boolean isLegyType() {
        if (this.value > ServiceType.NULL_VALUE && this.value <= ServiceType.LEGY_SPDY_VALUE ) {
            return true;
        }
        else {
            return false;
        }
    }
    
    public String toString() {
        switch (this.value)
        {
        case NULL_VALUE:
            return "NULL";
        case LEGY_VALUE:
            return "LEGY";
        case LEGY_HTTP_VALUE:
            return "LEGY_HTTP";
        case LEGY_SPDY_VALUE:
            return "LEGY_SPDY";
        case OBS_VALUE:
            return "OBS";
        case CDN_STICKER_VALUE:
            return "CDN_STICKER";
        case CDN_PROFILE_VALUE:
            return "CDN_PROFILE";
        case CDN_SHOP_VALUE:
            return "CDN_SHOP";
        case ETC_VALUE:
            return "ETC";
        }
        
        // Reached for any value not listed above.
        return "Unknown";
    }
    
    
    // Class Members
    //--------------------------------------------------
    private final int value;
    
    
    // Constants
    //--------------------------------------------------
    public static final ServiceType NULL_TYPE = new ServiceType(ServiceType.NULL_VALUE);
    /**
     * The *_VALUE ints below are compile-time constants and are inlined, so using them before
     * their declaration is valid.
     */
    public static final ServiceType LEGY = new ServiceType(ServiceType.LEGY_VALUE);
    public static final ServiceType LEGY_HTTP = new ServiceType(ServiceType.LEGY_HTTP_VALUE);
    public static final ServiceType LEGY_SPDY = new ServiceType(ServiceType.LEGY_SPDY_VALUE);
    public static final ServiceType OBS = new ServiceType(ServiceType.OBS_VALUE);
    public static final ServiceType CDN_STICKER = new ServiceType(ServiceType.CDN_STICKER_VALUE);
    public static final ServiceType CDN_PROFILE = new ServiceType(ServiceType.CDN_PROFILE_VALUE);
    public static final ServiceType CDN_SHOP = new ServiceType(ServiceType.CDN_SHOP_VALUE);
    /**
     * Package-private, unlike the others. EtcServiceType reads its value.
     */
    static final ServiceType ETC = new ServiceType(ServiceType.ETC_VALUE);
    
    /**
     * Changing these numbers changes isLegyType's range and equals across all types.
     */
    private static final int NULL_VALUE = 0;
    private static final int LEGY_VALUE = 1;
    private static final int LEGY_HTTP_VALUE = 2;
    private static final int LEGY_SPDY_VALUE = 3;
    private static final int OBS_VALUE = 4;
    private static final int CDN_STICKER_VALUE = 5;
    private static final int CDN_PROFILE_VALUE = 6;
    private static final int CDN_SHOP_VALUE = 7;
    private static final int ETC_VALUE = 8;

    
}
