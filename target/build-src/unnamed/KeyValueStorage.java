package unnamed;

import java.util.Vector;

/**
 * Byte-array values by string key, with a default for get.
 */
public interface KeyValueStorage {

	byte[] get(String key, byte[] defaultValue);

	void put(String key, byte[] value);

	NullSafeMap getAll();

	void putAll(Vector entries);

	void remove(String key);

	void clear();
}
