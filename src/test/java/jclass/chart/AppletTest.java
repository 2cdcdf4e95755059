/*
 * Starts the chart applet from the example pages through AppletViewer and checks that the page
 * parameters reached the chart: chart type, header, series, data values, depth and triggers. start
 * takes the chart as the applet's first child component.
 */
package jclass.chart;

import static org.junit.Assert.*;

import java.applet.Applet;
import java.awt.Event;
import java.io.File;

import org.junit.Test;

import appletviewer.AppletViewer;

/** JCChartApplet started by the stand-in host from the example pages. */
public class AppletTest {

    static JCChart start(String page) throws Exception {
	Applet applet = new AppletViewer(new File(page)).start();
	return (JCChart) applet.getComponent(0);
    }

    @Test
    public void inlineDataPageSetsTheChart() throws Exception {
	JCChart chart = start("examples/chart.html");
	ChartDataView view = chart.getDataView(0);
	assertEquals(JCChart.BAR, view.getChartType());
	assertEquals("Sales by month", chart.getHeader().getText());
	assertEquals(3, view.getNumSeries());
	// 48 is series 0's y value at point 2 in the page's inline data.
	assertEquals(48, view.getSeries(0).getY(2), 0);
	assertEquals(20, chart.getChartArea().getDepth());
	// the page gives "chart.translateTrigger" and plain "zoomTrigger"
	assertEquals(EventTrigger.TRANSLATE, chart.findMatchingTrigger(Event.CTRL_MASK).getAction());
	assertEquals(EventTrigger.ZOOM, chart.findMatchingTrigger(Event.SHIFT_MASK).getAction());
    }

    @Test
    public void dataFileIsReadBesideThePage() throws Exception {
	// The page names a data file that is resolved next to the page; the test expects four series,
	// the last one labelled West.
	JCChart chart = start("examples/chartfile.html");
	ChartDataView view = chart.getDataView(0);
	assertEquals(JCChart.PLOT, view.getChartType());
	assertEquals(4, view.getNumSeries());
	assertEquals("West", view.getSeries(3).getLabel());
	assertEquals(21, view.getSeries(3).getY(5), 0);
    }
}
