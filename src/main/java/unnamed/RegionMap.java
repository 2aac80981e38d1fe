/*
 * Maps region names to LruStore instances for one owner, creating each on first lookup. remove
 * drops a region, so the next lookup builds a fresh empty store. The constructor's arguments are
 * not stored.
 */
package unnamed;

import java.util.Hashtable;

public final class RegionMap implements ResourceStore {
	private Hashtable regions;
	
	public RegionMap(CacheManager2 aOwner, String aDirPath) {
		LightCategoryProperty dirConf = new LightCategoryProperty();
		regions = new Hashtable();
	}

	/**
	 * CacheManager2 calls this while holding its own lock.
	 */
	public final MessageStore lookup(String regionName) {
		LruStore region = (LruStore) regions.get(regionName);

		if (region == null) {
			region = new LruStore(this, regionName);
			regions.put(regionName, region);
		}

		return region;
	}
	
	public final void remove(String regionName) {
		regions.remove(regionName);
	}
}
