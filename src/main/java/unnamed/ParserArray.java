package unnamed;

import org.json.JSONArray;

/**
 * The items of one JSON array, read as objects.
 */
public final class ParserArray {
	private final JSONArray array;

	public ParserArray(JSONArray array) {
		this.array = array;
	}

	public final int size() {
		return array.length();
	}

	/**
	 * The item at index as a Parser, or null when it is null or not an object.
	 */
	public final Parser getItem(int index) {
		Object item = array.opt(index);
		return item instanceof org.json.JSONObject ? new Parser((org.json.JSONObject) item) : null;
	}
}
