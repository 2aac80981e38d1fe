/*
 * Sort comparison contract, implemented by PriorityBucket through compareForSort.
 */
package unnamed;

public interface Orderable {
    int compareForSort(Object object);
}
