/*
 * Sorts a Vector of Orderable elements in place with a recursive quicksort, ascending by
 * compareForSort or descending when the flag is false; an element that is not Orderable fails the
 * cast.
 */
package unnamed;

import java.util.Vector;

public class VectorSorter
{
	DefaultTransport context;
	VectorSorter(DefaultTransport context)
	{
		this.context = context;
	}

	public static void sort(Vector vec, boolean order)
	{
		// An empty Vector gives r = -1, which the r <= l check returns on at once.
		sort(vec, 0, vec.size()-1, order);
	}

	// Quicksort of vec[l..r]; order false sorts descending
	public static void sort(Vector vec, int l, int r, boolean order)
	{
		int i, j;

		if (r <= l) return;
		i = l; j = r;
		do
		{
			Object tmp;

			Orderable pivot = (Orderable)vec.elementAt((l+r)/2);
			do
			{
				while(i < r)
				{
					int comp = ((Orderable)vec.elementAt(i)).compareForSort(pivot);
					// Negating the comparison flips the sort direction without a second comparison
					// routine.
					if(!order) comp *= -1;
					if(comp >= 0) break;
					i ++;
				}

				while(j > l)
				{
					int comp = ((Orderable)vec.elementAt(j)).compareForSort(pivot);
					if(!order) comp *= -1;
					if(comp <= 0) break;
					j --;
				}
				if (i <= j)
				{
					tmp = vec.elementAt(i);
					vec.setElementAt(vec.elementAt(j), i);
					vec.setElementAt(tmp, j);
					i ++;
					j --;
				}
			}
			while(i <= j);
			// Recursion handles the left part while the outer loop continues on the right part
			// from i, so only one branch adds stack depth per partition.
			if (l < j) sort(vec, l, j, order);
			l = i;j = r;
		}
		while(l < r);
	}
}
