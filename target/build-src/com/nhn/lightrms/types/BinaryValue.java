package com.nhn.lightrms.types;

import unnamed.BinaryCodec;
import unnamed.Element;
import unnamed.SeekCursor;

/**
 * Length-prefixed byte block. Every instance compares equal to anything and matches any
 * expression, so the bytes never affect ordering or filtering.
 */
public class BinaryValue extends Element {
    private byte[] data;

    public final void paint(BinaryCodec binaryCodec, SeekCursor cursor) {
        int length = binaryCodec.readInt(cursor);
        this.data = binaryCodec.readBytes(length, cursor);
    }

    public final int measure(BinaryCodec binaryCodec) {
        // the length prefix always counts as 4 bytes
        int totalLength = 4;
        binaryCodec.writeInt(this.data.length);
        totalLength += binaryCodec.writeBytes(this.data);

        return totalLength;
    }

    public final int compareItem(Element dest) {
        return 0;
    }

    public final boolean matches(Element expr) {
        return true;
    }

    public String toString() {
        return "[BinaryValue : " + "length = " + ((this.data == null) ? 0 : this.data.length) + "]";
    }
}
