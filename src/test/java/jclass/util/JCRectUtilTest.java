/*
 * Checks the free-rectangle list that JCRectUtil keeps: rl_init starts it with one area, each
 * rl_remove cuts a rectangle out, and largest_rect gives the biggest free rectangle left.
 */
package jclass.util;

import static org.junit.Assert.*;

import java.awt.Rectangle;

import org.junit.Test;

public class JCRectUtilTest {

	@Test
	public void largestFreeRectangleAfterRemovals() {
		JCRectList rl = new JCRectList();
		JCRectUtil.rl_init(new Rectangle(0, 0, 400, 300), rl);
		JCRectUtil.rl_remove(new Rectangle(350, 100, 50, 100), rl, rl);  // legend, east
		JCRectUtil.rl_remove(new Rectangle(0, 0, 400, 30), rl, rl);      // header
		JCRectUtil.rl_remove(new Rectangle(0, 280, 400, 20), rl, rl);    // footer
		// Once header, footer and east legend are removed, the 400 by 300 area leaves 350 wide
		// between y 30 and y 280.
		assertEquals(new Rectangle(0, 30, 350, 250), JCRectUtil.largest_rect(rl));
	}

	@Test
	public void coveringRectangleEmptiesTheList() {
		JCRectList rl = new JCRectList();
		JCRectUtil.rl_init(new Rectangle(10, 10, 100, 50), rl);
		JCRectUtil.rl_remove(new Rectangle(0, 0, 200, 200), rl, rl);
		assertNull(rl.head);
	}
}
