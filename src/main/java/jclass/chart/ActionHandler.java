package jclass.chart;

/**
 * Base class of the handlers of the mouse actions (rotate, zoom, translate,
 * edit, depth) of the chart area.  The chart area calls start on mouse down,
 * animate on each drag, reanimate when it repaints during the action, and
 * end on mouse up.
 */
abstract class ActionHandler {
	JCChartArea parent;

	/**
	 * Each handler serves one chart area, which is fixed here and never changed by this class.
	 */
	ActionHandler(JCChartArea parent) {
		this.parent = parent;
	}

	abstract void start(int x, int y);

	abstract void animate(int x, int y);

	abstract void reanimate(int x, int y);

	abstract void end(int x, int y);
}
