package napi;

import com.nokia.mid.s40.codec.DataEncoder;

import java.io.IOException;

/**
 * Writes the named string fields of a request for the enabler.
 */
public final class ElementBuilder {
    private final DataEncoder encoder;

    public ElementBuilder(DataEncoder encoder) {
        this.encoder = encoder;
    }

    public final void put(String name, String value) {
        try {
            encoder.put(10, name, value);
        } catch (IOException e) {
            throw new IllegalStateException(e.toString());
        }
    }
}
