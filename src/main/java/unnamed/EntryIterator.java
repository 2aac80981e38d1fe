/*
 * Walks LruStore.order by vector index, either forward from 0 or backward from the last element,
 * and turns each StoredEntry into a new KeyValuePair. Call isLoaded before each load, because load
 * reads the element at the current index without a bounds check.
 */
package unnamed;

final class EntryIterator implements Loader {
	private LruStore owner;
	private final boolean forward;
	private final boolean reverseOrder;
	private int index;

	EntryIterator(LruStore owner, boolean ascending, boolean valueRead) {
		this.owner = owner;
		this.forward = ascending;
		this.reverseOrder = valueRead;
		// On an empty store a backward walk starts at -1, so isLoaded is false from the start.
		index = ascending ? 0 : owner.order.size() - 1;
	}

	public final Source load() {
		KeyValuePair newRow = null;

		StoredEntry curr = (StoredEntry) owner.order.elementAt(index);
		newRow = new KeyValuePair(owner);
		// The value is copied only when the valueRead flag was set. The secondary element, key and
		// position are always copied.
		if (reverseOrder) {
			newRow.value = curr.value;
		}
		newRow.orderValue = curr.secondary;
		newRow.key = curr.key;
		newRow.position = curr.position;

		if (forward) index++;
		else index--;

		return newRow;
	}

	public final boolean isLoaded() {
		if (forward) {
			if (index < owner.order.size())
				return true;
		} else {
			if (index >= 0) {
				return true;
			}
		}

		return false;
	}
}
