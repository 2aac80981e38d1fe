/*
 * Wraps one short as an Element that paint reads and measure writes through the codec. compareItem
 * returns the signed difference, and matches succeeds only for a ShortValue holding the same
 * number.
 */
package com.nhn.lightrms.types;

import unnamed.BinaryCodec;
import unnamed.Element;
import unnamed.SeekCursor;

public class ShortValue extends Element {
    private short value;

    public final void paint(BinaryCodec binaryCodec, SeekCursor cursor) {
        this.value = binaryCodec.readShort(cursor);
    }

    public final int measure(BinaryCodec binaryCodec) {
        return binaryCodec.writeShort(this.value);
    }

    public final int compareItem(Element dest) {
        if (dest != null && dest instanceof ShortValue) {
            // Both shorts widen to int, so the difference lies between -65535 and 65535 and cannot
            // overflow. For example, 5 against -3 gives 8, and only its sign matters for order.
            return this.value - ((ShortValue) dest).value;
        } else {
            // A null or non-short element ranks below this one.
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
        return "[ShortValue : " + this.value + "]";
    }
}
