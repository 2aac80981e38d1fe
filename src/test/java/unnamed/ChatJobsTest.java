package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jp.quatenex.line.s40.database.dao.model.ChatDto;
import jp.quatenex.line.s40.database.dao.model.ChatHistoryDto;
import stubs.server.StandInServer;

/**
 * J20 and J21 against the stand-in server: the program (Main, headless in MicroEmulator, in a new
 * JVM as StartTest) holds user A, registered through its own client; user B is a second client.
 * J20: a text submitted as ChatScreen submits it reaches B. J21: B's text comes in through the
 * program's poller and OperationManager into A's chat list and history.
 */
public class ChatJobsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void sendText() throws Exception {
        assertEquals("done", start("send", folder.newFolder("phone")));
    }

    @Test
    public void receiveText() throws Exception {
        assertEquals("done", start("receive", folder.newFolder("phone")));
    }

    private static String start(String phase, File home) throws Exception {
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), ChatJobsTest.class.getName(), phase, home.getPath())
                .redirectErrorStream(true).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = p.getInputStream();
        for (int b; (b = in.read()) >= 0;) {
            out.write(b);
        }
        assertEquals(out.toString(), 0, p.waitFor());
        String text = out.toString().trim();
        return text.substring(text.lastIndexOf('\n') + 1);
    }

    private static final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private static int port;

    /** One Thrift call per HTTP POST, signed with the token as the program signs it. */
    private static final class Http extends AbstractProtocol {
        private final String path;
        private final String token;
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private InputStream in = new ByteArrayInputStream(new byte[0]);

        Http(String path, String token) {
            this.path = path;
            this.token = token;
        }

        public int read(byte[] b, int off, int len) {
            try {
                int n = in.read(b, off, len);
                if (n < 0) {
                    throw new ProtocolException("No more data available.");
                }
                return n;
            } catch (java.io.IOException e) {
                throw new ProtocolException(e);
            }
        }

        public void write(byte[] b, int off, int len) {
            out.write(b, off, len);
        }

        public void flush() {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
                c.setDoOutput(true);
                c.setRequestMethod("POST");
                if (token != null) {
                    String key = token.substring(0, token.indexOf(':'));
                    java.util.Base64.Encoder b64 = java.util.Base64.getEncoder();
                    String input = b64.encodeToString(("issuedTo: " + key + "\niat: " + System.currentTimeMillis() + "\n")
                            .getBytes(StandardCharsets.UTF_8)) + "."
                            + b64.encodeToString("type: YWT\nalg: HMAC_SHA1\n".getBytes(StandardCharsets.UTF_8));
                    Mac mac = Mac.getInstance("HmacSHA1");
                    mac.init(new SecretKeySpec(java.util.Base64.getDecoder().decode(token.substring(token.indexOf(':') + 1)), "HmacSHA1"));
                    c.setRequestProperty("X-Line-Access", key + ":" + input + "." + b64.encodeToString(mac.doFinal(input.getBytes(StandardCharsets.UTF_8))));
                }
                try (OutputStream o = c.getOutputStream()) {
                    out.writeTo(o);
                }
                out.reset();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                if (c.getResponseCode() != 204) {
                    InputStream is = c.getInputStream();
                    for (int n; (n = is.read()) >= 0;) {
                        body.write(n);
                    }
                }
                in = new ByteArrayInputStream(body.toByteArray());
            } catch (Exception e) {
                throw new ProtocolException(e);
            }
        }
    }

    private static String lastPin() {
        Matcher m = Pattern.compile("verification code for \\S+: (\\d+)").matcher(new String(console.toByteArray(), StandardCharsets.UTF_8));
        String pin = null;
        while (m.find()) {
            pin = m.group(1);
        }
        return pin;
    }

    /** startVerification, verifyPhoneNumber and registerDevice, as the registration screens call them; gives the token. */
    private static String register(TalkServiceClient client, TalkServiceClient registrar, String phone) throws Exception {
        client.sendStartVerification("JP", CodeEnum.CODE_0, phone, "udid-" + phone, null, null, null, "en");
        VerificationSessionData session = client.receiveStartVerification();
        client.sendVerifyPhoneNumber(session.getSessionId(), lastPin(), "udid-" + phone, null);
        client.receiveVerifyPhoneNumber();
        return registrar.registerDevice(session.getSessionId(), null);
    }

    private static String mid(String token) {
        return token.substring(0, token.indexOf(':'));
    }

    public static void main(String[] args) throws Exception {
        final PrintStream stdout = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            public void write(int b) {
                console.write(b);
                stdout.write(b);
            }
        }, true));
        File home = new File(args[1]);
        File c = new File(home, ".microemulator/filesystem/c");
        new File(c, "private").mkdirs();
        StandInServer server = new StandInServer();
        server.setHoldMillis(300);
        server.start(0);
        port = server.port();
        server.writeSettings(new File(c, "photos"));
        System.setProperty("user.home", home.getPath());
        System.setProperty("com.nokia.mid.imei", "000000000000000");
        System.setProperty("com.nokia.network.access", "pd");
        System.setProperty("microedition.locale", "en-US");
        System.setProperty("fileconn.dir.private", "file:///c/private/");
        System.setProperty("fileconn.dir.photos", "file:///c/photos/");
        final String[] emulator = { "--propertiesjad", "src/main/jad/s40-messenger.jad", "--appclassloader", "system",
                "--rms", "file", "--impl", "org.microemu.cldc.file.PhoneFileSystem", "jp.quatenex.line.s40.Main" };
        Thread t = new Thread() {
            public void run() {
                org.microemu.app.Headless.main(emulator);
            }
        };
        t.setDaemon(true);
        t.start();
        try {
            for (long end = System.currentTimeMillis() + 60000; ScreenManager.top() == null
                    || ScreenManager.top() instanceof SplashScreen; Thread.sleep(200)) {
                assertTrue("no screen after the splash", System.currentTimeMillis() < end);
            }
            String tokenA = register(SharedManager.ensureInitialized().createApiRequest(),
                    SharedManager.ensureInitialized().createApiRequest(), "09011112222");
            AuthManager.getInstance().saveAuth(tokenA, "+819011112222");
            String tokenB = register(new TalkServiceClient(new BinaryProtocol(new Http("/api/v4/TalkService.do", null))),
                    new TalkServiceClient(new BinaryProtocol(new Http("/api/v4/TalkService.do", null))), "09033334444");
            String a = mid(tokenA);
            String b = mid(tokenB);
            if (args[0].equals("send")) {
                // a new one-to-one chat, as ChatScreen.loadChat makes it, and the text as it submits it
                ChatDto chat = new ChatDto();
                chat.setChatId(b);
                chat.setType(1);
                ChatCache.getInstance().saveChat(chat);
                AppConfig2.getMessageQueueManager().submit(new SendTextTask(chat, "hello B", 1));
                TalkServiceClient bob = new TalkServiceClient(new BinaryProtocol(new Http("/P5", tokenB)));
                Message got = null;
                for (long end = System.currentTimeMillis() + 30000; got == null && System.currentTimeMillis() < end;) {
                    bob.sendFetchOps(0, 50, 0, 0);
                    try {
                        Vector ops = bob.receiveFetchOps();
                        for (Enumeration e = ops.elements(); e.hasMoreElements();) {
                            Operation op = (Operation) e.nextElement();
                            if (op.getMessage() != null && "hello B".equals(op.getMessage().getText())) {
                                got = op.getMessage();
                            }
                        }
                    } catch (ProtocolException e) {
                        // the held poll ended with no operation
                    }
                }
                assertNotNull("B did not get the text", got);
                assertEquals(a, got.getFrom());
            } else {
                // the end of account initialisation (AccountInitializeScreen) and of the start
                // (LineInitialization.startInit)
                AppSettings.getInstance().setAccountInitialized(true);
                AppConfig2.getMessageQueueManager().startWorker();
                OperationManager.getInstance().register();
                AppConfig2.getOperationPoller().resumePolling("startInitTask");
                TalkServiceClient bob = new TalkServiceClient(new BinaryProtocol(new Http("/S4", tokenB)));
                bob.sendSendMessage(0, new Message(null, a, RecipientType.ZERO, null, 0, 0, "hi A", null, false,
                        ContentType.VALUE_0, null, null, null, null));
                bob.receiveSendMessage();
                ChatDto chat = null;
                for (long end = System.currentTimeMillis() + 30000; (chat = ChatCache.getInstance().getChat(b)) == null
                        || chat.getUnreadCount() == 0; Thread.sleep(200)) {
                    assertTrue("the text did not reach A's chat list", System.currentTimeMillis() < end);
                }
                assertEquals(1, chat.getUnreadCount());
                assertEquals("hi A", chat.getLastMessage());
                // the newest page, as ChatScreen reads it
                Vector page = (Vector) ChatHistoryDao.getInstance().getHistoryPage(b, -1, 10).get("list");
                assertEquals(1, page.size());
                assertEquals("hi A", ((ChatHistoryDto) page.elementAt(0)).getContents());
            }
        } catch (Throwable e) {
            e.printStackTrace();
            System.exit(1);
        }
        System.out.println("\ndone");
        System.exit(0);
    }
}
