/*
 * Holds size, ordering, index and priority settings plus a running id counter, and stores them in
 * a fixed binary layout. decode reads the fields back in exactly the order computeSize writes
 * them, then marks the object loaded, and toString checks that mark. update and snapshot exchange
 * the settings with a LightRecordProperty2, but baseId and mergeTriggerCount are not part of that
 * exchange. nextId and raiseBaseId lock the instance while they touch the counter.
 */
package unnamed;

public final class LightRecordProperty {
	private static int VERSION = 21;
	
	int limitSize = 500;
	int mergeTriggerCount;
	boolean ascendingOrder = true;
	boolean useExtendedIndex = false;
	short reservedValueSize = 70;
	private int priority = 0;
	boolean keepMaxIndexId = false;
	int baseId = 0;
	
	private boolean loaded = false;
	
	public LightRecordProperty() {
		// The merge trigger starts equal to limitSize, which is 500 by default, and update resets
		// it the same way.
		this.mergeTriggerCount = this.limitSize;
	}
	
	public final String toString() {
		if (loaded) {
			return new StringBuffer("[LightRecordPropertyPrivate : limitSize = ").append(this.limitSize).
							append(", mergeTriggerCount = ").append(this.mergeTriggerCount).
							append(", ascendingOrder=").append(this.ascendingOrder).
							append(", useExtendedIndex=").append(this.useExtendedIndex).
							append(", reservedValueSize=").append(this.reservedValueSize).
							append(", priority=").append(this.priority).
							append(", keepMaxIndexId=").append(this.keepMaxIndexId).
							append(", baseId=").append(this.baseId).
							append("]").toString();
		}
		return "[LightRecordPropertyPrivate : not loaded]";
	}
	
	/* non-javadoc:
	 * Copies the given settings and reports whether any of them changed.
	 */
	final boolean update(LightRecordProperty2 prop) {
		boolean changed = false;
		if (this.limitSize != prop.limitSize) {
			this.limitSize = prop.limitSize;
			changed = true;
		}
		if (this.ascendingOrder != prop.ascendingOrder) {
			this.ascendingOrder = prop.ascendingOrder;
			changed = true;
		}
		if (this.useExtendedIndex != prop.useExtendedIndex) {
			this.useExtendedIndex = prop.useExtendedIndex;
			changed = true;
		}
		if (this.reservedValueSize != prop.reservedValueSize) {
			this.reservedValueSize = prop.reservedValueSize;
			changed = true;
		}
		if (this.priority != prop.priority) {
			this.priority = prop.priority;
			changed = true;
		}
		if (this.keepMaxIndexId != prop.enabled) {
			this.keepMaxIndexId = prop.enabled;
			changed = true;
		}
		// mergeTriggerCount is reset to limitSize even when nothing else changed, and this reset
		// never counts as a change in the returned flag.
		this.mergeTriggerCount = this.limitSize;
		return changed;
	}
	
	final LightRecordProperty2 snapshot() {
		LightRecordProperty2 prop = new LightRecordProperty2(
				this.limitSize, this.ascendingOrder, this.useExtendedIndex, this.reservedValueSize, this.priority, this.keepMaxIndexId);
		return prop;
	}
	
	/**
	 * Writes each field through codec and adds up the byte counts it reports. limitSize alone is
	 * counted by hand, and the final call adds whatever size writeBytes reports for the block from
	 * FileStore.allocate(VERSION).
	 */
	final int computeSize(BinaryCodec codec) {
		int len = 0; 
		// limitSize is counted as a fixed 4 bytes
		codec.writeInt(this.limitSize);
		len += 4;
		len += codec.writeBoolean(this.ascendingOrder);
		len += codec.writeBoolean(this.useExtendedIndex);
		len += codec.writeInt(this.mergeTriggerCount);
		len += codec.writeShort(this.reservedValueSize);
		len += codec.writeInt(this.priority);
		len += codec.writeInt(this.baseId);
		len += codec.writeBoolean(this.keepMaxIndexId);
		len += codec.writeBytes(FileStore.allocate(VERSION));
		return len;
	}
	
	/**
	 * Reads must stay in the same order and widths as computeSize, including the trailing VERSION
	 * bytes, which are consumed and ignored.
	 */
	final void decode(BinaryCodec codec, SeekCursor cursor) {
		this.limitSize = codec.readInt(null);
		this.ascendingOrder = codec.readBoolean(null);
		this.useExtendedIndex = codec.readBoolean(null);
		this.mergeTriggerCount = codec.readInt(null);
		this.reservedValueSize = codec.readShort(null);
		this.priority = codec.readInt(null);
		this.baseId = codec.readInt(null);
		this.keepMaxIndexId = codec.readBoolean(null);
		
		codec.readBytes(VERSION, null);
		
		this.loaded = true;
	}
	
	/**
	 * Pre-increment hands out the next id: starting from baseId 0, the first call returns 1 and
	 * leaves baseId at 1.
	 */
	public final synchronized int nextId() {
		return ++this.baseId;
	}
	
	/**
	 * This only ever moves baseId up. With baseId 10, raiseBaseId(7) does nothing, while
	 * raiseBaseId(15) makes the next nextId return 16.
	 */
	public final synchronized void raiseBaseId(int curId) {
		if (curId > this.baseId) {
			this.baseId = curId;
		}
	}
}
