package jclass.chart;

/**
 * A point in data coordinates.
 */
public class JCDataCoord {

    public double x, y;

    public JCDataCoord(double x, double y) {
	this.x = x;
	this.y = y;
    }
}
