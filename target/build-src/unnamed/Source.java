package unnamed;

/**
 * A named sequence of elements that exposes its first item, last item and size.
 */
public interface Source
{
    /**
     * Gets source name.
     */
    String getName();

    /**
     * Gets the first data item.
     *
     * @return First data item.
     */
    Element getFirstItem();

    /**
     * Gets the last data item.
     *
     * @return Last data item.
     */
    Element getLastItem();

    /**
     * Gets the size of source array.
     *
     * @return size of source array
     */
    int size();
}
