package unnamed;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Resetting the email password and logging in by email: an account registered by phone (as PhoneRegistrationTest) gets an email through the
 * email registration screen; ResetEmailPasswordScreen's request makes the stand-in set a new
 * password, and the email login screen's own requests (RSA key, encrypted credential,
 * verifyIdentityCredentialWithResult) refuse the old password and accept the new one; the login
 * screen's reset link draws its text.
 */
public class EmailLoginTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void emailLoginAfterPasswordReset() throws Exception {
		HeadlessProgram.runInNewJvm(EmailLoginTest.class, folder.newFolder("phone"));
	}

	@Test
	public void resetLinkShowsItsText() throws Exception {
		HeadlessProgram.runInNewJvm(EmailLoginTest.class, folder.newFolder("phone"), "link");
	}

	public static void main(String[] args) throws Exception {
		HeadlessProgram.start(args[0]);
		try {
			if (args.length > 1) {
				// the login screen's reset link, painted on white, draws its text (not the null action label)
				Component link = (Component) HeadlessProgram.field(new RegisterWithEmailScreen(0, null, null), "passwordHelper");
				link.setBounds(0, 0, 240, 40);
				javax.microedition.lcdui.Image white = javax.microedition.lcdui.Image.createImage(240, 40);
				link.paint(new Graphics2(white.getGraphics()));
				int[] rgb = new int[240 * 40];
				white.getRGB(rgb, 0, 240, 0, 0, 240, 40);
				int drawn = 0;
				for (int i = 0; i < rgb.length; i++) {
					drawn += (rgb[i] & 0xffffff) != 0xffffff ? 1 : 0;
				}
				assertTrue("the reset link drew nothing", drawn > 0);
				System.out.println("\ndone");
				System.exit(0);
			}
			HeadlessProgram.registerPhone();

			// bind an email to the new account (the email registration screen's update path)
			CallbackContext bind = new CallbackContext();
			bind.setParam1("hanako@example.com");
			bind.setParam2("secret12");
			new RegisterWithEmailScreen(2, null, null).execute(bind, null);
			AuthManager.getInstance().clearAuth();

			// the password reset: the reset request of ResetEmailPasswordScreen; the stand-in prints the new password
			CallbackContext reset = new CallbackContext();
			reset.setParam1("hanako@example.com");
			new ResetEmailPasswordScreen().execute(reset, null);
			String password = HeadlessProgram.printed("new password for hanako@example.com: ", 8);

			// the email login: the login screen's RSA-encrypted credential, then its verify request (5101)
			RegisterWithEmailScreen login = new RegisterWithEmailScreen(0, null, null);
			try {
				login.execute(verifyCredential(login, "secret12"), null);
				fail("the old password still logs in");
			} catch (TalkException e) {
				// the screen maps it to its own message
			}
			login.execute(verifyCredential(login, password), null);
		} catch (Throwable e) {
			e.printStackTrace();
			System.exit(1);
		}
		System.out.println("\ndone");
		System.exit(0);
	}

	/** The login screen's first request (key, RSA encryption) and then the 5101 it posts. */
	static CallbackContext verifyCredential(RegisterWithEmailScreen login, String password) throws Exception {
		CallbackContext credential = new CallbackContext();
		credential.setParam1("hanako@example.com");
		credential.setParam2(password);
		login.execute(credential, null);
		CallbackContext verify = new CallbackContext(5101);
		verify.setParam1(SessionState.getInstance().getStatusMessage());
		verify.setParam2(SessionState.getInstance().getPictureUrl());
		verify.setParam3(SessionState.getInstance().getDisplayName());
		return verify;
	}
}
