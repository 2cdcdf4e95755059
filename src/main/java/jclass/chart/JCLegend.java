package jclass.chart;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;

/**
 * This class renders Legends in chart views.
 * @see JCChartArea
 * @see JCPickEvent
 */

public class JCLegend extends ChartCanvas {
	/**
	 * Anchor packs two bit fields: the high nibble (NORTHSOUTH_MASK) holds NORTH or SOUTH, the low
	 * nibble (EASTWEST_MASK) holds EAST or WEST, so NORTHEAST is 0x11.
	 */
	int anchor = EAST;
	int orientation = VERTICAL;

	/** Anchor specification for the Legend */
	public static final int NORTH = 0x10;
	/** Anchor specification for the Legend */
	public static final int SOUTH = 0x20;
	/** Anchor specification for the Legend */
	public static final int EAST = 0x01;
	/** Anchor specification for the Legend */
	public static final int WEST = 0x02;
	/** Anchor specification for the Legend */
	public static final int NORTHEAST = 0x10|0x01;
	/** Anchor specification for the Legend */
	public static final int NORTHWEST = 0x10|0x02;
	/** Anchor specification for the Legend */
	public static final int SOUTHEAST = 0x20|0x01;
	/** Anchor specification for the Legend */
	public static final int SOUTHWEST = 0x20|0x02;
	/** Anchor specification for the Legend */
	public static final int NORTHSOUTH_MASK = 0xF0;
	/** Anchor specification for the Legend */
	public static final int EASTWEST_MASK = 0x0F;
	/** Specifies the orientation of the Legend. */
	public static final int HORIZONTAL = 0;
	/** Specifies the orientation of the Legend. */
	public static final int VERTICAL = 1;

	/**
	 * One entry per data view in chart.data; each entry is a Dimension[] of pairs, [2k] the symbol
	 * size and [2k+1] the text size. Pair 0 is the view name, pair k>0 is series k-1, and the pair
	 * after the last series is the pie "Other" slice.
	 */
	Object[] labelSizes;
	/**
	 * In vertical layout there is one column per view and one row per pair; horizontal layout
	 * swaps these, giving one row per view and one column per pair.
	 */
	int[] colWidths;
	int[] rowHeights;
	int[] symWidths;
	int[] strWidths;

	int descent;
	int symbolSize = 8;
	int smallGap = 2;
	int betweenGap = 5;

/**
 * Creates a new legend. 
 * No parameters are set.
 */
public JCLegend() {
	// A new legend is hidden, so recalc sizes nothing until it is shown.
	isShowing = false;
}

/**
 * Returns a constant indicating the position of the legend. The possible values include:
 * <ul>
 *  <li>EAST  (default)
 *  <li>WEST
 *  <li>NORTH
 *  <li>NORTHWEST
 *  <li>NORTHEAST
 *  <li>SOUTH
 *  <li>SOUTHEAST
 *  <li>SOUTHWEST
 * </ul>
 * <p>
 * @see #setAnchor
 */
public int getAnchor() {
	return anchor;
}

/**
 * Gets the orientation of the legend (VERTICAL or HORIZONTAL). This can be one of:
 * <ul>
 *  <li>VERTICAL (default)
 *  <li>HORIZONTAL
 * </ul>
 * <p>
 * @see #setOrientation
 */
public int getOrientation() {
	return orientation;
}

/**
 * Set the anchor to one of
 * <ul>
 * <li> NORTH
 * <li> SOUTH
 * <li> EAST
 * <li> WEST
 * <li> NORTHEAST
 * <li> NORTHWEST
 * <li> SOUTHEAST
 * <li> SOUTHWEST
 * </ul>
 * This defaults to EAST.
 * @param anchor The desired anchor.
 * @see #getAnchor
 */
public synchronized void setAnchor(int anchor) {

	// Setting the current value again does not mark the legend changed, so no relayout happens.
	if (anchor == this.anchor) {
		return;
	}
	switch (anchor) {
	case NORTH:
	case SOUTH:
	case WEST:
	case EAST:
	case NORTHWEST:
	case NORTHEAST:
	case SOUTHWEST:
	case SOUTHEAST:
		this.anchor = anchor;
		setChanged(true);
		break;
	default:
		throw (new IllegalArgumentException(
			"Invalid Anchor value in JCLegend.  " +
			"Should be one of NORTH, SOUTH, EAST, WEST, " +
			"NORTHEAST, SOUTHEAST, NORTHWEST or SOUTHWEST"));
	}
	return;
}

/**
 * Sets the orienation of the legend.  This can be one of:
 * <ul>
 * <li> <code>HORIZONTAL</code>
 * <li> <code>VERTICAL</code>
 * </ul>
 * @param orientation The desired orientation of the legend. 
 * This can be either of the constants listed above.
 * @see #getOrientation
 */
public synchronized void setOrientation(int orientation) {

	// Same as setAnchor: an unchanged value is not flagged as a change.
	if (orientation == this.orientation) {
		return;
	}
	switch (orientation) {
	case HORIZONTAL:
	case VERTICAL:
		this.orientation = orientation;
		setChanged(true);
		break;
	default:
		throw (new IllegalArgumentException(
			"Invalid value for Orientation in JCLegend.  " +
			"Should be one of VERTICAL or HORIZONTAL"));
	}
	return;
}

/**
 * Rebuilds labelSizes and the row and column arrays, then grows ps by the grid size. It does
 * nothing unless changed and a peer exists, because font metrics come from this component's
 * graphics.
 */
public void recalc() {

	if (!isChanged()) {
		return;
	}
	if (!isDisplayable()) {
		return;
	}
	// Refreshes ps before the grid is added to it; a hidden legend stops here and keeps only this
	// base size.
	super.preferredSize();
	if (!isShowing) {
		setChanged(false);
		return;
	}
	boolean isVertical = orientation == VERTICAL;
	if (chart == null) {
		return;
	}
	// Views with no series keep a null slot; the later passes skip these slots.
	labelSizes = new Object[chart.data.size()];
	ChartDataViewSeries series[];
	int max_count = 0;
	int i, j;

	Font font = null;
	FontMetrics fm = null;
	String label = null;

	for (i=0; i<chart.data.size(); i++) {
		ChartDataView dataview = (ChartDataView)chart.data.elementAt(i);
		dataview.calcTransientData();
		// get the dataview series
		series = dataview.getSeries();
		if ((series == null) || (series.length == 0)) {
			continue;
		}
		// one extra entry for the view name, one for a pie "Other" slice
		if (max_count < series.length + 2) {
			max_count = series.length + 2;
		}
		Dimension labels[] = new Dimension[2 * max_count];
		labelSizes[i] = labels;
		try {
  		// Falls back to a 12 point font when the graphics cannot be got, so that metrics are still
  		// available.
  		Graphics lg = this.getGraphics();
  		font = lg.getFont();
  		lg.dispose();
		} catch(Exception e) {
			System.err.println("Problem getting Font : " + e);
			e.printStackTrace();
  		font = new Font("helvetica", Font.PLAIN, 12);
		}
		fm = Toolkit.getDefaultToolkit().getFontMetrics(font);
		descent = fm.getDescent();
		// The symbol square is sized to the font ascent, so symbols scale with the text.
		symbolSize = fm.getAscent();
		// A view hidden from the legend keeps zero-sized name entries; its series pairs stay null
		// and are zeroed later.
		if (dataview.getIsShowingInLegend() == false) {
			labels[0] = new Dimension(0, 0);
			labels[1] = new Dimension(0, 0);
			continue;
		}

		label = dataview.getName();
		labels[0] = new Dimension(0, 0);
		if ((label == null) || (label.length() == 0)) {
			label = "";
			labels[1] = new Dimension(0, 0);
		} else {
			labels[1] = new Dimension(fm.stringWidth(label) + smallGap, fm.getHeight() + smallGap);
		}

		// pie chart
		if (dataview.getChartType() == JCChart.PIE) {

                   PieChartInfo pi = (PieChartInfo) dataview.getTransientData();
                   if (pi == null)
                     continue;
                   for (int p = 0; p < pi.num_pies; p++) {
                     PieData pd = pi.data[p];
                     for (int k = 0; k < pd.num_slices_pie; k++) {
                       if (k == pd.other_slice && pd.other_flag != 0) {
                         if (labels[2*(series.length + 1)] == null) {
                           label = dataview.getPieChartFormat().getOtherLabel();
                           labels[2*(series.length + 1)] = new Dimension(symbolSize + smallGap, symbolSize + smallGap);
                           labels[2*(series.length + 1) + 1] = new Dimension(fm.stringWidth(label) + smallGap, fm.getHeight() + smallGap);
                         }
                       } else {
                         int idx = pd.percents[k].index;
                         // A negative index or an already sized pair is skipped, so a series shown
                         // in several pies is measured only once.
                         if (idx < 0 || labels[2*(idx+1)] != null)
                           continue;
                         if (series[idx].isShowing == true &&
                             series[idx].isShowingInLegend == true) {
                           label = series[idx].getLabel();
                           labels[2*(idx + 1)] = new Dimension(symbolSize + smallGap, symbolSize + smallGap);
                           labels[2*(idx + 1) + 1] = new Dimension(fm.stringWidth(label) + smallGap, fm.getHeight() + smallGap);
                         }
                       }
                     }
                   }
                   continue;
		}

		for (j = 0; j<series.length; j++) {
			label = series[j].getLabel();
                     if (series[j].isShowing == false ||
                         series[j].isShowingInLegend == false) {
                       labels[2*(j + 1)] = null;
                       labels[2*(j + 1) + 1] = null;
                       continue;
                     } 
                     Image img = null;
                     // check to see if chart-type is bar and image exists
                     if (dataview.getChartType() == JCChart.BAR &&
                         (img = series[j].getStyle().getFillStyle().getImage()) != null) {
                       labels[2*(j + 1)] = new Dimension(img.getWidth(null) + smallGap, img.getHeight(null) + smallGap);
                       labels[2*(j + 1) + 1] = new Dimension(fm.stringWidth(label) + smallGap, fm.getHeight() + smallGap);
                     } else {
                       labels[2*(j + 1)] = new Dimension(symbolSize + smallGap, symbolSize + smallGap);
                       labels[2*(j + 1) + 1] = new Dimension(fm.stringWidth(label) + smallGap, fm.getHeight() + smallGap);
                     }
		}
	}

	// Rows and columns get one extra slot beyond max_count. The first loop in Java zeroes memory
	// already zeroed by allocation.
	rowHeights = new int[isVertical ? max_count + 1 : chart.data.size()];
        for(i = 0; i < rowHeights.length; i++)
          rowHeights[i] = 0;
	colWidths = new int[isVertical ? chart.data.size() : max_count + 1];
        for(i = 0; i < colWidths.length; i++)
          colWidths[i] = 0;
	symWidths = new int[isVertical ? chart.data.size() : max_count + 1];
        for(i = 0; i < symWidths.length; i++)
          symWidths[i] = 0;
	strWidths = new int[isVertical ? chart.data.size() : max_count + 1];
        for(i = 0; i < strWidths.length; i++)
          strWidths[i] = 0;

	for (i=0; i<labelSizes.length; i++) {
		Dimension labels[] = (Dimension [])labelSizes[i];
		if (labels == null) {
			continue;
		}
		// Fills null pairs with zero sizes so that paintComponent can read every entry without
		// null checks.
		for (j=0; j<labels.length; j+=2) {
			if (labels[j] == null) {
				labels[j] = new Dimension(0, 0);
			}
			if (labels[j+1] == null) {
				labels[j+1] = new Dimension(0, 0);
			}
		        if (isVertical) {
				// In vertical layout the name only sets the column width; series rows split the
				// width into a symbol part and a text part.
				if (j == 0) {
					if (colWidths[i] < labels[j+1].width) {
						colWidths[i] = labels[j+1].width;
					}
				} else {
					if (symWidths[i] < labels[j].width) {
						symWidths[i] = labels[j].width;
					}
					if (strWidths[i] < labels[j+1].width) {
						strWidths[i] = labels[j+1].width;
					}
				}
				if (rowHeights[j/2] < labels[j].height)
					rowHeights[j/2] = labels[j].height;
				if (rowHeights[j/2] < labels[j+1].height)
					rowHeights[j/2] = labels[j+1].height;
		        } else {
				if (rowHeights[i] < labels[j].height)
					rowHeights[i] = labels[j].height;
				if (rowHeights[i] < labels[j+1].height)
					rowHeights[i] = labels[j+1].height;
				if (symWidths[j/2] < labels[j].width) {
					symWidths[j/2] = labels[j].width;
				}
				if (strWidths[j/2] < labels[j+1].width) {
					strWidths[j/2] = labels[j+1].width;
				}
		        }
		}
	}

        // In horizontal layout column 0 holds only view names, so no symbol width is added to it.
        if (isVertical) {
	for(i = 0; i < colWidths.length; i++)
          if (colWidths[i] < symWidths[i] + strWidths[i])
            colWidths[i] = symWidths[i] + strWidths[i];
        } else {
          if (colWidths[0] < strWidths[0])
            colWidths[0] = strWidths[0];
	for(i = 1; i < colWidths.length; i++)
          if (colWidths[i] < symWidths[i] + strWidths[i])
            colWidths[i] = symWidths[i] + strWidths[i];
        }

	// The extra smallGap here matches the leading smallGap that pick starts from.
	ps.width = ps.width + smallGap;
	ps.height = ps.height + smallGap;

	for(i = 0; i < colWidths.length; i++)
		ps.width += colWidths[i];
	for(i = 0; i < rowHeights.length; i++)
		ps.height += rowHeights[i];

	// betweenGap separates views only: between columns when vertical, between rows when
	// horizontal.
	if (isVertical) {
		ps.width += (colWidths.length-1) * betweenGap;
	} else {
          ps.height += (rowHeights.length-1) * betweenGap;
        }

        needsRepaint = true;
        setChanged(false);
}

/**
 * Get the changed status for the legend. This is dependent on the changed
 * status of the data views in the chart.
 */
public boolean getChanged() {
  // Any changed data view makes the legend count as changed, so recalc runs after data edits too.
  if (chart == null)
    return super.getChanged();
  for (int i = 0; i < chart.data.size(); i++)
    if (((ChartDataView)chart.data.elementAt(i)).isChanged() == true)
      return true;
  return super.getChanged();
}

/**
 * Internal method used to paint the legend.
 * @hide
 */
public synchronized void paintComponent(Graphics g) {

	if (!isShowing) {
		return;
	}
	// Drawing happens on a copy that is disposed at the end, so color changes do not leak to the
	// caller's Graphics.
	g = g.create();
	super.paintComponent(g);

	int yOffset, x, y;
	boolean isVertical = orientation == VERTICAL;

	yOffset = 0;
	int groupStart = yOffset + smallGap;

	ChartDataViewSeries series[];
	int i, j;

	String label = null;

	if (chart == null) {
		g.dispose();
		return;
	}
	for (i=0; i<chart.data.size(); i++) {
		ChartDataView dataview = (ChartDataView)chart.data.elementAt(i);
		series = dataview.getSeries();
		if ((series == null) || (series.length == 0)) {
			continue;
		}
		if (dataview.getIsShowingInLegend() == false) {
			continue;
		}

		// x is the position across views and y the position along entries; in horizontal layout
		// the two are swapped when drawing.
		x = groupStart + (isVertical ? 0 : rowHeights[i]);
		y = (isVertical ? rowHeights[0] + yOffset + smallGap : yOffset + smallGap);

		if (g.getColor() != this.getForeground())
			g.setColor(this.getForeground());
		label = dataview.getName();
		if (label == null)
			label = "";
		if (isVertical) {
			g.drawString(label, 
				       x, 
				       y - descent - smallGap - (rowHeights[0] - smallGap - symbolSize - descent)/2);
		} else {
			g.drawString(label, 
				       y, 
				       x - descent - smallGap - (rowHeights[i] - smallGap - symbolSize - descent)/2);
		}
		Dimension labels[] = (Dimension [])labelSizes[i];
		// Pairs that are all zero (hidden series, or never filled) still move the position forward
		// but draw nothing, so cells stay aligned with the grid.
		for (j=1; j<labels.length/2; j++) {
			y += (isVertical ? rowHeights[j] : colWidths[j-1]);
			if ((labels[2*j].width == 0) &&
                            (labels[2*j].height == 0) &&
                            (labels[2*j+1].width == 0) &&
                            (labels[2*j+1].height == 0))
				continue;
			int lx,ly;

                        if (isVertical) {
                          lx = x;
                          ly = y;
                        } else {
                          lx = y;
                          ly = x;
                        }

			int hght = (isVertical ? rowHeights[j] : rowHeights[i]);
			int wdth = (isVertical ? symWidths[i] : symWidths[j]);
			label = null;
			Image img = null;
			// Pair j maps to series j-1; the pair just after the last series can only be the pie
			// "Other" entry.
			if (j <= series.length) {
				label = series[j-1].getLabel();
				int xx = 0;
	                        int ty = descent+smallGap+symbolSize+(hght-smallGap-symbolSize-descent)/2;
				if ((dataview.getChartType() == JCChart.BAR) && ((img = series[j-1].getStyle().getFillStyle().getImage()) != null)) {
					int iw = img.getWidth(null);
					int ih = img.getHeight(null);
					xx = (wdth - iw - smallGap)/2;
					ty = smallGap + ih + (hght-smallGap-ih)/2;
				} else {
					xx = (wdth - symbolSize-smallGap) /2;
				}
				JCChartStyle style = series[j-1].getStyle();
				switch(dataview.getChartType()) {
					case JCChart.PLOT:
						style.getLineStyle().draw(g, lx+xx, ly - hght + (hght-smallGap-descent)/2,
						     lx+xx+symbolSize-1, ly - hght + (hght-smallGap-descent)/2);
						style.getSymbolStyle().draw(g, lx+xx+(symbolSize/2), ly - hght + (hght-smallGap-descent)/2, symbolSize);
						break;
					case JCChart.SCATTER_PLOT:
						style.getSymbolStyle().draw(g, lx+xx+(symbolSize/2), ly - hght + (hght-smallGap-descent)/2, symbolSize);
						break;
					// With no image this case falls through to the filled box used by the
					// area-like types.
					case JCChart.BAR:
						if (img != null) {
							g.drawImage(img, lx+xx, ly-ty, null);
							break;
						}
						// no image: draw a filled box
					case JCChart.AREA:
					case JCChart.STACKING_BAR:
					case JCChart.PIE:
						style.getFillStyle().fillOutlineRect(g, lx+xx, ly - ty, 
						     symbolSize-1, symbolSize-1, chart.chartArea.getForeground());
						break;
					default:
						style.getLineStyle().draw(g, lx+xx, ly-hght/2, lx + symbolSize+4, ly - hght/2);
                                                break;
				}
			} else if (j == series.length + 1) {
				// a pie may have an "Other" slice after its series
				switch(dataview.getChartType()) {
					case JCChart.PIE: {
                          			label = dataview.getPieChartFormat().getOtherLabel();
                                        	if ((hght - symbolSize) / 2 < 0) yOffset = 0;
                                        	int ty = descent+smallGap+symbolSize + (hght - smallGap - symbolSize - descent)/2;
                          			dataview.getPieChartFormat().getOtherStyle().getFillStyle().fillOutlineRect(g, lx + (wdth - smallGap - symbolSize)/2, ly - ty, symbolSize-1, symbolSize-1, chart.chartArea.getForeground());
						break;
					}
					default:
						break;
				}
			}
			int xx;
			xx = lx + wdth;

			if (g.getColor() != this.getForeground())
				g.setColor(this.getForeground());
			if (hght == descent+smallGap+symbolSize)
				g.drawString(label, xx, ly - descent - smallGap);
			else
				g.drawString(label, xx, ly - descent - smallGap - (hght - smallGap - symbolSize - descent)/2);
		}
		// The next view starts after this view's column plus betweenGap; in horizontal layout x
		// only carries the gap forward.
		groupStart = x + (isVertical ? colWidths[i] : 0) + betweenGap;
	}
	g.dispose();
}

/**
 * Returns the preferred size of the legend.
 * @return a Dimension object with the preferred size for the legend.
 */
public Dimension preferredSize() {
	this.recalc();
	return new Dimension(ps);
}

/**
 * Finds the legend entry at the given point.
 * @hide
 */
JCDataIndex pick(Point p, ChartDataView wantedView) {
        JCDataIndex ret = null;
	boolean isVertical = orientation == VERTICAL;

	// which row was mouse in?
	int c = smallGap;
	int r_selected = -1;
	int c_selected = -1;
	// A row or column is found by summing sizes from smallGap, with betweenGap after each view as
	// paintComponent lays it out: between columns when vertical, between rows when horizontal.
	for(int i = 0; i < rowHeights.length; i++) {
		c += rowHeights[i];
          	if (p.y < c) {
			r_selected = i;
			break;
		}
		if (!isVertical)
			c += betweenGap;
	}
	// which column was mouse in?
	c = smallGap;
	for (int i=0; i<colWidths.length; i++) {
		c += colWidths[i];
        	if (p.x < c) {
			c_selected = i;
			break;
		}
		if (isVertical)
			c += betweenGap;
        }
	// point is outside the legend rows or columns
        if ((r_selected < 0) || (c_selected < 0)) {
          return ret;
	}
	ret = new JCDataIndex(-1, null, -1);
        ret.obj = this;
	ChartDataView dataView = chart.getDataView(isVertical ? c_selected : r_selected);
	// only report the wanted view
	if ((wantedView != null) && (dataView != wantedView))
                return ret;
	ret.dataView = dataView;

	if (isVertical) {
	  // 1st row is the view name.  ignore if clicked
	  if (r_selected > 0) {
	    if ((r_selected-1) >= dataView.getNumSeries()) {
		ret.series = null;
		ret.seriesIndex = -10;
	    } else {
	      ret.series = dataView.getSeries(r_selected-1);
	      ret.seriesIndex = r_selected-1;
	    }
	  }
	} else {	//horizontal
	  if (c_selected > 0) {
	    if ((c_selected-1) >= dataView.getNumSeries()) {
		ret.series = null;
		ret.seriesIndex = -10;
	    } else {
	      ret.series = dataView.getSeries(c_selected-1);
	      ret.seriesIndex = c_selected-1;
	    }
	  }
	}
	return ret;
}

}
