package unnamed;

public abstract class Element {
	private int priority;
	private int index = -1;

	public final int getIndex() {
		return index;
	}

	public final void setIndex(int index) {
		this.index = index;
	}

	public final int getPriority() {
		return priority;
	}

	public final void setPriority(int priority) {
		this.priority = priority;
	}

	public abstract void paint(BinaryCodec xx, SeekCursor ser);

	public abstract int measure(BinaryCodec xx);

	public abstract boolean matches(Element e);

	public abstract int compareItem(Element e);

	public static void writeInt(int val, byte[] buf, int pos) {
		buf[pos++] = (byte) (val >> 24);
		buf[pos++] = (byte) (val >>> 16);
		buf[pos++] = (byte) (val >>> 8);
		buf[pos++] = (byte) val;
	}
}
