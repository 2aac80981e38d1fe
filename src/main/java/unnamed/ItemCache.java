/*
 * Holds an LruList of items and the listener that releases evicted ones.
 */
package unnamed;

public final class ItemCache
{
	CellListener owner = null;
	
	LruList list = null;
	
	public ItemCache(int size)
	{
		list = new LruList(this, 2);
	}
	
	public final String toString()
	{
		return list.toString();
	}
}
