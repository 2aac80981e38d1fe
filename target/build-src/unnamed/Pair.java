package unnamed;

/**
 * Immutable holder for two references, either of which may be null.
 */
public final class Pair
{

    public final Object first;
    public final Object second;

    public Pair(Object obj, Object obj1)
    {
        super();
        first = obj;
        second = obj1;
    }
}
