package napi;

import java.io.DataOutput;
import java.io.IOException;

/**
 * A packet that can be written out for the enabler in the order it is read back.
 */
public interface NativeTransport {
    void writeTo(DataOutput out) throws IOException;
}
