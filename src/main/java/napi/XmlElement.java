package napi;

import com.nokia.mid.s40.codec.DataDecoder;

import java.io.IOException;
import java.util.Vector;

/**
 * Reads the named fields of a packet from the enabler in the order they were written. Each get
 * takes the next field, which must carry the asked name, and returns it for one of the typed
 * accessors; a field of another name or a broken packet throws IllegalStateException.
 */
public final class XmlElement {
    private final DataDecoder decoder;
    private Object value;

    public XmlElement(DataDecoder decoder) {
        this.decoder = decoder;
    }

    public final XmlElement get(String name) {
        String found = name();
        if (!name.equals(found)) {
            throw new IllegalStateException("expected " + name + " but found " + found);
        }
        return next();
    }

    /**
     * As get, and the field must also be of the given type.
     */
    public final XmlElement getTyped(String name, int type) {
        try {
            if (decoder.getType() != type) {
                throw new IllegalStateException(name + " is not of type " + type);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e.toString());
        }
        return get(name);
    }

    public final long getLong(String name) {
        return get(name).longValue();
    }

    /**
     * Takes the next field whatever its name: a value, the start of a structure (its value is
     * null) or its end.
     */
    public final XmlElement next() {
        try {
            int type = decoder.getType();
            if (!decoder.listHasMoreItems()) {
                decoder.getEnd(type);
                value = null;
            } else if (type >= 14 && type <= 16) {
                decoder.getStart(type);
                value = null;
            } else if (type == 0) {
                value = new Boolean(decoder.getBoolean());
            } else if (type < 10) {
                value = new Long(decoder.getInteger(type));
            } else {
                value = decoder.getString(type);
            }
            return this;
        } catch (IOException e) {
            throw new IllegalStateException(e.toString());
        }
    }

    /**
     * The name of the next field, or null at the end of the packet.
     */
    final String name() {
        try {
            return decoder.getName();
        } catch (IOException e) {
            return null;
        }
    }

    public final boolean booleanValue() {
        return ((Boolean) value).booleanValue();
    }

    public final long longValue() {
        return ((Long) value).longValue();
    }

    public final int intValue() {
        return (int) longValue();
    }

    public final short shortValue() {
        return (short) longValue();
    }

    public final String stringValue() {
        return (String) value;
    }

    public final String textValue() {
        return (String) value;
    }

    /**
     * The field just taken starts a list of strings of the given type: reads it to its end.
     */
    public final String[] listValue(int type) {
        try {
            Vector items = new Vector();
            while (decoder.listHasMoreItems()) {
                items.addElement(decoder.getString(type));
            }
            decoder.getEnd(16);
            String[] list = new String[items.size()];
            items.copyInto(list);
            return list;
        } catch (IOException e) {
            throw new IllegalStateException(e.toString());
        }
    }
}
