/*
 * Registers two phone numbers against a StandInServer through TalkServiceClient, then checks that
 * a text one user sends reaches the other through fetchOps. Each test gets a fresh server, and
 * System.out is redirected into a buffer so the verification codes the server prints can be read
 * back. Registration runs startVerification, then a wrong and a right verifyPhoneNumber, then
 * registerDevice; the token it returns is "mid:secret". The message test needs a poll with nothing
 * queued to come back as an HTTP 204 before the send, and a second poll after it.
 */
package stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Enumeration;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import unnamed.BinaryProtocol;
import unnamed.CodeEnum;
import unnamed.ContentType;
import unnamed.Message;
import unnamed.Operation;
import unnamed.OperationType;
import unnamed.PhoneVerificationResult;
import unnamed.ProtocolException;
import unnamed.RecipientType;
import unnamed.ResultCode2;
import unnamed.TalkServiceClient;
import unnamed.VerificationSessionData;

/** Two users register through TalkServiceClient over HTTP; one sends a message, the other fetches it. */
public class StandInServerTest {
    private StandInServer server;
    /**
     * Collects everything printed while the test runs; lastPin searches it.
     */
    private final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private PrintStream stdout;

    @Before
    public void start() throws IOException {
        stdout = System.out;
        // Swapped before the server starts so that every code it prints lands in console.
        // Autoflush makes each println visible at once.
        System.setOut(new PrintStream(console, true));
        server = new StandInServer();
        server.setHoldMillis(500);
        server.start(0);
    }

    @After
    public void stop() {
        System.setOut(stdout);
        server.stop();
    }

    private String lastPin() {
        // Keeps the last match, so after two registrations the second pin wins. Returns null if
        // nothing matched.
        Matcher m = Pattern.compile("verification code for \\S+: (\\d+)").matcher(new String(console.toByteArray(), StandardCharsets.UTF_8));
        String pin = null;
        while (m.find()) {
            pin = m.group(1);
        }
        return pin;
    }

    /** Registers a phone number; returns [mid, token]. */
    private String register(String phone) {
        // Registration calls go to their own path with no token, so no X-Line-Access header is
        // sent.
        ThriftHttp http = new ThriftHttp(server.port(), "/api/v4/TalkService.do", null);
        TalkServiceClient client = new TalkServiceClient(new BinaryProtocol(http));
        client.sendStartVerification("JP", CodeEnum.CODE_0, phone, "udid-" + phone, null, null, null, "ja");
        VerificationSessionData session = client.receiveStartVerification();
        // value 0 (OK here) makes VerificationStepScreen show its error; 1 (FAILED) goes on to registerDevice
        client.sendVerifyPhoneNumber(session.getSessionId(), "x" + lastPin(), "udid-" + phone, null);
        assertEquals(ResultCode2.OK, client.receiveVerifyPhoneNumber().getVerificationResult());
        client.sendVerifyPhoneNumber(session.getSessionId(), lastPin(), "udid-" + phone, null);
        PhoneVerificationResult verified = client.receiveVerifyPhoneNumber();
        assertEquals(ResultCode2.FAILED, verified.getVerificationResult());
        // The returned string is the token that callers split at its first ':'.
        return client.registerDevice(session.getSessionId(), null);
    }

    @Test
    public void registeredUsersTalkThroughFetchOps() {
        String tokenA = register("09011112222");
        String tokenB = register("09033334444");
        // Alice and Bob each have their own transport, so b.status reflects only Bob's calls.
        ThriftHttp a = new ThriftHttp(server.port(), "/S4", null);
        a.token = tokenA;
        TalkServiceClient alice = new TalkServiceClient(new BinaryProtocol(a));
        ThriftHttp b = new ThriftHttp(server.port(), "/P5", null);
        b.token = tokenB;
        TalkServiceClient bob = new TalkServiceClient(new BinaryProtocol(b));
        // The mid is the token's part before the first ':'.
        String bobMid = tokenB.substring(0, tokenB.indexOf(':'));

        bob.sendFetchOps(0, 50, 0, 0);
        try {
            // With no operation queued, the body is empty, so reading the reply throws
            // ProtocolException.
            bob.receiveFetchOps();
            fail("no operation yet: the poll is held, then answered with no body");
        } catch (ProtocolException e) {
            assertEquals(204, b.status);
        }

        Message text = new Message(null, bobMid, RecipientType.ZERO, null, 0, 0, "hello", null, false, ContentType.VALUE_0,
                null, null, null, null);
        alice.sendSendMessage(7, text);
        Message sent = alice.receiveSendMessage();
        assertTrue(sent.getId().matches("\\d+"));

        bob.sendFetchOps(0, 50, 0, 0);
        Vector ops = bob.receiveFetchOps();
        Operation received = null;
        // If several Type26 operations arrive, only the last one is kept.
        for (Enumeration e = ops.elements(); e.hasMoreElements();) {
            Operation op = (Operation) e.nextElement();
            if (op.getType() == OperationType.Type26) {
                received = op;
            }
        }
        assertNotNull(received);
        assertEquals("hello", received.getMessage().getText());
        assertEquals(sent.getId(), received.getMessage().getId());
        assertEquals(tokenA.substring(0, tokenA.indexOf(':')), received.getMessage().getFrom());
    }
}
