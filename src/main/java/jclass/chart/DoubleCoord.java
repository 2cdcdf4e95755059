package jclass.chart;

/**
 * A pair of doubles. JCChartUtil.calcTik returns the tick spacing in x and the annotation spacing
 * in y.
 */
class DoubleCoord {

    /**
     * Plain mutable fields, read and written directly with no checks.
     */
    double x, y;

    DoubleCoord(double x, double y) {
	this.x = x;
	this.y = y;
    }
}
