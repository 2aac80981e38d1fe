/*
 * Sorts a Vector in place by copying its elements into an array, quick-sorting the array with the
 * caller's ObjectComparator, and writing the sorted items back slot by slot, so the vector keeps
 * its size and identity.
 */
package unnamed;

import java.util.Vector;

public class ArraySorter
{
    
    public static void sort(Vector vector, ObjectComparator itemcomparator) {
        Object aobj[] = new Object[vector.size()];
        for(int i = 0; i < aobj.length; i++)
            aobj[i] = vector.elementAt(i);

        if(aobj.length > 0)
            quickSort(aobj, 0, aobj.length - 1, itemcomparator);
        for(int j = 0; j < aobj.length; j++)
            vector.setElementAt(aobj[j], j);

    }

    /**
     * Uses the element at j as pivot. k scans up past smaller items and i1 scans down past larger
     * ones, and each out-of-place pair is swapped until the scans meet. The pivot then moves to k
     * and each side recurses. Ranges with fewer than two elements or ends outside the array are
     * left unchanged.
     */
    public static void quickSort(Object aobj[], int i, int j, ObjectComparator itemcomparator)
    {
        if(j >= 0 && j < aobj.length && i >= 0 && i < aobj.length && j - i > 0) {
            Object obj = aobj[j];
            int k = i - 1;
            int i1 = j;
            do {
                do
                    k++;
                while(itemcomparator.compare(aobj[k], obj) < 0);
                do {
                    if(i1 <= i)
                        break;
                    i1--;
                } while(itemcomparator.compare(aobj[i1], obj) > 0);
                if(k >= i1)
                    break;
                swap(aobj, k, i1);
            } while(true);
            swap(aobj, k, j);
            quickSort(aobj, i, k - 1, itemcomparator);
            quickSort(aobj, k + 1, j, itemcomparator);
        }
    }

    static void swap(Object aobj[], int i, int j)
    {
        Object obj = aobj[i];
        aobj[i] = aobj[j];
        aobj[j] = obj;
    }

    public ArraySorter()
    {
        value = null;
    }

    public ArraySorter(Object obj)
    {
        value = null;
        value = obj;
    }

    public Object value;
}
