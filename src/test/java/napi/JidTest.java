package napi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import org.junit.Test;

public class JidTest {

    @Test
    public void parsesNodeDomainAndResourceAndComparesByAllThree() {
        Jid jid = new Jid("user@push.example/app/1");
        assertEquals("user@push.example/app/1", jid.toString());
        assertEquals(new Jid("user@push.example/app/1"), jid);
        assertFalse(new Jid("user@push.example/app/2").equals(jid));
    }

    @Test
    public void rejectsMalformedAddresses() {
        String[] bad = { "", "a@", "/r", "@d", "d/r@x", "a@b@c", "a b@d", "a@d/" };
        for (int i = 0; i < bad.length; i++) {
            try {
                new Jid(bad[i]);
                fail("accepted " + bad[i]);
            } catch (IllegalArgumentException expected) {
            }
        }
    }
}
