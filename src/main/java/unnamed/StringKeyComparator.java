/*
 * Orders keys by the strings they map to in a table. Empty strings sort first, others compare
 * case-insensitively, and ties fall back to case-sensitive order, so "Apple" precedes "apple".
 * Every compared key must map to a non-null string.
 */
package unnamed;

import java.util.Hashtable;

final class StringKeyComparator implements ObjectComparator {

	private final Hashtable valuesByKey;

	StringKeyComparator(Hashtable data) {
		this.valuesByKey = data;
	}

	public final int compare(Object left, Object right) {
		String leftValue = (String) this.valuesByKey.get(left);
		String rightValue = (String) this.valuesByKey.get(right);
		int result;
		if (leftValue.length() == 0) {
			result = rightValue.length() == 0 ? 0 : -1;
		} else if (rightValue.length() == 0) {
			result = 1;
		} else {
			result = leftValue.toLowerCase().compareTo(rightValue.toLowerCase());
			if (result == 0) {
				result = leftValue.compareTo(rightValue);
			}
		}

		return result;
	}
}
