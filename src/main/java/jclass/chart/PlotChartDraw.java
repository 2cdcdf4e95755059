/*
 * Turns each series of a data view into blocks of pixel points for a plot chart, then draws,
 * hit-tests and drags them. recalc walks each series in point order and calls plotClip once per
 * segment; plotClip clips the segment to the data bounds and stores the kept ends as pixels. A new
 * block starts each time the line leaves the bounds or meets a hole, and draw joins points only
 * within a block. ptsIndex maps a data point to its block and slot, and startEdit reads it to find
 * the point's neighbours.
 */
package jclass.chart;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * 	Implementation class.
*/
class PlotChartDraw extends ChartDraw {
	/**
	 * Per series, a list of blocks; each block holds pixel points relative to the drawing area,
	 * and its unused slots stay null.
	 */
	PlotPoint[][][] pts;
	/**
	 * Per series, maps a data point index to its place in pts, with x the block and y the slot.
	 */
	Point[][] ptsIndex;
	/**
	 * Screen points of the edited point's neighbours and of its dragged position, shared by
	 * startEdit, showEdit and endEdit.
	 */
	Point prev, next, last;
	Rectangle r;
	/**
	 * Outcode bits for the side of the bounds a point lies on; a code of 0 means inside, and
	 * plotClip also uses code 1 to mark a hole.
	 */
	public static final int TOP_EDGE = 0x08;
	public static final int BOTTOM_EDGE = 0x04;
	public static final int RIGHT_EDGE =0x02;
	public static final int LEFT_EDGE = 0x01;

	
	public PlotChartDraw(ChartDataView d)
	{
		super(d);
	}
	public void recalc()
	{
		super.recalc();
		ChartDataViewSeries[] dvs = super.dataObject.getSeries();
		boolean isVertical = super.dataObject.xaxis.isVertical;
		MinMax xrng = new MinMax();
		MinMax yrng = new MinMax();
		super.dataObject.getDataBounds(xrng, yrng);
		pts = new PlotPoint[dvs.length][][];
		ptsIndex = new Point[dvs.length][];

		for (int i =0; i < dvs.length; i++) {
			ChartDataViewSeries d = dvs[i];
			int maxIndex = 0;
			// if only one point, no line is drawn.
			pts[i] = null;
			ptsIndex[i] = null;
			if (d.maxXIndex() == 0 || d.maxYIndex() == 0)
				continue;
			maxIndex = Math.min(d.maxXIndex(),d.maxYIndex()); // just in case.
			pts[i] = new PlotPoint[maxIndex][];
			// data point index -> position in the pts blocks
			ptsIndex[i] = new Point[maxIndex];

			int index = 0;	// index into this pts array
			int curBlock = 0;	
			int curPoint = 0;
			// Starting from the hole value makes the first point look like it follows a hole, so
			// plotClip stores it alone at slot 0 when it is inside the bounds.
			double lastval = super.dataObject.holeValue;
			double lastx = 0;
			double val;
			double x;
			boolean wasClipped = false;

			pts[i][curBlock] = new PlotPoint[maxIndex+1]; // max size of array at least :-?
			for (index = d.getFirstPoint(); index <= d.getLastPoint(); index++) {
				val = d.getY(index);
				x = d.getX(index);
				// wasClipped receives plotClip's result, which is true only when the current point
				// lay inside and was stored; the next call reads it as the previous point being
				// visible. For example, with x bounds 0 to 10, point (5,5) is stored at slot 0 and
				// the call returns true. Next, (15,5) is clipped to (10,5), which is stored at
				// slot 1 without a symbol, and the call returns false.
				wasClipped = plotClip(lastx, lastval, x, val, 
					xrng, yrng, pts[i][curBlock], index, curPoint,
					wasClipped, isVertical);
				// plotClip stores up to two points, starting at curPoint; each one is recorded in
				// ptsIndex under its data index, and curPoint moves past it.
				if (pts[i][curBlock][curPoint] != null) {
					ptsIndex[i][pts[i][curBlock][curPoint].point] = new Point(curBlock, curPoint);
					curPoint++;
				}
				if (pts[i][curBlock][curPoint] != null) {
					ptsIndex[i][pts[i][curBlock][curPoint].point] = new Point(curBlock, curPoint);
					curPoint++;
				}
				// A current point that is outside or a hole breaks the line once the block has a
				// point. A new block starts, and the next plotClip call overwrites the empty
				// PlotPoint placed at slot 0.
				if (!wasClipped && pts[i][curBlock][0] != null) {
					curBlock++;
					pts[i][curBlock] = new PlotPoint[maxIndex];
					pts[i][curBlock][0] = new PlotPoint();
					curPoint = 0;
				}
				lastx = x;
				lastval = val;
			}
		}
	}
	public void draw(Graphics g)
	{
		try {
			ChartDataViewSeries[] dvs = super.dataObject.getSeries();
			if (pts == null)
				return;
			for (int j = 0; j < pts.length; j++) {
				if (pts[j] == null || !dvs[j].isShowing) continue;
			// determine the style
				JCChartStyle style = dvs[j].getStyle();
				if (style == null) continue;
				JCLineStyle lstyl = style.getLineStyle();
				JCSymbolStyle sstyl = style.getSymbolStyle();
			// draw it
				for (int k = 0; k < pts[j].length; k++) {
				if (pts[j][k] == null) continue;
					Point lastpt = null;
					// A null slot or an Integer.MAX_VALUE coordinate breaks the line, so the next
					// point starts a fresh run.
					for (int i = 0; i < pts[j][k].length; i++) {
						if (pts[j][k][i] == null || pts[j][k][i].px == Integer.MAX_VALUE ||
							pts[j][k][i].py == Integer.MAX_VALUE) {
							lastpt = null;
							continue;
						}
						Point curpt = new Point(pts[j][k][i].px, pts[j][k][i].py);
						// Lines appear only for the PLOT chart type; symbols mark real data points
						// only, not the crossing points that clipping adds at the bounds.
						if (lastpt != null && super.chartType == JCChart.PLOT) {
							lstyl.draw(g, lastpt.x,lastpt.y, curpt.x, curpt.y);
						}
						if (pts[j][k][i].drawPoint) {
							sstyl.draw(g, curpt.x, curpt.y);
						}
						lastpt = curpt;
					}
				}
			}
		} catch (Exception e) {
			// Any exception ends the rest of this drawing pass and is printed instead of reaching
			// the caller.
			e.printStackTrace(System.out);
		}

	}

	/**
	 * Compares the mouse point, shifted into drawing-area space, with every shown data point;
	 * clipping crossings are not candidates. Returns null when nothing qualifies, and on ties the
	 * first point found is kept.
	 */
	JCDataIndex pick(Point pt, int pickFocus)
	{
		Rectangle r = super.chartArea.getDrawingArea();
		Point curpt = new Point(pt.x - r.x, pt.y - r.y);

		int dist = Integer.MAX_VALUE;
		int validDist = Integer.MAX_VALUE;
		int pickSerie = -1;
		int pickPoint = -1;
		JCDataIndex ret = null;
		ChartDataViewSeries[] dvs = super.dataObject.getSeries();
		for (int j = 0; j < pts.length; j++) {
			if (pts[j] ==null || !dvs[j].isShowing) continue;
			for (int k = 0; k < pts[j].length; k++) {
				if (pts[j][k] == null) continue;
				for (int i = 0; i < pts[j][k].length; i++) {
					if (pts[j][k][i] == null || pts[j][k][i].px == Integer.MAX_VALUE ||
						pts[j][k][i].py == Integer.MAX_VALUE || !pts[j][k][i].drawPoint) {
						continue;
					}
					dist = Integer.MAX_VALUE;
					// PICK_FOCUS_X measures horizontal distance only and PICK_FOCUS_Y vertical
					// only. Any other focus uses straight-line distance.
					switch (pickFocus) {
					case ChartDataView.PICK_FOCUS_X:
						dist = Math.abs(pts[j][k][i].px - curpt.x);
					break;
					case ChartDataView.PICK_FOCUS_Y:
						dist = Math.abs(pts[j][k][i].py - curpt.y);
					break;
					default:
						dist = JCChartUtil.distance(curpt.x, curpt.y, pts[j][k][i].px, pts[j][k][i].py);
					break;
					}

					if (dist < validDist) {
						validDist = dist;
						pickSerie = j;
						pickPoint = pts[j][k][i].point;
					}
				}
			}
		}
		if (pickSerie >= 0 && pickPoint >= 0) {
			ret = new JCDataIndex(pickPoint, dvs[pickSerie], pickSerie);
			ret.distance = validDist;
		}
		return ret;
	}

	/**
	 * Returns the point's pixel position relative to the drawing area, with axes swapped when x is
	 * vertical, or null if either value is the hole value.
	 */
	Point unpick(int point, int serie)
	{
		ChartDataViewSeries s = super.dataObject.getSeries(serie);
		boolean isVertical = super.dataObject.xaxis.isVertical;

		// need to know if the data value is plotted
		double yval = s.getY(point);
		double xval = s.getX(point);

		if (yval == super.dataObject.holeValue || xval == super.dataObject.holeValue) return null;

		int xpx, ypx;

		if (isVertical) {
			xpx = super.dataObject.yaxis.toPixel(yval);
			ypx = super.dataObject.xaxis.toPixel(xval);
		} else {
			xpx = super.dataObject.xaxis.toPixel(xval);
			ypx = super.dataObject.yaxis.toPixel(yval);
		}

		return new Point(xpx,ypx);
	}
	/*
	*	Drawing routines used for moving and resizing.
	*
	*	Fill points for this dataView/datapoint into these variables
	*	for later use.
	*/
	void startEdit(JCDataIndex selPos)
	{
		// Sets r, prev and next and clears last; showEdit and endEdit depend on these.
		if (selPos == null || selPos.dataView != super.dataObject)
			return;
		// what serie is it?
		int serie = selPos.series.drawingOrder;
		r = super.chartArea.getDrawingArea();
		last = next = prev = null;
		int row, col;
		// Neighbours come only from the same block, so a neighbour across a gap stays null. The
		// ones found are moved into component coordinates by adding the drawing-area origin.
		row = ptsIndex[serie][selPos.point].x;
		col = ptsIndex[serie][selPos.point].y;
		PlotPoint[] block = pts[serie][row];
		if (col-1 >= 0 && block[col-1] != null && block[col-1].px != Integer.MAX_VALUE && block[col-1].py != Integer.MAX_VALUE) {
			prev = new Point(block[col-1].px + r.x, block[col-1].py + r.y);
		}
		if (col+1 < block.length && block[col+1] != null && block[col+1].px != Integer.MAX_VALUE && block[col+1].py != Integer.MAX_VALUE) {
			next = new Point(block[col+1].px + r.x, block[col+1].py + r.y);
		}
	}
	/**
	 * Only the value coordinate follows the mouse; the other coordinate stays pinned to the pixel
	 * of the point's X value.
	 */
	void showEdit(JCDataIndex selPos, int x, int y)
	{
		if (selPos == null || selPos.dataView != super.dataObject)
			return;
		boolean isVertical = selPos.dataView.xaxis.isVertical;

		// Repeats the previous call's lines at the old position of last before moving it.
		super.chartArea.drawRubberLine(prev, last);
		super.chartArea.drawRubberLine(last, next);
		if (last == null) {
			if (isVertical)
				last = new Point(x, selPos.dataView.xaxis.toPixel(selPos.series.getX(selPos.point)) + r.y);
			else
				last = new Point(selPos.dataView.xaxis.toPixel(selPos.series.getX(selPos.point)) + r.x, y);
		} else {
			if (isVertical)
				last.x = x;
			else
				last.y = y;
		}
		super.chartArea.drawRubberLine(prev, last);
		super.chartArea.drawRubberLine(last, next);
	}
	int endEdit(JCDataIndex selPos, int x, int y)
	{
		// Returns -1 for a selection from another view. Otherwise it repeats the last showEdit
		// lines and returns the drop position along the value axis in drawing-area pixels; for
		// example, with r.y 20 and mouse y 150 it returns 130.
		if (selPos == null || selPos.dataView != super.dataObject)
			return -1;
		super.chartArea.drawRubberLine(prev, last);
		super.chartArea.drawRubberLine(last, next);
		int newVal;
		if (selPos.dataView.xaxis.isVertical)
			newVal = x - r.x;
		else
			newVal = y - r.y;
		return newVal;
	}
	// Clips the segment from the previous to the current data point to the
	//	data bounds and stores the resulting pixel points into pts[pts_ndx]
	//	and, if needed, pts[pts_ndx + 1].
	//	Returns true if the current point was stored and lies within the bounds.
	boolean plotClip(
		double prev_data_x,
			double prev_data_y,
			double curr_data_x,
			double curr_data_y,
			MinMax xrng,
			MinMax yrng,
			PlotPoint[] pts,
			int ndx,
			int pts_ndx,
			boolean prev_point_visible, 
			boolean isVertical) {
		double xmin = xrng.min;
		double xmax = xrng.max;
		double ymin = yrng.min;
		double ymax = yrng.max;
		JCAxis xAxis = super.dataObject.getXAxis();
		JCAxis yAxis = super.dataObject.getYAxis();
		boolean prev_draw = true;
		boolean curr_draw = true;
		int prev_ndx = ndx - 1;
		int curr_ndx = ndx;
		int prev_code = 0;
		int edge = 0;
		boolean has_hole = false;
		boolean do_clip = true;

		// A visible previous point is already stored and keeps code 0; a hole gets code 1 and
		// turns clipping off.
		if (!prev_point_visible) {
			if (prev_data_y != super.dataObject.holeValue && prev_data_x != super.dataObject.holeValue) {
				prev_code = JCChartUtil.locateXY(prev_data_x, prev_data_y, xmin, xmax, ymin, ymax);
			} else {
				prev_code = 1;
				do_clip = false;
				has_hole = true;
			}
		}
		int curr_code;
		if (curr_data_y != super.dataObject.holeValue && curr_data_x != super.dataObject.holeValue) {
			curr_code = JCChartUtil.locateXY(curr_data_x, curr_data_y, xmin, xmax, ymin, ymax);
		} else {
			curr_code = 1;
			do_clip = false;
			has_hole = true;
		}
		int prev_clip = prev_code;
		int curr_clip = curr_code;

		// Cohen-Sutherland: move the outside end points onto the bounds
		while (do_clip && !acceptPoint(prev_clip, curr_clip) && !rejectPoint(prev_clip, curr_clip)) {
			// Each pass moves one outside end onto an edge, the previous end first, and that end
			// then loses its symbol. For example, with bounds 0 to 10 by 0 to 20, prev (5,5) and
			// curr (15,15) hit the right edge at y = 5 + 10*(10-5)/10 = 10, so curr becomes
			// (10,10).
			int code = prev_clip != 0 ? prev_clip : curr_clip;
			double y_t;		// y inters
			double x_t;		// x inters
			int new_code;
			if ((code & LEFT_EDGE) != 0) {
				y_t = prev_data_y + (curr_data_y - prev_data_y) * (xmin - prev_data_x) / (curr_data_x - prev_data_x);
				x_t = xmin;
				new_code = JCChartUtil.locateY(y_t, ymin, ymax);
			} else if ((code & RIGHT_EDGE) != 0) {
				y_t = prev_data_y + (curr_data_y - prev_data_y) * (xmax - prev_data_x) / (curr_data_x - prev_data_x);
				x_t = xmax;
				new_code = JCChartUtil.locateY(y_t, ymin, ymax);
			} else if ((code & BOTTOM_EDGE) != 0) {
				x_t = prev_data_x + (curr_data_x - prev_data_x) * (ymin - prev_data_y) / (curr_data_y - prev_data_y);
				y_t = ymin;
				new_code = JCChartUtil.locateX(x_t, xmin, xmax);
			} else {
				x_t = prev_data_x + (curr_data_x - prev_data_x) * (ymax - prev_data_y) / (curr_data_y - prev_data_y);
				y_t = ymax;
				new_code = JCChartUtil.locateX(x_t, xmin, xmax);
			}
			if (prev_clip != 0) {
				prev_clip = new_code;
				prev_data_x = x_t;
				prev_data_y = y_t;
				prev_draw = false;
				continue;
			}
			curr_clip = new_code;
			curr_data_x = x_t;
			curr_data_y = y_t;
			curr_draw = false;
		}

		// first point of a block next to a hole: only the visible point is stored
		boolean first_only = pts_ndx == 0 && has_hole && (prev_code == 0 || curr_code == 0);
		boolean on_right;
		// A segment that is still outside after clipping stores nothing, unless it is a first_only
		// case.
		if (!acceptPoint(prev_clip, curr_clip) && !first_only) {
			pts[pts_ndx] = null;
			on_right = false;
		} else if (prev_point_visible) {
			// Only the current end is added, because the previous end is already in the block.
			if (!has_hole) {
				pts[pts_ndx] = new PlotPoint();
				if (isVertical) {
					pts[pts_ndx].px = yAxis.toPixel(curr_data_y);
					pts[pts_ndx].py = xAxis.toPixel(curr_data_x);
				} else {
					pts[pts_ndx].px = xAxis.toPixel(curr_data_x);
					pts[pts_ndx].py = yAxis.toPixel(curr_data_y);
				}
				on_right = curr_code == 0 && pts_ndx < pts.length;
				pts[pts_ndx].drawPoint = curr_draw;
				pts[pts_ndx].point = curr_ndx;
			} else {
				on_right = false;
				pts[pts_ndx] = null;
			}
		} else {
			// The current point is copied over the previous one, so the single stored point is the
			// visible one.
			if (first_only && curr_code == 0) {
				prev_data_x = curr_data_x;
				prev_data_y = curr_data_y;
				prev_draw = curr_draw;
				prev_ndx = curr_ndx;
			}
			pts[pts_ndx] = new PlotPoint();
			if (isVertical) {
				pts[pts_ndx].px = yAxis.toPixel(prev_data_y);
				pts[pts_ndx].py = xAxis.toPixel(prev_data_x);
			} else {
				pts[pts_ndx].px = xAxis.toPixel(prev_data_x);
				pts[pts_ndx].py = yAxis.toPixel(prev_data_y);
			}
			pts[pts_ndx].drawPoint = prev_draw;
			pts[pts_ndx].point = prev_ndx;
			// Both clipped ends are stored, which uses the slot after pts_ndx as well.
			if (!first_only) {
				pts[pts_ndx + 1] = new PlotPoint();
				if (isVertical) {
					pts[pts_ndx + 1].px = yAxis.toPixel(curr_data_y);
					pts[pts_ndx + 1].py = xAxis.toPixel(curr_data_x);
				} else {
					pts[pts_ndx + 1].px = xAxis.toPixel(curr_data_x);
					pts[pts_ndx + 1].py = yAxis.toPixel(curr_data_y);
				}
				pts[pts_ndx + 1].drawPoint = curr_draw;
				pts[pts_ndx + 1].point = curr_ndx;
			}
			on_right = curr_code == 0;
		}
		return on_right;
	}


/**
 * True only when both ends are inside.
 */
boolean acceptPoint(int a, int b) {
	if ((a | b) == 0)
		return true;
	else 
		return false;
}

/**
 * True when both ends share an outside bit, so the segment lies wholly past one edge.
 */
boolean rejectPoint(int a, int b) {
	if ((a & b) == 0)
		return false;
	else
		return true;
}

}
