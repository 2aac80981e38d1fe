package stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Enumeration;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import unnamed.AbstractProtocol;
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
    private final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private PrintStream stdout;

    @Before
    public void start() throws IOException {
        stdout = System.out;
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

    /** One Thrift call per HTTP POST, as the app's transport sends them; the token signs X-Line-Access. */
    private final class Http extends AbstractProtocol {
        final String path;
        String token;
        int status;
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private InputStream in = new ByteArrayInputStream(new byte[0]);

        Http(String path) {
            this.path = path;
        }

        public int read(byte[] b, int off, int len) {
            try {
                int n = in.read(b, off, len);
                if (n < 0) {
                    throw new ProtocolException("No more data available.");
                }
                return n;
            } catch (IOException e) {
                throw new ProtocolException(e);
            }
        }

        public void write(byte[] b, int off, int len) {
            out.write(b, off, len);
        }

        public void flush() {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
                c.setDoOutput(true);
                c.setRequestMethod("POST");
                c.setRequestProperty("Content-Type", "application/x-thrift");
                if (token != null) {
                    c.setRequestProperty("X-Line-Access", access(token));
                }
                try (OutputStream o = c.getOutputStream()) {
                    out.writeTo(o);
                }
                out.reset();
                status = c.getResponseCode();
                in = new ByteArrayInputStream(status == 204 ? new byte[0] : StandInServer.readAll(c.getInputStream()));
            } catch (Exception e) {
                throw new ProtocolException(e);
            }
        }
    }

    /** "key:claims.header.signature", signed with the secret half of the token, as LineHeaders builds it. */
    private static String access(String token) throws Exception {
        String key = token.substring(0, token.indexOf(':'));
        Base64.Encoder b64 = Base64.getEncoder();
        String input = b64.encodeToString(("issuedTo: " + key + "\niat: " + System.currentTimeMillis() + "\n").getBytes(StandardCharsets.UTF_8))
                + "." + b64.encodeToString("type: YWT\nalg: HMAC_SHA1\n".getBytes(StandardCharsets.UTF_8));
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(Base64.getDecoder().decode(token.substring(token.indexOf(':') + 1)), "HmacSHA1"));
        return key + ":" + input + "." + b64.encodeToString(mac.doFinal(input.getBytes(StandardCharsets.UTF_8)));
    }

    private String lastPin() {
        Matcher m = Pattern.compile("verification code for \\S+: (\\d+)").matcher(new String(console.toByteArray(), StandardCharsets.UTF_8));
        String pin = null;
        while (m.find()) {
            pin = m.group(1);
        }
        return pin;
    }

    /** Registers a phone number; returns [mid, token]. */
    private String register(String phone) {
        Http http = new Http("/api/v4/TalkService.do");
        TalkServiceClient client = new TalkServiceClient(new BinaryProtocol(http));
        client.sendStartVerification("JP", CodeEnum.CODE_0, phone, "udid-" + phone, null, null, null, "ja");
        VerificationSessionData session = client.receiveStartVerification();
        // value 0 (OK here) makes VerificationStepScreen show its error; 1 (FAILED) goes on to registerDevice
        client.sendVerifyPhoneNumber(session.getSessionId(), "x" + lastPin(), "udid-" + phone, null);
        assertEquals(ResultCode2.OK, client.receiveVerifyPhoneNumber().getVerificationResult());
        client.sendVerifyPhoneNumber(session.getSessionId(), lastPin(), "udid-" + phone, null);
        PhoneVerificationResult verified = client.receiveVerifyPhoneNumber();
        assertEquals(ResultCode2.FAILED, verified.getVerificationResult());
        return client.registerDevice(session.getSessionId(), null);
    }

    @Test
    public void registeredUsersTalkThroughFetchOps() {
        String tokenA = register("09011112222");
        String tokenB = register("09033334444");
        Http a = new Http("/S4");
        a.token = tokenA;
        TalkServiceClient alice = new TalkServiceClient(new BinaryProtocol(a));
        Http b = new Http("/P5");
        b.token = tokenB;
        TalkServiceClient bob = new TalkServiceClient(new BinaryProtocol(b));
        String bobMid = tokenB.substring(0, tokenB.indexOf(':'));

        bob.sendFetchOps(0, 50, 0, 0);
        try {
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
