/*
 * Carries one row produced by EntryIterator and by LruStore listings, which fill the fields
 * directly. The constructor ignores its owner argument. getFirstItem returns the entry's secondary
 * element and size returns its position.
 */
package unnamed;

final class KeyValuePair implements Source {
	String key;
	Element value;
	Element orderValue;
	int position;
	
	KeyValuePair(LruStore aOwner) {
	}

	public final String getName() { return key; }

	public final Element getLastItem() { return value; }

	public final Element getFirstItem() { 
		return orderValue; 
	}

	public final int size() { return position; }

	public final String toString() {
			return (new StringBuffer("[DummyKeyValue key=")).append(key).append(", value=").append(value).append(
					", index=").append(position).append("]").toString();
	}
}
