/*
 * Reads and discards one value of the given wire type through the Protocol, recursing into struct
 * fields, map entries and list elements.
 */
package unnamed;

/**
 * Skips a value of a given wire type, so unknown fields can be passed over.
 */
public final class ProtocolUtil {

	private ProtocolUtil() {
	}

	public static void skip(Protocol protocol, byte type) {
		switch (type) {
			case 2:
				protocol.readBool();
				break;
			case 3:
				protocol.readByte();
				break;
			case 4:
				protocol.readDouble();
				break;
			case 6:
				protocol.readI16();
				break;
			case 8:
				protocol.readI32();
				break;
			case 10:
				protocol.readI64();
				break;
			case 11:
				protocol.readBinary();
				break;
			case 12:
				protocol.readStructBegin();
				// Field headers are read until type 0, and each field's value is skipped by its
				// own type.
				while (true) {
					FieldDesc field = protocol.readFieldBegin();
					if (field.type == 0) {
						break;
					}
					skip(protocol, field.type);
				}
				protocol.readStructEnd();
				break;
			case 13: {
				MapDesc map = protocol.readMapBegin();
				for (int i = 0; i < map.size; i++) {
					skip(protocol, map.keyType);
					skip(protocol, map.valueType);
				}
				break;
			}
			case 14:
			// Types 14 and 15 share one header of element type and count.
			case 15: {
				ListHeader list = protocol.readListBegin();
				for (int i = 0; i < list.size; i++) {
					skip(protocol, list.elemType);
				}
				break;
			}
			// Unknown types read nothing.
			default:
				break;
		}
	}
}
