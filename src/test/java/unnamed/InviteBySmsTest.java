package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Inviting phone contacts by SMS: after the program's start, InviteLocalContactScreen's load lists the phone's contacts (the
 * contact book stand-in reads c/phone/contacts.txt) and its send hands the invitation to the SMS
 * service (the stand-in writes it to c/phone/sms/); showing the screen again lists each contact once.
 */
public class InviteBySmsTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void contactIsListedAndInvited() throws Exception {
		HeadlessProgram.runInNewJvm(InviteBySmsTest.class, folder.newFolder("phone"));
	}

	public static void main(String[] args) throws Exception {
		HeadlessProgram.start(args[0]);
		try {
			File phone = new File(args[0], ".microemulator/filesystem/c/phone");
			phone.mkdirs();
			Files.write(new File(phone, "contacts.txt").toPath(), "Dana Ito;09055556666\n".getBytes("UTF-8"));
			InviteLocalContactScreen screen = new InviteLocalContactScreen();
			screen.visit(new CallbackContext(3802));
			ContactItem row = (ContactItem) ((ContactListView) screen.getContentPane().getComponentAt(0)).getModel().getCell(0);
			assertEquals("Dana Ito", row.getTitle());
			CallbackContext send = new CallbackContext(3800);
			send.setParam1(row.getContact().tels.firstElement());
			assertTrue(((SendMessageResponse) screen.execute(send, null)).isOk());
			File[] sms = new File(phone, "sms").listFiles();
			String text = new String(Files.readAllBytes(sms[0].toPath()), "UTF-8");
			assertTrue(text, text.startsWith("To: 09055556666\n\n" + LocalizedStrings.getString(142)));
			// hidden and shown again: the reopened contact book lists the contact once, not twice
			screen.onHide();
			screen.visit(new CallbackContext(3802));
			assertEquals(1, ((ContactListView) screen.getContentPane().getComponentAt(0)).getModel().getCount());
		} catch (Throwable e) {
			e.printStackTrace();
			System.exit(1);
		}
		System.out.println("\ndone");
		System.exit(0);
	}
}
