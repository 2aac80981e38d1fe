package unnamed;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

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
        HeadlessProgram.runInNewJvm(StartTest.class, folder.newFolder("phone"));
    }

    /** One start of the program, as the README starts it (HeadlessProgram.start waits for RegisterFirstScreen). */
    public static void main(String[] args) throws Exception {
        try {
            HeadlessProgram.start(args[0]);
        } catch (Throwable e) {
            e.printStackTrace();
            System.exit(1);
        }
        System.out.println("\ndone");
        System.exit(0);
    }
}
