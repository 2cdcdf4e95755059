/*
 * Lays out and paints bar charts for one data view. recalc widens the x limits by half a cluster
 * and stretches the y range to include the axis origin. It then fills pts with one BarPoint per
 * showing series and point: a pixel front rectangle and, when the chart area has a depth offset
 * (deltaX or deltaY non-zero), top and side polygons. draw paints the 3D faces first, then the
 * front rectangles, and runs recalc itself while pts is null; pick and unpick read the same table.
 * startEdit must run before showEdit and endEdit, which share r, inverted, p0 and p1 to draw a
 * rubber band.
 */
package jclass.chart;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;

import jclass.bwt.JCSerializable;

class BarChartDraw
extends
    ChartDraw
implements
    JCSerializable
{
    /**
     * Single-bit values, so several sides can be combined with | into one int.
     */
    public static final int SIDE_0 = 1;	
    public static final int SIDE_1 = 2;
    public static final int SIDE_2 = 4;
    public static final int SIDE_3 = 8;
    
    /**
     * Pixel width that one bar must exceed before recalc turns drawOutline on.
     */
    public static final int OUTLINE_SENSITIVITY = 3;
    
    /**
     * Indexed as pts[point][series]. A null entry is a bar that was skipped or never laid out.
     * Being transient, the table is not serialized, so draw rebuilds it when it is null.
     */
    transient BarPoint[][] pts;
    
    /**
     * Width of one bar in x-axis data units, set by recalc.
     */
    double bar_base;
    
    /**
     * Plot bounds in pixels. Inside recalc's loop, locals with the same names hide these fields.
     */
    int top, bottom, left, right;
    
    boolean is_3d = false;
    
    boolean drawOutline = true;

    /**
     * Drawing area captured by startEdit; it converts local bar rectangles to chart-area
     * coordinates while editing.
     */
    Rectangle r;
    
    public BarChartDraw (ChartDataView dataObject)
    {
	super(dataObject);
    }

    public void recalc()
    {
	JCBarChartFormat format;
	
	super.recalc();
	
	format = dataObject.barChartFormat;
	
	// Returns without touching pts, so any table from an earlier run stays in place.
	if (format == null || format.clusterWidth == 0)
	    return;
	
	int deltaX = chartArea.deltaX;
	int deltaY = chartArea.deltaY;

	is_3d = (deltaX != 0) || (deltaY != 0);
	
	// 3D bars may not overlap, so the overlap percentage is reset to zero on the shared format
	// object itself.
	if((is_3d) && 
	   (format.clusterOverlap > 0)) {
	    format.clusterOverlap = 0;
	}
	
	/*
	   These contain the data min and max.
	*/
	MinMax xlimits = new MinMax();
	MinMax ylimits = new MinMax();
	dataObject.getDataBounds(xlimits,ylimits);

	/*
	// calculate cluster offset and bar base (width)
        */
	double overlap = 1.0 - format.clusterOverlap / 100.0;
	// Example: with 3 active series, clusterOverlap 0, step 1 and clusterWidth 80, overlap is 1
	// and the cluster spans 1+2*1 = 3 bars. That gives bar_base = 80/300 ≈ 0.267, a half cluster
	// of 0.4 and bar_offset 0.267. With overlap 50 the span is 2 bars, bar_base is 0.4 and each
	// series shifts by 0.2.
	double cluster_offset = 
	    1.0 + (numActiveDataSeries-1.0) * overlap;
	bar_base = dataObject.xaxis.step * format.clusterWidth /
	    (cluster_offset*100.0);
	cluster_offset = cluster_offset * bar_base / 2.0;
	double bar_offset = overlap*bar_base;
	boolean isVertical = dataObject.xaxis.isVertical;
	
	/*
	 *  widen the x limits by half a cluster on each side
	 *  and lay out the annotations
	*/
	xlimits.min -= cluster_offset;
	xlimits.max += cluster_offset;
	dataObject.xaxis.setLimits(xlimits);
	dataObject.xaxis.calcTransformation();
	dataObject.xaxis.layoutAnnotations();
	dataObject.xaxis.checkAnnotations();
	
	/*
	 * make sure origin is included for bars
	*/
	ylimits.min = JCChartUtil.min(dataObject.yaxis.origin.value, ylimits.min);
	ylimits.max = JCChartUtil.max(dataObject.yaxis.origin.value, ylimits.max);
	dataObject.yaxis.setLimits(ylimits);
	dataObject.yaxis.calcTransformation();
	
	/*
	 *  clip to ranges of chart data
	*/
	xlimits = dataObject.xaxis.dataLimits;
	ylimits = dataObject.yaxis.dataLimits;

	// Outlines are drawn only when one bar is wider than 3 pixels; thinner bars are only filled.
	drawOutline = (Math.abs
		       (dataObject.xaxis.toPixel(dataObject.xaxis.min.value + bar_base)
			- dataObject.xaxis.toPixel(dataObject.xaxis.min.value))
		       > OUTLINE_SENSITIVITY);
	    
	int xlen, ylen;
	
	// When the x axis is vertical, bars run horizontally, so the y axis supplies the horizontal
	// extent and the x axis the vertical one.
	if (isVertical) {
	    xlen = dataObject.yaxis.getWidth();
	    ylen = dataObject.xaxis.getWidth();
	    left = dataObject.yaxis.getLeft();
	    right = left+xlen-1;
	    top = dataObject.xaxis.getTop();
	    bottom = top+ylen-1;
	}
	else {
	    xlen = dataObject.xaxis.getHeight();
	    ylen = dataObject.yaxis.getHeight();
	    left = dataObject.xaxis.getLeft();
	    right = left+xlen-1;
	    top = dataObject.yaxis.getTop();
	    bottom = top+ylen-1;
	}
	
	// x and y of the result are the first and last point indexes. null means there is nothing to
	// lay out, and the old pts is kept.
	Point use =  dataObject.getFirstLast();
	
	if (use == null)
	    return;
	
	int nseries = dataObject.getSeries().length;
	dataObject.getVisibleDataSeries();
	// Rows are indexed by the point index pi itself, so the array has last+1 rows.
	pts = new BarPoint[use.y+1][nseries];
	
	/* y pixel of baseline */
	int ybase = dataObject.yaxis.toPixel(dataObject.yaxis.origin.value);
	
	/*
	 * determine the drawing direction from the axis
	 * reversal and the ChartArea deltaX and deltaY values.
	*/
	int pos = (dataObject.xaxis.isReversed) ? 1 : 0;
	// dir starts from the axis reversal and is flipped when the depth offset points the other way.
	// Example: an unreversed horizontal x axis with deltaX = -5 gives dir 1. draw and pick repeat
	// this rule and must stay in step with it.
	int dir = pos;
	if (isVertical) {
	    dir = (deltaY > 0) ? 1 ^ pos : dir;
	} else {
	    dir = (deltaX <= 0) ? 1 ^ pos : dir;
	}

	int pli;
	
	/* get series*/
	ChartDataViewSeries[] drawn = dataObject.getSeries();
	
	for (int pi = use.x ; pi <= use.y ; pi++) {
	    // pli counts only showing series, so hidden series leave no gap inside a cluster.
	    pli = 0;
	    for (int si = 0 ; si < nseries ; si++) {
		/* Check the min/max's to exclude those outside of the
		   range.
		*/
		if (!(drawn[si].isShowing)) continue;
		drawn[si].getX(pi);
		// Example: for x = 2, cluster_offset 0.4 and bar_offset 0.267, the second showing series
		// covers 1.867 to 2.133.
		double base = drawn[si].getX(pi) - cluster_offset +
		    pli*bar_offset;
		double end = base + bar_base;
		pli++; // increment cluster offset
		// Only bars lying wholly outside the axis min..max are skipped, which leaves a null entry;
		// a bar that straddles an edge is kept.
		if ((base < dataObject.xaxis.min.value && 
		     end  < dataObject.xaxis.min.value) ||
		    (base > dataObject.xaxis.max.value && 
		     end  > dataObject.xaxis.max.value))
       		{ 
		   continue;
		}
		pts[pi][si] = new BarPoint();
		pts[pi][si].x = base;
		// Bars beyond the data limits get x = holeValue, so draw and the front-rectangle pass of
		// pick skip them even though the entry exists.
		if (end <= xlimits.min || base >= xlimits.max) {
		  pts[pi][si].x = dataObject.holeValue;	
		}
		double y = drawn[si].getY(pi);
		if (y == dataObject.holeValue) {
		  pts[pi][si].y = dataObject.holeValue;
		} else {
		  // A real y value is clamped to the y data range, so the bar stays inside it.
		  y = JCChartUtil.clamp (y, ylimits.min, ylimits.max);	
		  pts[pi][si].y = y;
		}
		
		pts[pi][si].front = null;
		pts[pi][si].top = null;
		pts[pi][si].side = null;

		// These locals hide the fields of the same names, so the fields set above play no part
		// here.
		int right, left, width, height, top, bottom;
		// Width and height can come out negative here; their signs show which way the bar runs and
		// are made positive further down.
		if (isVertical) {
		  left = dataObject.yaxis.toPixel(pts[pi][si].y);
		  top = dataObject.xaxis.toPixel(pts[pi][si].x);
		  height = top - dataObject.xaxis.toPixel(pts[pi][si].x+bar_base);
		  width = left - ybase;
		} else {
		  left = dataObject.xaxis.toPixel(pts[pi][si].x);
		  right = dataObject.xaxis.toPixel(pts[pi][si].x+bar_base);
		  width = right - left;
		  top = dataObject.yaxis.toPixel(pts[pi][si].y);
		  bottom = ybase;
		  height = bottom - top;
		}
		if (is_3d) {
		  if ((pts[pi][si].x != dataObject.holeValue) &&
		      (pts[pi][si].y != dataObject.holeValue)) {
		    /* top and side faces of the bar */
		    Point[] topFace = new Point[4];
		    Point[] side = new Point[4];
		    topFace[0] = new Point(0, 0);
		    topFace[1] = new Point (deltaX, deltaY);
		    topFace[2] = new Point(0, 0);
		    topFace[3] = new Point (-deltaX, -deltaY);
		    side[0] = new Point(0, 0);
		    side[1] = new Point (deltaX, deltaY);
		    side[2] = new Point(0, 0);
		    side[3] = new Point (-deltaX, -deltaY);
		    if (isVertical) {
		      // The side face starts at either the value end or the baseline end, chosen by the
		      // sign of width and deltaX.
		      if (width >= 0)
	  		side[0].x = (deltaX > 0) ? left : ybase;
		      else
			side[0].x = (deltaX > 0) ? ybase : left;
		      // The top face's y is moved up by the bar height only when dir is 0.
		      int adjBy = (dir == 0) ? height : 0;
		      topFace[0].x = left - width;
		      topFace[0].y = top - adjBy;
		      topFace[2].x = width;
		      side[0].y = top - height;
		      side[2].y = height;
		      pts[pi][si].top = topFace;
		      pts[pi][si].side = side;
		    } else {
		      // The top face's y is taken from the value end or the baseline, chosen by the sign
		      // of height and deltaY.
		      if (height >= 0)
	  		topFace[0].y = (deltaY <= 0) ? top : ybase;
		      else
			topFace[0].y = (deltaY <= 0) ? ybase : top;
		      side[0].x = (dir != 0) ? left : left + width;
		      side[0].y = top + height;
		      side[2].y = -height;
		      topFace[0].x = left;
		      topFace[2].x = width;
		      pts[pi][si].top = topFace;
		      pts[pi][si].side = side;
		    }
		  }
		}
		// For vertical x axes the front rectangle is rebuilt from the baseline ybase to the value
		// pixel, with top measured up from the bar's x pixel.
		if (isVertical) {
	          left = ybase;
	          right = dataObject.xaxis.toPixel(pts[pi][si].x);
	          width = dataObject.yaxis.toPixel(pts[pi][si].y) - left;
	          height = right - dataObject.xaxis.toPixel(pts[pi][si].x+bar_base);
		  top = right - height;
	        }
	        // Negative extents are flipped so the Rectangle has non-negative size. Example: top 50
	        // and height -20 become top 30 and height 20.
	        if (height < 0) {
		  height = -height;
		  top -= height;
	        }
	        if (width < 0) {
		  width = -width;
		  left -= width;
		}
		pts[pi][si].front = new Rectangle (left,top,width,height);		
	    }
	}
    }
    
    /**
     * Paints every 3D face first and every front rectangle afterwards, so the fronts are drawn
     * over the faces.
     */
    public void draw (Graphics g)
    {
	Point usePoints = dataObject.getFirstLast();
	if (usePoints == null)
	    return;
	
	boolean vbar = dataObject.xaxis.isVertical;
	
	// Lazy layout: an exception thrown by recalc is swallowed, and painting stops if pts is still
	// null.
	if (pts == null) {
	    try {
		recalc();
		if (pts == null)
		    return;
	    } catch (Exception e) {
	    }
	}
	
	dataObject.yaxis.toPixel(dataObject.yaxis.origin.value);
	
	ChartDataViewSeries[] drawn = dataObject.getSeries();
	int nseries = drawn.length;
	int pi = 0, si = 0;
	if (is_3d) {
	    int deltaX = chartArea.deltaX;
	    int deltaY = chartArea.deltaY;
	    int pos = (dataObject.xaxis.isReversed) ? 1 : 0;
	    int dir = pos;
	    if (vbar) {
		dir = (deltaY > 0) ? 1 ^ dir : dir;
	    } else {
		dir = (deltaX <= 0) ? 1 ^ dir : dir;
	    }
	    int start_si = 0;
	    int start_pi = usePoints.x;
	    int end_si = nseries-1;
	    int end_pi = usePoints.y;
	    int dpi = 1;
	    int dsi = 1;
	    boolean rever = false;
	    // When dir is non-zero, both indexes run from high to low. The painting order therefore
	    // reverses with the depth direction, and faces drawn later cover earlier ones.
	    if (dir != 0) {
		start_si = end_si;
		start_pi = end_pi;
		end_si = 0;
		end_pi = usePoints.x;
		dpi = -1;
		dsi = -1;
		rever = true;
	    }
	    for (pi = start_pi ; ((!rever) ? pi <= end_pi : pi >= end_pi) ; 
		 pi += dpi) 
	    {
	      for (si = start_si ; ((!rever) ? si <= end_si : si >= end_si) ; 
		   si += dsi) 
	      {
		BarPoint pt = null;
		// An index outside the table's shape is treated like a missing bar.
		try {
		    pt = pts[pi][si];
		} catch (ArrayIndexOutOfBoundsException e) {
		}
		if ((pt == null) ||
		    (pt.x == dataObject.holeValue) ||
		    (pt.y == dataObject.holeValue))
		{
		    continue;
		}
		// Series filled with an image get no 3D faces; only their front rectangle is painted.
		if (drawn[si].getStyle().getFillStyle().getImage() != null) {
		    continue;
		}
		draw_3dbar(g, pi, si, pt.top, pt.side, drawOutline);
	      }
	    }
	}
	for (si = 0 ; si < nseries ; si++) {
	    if (!(drawn[si].isShowing)) continue;
	    JCChartStyle style = drawn[si].getStyle();
	    for (pi = usePoints.x ; pi <= usePoints.y ; pi++) {
		BarPoint pt = null;
		try {
		    pt = pts[pi][si];
		} catch (ArrayIndexOutOfBoundsException e) {
		}
	    
		/* case of missing point */
		if ((pt == null) ||
		    (pt.x == dataObject.holeValue) ||
		    (pt.y == dataObject.holeValue))
		{
		    continue;
		}
		JCFillStyle fillStyle = style.getFillStyle(); 
		// Image fills are also told whether the value is non-negative and whether the bars are
		// horizontal.
		if ((drawn[si].getStyle().getFillStyle()).getImage() != null) {
		    fillStyle.fillImageRect(g, pt.front.x,
					    pt.front.y,
					    pt.front.width,
					    pt.front.height, 
					    (pt.y >= 0.0),
					    vbar);
		} else if (drawOutline) {
		    fillStyle.fillOutlineRect(g, pt.front.x,
					      pt.front.y,
					      pt.front.width,
					      pt.front.height,
					      chartArea.getForeground());
		} else {
		    fillStyle.fillRect(g, pt.front.x,
				       pt.front.y,
				       pt.front.width,
				       pt.front.height);
		}
	    }
	}
    }
    
    /**
     * Top faces use the shadow fill when deltaY > 0 and the highlight fill otherwise. Side faces
     * follow the same rule with deltaX. A null face is skipped.
     */
    void draw_3dbar (Graphics g, int pi, int si, Point[] topFace, Point[] side,
		     boolean outline)
    {
	JCFillStyle fillStyle = dataObject.getSeries()[si].
	    getStyle().getFillStyle();
	int deltaX = chartArea.deltaX;
	int deltaY = chartArea.deltaY;
	if (topFace != null) {
	    Polygon p = JCChartUtil.pointsToPolygon(topFace);
	    if (deltaY > 0) {
		if (outline) {
		    fillStyle.fillOutlinePolygonShadow(g, p, chartArea.getForeground());
		} else {
		    fillStyle.fillPolygonShadow(g, p);
		}
	    } else {
		if (outline) {
		    fillStyle.fillOutlinePolygonHighlight(g, p, chartArea.getForeground());
		} else {
		    fillStyle.fillPolygonHighlight(g, p);
		}
	    }
	}
	if (side != null) {
	    Polygon p = JCChartUtil.pointsToPolygon (side);
	    if (deltaX > 0) {
		if (outline) {
		    fillStyle.fillOutlinePolygonShadow(g, p, chartArea.getForeground());
		} else {
		    fillStyle.fillPolygonShadow(g, p);
		}
	    } else {
		if (outline) {
		    fillStyle.fillOutlinePolygonHighlight(g, p, chartArea.getForeground());
		} else {
		    fillStyle.fillPolygonHighlight(g, p);
		}
	    }
	}
    }
    
    /**
     * Works in drawing-area-local pixels. 3D faces are visited in draw's order, then every front
     * rectangle. Because comparisons use <=, a later candidate wins a tie. Returns null when no
     * bar is found.
     */
    JCDataIndex pick(Point p, int pickFocus)
    {
	JCDataIndex pickedPoint = null;
	boolean vbar = dataObject.xaxis.isVertical;
	Rectangle r = chartArea.getDrawingArea();
	Point local = new Point(p.x - r.x, p.y - r.y);
	
	int bestSi = -1;
	int bestPi = -1;
	int distance = Integer.MAX_VALUE;
	ChartDataViewSeries[] drawn = dataObject.getSeries();
	Point usePoints =  dataObject.getFirstLast();
	/*
	* The top and side faces of 3d bars are checked
	* before the front rectangles.
	*/
	if (usePoints == null || pts == null) {
	    return null;
	}
	// A local copy that hides the field; it is worked out from the chart area as it is now.
	boolean is_3d = (chartArea.deltaX != 0) ||
	    (chartArea.deltaY != 0);
	if (is_3d) {
	    int deltaX = chartArea.deltaX;
	    int deltaY = chartArea.deltaY;
	    int pos = (dataObject.xaxis.isReversed) ? 1 : 0;
	    int dir = pos;
	    if (vbar) {
		dir = (deltaY > 0) ? 1 ^ dir : dir;
	    } else {
		dir = (deltaX <= 0) ? 1 ^ dir : dir;
	    }
	    int start_si = 0;
	    int start_pi = usePoints.x;
	    int end_si = drawn.length-1;
	    int end_pi = usePoints.y;
	    int dpi = 1;
	    int dsi = 1;
	    boolean rever = false;
	    if (dir != 0) {
		start_si = end_si;
		start_pi = end_pi;
		end_si = 0;
		end_pi = usePoints.x;
		dpi = -1;
		dsi = -1;
		rever = true;
	    }
	    for (int pi = start_pi ; ((!rever) ? pi <= end_pi : pi >= end_pi) ; 
		 pi += dpi) 
	    {
	      for (int si = start_si ; ((!rever) ? si <= end_si : si >= end_si) ; 
		   si += dsi) 
	      {
		BarPoint pt = null;
		try {
		    pt = pts[pi][si];
		} catch (ArrayIndexOutOfBoundsException e) {
		}
		if (pt == null) {
		    continue;
		}
		int d1 = JCChartUtil.distanceTo3dPolygon
		  (local.x,local.y,pt.top,vbar,pickFocus);
		int d2 = JCChartUtil.distanceTo3dPolygon
		  (local.x,local.y,pt.side,vbar,pickFocus);
		if (d1 <= distance || d2 <= distance) {
		  bestSi = si;
		  bestPi = pi;
		  // The shorter of the two face distances becomes the new best.
		  distance = Math.min(d2,d1);
		}
	      }
	    }
	}
	// Walks every row of pts, not only first..last, and skips series that are not showing.
	for (int pi = 0 ; pi < pts.length ; pi++) {
	    if (pts[pi] == null)
		continue;
	    for (int si = 0 ; si < pts[pi].length ; si++) {
		if (!(drawn[si].isShowing)) continue;		
		BarPoint pt = null;
		try {
		    pt = pts[pi][si];
		} catch (ArrayIndexOutOfBoundsException e) {
		}
		/* case of missing point or invisible point*/
		if (pt == null) {
		    continue;
		} else if ((pt.x == dataObject.holeValue) ||
			   (pt.y == dataObject.holeValue))
		{
		    continue;
		}
		if (pt.front != null) {
		    int d = JCChartUtil.distanceToFrontRect
			(local.x, local.y, 
			 pt.front.x, pt.front.y,
			 pt.front.width,
			 pt.front.height, vbar, pickFocus);
		    // Because of <=, a front rectangle at the same distance as a 3D face replaces it.
		    if (d <= distance) {
			bestSi = si;
			bestPi = pi;
			distance = d;
		    }
		}
	    }
	}
	
	if (bestSi >= 0 && bestPi >= 0) {
	    pickedPoint = new JCDataIndex(bestPi, drawn[bestSi],bestSi);
	    pickedPoint.distance = distance;
	}
	return pickedPoint;
    }
    
    /**
     * Returns the pixel of the bar's value end along the y axis, centred across the bar. Example:
     * with a horizontal x axis, front x 100 and width 20 give xval 110. Returns null for a missing
     * bar or a hole.
     */
    Point unpick (int pi, int si) 
    {
	boolean vbar = dataObject.xaxis.isVertical;
	BarPoint pt = null;
	try {
	    pt = pts[pi][si];
	} catch (ArrayIndexOutOfBoundsException e) {
	}
	if (pt == null) {
	    return null;
	}
	double y = pt.y;
	double x = pt.x;
	int xval = -1, yval = -1;
	if ((y != dataObject.holeValue) &&
	    (x != dataObject.holeValue)) {
	    if (vbar) {
		xval = dataObject.yaxis.toPixel(y);
		yval = pt.front.y+(pt.front.height/2);
	    } else {
		yval = dataObject.yaxis.toPixel(y);
		xval = pt.front.x+(pt.front.width/2);
	    }
	    return new Point(xval,yval);
	}
	return null;
    }
    
    /**
     * Edit state shared by startEdit, showEdit and endEdit.
     */
    boolean inverted = false;
    Point p0, p1;
    /**
     * Clears p0 and p1, so the first showEdit has no previous band to redraw.
     */
    void startEdit(JCDataIndex start)
    {
	r = chartArea.getDrawingArea();
	inverted = start.dataView.xaxis.isVertical;
	p1 = null;
	p0 = null;
    }
    void showEdit(JCDataIndex di, int x, int y)
    {
	if (di == null || di.dataView != dataObject) {
	    return;
	}
	BarPoint u = null;
	try {
	    u = pts[di.point][di.series.drawingOrder];
	} catch (ArrayIndexOutOfBoundsException e) {	    
	}
	if (u == null) {
	    return;
	}
	// The band is drawn first at its old corners and only then moved. On the first call after
	// startEdit there are no corners, so they are created instead.
	if ((p0 != null) && (p1 != null))
	    chartArea.drawRubberBand(p1,p0);
	else
	{
	    p0 = new Point(0,0);
	    p1 = new Point(0,0);
	}
	// With a vertical x axis the band runs from the bar's front edge to the mouse x and spans the
	// bar's height. Otherwise it runs from the mouse y to the bar's bottom edge. Adding r turns
	// local coordinates into chart-area ones.
	if (inverted) {
	    p0.x = x;
	    p0.y = u.front.y + r.y;
	    p1.x = u.front.x + r.x;
	    p1.y = u.front.y + r.y + u.front.height;
	} else {
	    p0.x = u.front.x + r.x;
	    p0.y = y;
	    p1.x = u.front.x + r.x + u.front.width;
	    p1.y = u.front.height + u.front.y + r.y;
	}
	chartArea.drawRubberBand(p1,p0);	
    }
    /**
     * Draws the band once more at its last corners and returns the mouse position along the value
     * axis, relative to the drawing area. Returns -1 for a null index or one from another view.
     */
    int endEdit(JCDataIndex di, int x, int y)
    {
	if (di == null || di.dataView != dataObject) {
	    return -1;
	}
	chartArea.drawRubberBand(p1,p0);
	return (inverted ? x - r.x : y - r.y);
    }
}
