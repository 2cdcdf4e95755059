/*
 * Checks that JCqsort reorders a Vector of row Vectors in place by the Integer held in a chosen
 * column.
 */
package jclass.util;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

public class JCqsortTest {

	@Test
	public void sortsRowsInPlaceByColumn() {
		int[] keys = {5, 3, 9, 3, 1, 8, 2, 7, 5, 0};
		Vector rows = new Vector();
		for (int i = 0; i < keys.length; i++) {
			Vector row = new Vector();
			row.addElement("row" + i);
			row.addElement(Integer.valueOf(keys[i]));
			rows.addElement(row);
		}
		new JCqsort(rows, (a, b) -> ((Integer) a).compareTo((Integer) b)).sort(1);
		assertEquals(keys.length, rows.size());
		for (int i = 1; i < rows.size(); i++)
			assertTrue((Integer) ((Vector) rows.elementAt(i - 1)).elementAt(1)
					<= (Integer) ((Vector) rows.elementAt(i)).elementAt(1));
		// Key 0 is the smallest and unique, so the row built at index 9 must come first.
		assertEquals("row9", ((Vector) rows.elementAt(0)).elementAt(0));
	}
}
