/*
 * Checks axis ranges, stacking totals, picking, the layout of titles and labels, dwell labels and
 * pie legends on a chart shown from the array data file. show builds a ShownChart of the given
 * type and keeps it in shown, so that close disposes it after each test. Changes to a shown chart
 * are made on the event thread, and a snapshot or an empty invokeAndWait lets them take effect
 * before the checks. shown.at and atY give the pixels of a data point or of a y value.
 */
package jclass.chart;

import static org.junit.Assert.*;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import org.junit.After;
import org.junit.Test;

/** Axis ranges, stacking and picking as laid out for examples/array.dat (y values 12..66, x 1..6). */
public class ChartRulesTest {

    ShownChart shown;

    @After
    public void close() {
	if (shown != null)
	    shown.close();
    }

    ChartDataView show(int type) throws Exception {
	shown = new ShownChart(type, ChartTypesDrawTest.ARRAY);
	return shown.view;
    }

    @Test
    public void plotAxisRunsFromTheDataInWholeAnnotationSteps() throws Exception {
	JCAxis y = show(JCChart.PLOT).getYAxis();
	// 0 is outside the data, so the origin and minimum sit at the lowest value
	assertEquals(12, y.getMin(), 0);
	assertEquals(12, y.getOrigin(), 0);
	// The range must be a whole number of annotation steps.
	double steps = (y.getMax() - y.getMin()) / y.getNumSpacing();
	assertEquals(Math.rint(steps), steps, 1e-9);
	// The maximum is the first step at or above 66.
	assertTrue(y.getMax() >= 66 && y.getMax() - y.getNumSpacing() < 66);
	assertEquals(y.getNumSpacing() / 2, y.getTickSpacing(), 0);
	// A plot's x axis sits on the data, from 1 to 6, with no padding.
	assertEquals(1, shown.view.getXAxis().getMin(), 0);
	assertEquals(6, shown.view.getXAxis().getMax(), 0);
    }

    @Test
    public void barAxesStartAtZeroAndPadHalfAStep() throws Exception {
	ChartDataView view = show(JCChart.BAR);
	assertEquals(0, view.getYAxis().getMin(), 0);
	assertTrue(view.getYAxis().getMax() >= 66);
	// Bars pad x by half a point on each side, giving 0.5 to 6.5.
	assertEquals(0.5, view.getXAxis().getMin(), 0);
	assertEquals(6.5, view.getXAxis().getMax(), 0);
    }

    @Test
    public void stackingBarRangeCoversTheColumnTotals() throws Exception {
	ChartDataView view = show(JCChart.STACKING_BAR);
	SBarChartDraw draw = (SBarChartDraw) shown.chart.getChartArea().getDrawable(view);
	// ytotal holds each month's sum over the four series.
	assertArrayEquals(new double[] {109, 141, 126, 154, 152, 175}, draw.ytotal, 0);
	JCAxis y = view.getYAxis();
	assertEquals(0, y.getMin(), 0);
	assertTrue(y.getMax() >= 175 && y.getMax() - y.getNumSpacing() < 175);
    }

    @Test
    public void percentStackingBarsReachOneHundred() throws Exception {
	ChartDataView view = show(JCChart.STACKING_BAR);
	view.getBarChartFormat().set100Percent(true);
	// The snapshot lays the chart out with the 100 percent format, after which the y axis runs
	// from -100 to 100 and each top reaches 100.
	shown.snapshot();
	assertEquals(-100, view.getYAxis().getMin(), 0);
	assertEquals(100, view.getYAxis().getMax(), 0);
	for (int i = 0; i < 6; i++) {
	    Point top = shown.at(i, 3);
	    assertEquals(shown.atY(top.x, 100), top);
	}
    }

    @Test
    public void pickFindsTheNearestPlotPoint() throws Exception {
	show(JCChart.PLOT);
	Point p = shown.at(3, 2);
	// An offset of (3, 4) from the point gives distance 5, the hypotenuse of 3 and 4.
	JCDataIndex di = shown.chart.pick(new Point(p.x + 3, p.y + 4), shown.view);
	assertEquals(3, di.getPoint());
	assertEquals(2, di.getSeriesIndex());
	assertEquals(5, di.distance);
    }

    @Test
    public void pickFindsTheBarUnderThePixel() throws Exception {
	show(JCChart.BAR);
	Point top = shown.at(4, 1);
	// The click is five pixels inside the bar, so the pick finds it with distance 0.
	JCDataIndex di = shown.chart.pick(new Point(top.x, top.y + 5), shown.view);
	assertEquals(4, di.getPoint());
	assertEquals(1, di.getSeriesIndex());
	assertEquals(0, di.distance);
    }

    @Test
    public void axisTitleSetOnAShownChartIsLaidOutAtOnce() throws Exception {
	show(JCChart.PLOT);
	JCChartArea area = shown.chart.getChartArea();
	// A copy is kept, since the layout changes plotRect itself.
	Rectangle before = new Rectangle(area.plotRect);
	JCAxisTitle title = ((JCAxis) area.getYAxis()[0]).getTitle();
	EventQueue.invokeAndWait(() -> {
	    title.setText("Dollars");
	    title.setIsShowing(true);
	});
	EventQueue.invokeAndWait(() -> {});	// no snapshot: it would lay the chart out again
	assertTrue(title.getWidth() > 0 && title.getHeight() > 0);
	// The shown title must take room from the plot.
	assertNotEquals(before, area.plotRect);
    }

    @Test
    public void dwellLabelOverItsPointShowsAfterItsDelayAndHidesOnExit() throws Exception {
	ChartDataView view = show(JCChart.PLOT);
	JCChart chart = shown.chart;
	JCChartLabel label = new JCChartLabel("North in March", true);	// the default anchor, over the point
	label.setAttachMethod(JCChartLabel.ATTACH_DATAINDEX);
	label.setDataView(view);
	label.setDataIndex(new JCDataIndex(2, view.getSeries(0)));
	label.setIsDwellLabel(true);
	// A delay of 400 ms; the loop below waits up to 40 × 50 ms = 2 s.
	label.setDwellDelay(400);
	EventQueue.invokeAndWait(() -> chart.addChartLabel(label));
	assertFalse(label.isVisible());

	JCChartArea area = chart.getChartArea();
	Point p = shown.at(2, 0);
	// MOUSE_MOVED in area coordinates, over North's March point.
	EventQueue.invokeAndWait(() -> area.dispatchEvent(new MouseEvent(area, MouseEvent.MOUSE_MOVED, 0, 0,
	    p.x - area.location().x, p.y - area.location().y, 0, false)));
	assertFalse(label.isVisible());		// not before its delay
	for (int i = 0; i < 40 && !label.isVisible(); i++)
	    Thread.sleep(50);
	assertTrue(label.isVisible());

	// Leaving the chart must hide the dwell label at once.
	EventQueue.invokeAndWait(() -> chart.dispatchEvent(new MouseEvent(chart, MouseEvent.MOUSE_EXITED, 0, 0,
	    -1, -1, 0, false)));
	assertFalse(label.isVisible());
    }

    /** The legend of a descending pie names the other slice only when slices are grouped into it. */
    @Test
    public void descendingPieLegendListsTheOtherSliceOnlyWhenSlicesAreGrouped() throws Exception {
	ChartDataView view = show(JCChart.PIE);
	JCPieChartFormat pf = view.getPieChartFormat();
	int other = 2 * (view.getNumSeries() + 1);	// the legend's pair after the last series
	// West is the smallest slice of each month's pie: 9.7% of April up to 17.5% of March
	for (int threshold : new int[] {9, 20}) {
	    // At 9, West's smallest share of 9.7% is above the threshold, so West stays listed; at 20,
	    // West's slices, at most 17.5%, fall into Misc.
	    EventQueue.invokeAndWait(() -> {
		pf.setMinSlices(1);
		pf.setOtherLabel("Misc");
		pf.setThresholdValue(threshold);
		pf.setSortOrder(JCPieChartFormat.DESCENDING_ORDER);
	    });
	    shown.snapshot();
	    Dimension[] listed = (Dimension[]) shown.chart.getLegend().labelSizes[0];
	    // Series s sits at pair 2 × (s + 1), so West is entry 8 and the other slice is entry 10.
	    assertEquals("West at " + threshold, threshold == 9, listed[2 * 4].width > 0);
	    assertEquals("Misc at " + threshold, threshold == 20, listed[other] != null && listed[other].width > 0);
	}
    }

    /** A data index maps to the pixel its point is drawn at, and a label attached to it is centred there. */
    @Test
    public void dataIndexMapsToItsPointsPixelAndCentresALabelOnIt() throws Exception {
	ChartDataView view = show(JCChart.PLOT);
	JCDataIndex index = new JCDataIndex(3, view.getSeries(0));	// North in April: x 4, y 60
	// Maps x 4, y 60 to pixels; the data index and the drawn point must both agree with this
	// pixel.
	Point p = view.dataCoordToCoord(4, 60);
	assertEquals(p, view.dataIndexToCoord(index));
	assertEquals(p, shown.at(3, 0));
	JCChartLabel label = new JCChartLabel("North in April", true);
	label.setAttachMethod(JCChartLabel.ATTACH_DATAINDEX);
	label.setDataView(view);
	label.setDataIndex(index);
	label.setAnchor(JCChartLabel.CENTER);
	EventQueue.invokeAndWait(() -> shown.chart.addChartLabel(label));
	shown.snapshot();
	Rectangle b = label.getBounds();
	// The CENTER anchor puts the label's centre on that pixel.
	assertEquals(p, new Point(b.x + b.width / 2, b.y + b.height / 2));
    }
}
