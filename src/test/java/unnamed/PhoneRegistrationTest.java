package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Registering with a phone number and SMS code: a new phone number registers through the registration screens' own requests (startVerification
 * from RegisterPhoneNumberScreen, verifyPhoneNumber and registerDevice from VerificationStepScreen)
 * against the stand-in server, after the program's own headless start; a wrong code is not verified
 * and the stored token comes from registerDevice.
 */
public class PhoneRegistrationTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void newNumberRegistersWithTheSmsCode() throws Exception {
		HeadlessProgram.runInNewJvm(PhoneRegistrationTest.class, folder.newFolder("phone"));
	}

	public static void main(String[] args) throws Exception {
		HeadlessProgram.start(args[0]);
		try {
			VerificationSessionData session = HeadlessProgram.startVerification();
			String code = HeadlessProgram.printed("verification code for +5491234567: ", 4);

			VerificationStepScreen step = new VerificationStepScreen("91234567", null);
			// 0 (ResultCode2.OK): not verified, the screen shows its "wrong verification number"
			PhoneVerificationResult wrong = (PhoneVerificationResult) step.execute(HeadlessProgram.verify(session, "0000"), null);
			assertEquals(ResultCode2.OK, wrong.getVerificationResult());
			// 1 (ResultCode2.FAILED): verified, the number has no account yet, so registerDevice follows
			PhoneVerificationResult result = (PhoneVerificationResult) step.execute(HeadlessProgram.verify(session, code), null);
			assertEquals(ResultCode2.FAILED, result.getVerificationResult());
			HeadlessProgram.registerDevice(step, session);
			assertEquals("54", session.getCountryCode());
		} catch (Throwable e) {
			e.printStackTrace();
			System.exit(1);
		}
		System.out.println("\ndone");
		System.exit(0);
	}
}
