package napi;

import java.util.Vector;

public class TreeNode {
    public Object value;
    public TreeNode prev;
    public TreeNode next;

    /**
     * Empty fields are kept. "a,,b" gives ["a","","b"], "a," gives ["a",""], and "" gives [""]. A
     * null input gives null.
     */
    public static String[] split(String s, char delim)
    {
        if (s == null)
            return null;
        
        int i;
        int j;
        Vector      v;
        String[]    rv;

        i = 0;
        j = 0;
        v = new Vector(2);

        while (j < s.length()) {
            if (s.charAt(j) == delim) {
                v.addElement(s.substring(i, j));
                i = j + 1;
            }
            j++;
        }
        v.addElement(s.substring(i));

        rv = new String[v.size()];
        v.copyInto(rv);
        return rv;
    }

    public TreeNode()
    {
    }

    /**
     * Only prev.next is relinked. next.prev is left unchanged, and marker is not stored.
     */
    public TreeNode(TreeNode prev, Object value, TreeNode next, byte marker)
    {
        this.prev = prev;
        this.value = value;
        this.next = next;
        if (prev != null)
            prev.next = this;
    }

    /**
     * Any node already in this.next is replaced by the new node, and it is not relinked.
     */
    public TreeNode append(Object value)
    {
        return new TreeNode(this, value, null, (byte) 0);
    }

    // Links nothing: only the value is kept
    public TreeNode(TreeNode prev, Object value, TreeNode next)
    {
        this(null, value, null, (byte) 0);
    }
}
