/*
 * Packet wrapping an already-built buffer, so serialize() does nothing; the no-argument form sends
 * the base class's empty buffer.
 */
package unnamed;

final public class SimplePacket extends OutputDataPacket {
	public SimplePacket() {
		super((Request)null);
	}

	public SimplePacket(BinaryBuffer data){
		this((Request)null, data);
	}

	public SimplePacket(Request completionListener, BinaryBuffer data) {
		super(completionListener);
		this.data = data;
	}

	final public void serialize() {
		// ignored
	}
}
