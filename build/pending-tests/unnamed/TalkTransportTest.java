package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Hashtable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * A talk call made through the client SharedManager builds goes out as an HTTP POST to the host and
 * port the settings name, and its Thrift reply comes back through the same transport.
 */
public class TalkTransportTest {

	private HttpServer server;
	private final Hashtable seen = new Hashtable();

	@Before
	public void startServer() throws Exception {
		// Connector.open outside the emulator: MicroEmulator's JVM connector serves socket:// and http://.
		org.microemu.microedition.ImplFactory.register(org.microemu.microedition.io.ConnectorDelegate.class,
				new org.microemu.microedition.io.ConnectorImpl());
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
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
					seen.put("path", path);
					if ("/P5".equals(path)) {
						// the long poll ended by the server
						ex.sendResponseHeaders(410, -1);
						ex.close();
						return;
					}
					seen.put("type", String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")));
					seen.put("app", String.valueOf(ex.getRequestHeaders().getFirst("X-Line-Application")));
					seen.put("access", String.valueOf(ex.getRequestHeaders().getFirst("X-Line-Access")));
					Protocol req = new BinaryProtocol(new StreamTransport(new ByteArrayInputStream(body.toByteArray())));
					TMessage call = req.readMessageBegin();
					seen.put("call", call.name);
					ByteArrayOutputStream reply = new ByteArrayOutputStream();
					Protocol out = new BinaryProtocol(new StreamTransport(reply));
					out.writeMessageBegin(new TMessage(call.name, (byte) 2, call.seqid));
					out.writeStructBegin();
					out.writeFieldBegin(new FieldDesc("success", (byte) 12, (short) 0));
					Profile profile = new Profile();
					profile.setDisplayName("Tanaka");
					profile.write(out);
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

		// What the settings file sets: API_HOST, API_HOST_PORT, useConnectInfo=false.
		AppConfig2.gsHost = "127.0.0.1";
		AppConfig2.gsPort = server.getAddress().getPort();
		AppConfig2.retryEnabled = false;
		System.setProperty("com.nokia.network.access", "pd");
		AppConfig2.setApplicationInfoGetter(new Info());
		AppConfig2.setHttpClientFactory(new HttpClientFactory());
		AppConfig2.setSocketConnectionFactory(new SocketConnectionFactory());
		AppConfig2.setNetworkStatusManager(new NetworkStatusMonitor());
		AppConfig2.setAppEventListener(new ApplicationEventManager());
		ConnInfoScanner.getInstance().setStore(new Store());
		ConnectionInfoManager.getInstance().setStore(new Store());
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void talkCallGoesOverHttpToTheConfiguredServer() {
		Profile profile = SharedManager.ensureInitialized().getTalkClient().getProfile();

		assertEquals("Tanaka", profile.getDisplayName());
		assertEquals("/S4", seen.get("path"));
		assertEquals("getProfile", seen.get("call"));
		assertEquals("application/x-thrift", seen.get("type"));
		assertTrue(((String) seen.get("app")).startsWith("S40"));
		// key, then claims.header.signature signed with the stored secret
		assertTrue(((String) seen.get("access")).matches("u1:[^.]+\\.[^.]+\\.[^.]+"));
	}

	@Test
	public void pollEndedByTheServerComesBackAsItsStatus() {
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

	private static final class Store implements PreferenceStore {
		private final Hashtable values = new Hashtable();

		public String get(String key, String defaultValue) {
			String value = (String) values.get(key);
			return value == null ? defaultValue : value;
		}

		public void put(String key, String value) {
			values.put(key, value);
		}

		public void remove(String key) {
			values.remove(key);
		}
	}

	private static final class Info implements ApplicationInfoGetter {
		public String getAccessToken() { return "u1:c2VjcmV0"; }
		public String getApplicationVersion() { return "1.0"; }
		public String getUserAgentName() { return "Client"; }
		public String getSystemVersion() { return "2.0"; }
		public String getDeviceName() { return "Phone"; }
		public String getAccountId() { return null; }
		public String getCarrierId() { return ""; }
		public String getSystemName() { return "Series40"; }
		public int getCarrierCode() { return 0; }
		public String getApplicationType() { return "S40"; }
		public String getType() { return "S40"; }
		public boolean isConnectionReady() { return true; }
		public String getInfo(int index) { return ""; }
		public String getInfoOrDefault(int index) { return ""; }
	}
}
