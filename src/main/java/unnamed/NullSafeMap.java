/*
 * Hashtable wrapper that accepts null values by storing the shared NULL_MARKER in their place.
 * Keys are still passed straight to Hashtable, which rejects null keys.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

public final class NullSafeMap
{
    public static final Object NULL_MARKER = new Object();
    private final Hashtable table;

    public final boolean containsKey(Object key)
    {
        return table.containsKey(key);
    }

    public final int size()
    {
        return table.size();
    }

    public final void put(Object key, Object value)
    {
        if(value != null)
            table.put(key, value);
        else
            table.put(key, NULL_MARKER);
    }

    /**
     * Turns the marker back into null. A missing key and a key stored with null both give null,
     * and containsKey tells the two apart.
     */
    public final Object get(Object key)
    {
        Object value;
        if ((value = table.get(key)) != NULL_MARKER)
            return value;
        else
            return null;
    }

    public final void remove(Object key)
    {
        table.remove(key);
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
