/*
 * Changes the chart area's depth while the mouse is dragged, using the vertical distance from the
 * drag's start point.
 */
package jclass.chart;

import java.awt.Point;

class DepthHandler extends ActionHandler {
	boolean	doDepthChange = false;

	public final static int MAX_DEPTH 	= 500;
	Point	first,
			last;
	int		orig_depth;
	boolean pieChart = false;

	DepthHandler(JCChartArea ca) {
		super(ca);
	}

	/**
	 * Depth changes are turned off when the first data view is a plot.
	 */
	void start(int x, int y) {
		parent.inAction = true;
		first = new Point(x,y);
		last = null;
		if  (parent.chart.getDataView(0).getChartType() == JCChart.PLOT)
			doDepthChange = false;
		else doDepthChange = true;

		orig_depth = parent.getDepth();
		pieChart = (parent.chart.getDataView(0).getChartType() == JCChart.PIE);
	}

	void animate(int x, int y) {

		if ( !doDepthChange ) return;
		if ( first == null) return;
		if ( last == null) {
			last = new Point(x,y);
			return;
		}

		if ( y == last.y && x == last.x) return;

		// Pie charts deepen when dragging up, other charts when dragging down;
		// the result is clamped between 0 and MAX_DEPTH.
		int yw = y - first.y;
		// For example, a depth of 20 dragged 30 pixels down gives 50; for a pie it gives -10,
		// which is clamped to 0.
		int d = orig_depth;
		if (pieChart)
		  d-=yw;
		else
		  d+=yw;
		int new_depth = JCChartUtil.clamp(d, 0, MAX_DEPTH);

		last.x = x;
		last.y = y;

		if (new_depth != parent.getDepth()) {
			parent.setDepth(new_depth);
		}
	}

	void reanimate(int x, int y) {}

	/**
	 * With fastAction set, the area is marked changed once the drag ends.
	 */
	void end(int x, int y) {
		parent.inAction = false;
		if (parent.fastAction) parent.setChanged(true);
	}
	
}
