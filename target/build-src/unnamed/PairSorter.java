package unnamed;

import java.util.Vector;

/**
 * Holds a first/second pair. The static sort helpers do not use these fields.
 */
public class PairSorter {
    public final Object first;
    public final Object second;

    public PairSorter(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Sorts the vector in place through an array copy. Equal elements may change order.
     */
    public static void sort(Vector array, ObjectComparator comparator) {
        Object[] a = new Object[array.size()];
        for (int i = 0; i < a.length; i++) {
            a[i] = array.elementAt(i);
        }
        if (a.length > 0) {
            quickSort(a, 0, a.length - 1, comparator);
        }
        for (int i2 = 0; i2 < a.length; i2++) {
            array.setElementAt(a[i2], i2);
        }
    }

    /**
     * The last element is the pivot. The method recurses on the left part and loops on the right,
     * and empty, one-element or out-of-range spans return.
     */
    public static void quickSort(Object[] a, int lo0, int hi0, ObjectComparator comp) {
        while (hi0 >= 0 && hi0 < a.length) {
            if (lo0 < 0 || lo0 >= a.length) {
                return;
            }
            if (hi0 - lo0 <= 0) {
                return;
            }
            Object x = a[hi0];
            int i = lo0 - 1;
            int j = hi0;
            while (true) {
                i++;
                if (comp.compare(a[i], x) >= 0) {
                    while (j > lo0) {
                        j--;
                        if (comp.compare(a[j], x) <= 0) {
                            break;
                        }
                    }
                    // Once the scans cross, the pivot is swapped to i, its final slot.
                    if (i >= j) {
                        swap(a, i, hi0);
                        quickSort(a, lo0, i - 1, comp);
                        lo0 = i + 1;
                        break;
                    }
                    swap(a, i, j);
                }
            }
        }
    }

    static void swap(Object[] a, int i, int j) {
        Object t = a[i];
        a[i] = a[j];
        a[j] = t;
    }
}
