package napi;

/**
 * A linked list of objects on TreeNode links, kept in insertion order. Callers synchronize.
 */
public final class ObjectList {
    private final TreeNode head = new TreeNode();
    private TreeNode tail = head;
    private int size;

    public final void add(Object value) {
        tail = tail.append(value);
        size++;
    }

    public final boolean contains(Object value) {
        return find(value) != null;
    }

    /**
     * Removes the first element equal to value; false when there is none.
     */
    public final boolean remove(Object value) {
        TreeNode node = find(value);
        if (node == null) {
            return false;
        }
        node.prev.next = node.next;
        if (node.next != null) {
            node.next.prev = node.prev;
        } else {
            tail = node.prev;
        }
        size--;
        return true;
    }

    public final int size() {
        return size;
    }

    public final ListCursor iterator() {
        return new ListCursor(head.next);
    }

    private TreeNode find(Object value) {
        for (TreeNode node = head.next; node != null; node = node.next) {
            if (ListCursor.equal(node.value, value)) {
                return node;
            }
        }
        return null;
    }
}
