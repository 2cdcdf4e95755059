/*
 * Checks an axis whose range is derived through a formula from another axis, along with value and
 * time labels made without an axis.
 */
package jclass.chart;

import static org.junit.Assert.*;

import java.awt.EventQueue;
import java.util.Date;
import org.junit.Test;

public class AxisTest {

    @Test
    public void negativeFormulaDerivesOriginatorMinFromFixedMax() throws Exception {
	ShownChart c = new ShownChart(JCChart.PLOT, "examples/array.dat");
	try {
	    JCAxis y = c.view.getYAxis();
	    JCChartArea area = c.chart.getChartArea();
	    JCAxis y2 = new JCAxis(area, true, JCAxis.VALUE);
	    // The second axis is set up on the event thread; setChanged makes the next snapshot lay
	    // the area out again.
	    EventQueue.invokeAndWait(() -> {
		area.setYAxis(1, y2);
		y2.getFormula().setOriginator(y);
		y2.getFormula().setMultiplier(-2);
		y2.setMax(-20);
		area.setChanged(true);
	    });
	    c.snapshot();
	    // y2 = -2 y: y2 max -20 fixes y min 10; y max 67 (data 66) gives y2 min -134
	    assertEquals(10, y.getMin(), 1e-9);
	    assertEquals(67, y.getMax(), 1e-9);
	    assertEquals(-134, y2.getMin(), 1e-9);
	} finally {
	    c.close();
	}
    }

    @Test
    public void valueLabelsWithoutAxis() {
	assertEquals("2.5", new JCValueLabel(null, 2.5, 1).getText());
	// The cast picks the JCAxis constructor; the test expects value 2 to read as 100, which is ten
	// to the power 2.
	JCValueLabel log = new JCValueLabel((JCAxis)null, 2, 0);
	assertEquals(100, log.getValue(), 0);
	assertEquals("100", log.getText());
    }

    @Test
    public void timeLabelDateIsMonthDayYear() {
	// The deprecated Date constructor counts years from 1900 and months from 0, so this is 14
	// March 2021.
	assertEquals("March/14/2021", JCChartTimeUtil.timeLabel("%D", new Date(121, 2, 14)));
    }
}
