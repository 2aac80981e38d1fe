package napi;

/**
 * An address's affiliation to a channel, by type.
 */
public final class Affiliation {
    public final Jid jid;
    public final short type;

    public Affiliation(Jid jid, short type) {
        this.jid = jid;
        this.type = type;
    }
}
