package unnamed;

import java.io.IOException;
import java.io.Writer;

import org.json.JSONException;
import org.json.JSONString;
import org.json.JSONWriter;

/**
 * Writes one JSON object to a character stream, member by member: root() opens it, child(key)
 * names the next member, write(value) writes it, finish() closes the object and flushes.
 * Write errors come out as AppException.
 */
final class ParserWriter {
    private final Writer out;
    private final JSONWriter json;

    ParserWriter(Writer out) {
        this.out = out;
        this.json = new JSONWriter(out);
    }

    final ParserWriter root() throws AppException {
        try {
            json.object();
        } catch (JSONException e) {
            throw new AppException(e);
        }
        return this;
    }

    final ParserWriter child(String key) throws AppException {
        try {
            json.key(key);
        } catch (JSONException e) {
            throw new AppException(e);
        }
        return this;
    }

    final void write(final Parser value) throws AppException {
        try {
            json.value(new JSONString() {
                public String toJSONString() {
                    return value.toString();
                }
            });
        } catch (JSONException e) {
            throw new AppException(e);
        }
    }

    final void finish() throws AppException {
        try {
            json.endObject();
            out.flush();
        } catch (JSONException e) {
            throw new AppException(e);
        } catch (IOException e) {
            throw new AppException(e);
        }
    }
}
