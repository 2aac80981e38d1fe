package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.server.StandInServer;

/**
 * J5: after a phone registration (as PhoneRegistrationTest), the name typed on
 * InitialProfileSettingScreen goes to the server through the screen's own request (getProfile,
 * updateProfile) and comes back in the profile.
 */
public class FirstProfileTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static final ByteArrayOutputStream console = new ByteArrayOutputStream();

	@Test
	public void firstNameReachesTheProfile() throws Exception {
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), FirstProfileTest.class.getName(),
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
		final PrintStream real = System.out;
		System.setOut(new PrintStream(new java.io.OutputStream() {
			public void write(int b) {
				real.write(b);
				synchronized (console) {
					console.write(b);
				}
			}
		}, true));
		StandInServer server = new StandInServer();
		server.start(0);
		File c = new File(args[0], ".microemulator/filesystem/c");
		new File(c, "private").mkdirs();
		server.writeSettings(new File(c, "photos"));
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
		for (long end = System.currentTimeMillis() + 60000; !(ScreenManager.top() instanceof RegisterFirstScreen); Thread
				.sleep(200)) {
			assertTrue("no RegisterFirstScreen", System.currentTimeMillis() < end);
		}
		try {
			CallbackContext start = new CallbackContext();
			start.setParam1("AR");
			start.setParam2("91234567");
			start.setParam3(DeviceInfo.getImei());
			start.setParam4(DeviceInfo.buildClientInfo());
			VerificationSessionData session = (VerificationSessionData) new RegisterPhoneNumberScreen(null)
					.execute(start, null);
			SessionState.getInstance().setProfile(session);
			String printed;
			synchronized (console) {
				printed = console.toString();
			}
			int at = printed.lastIndexOf("verification code for +5491234567: ");
			assertTrue(printed, at >= 0);
			int from = printed.indexOf(": ", at) + 2;
			String code = printed.substring(from, from + 4);

			VerificationStepScreen step = new VerificationStepScreen("91234567", null);
			step.execute(verify(session, code), null);
			CallbackContext device = new CallbackContext(5102);
			device.setParam1(new LabeledValue(session.getSessionId(), session.getCountryCode(),
					session.getNormalizedPhone(), false));
			LabeledValue auth = (LabeledValue) step.execute(device, null);
			AuthManager.getInstance().saveAuthInfo(auth);
			assertNotNull(AuthManager.getInstance().getAuthToken(null));

			// J5: InitialProfileSettingScreen's request saves the typed name (no picture chosen)
			CallbackContext name = new CallbackContext();
			name.setParam1("Hanako");
			new InitialProfileSettingScreen().execute(name, null);
			assertEquals("Hanako", SharedManager.ensureInitialized().getClient().getProfile().getDisplayName());
		} catch (Throwable e) {
			e.printStackTrace();
			System.exit(1);
		}
		System.out.println("\ndone");
		System.exit(0);
	}

	private static CallbackContext verify(VerificationSessionData session, String code) {
		CallbackContext ctx = new CallbackContext(5100);
		ctx.setParam1(session);
		ctx.setParam2(session.getSessionId());
		ctx.setParam3(code);
		ctx.setParam4(DeviceInfo.getImei());
		return ctx;
	}
}
