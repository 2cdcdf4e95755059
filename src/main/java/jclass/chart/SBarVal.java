package jclass.chart;

import java.awt.Point;

/**
 * Data structure stored for HV and VH stacked bar drawing.
 */

public class SBarVal
{
    /**
     * nset_index specifies the HDataPoint.index of the bar set the point
     * for this SBarVal struct belongs to.
     */
    int nset_index = 0;

    /**
     * 'top_point' is always drawn with a flat side parallel to the axis
     * specified by the user (x pixel for VertAxis Y).
     */
    Point top_point = new Point( 0, 0 );

    /**
     * 'side_point0' is shifted right/left/up/down 1 pixel to a pretty
     * point for a nice bar. point0 is one of two points drawn at the edge of
     * a stacked segment for the "depth" effect
     */
    Point side_point0 = new Point( 0, 0 );

    /**
     * 'side_point2' is shifted 1 unit more then point0. It is drawn at
     * the same place then point0 was for the next segment at a different
     * stack. This is to make the appearance of layered data.
     */
    Point side_point2 = new Point( 0, 0 );
}
