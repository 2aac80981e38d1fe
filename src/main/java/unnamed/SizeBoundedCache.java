/*
 * Caches elements under a key built from three strings, inside an LruPriorityCache. It keeps
 * currentSpace as the sum of the stored elements' getPriority values. After every put, update or
 * limit change it removes the oldest entries until both the entry count and the space total fit.
 * Evictions reported through onEvicted lower currentSpace. getInstance lazily creates one shared
 * instance, though the public constructor allows others.
 */
package unnamed;

import java.util.Vector;

public final class SizeBoundedCache implements EvictionListener {

	private static SizeBoundedCache instance = null;

	private LruPriorityCache store = new LruPriorityCache(100);

	private int maxEntries = 100;
	private long maxSpace = 100000;
	private long currentSpace = 0;

	public SizeBoundedCache() {
		store.setEvictionListener(this);
	}

	/** Returns the singleton instance of this class. */
	public static synchronized SizeBoundedCache getInstance() {
		if (instance == null) {
			instance = new SizeBoundedCache();
		}
		return instance;
	}

	/**
	 * Keeps currentSpace in step when the store drops an element.
	 */
	public final void onEvicted(Object item) {
		Element data = (Element) item;
		currentSpace -= data.getPriority();
	}
	
	/**
	 * Trims right away, so lowering the limits evicts entries now rather than on the next put.
	 */
	public final synchronized void setLimits(int maxEntries, long maxSpace) {
		this.maxEntries = maxEntries;
		this.maxSpace = maxSpace;

		store.setCapacity(maxEntries);
		// The constructor already registered the eviction listener, so store evictions feed back
		// into the space total through onEvicted from the start; registering again changes nothing.
		store.setEvictionListener(this);

		trimToLimits();
	}

	public final boolean isEnabled()  {
		// Setting both limits to 0 turns the cache off.
		return maxEntries > 0 || maxSpace > 0;
	}

	/**
	 * Joins the parts with underscores, so ("a", "b", "c") gives "a_b_c"; a null part becomes
	 * "null".
	 */
	private static String buildKey(String secondary, String ternary, String key) {
		return (new StringBuffer(String.valueOf(secondary))).append("_").append(ternary).append("_").append(key).toString();
	}

	/**
	 * The store.size() > 0 guard ends the loop on an empty store even if currentSpace is still
	 * above maxSpace.
	 */
	private void trimToLimits() {
		while (store.size() > 0 && 
				(store.size() > maxEntries || currentSpace > maxSpace)) {
			store.removeOldest(true);
		}
	}

	public final synchronized Element get(String secondary, String ternary, String key) {
		String realKey = buildKey(secondary, ternary, key);
		Element item = (Element) store.get(realKey);

		if (item != null) {
			(new StringBuffer(">>> Cache get hit : currentValueSpace=")).append(currentSpace).append(", currSize=").append(store.size()).toString();
		}

		return item;
	}

	/**
	 * Replacing an entry swaps its weight in the total. With currentSpace 100, an old priority of
	 * 30 and a new one of 50, the total becomes 120.
	 */
	public final synchronized void put(String secondary, String ternary, String key, Element item) {
		String realKey = buildKey(secondary, ternary, key);
		Element oldObject = (Element) store.get(realKey);
		store.put(realKey, item, 0);

		if (oldObject != null) {
			currentSpace -= oldObject.getPriority();
		}
		currentSpace += item.getPriority();

		// make sure we do not exceed application-specified limits
		trimToLimits();

		(new StringBuffer(">>> Cache added : realKey=")).append(realKey).append(", currentValueSpace=").append(currentSpace).append(", currSize=").append(store.size()).toString();
	}

	/**
	 * Unlike put, a missing key is ignored rather than inserted.
	 */
	public final synchronized void update(String secondary, String ternary, String key, Element item) {
		String realKey = buildKey(secondary, ternary, key);
		Element oldObject = (Element) store.get(realKey);

		// attempt to update non-existent entry
		if (oldObject == null) {
			return;
		}

		store.put(realKey, item, 0);

		currentSpace -= oldObject.getPriority();
		currentSpace += item.getPriority();

		trimToLimits();

		(new StringBuffer(">>> Cache updated : currentValueSpace=")).append(currentSpace).append(", currSize=").append(store.size()).toString();
	}

	public final synchronized void remove(String secondary, String ternary, String key) {
		String realKey = buildKey(secondary, ternary, key);
		store.remove(realKey, true);
	}

	/**
	 * Matches keys that start with "secondary_ternary_", as built with an empty final part.
	 */
	public final synchronized void removeByPrefix(String secondary, String ternary) {
		Vector keys = store.values();
		String keyPrefix = buildKey(secondary, ternary, "");

		for (int i = 0; i < keys.size(); i++) {
			String key = (String) keys.elementAt(i);
			if (key.indexOf(keyPrefix) == 0) {
				store.remove(key, true);

				(new StringBuffer(">>> Cache removed : key=")).append(key).append(", currentValueSpace=").append(currentSpace).append(", currSize=").append(store.size()).toString();
			}
		}
	}
}
