package jclass.chart;

import java.awt.Graphics;
import java.awt.Polygon;

/**
 * A symbol shape, drawn as a filled polygon around the symbol's position.
 * @see Diamond
 * @see Triangle
 * @see JCSymbolStyle#setCustomShape
 */
public abstract class JCShape {

	/**
	 * The size the points were built for; -1 until the first resize.
	 */
	protected int size = -1;

	/**
	 * The polygon points, relative to the centre of the shape.
	 */
	protected int[] x, y;

	/**
	 * Builds the points for the given size.
	 */
	protected abstract void resize(int size);

	/**
	 * Fills the shape centred on (cx,cy).  Nothing is drawn before the points
	 * are built.
	 */
	public void draw(Graphics g, int cx, int cy) {
		if (x == null || y == null) return;
		Polygon p = new Polygon();
		for (int i = 0; i < x.length; i++)
			p.addPoint(x[i] + cx, y[i] + cy);
		g.fillPolygon(p);
	}
}
