package com.nhn.lightrms.types;

import unnamed.BinaryCodec;
import unnamed.Element;
import unnamed.SeekCursor;

public class DoubleValue extends Element {
    private double value;

    public final void paint(BinaryCodec binaryCodec, SeekCursor cursor) {
        this.value = binaryCodec.readDouble(cursor);
    }

    public final int measure(BinaryCodec binaryCodec) {
        return binaryCodec.writeDouble(this.value);
    }

    public final int compareItem(Element dest) {
        if (dest != null && dest instanceof DoubleValue) {
            double other = ((DoubleValue) dest).value;
            // Relational tests instead of subtraction keep the result at exactly -1, 0 or 1. A NaN
            // on either side compares as 0.
            return (this.value < other) ? -1 : ((this.value > other) ? 1 : 0);
        } else {
            // Null or any other element type always ranks this value higher.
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
        return "[DoubleValue : " + this.value + "]";
    }
}
