package napi;

/**
 * A channel's configuration as far as it is kept: who may subscribe.
 */
public final class ChannelConfig {
    public short subAccessModel;

    /**
     * Channel types are not negative.
     */
    public static void checkType(short type) throws ParseException {
        if (type < 0) {
            throw new ParseException("bad channel type " + type);
        }
    }

    /**
     * A configuration being read is always open to change.
     */
    public final void checkModifiable() {
    }
}
