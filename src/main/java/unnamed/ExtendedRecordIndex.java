/*
 * Extends a record index with two typed elements: order, which drives compareForSort, and a search
 * key, which drives matchesSearchKey. writeRecord appends them after the base record as a
 * fixed-length slot made of a marker byte, a length short, then a type code and value for each
 * element, followed by padding. readFrom reads that slot back, or falls back to a default length
 * when the marker is absent. It uses resolveClass to turn each type code into a class to
 * instantiate.
 */
package unnamed;

import com.nhn.lightrms.types.BinaryValue;
import com.nhn.lightrms.types.BooleanValue;
import com.nhn.lightrms.types.DoubleValue;
import com.nhn.lightrms.types.IntegerValue;
import com.nhn.lightrms.types.LongValue;
import com.nhn.lightrms.types.ShortValue;
import com.nhn.lightrms.types.StringValue;

public final class ExtendedRecordIndex extends RecordIndex {
	/**
	 * Slot size assumed when readFrom finds no marker; the slot body then takes 100 - 3 = 97
	 * bytes.
	 */
	private static short defaultMaxSize = 100;
	/**
	 * Spare room added on the first write beyond the encoded data, so later values may grow by up
	 * to this many bytes.
	 */
	private static short maxKeyBytes = 50;

	/**
	 * One marker byte plus the two-byte short that holds orderLength.
	 */
	private static short headerBytes = 1 + 2;
	private static byte marker = (byte) 0xCA;
	
	private Element order = null;
	private Element searchKey = null;
	/**
	 * Body length of the slot in bytes. It stays -1 until the first writeRecord or readFrom sets
	 * it, and later writes reuse it. Neither copyFrom nor clear changes it.
	 */
	private short orderLength = -1;
	
	public ExtendedRecordIndex() {
	}

	public ExtendedRecordIndex(RecordFragment recordInfo) {
		super(recordInfo);
	}

	/**
	 * Shares the other index's order and search key element references rather than copying them;
	 * orderLength is not carried over.
	 */
	public final void copyFrom(RecordIndex original) {
		super.copyFrom(original);
		if (original instanceof ExtendedRecordIndex) {
			ExtendedRecordIndex orig = (ExtendedRecordIndex) original;
			order = orig.order;
			searchKey = orig.searchKey;
		}
	}

	public String toString() {
		StringBuffer buff = new StringBuffer("[ExtendedRecordIndex : ");
		buff.append(super.toString());
		buff.append(", order={").append(order);
		buff.append("}, searchKey=").append(searchKey);
		buff.append("}]");
		return buff.toString();
	}

	/**
	 * Compares by the order element only, and returns 0 whenever either side has no order.
	 */
	public int compareForSort(Object iba) {
		ExtendedRecordIndex sba = (ExtendedRecordIndex) iba;
		int diff = 0;
		if (order != null && sba.order != null) {
			diff = order.compareItem(sba.order);
		} 
		return diff;
	}

	public void clear() {
		super.clear();
		order = null;
		searchKey = null;
	}

	//
	// Type code support here
	// 
	private static Class binaryValueClass, booleanValueClass, doubleValueClass;
	/**
	 * Class objects for the built-in codes, loaded on first use by resolveClass and shared by all
	 * instances.
	 */
	private static Class integerValueClass, longValueClass, shortValueClass;
	private static Class stringValueClass;

	/**
	 * A type code precedes each value. Other types get ".X" plus the class index in the record's base file,
	 * for example ".X3" (the class is added there on first use, so a reopen can resolve it).
	 */
	private String typeCode(Element value) {
		// A null element gets its own code, so readFrom can leave the field null.
		if (value == null) {
			return ".n";
		}

		if (value instanceof BinaryValue) {
			return ".B";
		} else if (value instanceof BooleanValue) {
			return ".b";
		} else if (value instanceof DoubleValue) {
			return ".D";
		} else if (value instanceof IntegerValue) {
			return ".I";
		} else if (value instanceof LongValue) {
			return ".L";
		} else if (value instanceof ShortValue) {
			return ".s";
		} else if (value instanceof StringValue) {
			return ".S";
		} else {
			int classIdx = fragment.indexOfClass(value.getClass());
			return ".X" + classIdx; // index type
		}
	}
	
	/**
	 * Maps a code written by typeCode back to a class. ".n" gives null, each built-in code loads
	 * its class once and caches it, and ".X" codes parse the digits after the prefix ("X3" gives
	 * 3) and ask the fragment for that class. Any other code throws IoErrorWrapper. Every
	 * throwable, including a NumberFormatException from bad digits, leaves through rethrow
	 * unchanged.
	 */
	private Class resolveClass(String typeCode) {
		try {
			Class clazz = null;
			if (typeCode.equals(".n")) {
				clazz = null;
			} else if (typeCode.equals(".B")) {
				if (binaryValueClass == null) {
					try { binaryValueClass = Class.forName("com.nhn.lightrms.types.BinaryValue"); }
					catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
				}
				clazz = binaryValueClass;
			} else if (typeCode.equals(".b")) {
				if (booleanValueClass == null) {
					try { booleanValueClass = Class.forName("com.nhn.lightrms.types.BooleanValue"); }
					catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
				}
				clazz = booleanValueClass;
			} else if (typeCode.equals(".D")) {
				if (doubleValueClass == null) {
					try { doubleValueClass = Class.forName("com.nhn.lightrms.types.DoubleValue"); }
					catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
				}
				clazz = doubleValueClass;
			} else if (typeCode.equals(".I")) {
				if (integerValueClass == null) {
					try { integerValueClass = Class.forName("com.nhn.lightrms.types.IntegerValue"); }
					catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
				}
				clazz = integerValueClass;
			} else if (typeCode.equals(".L")) {
				if (longValueClass == null) {
					try { longValueClass = Class.forName("com.nhn.lightrms.types.LongValue"); }
					catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
				}
				clazz = longValueClass;
			} else if (typeCode.equals(".s")) {
				if (shortValueClass == null) {
					try { shortValueClass = Class.forName("com.nhn.lightrms.types.ShortValue"); }
					catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
				}
				clazz = shortValueClass;
			} else if (typeCode.equals(".S")) {
				if (stringValueClass == null) {
					try { stringValueClass = Class.forName("com.nhn.lightrms.types.StringValue"); }
					catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
				}
				clazz = stringValueClass;
			} else if (typeCode.indexOf(".X") >= 0) {
				String classIndexStr = typeCode.substring(2);
				clazz = fragment.classForIndex(Integer.parseInt(classIndexStr));
			} else {
				throw new IoErrorWrapper(new StringBuffer("ExtendedRecordIndex not found class : ").append(typeCode).toString());
			}
			return clazz;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	
	/**
	 * Returns the base record's size plus headerBytes plus orderLength. The slot is written in
	 * full even when the values are shorter, so every record carries a slot of the same length.
	 */
	public int writeRecord(BinaryCodec writer) {
		try {
			int headSize = super.writeRecord(writer);

			LightBinaryStream stream = new LightBinaryStream();
			BinaryStream textWriter = new BinaryStream(stream);
			int additionalSize = 0;

			// padding : unused bytes left in the order slot
			// codeSize : bytes written for type codes
			// valueSize : bytes written for values
			int padding = 0, codeSize = 0, valueSize = 0;

			// order
			codeSize += textWriter.writeString(typeCode(order));
			if (order != null) {
				valueSize += order.measure(textWriter);
			}

			// search key
			codeSize += textWriter.writeString(typeCode(searchKey));
			if (searchKey != null) {
				valueSize += searchKey.measure(textWriter);
			}

			// The first write sizes the slot from its own data. If the codes and values take 12
			// bytes, orderLength becomes 62 and padding is 50; any later write needing more than
			// 62 bytes throws ValueException.
			if (orderLength < 0) 
				orderLength = (short) (maxKeyBytes + textWriter.size());

			padding = orderLength - textWriter.size();
			if (padding < 0) {
				throw new ValueException("Index order & search key data is too long : "+ (codeSize + valueSize) +" > "+ maxKeyBytes +"bytes");
			}

			// The marker and length are written before the body, so readFrom can find the slot
			// size before reading it.
			writer.writeByte(marker);
			writer.writeShort(orderLength);
			writer.writeBytes(textWriter.toByteArray());

			if (padding > 0) {
				writer.writeBytes(FileStore.allocate(padding));
			}

			additionalSize += (headerBytes + orderLength);

			return headSize + additionalSize;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Reads the slot appended by writeRecord, continuing from where the base record's read left
	 * the cursor.
	 */
	public void readFrom(BinaryCodec reader, SeekCursor cursorInt) throws IoErrorWrapper {
		super.readFrom(reader, cursorInt);
	
		// Remembers where the slot begins, so the cursor can be put back there if no marker is
		// found.
		int lastPosition = -1;
		if (cursorInt != null) {
			lastPosition = cursorInt.getValue();
		}

		String code = null;
		int endPosition = reader.getLength();
		byte markerHere = reader.readByte(cursorInt);
		// With the marker present, the stored length is read. Otherwise the reader is moved to its
		// length, a cursor past position 0 is restored to the slot start, and the default body
		// length is used.
		if (markerHere == ExtendedRecordIndex.marker) {
			orderLength = reader.readShort(cursorInt);
		} else {
			reader.setPosition(endPosition);
			if (cursorInt != null && lastPosition > 0) {
				cursorInt.setValue(lastPosition);
			}
			orderLength = (short) (defaultMaxSize - headerBytes);
		}

		// Reads the whole body, padding included, so the cursor ends past the slot; both values
		// are then parsed from this copy.
		byte[] orderSearchKeyData = reader.readBytes(orderLength, cursorInt);
		LightBinaryStream readOrderSearchKeyStream = new LightBinaryStream(orderSearchKeyData);
		BinaryStream textReader = new BinaryStream(readOrderSearchKeyStream);

		// Cleared first, so a ".n" code or a failure leaves order null instead of a value from an
		// earlier read.
		this.order = null;

		code = textReader.readString(null);
		// Failures building the order element surface as IoErrorWrapper.
		try {
			Class clazz = resolveClass(code);
			if (clazz != null) {
				order = (Element) clazz.newInstance();
			}
		} catch (InstantiationException e) {
			throw new IoErrorWrapper(e);
		} catch (IllegalAccessException e) {
			throw new IoErrorWrapper(e);
		} catch (NumberFormatException e) {
			throw new IoErrorWrapper(e);
		}
		if (order != null) {
			order.paint(textReader, null);
		}

		Element key = null;
		this.searchKey = null; 

		code = textReader.readString(null);
		// Unlike order, a failure building the search key is only printed. The key stays null and
		// the read finishes normally.
		try {
			Class clazz = resolveClass(code);
			if (clazz != null) {
				key = (Element) clazz.newInstance();
			}
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		if (key != null) {
			key.paint(textReader, null);
			// searchKey was set to null above, so setSearchKey always stores the non-null key
			// here.
			setSearchKey(key);
		}
	}

	/**
	 * Returns true only when both keys exist and compareItem gives 0.
	 */
	public boolean matchesSearchKey(Element incomingSearchKey) {
		if (incomingSearchKey == null) {
			return false;
		}
	
		if (searchKey != null && searchKey.compareItem(incomingSearchKey) == 0) {
			return true;
		}
		return false; 
	}

	/**
	 * Returns true when the key is stored or is already the same instance. Returns false for null,
	 * or when the current key matches the new one; in that case the current key is kept.
	 */
	public boolean setSearchKey(Element key) {
		if (key == null) {
			return false;
		}

		if (searchKey == key) {
			return true;
		} else if (searchKey != null && searchKey.matches(key)) {
			return false;
		} else {
			this.searchKey = key;
			return true;
		}
	}

	/**
	 * Follows the same rules as setSearchKey, applied to the order element.
	 */
	public boolean setOrder(Element order) {
		if (order == null) {
			return false;
		}

		if (this.order == order) {
			return true;
		} else if (this.order != null && this.order.matches(order)) {
			return false;
		} else {
			this.order = order;
			return true;
		}
	}

	public final Element getSearchKey() {
		return searchKey;
	}

	public final Element getOrder() {
		return order;
	}

	// Rethrows any throwable, checked or not, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
