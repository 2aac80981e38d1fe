package unnamed;

/**
 * Returns negative, zero or positive as obj orders before, equal to or after obj2. PairSorter
 * relies on the sign only.
 */
public interface ObjectComparator {
    int compare(Object obj, Object obj2);
}
