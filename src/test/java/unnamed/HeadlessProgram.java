package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

import stubs.server.StandInServer;

/**
 * The start the registration tests share: each test runs its class's main in a new JVM (the start
 * keeps its state in statics), which starts the stand-in server and the MIDlet Main headless in
 * MicroEmulator on a phone folder, as the README's start command does, and prints "done" last.
 */
final class HeadlessProgram {
	private static final ByteArrayOutputStream console = new ByteArrayOutputStream();

	private HeadlessProgram() {
	}

	/** Runs main of the test class in a new JVM on the phone folder (and more arguments); it must end with "done". */
	static void runInNewJvm(Class test, File phone, String... more) throws Exception {
		java.util.List<String> command = new java.util.ArrayList<String>(java.util.Arrays.asList(
				System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
				test.getName(), phone.getPath()));
		command.addAll(java.util.Arrays.asList(more));
		final Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
		// a child whose main failed keeps running on the program's threads: end it after 3 minutes
		Thread watchdog = new Thread() {
			public void run() {
				try {
					Thread.sleep(180000);
					p.destroy();
				} catch (InterruptedException e) {
				}
			}
		};
		watchdog.setDaemon(true);
		watchdog.start();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		InputStream in = p.getInputStream();
		for (int b; (b = in.read()) >= 0;) {
			out.write(b);
		}
		assertEquals(out.toString(), 0, p.waitFor());
		String text = out.toString().trim();
		assertEquals("done", text.substring(text.lastIndexOf('\n') + 1));
	}

	/** Starts the stand-in server and Main on the phone folder and waits for RegisterFirstScreen. */
	static StandInServer start(String phone) throws Exception {
		return start(phone, new StandInServer());
	}

	/** Starts the given (not yet started) stand-in server and Main on the phone folder; gives the server. */
	static StandInServer start(String phone, StandInServer server) throws Exception {
		final PrintStream real = System.out;
		System.setOut(new PrintStream(new java.io.OutputStream() {
			public void write(int b) {
				real.write(b);
				synchronized (console) {
					console.write(b);
				}
			}
		}, true));
		server.start(0);
		new File(phone, ".microemulator/filesystem/c/private").mkdirs();
		server.writeSettings(new File(phone, ".microemulator/filesystem/c/photos"));
		launch(phone);
		return server;
	}

	/** Writes a settings file that points the talk hosts at port, on the phone folder. */
	static void writeSettings(String phone, int port) throws Exception {
		File c = new File(phone, ".microemulator/filesystem/c");
		new File(c, "private").mkdirs();
		new File(c, "photos").mkdirs();
		java.io.OutputStream settings = new java.io.FileOutputStream(new File(c, "photos/LINE_SETTING.txt"));
		settings.write(("API_HOST=127.0.0.1\nAPI_HOST_PORT=" + port + "\nAPI_HOST_PORT_S=" + port
				+ "\nuseConnectInfo=0\nUSE_WARMUP_PING=0\nhttps_on_wlan=0\n").getBytes("UTF-8"));
		settings.close();
	}

	/**
	 * Starts Main headless on the phone folder, as the README's start command does, and waits until
	 * RegisterFirstScreen has been shown: its show clears the stored auth, so a test that stores one
	 * must come after it.
	 */
	static void launch(String phone) throws Exception {
		setProperties(phone);
		final String[] emulator = { "--device", "org/microemu/device/resizable/device.xml", "--resizableDevice", "240", "320", "--propertiesjad", "src/main/jad/s40-messenger.jad", "--appclassloader", "system",
				"--rms", "file", "--impl", "org.microemu.cldc.file.PhoneFileSystem", "jp.quatenex.line.s40.Main" };
		Thread t = new Thread() {
			public void run() {
				org.microemu.app.Headless.main(emulator);
			}
		};
		t.setDaemon(true);
		t.start();
		for (long end = System.currentTimeMillis() + 60000; !(ScreenManager.top() instanceof RegisterFirstScreen)
				|| ScreenManager.top().isRefreshPending(); Thread.sleep(200)) {
			assertTrue("no RegisterFirstScreen", System.currentTimeMillis() < end);
		}
		Thread.sleep(300);
		// then until its notification notice is up (a modal Dialog, 300 ms after its paint): a step posted to the
		// display thread in the pass that opened it waited behind the notice's modal wait, here for good
		if (!AppSettings.getInstance().isReadNotificationSettingAlert()) {
			waitFor("no notification notice", () -> ScreenManager.top() instanceof Dialog);
		}
	}

	/** The system properties the README's start command sets, with the phone folder as user.home. */
	static void setProperties(String phone) {
		System.setProperty("user.home", phone);
		System.setProperty("com.nokia.mid.imei", "000000000000000");
		System.setProperty("com.nokia.network.access", "pd");
		System.setProperty("microedition.locale", "en-US");
		System.setProperty("fileconn.dir.private", "file:///c/private/");
		System.setProperty("fileconn.dir.photos", "file:///c/photos/");
	}

	/** The length characters the stand-in server printed after the last line starting with prefix. */
	static String printed(String prefix, int length) {
		String printed;
		synchronized (console) {
			printed = console.toString();
		}
		int at = printed.lastIndexOf(prefix);
		assertTrue(printed, at >= 0);
		int from = printed.indexOf(": ", at) + 2;
		return printed.substring(from, from + length);
	}

	/** Whether a line the program printed is the given one. */
	static boolean printedLine(String line) {
		synchronized (console) {
			return console.toString().contains(line + System.lineSeparator());
		}
	}

	/** RegisterPhoneNumberScreen's request for +54 91234567: the verification session. */
	static VerificationSessionData startVerification() {
		CallbackContext start = new CallbackContext();
		start.setParam1("AR");
		start.setParam2("91234567");
		start.setParam3(DeviceInfo.getImei());
		start.setParam4(DeviceInfo.buildClientInfo());
		VerificationSessionData session = (VerificationSessionData) new RegisterPhoneNumberScreen(null)
				.execute(start, null);
		SessionState.getInstance().setProfile(session);
		return session;
	}

	/** VerificationStepScreen's verify request (5100) with the code. */
	static CallbackContext verify(VerificationSessionData session, String code) {
		CallbackContext ctx = new CallbackContext(5100);
		ctx.setParam1(session);
		ctx.setParam2(session.getSessionId());
		ctx.setParam3(code);
		ctx.setParam4(DeviceInfo.getImei());
		return ctx;
	}

	/** VerificationStepScreen's registerDevice request (5102); the token it gives is stored. */
	static void registerDevice(VerificationStepScreen step, VerificationSessionData session) {
		CallbackContext device = new CallbackContext(5102);
		device.setParam1(new LabeledValue(session.getSessionId(), session.getCountryCode(),
				session.getNormalizedPhone(), false));
		LabeledValue auth = (LabeledValue) step.execute(device, null);
		AuthManager.getInstance().saveAuthInfo(auth);
		assertNotNull(AuthManager.getInstance().getAuthToken(null));
	}

	/** A phone registration with the code the server printed, as PhoneRegistrationTest checks it. */
	static void registerPhone() {
		VerificationSessionData session = startVerification();
		String code = printed("verification code for +5491234567: ", 4);
		VerificationStepScreen step = new VerificationStepScreen("91234567", null);
		step.execute(verify(session, code), null);
		registerDevice(step, session);
	}

	/** A user registered through the program's client by the JP number (0 first); gives its token. */
	static String registerOther(String number) {
		TalkServiceClient client = SharedManager.ensureInitialized().createApiRequest();
		client.sendStartVerification("JP", CodeEnum.CODE_0, number, "udid-" + number, null, null, null, "en");
		VerificationSessionData session = client.receiveStartVerification();
		client.sendVerifyPhoneNumber(session.getSessionId(), printed("code for +81" + number.substring(1) + ": ", 4), "udid-" + number, null);
		client.receiveVerifyPhoneNumber();
		return SharedManager.ensureInitialized().createApiRequest().registerDevice(session.getSessionId(), null);
	}

	/** The user's mid in a token. */
	static String mid(String token) {
		return token.substring(0, token.indexOf(':'));
	}

	/** The end of the first profile and of account initialisation, then the start's services. */
	static void startServices() {
		AppSettings.getInstance().setInitialProfileSet(true);
		AppSettings.getInstance().setAccountInitialized(true);
		jp.quatenex.line.s40.LineApplication.getInstance().startServices();
	}

	/** startServices, then waits for the main screen on top and gives it. */
	static LineMainScreen mainScreen() throws Exception {
		startServices();
		final LineMainScreen main = jp.quatenex.line.s40.LineApplication.getInstance().getMainScreen();
		waitFor("no main screen", () -> ScreenManager.top() == main);
		return main;
	}

	/** Waits up to 20 s until done; the confirmations the jobs bring up ("added", "later" for the email offer) answered OK. */
	static void waitFor(String what, java.util.concurrent.Callable<Boolean> done) throws Exception {
		for (long end = System.currentTimeMillis() + 20000; !done.call().booleanValue(); Thread.sleep(200)) {
			if (ScreenManager.top() instanceof Dialog) {
				((Dialog) ScreenManager.top()).hide();
			}
			assertTrue(what, System.currentTimeMillis() < end);
		}
	}

	/** The object's own (private) field of the name. */
	static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/** The test endpoint's request body, read to its end. */
	static byte[] body(com.sun.net.httpserver.HttpExchange ex) throws java.io.IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		InputStream in = ex.getRequestBody();
		byte[] chunk = new byte[1024];
		for (int n; (n = in.read(chunk)) != -1;) {
			body.write(chunk, 0, n);
		}
		return body.toByteArray();
	}

	/** Answers the test endpoint's request: 200 with the reply as its body. */
	static void reply(com.sun.net.httpserver.HttpExchange ex, ByteArrayOutputStream reply) throws java.io.IOException {
		ex.sendResponseHeaders(200, reply.size());
		java.io.OutputStream os = ex.getResponseBody();
		os.write(reply.toByteArray());
		os.close();
	}

	/** Starts the test's endpoint, points the settings file at it and launches Main on the phone folder. */
	static void launch(String phone, com.sun.net.httpserver.HttpServer server) throws Exception {
		server.start();
		writeSettings(phone, server.getAddress().getPort());
		launch(phone);
	}

	/** The main screen's add-friends tab, two steps right. */
	static void toAddFriendsTab(final LineMainScreen main) {
		// on the display thread, as keys come: a tab switch off it changed the form while it painted
		DisplayManager.getInstance().invokeAndWait(new Runnable() {
			public void run() {
				main.onKeyTrigger(5);
				main.onKeyTrigger(5);
			}
		});
	}
}
