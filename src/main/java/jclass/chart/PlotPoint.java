package jclass.chart;

/**
* 	Implementation Class.
* 	Holds a plottable point (expressed in pixel co-ordinates) of the ChartDataViewSeries.
*	For use with the PlotChartDraw class.
*/
public class PlotPoint {
	/**
	 * Data point index. drawPoint is false for ends moved onto the bounds.
	 */
	int point;
	public int px;
	public int py;
	boolean drawPoint;
}
