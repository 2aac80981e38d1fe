package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Hashtable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * A talk call made through the client SharedManager builds goes out as an HTTP POST to the host and
 * port the settings name, and its Thrift reply comes back through the same transport. The program
 * is started (Main, headless in MicroEmulator, in a new JVM as StartTest does) with a settings
 * file that points it at a small endpoint the test starts; the calls are made once it shows its
 * first screen.
 */
public class TalkTransportTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static final Hashtable seen = new Hashtable();

	@Test
	public void talkCallGoesOverHttpToTheConfiguredServer() throws Exception {
		assertEquals("done", start("call", folder.newFolder("phone")));
	}

	@Test
	public void pollEndedByTheServerComesBackAsItsStatus() throws Exception {
		assertEquals("done", start("poll", folder.newFolder("phone")));
	}

	private static String start(String phase, File home) throws Exception {
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), TalkTransportTest.class.getName(), phase, home.getPath())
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

	/** One start of the program against the test's endpoint, then one call of the phase. */
	public static void main(String[] args) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) {
				try {
					InputStream in = ex.getRequestBody();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					byte[] chunk = new byte[1024];
					int n;
					while ((n = in.read(chunk)) != -1) {
						body.write(chunk, 0, n);
					}
					String path = ex.getRequestURI().getPath();
					if (!"POST".equals(ex.getRequestMethod())) {
						// the connection check of the scan
						ex.getResponseHeaders().set("Connection", "close");
						ex.sendResponseHeaders(204, -1);
						ex.close();
						return;
					}
					if ("/P5".equals(path)) {
						seen.put("path", path);
						// the long poll ended by the server
						ex.sendResponseHeaders(410, -1);
						ex.close();
						return;
					}
					Protocol req = new BinaryProtocol(new StreamTransport(new ByteArrayInputStream(body.toByteArray())));
					TMessage call = req.readMessageBegin();
					// the start's own calls (server time, ...) may come in after the test's call: keep the test's
					if (!seen.containsKey("call") || "getProfile".equals(call.name)) {
						seen.put("path", path);
						seen.put("type", String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")));
						seen.put("app", String.valueOf(ex.getRequestHeaders().getFirst("X-Line-Application")));
						seen.put("access", String.valueOf(ex.getRequestHeaders().getFirst("X-Line-Access")));
						seen.put("call", call.name);
					}
					ByteArrayOutputStream reply = new ByteArrayOutputStream();
					Protocol out = new BinaryProtocol(new StreamTransport(reply));
					out.writeMessageBegin(new TMessage(call.name, (byte) 2, call.seqid));
					out.writeStructBegin();
					if ("getServerTime".equals(call.name)) {
						// the start's clock sync: an i64 of milliseconds
						out.writeFieldBegin(new FieldDesc("success", (byte) 10, (short) 0));
						out.writeI64(System.currentTimeMillis());
					} else {
						out.writeFieldBegin(new FieldDesc("success", (byte) 12, (short) 0));
						Profile profile = new Profile();
						profile.setDisplayName("Tanaka");
						profile.write(out);
					}
					out.writeFieldStop();
					out.writeStructEnd();
					out.getTransport().flush();
					ex.getResponseHeaders().set("Content-Type", "application/x-thrift");
					ex.sendResponseHeaders(200, reply.size());
					OutputStream os = ex.getResponseBody();
					os.write(reply.toByteArray());
					os.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		server.start();
		File c = new File(args[1], ".microemulator/filesystem/c");
		new File(c, "private").mkdirs();
		new File(c, "photos").mkdirs();
		String port = String.valueOf(server.getAddress().getPort());
		OutputStream settings = new FileOutputStream(new File(c, "photos/LINE_SETTING.txt"));
		settings.write(("API_HOST=127.0.0.1\nAPI_HOST_PORT=" + port + "\nAPI_HOST_PORT_S=" + port
				+ "\nuseConnectInfo=0\nUSE_WARMUP_PING=0\nhttps_on_wlan=0\n").getBytes("UTF-8"));
		settings.close();
		System.setProperty("user.home", args[1]);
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
		for (long end = System.currentTimeMillis() + 60000; ScreenManager.top() == null
				|| ScreenManager.top() instanceof SplashScreen; Thread.sleep(200)) {
			assertTrue("no screen after the splash", System.currentTimeMillis() < end);
		}
		try {
			if (args[0].equals("call")) {
				AuthManager.getInstance().saveAuth("u1:c2VjcmV0", "+810000000000");
				Profile profile = SharedManager.ensureInitialized().getTalkClient().getProfile();
				assertEquals("Tanaka", profile.getDisplayName());
				assertEquals("/S4", seen.get("path"));
				assertEquals("getProfile", seen.get("call"));
				assertEquals("application/x-thrift", seen.get("type"));
				assertTrue((String) seen.get("app"), ((String) seen.get("app")).startsWith("S40"));
				// key, then claims.header.signature signed with the stored secret
				assertTrue((String) seen.get("access"), ((String) seen.get("access")).matches("u1:[^.]+\\.[^.]+\\.[^.]+"));
			} else {
				TalkServiceClient poll = SharedManager.ensureInitialized().createPollRequest(null);
				try {
					poll.sendFetchOps(0, 50, 0, 0);
					poll.receiveFetchOps();
					fail("a 410 reply has no operations");
				} catch (InvalidStatusException e) {
					assertEquals(410, e.getType());
				}
				assertEquals("/P5", seen.get("path"));
			}
		} catch (Throwable e) {
			e.printStackTrace();
			System.exit(1);
		}
		System.out.println("\ndone");
		System.exit(0);
	}
}
