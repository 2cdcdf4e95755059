/*
 * Checks the layout of the chart's regions and labels: on a shown chart for margins and drawn
 * text, and on bare objects for border and rotation state.
 */
package jclass.chart;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import org.junit.After;
import org.junit.Test;

/** Layout of the chart's regions and of the text drawn in them. */
public class ChartLayoutTest {

    ShownChart shown;

    @After
    public void close() {
	if (shown != null)
	    shown.close();
    }

    @Test
    public void eachMarginChangeIsLaidOut() throws Exception {
	shown = new ShownChart(JCChart.PLOT, ChartTypesDrawTest.ARRAY);
	JCChart chart = shown.chart;
	JCChartArea area = chart.getChartArea();
	int[] top = new int[2];
	for (int i = 0; i < 2; i++) {
	    // Margins of 30 and then 60 must move the area down each time.
	    int margin = 30 * (i + 1);
	    EventQueue.invokeAndWait(() -> chart.setTopMargin(margin));
	    EventQueue.invokeAndWait(() -> {});	// no snapshot: it would lay the chart out again
	    top[i] = area.location().y;
	}
	assertTrue(top[0] + " then " + top[1], top[1] > top[0]);
    }

    @Test
    public void plainTextIsDrawnInsideItsBorder() throws Exception {
	shown = new ShownChart(JCChart.PLOT, ChartTypesDrawTest.ARRAY);
	JCChartLabel label = new JCChartLabel("Label", false);
	label.getLabel().setForeground(Color.red);
	label.getLabel().setBorderWidth(8);
	label.setDataView(shown.view);
	label.setCoord(new Point(100, 100));
	EventQueue.invokeAndWait(() -> shown.chart.addChartLabel(label));
	BufferedImage img = shown.snapshot();
	Rectangle b = label.getBounds();
	// inside is the first row below the 8 pixel border; top starts at the bottom edge and falls to
	// the highest red pixel found.
	int inside = b.y + label.getDrawingArea().y + 8, top = b.y + b.height;
	for (int x = b.x; x < b.x + b.width; x++)
	    for (int y = b.y; y < b.y + b.height; y++)
		if (img.getRGB(x, y) == Color.red.getRGB())
		    top = Math.min(top, y);
	// Passes only when some red was found and none of it lies on or above the border.
	assertTrue(top + " above " + inside, top >= inside && top < b.y + b.height);
    }

    @Test
    public void chartAreaHiddenTwiceGetsItsBorderBack() {
	JCChartArea area = new JCChart().getChartArea();
	// Hiding the area twice must not lose its border width of 5 when it is shown again.
	area.setBorderWidth(5);
	area.setIsShowing(false);
	area.setIsShowing(false);
	area.setIsShowing(true);
	assertEquals(5, area.getBorderWidth());
    }

    @Test
    public void rotatedTextWithoutAnImageStaysChanged() {
	ChartText text = new ChartText();
	text.setText("Up");
	text.setRotation(ChartText.DEG_90);
	text.recalc();	// no parent to make the image with
	assertTrue(text.isChanged());
    }
}
