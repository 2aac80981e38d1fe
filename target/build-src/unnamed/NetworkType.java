package unnamed;

/**
 * Fixed set of instances. The private constructor prevents new ones.
 */
public final class NetworkType {
    
    // Class Members
    //--------------------------------------------------
    private int value;


    // Constructors
    //--------------------------------------------------
    private NetworkType( int value) {
        this.value = value;
    }


    // Public Methods
    //--------------------------------------------------
    public final boolean matches( NetworkType input) {
        // A null argument never matches.
        if (input == null) {
            return false;
        }
        if (this.value == input.value) {
            return true;
        }
        else {
            return false;
        }
    }

    public final int getValue() {
        return this.value;
    }
    
    public final String toString() {
        // The value indexes NAMES, so every constant's value needs an entry at that index.
        // Otherwise this throws ArrayIndexOutOfBoundsException.
        return NetworkType.NAMES[ this.value] ;
    }


    // Constants
    //--------------------------------------------------
    public static final NetworkType WIFI = new NetworkType(0);
    private static NetworkType MDS = new NetworkType(1);
    public static final NetworkType BIS = new NetworkType(2);
    public static final NetworkType DIRECT = new NetworkType(3);
    private static NetworkType WAP2 = new NetworkType(4);
    public static final NetworkType UNKNOWN = new NetworkType(5);
    
    /**
     * The order must match the constructor values 0 to 5.
     */
    private static final String[] NAMES = {
        "WIFI", "MDS", "BIS", "DIRECT", "WAP2", "UNKNOWN"
    };
    
    
}
