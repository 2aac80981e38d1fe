/*
 * Orders keys by the String values a Hashtable maps them to. Empty values come first, then values
 * in case-insensitive order, with case-sensitive order breaking ties.
 */
package unnamed;

import java.util.Hashtable;

final class ValueComparator implements ObjectComparator {

    private final Hashtable valuesByKey;

    ValueComparator(Hashtable hashTable) {
        this.valuesByKey = hashTable;
    }

    public final int compare(Object obj1, Object obj2) {
        // Every compared key must map to a String; a missing key gives null, and the length check
        // then throws.
        String value1 = (String) this.valuesByKey.get(obj1);
        String value2 = (String) this.valuesByKey.get(obj2);
        if (value1.length() == 0) {
            return value2.length() == 0 ? 0 : -1;
        } else if (value2.length() == 0) {
            return 1;
        } else {
            int result = value1.toLowerCase().compareTo(value2.toLowerCase());
            // Example: "abc" and "ABC" tie once lowercased, and 'A' (65) before 'a' (97) then puts
            // "ABC" first.
            return result == 0 ? value1.compareTo(value2) : result;
        }
    }
}
