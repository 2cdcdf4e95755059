package jclass.chart;

import java.awt.Color;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Static numeric, formatting, colour and geometry helpers used by the chart classes.
 *
 * A precision is a number of decimal places and may be negative: one unit of the last digit is
 * pow10(-precision). Angle units are 1 (degrees), 2 (radians) and 3 (grads).
 */
public final class JCChartUtil {

    private JCChartUtil() {}

    // Tolerance, in units of the last digit, that keeps exact multiples exact under float noise.
    private static final double EPS = 1e-9;

    public static int abs(int v) { return Math.abs(v); }

    public static double abs(double v) { return Math.abs(v); }

    public static int clamp(int v, int lo, int hi) { return v < lo ? lo : (v > hi ? hi : v); }

    public static long clamp(long v, long lo, long hi) { return v < lo ? lo : (v > hi ? hi : v); }

    public static double clamp(double v, double lo, double hi) { return v < lo ? lo : (v > hi ? hi : v); }

    public static double min(double a, double b) { return Math.min(a, b); }

    public static double max(double a, double b) { return Math.max(a, b); }

    // Angles

    public static double degToRad(double d) { return d * Math.PI / 180.0; }

    public static double radToDeg(double r) { return r * 180.0 / Math.PI; }

    public static boolean validUnit(int unit) { return unit >= 1 && unit <= 3; }

    // One full turn in the given unit.
    private static double fullTurn(int unit) {
	// Any unit other than 2 or 3 counts as degrees, so an invalid unit acts as degrees.
	return unit == 2 ? 2 * Math.PI : (unit == 3 ? 400.0 : 360.0);
    }

    /** Converts v from one angle unit to another; (1,2,360) gives 2*PI. */
    public static double convertAngle(int fromUnit, int toUnit, double v) {
	if (fromUnit == toUnit) return v;
	// Converts through the fraction of a turn: 100 grads from unit 3 to unit 1 gives 90 degrees.
	return v / fullTurn(fromUnit) * fullTurn(toUnit);
    }

    /** Wraps an angle into one turn, [0, full turn), of the given unit. */
    public static double boundAngle(int unit, double a) {
	double full = fullTurn(unit);
	// The sign of % follows a, so -90 degrees stays -90 here and becomes 270 below.
	a %= full;
	return a < 0 ? a + full : a;
    }

    // Logs, powers and precision

    public static double log10(double v) { return Math.log10(v); }

    public static int ifloor(double v) { return (int)Math.floor(v); }

    public static int iceil(double v) { return (int)Math.ceil(v); }

    // v times 10^n. Dividing by an exact power of ten keeps results such as 0.1 and 0.01 exact.
    private static double scale(double v, int n) {
	// Dividing keeps tenths exact: 3 at n = -1 gives 3 / 10, which is 0.3, where 3 * 0.1 gives
	// 0.30000000000000004.
	return n >= 0 ? v * Math.pow(10, n) : v / Math.pow(10, -n);
    }

    public static double pow10(int n) { return scale(1, n); }

    /** The decade exponent of v; exact powers of ten give their exponent (1000 gives 3). */
    public static int intLog10(double v) {
	// EPS lifts values a hair below a power of ten, such as 999.9999999999999, into the decade
	// above. v must be positive: zero gives Integer.MIN_VALUE and a negative value gives 0.
	return (int)Math.floor(Math.log10(v) + EPS);
    }

    // A whole number of units of the last digit back to a value; + 0.0 turns -0.0 into 0.0.
    private static double fromUnits(double n, int prec) { return scale(n, -prec) + 0.0; }

    /** Rounds v to the nearest multiple of pow10(-prec); 0.37 at precision 1 gives 0.4. */
    public static double precCorrect(int prec, double v) {
	// Halves round up, towards positive infinity: -0.25 at precision 1 gives -0.2, not -0.3.
	return fromUnits(Math.floor(scale(v, prec) + 0.5), prec);
    }

    /** Rounds v down to a multiple of pow10(-prec). Exact multiples are kept. */
    public static double precFloor(int prec, double v) {
	// EPS absorbs float noise, so a scaled value such as 2.9999999999999996 still floors to 3.
	return fromUnits(Math.floor(scale(v, prec) + EPS), prec);
    }

    /** Rounds v up to a multiple of pow10(-prec). Exact multiples are kept. */
    public static double precCeil(int prec, double v) {
	// Mirrors precFloor: a scaled value such as 3.0000000000000004 still ceils to 3.
	return fromUnits(Math.ceil(scale(v, prec) - EPS), prec);
    }

    /** Half a unit one digit past the precision; differences below it count as equal. */
    public static double calcError(int prec) { return 0.5 * pow10(-prec - 1); }

    /** Decimal places suited to a span of this size: 100 gives -1, 5 gives 1, 0.5 gives 2. */
    public static int nicePrecision(double range) {
	// Zero and NaN have no decade, so they get 0 decimals instead of reaching intLog10.
	if (range == 0 || Double.isNaN(range)) return 0;
	// Leaves two significant digits of the span: 100 has decade 2, so 1 - 2 gives -1.
	return 1 - intLog10(Math.abs(range));
    }

    /**
     * Picks the smallest annotation spacing of 1, 2 or 5 times a power of ten that is at least
     * approx and not finer than the precision (y), with ticks at half of it (x).
     */
    static DoubleCoord calcTik(double approx, int prec) {
	double unit = pow10(-prec);
	// The spacing is never finer than one unit of the last digit: approx 0.03 at precision 1 is
	// raised to 0.1.
	double a = approx > unit ? approx : unit;
	int k = intLog10(a);
	// The fallback when none of 1, 2 or 5 reaches approx: approx 6 has decade 0, so the spacing
	// becomes 10.
	double y = scale(10, k);
	int[] nice = {1, 2, 5};
	for (int i = 0; i < nice.length; i++) {
	    double s = scale(nice[i], k);
	    if (s >= a) { y = s; break; }
	}
	// approx 0.3 at precision 2 gives annotations every 0.5 and ticks every 0.25.
	return new DoubleCoord(y / 2, y);
    }

    // Text

    /** Fixed-point text of v rounded at prec, with max(prec,0) decimals. */
    public static String format(double v, int prec) {
	// Rounds with precCorrect first; setScale then clears the binary noise that BigDecimal(double)
	// carries. 1234 at precision -2 gives "1200".
	return new BigDecimal(precCorrect(prec, v))
	    .setScale(Math.max(prec, 0), RoundingMode.HALF_UP).toPlainString();
    }

    /** The text of 10^exp: 2 gives "100", -2 gives "0.01". */
    public static String logFormat(int exp) {
	// toPlainString avoids the exponent form that toString gives, such as "1E+2" for exponent 2.
	return BigDecimal.ONE.scaleByPowerOfTen(exp).toPlainString();
    }

    // Colours. When no other shade exists (darker black, brighter white) the same instance is
    // returned, which JCFillStyle.calcOutlineColor tests for.

    public static Color darker(Color c) {
	if (c == null) return null;
	Color d = c.darker();
	// Returns c itself, not an equal copy, so callers can test for "no other shade" with ==.
	return d.equals(c) ? c : d;
    }

    public static Color brighter(Color c) {
	if (c == null) return null;
	Color b = c.brighter();
	return b.equals(c) ? c : b;
    }

    // Geometry and picking. A focus of 1 measures along the x axis only and 2 along the y axis
    // only; any other focus measures straight-line distance. vbar means the x axis runs vertically.

    /** Builds a polygon from a start point followed by offsets, each relative to the point before. */
    public static Polygon pointsToPolygon(Point[] p) {
	Polygon poly = new Polygon();
	// Offsets build up from 0,0: (10,10), (5,0), (0,5) give corners (10,10), (15,10), (15,15).
	int x = 0, y = 0;
	for (int i = 0; i < p.length; i++) {
	    x += p[i].x;
	    y += p[i].y;
	    poly.addPoint(x, y);
	}
	return poly;
    }

    /** Distance to a face given as for pointsToPolygon, 0 inside, Integer.MAX_VALUE for no face. */
    public static int distanceTo3dPolygon(int x, int y, Point[] p, boolean vbar, int focus) {
	if (p == null) return Integer.MAX_VALUE;
	Polygon poly = pointsToPolygon(p);
	// Axis-only focus measures against the bounding box of the face, not its edges.
	if (focus == 1 || focus == 2) {
	    Rectangle b = poly.getBounds();
	    return distanceToFrontRect(x, y, b.x, b.y, b.width, b.height, vbar, focus);
	}
	double[] xs = new double[poly.npoints], ys = new double[poly.npoints];
	for (int i = 0; i < poly.npoints; i++) {
	    xs[i] = poly.xpoints[i];
	    ys[i] = poly.ypoints[i];
	}
	return (int)Math.round(polygonDistance(x, y, xs, ys));
    }

    /** Distance to a rectangle, 0 inside or on its edge. */
    public static int distanceToFrontRect(int x, int y, int rx, int ry, int rw, int rh,
					  boolean vbar, int focus) {
	// dx is how far x lies outside rx..rx+rw, and 0 within; both edges count as inside.
	int dx = Math.max(Math.max(rx - x, x - (rx + rw)), 0);
	int dy = Math.max(Math.max(ry - y, y - (ry + rh)), 0);
	// With vbar the x axis runs down the screen, so focus 1 measures screen y.
	if (focus == 1) return vbar ? dy : dx;
	if (focus == 2) return vbar ? dx : dy;
	return distance(0, 0, dx, dy);
    }

    public static int distance(int x1, int y1, int x2, int y2) {
	double dx = x2 - x1, dy = y2 - y1;
	// Rounded to the nearest pixel: (0,0) to (3,4) gives 5.
	return (int)Math.round(Math.sqrt(dx * dx + dy * dy));
    }

    /**
     * Distance from (pP,pS) to the area under the segment (prim1,sec1)-(prim2,sec2) down to the
     * baseline sec = axisPos, 0 inside.
     */
    public static long distTrap(int pP, int pS, int axisPos, double prim1, double prim2,
				double sec1, double sec2) {
	// Corners in order: segment start, segment end, then the baseline under the end, then the
	// baseline under the start.
	double[] prim = {prim1, prim2, prim2, prim1};
	double[] sec = {sec1, sec2, axisPos, axisPos};
	return Math.round(polygonDistance(pP, pS, prim, sec));
    }

    // 0 inside (even-odd rule), else the distance to the nearest edge.
    private static double polygonDistance(double px, double py, double[] xs, double[] ys) {
	boolean inside = false;
	double d = Double.MAX_VALUE;
	// j trails i and starts at the last vertex, so the edge from j to i also closes the polygon.
	for (int i = 0, j = xs.length - 1; i < xs.length; j = i++) {
	    // Even-odd test on a ray from p towards +x. The half-open y test counts a vertex on the
	    // ray once, and it ensures ys[i] != ys[j] whenever the division runs.
	    if ((ys[i] > py) != (ys[j] > py) &&
		px < xs[j] + (py - ys[j]) * (xs[i] - xs[j]) / (ys[i] - ys[j]))
		inside = !inside;
	    // nearest point of edge j-i
	    double ex = xs[i] - xs[j], ey = ys[i] - ys[j], len = ex * ex + ey * ey;
	    // t projects p onto the edge, clamped to the segment; a zero-length edge uses its single
	    // point.
	    double t = len == 0 ? 0 : clamp(((px - xs[j]) * ex + (py - ys[j]) * ey) / len, 0.0, 1.0);
	    double dx = px - xs[j] - t * ex, dy = py - ys[j] - t * ey;
	    d = Math.min(d, Math.sqrt(dx * dx + dy * dy));
	}
	// Inside gives 0 whatever the nearest edge distance is.
	return inside ? 0 : d;
    }

    // Cohen-Sutherland outcodes, bounds inclusive: 0x01 left (x < xmin), 0x02 right (x > xmax),
    // 0x04 bottom (y < ymin), 0x08 top (y > ymax), 0 inside.

    public static int locateX(double x, double xmin, double xmax) {
	return x < xmin ? 0x01 : (x > xmax ? 0x02 : 0);
    }

    public static int locateY(double y, double ymin, double ymax) {
	return y < ymin ? 0x04 : (y > ymax ? 0x08 : 0);
    }

    public static int locateXY(double x, double y, double xmin, double xmax,
			       double ymin, double ymax) {
	// The bits combine: a point left of and above the box gives 0x09.
	return locateX(x, xmin, xmax) | locateY(y, ymin, ymax);
    }

    /** Prints the current stack trace to System.out. */
    public static void trace() {
	new Throwable().printStackTrace(System.out);
    }
}
