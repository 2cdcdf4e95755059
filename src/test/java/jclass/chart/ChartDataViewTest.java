/*
 * Checks ChartDataView rules that need no shown chart: the x annotation method across chart type
 * changes, the x origin, replacing a data source, renaming series, holes and empty series.
 */
package jclass.chart;

import static org.junit.Assert.*;

import java.util.Vector;
import org.junit.Test;

public class ChartDataViewTest {

    @Test
    public void chartTypeChangesKeepTheUsersXAnnotationMethod() {
	ChartDataView v = new JCChart(JCChart.PLOT).getDataView(0);
	JCAxis x = v.getXAxis();
	// AREA keeps the user's TIME_LABELS, BAR forces POINT_LABELS, and the user's choice returns
	// when the type goes back to PLOT.
	x.setAnnotationMethod(JCAxis.TIME_LABELS);
	v.setChartType(JCChart.AREA);
	assertEquals(JCAxis.TIME_LABELS, x.getAnnotationMethod());
	v.setChartType(JCChart.BAR);
	assertEquals(JCAxis.POINT_LABELS, x.getAnnotationMethod());
	v.setChartType(JCChart.PLOT);
	assertEquals(JCAxis.TIME_LABELS, x.getAnnotationMethod());
    }

    @Test
    public void explicitXOriginOfAPlotIsNotWrappedAsAnAngle() {
	ChartDataView v = new JCChart(JCChart.PLOT).getDataView(0);
	v.getXAxis().setOrigin(500);
	// With an x range of 0..1000, the origin must come back as 500.
	assertEquals(500, v.getOrigin(new MinMax(0, 1000), new MinMax(0, 10), true).x, 0);
    }

    @Test
    public void aSecondDataSourceReplacesThePointLabels() throws Exception {
	ChartDataView v = new ChartDataView();
	v.setDataSource(new FileDataSource(ChartTypesDrawTest.ARRAY));
	// Loading the same six-point file a second time must still give 6 labels, not 12.
	v.setDataSource(new FileDataSource(ChartTypesDrawTest.ARRAY));
	assertEquals(6, v.getNumPointLabels());
    }

    @Test
    public void aSeriesNameChangeOfRowOneRenamesSeriesZero() throws Exception {
	ChartDataView v = new ChartDataView();
	Chartable src = new FileDataSource(ChartTypesDrawTest.ARRAY);
	v.setDataSource(src);
	v.dataSource = src;	// kept only for an observable source
	v.getSeries(0).setName("old");
	// The update names row 1, which the test expects to map to series 0, whose name is then read
	// back from the file.
	v.update(null, new ChartDataModelUpdate(ChartDataModelUpdate.CHANGE_SERIES_NAME, 1, 0));
	assertEquals("North", v.getSeries(0).getName());
    }

    @Test
    public void aStringThatIsNoNumberIsAHole() {
	Vector<Object> in = new Vector<>();
	in.add("2.5");
	in.add("n/a");
	// A string that fails to parse becomes Double.MAX_VALUE, the hole value.
	assertArrayEquals(new double[] {2.5, Double.MAX_VALUE}, new ChartDataView().toDoubleArray(in), 0);
    }

    @Test
    public void aSeriesWithoutYValuesHasNoPoints() {
	// With no y values, the last point reads Integer.MAX_VALUE.
	assertEquals(Integer.MAX_VALUE, new ChartDataViewSeries(null, null, null).getLastPoint());
    }
}
