package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Hashtable wrapper that accepts null values by storing NULL_MARKER in their place. Null keys are
 * still rejected by the Hashtable.
 */
public final class NullSafeMap
{
    public static final Object NULL_MARKER = new Object();
    private final Hashtable table;

    public final boolean containsKey(Object obj)
    {
        return table.containsKey(obj);
    }

    public final int size()
    {
        return table.size();
    }

    public final void put(Object obj, Object obj1)
    {
        if(obj1 != null)
            table.put(obj, obj1);
        else
            table.put(obj, NULL_MARKER);
    }

    /**
     * Returns null both for a missing key and for a key stored with null. Use containsKey to tell
     * the two apart.
     */
    public final Object get(Object obj)
    {
        Object obj1;
        if ((obj1 = table.get(obj)) != NULL_MARKER)
            return obj1;
        else
            return null;
    }

    public final void remove(Object obj)
    {
        table.remove(obj);
    }

    public final void clear()
    {
        table.clear();
    }

    public final boolean isEmpty()
    {
        return table.isEmpty();
    }

    public final Enumeration keys()
    {
        return table.keys();
    }

    public final String toString()
    {
        return table.toString();
    }

    public NullSafeMap()
    {
        super();
        table = new Hashtable();
    }
}
