package jp.quatenex.line.s40;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.server.StandInServer;
import unnamed.Form;
import unnamed.ScreenManager;
import unnamed.SplashScreen;

/**
 * J1: the MIDlet Main started in MicroEmulator (headless) against the stand-in server, with the
 * settings file the server writes; with no account stored, the first screen after the splash is
 * RegisterFirstScreen. Runs in a new JVM, since the start keeps its state in statics.
 */
public class StartTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void withNoAccountTheStartShowsRegisterFirstScreen() throws Exception {
        assertEquals("unnamed.RegisterFirstScreen", start(folder.newFolder("phone")));
    }

    private static String start(File home) throws Exception {
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), StartTest.class.getName(), home.getPath())
                .redirectErrorStream(true).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = p.getInputStream();
        for (int b; (b = in.read()) >= 0;) {
            out.write(b);
        }
        p.waitFor();
        String text = out.toString().trim();
        return text.substring(text.lastIndexOf('\n') + 1);
    }

    /** One start of the program, as the README starts it; prints the class of the first screen. */
    public static void main(String[] args) throws Exception {
        File home = new File(args[0]);
        File c = new File(home, ".microemulator/filesystem/c");
        new File(c, "private").mkdirs();
        StandInServer server = new StandInServer();
        server.start(0);
        server.writeSettings(new File(c, "photos"));
        System.setProperty("user.home", home.getPath());
        System.setProperty("com.nokia.mid.imei", "000000000000000");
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
        for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; Thread.sleep(200)) {
            Form top = ScreenManager.top();
            if (top != null && !(top instanceof SplashScreen)) {
                System.out.println("\n" + top.getClass().getName());
                System.exit(0);
            }
        }
        System.out.println("\nno screen after the splash");
        System.exit(0);
    }
}
