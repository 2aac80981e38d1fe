package unnamed;

/**
 * Node of LinkedTaskQueue. Sentinel nodes hold a null value.
 */
public final class ListNode {

    public ListNode(LinkedTaskQueue linkedtaskqueue, Object obj, ListNode listnode, ListNode listnode1) {
        super();
        value = obj;
        prev = listnode;
        next = listnode1;
    }

    public Object value;
    public ListNode next;
    public ListNode prev;
}
