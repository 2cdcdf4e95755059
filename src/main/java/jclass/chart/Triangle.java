/*
 * Symbol shape that rebuilds a three-point triangle centred on the origin whenever its size
 * changes.
 */
package jclass.chart;

import jclass.bwt.JCSerializable;

/**
 * A triangle to be drawn on the chart.
 */
public class Triangle
    extends JCShape
    implements JCSerializable
{
    protected void resize( int size )
    {
	if( super.size == size )
	    return;
	super.size = size;
        super.x = new int[3];
        super.y = new int[3];

	// With size 10, ofs is 5 and the points are (-5,5), (0,-5), (5,5): apex at negative y, base at
	// positive y.
	int ofs = super.size / 2;
	super.x[0] = -ofs; super.y[0] = ofs;
	super.x[1] = 0; super.y[1] = -ofs;
	super.x[2] = ofs; super.y[2] = ofs;
    }
}
