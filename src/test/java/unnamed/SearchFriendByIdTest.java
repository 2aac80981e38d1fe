package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.server.StandInServer;

/**
 * J12 after the program's own start (Main headless in MicroEmulator, in a new JVM as StartTest does):
 * SearchFriendByIdScreen with an unknown ID typed, a tap on its search button (through the display's
 * pointer, as the phone hands it on) asks the stand-in server and shows the not-found label.
 */
public class SearchFriendByIdTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void tapOnSearchFindsNoUnknownId() throws Exception {
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), SearchFriendByIdTest.class.getName(), folder.newFolder("phone").getPath())
				.redirectErrorStream(true).start();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		InputStream in = p.getInputStream();
		for (int b; (b = in.read()) >= 0;) {
			out.write(b);
		}
		assertEquals(out.toString(), 0, p.waitFor());
		String text = out.toString().trim();
		assertEquals("done", text.substring(text.lastIndexOf('\n') + 1));
	}

	private static final ByteArrayOutputStream console = new ByteArrayOutputStream();

	private static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	public static void main(String[] args) throws Exception {
		final PrintStream stdout = System.out;
		System.setOut(new PrintStream(new OutputStream() {
			public void write(int b) {
				console.write(b);
				stdout.write(b);
			}
		}, true));
		File home = new File(args[0]);
		File c = new File(home, ".microemulator/filesystem/c");
		new File(c, "private").mkdirs();
		StandInServer server = new StandInServer();
		server.start(0);
		server.writeSettings(new File(c, "photos"));
		System.setProperty("user.home", home.getPath());
		System.setProperty("com.nokia.mid.imei", "000000000000000");
		System.setProperty("com.nokia.network.access", "pd");
		System.setProperty("microedition.locale", "en-US");
		System.setProperty("fileconn.dir.private", "file:///c/private/");
		System.setProperty("fileconn.dir.photos", "file:///c/photos/");
		final String[] emulator = { "--device", "org/microemu/device/resizable/device.xml", "--resizableDevice", "240", "320",
				"--propertiesjad", "src/main/jad/s40-messenger.jad", "--appclassloader", "system",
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
			for (long end = System.currentTimeMillis() + 10000; !(ScreenManager.top() instanceof Dialog)
					&& System.currentTimeMillis() < end; Thread.sleep(200)) {
			}
			ScreenManager.top().hide();
			for (long end = System.currentTimeMillis() + 10000; !(ScreenManager.top() instanceof RegisterFirstScreen); Thread.sleep(200)) {
				assertTrue("no first screen", System.currentTimeMillis() < end);
			}
			TalkServiceClient client = SharedManager.ensureInitialized().createApiRequest();
			client.sendStartVerification("JP", CodeEnum.CODE_0, "09011112222", "udid-a", null, null, null, "en");
			VerificationSessionData session = client.receiveStartVerification();
			Matcher m = Pattern.compile("verification code for \\S+: (\\d+)").matcher(new String(console.toByteArray(), StandardCharsets.UTF_8));
			assertTrue(m.find());
			client.sendVerifyPhoneNumber(session.getSessionId(), m.group(1), "udid-a", null);
			client.receiveVerifyPhoneNumber();
			String token = SharedManager.ensureInitialized().createApiRequest().registerDevice(session.getSessionId(), null);
			AuthManager.getInstance().saveAuth(token, "+819011112222");
			SearchFriendByIdScreen screen = new SearchFriendByIdScreen();
			screen.show();
			((BaseTextField) field(screen, "searchField")).setText("nobody");
			Component button = (Component) field(screen, "searchButton");
			Component notFound = (Component) field(screen, "notFoundLabel");
			for (long end = System.currentTimeMillis() + 10000; ScreenManager.top() != screen || button.getWidth() == 0; Thread.sleep(200)) {
				assertTrue("search screen not shown", System.currentTimeMillis() < end);
			}
			Thread.sleep(500);
			int x = button.getScreenX() + button.getWidth() / 2, y = button.getScreenY() + button.getHeight() / 2;
			DisplayManager.getInstance().pointerPressed(new int[] { x }, new int[] { y });
			DisplayManager.getInstance().pointerReleased(new int[] { x }, new int[] { y });
			for (long end = System.currentTimeMillis() + 10000; notFound.getParent() == null; Thread.sleep(200)) {
				assertTrue("no not-found label after the tap", System.currentTimeMillis() < end);
			}
		} catch (Throwable e) {
			e.printStackTrace();
			System.exit(1);
		}
		System.out.println("\ndone");
		System.exit(0);
	}
}
