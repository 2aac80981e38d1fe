package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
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
		HeadlessProgram.runInNewJvm(AccountInitCallTest.class, folder.newFolder("phone"));
	}

	public static void main(String[] args) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) {
				try {
					byte[] body = HeadlessProgram.body(ex);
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
					Protocol req = new BinaryProtocol(new StreamTransport(new ByteArrayInputStream(body)));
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
					HeadlessProgram.reply(ex, reply);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		HeadlessProgram.launch(args[0], server);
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
