package unnamed;

/**
 * A field header: its name, wire type and id. Type 0 (stop) ends a struct.
 */
public final class FieldDesc {

	public final String name;
	public final byte type;
	public final short id;

	public FieldDesc() {
		this("", (byte) 0, (short) 0);
	}

	public FieldDesc(String name, byte type, short id) {
		this.name = name;
		this.type = type;
		this.id = id;
	}
}
