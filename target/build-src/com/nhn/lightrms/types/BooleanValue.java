package com.nhn.lightrms.types;

import unnamed.BinaryCodec;
import unnamed.Element;
import unnamed.SeekCursor;

public class BooleanValue extends Element {
    private boolean value;

    public final void paint(BinaryCodec binaryCodec, SeekCursor cursor) {
        this.value = binaryCodec.readBoolean(cursor);
    }

    public final int measure(BinaryCodec binaryCodec) {
        return binaryCodec.writeBoolean(this.value);
    }

    /**
     * False sorts before true: true against false gives 1, false against true gives -1. A null or
     * non-boolean argument always yields 1.
     */
    public final int compareItem(Element dest) {
        if (dest != null && dest instanceof BooleanValue) {
            return ((this.value) ? 1 : 0) - ((((BooleanValue) dest).value) ? 1 : 0);
        } else {
            return 1;
        }
    }

    /**
     * Matches only an equal BooleanValue.
     */
    public final boolean matches(Element expr) {
        if (this.compareItem(expr) == 0) {
            return true;
        } else {
            return false;
        }
    }

    public String toString() {
        return "[BooleanValue : " + this.value + "]";
    }
}
