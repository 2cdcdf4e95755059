/*
 * Chart drawer whose recalc only checks isChanged and whose draw paints nothing.
 */
package jclass.chart;

import java.awt.Graphics;

class CandleChartDraw 
  extends ChartDraw
{
  public CandleChartDraw (ChartDataView dataObject)
  {
	super(dataObject);
  }
  
  public void recalc ()
  {
	if (!isChanged()) return;
  }

  public void draw (Graphics g)
  {
  }
}
