package jclass.util;

import java.awt.Rectangle;

/**
 * A linked list of rectangles, worked on by JCRectUtil.
 */
public class JCRectList {

	/** The first node, or null when the list is empty. */
	public Node head;

	public JCRectList() {}

	/** One rectangle of the list. */
	public static class Node {
		public Rectangle rect;
		public Node next;

		/**
		 * Package-private: only code in jclass.util makes nodes.
		 */
		Node(Rectangle rect, Node next) {
			this.rect = rect;
			this.next = next;
		}
	}
}
