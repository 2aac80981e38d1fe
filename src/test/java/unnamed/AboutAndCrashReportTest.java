package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.server.StandInServer;

/**
 * The About screen's update check and the crash report after a crash, after the program's own start (Main headless in
 * MicroEmulator, in a new JVM as StartTest does) against the stand-in server, whose settings file
 * points the update URL and the crash report host at it.
 */
public class AboutAndCrashReportTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void updateCheckReadsTheReleaseTheServerPublishes() throws Exception {
		HeadlessProgram.runInNewJvm(AboutAndCrashReportTest.class, folder.newFolder("phone"), "update",
				folder.newFolder("server").getPath());
	}

	@Test
	public void crashReportReachesTheHostTheSettingsName() throws Exception {
		HeadlessProgram.runInNewJvm(AboutAndCrashReportTest.class, folder.newFolder("phone"), "crash",
				folder.newFolder("server").getPath());
	}

	public static void main(String[] args) throws Exception {
		File data = new File(args[2]);
		OutputStream release = new FileOutputStream(new File(data, "update.xml"));
		release.write("<update minVersion=\"0.9.0\" curVersion=\"9.1.0\" updateLink=\"http://127.0.0.1/app.jad\"/>"
				.getBytes("UTF-8"));
		release.close();
		StandInServer server = HeadlessProgram.start(args[0], new StandInServer(data));
		try {
			if (args[1].equals("update")) {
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
				// RegisterFirstScreen's notification alert answered first (a modal dialog's wait prints and drops
				// what the display thread throws), then a crash on the display thread: its listener hands it to
				// CrashReporter, whose thread sends the report
				for (long end = System.currentTimeMillis() + 10000; !(ScreenManager.top() instanceof Dialog)
						&& System.currentTimeMillis() < end; Thread.sleep(200)) {
				}
				if (ScreenManager.top() instanceof Dialog) {
					ScreenManager.top().hide();
				}
				Thread.sleep(500);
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
				assertTrue(report, report.indexOf("2G : 3G+") >= 0);
			}
		} catch (Throwable e) {
			e.printStackTrace();
			System.exit(1);
		}
		System.out.println("\ndone");
		System.exit(0);
	}
}
