package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the fields of one JSON object. The typed getters throw when the key is missing or of
 * another type; getValue gives null instead.
 */
public final class Parser {
	private final JSONObject object;

	/**
	 * Text that is not a JSON object throws AppException.
	 */
	public Parser(String json) throws AppException {
		this(parse(json));
	}

	private static JSONObject parse(String json) throws AppException {
		try {
			return new JSONObject(json);
		} catch (JSONException e) {
			throw new AppException(e);
		}
	}

	public Parser(JSONObject object) {
		this.object = object;
	}

	public Parser() {
		this(new JSONObject());
	}

	public final void put(String key, Parser value) {
		object.put(key, value.object);
	}

	/**
	 * Puts the Parsers in items as a JSON array under key.
	 */
	public final void put(String key, java.util.Vector items) {
		JSONArray array = new JSONArray();
		for (int i = 0; i < items.size(); i++) {
			array.put(((Parser) items.elementAt(i)).object);
		}
		object.put(key, array);
	}

	public final int size() {
		return object.length();
	}

	public final String getString(String key) throws JSONException {
		return object.getString(key);
	}

	public final long getLong(String key) throws JSONException {
		return object.getLong(key);
	}

	public final int getInt(String key) throws JSONException {
		return object.getInt(key);
	}

	public final boolean has(String key) {
		return object.has(key);
	}

	public final boolean getBoolean(String key) throws JSONException {
		return object.getBoolean(key);
	}

	public final Parser getObject(String key) throws JSONException {
		return new Parser(object.getJSONObject(key));
	}

	/**
	 * The array under key; a missing key or a value of another type throws AppException.
	 */
	public final ParserArray getArray(String key) throws AppException {
		try {
			return new ParserArray(object.getJSONArray(key));
		} catch (JSONException e) {
			throw new AppException(e);
		}
	}

	/**
	 * The object's JSON text.
	 */
	public final String toString() {
		return object.toString();
	}

	/**
	 * The object's keys, in no set order; an empty array for an object without keys.
	 */
	public final JSONArray keys() {
		JSONArray names = object.names();
		return names == null ? new JSONArray() : names;
	}

	/**
	 * The value as text, or null when the key is absent.
	 */
	public final String getValue(String key) {
		Object value = object.opt(key);
		return value == null || value == JSONObject.NULL ? null : value.toString();
	}
}
