package napi;

import java.io.DataOutput;
import java.io.IOException;

public final class NullableStrings {
	static {
		System.getProperty("file.separator").charAt(0);
	}

	/**
	 * Writes a presence flag, then the string via writeUTF, and returns the byte count; "abc"
	 * gives 1 + 2 + 3 = 6.
	 */
	public static final int writeNullableUTF(String value, DataOutput output) throws IOException {
		if (value == null) {
			output.writeBoolean(false);
			return 1;
		} else {
			output.writeBoolean(true);
			byte[] utf8 = value.getBytes("utf-8");
			output.writeUTF(value);
			return 1 + 2 + utf8.length;
		}
	}
}
