package jclass.util;

import java.awt.Rectangle;

/**
 * Rectangle list operations used to find the largest free area left by other rectangles.
 */
public class JCRectUtil {

	/**
	 * Sets the list to the single rectangle r.
	 */
	public static void rl_init(Rectangle r, JCRectList rl) {
		// Copied so later changes to r leave the list alone.
		rl.head = new JCRectList.Node(new Rectangle(r), null);
	}

	/**
	 * Removes r from every rectangle of in, writing the pieces to out (in and out may be the
	 * same list). A rectangle that r cuts is replaced by the widest strips left of, right of,
	 * above and below r, so the pieces may overlap, and every free rectangle lies inside one of
	 * them.
	 */
	public static void rl_remove(Rectangle r, JCRectList in, JCRectList out) {
		// Built apart and stored only at the end, so in and out may be the same list.
		JCRectList.Node result = null;
		for (JCRectList.Node n = in.head; n != null; n = n.next) {
			Rectangle a = n.rect;
			if (!a.intersects(r)) {
				// Pushed on the front, so the order reverses; uncut rectangles are shared, not
				// copied.
				result = new JCRectList.Node(a, result);
				continue;
			}
			int right = a.x + a.width, bottom = a.y + a.height;
			// E.g. a (0,0,10,10) less r (3,3,2,2) gives left (0,0,3,10), right (5,0,5,10), top
			// (0,0,10,3) and bottom (0,5,10,5).
			if (r.x > a.x)
				result = new JCRectList.Node(new Rectangle(a.x, a.y, r.x - a.x, a.height), result);
			if (r.x + r.width < right)
				result = new JCRectList.Node(new Rectangle(r.x + r.width, a.y, right - r.x - r.width, a.height), result);
			if (r.y > a.y)
				result = new JCRectList.Node(new Rectangle(a.x, a.y, a.width, r.y - a.y), result);
			if (r.y + r.height < bottom)
				result = new JCRectList.Node(new Rectangle(a.x, r.y + r.height, a.width, bottom - r.y - r.height), result);
		}
		out.head = result;
	}

	/**
	 * Returns the rectangle of the list with the largest area (the first of equal ones), or null
	 * for an empty list.
	 */
	public static Rectangle largest_rect(JCRectList rl) {
		Rectangle best = null;
		for (JCRectList.Node n = rl.head; n != null; n = n.next) {
			// Products are taken in long so large sizes can't overflow int. The strict > keeps the
			// first of equal areas.
			if (best == null || (long) n.rect.width * n.rect.height > (long) best.width * best.height)
				best = n.rect;
		}
		return best == null ? null : new Rectangle(best);
	}
}
