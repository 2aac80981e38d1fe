package unnamed;

/**
 * The name of a struct. The binary protocol does not put it on the wire.
 */
public final class StructDesc {

	public final String name;

	public StructDesc(String name) {
		this.name = name;
	}
}
