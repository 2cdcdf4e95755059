/*
 * Drawer for radar charts whose recalc and draw do nothing, so no data is drawn.
 */
package jclass.chart;

import java.awt.Graphics;

/**
 * 	Implementation class.
 */
class RadarChartDraw extends ChartDraw {
	public RadarChartDraw(ChartDataView d)
	{
		super(d);
	}

	public void recalc()
	{
		if (!isChanged())
			return;
	}
	public void draw(Graphics g)
	{
	}
}
