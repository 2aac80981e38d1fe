/*
 * Wraps one int as an Element that paint reads and measure writes through the codec. compareItem
 * returns -1, 0 or 1, and matches succeeds only for an IntegerValue holding the same number.
 */
package com.nhn.lightrms.types;

import unnamed.BinaryCodec;
import unnamed.Element;
import unnamed.SeekCursor;

public class IntegerValue extends Element {
    private int value;

    public final void paint(BinaryCodec binaryCodec, SeekCursor cursor) {
        this.value = binaryCodec.readInt(cursor);
    }

    public final int measure(BinaryCodec binaryCodec) {
        return binaryCodec.writeInt(this.value);
    }

    public final int compareItem(Element dest) {
        if (dest != null && dest instanceof IntegerValue) {
            // The sign of the result gives the order; e.g. 7 against 3 returns a positive value.
            int v = ((IntegerValue) dest).value;
            // The values are compared instead of subtracted, because subtraction can overflow:
            // Integer.MIN_VALUE minus 1 would wrap to a positive result and flip the order.
            return this.value < v ? -1 : (this.value == v ? 0 : 1);
        } else {
            // A null or non-integer element ranks below this one, so matches fails for it.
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
        return "[IntegerValue : " + this.value + "]";
    }
}
