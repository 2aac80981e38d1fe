/*
 * Reads and writes the binary wire format over an AbstractProtocol transport, one value at a time.
 * Every write goes straight to transport.write, and every read takes exactly the bytes it needs
 * through transport.readAll. Both share one 8-byte scratch array across calls. Struct begin and
 * end write nothing and read back one shared unnamed descriptor, so field names never travel.
 * Written message headers always carry the version, while readMessageBegin also accepts the
 * unversioned layout.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * The binary wire format: big-endian numbers, length-prefixed strings, a field header of type
 * byte and i16 id, type 0 as stop, and a versioned message header.
 */
public class BinaryProtocol extends Protocol {

	/**
	 * The top 16 bits mark version 1 and the low byte carries the message type, so type 1 is
	 * written as 0x80010001. That int is negative, which is how readMessageBegin tells a versioned
	 * header from a plain name length.
	 */
	private static final int VERSION_1 = 0x80010000;
	private static final int VERSION_MASK = 0xffff0000;

	private static final StructDesc ANONYMOUS_STRUCT = new StructDesc("");
	/**
	 * readFieldBegin returns this same instance for every type byte of 0.
	 */
	private static final FieldDesc STOP_FIELD = new FieldDesc();

	/**
	 * Scratch space for numbers up to 8 bytes; each call overwrites it before use.
	 */
	private final byte[] buf = new byte[8];

	public BinaryProtocol(AbstractProtocol transport) {
		super(transport);
	}

	public void writeMessageBegin(TMessage message) {
		writeI32(VERSION_1 | message.type);
		writeString(message.name);
		writeI32(message.seqid);
	}

	public void writeStructBegin() {
	}

	public void writeStructEnd() {
	}

	public void writeFieldBegin(FieldDesc field) {
		writeByte(field.type);
		writeI16(field.id);
	}

	public void writeFieldStop() {
		writeByte((byte) 0);
	}

	public void writeListBegin(ListHeader list) {
		writeByte(list.elemType);
		writeI32(list.size);
	}

	public void writeMapBegin(MapDesc map) {
		writeByte(map.keyType);
		writeByte(map.valueType);
		writeI32(map.size);
	}

	public void writeBool(boolean value) {
		writeByte(value ? (byte) 1 : (byte) 0);
	}

	public void writeByte(byte value) {
		buf[0] = value;
		transport.write(buf, 0, 1);
	}

	public void writeI16(short value) {
		buf[0] = (byte) (value >> 8);
		buf[1] = (byte) value;
		transport.write(buf, 0, 2);
	}

	public void writeI32(int value) {
		buf[0] = (byte) (value >> 24);
		buf[1] = (byte) (value >> 16);
		buf[2] = (byte) (value >> 8);
		buf[3] = (byte) value;
		transport.write(buf, 0, 4);
	}

	public void writeI64(long value) {
		for (int i = 0; i < 8; i++) {
			// A shift of 56 at i = 0 puts the most significant byte first.
			buf[i] = (byte) (value >> (56 - 8 * i));
		}
		transport.write(buf, 0, 8);
	}

	public void writeDouble(double value) {
		writeI64(Double.doubleToLongBits(value));
	}

	public void writeString(String value) {
		try {
			writeBinary(value.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new ProtocolException(e);
		}
	}

	public void writeBinary(byte[] value) {
		writeI32(value.length);
		transport.write(value, 0, value.length);
	}

	public TMessage readMessageBegin() {
		int size = readI32();
		// A negative first int can only be a versioned header, since a string length is never
		// negative.
		if (size < 0) {
			if ((size & VERSION_MASK) != VERSION_1) {
				throw new ProtocolException("Bad version in readMessageBegin");
			}
			// The masked word 0x80010002 gives type 2, and the name and sequence id follow.
			return new TMessage(readString(), (byte) (size & 0xff), readI32());
		}
		// A header without version: the name comes first, then the type byte.
		String name = readStringBody(size);
		byte type = readByte();
		return new TMessage(name, type, readI32());
	}

	public StructDesc readStructBegin() {
		return ANONYMOUS_STRUCT;
	}

	public void readStructEnd() {
	}

	public FieldDesc readFieldBegin() {
		byte type = readByte();
		if (type == 0) {
			return STOP_FIELD;
		}
		// The field id comes from the i16 after the type byte, and the name stays empty.
		return new FieldDesc("", type, readI16());
	}

	public ListHeader readListBegin() {
		byte elemType = readByte();
		return new ListHeader(elemType, readI32());
	}

	public MapDesc readMapBegin() {
		byte keyType = readByte();
		byte valueType = readByte();
		return new MapDesc(keyType, valueType, readI32());
	}

	public boolean readBool() {
		// Only a byte of exactly 1 reads as true, so 2 reads as false.
		return readByte() == 1;
	}

	public byte readByte() {
		transport.readAll(buf, 0, 1);
		return buf[0];
	}

	public short readI16() {
		transport.readAll(buf, 0, 2);
		// Masking stops sign extension: bytes 0x01 0xFF give 511, not a negative value.
		return (short) (((buf[0] & 0xff) << 8) | (buf[1] & 0xff));
	}

	public int readI32() {
		transport.readAll(buf, 0, 4);
		return ((buf[0] & 0xff) << 24) | ((buf[1] & 0xff) << 16) | ((buf[2] & 0xff) << 8) | (buf[3] & 0xff);
	}

	public long readI64() {
		transport.readAll(buf, 0, 8);
		long value = 0;
		for (int i = 0; i < 8; i++) {
			value = (value << 8) | (buf[i] & 0xff);
		}
		return value;
	}

	public double readDouble() {
		return Double.longBitsToDouble(readI64());
	}

	public String readString() {
		return readStringBody(readI32());
	}

	public byte[] readBinary() {
		int size = readI32();
		if (size < 0) {
			throw new ProtocolException("Negative length: " + size);
		}
		byte[] value = new byte[size];
		transport.readAll(value, 0, size);
		return value;
	}

	private String readStringBody(int size) {
		// The length is checked before the array is allocated.
		if (size < 0) {
			throw new ProtocolException("Negative length: " + size);
		}
		byte[] value = new byte[size];
		transport.readAll(value, 0, size);
		try {
			return new String(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new ProtocolException(e);
		}
	}
}
