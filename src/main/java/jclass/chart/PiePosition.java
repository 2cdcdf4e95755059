package jclass.chart;

import java.awt.Point;

/**
 * Screen position of one pie; one slot per series plus one for the other
 * slice.
 */
class PiePosition {
    /** Start point of the edge of each slice. */
    Point[] coord;
    /** Explode offset of each slice. */
    Point[] offset;
    /** Series index of each slot; -10 marks the other slice. */
    short[] order;
    /** Centre of the pie. */
    int cx, cy;
}
