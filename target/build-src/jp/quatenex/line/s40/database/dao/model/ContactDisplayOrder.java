package jp.quatenex.line.s40.database.dao.model;

import unnamed.BinaryCodec;
import unnamed.Element;
import unnamed.SeekCursor;

public class ContactDisplayOrder extends Element {
	private String name;
	
	public ContactDisplayOrder() {
		// NOP
	}
	
	public ContactDisplayOrder(String name) {
		this.name = name;
	}
	
	public final void paint(BinaryCodec codec, SeekCursor cursor) {
		name = codec.readString(cursor);
	}

	/**
	 * The name is cut to 20 characters on the object itself, so later comparisons use the
	 * shortened name.
	 */
	public final int measure(BinaryCodec codec) {
		if (name != null && name.length() > 20) {
			name = name.substring(0, 20);
		}
		return codec.writeString(name);
	}

	public final boolean matches(Element element) {
		return compareItem(element) == 0;
	}

	/**
	 * Null or foreign elements return 1, and a null name sorts first. Names are compared ignoring
	 * case first, then by exact case to break ties. Example: "apple" sorts before "Banana", and
	 * "Apple" before "apple".
	 */
	public final int compareItem(Element element) {
		if (element == null || !(element instanceof ContactDisplayOrder)) {
			return 1;
		}
		ContactDisplayOrder rhs = (ContactDisplayOrder)element;
		// Reference equality covers the case where both names are null.
		if (this.name == rhs.name)
			return 0;
		if (this.name == null || rhs.name == null) { 
			if (this.name == null)
				return -1;
			if (rhs.name == null)
				return 1;
			return 0;
		}
		int t = this.name.toLowerCase().compareTo(rhs.name.toLowerCase());		
		if (t == 0)	// equal ignoring case: compare case-sensitively
			t = this.name.compareTo(rhs.name);
		return t;
	}
	
	public String toString() {
		StringBuffer out = new StringBuffer();
		out.append("[ContactDisplayOrder : ");
		out.append(name);
		out.append("]");
		return out.toString();
	}
}
