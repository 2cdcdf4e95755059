/*
 * Builds and paints filled area polygons for each series of a chart data view, and supports
 * picking a point and dragging its value with rubber-band lines. recalc turns each series into
 * closed pixel polygons that run from the Y origin line up to the data and back down, breaking
 * wherever a hole value or an out-of-range X stretch occurs; draw later fills them, so recalc must
 * run first. pick measures the click against the trapezoid under each segment, and unpick maps a
 * point back to pixels. startEdit, showEdit and endEdit must be called in that order and share the
 * prev, next, last and r fields.
 */
package jclass.chart;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;

class AreaChartDraw extends ChartDraw {
    /**
     * Polygons per series, parallel to the series array; a null row means the series had no data,
     * and null slots inside a row are unused.
     */
    Polygon        [][] polyList;
    static final int    XINSIDE = 1;
    static final int    XBYX1 = 2;
    static final int    XBYX2 = 3;
    static final int    YINSIDE = 10;
    static final int    YBYTOP = 11;
    static final int    YBYORIGIN = 12;
    /**
     * Rubber-band anchors in component pixels, set by startEdit and read by showEdit and endEdit.
     */
    Point               prev;
    Point               next;
    Point               last;
    /**
     * Drawing area captured in startEdit, used to turn pixels relative to the drawing area into
     * component pixels and back.
     */
    Rectangle           r;

    public AreaChartDraw(ChartDataView d)	{ super(d);	}

    public void recalc() {
        super.recalc();

        ChartDataViewSeries[]   series = super.dataObject.getSeries();
        boolean                 isVertical = super.dataObject.xaxis.isVertical;
        ChartDataViewSeries     seriesData;

        polyList = new Polygon[series.length][];

        for (int i = 0; i < series.length; i++) {
            seriesData = series[i];
            polyList[i] = null;

            if (seriesData.maxXIndex() == 0 || seriesData.maxYIndex() == 0) {
                continue;
            }

            // The first segment starts at a hole value, so clipAreaPolygon rejects it; data point
            // 0 only becomes the start of the next segment.
            double          x1 = 0;
            double          y1 = super.dataObject.holeValue;
            double          x2;
            double          y2;
            boolean         x1In = false;

            // One slot per point is allocated, because each break in the area closes one polygon
            // and starts another.
            polyList[i] = new Polygon[Math.min(seriesData.maxXIndex(), seriesData.maxYIndex() )];

            int cpoly = 0;

            polyList[i][cpoly] = new Polygon();
        
            for (int j = 0; j < polyList[i].length; j++) {
                x2 = seriesData.getX(j);
                y2 = seriesData.getY(j);

                x1In = clipAreaPolygon(x1, y1, x2, y2, 
                                       polyList[i][cpoly], x1In,
                                       isVertical);

                // A rejected segment ends the open polygon; an empty polygon is kept and reused
                // rather than closed.
                if (!x1In && polyList[i][cpoly].npoints > 0 ) {
                    finishAreaPolygon(polyList[i][cpoly], isVertical );
                    cpoly++;
                    polyList[i][cpoly] = new Polygon();
                }
            
                x1 = x2;
                y1 = y2;
            }

            // The last open polygon is closed, or its empty slot is nulled so draw skips it.
            if (polyList[i][cpoly].npoints > 0 ) {
                finishAreaPolygon(polyList[i][cpoly], isVertical );
            }
            else {
                polyList[i][cpoly] = null;
            }
        }
    }

    public void draw(Graphics g) {					
        ChartDataViewSeries[]   series = super.dataObject.getSeries();

        if (polyList == null) {
            return;
        }

        // Series are painted in array order; hidden series and series with no style are skipped.
        for (int i = 0; i < polyList.length; i++) {
            if (polyList[i] == null) {
                continue;
            }

            ChartDataViewSeries seriesData = series[i];

            if (!seriesData.isShowing) {
                continue;
            }

            JCChartStyle        style;

            style = seriesData.getStyle();
        
            if (style == null) {
                continue;
            }

            JCFillStyle  fStyle = style.getFillStyle();
                
            for (int j = 0; j < polyList[i].length; j++) {
                if (polyList[i][j] != null ) {
                    fStyle.fillOutlinePolygon(g, polyList[i][j], 
                                              super.chartArea.getForeground() );
                }
            }
        }
    }

    private boolean clipAreaPolygon(double x1, double y1,
                                    double x2, double y2,
                                    Polygon dest, boolean isLastCut,
                                    boolean isVertical) {
        // Zero means the location was not computed or locateX returned zero; holes force both
        // codes to the same nonzero value so the segment is rejected.
        int     whereFirst = 0;
        int     whereSecond = 0;

        // When no polygon is open, x1 is checked; when one is open, x1 is only located if x2 lands
        // outside (lines below).
        if (!isLastCut) {
            if( x1 == super.dataObject.holeValue ||
                y1 == super.dataObject.holeValue) {
                whereFirst = whereSecond = XINSIDE;
            } 
            else {
                whereFirst = JCChartUtil.locateX(x1, super.dataObject.xaxis.min.value,
                                                 super.dataObject.xaxis.max.value );
            }
        }

        if (whereSecond == 0) {
            if( x2 == super.dataObject.holeValue || 
                y2 == super.dataObject.holeValue) {
                whereFirst = whereSecond = XINSIDE;
            } 
            else {
                whereSecond = JCChartUtil.locateX(x2, super.dataObject.xaxis.min.value,
								super.dataObject.xaxis.max.value );
            
                if ( isLastCut && whereSecond != 0 ) {
                    whereFirst = JCChartUtil.locateX(x1, 
                                                     super.dataObject.xaxis.min.value, 
                                                     super.dataObject.xaxis.max.value );
                }
            }
        }

        // A segment is rejected when both ends get the same nonzero code, e.g. both X values lie
        // past the same axis limit, or either end is a hole. An open polygon therefore extends one
        // point beyond the axis range before it closes.
        if (whereFirst != 0 && 
            whereSecond != 0 &&
            whereFirst == whereSecond ) {
            return false;
        }

        // An open polygon only gains the segment end point, since its start point was added by the
        // previous segment.
        if (isLastCut) {
            if (isVertical) {
                dest.addPoint(super.dataObject.yaxis.toPixel(y2), super.dataObject.xaxis.toPixel(x2));
            }
            else {
                dest.addPoint(super.dataObject.xaxis.toPixel(x2), super.dataObject.yaxis.toPixel(y2));
            }
        }
        else if (isVertical) {
            dest.addPoint(super.dataObject.yaxis.toPixel(super.dataObject.yaxis.origin.value), 
                          super.dataObject.xaxis.toPixel(x1));
            dest.addPoint(super.dataObject.yaxis.toPixel(y1), super.dataObject.xaxis.toPixel(x1));
            dest.addPoint(super.dataObject.yaxis.toPixel(y2), super.dataObject.xaxis.toPixel(x2));
        } 
        else {
            dest.addPoint(super.dataObject.xaxis.toPixel(x1), 
                          super.dataObject.yaxis.toPixel(super.dataObject.yaxis.origin.value));
            dest.addPoint(super.dataObject.xaxis.toPixel(x1), super.dataObject.yaxis.toPixel(y1));
            dest.addPoint(super.dataObject.xaxis.toPixel(x2), super.dataObject.yaxis.toPixel(y2));
        }  
    
        return  true; 
    }

    private void finishAreaPolygon(Polygon poly, boolean isVertical) {
        // Drops from the last point to the origin line, then returns to the first point, which is
        // already on that line. Example, horizontal: (10,o),(10,50),(30,40) gains (30,o) and
        // (10,o).
        if (isVertical) {
            poly.addPoint(super.dataObject.yaxis.toPixel(super.dataObject.yaxis.origin.value), 
                          poly.ypoints[poly.npoints - 1] );
        }
        else {
            poly.addPoint(poly.xpoints[poly.npoints - 1], 
                          super.dataObject.yaxis.toPixel(super.dataObject.yaxis.origin.value) );
        }
        poly.addPoint(poly.xpoints[0], poly.ypoints[0] );
    }

    // Finds the data point nearest to p; pickFocus selects the distance measure
    // (1: horizontal only, 2: vertical only, otherwise both).
    JCDataIndex pick(Point p, int pickFocus) {
        // Click converted to coordinates relative to the drawing area, which is what toPixel
        // returns.
        Rectangle			r = super.chartArea.getDrawingArea();
        Point				cp = new Point(p.x - r.x, p.y - r.y);
        int					first = -1;
        int					last = -1;
        JCDataIndex			res = null;
        long				minDist;
        ChartDataViewSeries	s[] = super.dataObject.getSeries();
        boolean				rotate = super.dataObject.xaxis.isVertical;
		MinMax				xBounds = new MinMax();
		MinMax				yBounds = new MinMax();
        double              x1, y1, x2, y2;

        super.dataObject.getDataBounds(xBounds, yBounds);

        int		axisPos = super.dataObject.yaxis.toPixel(super.dataObject.yaxis.origin.value);
        int		point = -1;
        int		ser = -1;
        int		visibleSeries = -1;
        double	primaryPrevious = 0;
        double	secondaryPrevious = 0;
        double	primaryEdge = 0;
        double	secondaryEdge = 0;
        double	ptsPrevious = 0;
        double	ptsNext = 0;
        double	ptsCurrent = 0;
        long	curDist;
    
        // width + height serves as the initial best distance; the loops stop early once a distance
        // of zero is found.
        minDist = (r.width + r.height);
    
        // Series are scanned from last to first, so visibleSeries ends up as the lowest-index
        // showing series and ties keep the series found first.
        for (int i = s.length - 1; i >= 0 && minDist > 0; i--) {
            if (!s[i].isShowing) {
                continue;
            }

            visibleSeries = i;
            
            Point			firstLast = super.dataObject.getFirstLast();

            x1 = s[i].getX(firstLast.x);
            y1 = s[i].getY(firstLast.x);
            boolean holed1 = x1 == super.dataObject.holeValue || y1 == super.dataObject.holeValue;
            int where1 = holed1 ? XINSIDE : JCChartUtil.locateXY( x1, y1,
																  xBounds.min, xBounds.max,
																  yBounds.min, yBounds.max );
            boolean ptInterVert = false;
            boolean ptInterHoriz = false;
			
			for (int j = firstLast.x + 1; j <= firstLast.y && minDist > 0; j++) {
                x2 = s[i].getX(j);
                y2 = s[i].getY(j);

                boolean holed2 = x2 == super.dataObject.holeValue || y2 == super.dataObject.holeValue;
                // A hole gets a nonzero code here so the segment is skipped whichever end is a
                // hole.
                int where2 = holed2 ? XBYX1 : 
                    JCChartUtil.locateXY( x2, y2,
										  xBounds.min, xBounds.max,
										  yBounds.min, yBounds.max );
				// Segments with both ends outside the data bounds, or with a hole, are not scored.
				boolean outsideView = where1 != 0 && where2 != 0;
                boolean holedPt = holed1 || holed2;
			
				if (!outsideView && !holedPt) {
                    if (rotate) {
						// After an accepted segment the start pixels carry over from the previous
						// end (set below); after a rejected one they are recomputed from x1 and
						// y1.
						if (!ptInterVert) {
							primaryEdge = super.dataObject.xaxis.toPixel(x1);
							secondaryEdge = super.dataObject.yaxis.toPixel(y1);
						}

						primaryPrevious = super.dataObject.xaxis.toPixel(x2);
						secondaryPrevious = super.dataObject.yaxis.toPixel(y2);

						// When the segment crosses the origin pixel line, it is split at the
						// crossing and the smaller distance to the two triangles is used. Example:
						// edge (10,100), end (30,200), axisPos 150 gives a crossing at 10 +
						// 50*20/100 = 20. In rotated mode the click coordinates are passed in
						// swapped order.
						if ( (secondaryPrevious < axisPos && secondaryEdge > axisPos ) ||
							 (secondaryEdge < axisPos && secondaryPrevious > axisPos ) ) {
							ptsCurrent = primaryEdge + 
								((axisPos - secondaryEdge) * (primaryPrevious - primaryEdge))/
								(secondaryPrevious - secondaryEdge);

							ptsNext = JCChartUtil.distTrap(cp.y, cp.x, axisPos, primaryEdge, ptsCurrent, secondaryEdge, axisPos);
							ptsPrevious = JCChartUtil.distTrap(cp.y, cp.x, axisPos, ptsCurrent, primaryPrevious, axisPos, secondaryPrevious);

							curDist = (long) ((ptsNext < ptsPrevious) ? ptsNext : ptsPrevious);
						}
						else {
							curDist = JCChartUtil.distTrap(cp.y, cp.x, axisPos, primaryEdge, primaryPrevious, secondaryEdge, secondaryPrevious);
						}
					}
					else {
						if (!ptInterHoriz) {
							primaryEdge = super.dataObject.xaxis.toPixel(x1);
							secondaryEdge = super.dataObject.yaxis.toPixel(y1);
						}

						primaryPrevious = super.dataObject.xaxis.toPixel(x2);
						secondaryPrevious = super.dataObject.yaxis.toPixel(y2);

						if ( (secondaryPrevious < axisPos && secondaryEdge > axisPos ) ||
							 (secondaryEdge < axisPos && secondaryPrevious > axisPos ) ) {
							ptsCurrent = primaryEdge + 
								((axisPos - secondaryEdge) * (primaryPrevious - primaryEdge))/
								(secondaryPrevious - secondaryEdge);
							ptsNext = JCChartUtil.distTrap(cp.x, cp.y, axisPos, primaryEdge, ptsCurrent, secondaryEdge, axisPos);
							ptsPrevious = JCChartUtil.distTrap(cp.x, cp.y, axisPos, ptsCurrent, primaryPrevious, axisPos, secondaryPrevious);

							curDist = (long) ((ptsNext < ptsPrevious) ? ptsNext : ptsPrevious);
						}
						else {
							curDist = JCChartUtil.distTrap(cp.x, cp.y, axisPos, primaryEdge, primaryPrevious, secondaryEdge, secondaryPrevious);
						}
                    }
				
					if (curDist < minDist) {
						// The recorded index is the start of the nearest segment; clamping below
						// pairs it with its next point.
						point = j - 1;
						ser = i;
						minDist = curDist;
					}

					ptInterHoriz = true;
					ptInterVert = true; 

					primaryEdge = primaryPrevious;
					secondaryEdge = secondaryPrevious;
				}
				else {
					ptInterHoriz = false;
					ptInterVert = false;
				}

                x1 = x2;
                y1 = y2;
                where1 = where2;
                holed1 = holed2;
            }
        }
    
        if (ser == -1) {
            // With no scored segment, the lowest-index showing series is used with point still -1,
            // which the clamp moves to firstLast.x.
            ser = visibleSeries;

            if (ser < 0) {
                return null;
            }
        }

        int ind1 = point;
        int ind2;
        Point firstLast = super.dataObject.getFirstLast();

        // Clamp to a pair of neighbouring indices within firstLast. point equal to firstLast.y
        // gives (y-1, y); a single-point range drops ind1 below firstLast.x or ind2 past
        // firstLast.y, and both become firstLast.x.
        if (ind1 < firstLast.x) {
            ind1 = firstLast.x;
            ind2 = firstLast.x + 1;
        }
        else if (ind1 > firstLast.y) {
            ind1 = firstLast.y - 1;
            ind2 = firstLast.y;
        }
        else {
            ind2 = ind1 + 1;
            if (ind2 > firstLast.y) {
                ind1--;
                ind2 = ind1 + 1;
            }
        }

        if (ind1 < firstLast.x || ind2 > firstLast.y) {
            ind1 = ind2 = firstLast.x;
        }

        x1 = s[ser].getX(ind1);
        y1 = s[ser].getY(ind1);
        x2 = s[ser].getX(ind2);
        y2 = s[ser].getY(ind2);

        boolean holed1 = x1 == super.dataObject.holeValue || y1 == super.dataObject.holeValue;
        // Holes get a nonzero code so they are never chosen below.
        int where1 = holed1 ? XINSIDE : JCChartUtil.locateXY( x1, y1,
															   xBounds.min, xBounds.max,
															   yBounds.min, yBounds.max );
        boolean holed2 = x2 == super.dataObject.holeValue || y2 == super.dataObject.holeValue;
        int where2 = holed2 ? XINSIDE : JCChartUtil.locateXY( x2, y2,
															   xBounds.min, xBounds.max,
															   yBounds.min, yBounds.max );
        // In rotated mode primary comes from the Y axis and secondary from the X axis, so primary
        // is compared with cp.x and secondary with cp.y.
        if (rotate) {
            if (where1 == 0) {
                secondaryEdge = super.dataObject.xaxis.toPixel(x1);
                primaryEdge = super.dataObject.yaxis.toPixel(y1);
            }

            if (where2 == 0) {
                secondaryPrevious = super.dataObject.xaxis.toPixel(x2);
                primaryPrevious = super.dataObject.yaxis.toPixel(y2);
            }
        }
        else {
            if (where1 == 0) {
                primaryEdge = super.dataObject.xaxis.toPixel(x1);
                secondaryEdge = super.dataObject.yaxis.toPixel(y1);
            }

            if (where2 == 0) {
                primaryPrevious = super.dataObject.xaxis.toPixel(x2);
                secondaryPrevious = super.dataObject.yaxis.toPixel(y2);
            }
        }

        if (where1 == 0 || where2 == 0 ) {
            int index;
            // With both ends inside the bounds, the nearer one wins; ties go to ind2. Example with
            // PICK_FOCUS_X: cp.x 25 against 10 and 30 gives 15 versus 5, so ind2.
            if (where1 == 0 && where2 == 0 ) {
                switch (pickFocus) {
                    case ChartDataView.PICK_FOCUS_X:
                        ptsCurrent = Math.abs(cp.x - primaryEdge);
                        ptsNext = Math.abs(cp.x - primaryPrevious);
                        index = (ptsCurrent < ptsNext) ? ind1 : ind2;
                        break;

                    case ChartDataView.PICK_FOCUS_Y:
                        ptsCurrent = Math.abs(cp.y - secondaryEdge);
                        ptsNext = Math.abs(cp.y - secondaryPrevious);
                        index = (ptsCurrent < ptsNext) ? ind1 : ind2;
                        break;

                    default:
                        ptsCurrent = ((cp.x - primaryEdge)*(cp.x - primaryEdge)) + ((cp.y - secondaryEdge)*(cp.y - secondaryEdge));
                        ptsNext = ((cp.x - primaryPrevious)*(cp.x - primaryPrevious)) +
                            ((cp.y - secondaryPrevious)*(cp.y - secondaryPrevious));

                        index = (long) ptsCurrent < (long) ptsNext ? ind1 : ind2;
                        break;
                }
            }
            else {
                // With only one end inside the bounds, that end is chosen; with neither, res stays
                // null.
                index = where1 != 0 ? ind2 : ind1;
            }

            if (ser >= 0 && index >= 0) {
                res = new JCDataIndex(index, s[ser], ser);
                // The distance is the segment distance from the scan, or width + height when no
                // segment was scored.
                res.distance = (int)minDist;
            }
        }

        return res;
    }

    Point unpick(int point, int ser) {
        ChartDataViewSeries series = super.dataObject.getSeries(ser);
        boolean				rotate = super.dataObject.xaxis.isVertical;
        int                 unpickX, unpickY;
        double				y = series.getY(point);
        double				x = series.getX(point);

        unpickX = -1;
        unpickY = -1;

        // Holes have no position, so null is returned.
        if (x == super.dataObject.holeValue || y == 
            super.dataObject.holeValue) {
            return null;
        }

        // The result is relative to the drawing area; in rotated mode the axes swap screen roles.
        if (rotate) {
            unpickX = super.dataObject.yaxis.toPixel(y);
            unpickY = super.dataObject.xaxis.toPixel(x);
        }
        else {
            unpickX = super.dataObject.xaxis.toPixel(x);
            unpickY = super.dataObject.yaxis.toPixel(y);
        }

        return new Point(unpickX, unpickY);
    }

    void startEdit(JCDataIndex index) {
        // Ignores indices that belong to another data view.
        if (index == null || index.dataView != super.dataObject) {
            return;
        }

        ChartDataViewSeries	series = index.series;
        boolean				rotate = index.dataView.xaxis.isVertical;
        double				x;
        double				y;

        r = super.chartArea.getDrawingArea();
        last = next = prev = null;

        // The previous anchor is the previous point, or the edited point's X at the origin when
        // there is no previous point or it is a hole.
        if (index.point - 1 >= 0 ) {
            x = series.getX(index.point - 1);
            y = series.getY(index.point - 1);

            if (x == index.dataView.holeValue || 
                y == index.dataView.holeValue) {
                x = series.getX(index.point);
                y = index.dataView.yaxis.origin.value;
            }
        }
        else {
            x = series.getX(index.point);
            y = index.dataView.yaxis.origin.value;
        }

        if (rotate) {
            // Anchors are offset by the drawing area origin because rubber lines use component
            // pixels.
            prev = new Point(index.dataView.yaxis.toPixel(y) + r.x, index.dataView.xaxis.toPixel(x) + r.y);
        }
        else {
            prev = new Point(index.dataView.xaxis.toPixel(x) + r.x, index.dataView.yaxis.toPixel(y) + r.y);
        }

        // The next anchor follows the same rule, using maxXIndex as the bound for the following
        // point.
        if (index.point + 1 < series.maxXIndex() ) {
            x = series.getX(index.point + 1);
            y = series.getY(index.point + 1);

            if (x == index.dataView.holeValue || 
                y == index.dataView.holeValue) {
                x = series.getX(index.point);
                y = index.dataView.yaxis.origin.value;
            }
        }
        else {
            x = series.getX(index.point);
            y = index.dataView.yaxis.origin.value;
        }

        if (rotate) {
            next = new Point(index.dataView.yaxis.toPixel(y) + r.x, index.dataView.xaxis.toPixel(x) + r.y);
        }
        else {
            next = new Point(index.dataView.xaxis.toPixel(x) + r.x, index.dataView.yaxis.toPixel(y) + r.y);
        }
    }

    void showEdit(JCDataIndex index, int newx, int newy) {
        if (index == null || index.dataView != super.dataObject) {
            return;
        }

        // The lines for the old position are drawn again before last is moved; on the first call
        // after startEdit, last is null.
        super.chartArea.drawRubberLine(prev, last);
        super.chartArea.drawRubberLine(last, next);

        // Only the value-axis coordinate follows the mouse: newy when horizontal, newx when
        // vertical; the other coordinate stays on the point's X pixel.
        if (last == null) {
            if (index.dataView.xaxis.isVertical) {
                last = new Point(newx, index.dataView.xaxis.toPixel(index.series.getX(index.point)) + r.y);
            }
            else {
                last = new Point(index.dataView.xaxis.toPixel(index.series.getX(index.point)) + r.x, newy);
            }
        }
        else {
            if (index.dataView.xaxis.isVertical) {
                last.x = newx;
            }
            else {
                last.y = newy;
            }
        }

        super.chartArea.drawRubberLine(prev, last);
        super.chartArea.drawRubberLine(last, next);
    }

    int endEdit(JCDataIndex index, int newx, int newy) {
        if (index == null || index.dataView != super.dataObject) {
            return -1;
        }

        // The last drawn lines are drawn once more before the result is returned.
        super.chartArea.drawRubberLine(prev, last);
        super.chartArea.drawRubberLine(last, next);

        // Returns the mouse position along the value axis relative to the drawing area, e.g. newy
        // 250 with r.y 40 gives 210; -1 means the index was ignored.
        if (index.dataView.xaxis.isVertical) {
            return newx - r.x;
        }
        else {
            return newy - r.y;
        }
    }
}
