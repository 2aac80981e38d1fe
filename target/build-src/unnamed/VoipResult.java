package unnamed;

/**
 * Instances exist only as the six private constants, reachable through fromName.
 */
public final class VoipResult {
    private static VoipResult NORMAL = new VoipResult("NORMAL");
    private static VoipResult CANCELED = new VoipResult("CANCELED");
    private static VoipResult BUSY = new VoipResult("BUSY");
    private static VoipResult REJECTED = new VoipResult("REJECTED");
    private static VoipResult NO_RESPONSE = new VoipResult("NO_RESPONSE");
    private static VoipResult FAIL = new VoipResult("FAIL");

    private String name;

    private VoipResult(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }

    public final String toString() {
        return "[VoipResult : " + name + "]";
    }

    /**
     * Exact, case-sensitive match on the name; unknown names and null give null.
     */
    public static final VoipResult fromName(String name) {
        if (NORMAL.name.equals(name)) {
            return NORMAL;
        } else if (CANCELED.name.equals(name)) {
            return CANCELED;
        } else if (BUSY.name.equals(name)) {
            return BUSY;
        } else if (REJECTED.name.equals(name)) {
            return REJECTED;
        } else if (NO_RESPONSE.name.equals(name)) {
            return NO_RESPONSE;
        } else if (FAIL.name.equals(name)) {
            return FAIL;
        }
        return null;
    }
}
