package jclass.chart;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import org.junit.After;
import org.junit.Test;

/** Each supported chart type drawn from examples/array.dat: the series colours are where the data puts them. */
public class ChartTypesDrawTest {

    static final String ARRAY = "examples/array.dat";
    ShownChart shown;

    @After
    public void close() {
	if (shown != null)
	    shown.close();
    }

    BufferedImage show(int type) throws Exception {
	shown = new ShownChart(type, ARRAY);
	return shown.snapshot();
    }

    static Color colorAt(BufferedImage img, Point p) {
	return new Color(img.getRGB(p.x, p.y));
    }

    /** Whether the colour is drawn within 3 pixels of p (symbols may be hollow). */
    static boolean near(BufferedImage img, Point p, Color c) {
	for (int x = p.x - 3; x <= p.x + 3; x++)
	    for (int y = p.y - 3; y <= p.y + 3; y++)
		if (img.getRGB(x, y) == c.getRGB())
		    return true;
	return false;
    }

    /** Every point of every series has its symbol colour around it; only a PLOT joins them with lines. */
    void checkPoints(int type) throws Exception {
	BufferedImage img = show(type);
	ChartDataView view = shown.view;
	for (int s = 0; s < view.getNumSeries(); s++) {
	    ChartDataViewSeries sr = view.getSeries(s);
	    for (int i = 0; i < 6; i++)
		assertTrue("series " + s + " point " + i,
			   near(img, view.unmap(sr.getX(i), sr.getY(i)), sr.getStyle().getSymbolColor()));
	}
	// halfway between the first two points of the last drawn series
	ChartDataViewSeries last = view.getSeries(3);
	Point p0 = view.unmap(last.getX(0), last.getY(0));
	Point p1 = view.unmap(last.getX(1), last.getY(1));
	Point mid = between(p0, p1);
	// Only a PLOT draws its line colour at the midpoint. The other types leave it undrawn.
	assertEquals(type == JCChart.PLOT, last.getStyle().getLineColor().equals(colorAt(img, mid)));
    }

    @Test
    public void plotDrawsSymbolsJoinedByLines() throws Exception {
	checkPoints(JCChart.PLOT);
    }

    @Test
    public void scatterPlotDrawsSymbolsOnly() throws Exception {
	checkPoints(JCChart.SCATTER_PLOT);
    }

    @Test
    public void areasFillFromZeroUpToEachSeries() throws Exception {
	BufferedImage img = show(JCChart.AREA);
	// between each two months: North (series 0) is the largest value and West (series 3) the smallest
	for (int i = 0; i < 5; i++) {
	    Point n = between(shown.at(i, 0), shown.at(i + 1, 0));
	    Point w = between(shown.at(i, 3), shown.at(i + 1, 3));
	    Point base = shown.atY(w.x, 0);
	    // Three pixels below North's line lies inside North's area.
	    assertEquals("North " + i, shown.view.getSeries(0).getStyle().getFillColor(), colorAt(img, new Point(n.x, n.y + 3)));
	    // Halfway between West's line and the zero baseline lies in West's area, the lowest.
	    assertEquals("West " + i, shown.view.getSeries(3).getStyle().getFillColor(), colorAt(img, between(w, base)));
	}
    }

    static Point between(Point a, Point b) {
	return new Point((a.x + b.x) / 2, (a.y + b.y) / 2);
    }

    @Test
    public void barsRiseFromZeroToTheirValue() throws Exception {
	BufferedImage img = show(JCChart.BAR);
	for (int s = 0; s < 4; s++)
	    for (int i = 0; i < 6; i++) {
		Point top = shown.at(i, s);
		Point base = shown.atY(top.x, 0);
		// Each bar must be more than 20 pixels tall, so its midpoint falls clear of its edges.
		assertTrue(base.y - top.y > 20);
		Point mid = between(top, base);
		assertEquals("series " + s + " point " + i,
			     shown.view.getSeries(s).getStyle().getFillColor(), colorAt(img, mid));
	    }
    }

    @Test
    public void stackingBarsStackTheSeriesInOrder() throws Exception {
	BufferedImage img = show(JCChart.STACKING_BAR);
	for (int i = 0; i < 6; i++) {
	    // The first base is the zero line. After that, each series' top becomes the base of the
	    // next series.
	    Point below = shown.atY(shown.at(i, 0).x, 0);
	    for (int s = 0; s < 4; s++) {
		Point top = shown.at(i, s);
		// Stacked series share the column's x.
		assertEquals(below.x, top.x);
		Point mid = between(top, below);
		assertEquals("series " + s + " point " + i,
			     shown.view.getSeries(s).getStyle().getFillColor(), colorAt(img, mid));
		below = top;
	    }
	}
    }

    @Test
    public void pieDrawsEverySeriesInTheChartArea() throws Exception {
	BufferedImage img = show(JCChart.PIE);
	Rectangle area = shown.chart.getChartArea().getBounds();
	for (int s = 0; s < 4; s++) {
	    int rgb = shown.view.getSeries(s).getStyle().getFillColor().getRGB();
	    int n = 0;
	    for (int x = area.x; x < area.x + area.width; x++)
		for (int y = area.y; y < area.y + area.height; y++)
		    if (img.getRGB(x, y) == rgb)
			n++;
	    // Requiring more than 500 pixels means a slice must be filled, not just edged.
	    assertTrue("series " + s + ": " + n + " pixels", n > 500);
	}
    }

    /** A fill colour set on a series of a shown BAR chart is painted in its bars at once. */
    @Test
    public void fillColourSetOnAShownChartIsPainted() throws Exception {
	show(JCChart.BAR);
	Color crimson = new Color(220, 20, 60);		// not one of the default colours
	Point p = shown.at(3, 0);			// the top of North's Apr bar (60)
	// Six pixels below the top of the bar lies inside the bar.
	Rectangle inBar = new Rectangle(p.x, p.y + 6, 1, 1);
	assertTrue(shown.paints(inBar, shown.view.getSeries(0).getStyle().getFillColor()));	// first painted
	// The colour is set on the event thread with no snapshot, so setting it alone must repaint the
	// bar.
	EventQueue.invokeAndWait(() -> shown.view.getSeries(0).getStyle().setFillColor(crimson));
	assertTrue(shown.paints(inBar, crimson));
    }

    /** The legend draws a series' symbol as its style now is. */
    @Test
    public void legendFollowsASymbolStyleSetOnAShownChart() throws Exception {
	show(JCChart.PLOT);
	Color jade = new Color(10, 200, 90);
	Rectangle legend = shown.chart.getLegend().getBounds();
	assertTrue(shown.paints(legend, shown.view.getSeries(0).getStyle().getSymbolColor()));	// first painted
	EventQueue.invokeAndWait(() -> {
	    JCChartStyle style = shown.view.getSeries(0).getStyle();
	    // Both the shape and the colour change, and the legend must draw the new colour.
	    style.setSymbolShape(JCSymbolStyle.BOX);
	    style.setSymbolColor(jade);
	});
	assertTrue(shown.paints(legend, jade));
    }
}
