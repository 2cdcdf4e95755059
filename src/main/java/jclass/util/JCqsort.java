package jclass.util;

import java.util.Vector;

/**
 * Sorts a Vector of row Vectors in place, by one column of the rows.
 */
public class JCqsort {

	Vector rows;
	JCSortInterface cmp;

	public JCqsort(Vector rows, JCSortInterface cmp) {
		this.rows = rows;
		this.cmp = cmp;
	}

	/**
	 * Sorts the rows by the element at column of each row.
	 */
	public void sort(int column) {
		// An empty vector gives hi -1, and nothing is done.
		sort(column, 0, rows.size() - 1);
	}

	private Object key(int i, int column) {
		return ((Vector) rows.elementAt(i)).elementAt(column);
	}

	private void sort(int column, int lo, int hi) {
		while (lo < hi) {
			// Hoare partition around the middle row's key.
			Object pivot = key((lo + hi) >>> 1, column);
			int i = lo, j = hi;
			while (i <= j) {
				while (cmp.compare(key(i, column), pivot) < 0) i++;
				while (cmp.compare(key(j, column), pivot) > 0) j--;
				if (i <= j) {
					Object t = rows.elementAt(i);
					rows.setElementAt(rows.elementAt(j), i);
					rows.setElementAt(t, j);
					i++;
					j--;
				}
			}
			// Recurse into the smaller part and loop on the larger one.
			if (j - lo < hi - i) {
				sort(column, lo, j);
				lo = i;
			} else {
				sort(column, i, hi);
				hi = j;
			}
		}
	}
}
