/*
 * Writes a presence flag and then, for non-null strings, the writeUTF data, returning how many
 * bytes went out.
 */
package napi;

import java.io.DataOutput;
import java.io.IOException;

public final class NullableStrings {
	static {
		System.getProperty("file.separator").charAt(0);
	}

	public static final int writeNullableUTF(String value, DataOutput output) throws IOException {
		if (value == null) {
			output.writeBoolean(false);
			return 1;
		} else {
			output.writeBoolean(true);
			int utflen = 0;
			for (int i = 0; i < value.length(); i++) {
				char c = value.charAt(i);
				// Modified UTF-8 sizes: a char 0 counts 2 bytes.
				utflen += (c >= 0x0001 && c <= 0x007F) ? 1 : (c <= 0x07FF ? 2 : 3);
			}
			output.writeUTF(value);
			return 1 + 2 + utflen;
		}
	}
}
