package napi;

/**
 * Walks an ObjectList from its first element; next() gives null after the last one. Also holds
 * the null-safe equality used by the value classes here.
 */
public final class ListCursor {
    private TreeNode node;

    ListCursor(TreeNode first) {
        this.node = first;
    }

    public final Object next() {
        if (node == null) {
            return null;
        }
        Object value = node.value;
        node = node.next;
        return value;
    }

    /**
     * True when both are null or a.equals(b).
     */
    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
