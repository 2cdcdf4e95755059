/*
 * Checks that setting index 2 on an empty JCVector grows it to three elements, padding with null.
 */
package jclass.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class JCVectorTest {

	@Test
	public void setElementAtIndexFirstGrowsTheVector() {
		JCVector v = new JCVector(null);
		assertEquals(0, v.size());
		v.setElementAt(2, "c");
		assertEquals(3, v.size());
		assertNull(v.elementAt(0));
		assertEquals("c", v.elementAt(2));
	}
}
