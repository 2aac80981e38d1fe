package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Set backed by a Hashtable whose keys are the elements, all mapped to one shared marker. Adding a
 * duplicate has no effect, and null elements are rejected.
 */
public final class ObjectSet
{

    public final void add(Object obj)
    {
        table.put(obj, PRESENT);
    }

    public final boolean contains(Object obj)
    {
        return table.containsKey(obj);
    }

    public final Enumeration elements()
    {
        return table.keys();
    }

    public final void remove(Object obj)
    {
        table.remove(obj);
    }

    public final int size()
    {
        return table.size();
    }

    public final void clear()
    {
        table.clear();
    }

    public final String toString()
    {
        return table.toString();
    }

    public ObjectSet()
    {
        super();
        table = new Hashtable();
    }

    private static final Object PRESENT = new Object();
    private final Hashtable table;

}
