package com.nhn.lightrms.types;

import unnamed.BinaryCodec;
import unnamed.Element;
import unnamed.SeekCursor;

public class StringValue extends Element {
    private String value;

    public final void paint(BinaryCodec binaryCodec, SeekCursor cursor) {
        this.value = binaryCodec.readString(cursor);
    }

    public final int measure(BinaryCodec binaryCodec) {
        return binaryCodec.writeString(this.value);
    }

    public final int compareItem(Element dest) {
        if (dest != null && dest instanceof StringValue) {
            // Reference check first. It covers the same instance and two null values, which then
            // compare as equal.
            if (this.value == ((StringValue) dest).value)
                return 0;

            // A null string sorts before any non-null one.
            if (this.value == null || ((StringValue) dest).value == null) {
                if (this.value == null)
                    return -1;
                else if (((StringValue) dest).value == null)
                    return 1;
                return 0;
            }

            // Lexicographic by UTF-16 code unit, as String.compareTo defines.
            return this.value.compareTo(((StringValue) dest).value);
        } else {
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
        return "[StringValue : " + this.value + "]";
    }
}
