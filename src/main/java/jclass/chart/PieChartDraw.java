package jclass.chart;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.util.Vector;

import jclass.util.JCSortInterface;
import jclass.util.JCqsort;

/**
 * Draws one pie per data point in a grid of equal boxes, with one slice per series. Angles follow
 * java.awt arcs: degrees, 0 at three o'clock, counter-clockwise positive. Slices are laid
 * clockwise (negative extents) from 135 degrees, so the first slice begins at the upper left.
 */
class PieChartDraw extends ChartDraw
{
    // Constants
    public static final int COORD_DEFAULT_VALUE = -2;
    /**
     * COORD_DEFAULT_VALUE marks a coord slot not written since allocation; find_point returns null
     * on it. COORD_ZERO_SLICE marks the start point of a zero-angle slice until drawPieLines
     * back-fills it, and in other_slice it means there is no other slice.
     */
    public static final int COORD_ZERO_SLICE = -1;
    /**
     * Order slot of a series whose value is the hole value or whose series is not showing;
     * find_point skips it and pick yields no index for it.
     */
    public static final int INDEX_HOLE = -2;
    /**
     * Fills the order slots past num_slices_pie; find_point stops at the first one.
     */
    public static final int INDEX_NOT_DRAWN = -1;
    /**
     * Results of pie_hit, stored in element 0 of its returned array.
     */
    public static final int HIT_NOWHERE = 0;
    public static final int HIT_TOP = 1;
    public static final int HIT_EDGE = 2;
    
    int num_pies;
    int num_lines;
    int num_pies_line;
    int box_width;
    int box_height;
    int pie_offset;
    int first_point;
    int graph_left, graph_top;

    // label data
    transient ChartText cLabels[];
    int label_height;
    int explode_offset;
    
    //------------------------------- CONSTRUCTOR --------------------------------
    public PieChartDraw(ChartDataView model)
    {
        super(model);
    }
    
    //---------------------------- MIDDLE -----------------------------------------
    public void recalc() {
          
      // Calculate data for drawing pies
      calcTransientData();
      
      // Make shortcut for the transient data
      PieChartInfo pi = (PieChartInfo) dataObject.getTransientData();
      // calcTransientData has just refreshed num_pies and the slice data. When there is no
      // first/last range it returns without touching them, so earlier values remain.
      ChartDataViewSeries[] series = dataObject.getSeries();
      
      // Make shortcut for the drawing area
      Rectangle rect = chartArea.plotRect;
      graph_left = rect.x; graph_top = rect.y;
      int graph_width = Math.max(rect.width, 0);
      int graph_height = Math.max(rect.height, 0);
  
      // still need this data for calculation of transient data below.
  
      int num_labels = dataObject.getNumPointLabels();
      // Labels are indexed by data point, not by pie; draw reads them at k + first_point.
      String[] labels = new String[num_labels];
      cLabels = new ChartText[num_labels];
      label_height = 0;
  
      for (int i = 0; i < num_labels; i++) {
    labels[i] = dataObject.getPointLabel(i);
  
    if (labels[i] != null) {
        // We have the label, now convert it
        // to a ChartText object, and get its bounds
        cLabels[i] = new ChartText();
        cLabels[i].setText(labels[i], true);
        cLabels[i].setParent(chartArea);
  
        cLabels[i].recalc();
        // label_height is the tallest label, and every box reserves it below and above the pie.
        label_height = Math.max(label_height, cLabels[i].getHeight());
    }
    else
        cLabels[i] = null;
      }
      dataObject.getNumSeries();
      
      // With no pies the box sizes keep their old values, which also avoids dividing by zero
      // columns or rows below.
      if (num_pies == 0)  // return if nothing to do
    return;
      
      // pieLayout returns at least one row and one column, so the divisions below are safe.
      int[] values = pieLayout(num_pies, rect);
      num_lines = values[0];
      num_pies_line = values[1];
      box_width = graph_width/num_pies_line;
      box_height = graph_height/num_lines;
      
      // Width and height of a pie
      JCPieChartFormat frm = dataObject.getPieChartFormat();
      // The explode offset is reserved only when an explode list exists.
      explode_offset = (frm.getExplodeList() == null)?0:frm.getExplodeOffset();
      
      // Need to take all items into consideration: labels and exploded pies
      int pwidth = Math.max(box_width - label_height*2 - explode_offset*2, 0);
      int pheight = Math.max(box_height - label_height*2 - explode_offset*2, 0);
      
      // Calculate width / height, taking into account any exploded or
      // explodable slices and the elevation / depth settings.
      int width=0, height=0, dy=0;
      
      double elevation;
      
      // Exploded pies are drawn flat: elevation 0 makes dy 0, so draw skips the side wall.
      // Negative elevations are clamped to 0.
      if (frm.getExplodeList() == null)
    elevation = JCChartUtil.degToRad(Math.max(0, chartArea.getElevation()));
      else
    elevation = 0;
  
      double sinv = Math.sin(elevation);
      double cosv = Math.cos(elevation);
      double depth = chartArea.getDepth() / 100.;
      // On screen a pie is width*cos tall plus a width*depth*sin wall. Take the largest width
      // whose total fits pheight. Example: elevation 30, depth 20, pheight 116 gives factor 0.966,
      // width 120, height 103, dy 12.
      if (pwidth * (cosv + (depth*sinv)) < pheight) {
    // Most eliptical, x radius is greater then the y radius
    width = pwidth;
      }
      else {
    // Height constrains width
    width = (int) (pheight / (cosv + (depth*sinv)));
      }
      height = (int) (width * cosv);
      
      dy = (int) (width * depth * sinv);
      // deltaY is the wall thickness read by draw, drawPieEdge and pick.
      chartArea.deltaX = 0;
      chartArea.deltaY = dy;
      
      // we dont really, really want to support even radii
      if (width != (width | 0x01))
      width = (width|0x01) - 2;
      
      if (height != (height | 0x01))
      height = (height|0x01) - 2;
      
      // Save the width & height
      pi.width = width;
      pi.height = height;
  
      // pie_offset allows centering of a pie within its sector
      pie_offset = (int) ((box_width - width) / 2.);
      if (pie_offset < 0) pie_offset = 0;
    }
    
    // Draws every pie together with its label
    public void draw(Graphics g) {
        // The first call builds the transient data on demand.
        if (dataObject.getTransientData() == null)
            this.recalc();
        
        int i, j, k;
        PieChartInfo pi = (PieChartInfo) dataObject.getTransientData();
        ChartDataViewSeries[] series = dataObject.getSeries();
        
        if (num_pies == 0)  // return if nothing to do
            return;
        
        k=0;
        int xloop = graph_left;
        int yloop = graph_top;
        for (i=0; i<num_lines; i++) {
            for (j=0; j<num_pies_line; j++) {
                int x = xloop + pie_offset;
                // Centres pie, wall and label vertically within the box.
                int y = yloop + (box_height - pi.height - chartArea.deltaY - label_height)/2;
                // Grid cells past the last pie stay empty.
                if ( k < num_pies) {
                    if (!pi.data[k].zero_pie) {
                        // Order matters: shadow plane at the wall depth, then the wall, the top
                        // face, the radial lines, the label, and the outline last so it lies over
                        // the fills. drawPiePlane must run before drawPieLines and drawPieCircle,
                        // since it stores the explode offsets they read.
                        if (chartArea.deltaY != 0) {
                            // Only draw side planes if 3D appearance
                            drawPiePlane(g, series, pi.data[k], pi, x, y + chartArea.deltaY, k, false);
                            drawPieEdge(g, pi.data[k], pi, x, y);
                        }
                        drawPiePlane(g, series, pi.data[k], pi, x, y, k, true);
                        drawPieLines(g, series, pi.data[k], pi, x, y, k);
                    }
                    // Draw the label, if any
                    if ((k + first_point) < cLabels.length) {
                        ChartText lab = cLabels[k+first_point];
                        if (lab != null) {
                            int tw = lab.getWidth();
                            lab.move(
                                    xloop + (box_width-tw)/2,
                                    y + pi.height + chartArea.deltaY + explode_offset);
                            lab.draw(g);
                        }
                    }

                    if (!pi.data[k].zero_pie) {
                        drawPieCircle(g, series, pi.data[k], pi, x, y, k);
                    }

                }
                k++;
                xloop += box_width;
            }
            xloop = graph_left;
            yloop += box_height;
        }
        
    }
    
    /**
     * Figure out the number of rows and columns
     * of pies that need to be drawn based on the number
     * of pies and the area they have to be drawn in.
     */
    private int[] pieLayout(int pies, Rectangle rect) {
        
        // Returns {rows, columns}. Columns start near sqrt(pies) scaled by the aspect ratio,
        // capped at pies and at least 1.
        int x = 0, y = 0;
        int ideal = 0;
        
        if (rect.height == 0) {
            ideal = pies;
        }
        else {
            ideal = (int) Math.min(pies, Math.sqrt(pies) * ((double) rect.width / rect.height));
        }
        if (ideal < 1) ideal = 1;
        x = ideal;
        double remainderGood = (double) (pies % x) / x;
        // An exact division counts as 1.0, so it beats any partly filled last row.
        if (remainderGood == 0.0) remainderGood = 1.0;
        
        // Search down from the ideal to 2 columns for one that divides evenly, which ends the
        // search, or else leaves the fullest last row. Example: 7 pies in 400x200 gives ideal 5; 4
        // columns leave 3/4 of the last row, which beats 5, 3 and 2, so the result is 2 rows of 4.
        for (int i = ideal; i > 1; i--) {
            double newRemainderGood = (double) (pies % i) / i;
            if (newRemainderGood > remainderGood || newRemainderGood == 0.0) {
                x = i;
                if (newRemainderGood == 0)
                    remainderGood = 1.0;
                else
                    remainderGood = newRemainderGood;
                if (newRemainderGood == 0.0) i = 1;
            }
        }
        
        // Rows are pies / columns, rounded up.
        y = pies / x;
        if (y != ((double)pies /x)) y++;

        int[] info = new int[2];
        info[0] = y; info[1] = x;
        return info;
    }
    
    /**
     * Compute the Other slice for the pie chart. The method
     * will fill the values of the PieData structure PieData.percents
     * for each slice. You can access the values as PieData.percents[i].pct
     * etc. The number of slices will be returned in PieData.num_slices_pie
     * including the other slice. For your convenience, the structure
     * includes place for the other slice even if it may not be available.
     * To see if the other slice is there you need to look at PieData.other_flag
     * which will be non-zero if there is an other slice. When above is true
     * the index of the other slice will be returned in
     * PieData.other_slice and data for the other slice will be stored in
     * PieData.percents[PieData.other_slice]. Notice that only the threshold
     * slices are grouped into the other slice.
     *
     * ASSUMPTIONS: pie.sortPoints, pie.percents and pie.exploded have been
     * allocated before calling this method.
     *
     * @param series The data.
     * @param index Data-point to be used.
     * @param num_series Number of series (total).
     * @param pie Slice data to fill in.
     * @return 1 if there is an other slice, 0 otherwise.
     */

    private int computeOtherSlice(ChartDataViewSeries[] series, int index, int num_series, PieData pie) {

        //----------------------------- Get the ordering -------------------------------
        JCPieChartFormat proto = dataObject.getPieChartFormat();

        JCSortInterface sortInterface;
        double threshold_value, sum=0.0;
        int other_flag=0;
        int num_slices = num_series;
        int start_slices;
        int i;

        double y;
        double c_sum=0.0;
        int cut_index=0;

        // Grouping stops once fewer than this many slices would remain.
        start_slices = Math.min(num_series, proto.getMinSlices());
        // The threshold is a percentage; it is turned into a fraction of the pie total.
        threshold_value = proto.getThresholdValue()/100.0;

        for (i = 0; i < num_series; i++) {
            y = series[i].getY(index);
            pie.sortPoints[i].index = i;

            // Hole values and hidden series count as 0 and are marked INDEX_HOLE. Negative values
            // are clamped to 0.
            if ((y != dataObject.getHoleValue()) && (series[i].isShowing)) {
                if (y < 0.0) y = 0.0;
            }
            else {
                y = 0.0;
                pie.sortPoints[i].index = INDEX_HOLE;
            }

            sum += y;
            pie.sortPoints[i].y = y;
        }

        // An all-zero pie gets 0 for every percentage and is not drawn.
        if (sum == 0.0) pie.zero_pie = true;
        else pie.zero_pie = false;

        // Set up the exploded slices
        Point[] explodes = proto.getExplodeList();
        if (explodes != null) {
            for (i = 0; i < explodes.length; i++) {
                // Explode entries match by x = point index; y is a slot index, or -10 for the
                // other slice held in the last slot.
                if (index == explodes[i].x) {
                    if (explodes[i].y == JCPieChartFormat.OTHER_SLICE) {
                        // other slice
                        pie.exploded[pie.exploded.length - 1] = true;
                    }
                    else
                        pie.exploded[explodes[i].y] = true;
                }
            }
        }

        //------------------------------------------------------------------------------------------------
        // Copy the sort points & decide whether to use a special

        // order for the slices.

        switch(proto.sortOrder) {
          // Ascending and descending sort sortPoints before the percentages are copied, so
          // percents follow the sorted order.
          case JCPieChartFormat.ASCENDING_ORDER: // ascending
            sortInterface = new PieSortAscending();
            sortWrapper(pie, num_series, sortInterface);
            break;
          case JCPieChartFormat.DESCENDING_ORDER: // descending
            sortInterface = new PieSortDescending();
            sortWrapper(pie, num_series, sortInterface);
            break;
          default:
            break;
        }

        // Turn the values into fractions of the pie total

        for (i = 0; i < num_series; i++) {
          pie.percents[i].pct = pie.zero_pie ? 0. : pie.sortPoints[i].y / sum;
          pie.percents[i].index = pie.sortPoints[i].index;
        }

        //------------------------------------------------------------------
        // Group the slices below the threshold into the other slice.
        //------------------------------------------------------------------
        pie.other_slice = COORD_ZERO_SLICE;
        boolean threshold = true;
        switch(proto.sortOrder) {
          case JCPieChartFormat.DATA_ORDER: // no order
            // With no order the percents keep series order. sortPoints is sorted ascending only to
            // visit the smallest values first.
            sortInterface = new PieSortAscending();
            sortWrapper(pie, num_series, sortInterface);
            // The other-slice total accumulates in percents[num_slices]. The shift below moves it
            // down one slot each time num_slices drops, so it stays just past the kept slices.
            pie.percents[num_series].pct = 0;
            // now everything is still sorted
            for (i = 0; i < num_series; i++ ) {
              if (num_slices < start_slices) break;
              double tmp = (pie.zero_pie ? 0. : pie.sortPoints[i].y / sum);
              switch (proto.thresholdMethod) {
                case JCPieChartFormat.SLICE_CUTOFF: // by relative percentage
                  // Relative: each slice under the threshold is grouped on its own.
                  if (tmp < threshold_value)
                  threshold = true;
                  else threshold = false;
                  break;
                case JCPieChartFormat.PIE_PERCENTILE: // by total percentage
                  // Total: a slice is grouped only while the grouped total stays under the
                  // threshold.
                  if ((c_sum + tmp) < threshold_value)
                  threshold = true;
                  else threshold = false;
                  break;
                default:
                    System.out.println("Big Error!");
                    break;
              }
              if (threshold) {
                  int k;
                  pie.percents[num_slices].pct += tmp;
                  c_sum = pie.percents[num_slices].pct;
                  // Removes the grouped slice by matching its fraction, then shifts the later
                  // slots, including the accumulator, down one.
                  for(k = 0; k < num_slices; k++) {
                      if(pie.percents[k].pct == tmp){
                          k++;
                          break;
                      }
                  }
                  for (; k <= num_slices; k++) {
                      pie.percents[k-1].pct = pie.percents[k].pct;
                      pie.percents[k-1].index = pie.percents[k].index;
                      pie.exploded[k-1] = pie.exploded[k];
                  }
                  other_flag = 1;
                  num_slices --;
              }
            } // end of for loop

            if (other_flag != 0) {
              // The other slice ends up last, after the kept slices.
              pie.other_slice = num_slices;
              num_slices ++;
            }
            break;

          // Smallest first. percents[i] takes the running total, so percents[cut_index] ends up
          // holding the whole other slice. Example: .02, .03, .15, .30, .50 at 10% relative groups
          // the first two into .05.
          case JCPieChartFormat.ASCENDING_ORDER: // ascending
            for (i = 0; i < num_series; i++ ) {
              if (num_series - i<start_slices) break;
              switch (proto.thresholdMethod) {
                case JCPieChartFormat.SLICE_CUTOFF: // by relative percentage
                  if (pie.percents[i].pct < threshold_value)
                  threshold = true;
                  else threshold = false;
                  break;
                case JCPieChartFormat.PIE_PERCENTILE: // by total percentage
                  if ((c_sum + pie.percents[i].pct) < threshold_value)
                  threshold = true;
                  else threshold = false;
                  break;
                default:
                    System.out.println("Big Error!");
                    break;
              }
              if (threshold) {
                pie.percents[i].pct += c_sum;
                c_sum = pie.percents[i].pct;
                other_flag = 1;
                cut_index = i;
              }
            }

            // The other total moves to the spare last slot, then everything after cut_index shifts
            // to the front. The other slice ends last: .15, .30, .50, .05.
            if (other_flag != 0) {
              int k;
              num_slices = num_series - cut_index;
              pie.other_slice = num_slices - 1;
              pie.percents[num_series].pct = pie.percents[cut_index].pct;
              pie.percents[num_series].index = pie.percents[cut_index].index;
              pie.exploded[num_series] = pie.exploded[cut_index];
              for (k = cut_index + 1; k <= num_series; k++) {
                pie.percents[k - cut_index-1].pct = pie.percents[k].pct;
                pie.percents[k - cut_index-1].index = pie.percents[k].index;
                pie.exploded[k - cut_index-1] = pie.exploded[k];
              }
            }
            break;

          // Smallest last. Walk backwards and stop at the first slice that is not grouped. The
          // other slice stays at cut_index and the slots after it are dropped.
          case JCPieChartFormat.DESCENDING_ORDER: // descending
            cut_index = num_series - 1;

            for (i = cut_index; i >= 0; i-- ) {
              if (i + 1 < start_slices) break;
              switch (proto.thresholdMethod) {
                case JCPieChartFormat.SLICE_CUTOFF: // by relative percentage
                  if (pie.percents[i].pct < threshold_value)
                  threshold = true;
                  else threshold = false;
                  break;
                case JCPieChartFormat.PIE_PERCENTILE: // by total percentage
                  if ((c_sum + pie.percents[i].pct) < threshold_value)
                  threshold = true;
                  else threshold = false;
                  break;
                default:
                    System.out.println("Big Error!");
                    break;
              }
              if (threshold) {
                pie.percents[i].pct += c_sum;          // sum the current value to the c_sum
                c_sum = pie.percents[i].pct;           // then save the result into c_sum
                other_flag = 1;
                cut_index = i;
              }
              else
                break;
            }
            // If nothing was grouped, other_slice is still the last slot; callers also check
            // other_flag.
            num_slices = cut_index + 1;
            pie.other_slice = cut_index;
            break;

          default:
            System.out.println("Big Error!");
            break;
        }
        pie.num_slices_pie = num_slices;
        pie.other_flag = (other_flag != 0)?1:0;

        return pie.other_flag;
    }

    /**
     * Fills the slices of one pie, either the top face or the shadow face.
     */
    private void drawPiePlane(Graphics g, ChartDataViewSeries[] series, PieData ps, PieChartInfo info, int x, int y, int pieno, boolean topPie) {
            // Per-slice angles are rounded to whole degrees. The last drawn slice instead takes
            // whatever is left back to 135, so the pie closes. Example: thirds give 120, 120, then
            // 255 - 135 = 120.
            double start = 135.0;
            int dtheta;
            double size = 0.0;
            double degrees;
            double fdegrees;
            int i;
        
            for (i=0; i<ps.num_slices_pie; i++) {
        // The style is null only for holes. Their zero angle skips the slice before the style is
        // used.
        JCFillStyle style = getPieSliceFillStyle(ps, i);
          
        degrees = ps.percents[i].pct * 360.0;
        if (i==ps.lastDrawnSlice) {
            fdegrees = start - 135.0;

            // Earlier rounding already covered the circle, so the last slice gets nothing.
            if (size >= 360.)
              // if not, the slice's drawing will have a hole.
              degrees = 0.;
            else {
              degrees = start - 135.0;
              // A zero remainder with nothing drawn yet means this is the only slice: a full
              // circle.
              if ((degrees < 0.0) || ((degrees == 0.0) && (size == 0.0))) {
            degrees += 360.0;
              }
            }
        }
        if (degrees == 0.0) continue;

        dtheta = (int)Math.round(degrees);
        if (dtheta == 0) continue;

        if (ps.exploded[i] == true) {
            // this is if the user have selected to explode the pie-chart
            int halftheta = dtheta/2;
            int radius = info.width/2;

            int start_angle = (int) Math.round(start);
            // Writes the offset along the slice bisector into the stored Point. It is reused by
            // the outline and line passes. Non-exploded slices keep the (0, 0) set at allocation.
            calcExplodeOffset(start_angle, halftheta, explode_offset,
                radius , info.pos[pieno].offset[i]);
                }

        Point xy = info.pos[pieno].offset[i];

        if (topPie)
            style.fillArc(g, x + xy.x, y + xy.y,
                          info.width, info.height, (int) Math.round(start),
                          -1*dtheta);
        else
            style.fillArcShadow(g, x + xy.x, y + xy.y,
                                info.width, info.height, (int) Math.round(start),
                                -1*dtheta);

        start -= dtheta;
        size += dtheta;
        // Keeps start in [0, 360).
        if (start < 0.0 ) start += 360;
            }
    }
      
    /**
     * Draws the outline arcs of one pie; neighbouring slices that are not
     * exploded are drawn as a single arc.
     */
    private void drawPieCircle(Graphics g, ChartDataViewSeries[] series, PieData ps, PieChartInfo info, int x, int y, int no) {
        // Adjacent non-exploded slices are not drawn one by one. Their extents build up in pending
        // and are drawn as one arc from the shared centre; start advances only when something is
        // drawn.
        double start = 135.0;
        int dtheta, pending=0;
        double size = 0.0;
        double degrees;
        int i;
      
        if (g.getColor() != chartArea.getForeground()) {
            g.setColor(chartArea.getForeground());
        }
        
        for (i=0; i<ps.num_slices_pie; i++) {
            getPieSliceFillStyle(ps, i);

            degrees = ps.percents[i].pct * 360.0;
            // start has not moved past pending arcs. A non-exploded last slice therefore takes the
            // whole rest of the circle, pending included. An exploded one excludes pending, which
            // is flushed first.
            if (i==ps.lastDrawnSlice) {
                if (ps.exploded[i] == false)
                  pending=0;

                if (size >= 360.)
                  // if not, the slice's drawing will have a hole.
                  degrees = 0.;
                else {
                  degrees = start - pending - 135.0;
                  if ((degrees < 0.0) || ((degrees == 0.0) && (size == 0.0))) {
                    degrees += 360.0;
                  }
                }
            }

            if (degrees == 0.0) continue;

            dtheta = (int)Math.round(degrees);

            if (ps.exploded[i] == true) {
                // Draw the pending edges
                if (pending != 0) {
                    g.drawArc(x, y, info.width, info.height,
                         (int) Math.round(start), -1*pending);

                    start -= pending;
                    size += pending;
                    if (start < 0.0)
                        start += 360;
                    pending=0;
                }
                // this is if the user have selected to explode the pie-chart
                if (dtheta != 0) {
                    Point xy = info.pos[no].offset[i];
                    g.drawArc(x + xy.x, y + xy.y, info.width, info.height,
                           (int) Math.round(start), -1*dtheta);
                    start -= Math.round(degrees);
                    size += Math.round(degrees);
                    if (start < 0.0)
                        start += 360;
                }
            }
            else {
                pending += dtheta;
            }

        }
        //END FOR LOOP 
        if (pending != 0) {             
            g.drawArc(x, y, info.width, info.height, (int) Math.round(start),
                      -1*pending);
        }
    }
    
    private void drawPieEdge(Graphics g, PieData pie, PieChartInfo info, int x, int y) {
        // Draws the visible side wall of a 3D pie. Only the lower half, 0 to -180 degrees, can
        // show. start is not wrapped here, so it goes negative, and the loop ends once it passes
        // -180.
        double start, delta;
        int i;
        double radwidth, radheight;
        int width = info.width, height = info.height, delta_y = chartArea.deltaY;
        
        radwidth = width/2.0;
        radheight = height/2.0;

        int cx = (int) (x + radwidth + 0.5);
        int cy = (int) (y + radheight + 0.5);
        start = 135;

        for (i=0; i < pie.num_slices_pie && start > -180.0; i++) {
            delta = pie.percents[i].pct * 360;
            if (delta == 0) continue;

            // A slice ending above the centre line has no visible wall.
            if ((start - delta) > 0) {
                // slice all above the center line
                // not visible so no draw
                start -= delta;
                continue;
            }

            // lowest point is -180 degrees
            double startRad = (start > 0.0) ? 0.0 : JCChartUtil.degToRad(start);
            Point[] sliceDiff = new Point[4];
            sliceDiff[0] = new Point((int) (cx + (Math.cos((startRad)) * radwidth) + 0.5),
                                     (int) (cy - (Math.sin(startRad) * radheight) + 0.5));
            // Each wall piece is the quad between the slice's rim points and the same points
            // dropped by delta_y.
            sliceDiff[1] = new Point(sliceDiff[0].x, sliceDiff[0].y + delta_y);

            startRad = (start - delta) < -180.0 ? JCChartUtil.degToRad(-180.) :
                                                  JCChartUtil.degToRad(start - delta);
            sliceDiff[3] = new Point((int) (cx + (Math.cos((startRad)) * radwidth) + 0.5),
                                     (int) (cy - (Math.sin(startRad) * radheight)));
            sliceDiff[2] = new Point(sliceDiff[3].x, sliceDiff[3].y + delta_y);

            JCFillStyle style = getPieSliceFillStyle(pie, i);

            Polygon polygon = new Polygon();
            for (int j=0; j < sliceDiff.length; j++) {
                polygon.addPoint(sliceDiff[j].x, sliceDiff[j].y);
            }

            style.fillPolygonShadow(g, polygon);
            if (g.getColor() != chartArea.getForeground()) 
                g.setColor(chartArea.getForeground()); 

            g.drawLine(sliceDiff[0].x, sliceDiff[0].y, sliceDiff[1].x, sliceDiff[1].y);

            start -= delta;
        }
        // end of for loop
        // draw border

        if (g.getColor() != chartArea.getForeground()) 
          g.setColor(chartArea.getForeground()); 
        
        // Outer border: the left side and the lower rim of the bottom face.
        g.drawLine(x, cy, x, cy + delta_y);
        g.drawArc(x, y + delta_y, width, height, 0, -180);
    }

    /**
     * Draws the lines from the centre of a pie to the edge of each slice
     * and saves the starting point of each slice for retracing.
     */
    private void drawPieLines(Graphics g, ChartDataViewSeries[] series, PieData pie, PieChartInfo info, int x, int y, int index) {

        double radwidth, radheight;
        int lx = 0, ly = 0;

        radwidth = info.width / 2.0;
        radheight = info.height / 2.0;
        // Centre and radii are floored, and the centre is saved for find_point.
        int cx = x + (int) Math.floor(radwidth);
        int cy = y + (int) Math.floor(radheight);
        int preX = 0, preY = 0;
        info.pos[index].cx = cx;
        info.pos[index].cy = cy;

        if (g.getColor() != chartArea.getForeground()) 
        g.setColor(chartArea.getForeground()); 
      
        int lastLine = COORD_ZERO_SLICE;
        boolean pl = false;
        double start = 135;
        double size = 0.0;
        int degrees;
        double fdegrees;
        int i, lastseries = pie.lastDrawnSlice;
        boolean oldExpl = false;

        for (i = 0; i < pie.num_slices_pie; i++) {
            int sx = -1, sy = -1;
            if (i != 0) {
                // pl tells whether the previous drawn slice was exploded. A plain slice redraws
                // its start line only then; otherwise that shared line is already there.
                pl = pie.exploded[lastseries];
            }

            // Angle covered by the slice
            fdegrees = pie.percents[i].pct * 360.0;

            // The last drawn slice closes the pie the same way as in drawPiePlane.
            if (i == pie.lastDrawnSlice) {
                if (size >= 360.)
                    fdegrees = 0.;
                else {
                    fdegrees = start - 135.0;
                    if ((fdegrees < 0.0) || ((fdegrees == 0.0) && (size == 0.0)))
                        fdegrees += 360.;
                }
            }
            if (fdegrees != 0.0) {
                //Draw the line from the center of the slice to its starting point
                int s = (int) Math.round(start);
                // Only the first drawn slice computes its start from 135. Later ones reuse the
                // previous end, so the shared edge uses identical pixels.
                if (size == 0) {
                    sx = (int) Math.round(cx + (Math.cos(JCChartUtil.degToRad(s)) * Math.floor(radwidth)));
                    sy = (int) Math.round(cy - (Math.sin(JCChartUtil.degToRad(s)) * Math.floor(radheight)));
                    lx = sx;
                    ly = sy;
                    // Records whether the first drawn slice is exploded, for the closing line
                    // after the loop.
                    oldExpl = pie.exploded[i];
                }
                else {
                    sx = preX;
                    sy = preY;
                }

                // Using the size now so the previous end point can be saved
                // for the next slice.
                size += Math.round(fdegrees);
                start -= Math.round(fdegrees);
                if (start < 0.0) start += 360;
                degrees = (int) Math.round(start);

                preX = (int) Math.round(cx + (Math.cos(JCChartUtil.degToRad(degrees)) * Math.floor(radwidth)));
                preY = (int) Math.round(cy - (Math.sin(JCChartUtil.degToRad(degrees)) * Math.floor(radheight)));

                if (pie.exploded[i] == true) {
                    Point xy = info.pos[index].offset[i];
                    g.drawLine(cx+xy.x, cy+xy.y, sx+xy.x, sy+xy.y);
                }
                else if (pl) {
                    g.drawLine(cx,cy,sx,sy);
                }
                if (pie.exploded[i] == true) {
                    Point xy = info.pos[index].offset[i];
                    g.drawLine(cx+xy.x, cy+xy.y, preX+xy.x, preY+xy.y);
                }
                else {
                    g.drawLine(cx, cy, preX, preY);
                }

                lastseries = i;
            }
            // Save coordinates for retracing

            info.pos[index].coord[i].x = sx;
            info.pos[index].coord[i].y = sy;

            // Zero slices keep -1 (COORD_ZERO_SLICE). The next drawn slice back-fills them with
            // its start point, so they collapse onto that edge.
            if (sx < 0) continue;

            for (int k = i - 1; k >= 0 && info.pos[index].coord[k].x == COORD_ZERO_SLICE; k--) {
                info.pos[index].coord[k].x = sx;
                info.pos[index].coord[k].y = sy;
            }

            lastLine = i;
        }

        // A plain first slice never draws its start line, and an exploded last slice draws its end
        // line offset, so the line at 135 is drawn here.
        if (oldExpl == false && pie.exploded[lastseries] == true) {
            g.drawLine(cx, cy, lx, ly);
        }

        // Double back through missing values.

        for (int j = lastLine+1; j < pie.num_slices_pie; j++) {
            info.pos[index].coord[j].x = info.pos[index].coord[0].x;
            info.pos[index].coord[j].y = info.pos[index].coord[0].y;
        }
      }

    /**
     * Wrapper used to bridge the gap between the use of JCqsort.sort
     * using vectors instead of straight arrays.
     *
     * @param pie The data.
     * @param size Size of data.
     * @param sortInterface Sort to use.
     */
    private void sortWrapper(PieData pie, int size, JCSortInterface sortInterface) {
        // JCqsort sorts a Vector of Vectors, so each point is wrapped in a one-element Vector and
        // read back from element 0. sortPoints[0..size) is sorted in place.
        Vector v = new Vector();

        for (int i = 0; i < size; i++) {
            Vector item = new Vector();
            item.addElement(pie.sortPoints[i]);
            v.addElement(item);
        }

        JCqsort sorter = new JCqsort(v, sortInterface);
        sorter.sort(0);
        for (int i = 0; i < size; i++) {
            Vector item = (Vector) v.elementAt(i);
            pie.sortPoints[i] = (PieSortPoint) item.elementAt(0);
        }
    }

    /**
     * Returns the fill style of a slice, or null for a hole.
     *
     * @param pie The slice data.
     * @param i Slice position.
     * @return The fill style to use.
     */
    private JCFillStyle getPieSliceFillStyle(PieData pie, int i) {
        JCFillStyle fillStyle = null;
        // The other slice uses the format's other style. Holes have a negative index and get null.
        if (i == pie.other_slice && (pie.other_flag != 0)) {
            fillStyle = dataObject.getPieChartFormat().getOtherStyle().getFillStyle();
        }
        else {
            int index = pie.percents[i].index;
            if (index >= 0) {
                ChartDataViewSeries series = dataObject.getSeries()[index];
                fillStyle = series.getStyle().getFillStyle();
            }
        }
        return fillStyle;
    }

    /**
     * Rebuilds the slice data of every pie if the data changed.
     */
    void calcTransientData() {
        // Rebuilds only when the data changed or was never built. On a missing range or zero pies
        // it returns early, leaving the previous info in place.
        if (dataObject.isChanged() || (dataObject.getTransientData() == null)) {
            ChartDataViewSeries series[] = dataObject.getSeries();
            int num_series = dataObject.getNumSeries();
            Point firstLast = dataObject.getFirstLast();
            int first, last;
            if (firstLast == null)
                return;
            else {
                first = firstLast.x;
                last = firstLast.y;
            }
            num_pies = (last - first + 1);

            //------------------------------------------------------------------------------
            // Calculate the space in the drawing area required for each
            // of the pies.  Note: Should only have to do following
            // if something changed.

            num_pies = Math.max(num_pies, 0);

            if (num_pies == 0) return;

            PieChartInfo info = null;
            info = new PieChartInfo();
            info.pos = new PiePosition[num_pies];
            info.data = new PieData[num_pies];
            info.num_pies = num_pies;

            int j, k;
            for (k = 0; k < num_pies; k++) {
                // Each pie has room allocated for every series
                // plus the other slice, but some of them are not used.
                info.pos[k] = new PiePosition();
                // num_series + 1 slots per pie: one per series plus the other slice.
                info.pos[k].coord = new Point[num_series + 1];
                info.pos[k].offset = new Point[num_series + 1];
                for (j = 0; j < (num_series + 1); j++) {
                    info.pos[k].coord[j] = new Point(COORD_DEFAULT_VALUE, COORD_DEFAULT_VALUE);
                    info.pos[k].offset[j] = new Point(0, 0);
                }
                info.pos[k].order = new short[num_series + 1];
                info.data[k] = new PieData();
                info.data[k].sortPoints = new PieSortPoint[num_series];
                for (j = 0; j < num_series; j++)
                    info.data[k].sortPoints[j] = new PieSortPoint();
                info.data[k].percents = new PiePercent[num_series + 1];
                info.data[k].exploded = new boolean[num_series + 1];
                for (j = 0; j < (num_series + 1); j++) {
                    info.data[k].percents[j] = new PiePercent();
                    info.data[k].exploded[j] = false;
                }
            }
            // Calculate transient data info.
            first_point = series[0].getFirstPoint();
            info.other_flag = 0;
            for (k = 0; k < num_pies; k++) {
                // Find the offsets of the various elements of the pie
                int f = 0;
                f = computeOtherSlice(series, k + first_point, num_series, info.data[k]);
                int lim = info.data[k].num_slices_pie;
                for (j = 0; j < lim; j++) {
                    info.pos[k].order[j] = (short)info.data[k].percents[j].index;
                    // lastDrawnSlice becomes the last slot with a positive fraction. The drawing
                    // passes close the pie on it.
                    if (info.data[k].percents[j].pct > 0)
                        info.data[k].lastDrawnSlice = j;
                }
                // Slots past the drawn slices are INDEX_NOT_DRAWN, and the other slot is tagged
                // -10. find_point relies on both.
                for (; j <= num_series; j++)
                    info.pos[k].order[j] = INDEX_NOT_DRAWN;
                if (f > 0)
                    // mark the other slice
                    info.pos[k].order[info.data[k].other_slice] = (short)JCPieChartFormat.OTHER_SLICE;

                info.other_flag |= f;
            }

            dataObject.setTransientData(info);
            dataObject.setChanged(false);
        }
    }

    /**
     * Find which slice of which pie the coordinates are in or near to.
     *
     * @param point Where point selected with the mouse.
     * @param pickFocus Pick focus (not used here).
     * @return Object that encapsulates this selection.
     */
    JCDataIndex pick(Point point, int pickFocus) {

        int px = point.x, py = point.y;
        JCDataIndex dindex = null;
        int dist = 0;
        PieData pie = null;
        
        PieChartInfo info = (PieChartInfo) dataObject.getTransientData();
        JCPieChartFormat format = dataObject.getPieChartFormat();

        // Set this up early to avoid new statements inside loops,
        // since this method could be called a lot.
        pie = new PieData();
        pie.sortPoints = null;
        pie.percents = null;

        int series_index = -1, pie_index = -1;
        Rectangle rect = chartArea.getDrawingArea();
        rect.translate(graph_left, graph_top);
        ChartDataViewSeries[] series = dataObject.getSeries();
        int num_series = dataObject.getNumSeries();

        int i;

        pie.sortPoints = new PieSortPoint[num_series];
        for (i = 0; i < num_series; i++)
          pie.sortPoints[i] = new PieSortPoint();

        pie.percents = new PiePercent[num_series + 1];
        pie.exploded = new boolean[num_series + 1];
        for (i = 0; i < num_series + 1; i++) {
          pie.percents[i] = new PiePercent();
          pie.exploded[i] = false;
        }

        int delta_y = chartArea.deltaY;         // Shadow specifier

        double elevation;
        double radwidth, radheight;
        int cx, cy;

        // Exploded pies are drawn flat, as recalc lays them out.
        elevation = (format.getExplodeList() == null) ?
            JCChartUtil.degToRad(Math.max(0.0, chartArea.getElevation())) : 0;
        double cosv = Math.cos(elevation);

        int pie_width = info.width, pie_height = info.height;
        if (pie_width == 0 || pie_height == 0)
          return dindex;

        int pie_offset = (box_width - pie_width)/2;
        if (pie_offset < 0) pie_offset = 0;         // possible if cutting slivers

        radwidth = pie_width / 2.0;
        radheight = pie_height / 2.0;

        int pie_left, pie_top;

        // Column and row of the box under the point, clamped to the last. Points left or above
        // truncate to 0, and the bounds check below rejects them.
        int column = (px - rect.x)/box_width;
        if (column >= num_pies_line)
          column = (num_pies_line - 1);

        int level = (py - rect.y)/box_height;
        if (level >= num_lines)
          level = (num_lines - 1);

        int candidate_index = level * num_pies_line + column + series[0].firstPoint;

        int b_x_loop = rect.x + column * box_width;
        int b_y_loop = rect.y + level * box_height;

        // Now use the origin of the actual pie as the center.

        pie_left = b_x_loop + pie_offset;
        pie_top = b_y_loop + (box_height - pie_height - delta_y - label_height) / 2;

        cx = pie_left + (int) Math.round(pie_width / 2.0);
        cy = pie_top + (int) Math.round(pie_height / 2.0);

        if (candidate_index < num_pies + series[0].firstPoint &&
            px >= b_x_loop && px <= (b_x_loop + box_width) &&
            py >= b_y_loop && py <= (b_y_loop + box_height)) {

          // Point is within a pie plot...

          int has_other = computeOtherSlice(series, candidate_index, num_series, pie);
          double pie_dx, pie_dy;
          // pie_hit classifies the point against the top ellipse and the wall, and returns the
          // half height p in element 1.
          int[] info_array = pie_hit(cx, cy, radwidth, radheight, (chartArea.deltaY), px, py);
          int flag = info_array[0];
          double pangle = 0.0;

          switch (flag) {
            case HIT_NOWHERE:
              if (py < cy) {
                if (px == cx)
                  pangle = 90.;
                else {
                  double theta = Math.atan((cy - py) / (double)(px - cx));
                  pangle = JCChartUtil.radToDeg(theta);
                  if (px < cx)
                    pangle += 180.;
                }
                pie_dx = (px - cx);
                pie_dy = (py - cy);
                // Polar radius of an ellipse: ab / sqrt(a^2 sin^2 + b^2 cos^2). dist is the gap
                // past the rim, clamped at 0.
                double new_radii = radwidth * radheight / Math.sqrt(radwidth * radwidth * Math.sin(JCChartUtil.degToRad(pangle)) * Math.sin(JCChartUtil.degToRad(pangle)) +
                       radheight * radheight * Math.cos(JCChartUtil.degToRad(pangle)) * Math.cos(JCChartUtil.degToRad(pangle)));
                dist = (int)Math.round(Math.sqrt(pie_dx*pie_dx + pie_dy*pie_dy) - new_radii);
                dist = Math.max(dist, 0);
                break;
              }
              else if (py > cy + delta_y) {
                // Offset cy for bottom-half of elipse
                if (px == cx)
                  pangle = -90.;
                else {
                  double theta = Math.atan(((cy+delta_y) - py) / (double)(px - cx));
                  pangle = JCChartUtil.radToDeg(theta);
                  if (px < cx)
                    pangle += 180.;
                }
                pie_dx = (px - cx);
                pie_dy = (py - (cy + delta_y));
                double new_radii = radwidth * radheight / Math.sqrt(radwidth * radwidth * Math.sin(JCChartUtil.degToRad(pangle)) * Math.sin(JCChartUtil.degToRad(pangle)) +
                       radheight * radheight * Math.cos(JCChartUtil.degToRad(pangle)) * Math.cos(JCChartUtil.degToRad(pangle)));
                dist = (int)Math.round(Math.sqrt(pie_dx*pie_dx + pie_dy*pie_dy) - new_radii);

                dist = Math.max(dist, 0);
                break;
              }
              else {
                // Beside the wall, the distance is horizontal to the nearer side.
                if (px < pie_left) {
                  pangle = 180;
                  dist = pie_left - px;
                  break;
                }
                else if (px > pie_left + pie_width) {
                  pangle = 0;
                  dist = px - (pie_left + pie_width);
                  break;
                }
                else {
                  pangle = 0;
                  dist = 0;
                  if (px < cx) {
                    pangle = 180;
                  }
                }
                break;
              }

            case HIT_TOP:
              if (px == cx) {
                pangle = (py < cy) ? 90 : -90;
              }
              else {
                double theta = Math.atan((cy - py) / (double)(px - cx));
                pangle = JCChartUtil.radToDeg(theta);
                if (px < cx) {
                  pangle += 180;
                }
              }
              dist = 0;
              break;

            case HIT_EDGE:
              // On the wall the angle is taken from the lower rim point at this x, p below the
              // centre.
              int edge_height = -info_array[1];
              if (px == cx) {
                pangle = -90;
              }
              else {
                double theta = Math.atan(edge_height / (double)(px - cx));
                pangle = JCChartUtil.radToDeg(theta);
                if (px < cx) {
                  pangle += 180;
                }
              }
              dist = 0;
              break;
          }

          // Undo the flattening caused by the elevation
          if (cosv != 0.) {
            double angle = pangle;
            pangle = JCChartUtil.radToDeg(Math.atan(Math.tan(JCChartUtil.degToRad(angle)) / cosv));
            if (Math.cos(JCChartUtil.degToRad(angle)) <= 0)
              pangle = (pangle + 180.0);
          }

          // Normalise to (-225, 135] so the angle can be compared with slices laid clockwise from
          // 135.
          if (pangle > 135) {
            pangle = pangle - 360;
          }

          double start = 135.0;
          int slice_index = 0;
          double fslice_angle = 0., fslice_end = 0.;

          if (pie.zero_pie == false) {

            for (i = 0; i < pie.num_slices_pie; i++) {
              fslice_angle = pie.percents[i].pct;
              fslice_angle *= 360.;
              double slice_angle = fslice_angle;
              if (fslice_angle != 0.0) {
                fslice_end = start - slice_angle;
                if (fslice_end <= pangle && pangle <= start) {
                  // The other slice is reported as -10. Exploded slices subtract their offset from
                  // the distance.
                  if (has_other != 0 && i == pie.other_slice) {
                    slice_index = JCPieChartFormat.OTHER_SLICE;
                  }
                  else {
                    slice_index = pie.percents[i].index;
                  }
                  if (pie.exploded[i]) {
                      dist-=format.getExplodeOffset();
                      dist=Math.max(dist,0);
                  }
                  break;
                }
              }
              else
                fslice_end = start;
              start = fslice_end;
            }
          }
          series_index = slice_index;
          pie_index = candidate_index;
        }

        // Hole slices have negative indices and produce no result.
        if (series_index >= 0 && pie_index >= 0) {
          dindex = new JCDataIndex(pie_index, series[series_index], series_index);
          dindex.distance = dist;
        }
        else if (series_index == JCPieChartFormat.OTHER_SLICE && pie_index >= 0) {
          dindex = new JCDataIndex(pie_index, null, series_index);
          dindex.distance = dist;
        }
        return dindex;
    }

    // Pie hit testing

    private int[] pie_hit(int cx, int cy, double rx, double ry, int b, int px, int py) {

      // At column px the ellipse spans p = ry/rx * sqrt(rx^2 - dx^2) above and below cy. The wall
      // adds b below that. A hit is HIT_TOP within the top ellipse, otherwise HIT_EDGE. info[1] is
      // set only on a hit.
      double x;
      int[] info = new int[2];
      x = rx * rx - (px - cx) * (px - cx);
      if (x < 0.)
        info[0] = HIT_NOWHERE;
      else {
        x = Math.sqrt(x);
        double p = ry / rx * x;
        if (py < cy - p || py > cy + b + p)
          info[0] = HIT_NOWHERE;
        else {
          info[1] = (int)Math.round(p);
          info[0] = (py < cy + p) ? HIT_TOP : HIT_EDGE;
        }
      }
      return info;
    }

    Point unpick(int pointIndex, int seriesIndex) {
        // find_point takes the series first, so the arguments are swapped here, and the pie
        // index counts from the first point.
        return find_point(seriesIndex, pointIndex - first_point);
    }

    /**
     * Finds the point on the edge of a pie in the middle of the given slice.
     * No pie offset checks are made -- so this is not the method to
     * call to find visually interesting points.
     *
     * @param series_index series index of the slice, or -10 for the other slice
     * @param pie_index pie index into this pie view.
     * @return corresponding point, (-1, -1) if the slice was not found,
     * or null if it is not drawn.
     */
    private Point find_point(int series_index, int pie_index) {

        ChartDataViewSeries[] series = dataObject.getSeries();
        int num_series = series.length;
        if (series_index != JCPieChartFormat.OTHER_SLICE && !series[series_index].isShowing)
            return null;

        PieChartInfo info = (PieChartInfo) dataObject.getTransientData();

        double px, py;
        int i, k = 0;
        double theta, cosv;
        double tanTheta;

        cosv = (dataObject.getPieChartFormat().getExplodeList() == null) ?
            Math.cos(JCChartUtil.degToRad(Math.max(0, chartArea.getElevation()))) : 1;
        k=0; theta=0;
        px = -1; py = -1;

        for (i = 0; i < num_series + 1; i++) {
          // order holds the series index per slot, and -10 for the other slice, so -10 matches as
          // a series index.
          k = info.pos[pie_index].order[i];
          if (k == INDEX_NOT_DRAWN) {
            // the slice is not drawn in this pie
            return null;
          }
          if (k == INDEX_HOLE) {
            continue;
          }
          if (k != series_index) {
            continue;
          }

          double x = info.pos[pie_index].coord[i].x;
          double y = info.pos[pie_index].coord[i].y;
          if (x == COORD_DEFAULT_VALUE) return null;
          double eX, eY;
          // The slice ends where the next slot starts; the last slot wraps to the first start
          // point.
          if (i == num_series || info.pos[pie_index].order[i+1] == INDEX_NOT_DRAWN ) {
            eX = info.pos[pie_index].coord[0].x;   // this covers the case of the 'full' pie
            eY = info.pos[pie_index].coord[0].y;
          }
          else {
            eX = info.pos[pie_index].coord[i+1].x;
            eY = info.pos[pie_index].coord[i+1].y;
          }

          // Stretch y by 1/cos(elevation) to get true circle angles, then take the middle of the
          // clockwise sweep from theta1 to theta2.
          y = (y - info.pos[pie_index].cy) / cosv + info.pos[pie_index].cy;
          eY = (eY - info.pos[pie_index].cy) / cosv + info.pos[pie_index].cy;

          double theta1 = Math.atan2(info.pos[pie_index].cy - y, x - info.pos[pie_index].cx);
          double theta2 = Math.atan2(info.pos[pie_index].cy - eY, eX - info.pos[pie_index].cx);

          double diff = theta1 - theta2;

          if (diff < 0) diff += 2*Math.PI;
          theta = theta1 - diff/2;
          if (theta <= -Math.PI) theta+=2*Math.PI;

          double b;
          // Straight up or down is handled apart because tan is undefined there.
          if (theta== Math.PI/2) {
            px = info.pos[pie_index].cx;
            py = info.pos[pie_index].cy - info.height/2;
          }
          else if (theta==-Math.PI/2) {
            px = info.pos[pie_index].cx;
            py = info.pos[pie_index].cy + info.height / 2;
          }
          else {
            b = info.width / 2.0;
            tanTheta= Math.tan(theta);
            // A point on the circle at theta: |x| = b / sqrt(1 + tan^2), then y is flattened
            // again. Example: b = 50 at 45 degrees gives x of about 35.4.
            px = b*b / (1 + tanTheta * tanTheta);
            px = Math.sqrt(px);
            if (theta > Math.PI/2 ||
                theta < -Math.PI/2) px = -px;
            py = (tanTheta * px) * cosv;
            px += info.pos[pie_index].cx;
            py = info.pos[pie_index].cy - py;
          }
          break;
        }

        return new Point((int)px, (int)py);
    }

    // Used to calculate the offset for an exploded pie

    private void calcExplodeOffset(int start_angle, int degrees, int offset,
                                   int radius, Point xy) {
      // Direction of the slice middle: its start minus half its extent, normalised to [0, 360).
      // Every branch gives (r cos i, -r sin i), with y negated for screen coordinates. Example: a
      // 90-degree slice from 135 moves straight up by r.
      int i = start_angle-degrees;
      if (i < 0) i+=360;

      int r = offset;
      if (i >= 0 && i <= 90) {
        xy.x = (int)Math.round(Math.cos(JCChartUtil.degToRad(i)) * r);
        xy.y = -(int)Math.round(Math.sin(JCChartUtil.degToRad(i)) * r);
      }
      else if (i > 90 && i <= 180) {
        i -= 90;
        xy.x = -(int)Math.round(Math.sin(JCChartUtil.degToRad(i)) * r);
        xy.y = -(int)Math.round(Math.cos(JCChartUtil.degToRad(i)) * r);
      }
      else if (i > 180 && i <= 270) {
        i -= 180;
        xy.x = -(int)Math.round(Math.cos(JCChartUtil.degToRad(i)) * r);
        xy.y = (int)Math.round(Math.sin(JCChartUtil.degToRad(i)) * r);
      }
      else if (i > 270 && i <= 360) {
        i -= 270;
        xy.x = (int)Math.round(Math.sin(JCChartUtil.degToRad(i)) * r);
        xy.y = (int)Math.round(Math.cos(JCChartUtil.degToRad(i)) * r);
      }

    }
}
