package unnamed;

/**
 * Doubly linked list with the most recent item at head and the least recent at tail. find is a
 * linear scan by identity.
 */
final class LruList {
    
    private CellNode head;
    private CellNode tail;
    
    private int size;
    private int capacity = 10;
    
    private ItemCache owner;
    
    public LruList(ItemCache owner, int capacity) {
        
        this.owner = owner;
        head = null;
        tail = null;
        size = 0;
        
        setCapacity(capacity);
    }
    
    final void setCapacity(int l) {
        capacity = l;
    }
    
    /*
     * If the element is already in the list, 
     * it is simply brought to the top of the LRU list. 
     * If the element is not in the cache and the cache is not full, 
     * it puts the element in the LRU list. 
     * If the cache is full, 
     * it removes the last element of the list and places the new element at the top of the list.
     */
    final void put(BaseListItemModel item) {
        
        // Lowering the capacity below the current size makes the next put throw.
        if(capacity < size) throw new IllegalStateException("count is invalid");
        
        CellNode node = find(item);

        if(null != node) { // Element is in the cache
            // unlink decrements size and the relink below increments it, so a hit leaves size
            // unchanged.
            unlink(node);
        } else {
        	// The tail check covers an empty list, for example when capacity is 0.
        	if(capacity <= size && tail != null) {
        		//remove LRU Item
        		CellNode n = tail;
	        	unlink(tail);
	        	
	        	// notify model.
				if(owner.owner != null) owner.owner.releaseItem(n.item);
			}	
	        // create new node and insert it. 
	        node = new CellNode(this, item);
        }

        CellNode n = node;
        if(null != head) { // LRU is not empty
            head.prev = n;
            n.prev = null;
            n.next = head;
        } else { // LRU is empty
            tail = n;
        }
        head = n;
        size++;
    }
    
    /**
     * Removes all elements from the cache.
     */
    final void clear() {

        // Unlike eviction, clear does not call releaseItem on the removed items.
        CellNode n = head;
        CellNode m;
        while(n != null) {
            m = n.next;
            n.clear();
            n = m;
        }
        
        head = null;
        tail = null;
        
        size = 0;
    }
    
    private void unlink(CellNode node) {
        
    	CellNode n = node;
        if (null != n.prev) {
            n.prev.next = n.next;
        }
        if (null != n.next) {
            n.next.prev = n.prev;
        }
        if (n == head) {
            head = n.next;
        }
        if (n == tail) {
            tail = n.prev;
        }
        
        n.clear();
        size--;
    }
    
    private CellNode find(BaseListItemModel item) {
        
        CellNode n = head;
        while (n != null) {
            if (n.item == item) {
            	return n;
            }
            n = n.next;
        }
        return null;
    }
    
    public final String toString() {

        String result = "";
               
        CellNode n = head;
        while (n != null) {
            result += "["+n+"] <==> ";
            n = n.next;
        }
        return result+"\n";
    }
    
}
