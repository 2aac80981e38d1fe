package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * J5: after a phone registration (as PhoneRegistrationTest), the name typed on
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
}
