/*
 * Wraps one long as an Element that can be built with a value or filled by paint through the
 * codec, and written back by measure. compareItem returns -1, 0 or 1, and matches succeeds only
 * for a LongValue holding the same number.
 */
package com.nhn.lightrms.types;

import unnamed.BinaryCodec;
import unnamed.Element;
import unnamed.SeekCursor;

public class LongValue extends Element {
    private long value;

    /**
     * Leaves the value at 0 until paint reads one.
     */
    public LongValue() {
    }

    public LongValue(long v) {
        this.value = v;
    }

    public final long getValue() {
        return this.value;
    }

    public final void paint(BinaryCodec binaryCodec, SeekCursor cursor) {
        this.value = binaryCodec.readLong(cursor);
    }

    public final int measure(BinaryCodec binaryCodec) {
        return binaryCodec.writeLong(this.value);
    }

    public final int compareItem(Element dest) {
        if (dest != null && dest instanceof LongValue) {
            // Returns the order of this value against the other; e.g. 10 against 4 gives a positive result.
            long v = ((LongValue) dest).value;
            // The values are compared directly, because a long difference could overflow and also
            // would not fit the int result.
            return this.value < v ? -1 : (this.value == v ? 0 : 1);
        } else {
            // A null or non-long element ranks below this one and never matches.
            return 1;
        }
    }

    public final boolean matches(Element expr) {
        if (this.compareItem(expr) == 0) {
            return true;
        } else {
            return false;
        }
    }

    public String toString() {
        return "[LongValue : " + this.value + "]";
    }
}
