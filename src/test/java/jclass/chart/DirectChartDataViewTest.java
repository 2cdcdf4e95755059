/*
 * Checks a DirectChartDataView that reads its series straight from a FileDataSource after it
 * replaces data view 0 of a chart shown in a Frame. The show helper builds the ShownChart,
 * attaches the source, installs and types the view on the event thread, then takes a snapshot so
 * layout and axes exist before the assertions. close disposes the frame after each test.
 */
package jclass.chart;

import static org.junit.Assert.*;

import java.awt.EventQueue;
import org.junit.After;
import org.junit.Test;

/** A DirectChartDataView put in a shown chart's place, reading its series from the file source. */
public class DirectChartDataViewTest {

    ShownChart shown;

    @After
    public void close() {
	if (shown != null)
	    shown.close();
    }

    DirectChartDataView show(int type, String file) throws Exception {
	shown = new ShownChart(type, file);
	DirectChartDataView v = new DirectChartDataView();
	v.setDataSource(new FileDataSource(file));
	// The view is installed and given its type on the event thread, as ShownChart does its
	// printing, so neither step runs beside a paint of the chart.
	EventQueue.invokeAndWait(() -> {
	    shown.chart.setDataView(0, v);
	    v.setChartType(type);
	});
	// Printing lays the chart out again with the new view, and the x axis bounds checked later are
	// computed then.
	shown.snapshot();
	return v;
    }

    @Test
    public void generalDataGivesOneSeriesPerPairOfRowsAndAnXRangeFromThem() throws Exception {
	DirectChartDataView v = show(JCChart.PLOT, "examples/general.dat");
	assertEquals(2, v.getNumSeries());
	assertEquals("Sensor B", v.getSeries(1).getName());
	// Each series has its own x row here, so point 5 of series 0 pairs x 5.5 with y 5.6.
	assertEquals(5.5, v.getSeries(0).getX(5), 0);
	assertEquals(5.6, v.getSeries(0).getY(5), 0);
	assertEquals(9.5, v.getSeries(1).getY(4), 0);
	assertTrue(v.getXAxis().getMin() <= 0.5 && v.getXAxis().getMax() >= 5.5);
    }

    @Test
    public void barChartOfArrayDataIsAnnotatedWithTheSourcePointLabels() throws Exception {
	DirectChartDataView v = show(JCChart.BAR, ChartTypesDrawTest.ARRAY);
	JCValueLabel[] labels = v.getXAxis().getValueLabels();
	assertNotNull(labels);
	String[] texts = new String[labels.length];
	for (int i = 0; i < labels.length; i++)
	    texts[i] = labels[i].getText();
	assertArrayEquals(new String[] {"Jan", "Feb", "Mar", "Apr", "May", "Jun"}, texts);
    }

    @Test
    public void anAddedSeriesReadsItsNameFromTheSource() throws Exception {
	DirectChartDataView v = show(JCChart.PLOT, ChartTypesDrawTest.ARRAY);
	assertEquals("North", v.addSeries(0).getName());
    }
}
