package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Account initialisation (AccountInitializeScreen's task 6) asks for the invited group ids through
 * BlockedListLoader, which goes ApiClientRegistry -> LazyClient -> KeepAliveHttpClient: one HTTP
 * POST to /S3 on a socket of its own, to the host and port the settings file names. The program is
 * started headless in a new JVM (as TalkTransportTest does) against an endpoint the test starts;
 * the first reply is a 500, which the client retries once on a fresh connection.
 */
public class AccountInitCallTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static final Hashtable seen = new Hashtable();
	private static int posts = 0;

	@Test
	public void invitedGroupIdsComeOverTheKeepAliveClient() throws Exception {
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), AccountInitCallTest.class.getName(),
				folder.newFolder("phone").getPath()).redirectErrorStream(true).start();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		InputStream in = p.getInputStream();
		for (int b; (b = in.read()) >= 0;) {
			out.write(b);
		}
		assertEquals(out.toString(), 0, p.waitFor());
		String text = out.toString().trim();
		assertEquals("done", text.substring(text.lastIndexOf('\n') + 1));
	}

	public static void main(String[] args) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) {
				try {
					InputStream in = ex.getRequestBody();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					byte[] chunk = new byte[1024];
					for (int n; (n = in.read(chunk)) != -1;) {
						body.write(chunk, 0, n);
					}
					if (!"POST".equals(ex.getRequestMethod()) || !"/S3".equals(ex.getRequestURI().getPath())) {
						ex.sendResponseHeaders(204, -1);
						ex.close();
						return;
					}
					if (++posts == 1) {
						ex.sendResponseHeaders(500, -1);
						ex.close();
						return;
					}
					seen.put("access", String.valueOf(ex.getRequestHeaders().getFirst("X-Line-Access")));
					Protocol req = new BinaryProtocol(new StreamTransport(new ByteArrayInputStream(body.toByteArray())));
					TMessage call = req.readMessageBegin();
					seen.put("call", call.name);
					ByteArrayOutputStream reply = new ByteArrayOutputStream();
					Protocol out = new BinaryProtocol(new StreamTransport(reply));
					out.writeMessageBegin(new TMessage(call.name, (byte) 2, call.seqid));
					out.writeStructBegin();
					out.writeFieldBegin(new FieldDesc("success", (byte) 15, (short) 0));
					out.writeListBegin(new ListHeader((byte) 11, 2));
					out.writeString("g1");
					out.writeString("g2");
					out.writeFieldStop();
					out.writeStructEnd();
					out.getTransport().flush();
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
		File c = new File(args[0], ".microemulator/filesystem/c");
		new File(c, "private").mkdirs();
		new File(c, "photos").mkdirs();
		String port = String.valueOf(server.getAddress().getPort());
		OutputStream settings = new FileOutputStream(new File(c, "photos/LINE_SETTING.txt"));
		settings.write(("API_HOST=127.0.0.1\nAPI_HOST_PORT=" + port + "\nAPI_HOST_PORT_S=" + port
				+ "\nuseConnectInfo=0\nUSE_WARMUP_PING=0\nhttps_on_wlan=0\n").getBytes("UTF-8"));
		settings.close();
		System.setProperty("user.home", args[0]);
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
			AuthManager.getInstance().saveAuth("u1:c2VjcmV0", "+810000000000");
			Vector ids = BlockedListLoader.getInstance().getCandidateIds();
			assertEquals(2, ids.size());
			assertEquals("g2", ids.elementAt(1));
			assertEquals("getGroupIdsInvited", seen.get("call"));
			assertEquals(2, posts);
			assertTrue((String) seen.get("access"), ((String) seen.get("access")).matches("u1:[^.]+\\.[^.]+\\.[^.]+"));
		} catch (Throwable e) {
			e.printStackTrace();
			System.exit(1);
		}
		System.out.println("\ndone");
		System.exit(0);
	}
}
