package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Account status, email and password, and the device manager, from Settings > Accounts after the program's headless start and a phone registration
 * (HeadlessProgram): the account status screen's sync shows the bound email, the email screen's
 * password change and cancel reach the stand-in server; the device manager lists a PC session of
 * the same account and logs it out.
 */
public class AccountSettingsTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void emailPasswordChangedThenRegistrationCancelled() throws Exception {
		HeadlessProgram.runInNewJvm(AccountSettingsTest.class, folder.newFolder("j7"));
	}

	@Test
	public void deviceManagerLogsOutAnotherSession() throws Exception {
		HeadlessProgram.runInNewJvm(AccountSettingsTest.class, folder.newFolder("j8"));
	}

	public static void main(String[] args) throws Exception {
		HeadlessProgram.start(args[0]);
		try {
			HeadlessProgram.registerPhone();
			if (args[0].endsWith("j7")) {
				CallbackContext bind = new CallbackContext();
				bind.setParam1("hanako@example.com");
				bind.setParam2("secret12");
				new RegisterWithEmailScreen(2, null, null).execute(bind, null);
				// the status screen's sync (3500) stores the server's settings it shows; the screen is built on the
				// display thread, as Settings builds it (its list is laid out as it is built)
				final AccountStatusScreen[] status = new AccountStatusScreen[1];
				DisplayManager.getInstance().invokeAndWait(() -> status[0] = new AccountStatusScreen());
				status[0].visit(new CallbackContext(3500));
				assertEquals("hanako@example.com", SettingsDao.drainPending().loadOrDefault(null).getIdentityIdentifier());

				// the new password as EmailRegistrationEditScreen.onInputChanged posts it (0)
				EmailRegistrationEditScreen edit = new EmailRegistrationEditScreen();
				CallbackContext password = new CallbackContext(0);
				password.setParam1("hanako@example.com");
				password.setParam2("newpass34");
				edit.execute(password, null);
				RegisterWithEmailScreen login = new RegisterWithEmailScreen(0, null, null);
				login.execute(EmailLoginTest.verifyCredential(login, "newpass34"), null);

				// Cancel Registration (1): the email is no longer bound at the server
				edit.execute(new CallbackContext(1), null);
				assertFalse(SettingsDao.drainPending().loadOrDefault(null).hasIdentityProvider());
				try {
					login.execute(EmailLoginTest.verifyCredential(login, "newpass34"), null);
					fail("the cancelled email still logs in");
				} catch (TalkException e) {
				}
			} else {
				// a PC signs in to the same number
				TalkServiceClient pc = SharedManager.ensureInitialized().createApiRequest();
				pc.sendStartVerification("AR", CodeEnum.CODE_0, "91234567", "udid-pc", new DeviceInfo2(RecordType.kind96,
						"PC", "Windows", "1.0", "PC", CodeEnum.CODE_0, "NOT_SPECIFIED"), null, null, "en");
				VerificationSessionData session = pc.receiveStartVerification();
				pc.sendVerifyPhoneNumber(session.getSessionId(), HeadlessProgram.printed("verification code for +5491234567: ", 4),
						"udid-pc", null);
				pc.receiveVerifyPhoneNumber();
				pc.registerDevice(session.getSessionId(), null);

				// shown, the screen's row tells the PC (type) by the name its device info gave
				final DeviceManagerScreen screen = new DeviceManagerScreen();
				DisplayManager.getInstance().invokeAndWait(new Runnable() {
					public void run() {
						screen.show();
					}
				});
				final Object row = HeadlessProgram.field(((ListWidget) HeadlessProgram.field(screen, "deviceList")).getListener(), "row");
				HeadlessProgram.waitFor("no PC row", () -> "Windows".equals(((CellLabel) HeadlessProgram.field(row, "nameLabel")).getText()));
				assertEquals("PC", ((CellLabel) HeadlessProgram.field(row, "typeLabel")).getText());

				// DeviceManagerScreen's list request (0) and its logout of the PC row (1)
				LoginSession listed = pcSession((Vector) screen.execute(new CallbackContext(0), null));
				assertTrue(listed != null);
				CallbackContext logout = new CallbackContext(1);
				logout.setParam1(listed);
				screen.execute(logout, null);
				assertEquals(null, pcSession((Vector) screen.execute(new CallbackContext(0), null)));
			}
		} catch (Throwable e) {
			e.printStackTrace();
			System.exit(1);
		}
		System.out.println("\ndone");
		System.exit(0);
	}

	/** The session of the first device group (PC), or null. */
	private static LoginSession pcSession(Vector sessions) {
		for (int i = 0; i < sessions.size(); i++) {
			LoginSession s = (LoginSession) sessions.elementAt(i);
			if (s.getApplicationType() == RecordType.kind96) {
				return s;
			}
		}
		return null;
	}
}
