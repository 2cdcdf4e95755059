package jclass.chart;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * Stacking bar chart: one bar per point, with the series stacked on it.
 * Positive and negative values stack apart, each from the origin.  The
 * layout is stored in the same BarPoints as BarChartDraw's, so its drawing,
 * picking and editing are used; pt.y holds the value at the end of the
 * segment in its stack.
 */
class SBarChartDraw extends BarChartDraw
{
    /**
     * Column totals (sum of the absolute values) indexed by point.  In 100
     * percent mode each value is drawn as a percentage of its total.
     */
    double[] ytotal;

    public SBarChartDraw (ChartDataView dataObject)
    {
	super(dataObject);
    }

    public void recalc()
    {
	JCBarChartFormat format = dataObject.barChartFormat;
	// Without a format or with a zero cluster width, nothing is laid out and pts keeps its
	// previous layout.
	if (format == null || format.clusterWidth == 0)
	    return;

	int deltaX = chartArea.deltaX;
	int deltaY = chartArea.deltaY;
	// Any depth offset turns on the 3D faces.
	is_3d = (deltaX != 0) || (deltaY != 0);
	boolean isVertical = dataObject.xaxis.isVertical;

	// One bar, centred on its x value, takes clusterWidth percent of a step.
	bar_base = dataObject.xaxis.step * format.clusterWidth / 100.0;
	MinMax xlimits = new MinMax();
	dataObject.getDataBounds(xlimits, new MinMax());
	// Widens the limits by half a bar on each side so end bars fit: step 1 at 80 percent gives
	// 0.8-wide bars, so 0..10 becomes -0.4..10.4.
	xlimits.min -= bar_base / 2.0;
	xlimits.max += bar_base / 2.0;
	dataObject.xaxis.setLimits(xlimits);
	// The transformation must be recomputed after setLimits and before any toPixel call below.
	dataObject.xaxis.calcTransformation();
	dataObject.xaxis.layoutAnnotations();
	dataObject.xaxis.checkAnnotations();
	// Reads back the limits the axis settled on; bars outside them become holes below.
	xlimits = dataObject.xaxis.dataLimits;

	// Outlines are only turned on when one bar spans more than OUTLINE_SENSITIVITY pixels.
	drawOutline = (Math.abs
		       (dataObject.xaxis.toPixel(dataObject.xaxis.min.value + bar_base)
			- dataObject.xaxis.toPixel(dataObject.xaxis.min.value))
		       > OUTLINE_SENSITIVITY);

	Point use = dataObject.getFirstLast();
	// With no points, pts and ytotal keep their previous values.
	if (use == null)
	    return;

	ChartDataViewSeries[] drawn = dataObject.getSeries();
	int nseries = drawn.length;
	double hole = dataObject.holeValue;
	// Indexed by point and then drawing position; points below use.x and skipped series stay null.
	pts = new BarPoint[use.y+1][nseries];
	ytotal = new double[use.y+1];

	int ybase = dataObject.yaxis.toPixel(dataObject.yaxis.origin.value);
	int pos = (dataObject.xaxis.isReversed) ? 1 : 0;
	// dir 1 puts the along face at c0 and dir 0 puts it at c1; a reversed x axis flips the choice.
	int dir = pos;
	if (isVertical) {
	    dir = (deltaY > 0) ? 1 ^ pos : dir;
	} else {
	    dir = (deltaX <= 0) ? 1 ^ pos : dir;
	}
	// depth along the value axis: the end cap of a column faces this way
	int depth = isVertical ? deltaX : deltaY;

	for (int pi = use.x ; pi <= use.y ; pi++) {
	    for (int si = 0 ; si < nseries ; si++) {
		double y = drawn[si].getY(pi);
		// Hidden series and holes add nothing to the total.
		if (drawn[si].isShowing && y != hole)
		    ytotal[pi] += Math.abs(y);
	    }
	    // the positive [0] and negative [1] stacks; top_point holds the
	    // pixel where the next segment starts
	    SBarVal[] stack = { new SBarVal(), new SBarVal() };
	    double[] sum = new double[2];
	    // cap is the series holding the visible end cap; -1 means none yet.
	    int cap = -1, capAt = 0;
	    for (int s = 0 ; s < 2 ; s++) {
		// Both stacks start at the pixel of the y origin.
		stack[s].top_point = at(isVertical, 0, ybase);
	    }
	    for (int si = 0 ; si < nseries ; si++) {
		if (!(drawn[si].isShowing)) continue;
		double base = drawn[si].getX(pi) - bar_base / 2.0;
		double end = base + bar_base;
		// A bar lying wholly beyond either axis end gets no BarPoint.
		if ((base < dataObject.xaxis.min.value &&
		     end  < dataObject.xaxis.min.value) ||
		    (base > dataObject.xaxis.max.value &&
		     end  > dataObject.xaxis.max.value))
		    continue;
		BarPoint pt = pts[pi][si] = new BarPoint();
		// A bar outside the settled data limits is kept but marked as a hole in x.
		pt.x = (end <= xlimits.min || base >= xlimits.max) ? hole : base;

		// a hole is laid out as an empty segment at the end of the stack
		double y = drawn[si].getY(pi);
		// A hole adds 0, so it occupies no length and later segments do not move.
		double v = (y == hole) ? 0.0 : y;
		if (format.get100Percent())
		    v = (ytotal[pi] == 0.0) ? 0.0 : v * 100.0 / ytotal[pi];
		// Zero goes on the positive stack.
		int s = (v >= 0.0) ? 0 : 1;
		sum[s] += v;
		// pt.y is the running sum: values 3 then 2 in one stack give 3 and 5.
		pt.y = (y == hole) ? hole : sum[s];

		// segment from a to b along the value axis, c0 to c1 across it
		Point start = stack[s].top_point;
		int a = isVertical ? start.x : start.y;
		int b = dataObject.yaxis.toPixel(sum[s]);
		int c0 = dataObject.xaxis.toPixel(pt.x);
		int c1 = dataObject.xaxis.toPixel(pt.x + bar_base);
		// The next segment in this stack starts where this one ends.
		stack[s].top_point = at(isVertical, c0, b);

		// min and abs give a rectangle with positive size whichever way the axes run.
		Point p0 = at(isVertical, Math.min(c0, c1), Math.min(a, b));
		Point ext = at(isVertical, Math.abs(c1 - c0), Math.abs(b - a));
		pt.front = new Rectangle(p0.x, p0.y, ext.x, ext.y);
		if (is_3d && pt.x != hole && pt.y != hole) {
		    // the cap across the bar at the end facing the depth, and the
		    // face along the bar, as BarChartDraw makes them
		    int capEnd = (depth > 0) ? Math.max(a, b) : Math.min(a, b);
		    Point[] ends = face(isVertical, c0, capEnd, c1 - c0, 0, deltaX, deltaY);
		    Point[] along = face(isVertical, (dir != 0) ? c0 : c1, a, 0, b - a,
					 deltaX, deltaY);
		    pt.top = isVertical ? along : ends;
		    pt.side = isVertical ? ends : along;
		    // only the outermost cap of the column can be seen
		    int out = (depth > 0) ? capEnd : -capEnd;
		    // Negating for negative depth lets a single > test find the outermost cap in either
		    // direction.
		    if (cap < 0 || out > capAt) {
			cap = si;
			capAt = out;
		    }
		}
	    }
	    // Only the outermost segment keeps its cap face; the caps of the others are cleared.
	    for (int si = 0 ; si < nseries && cap >= 0 ; si++) {
		if (si == cap || pts[pi][si] == null) continue;
		if (isVertical) pts[pi][si].side = null;
		else pts[pi][si].top = null;
	    }
	}
    }

    // A point given along (c) and across (v) the x axis, in screen x,y.
    private static Point at(boolean isVertical, int c, int v)
    {
	// On a vertical chart the x axis runs down the screen, so c and v swap.
	return isVertical ? new Point(v, c) : new Point(c, v);
    }

    // A 3D face: a start point, then relative offsets (depth, extent, back).
    private static Point[] face(boolean isVertical, int c, int v, int dc, int dv,
				int deltaX, int deltaY)
    {
	// A start point, then relative offsets, in the form pointsToPolygon reads.
	Point[] f = new Point[4];
	f[0] = at(isVertical, c, v);
	f[1] = new Point(deltaX, deltaY);
	f[2] = at(isVertical, dc, dv);
	f[3] = new Point(-deltaX, -deltaY);
	return f;
    }

    /**
     * EditHandler reads the returned pixel as the new value of the point, so
     * it is moved back by the start of the edited segment in its stack.
     */
    int endEdit(JCDataIndex di, int x, int y)
    {
	int pix = super.endEdit(di, x, y);
	BarPoint u = null;
	// An index outside pts falls back to the unadjusted pixel.
	try {
	    u = pts[di.point][di.series.drawingOrder];
	} catch (ArrayIndexOutOfBoundsException e) {
	}
	// -1 means no edit; holes and segments that were not laid out are left unchanged.
	if (pix == -1 || u == null || u.y == dataObject.holeValue)
	    return pix;
	double v = di.series.getY(di.point);
	if (dataObject.barChartFormat.get100Percent())
	    v = (ytotal[di.point] == 0.0) ? 0.0 : v * 100.0 / ytotal[di.point];
	// u.y - v is where the segment starts: for segments 3 then 2, dragging the second to 6 gives
	// the new value 6 - 3 = 3.
	return dataObject.yaxis.toPixel(dataObject.yaxis.toData(pix) - (u.y - v));
    }
}
