package unnamed;

public final class ValueHolder {

	private Object value;

	public ValueHolder(Object o) {
		value = o;
	}

	/**
	 * Only the object is kept; i and j are not stored.
	 */
	public ValueHolder(Object o, int i, int j) {
		value = o;
	}

	public final Object getValue() {
		return value;
	}
}
