package jclass.chart;

import jclass.bwt.JCSerializable;

/**
 * The diamond shape.
 * @see JCShape
 */
public class Diamond extends JCShape implements JCSerializable {

	// Resizes the polygon used to draw the Diamond.
	protected void resize(int size) {
		// The points are rebuilt only when the size changes. Half-size 5 (size 10 or 11) gives
		// (-5,0), (0,-5), (5,0), (0,5).
		if( this.size == size ) return;

		this.size = size;
		x = new int[4];
		y = new int[4];
	
		int i = this.size / 2;
	
		x[0] = -i; y[0] = 0;
		x[1] = 0; y[1] = -i;
		x[2] = i; y[2] = 0;
		x[3] = 0; y[3] = i;
	}
}
