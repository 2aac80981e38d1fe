/*
 * Holds one LruStore entry: its key, id and position, the stored value, the order element that
 * compareForSort uses, and the secondary element used for reverse lookups. Two entries compare
 * equal whenever either lacks an order element.
 */
package unnamed;

final class StoredEntry implements Orderable {
	Element value, order, secondary;
	String key;
	int position, id;

	StoredEntry(LruStore owner) {
	}

	public final int compareForSort(Object o) {
		StoredEntry other = (StoredEntry) o;
		int diff = 0;
		if (order != null && other.order != null) {
			diff = order.compareItem(other.order);
		}
		return diff;
	}

	public final String toString() {
		return (new StringBuffer("[DummyValueContaxt key=")).append(key).append(", value=").append(value).append(
				", index=").append(position).append(", order=").append(order).append("]").toString();
	}
}
