package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Setting the display name on first launch: after a phone registration (as PhoneRegistrationTest), the name typed on
 * InitialProfileSettingScreen goes to the server through the screen's own request (getProfile,
 * updateProfile) and comes back in the profile.
 */
public class FirstProfileTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void firstNameReachesTheProfile() throws Exception {
		HeadlessProgram.runInNewJvm(FirstProfileTest.class, folder.newFolder("phone"));
	}

	public static void main(String[] args) throws Exception {
		HeadlessProgram.start(args[0]);
		try {
			HeadlessProgram.registerPhone();

			// InitialProfileSettingScreen's request saves the typed name (no picture chosen)
			CallbackContext name = new CallbackContext();
			name.setParam1("Hanako");
			new InitialProfileSettingScreen().execute(name, null);
			assertEquals("Hanako", SharedManager.ensureInitialized().getClient().getProfile().getDisplayName());

			// a dialog over the screen (Register's "Loading...") leaves it shown with its picked picture;
			// the screen's onHide drops the picture once the screen itself is left
			final InitialProfileSettingScreen screen = new InitialProfileSettingScreen();
			java.lang.reflect.Field picked = screen.getClass().getDeclaredField("pendingSend");
			picked.setAccessible(true);
			picked.set(screen, new ImageContext());
			screen.show();
			HeadlessProgram.waitFor("no profile screen", () -> DisplayManager.getInstance().getCurrentForm() == screen);
			Dialog.showNotice("over");
			for (long end = System.currentTimeMillis() + 20000; !(DisplayManager.getInstance().getCurrentForm() instanceof Dialog); Thread.sleep(100)) {
				assertTrue("no dialog", System.currentTimeMillis() < end);
			}
			assertTrue(screen.isShown());
			assertNotNull(picked.get(screen));
			HeadlessProgram.waitFor("the dialog did not close", () -> DisplayManager.getInstance().getCurrentForm() == screen);
			assertNotNull(picked.get(screen));
			screen.hide();
			HeadlessProgram.waitFor("the screen was not left", () -> !ScreenManager.getInstance().contains(screen));
			assertNull(picked.get(screen));
		} catch (Throwable e) {
			e.printStackTrace();
			System.exit(1);
		}
		System.out.println("\ndone");
		System.exit(0);
	}
}
