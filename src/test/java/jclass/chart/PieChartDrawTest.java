package jclass.chart;

import static org.junit.Assert.*;

import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import org.junit.After;
import org.junit.Test;

/** Pies of examples/array.dat: a slice is drawn, unpicked and picked at the same place. */
public class PieChartDrawTest {

    ShownChart shown;

    @After
    public void close() {
	if (shown != null)
	    shown.close();
    }

    /** Shows a pie chart after the given change, made on the event thread. */
    BufferedImage show(Runnable change) throws Exception {
	shown = new ShownChart(JCChart.PIE, ChartTypesDrawTest.ARRAY);
	EventQueue.invokeAndWait(change);
	return shown.snapshot();
    }

    /** The chart pixel at the given angle (degrees) and fraction of the radius from the centre of pie k. */
    Point inPie(int k, double angle, double part) {
	// After layout the view's transient data is a PieChartInfo. pos[k] is pie k's centre within
	// the drawing area, and width is the pie's diameter.
	PieChartInfo info = (PieChartInfo) shown.view.getTransientData();
	Point o = shown.chart.getChartArea().location();
	Rectangle da = shown.chart.getChartArea().getDrawingArea();
	double r = info.width / 2.0 * part, a = Math.toRadians(angle);
	// Screen y grows downward, so the sine is subtracted and angles turn counterclockwise from
	// east.
	return new Point(o.x + da.x + info.pos[k].cx + (int) Math.round(r * Math.cos(a)),
			 o.y + da.y + info.pos[k].cy - (int) Math.round(r * Math.sin(a)));
    }

    /** Picking pie k (data point point) at inPie(k, angle, part) gives the series whose colour is drawn there. */
    void checkPick(BufferedImage img, int k, int point, double angle, double part) {
	Point p = inPie(k, angle, part);
	// The pick must give this data point and the series whose fill colour is painted at p.
	JCDataIndex di = shown.chart.pick(p, shown.view);
	assertNotNull("pick at " + angle, di);
	assertEquals(point, di.point);
	assertEquals("pick at " + angle, di.series.getStyle().getFillColor(), ChartTypesDrawTest.colorAt(img, p));
    }

    /** Each series' slice of pie k is drawn where it is unpicked, and picked where it is drawn. */
    void checkSlices(BufferedImage img, int k, int point) {
	// Each of the 4 series must show its colour near the point unpick gives for its slice.
	for (int s = 0; s < 4; s++)
	    assertTrue("series " + s, ChartTypesDrawTest.near(img, shown.at(point, s),
							     shown.view.getSeries(s).getStyle().getFillColor()));
	// one angle in each slice, in both Jan and Jun
	for (double angle : new double[] { 45, -40, -130, 155 })
	    checkPick(img, k, point, angle, 0.5);
    }

    @Test
    public void piesAreDrawnAndPickedInAMovedPlotArea() throws Exception {
	BufferedImage img = show(() -> {
	    // A moved plot area shifts the pies. inPie and pick must both follow the same offset.
	    shown.chart.getChartArea().getPlotArea().setLeft(100);
	    shown.chart.getChartArea().getPlotArea().setTop(40);
	});
	checkSlices(img, 0, 0);
    }

    /** With the data from Mar, the last pie is Jun (point 5). */
    @Test
    public void lastPieIsPickedWhenTheDataStartsLater() throws Exception {
	BufferedImage img = show(() -> {
	    // Pies then run Mar..Jun, so pie index 3 is point 5 (3 + first point 2).
	    for (int s = 0; s < 4; s++)
		shown.view.getSeries(s).setFirstPoint(2);
	});
	checkSlices(img, 3, 5);
    }

    /** An explode list draws the pies flat whatever the elevation, and picking takes them as flat. */
    @Test
    public void flatExplodedPiesArePickedWithElevation() throws Exception {
	BufferedImage img = show(() -> {
	    shown.view.getPieChartFormat().setExplodeList(new Point[] { new Point(5, 0) });
	    shown.chart.getChartArea().setElevation(45);
	});
	// in Jan's South (-3.7 to -69.8 degrees), near East
	checkPick(img, 0, 0, -65, 0.75);
    }
}
