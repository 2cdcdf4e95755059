/*
 * Checks how JCDataChart turns a VJTable into data view 0. The table helper builds a 3 by 4 table
 * whose rows x, a and b hold numbers as strings, and each test sets a table on a new chart and
 * reads back series, x, y, names and point labels. setDataInRows, setDataInterpretation, setYFirst
 * and setAutoX change which rows or columns become x and which become series. The last test sets a
 * changed table again.
 */
package jclass.integrations.VisualJava.chart;

import static org.junit.Assert.*;

import com.sun.jpropub.vj.vjcomp.vjtypes.VJTable;

import jclass.chart.ChartDataView;
import org.junit.Test;

public class VJChartDataSourceTest {

    // rows x, a, b over columns p0..p3
    static VJTable table() {
	// Three rows by four columns, filled with strings that the chart reads as numbers.
	VJTable t = new VJTable(3, 4);
	String[] rows = {"x", "a", "b"};
	String[][] cells = {{"1", "2", "3", "4"}, {"10", "20", "30", "40"}, {"5", "6", "7", "8"}};
	for (int r = 0; r < 3; r++) {
	    t.setRowTitle(r, rows[r]);
	    for (int c = 0; c < 4; c++)
		t.setValue(r, c, cells[r][c]);
	}
	for (int c = 0; c < 4; c++)
	    t.setColumnTitle(c, "p" + c);
	return t;
    }

    static JCDataChart chart() {
	JCDataChart chart = new JCDataChart();
	chart.setData(table());
	return chart;
    }

    @Test
    public void tableReachesDataViewInRowsAndInColumns() {
	JCDataChart chart = chart();
	ChartDataView v = chart.getDataView(0);
	assertEquals(2, v.getNumSeries());
	// In rows, row x gives the x of each series and rows a and b are the series, so point 2 of a
	// has x 3 and y 30.
	assertEquals(3, v.getSeries(0).getX(2), 0);
	assertEquals(30, v.getSeries(0).getY(2), 0);
	assertEquals(8, v.getSeries(1).getY(3), 0);
	assertEquals("b", v.getSeries(1).getName());
	assertEquals("p3", v.getPointLabel(3));

	chart.setDataInRows(false);
	v = chart.getDataView(0);
	// columns: x from column p0, series from p1..p3, points named by the rows
	assertEquals(3, v.getNumSeries());
	// Series 0 is column p1, so its point 1 (row a) has x 10 from p0, and its point 2 (row b) has
	// y 6.
	assertEquals(10, v.getSeries(0).getX(1), 0);
	assertEquals(6, v.getSeries(0).getY(2), 0);
	assertEquals("p3", v.getSeries(2).getName());
	assertEquals("b", v.getPointLabel(2));
    }

    @Test
    public void generalReadsPairsOfLinesYFirstSwapsThem() {
	// In GENERAL the four rows pair up as x row then y row: rows 0 and 1 make series 0, rows 2 and
	// 3 make series 1.
	VJTable t = new VJTable(4, 2);
	double[][] cells = {{1, 2}, {10, 20}, {3, 4}, {30, 40}};
	for (int r = 0; r < 4; r++)
	    for (int c = 0; c < 2; c++)
		t.setValue(r, c, new Double(cells[r][c]));
	JCDataChart chart = new JCDataChart();
	chart.setData(t);
	chart.setDataInterpretation(JCDataChart.GENERAL);
	chart.setDataInRows(true);	// attaches the view again, so it reads GENERAL
	ChartDataView v = chart.getDataView(0);
	assertEquals(2, v.getNumSeries());
	assertEquals(4, v.getSeries(1).getX(1), 0);
	assertEquals(40, v.getSeries(1).getY(1), 0);

	chart.setYFirst(true);
	// With y first, each pair is read y line first, so series 1 point 1 swaps to x 40 and y 4.
	assertEquals(40, v.getSeries(1).getX(1), 0);
	assertEquals(4, v.getSeries(1).getY(1), 0);
	// x is never generated in GENERAL
	chart.setAutoX(true);
	assertEquals(2, v.getNumSeries());
	// Still 2 series, and with y first still set, series 0 takes x 20 from the second row of its
	// pair.
	assertEquals(20, v.getSeries(0).getX(1), 0);
    }

    @Test
    public void generatedXMakesEveryRowASeriesYFirstTakesXFromTheLast() {
	JCDataChart chart = chart();
	ChartDataView v = chart.getDataView(0);
	chart.setAutoX(true);
	// Generated x makes each of the 3 rows a series; point 3 gets x 4, and row x's own value there
	// is also 4.
	assertEquals(3, v.getNumSeries());
	assertEquals(4, v.getSeries(0).getX(3), 0);
	assertEquals(4, v.getSeries(0).getY(3), 0);
	assertEquals("x", v.getSeries(0).getName());

	chart.setAutoX(false);
	// Y first takes x from the last row, b, and leaves x and a as the series: point 2 of series 0
	// has x 7 from b and y 3 from row x.
	chart.setYFirst(true);
	assertEquals(2, v.getNumSeries());
	assertEquals(7, v.getSeries(0).getX(2), 0);
	assertEquals(3, v.getSeries(0).getY(2), 0);
	assertEquals("a", v.getSeries(1).getName());
    }

    @Test
    public void tableChangeReachesChartThroughObserver() {
	JCDataChart chart = new JCDataChart();
	VJTable t = table();
	chart.setData(t);
	t.setValue(1, 2, "99");
	t.setValue(2, 0, "");	// no number: a hole
	chart.setData(t);
	ChartDataView v = chart.getDataView(0);
	assertEquals(99, v.getSeries(0).getY(2), 0);
	// The emptied cell is row b point 0, which is point 0 of series 1, and it reads as the view's
	// hole value.
	assertEquals(v.getHoleValue(), v.getSeries(1).getY(0), 0);
    }
}
