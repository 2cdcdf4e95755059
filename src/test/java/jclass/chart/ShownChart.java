package jclass.chart;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;

/**
 * Test helper: a chart of one type shown in a Frame, with its data read from
 * a file as examples/ChartExample joins it.  Layout is only computed once the
 * chart is displayable, so the tests work on a shown chart and close it after.
 */
class ShownChart {
    final JCChart chart;
    final ChartDataView view;
    private final Frame frame;

    ShownChart(int type, String file) throws Exception {
	chart = new JCChart(type);
	view = chart.getDataView(0);
	// The data source is set before the frame is shown, so the first layout already has the
	// series.
	view.setDataSource(new FileDataSource(file));
	chart.getLegend().setIsShowing(true);
	frame = new Frame();
	frame.add("Center", chart);
	frame.setSize(560, 420);
	frame.setVisible(true);
	// The frame must be visible first, since layout needs a displayable chart.
	snapshot();	// printing the chart lays out and draws every region
    }

    /** The chart as drawn, in chart pixels. */
    BufferedImage snapshot() throws Exception {
	// printed on the event thread, so no paint of the chart runs beside it
	Image[] shot = new Image[1];
	EventQueue.invokeAndWait(() -> shot[0] = chart.snapshot());
	Image img = shot[0];
	// Copying to TYPE_INT_RGB drops alpha, so getRGB compares plain colours.
	BufferedImage bi = new BufferedImage(img.getWidth(null), img.getHeight(null),
					     BufferedImage.TYPE_INT_RGB);
	bi.getGraphics().drawImage(img, 0, 0, null);
	return bi;
    }

    /**
     * Whether colour c is painted within r (chart pixels) in the next 2 s, read from the screen:
     * a snapshot would lay the chart out again and hide a region that was not redrawn.
     */
    boolean paints(Rectangle r, Color c) throws Exception {
	Point o = chart.getLocationOnScreen();
	Robot robot = new Robot();
	// Up to 20 captures 100 ms apart, about 2 s. The empty invokeAndWait first lets already queued
	// events, such as repaints, run.
	for (int i = 0; i < 20; i++) {
	    EventQueue.invokeAndWait(() -> {});
	    BufferedImage img = robot.createScreenCapture(new Rectangle(o.x + r.x, o.y + r.y, r.width, r.height));
	    for (int x = 0; x < r.width; x++)
		for (int y = 0; y < r.height; y++)
		    if (img.getRGB(x, y) == c.getRGB())
			return true;
	    Thread.sleep(100);
	}
	return false;
    }

    /** The chart pixel of a y value on the view's y axis at chart pixel column x. */
    Point atY(int x, double y) {
	Rectangle da = chart.getChartArea().getDrawingArea();
	// toPixel is within the drawing area, which is within the chart area. Both offsets give chart
	// pixels. x is returned unchanged.
	return new Point(x, chart.getChartArea().location().y + da.y + view.getYAxis().toPixel(y));
    }

    /** The chart pixel of the value end of a bar, or a plot point (JCChart.unpick). */
    Point at(int point, int series) {
	return chart.unpick(point, view.getSeries(series));
    }

    void close() {
	frame.dispose();
    }
}
