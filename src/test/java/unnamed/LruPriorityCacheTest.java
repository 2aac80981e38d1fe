package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

/**
 * DefaultTransport.evictRecord pops the oldest file handles while the cache has any; an emptied
 * priority bucket at the end must not hide the entries of the others.
 */
public class LruPriorityCacheTest {
	@Test
	public void removeOldestReachesEveryBucket() {
		LruPriorityCache cache = new LruPriorityCache(10);
		cache.put("a", "A", 1);
		cache.put("b", "B", 2);
		assertNotNull(cache.removeOldest(false));
		assertNotNull(cache.removeOldest(false));
		assertEquals(0, cache.size());
	}
}
