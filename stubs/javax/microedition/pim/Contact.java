package javax.microedition.pim;

import java.util.Vector;

/**
 * Stand-in for JSR-75 PIM's Contact: one line of the contacts file (see PIM), with its name
 * (NAME, the whole name as the given name), its numbers (TEL) and its line number (UID).
 */
public class Contact {
	public static final int NAME = 106;
	public static final int TEL = 115;
	public static final int UID = 117;
	public static final int NAME_FAMILY = 0;
	public static final int NAME_GIVEN = 1;

	private final String uid;
	private final String name;
	private final Vector tels;

	Contact(String uid, String name, Vector tels) {
		this.uid = uid;
		this.name = name;
		this.tels = tels;
	}

	public int countValues(int field) {
		switch (field) {
		case NAME:
			return name.length() > 0 ? 1 : 0;
		case TEL:
			return tels.size();
		case UID:
			return 1;
		default:
			return 0;
		}
	}

	public String getString(int field, int index) {
		if (field == TEL) {
			return (String) tels.elementAt(index);
		}
		if (field == UID && index == 0) {
			return uid;
		}
		throw new IllegalArgumentException("no string field " + field);
	}

	public String[] getStringArray(int field, int index) {
		if (field != NAME || index != 0 || name.length() == 0) {
			throw new IndexOutOfBoundsException();
		}
		String[] parts = new String[5];
		parts[NAME_GIVEN] = name;
		return parts;
	}
}
