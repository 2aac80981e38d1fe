package napi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class SubscriptionTest {

    @Test
    public void acceptsOnlyStatesZeroToTwoAndComparesAllFields() {
        Jid jid = new Jid("user@push.example");
        Subscription a = new Subscription(jid, "app", "mod", (short) 2, new ChannelPath("/news"));
        assertEquals(new Subscription(new Jid("user@push.example"), "app", "mod", (short) 2, new ChannelPath("/news")), a);
        assertEquals(a.hashCode(), new Subscription(jid, "app", "mod", (short) 2, new ChannelPath("/news")).hashCode());
        assertFalse(a.equals(new Subscription(jid, "app", "mod", (short) 2, new ChannelPath("/sport"))));
        try {
            new Subscription(jid, "app", "mod", (short) 3, new ChannelPath("/news"));
            throw new AssertionError("state 3 accepted");
        } catch (IllegalArgumentException expected) {
        }
    }
}
