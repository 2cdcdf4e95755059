/*
 * Exercises JCChartUtil's static helpers with hand-worked numbers and no chart. It covers rounding
 * to a decimal precision and formatting, tick spacing, integer log10, clip outcode bits, polygons
 * built from stepped points, pick distances to polygons, rectangles and trapezoids, and colour
 * shading.
 */
package jclass.chart;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Point;
import java.awt.Polygon;
import org.junit.Test;

public class JCChartUtilTest {

    @Test
    public void precisionRoundingKeepsExactMultiples() {
	// A value already on a multiple of the precision comes back unchanged from both floor and
	// ceil.
	assertEquals(5.0, JCChartUtil.precFloor(1, 5.0), 0);
	assertEquals(5.0, JCChartUtil.precCeil(1, 5.0), 0);
	assertEquals(0.29, JCChartUtil.precFloor(2, 0.29), 0);	// 0.29*100 is 28.999...
	assertEquals(0.3, JCChartUtil.precFloor(1, 0.37), 0);
	assertEquals(0.4, JCChartUtil.precCeil(1, 0.37), 0);
	// precCorrect gives 0.4 for 0.37 here, the same as precCeil.
	assertEquals(0.4, JCChartUtil.precCorrect(1, 0.37), 0);
	// A negative precision works in tens: precFloor(-1, -115) goes down to -120, and format(1234,
	// -1) prints 1230.
	assertEquals(-120.0, JCChartUtil.precFloor(-1, -115), 0);
	assertEquals("1230", JCChartUtil.format(1234, -1));
	assertEquals("0.01", JCChartUtil.logFormat(-2));
    }

    @Test
    public void calcTikPicksNiceSpacingNotBelowApprox() {
	// Each approximate spacing is raised to a nice value at least as large: 0.37 to 0.5, 3 to 5,
	// 7.5 to 10 and 120 to 200. In every case dc.x is half of dc.y.
	double[] approx = {0.37, 0.2, 3, 7.5, 120};
	double[] nice = {0.5, 0.2, 5, 10, 200};
	for (int i = 0; i < approx.length; i++) {
	    DoubleCoord dc = JCChartUtil.calcTik(approx[i], 2);
	    assertEquals(nice[i], dc.y, 0);
	    assertEquals(nice[i] / 2, dc.x, 0);
	}
	// never finer than one unit of the precision
	assertEquals(1.0, JCChartUtil.calcTik(0.01, 0).y, 0);
    }

    @Test
    public void intLog10OfPowersOfTen() {
	assertEquals(3, JCChartUtil.intLog10(1000));
	assertEquals(-3, JCChartUtil.intLog10(0.001));
	assertEquals(2, JCChartUtil.intLog10(999));
	// An exponent one rounding step below 3 must still give 3, not 2.
	assertEquals(3, JCChartUtil.intLog10(Math.pow(10, 2.9999999999999996)));
    }

    @Test
    public void clipCodesUseInclusiveBounds() {
	// Points on the box edges give 0. Bit 0x01 marks x below min and 0x02 x above max; 0x04 marks
	// y below min and 0x08 y above max.
	assertEquals(0, JCChartUtil.locateXY(0, 10, 0, 10, 0, 10));
	assertEquals(0x01 | 0x08, JCChartUtil.locateXY(-0.1, 10.1, 0, 10, 0, 10));
	assertEquals(0x02 | 0x04, JCChartUtil.locateXY(10.1, -0.1, 0, 10, 0, 10));
    }

    @Test
    public void polygonsAndPickDistances() {
	Point[] face = {new Point(10, 20), new Point(5, -5), new Point(30, 0), new Point(-5, 5)};
	// Each later point is a step from the one before: x runs 10, 10+5=15, 15+30=45, 45-5=40.
	Polygon p = JCChartUtil.pointsToPolygon(face);
	assertArrayEquals(new int[] {10, 15, 45, 40}, java.util.Arrays.copyOf(p.xpoints, p.npoints));
	assertArrayEquals(new int[] {20, 15, 15, 20}, java.util.Arrays.copyOf(p.ypoints, p.npoints));

	// (25, 18) is inside the face, while (25, 30) lies 10 below its bottom edge at y 20.
	assertEquals(0, JCChartUtil.distanceTo3dPolygon(25, 18, face, false, 0));
	assertEquals(10, JCChartUtil.distanceTo3dPolygon(25, 30, face, false, 0));
	assertEquals(Integer.MAX_VALUE, JCChartUtil.distanceTo3dPolygon(25, 18, null, false, 0));

	assertEquals(0, JCChartUtil.distanceToFrontRect(15, 15, 10, 10, 20, 20, false, 0));
	// From (33, 34) to the corner (30, 30) is 3 across and 4 down, a distance of 5.
	assertEquals(5, JCChartUtil.distanceToFrontRect(33, 34, 10, 10, 20, 20, false, 0));
	// focus X ignores y; with a vertical x axis it measures screen y instead
	assertEquals(3, JCChartUtil.distanceToFrontRect(33, 34, 10, 10, 20, 20, false, 1));
	assertEquals(4, JCChartUtil.distanceToFrontRect(33, 34, 10, 10, 20, 20, true, 1));

	// area under (0,50)-(100,10) down to the baseline at 80
	assertEquals(0, JCChartUtil.distTrap(50, 60, 80, 0, 100, 50, 10));
	// At x 50 the top edge is at y 30, so y 60 lies inside and y 100 is 20 past the baseline. x
	// 110 is 10 past the right end.
	assertEquals(20, JCChartUtil.distTrap(50, 100, 80, 0, 100, 50, 10));
	assertEquals(10, JCChartUtil.distTrap(110, 70, 80, 0, 100, 50, 10));
    }

    @Test
    public void darkerKeepsInstanceWhenNoDarkerShade() {
	// When black or white has no further shade, the same Color object is returned.
	assertSame(Color.black, JCChartUtil.darker(Color.black));
	assertSame(Color.white, JCChartUtil.brighter(Color.white));
	assertNotEquals(Color.red, JCChartUtil.darker(Color.red));
    }
}
