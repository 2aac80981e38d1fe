package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.server.StandInServer;

/**
 * J35's update check and J36's crash report, after the program's own start (Main headless in
 * MicroEmulator, in a new JVM as StartTest does) against the stand-in server, whose settings file
 * points the update URL and the crash report host at it.
 */
public class AboutAndCrashReportTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void updateCheckReadsTheReleaseTheServerPublishes() throws Exception {
		assertEquals("done", start("update", folder.newFolder("phone"), folder.newFolder("server")));
	}

	@Test
	public void crashReportReachesTheHostTheSettingsName() throws Exception {
		assertEquals("done", start("crash", folder.newFolder("phone"), folder.newFolder("server")));
	}

	private static String start(String phase, File home, File data) throws Exception {
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), AboutAndCrashReportTest.class.getName(), phase, home.getPath(),
				data.getPath()).redirectErrorStream(true).start();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		InputStream in = p.getInputStream();
		for (int b; (b = in.read()) >= 0;) {
			out.write(b);
		}
		assertEquals(out.toString(), 0, p.waitFor());
		String text = out.toString().trim();
		return text.substring(text.lastIndexOf('\n') + 1);
	}

	public static void main(String[] args) throws Exception {
		File data = new File(args[2]);
		OutputStream release = new FileOutputStream(new File(data, "update.xml"));
		release.write("<update minVersion=\"0.9.0\" curVersion=\"9.1.0\" updateLink=\"http://127.0.0.1/app.jad\"/>"
				.getBytes("UTF-8"));
		release.close();
		StandInServer server = new StandInServer(data);
		server.start(0);
		File c = new File(args[1], ".microemulator/filesystem/c");
		new File(c, "private").mkdirs();
		server.writeSettings(new File(c, "photos"));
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
			if (args[0].equals("update")) {
				final String[] seen = new String[3];
				UpdateChecker.getInstance().checkForUpdate(true, "1.0.0", new UpdateListener() {
					public void onUpdateAvailable(String newVersion, String url, boolean forceUpdate) {
						seen[0] = newVersion;
						seen[1] = url;
						seen[2] = String.valueOf(forceUpdate);
					}

					public void onNoUpdate() {
						seen[0] = "none";
					}
				});
				assertEquals("9.1.0", seen[0]);
				assertEquals("http://127.0.0.1/app.jad", seen[1]);
				assertEquals("false", seen[2]);
			} else {
				// a crash on the display thread: its listener hands it to CrashReporter, whose thread sends the report
				DisplayManager.getInstance().invokeLater(new Runnable() {
					public void run() {
						throw new IllegalStateException("boom at start");
					}
				});
				for (long end = System.currentTimeMillis() + 20000; server.crashReports.isEmpty(); Thread.sleep(200)) {
					assertTrue("no crash report at the server", System.currentTimeMillis() < end);
				}
				String report = (String) server.crashReports.get(0);
				assertTrue(report, report.indexOf("IllegalStateException: boom at start") >= 0);
				assertTrue(report, report.indexOf("level=warn") >= 0);
			}
		} catch (Throwable e) {
			e.printStackTrace();
			System.exit(1);
		}
		System.out.println("\ndone");
		System.exit(0);
	}
}
