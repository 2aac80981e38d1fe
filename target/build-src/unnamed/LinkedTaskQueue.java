package unnamed;

import java.util.Enumeration;

public final class LinkedTaskQueue implements TaskQueue
{

    /**
     * Doubly linked list between two sentinel nodes, so add and unlink never special-case an empty
     * list. It is not synchronized, so callers must lock.
     */
    public LinkedTaskQueue()
    {
        super();
        count = 0;
        head = new ListNode(this, null, null, null);
        tail = new ListNode(this, null, null, null);
        head.next = tail;
        tail.prev = head;
    }

    @Override
    public final void add(Object obj)
    {
        // Appends just before the tail sentinel, keeping FIFO order.
        ListNode listnode = tail;
        Object obj1 = obj;
        ListNode listnode2 = listnode;
        LinkedTaskQueue linkedtaskqueue = this;
        ListNode listnode1 = new ListNode(linkedtaskqueue, obj1, listnode2.prev, listnode2);
        listnode1.prev.next = listnode1;
        listnode1.next.prev = listnode1;
        linkedtaskqueue.count++;
    }

    @Override
    public final boolean isEmpty()
    {
        return head.next == tail;
    }

    @Override
    public final int size()
    {
        return count;
    }

    /**
     * Precondition: the queue is not empty. Removes and returns the oldest item.
     */
    @Override
    public final Object next()
    {
        return unlink(head.next);
    }

    private Object unlink(ListNode listnode)
    {
        listnode.prev.next = listnode.next;
        listnode.next.prev = listnode.prev;
        count--;
        return listnode.value;
    }

    @Override
    public final Enumeration elements()
    {
        return new LinkedTaskEnumeration(this);
    }


    static ListNode getHead(LinkedTaskQueue linkedtaskqueue)
    {
        return linkedtaskqueue.head;
    }

    static ListNode getTail(LinkedTaskQueue linkedtaskqueue)
    {
        return linkedtaskqueue.tail;
    }


    /**
     * Removes only the first item equal to obj, and a null argument is ignored. Stored items must
     * be non-null, since each one's equals is called.
     */
    @Override
	public final void remove(Object obj) {
		if (obj == null) {
			return;
		}
        ListNode local = null;
        for (ListNode e = head; e.next != tail; ) {
            e = e.next;
            if (e.value.equals(obj)) {
                local = e; break;
            }
        }
		if (local != null) {
			unlink(local);
		}
	}

	private int count;
    private final ListNode head;
    private final ListNode tail;

}
