/*
 * Keeps a two-level registry of in-memory stores: an owner id maps to a RegionMap, and that map
 * hands out one LruStore per pool key. openConnection creates both levels on demand. sendHeader
 * drops one pool's store, sendData drops an owner's whole map, and open empties the registry. The
 * LightProperty passed to setStream is held and returned by getSession; the remaining methods do
 * nothing.
 */
package unnamed;

import java.util.Hashtable;

public final class CacheManager2 extends NetworkTransport {

	private LightProperty config = new LightProperty(2, 10, 2, 5 * 60 * 1000);
	private Hashtable regions = new Hashtable();

	public final void setEnabled(boolean flag) { }

	public final void open() {
		regions.clear();
	}

	public final void setStream(LightProperty attr) {
		this.config = attr;
	}

	/**
	 * Creates the owner's RegionMap on first request and returns the same one afterwards. The
	 * callers already hold this object's lock.
	 */
	private synchronized ResourceStore getRegionMap(String name) {
		RegionMap region = (RegionMap) regions.get(name);
		if (region == null) {
			region = new RegionMap(this, name);
			regions.put(name, region);
		}

		return region; 
	}
	
	/**
	 * Repeated calls with the same owner id and pool key return the same LruStore instance until
	 * sendHeader, sendData or open discards it.
	 */
	public final synchronized MessageStore openConnection(String ownerInstId, String regionPoolKey) {
		return getRegionMap(ownerInstId).lookup(regionPoolKey);
	}

	public final synchronized void sendHeader(String ownerInstId, String regionPoolKey) {
		getRegionMap(ownerInstId).remove(regionPoolKey);
	}

	public final synchronized void sendData(String ownerInstId) {
		regions.remove(ownerInstId);
	}

	public final synchronized void flush() {}
	public final void reset() {}
	public final LightProperty getSession() { return config; }
	public final void close() {}
	public final void setLimit(int maxColumns, long timeoutLimit) {}

	public final void setEventSink(ThreadPool st) {
	}
}
