/*
 * A node of a doubly linked list that holds one item model; reset unlinks it.
 */
package unnamed;

final class CellNode
{
	BaseListItemModel cell;
	CellNode prev;
	CellNode next;
	
	CellNode(LruList owner, BaseListItemModel c)
	{
		reset();
		cell = c;
	}
	
	final void reset()
	{
		prev = next = null;
	}
}
