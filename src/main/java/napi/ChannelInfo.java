package napi;

/**
 * A notification channel: its path, name and type.
 */
public final class ChannelInfo {
    public final ChannelPath path;
    public final String name;
    public final short type;

    public ChannelInfo(ChannelPath path, String name, short type) {
        this.path = path;
        this.name = name;
        this.type = type;
    }
}
