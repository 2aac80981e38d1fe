package unnamed;

/**
 * Bit masks, each a single power of two so they combine with |. For example, PRIVACY_SYNC_CONTACTS
 * | CONTACT_MY_TICKET = 64 | 128 = 192.
 */
public final class FlagMask  {
    private final int value;
    /**
     * The constructor is private, so only the instances built in the static block exist.
     */
    private FlagMask(int value) {
        this.value = value;
    }
    public final int getValue() {
  return value;
}

    public final static FlagMask PRIVACY_SYNC_CONTACTS;
    public final static FlagMask CONTACT_MY_TICKET;
    public final static FlagMask NOTIFICATION_MUTE_EXPIRATION;

    static {
        // 2147483647 is Integer.MAX_VALUE: every bit set except the sign bit.
        new FlagMask(2147483647);
        new FlagMask(1);
        new FlagMask(2);
        new FlagMask(4);
        new FlagMask(8);
        new FlagMask(16);
        new FlagMask(32);
        new FlagMask(256);
        new FlagMask(512);
        new FlagMask(65536);
        PRIVACY_SYNC_CONTACTS = new FlagMask(64);
        CONTACT_MY_TICKET = new FlagMask(128);
        new FlagMask(8192);
        new FlagMask(16384);
        new FlagMask(2097152);
        new FlagMask(8388608);
        new FlagMask(33554432);
        new FlagMask(67108864);
        new FlagMask(134217728);
        new FlagMask(1024);
        new FlagMask(2048);
        new FlagMask(4096);
        new FlagMask(524288);
        new FlagMask(1048576);
        NOTIFICATION_MUTE_EXPIRATION = new FlagMask(32768);
        new FlagMask(4194304);
        new FlagMask(16777216);
        new FlagMask(268435456);
    }
}
