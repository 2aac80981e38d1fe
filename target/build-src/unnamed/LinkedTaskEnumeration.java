package unnamed;

import java.util.Enumeration;

/**
 * Walks the live list from head to tail rather than a snapshot. Call nextElement only after
 * hasMoreElements returns true.
 */
public final class LinkedTaskEnumeration implements Enumeration
{

    public LinkedTaskEnumeration(LinkedTaskQueue linkedtaskqueue)
    {
        super();
        queue = null;
        current = null;
        queue = linkedtaskqueue;
        current = null;
        current = LinkedTaskQueue.getHead(queue);
    }

    @Override
    public final boolean hasMoreElements()
    {
        return current.next != LinkedTaskQueue.getTail(queue);
    }

    @Override
    public final Object nextElement()
    {
        current = current.next;
        return current.value;
    }
    private LinkedTaskQueue queue;
    private ListNode current;
}
