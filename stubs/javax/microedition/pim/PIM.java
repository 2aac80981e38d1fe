package javax.microedition.pim;

import java.io.IOException;

import org.microemu.cldc.localmsg.PhoneFiles;

/**
 * Stand-in for JSR-75 PIM (MicroEmulator has none): the phone's contact book is the text file
 * contacts.txt in the stand-in folder of the phone's file system (file:///c/phone/, see
 * PhoneFiles), one contact a line: the name, then ';' and a phone number, more numbers after more
 * ';'. Empty lines and lines starting with '#' are skipped. Only the read-only contact list exists.
 */
public class PIM {
	public static final int CONTACT_LIST = 1;
	public static final int READ_ONLY = 1;

	private static final PIM instance = new PIM();

	public static PIM getInstance() {
		return instance;
	}

	protected PIM() {
	}

	public PIMList openPIMList(int pimListType, int mode) throws PIMException {
		if (pimListType != CONTACT_LIST) {
			throw new PIMException("only the contact list is here");
		}
		if (mode != READ_ONLY) {
			throw new SecurityException("the contact book is read-only here");
		}
		String text;
		try {
			text = PhoneFiles.readText(PhoneFiles.dir() + "contacts.txt");
		} catch (IOException e) {
			throw new PIMException(e.toString());
		}
		return new ContactList(text == null ? "" : text);
	}
}
