package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.server.StandInServer;

/**
 * J9's user ID entry (RegisterLineIdScreen: isUseridAvailable, then registerUserid), J32's public user ID switch (PrivacySettingScreen's row: SyncController.updateSearchSetting) and J33's
 * auto-add switch (AutoAddFriendsScreen's request 2705), after the program's own start (Main headless in
 * MicroEmulator, in a new JVM as StartTest does) against the stand-in server; the effect is read back
 * from the server.
 */
public class SettingsTabTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void publicUserIdSwitchReachesTheServer() throws Exception {
		assertEquals("done", start("privacy", folder.newFolder("phone")));
	}

	@Test
	public void userIdIsCheckedThenRegistered() throws Exception {
		assertEquals("done", start("userid", folder.newFolder("phone")));
	}

	@Test
	public void pushNotificationsSwitchOnAndOff() throws Exception {
		assertEquals("done", start("push", folder.newFolder("phone")));
	}

	@Test
	public void autoAddSwitchReachesTheServer() throws Exception {
		assertEquals("done", start("autoadd", folder.newFolder("phone")));
	}

	private static String start(String phase, File home) throws Exception {
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), SettingsTabTest.class.getName(), phase, home.getPath())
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

	private static String lastPin() {
		Matcher m = Pattern.compile("verification code for \\S+: (\\d+)")
				.matcher(new String(console.toByteArray(), StandardCharsets.UTF_8));
		String pin = null;
		while (m.find()) {
			pin = m.group(1);
		}
		return pin;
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
		server.start(0);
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
			// the start's notice about push notifications, closed
			for (long end = System.currentTimeMillis() + 10000; !(ScreenManager.top() instanceof Dialog)
					&& System.currentTimeMillis() < end; Thread.sleep(200)) {
			}
			ScreenManager.top().hide();
			for (long end = System.currentTimeMillis() + 10000; !(ScreenManager.top() instanceof RegisterFirstScreen); Thread.sleep(200)) {
				assertTrue("no first screen", System.currentTimeMillis() < end);
			}
			// the phone registration the screens run
			TalkServiceClient client = SharedManager.ensureInitialized().createApiRequest();
			client.sendStartVerification("JP", CodeEnum.CODE_0, "09011112222", "udid-a", null, null, null, "en");
			VerificationSessionData session = client.receiveStartVerification();
			client.sendVerifyPhoneNumber(session.getSessionId(), lastPin(), "udid-a", null);
			client.receiveVerifyPhoneNumber();
			String token = SharedManager.ensureInitialized().createApiRequest().registerDevice(session.getSessionId(), null);
			AuthManager.getInstance().saveAuth(token, "+819011112222");
			TalkServiceClient mine = SharedManager.ensureInitialized().getTalkClient();
			if (args[0].equals("privacy")) {
				MyProfileDao.drainPending().save(mine.getProfile());
				assertTrue(mine.getProfile().isAllowSearchByUserid());
				// the Privacy screen and its public user ID row (onItemSelected, type 0)
				new PrivacySettingScreen().show();
				SyncController.updateSearchSetting();
				for (long end = System.currentTimeMillis() + 10000; mine.getProfile().isAllowSearchByUserid(); Thread.sleep(200)) {
					assertTrue("public user ID still on at the server", System.currentTimeMillis() < end);
				}
			} else if (args[0].equals("push")) {
				// J31: NotificationSettingScreen's row, with the notifications off: the enabler registers and the flag turns on
				AppSettings.getInstance().setAccountInitialized(true);
				AppSettings.getInstance().setNotificationEnabled(false);
				NotificationSettingScreen screen = new NotificationSettingScreen();
				screen.show();
				if (NnaRegistrar.getInstance().getTalkClient() == null) {
					NnaRegistrar.getInstance().start(false);
				}
				screen.execute(new CallbackContext(), null);
				assertTrue(AppSettings.getInstance().isNotificationEnabled());
				for (long end = System.currentTimeMillis() + 10000; new String(console.toByteArray(), StandardCharsets.UTF_8)
						.indexOf("notification token of ") < 0; Thread.sleep(200)) {
					assertTrue("no notification token at the server", System.currentTimeMillis() < end);
				}
				// and the row again: the enabler unregisters and the flag turns off
				screen.execute(new CallbackContext(), null);
				assertTrue(!AppSettings.getInstance().isNotificationEnabled());
			} else if (args[0].equals("userid")) {
				// J9: Settings > Profile's user ID row (type 2) opens the entry; the first Done checks the ID, the second registers it
				MyProfileScreen profile = new MyProfileScreen();
				profile.show();
				for (long end = System.currentTimeMillis() + 10000; ScreenManager.top() != profile; Thread.sleep(200)) {
					assertTrue("no profile screen", System.currentTimeMillis() < end);
				}
				Thread.sleep(500);
				profile.onItemSelected(null, 2);
				for (long end = System.currentTimeMillis() + 10000; !(ScreenManager.top() instanceof RegisterLineIdScreen); Thread.sleep(200)) {
					assertTrue("the user ID row opened no entry", System.currentTimeMillis() < end);
				}
				RegisterLineIdScreen screen = (RegisterLineIdScreen) ScreenManager.top();
				screen.onTextApplied("Eight8");
				Thread.sleep(1500);
				screen.onTextApplied("Eight8");
				for (long end = System.currentTimeMillis() + 10000; !"eight8".equals(mine.getProfile().getUserid()); Thread.sleep(200)) {
					assertTrue("user ID not registered at the server", System.currentTimeMillis() < end);
				}
			} else {
				AutoAddFriendsScreen screen = new AutoAddFriendsScreen();
				CallbackContext off = new CallbackContext();
				off.setCommandId(2705);
				off.setParam1("false");
				screen.execute(off, null);
				mine.sendGetSettings();
				assertEquals(false, mine.receiveGetSettings().getPrivacySyncContacts());
			}
		} catch (Throwable e) {
			e.printStackTrace();
			System.exit(1);
		}
		System.out.println("\ndone");
		System.exit(0);
	}
}
