/*
 * Lets a mouse drag change a data point: start picks the point and its drawable, animate shows the
 * edit, and end stores the new value.
 */
package jclass.chart;

import java.awt.Point;

class EditHandler extends ActionHandler {
	ChartDraw drawable;
	JCDataIndex di;

	EditHandler(JCChartArea ca) {
		super(ca);
	}

	void start(int x, int y) {
		drawable = null;
		di = parent.pick(new Point(x, y), null, -1);
		// Later steps do nothing when no point or no drawable was found.
		if (di == null) return;
		drawable = parent.getDrawable(di.series.parent);
		if (drawable == null) return;
		drawable.startEdit(di);
	}

	void animate(int x, int y) {
		if (di == null || drawable == null) return;
		drawable.showEdit(di, x, y);
	}

	void reanimate(int x, int y) { animate(x, y); }

	void end(int x, int y) {
		if (di == null || drawable == null) return;
		int yy = drawable.endEdit(di, x, y);
		// 100% stacked bars: convert the percentage back to a data value
		if (drawable.dataObject.getChartType() == JCChart.STACKING_BAR 
			&& drawable.dataObject.getBarChartFormat().get100Percent()) {
			// The axis gives a percentage, so with a total of 200 a reading of 25 becomes 50.
			double barval = drawable.dataObject.yaxis.toData(yy);
			barval = barval * ((SBarChartDraw)drawable).ytotal[di.point] / 100.0;
			di.series.editPoint(di.point, barval);
		}
		else di.series.editPoint(di.point, di.series.parent.yaxis.toData(yy));
	}
}
