package napi;

/**
 * The path of a notification channel, as the "channel_path" field carries it. Two paths are equal
 * when their text is.
 */
public final class ChannelPath {
    private final String path;

    public ChannelPath(String path) {
        if (path == null) {
            throw new IllegalArgumentException("channel path cannot be null");
        }
        this.path = path;
    }

    public final String toString() {
        return path;
    }

    public final boolean equals(Object obj) {
        return obj instanceof ChannelPath && ((ChannelPath) obj).path.equals(path);
    }

    public final int hashCode() {
        return path.hashCode();
    }
}
