/*
 * Value object for one channel subscription: subscriber, application, mod, state and channel. The
 * constructor accepts only states 0, 1 and 2. equals compares all five fields with
 * ListCursor.equal, and hashCode combines the same fields, so equal objects hash alike.
 */
package napi;

public final class Subscription {
    private Jid subscriber;
    private ChannelPath channel;
    private String app;
    private String mod;
    private short state;

    public Subscription(Jid subscriber, String app, String mod, short state, ChannelPath channel) {
        this.subscriber = subscriber;
        this.app = app;
        this.mod = mod;
        this.channel = channel;

        // Any other state throws IllegalArgumentException, so no Subscription with an invalid
        // state is returned.
        switch (state) {
            case 0:
            case 1:
            case 2:
                this.state = state;
                return;
            default:
                throw new IllegalArgumentException();
        }
    }

    public final String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("Subscription[");
        sb.append("state=").append(this.state).append(',');
        sb.append("app=").append(this.app).append(',');
        sb.append("channel=").append(this.channel).append(',');
        sb.append("mod=").append(this.mod).append(',');
        sb.append("subscriber=").append(this.subscriber);
        sb.append("]");
        return sb.toString();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Subscription other = (Subscription) obj;
        // The state is compared first because it is the cheapest check.
        if (this.state != other.state) {
            return false;
        }
        if (!ListCursor.equal(this.subscriber, other.subscriber)) {
            return false;
        }
        if (!ListCursor.equal((Object) this.mod, (Object) other.mod)) {
            return false;
        }
        if (!ListCursor.equal((Object) this.app, (Object) other.app)) {
            return false;
        }
        if (ListCursor.equal(this.channel, other.channel)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Computed as (((subscriber·31 + app)·31 + mod)·31 + state)·31 + channel, using int
        // arithmetic that may overflow.
        return ((((((((this.subscriber.hashCode() * 31) + this.app.hashCode()) * 31) + this.mod.hashCode()) * 31) + this.state) * 31) + this.channel.hashCode());
    }
}
