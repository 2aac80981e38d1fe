/*
 * Keeps one bucket's entries in a doubly linked list that runs from most recently used at head to
 * least recently used at tail, and count tracks its length. Lookups walk the list with equals, so
 * their cost grows with its length. get and put move the touched node to the head, and removeTail
 * drops the least recent node. Removals made with notify true report the entry to the owning
 * LruPriorityCache's eviction hook.
 */
package unnamed;

import java.util.Vector;

final class LruMap {
    private LruPriorityCache owner = null;
    private LruNode head = null;
    private LruNode tail = null;
    private int count = 0;

    public LruMap(LruPriorityCache owner) {
        this.owner = owner;
        head = tail = null;
        count = 0;
    }

    /**
     * Used by LruPriorityCache.put when the key already sits at the head; it replaces the value
     * without reordering.
     */
    public final void setHeadValue(Object value) {
        if (head != null) {
            head.value = value;
        }
    }

    final void collectKeys(final Vector keys) {
        LruNode node = head;
        while (node != null) {
            keys.addElement(node.key);
            node = node.next;
        }
    }

    final void collectValues(final Vector values) {
        LruNode node = head;
        while (node != null) {
            values.addElement(node.value);
            node = node.next;
        }
    }

    /**
     * Compares only against the head node, so it is true only when key is the most recently used
     * entry; keys deeper in the list give false.
     */
    final boolean containsKey(Object key) {
        if (head != null && (head.key.equals(key))) {
            return true;
        }
        return false;
    }

    /**
     * Returns false only when key is at the head, leaving its value untouched. An existing deeper
     * node takes the new value and moves to the head with count unchanged, and an unknown key gets
     * a new node.
     */
    final boolean put(Object key, Object value) {
        if (containsKey(key)) {
            return false;
        }
        LruNode node = find(key);
        if (node != null) {
            node.value = value;
            unlink(node);
        } else {
            node = new LruNode(this, key, value);
        }
        pushHead(node);
        return true;
    }

    final boolean remove(Object key, boolean notify) {
        LruNode node = find(key);
        if (node != null) {
            if (notify) {
                owner.notifyEviction(node.key, node.value);
            }
            unlink(node);
            return true;
        }
        return false;
    }

    final Object get(Object key) {
        LruNode node = find(key);
        if (node != null) {
            unlink(node);
            pushHead(node);
            return node.value;
        }
        return null;
    }

    final void clear(boolean notify) {
        LruNode ptr = head;
        while (ptr != null) {
            LruNode next = ptr.next;
            if (notify) {
                owner.notifyEviction(ptr.key, ptr.value);
            }
            ptr.clearLinks();
            ptr = next;
        }
        head = tail = null;
        count = 0;
    }

    final int size() {
        return count;
    }

    final Object removeTail(boolean notify) {
        if (tail != null) {
            LruNode node = tail;
            unlink(tail);
            if (notify) {
                owner.notifyEviction(node.key, node.value);
            }
            return node.value;
        }
        return null;
    }

    /**
     * Expects a node with cleared links; the node becomes the head, and also the tail when the
     * list was empty.
     */
    private void pushHead(LruNode node) {
        if (head != null) {
            head.prev = node;
            node.prev = null;
            node.next = head;
        } else {
            tail = node;
        }
        head = node;
        count++;
    }

    /**
     * Patches the neighbours, moves head or tail when the node sat at an end, then clears the
     * node's links so it can be pushed again.
     */
    private void unlink(LruNode node) {
        if (node.prev != null) {
            node.prev.next = node.next;
        }
        if (node.next != null) {
            node.next.prev = node.prev;
        }
        if (node == head) {
            head = node.next;
        }
        if (node == tail) {
            tail = node.prev;
        }
        node.clearLinks();
        count--;
    }

    private LruNode find(Object key) {
        LruNode node = head;
        while (node != null) {
            if (node.key.equals(key)) {
                return node;
            }
            node = node.next;
        }
        return null;
    }

    public final String toString() {
        String output = "";
        LruNode node = head;
        while (node != null) {
            output += node.key;
            if (node != tail) {
                output += "\n----------------------------\n";
            }
            node = node.next;
        }
        output += '\n';
        return output;
    }
}
