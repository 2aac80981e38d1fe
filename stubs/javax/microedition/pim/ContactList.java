/*
 * Contacts are fixed once they are parsed from the given text, where JSR-75 lists reflect the
 * device's store, and items() enumerates a copy.
 */
package javax.microedition.pim;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Stand-in for JSR-75 PIM's ContactList: the contacts read from the contacts file (see PIM).
 * Each contact's UID is its line number in the file.
 */
public class ContactList implements PIMList {
	private Vector contacts = new Vector();

	ContactList(String text) {
		int lineNo = 0;
		int start = 0;
		while (start < text.length()) {
			int eol = text.indexOf('\n', start);
			if (eol < 0) {
				eol = text.length();
			}
			String line = text.substring(start, eol).trim();
			start = eol + 1;
			lineNo++;
			if (line.length() == 0 || line.startsWith("#")) {
				continue;
			}
			Vector parts = new Vector();
			int from = 0;
			for (int semi; (semi = line.indexOf(';', from)) >= 0; from = semi + 1) {
				parts.addElement(line.substring(from, semi).trim());
			}
			parts.addElement(line.substring(from).trim());
			String name = (String) parts.elementAt(0);
			Vector tels = new Vector();
			for (int i = 1; i < parts.size(); i++) {
				if (((String) parts.elementAt(i)).length() > 0) {
					tels.addElement(parts.elementAt(i));
				}
			}
			contacts.addElement(new Contact(String.valueOf(lineNo), name, tels));
		}
	}

	public Enumeration items() throws PIMException {
		if (contacts == null) {
			throw new PIMException("list closed");
		}
		return ((Vector) contacts.clone()).elements();
	}

	public void close() throws PIMException {
		if (contacts == null) {
			throw new PIMException("list closed");
		}
		contacts = null;
	}
}
