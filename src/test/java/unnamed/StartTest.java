package unnamed;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The program's start: the MIDlet Main started in MicroEmulator (headless) against the stand-in server, with the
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

    /**
     * A screen already on the stack that is shown again while a dialog is over it goes back below
     * the dialog (the stack's removal of its old entry shifted the dialog down, and the screen went
     * in above it, hiding the dialog).
     */
    @Test
    public void aScreenShownAgainUnderADialogStaysBelowIt() throws Exception {
        HeadlessProgram.runInNewJvm(StartTest.class, folder.newFolder("phone"), "dialog");
    }

    /** One start of the program, as the README starts it (HeadlessProgram.start waits for RegisterFirstScreen). */
    public static void main(String[] args) throws Exception {
        try {
            HeadlessProgram.start(args[0]);
            if (args.length > 1 && args[1].equals("dialog")) {
                final Form first = ScreenManager.findByClass(RegisterFirstScreen.class);
                final Dialog dialog = new Dialog("", 3, "", "", true);
                dialog.show();
                for (long end = System.currentTimeMillis() + 10000; ScreenManager.top() != dialog; Thread.sleep(100)) {
                    org.junit.Assert.assertTrue("the dialog is not shown", System.currentTimeMillis() < end);
                }
                first.show();
                Thread.sleep(1000);
                // from the top down: dialogs, then the screens, the one shown again among them
                boolean screens = false, seen = false;
                for (Form f = ScreenManager.top(); f != null; f = ScreenManager.previousOf(f)) {
                    org.junit.Assert.assertFalse("the screen shown again went above a dialog", screens && f instanceof Dialog);
                    screens |= !(f instanceof Dialog);
                    seen |= f == first;
                }
                org.junit.Assert.assertTrue(seen);
                dialog.hide();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            System.exit(1);
        }
        System.out.println("\ndone");
        System.exit(0);
    }
}
