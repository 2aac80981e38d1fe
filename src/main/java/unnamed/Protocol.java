/*
 * Defines the abstract encoder and decoder that concrete protocols implement over one shared
 * transport, so values must be written and read back in the same order. A struct is a run of field
 * headers closed by a field stop, while lists and maps have no end call: their header carries the
 * element count, and exactly that many elements follow.
 */
package unnamed;

/**
 * Writes and reads calls, structs and values over a byte transport (AbstractProtocol).
 * Send paths declare no exceptions; a transport failure leaves as a ProtocolException.
 */
public abstract class Protocol {

	/**
	 * Set once at construction; every subclass reads and writes through this one transport.
	 */
	protected final AbstractProtocol transport;

	protected Protocol(AbstractProtocol transport) {
		this.transport = transport;
	}

	public final AbstractProtocol getTransport() {
		return transport;
	}

	public abstract void writeMessageBegin(TMessage message);

	public abstract void writeStructBegin();

	public abstract void writeStructEnd();

	public abstract void writeFieldBegin(FieldDesc field);

	public abstract void writeFieldStop();

	public abstract void writeListBegin(ListHeader list);

	public abstract void writeMapBegin(MapDesc map);

	public abstract void writeBool(boolean value);

	public abstract void writeByte(byte value);

	public abstract void writeI16(short value);

	public abstract void writeI32(int value);

	public abstract void writeI64(long value);

	public abstract void writeDouble(double value);

	public abstract void writeString(String value);

	public abstract void writeBinary(byte[] value);

	public abstract TMessage readMessageBegin();

	public abstract StructDesc readStructBegin();

	public abstract void readStructEnd();

	/**
	 * Returns the next field header; a type of 0 marks the end of the struct's fields, as
	 * ProtocolUtil.skip relies on.
	 */
	public abstract FieldDesc readFieldBegin();

	public abstract ListHeader readListBegin();

	public abstract MapDesc readMapBegin();

	public abstract boolean readBool();

	public abstract byte readByte();

	public abstract short readI16();

	public abstract int readI32();

	public abstract long readI64();

	public abstract double readDouble();

	public abstract String readString();

	public abstract byte[] readBinary();
}
