/*
 * Draws a ChartDataView through the ChartDraw base; recalc returns at once when unchanged.
 */
package jclass.chart;

import java.awt.Graphics;

class HiloChartDraw
    extends ChartDraw
{
    public HiloChartDraw(ChartDataView view) {
	super(view);
    }
    
    public void recalc() {
	if (!isChanged())
	    return;

    }
    
    public void draw(Graphics g) {

    }
}
