package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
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
		HeadlessProgram.runInNewJvm(TalkTransportTest.class, folder.newFolder("phone"), "call");
	}

	/** A phone that does not define com.nokia.network.access (the bearer) still makes the call. */
	@Test
	public void talkCallGoesOutOnAPhoneWithoutTheAccessType() throws Exception {
		HeadlessProgram.runInNewJvm(TalkTransportTest.class, folder.newFolder("phone"), "call", "no-access-type");
	}

	@Test
	public void pollEndedByTheServerComesBackAsItsStatus() throws Exception {
		HeadlessProgram.runInNewJvm(TalkTransportTest.class, folder.newFolder("phone"), "poll");
	}

	/** A SPDY request's SYN_STREAM carries the header block it was given. */
	@Test
	public void spdyRequestCarriesItsHeaders() throws Exception {
		SpdyFrame frame = CommonUtils.createHandler(1);
		Hashtable headers = new Hashtable();
		headers.put("url", "/S4");
		frame.setHeaders(headers);
		BinaryBuffer wire = new BinaryBuffer();
		frame.writePayload(null, wire);
		assertTrue(new String(wire.peekBytes(), "UTF-8").endsWith("url\0\3/S4"));
	}

	/** A SYN_REPLY received over SPDY gives the session its headers. */
	@Test
	public void spdyReplyGivesItsHeaders() throws Exception {
		final SpdyFrame[] got = new SpdyFrame[1];
		SpdySession session = new SpdySession() {
			protected void onFrame(SpdyFrame frame) {
				got[0] = frame;
			}
		};
		BinaryBuffer wire = new BinaryBuffer();
		wire.writeInt(0x80020002, false); // control frame, version 2, SYN_REPLY
		wire.writeInt(24, false); // flags 0, length
		wire.writeInt(1, false); // stream id
		wire.writeShort(0, false);
		wire.writeShort(1, false); // one header
		wire.writeString("status", false);
		wire.writeString("200 OK", false);
		session.onData(wire.peekBytes(), wire.getSize());
		assertEquals("200 OK", got[0].getHeaders().get("status"));
	}

	/** One start of the program against the test's endpoint, then one call of the phase. */
	public static void main(String[] args) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) {
				try {
					byte[] body = HeadlessProgram.body(ex);
					String path = ex.getRequestURI().getPath();
					if (!"POST".equals(ex.getRequestMethod())) {
						// the connection check of the scan, which names the host it checks
						seen.put("checkHost", String.valueOf(ex.getRequestHeaders().getFirst("Host")));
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
					Protocol req = new BinaryProtocol(new StreamTransport(new ByteArrayInputStream(body)));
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
					HeadlessProgram.reply(ex, reply);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		HeadlessProgram.launch(args[0], server);
		try {
			if (args[1].equals("call")) {
				if (args.length > 2) {
					System.clearProperty("com.nokia.network.access");
				}
				AuthManager.getInstance().saveAuth("u1:c2VjcmV0", "+810000000000");
				Profile profile = SharedManager.ensureInitialized().getTalkClient().getProfile();
				assertEquals("Tanaka", profile.getDisplayName());
				assertEquals("/S4", seen.get("path"));
				assertEquals("getProfile", seen.get("call"));
				assertEquals("application/x-thrift", seen.get("type"));
				assertTrue((String) seen.get("app"), ((String) seen.get("app")).startsWith("S40"));
				// key, then claims.header.signature signed with the stored secret
				assertTrue((String) seen.get("access"), ((String) seen.get("access")).matches("u1:[^.]+\\.[^.]+\\.[^.]+"));
				assertEquals("127.0.0.1", seen.get("checkHost"));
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
