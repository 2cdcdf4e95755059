package jclass.chart;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import jclass.bwt.BWTUtil;
import jclass.bwt.JCContainer;
import jclass.bwt.JCSerializable;
import jclass.util.JCEnvironment;
import jclass.util.JCRectList;
import jclass.util.JCRectUtil;
import jclass.util.JCString;
import jclass.util.JCVector;

//----------------------------------------------------------------------
// This class is the chart widget for JClass.  It displays elements
// that are defined by the user in variables accessible through
// this class.
//----------------------------------------------------------------------
public class JCChart extends JCContainer implements Changeable, JCSerializable, TimerListener
{
    // ----------------------------------------------------------------
    // Protected/Package scope data members that are accessible to this
    // class and subclasses.  They are tyically internal key objects
    // such as the ChartArea, Header, Footer, etc.

    // All the regions within the chart.  Details about these classes
    // can be found in the following files:
    //
    //     JCChartArea        - chart area
    //     JCLegend           - legend that contains colors and text
    //     JCTitle            - header (title) which is performed using labels
    //     JCTitle            - footer (title) which is performed using labels
    //
    JCChartArea            chartArea;                   // The chart area region
    JCLegend               legend;                      // The legend area object
    JCTitle                footer;                      // The chart's footer
    JCTitle                header;                      // The chart's header

    boolean                isBatched = false;           // are we in the middle of a batch of changes?
    boolean                doubleBuffer = true;         // should we double buffer to reduce flicker?
    boolean                allowUserChanges = false;    // do we allow the user to make changes to limits?

    JCVector               triggers = new JCVector();   // triggers which are to get fired on events

    // Collection of the listeners who listen for changes to the
    // chart.  This is a Vector of references to objects which
    // implement JCChartListener.
    //
    JCVector               listeners = new JCVector();

    // Listeners for pick events.  This is a Vector of objects
    // that implement the JCPickListener interface.
    //
    JCVector               pickListeners = new JCVector();

    // The data to be charted.  This is a Vector of ChartDataView objects.
    //
    JCVector               data = new JCVector();

    // Contains JCChartLabel components that are to be popped-up on
    // dwell.
    //
    JCVector               dwellLabels;

    // The last label to be shown in the dwell state.  Never more than
    // one is shown.
    //
    JCChartLabel           currentDwellLabel;

    // When in dwell-mode this gives the location of the pointer, so we
    // know where to pop up the label after it times out.
    //
    int                    dwellPointerX;
    int                    dwellPointerY;

    // Timer used with dwell labels to delay their popping up.
    //
    Timer                  timer;

    // The margins for the entire chart.
    //
    Insets                 margins = new Insets(1, 1, 1, 1);

    // Chart type constants.
    //
    public static final int   NONE                 = -1;
    public static final int   PLOT                 = 0;
    public static final int   SCATTER_PLOT         = 1;
    public static final int   POLAR                = 2;
    public static final int   RADAR                = 3;
    public static final int   FILLED_RADAR         = 4;
    public static final int   HILO                 = 5;
    public static final int   HILO_OPEN_CLOSE      = 6;
    public static final int   CANDLE               = 7;
    public static final int   AREA                 = 8;
    public static final int   BAR                  = 9;
    public static final int   STACKING_BAR         = 10;
    public static final int   PIE                  = 11;

    // Cached preferred size for the chart; negative until computed.
    //
    Dimension prefSize = new Dimension(-1, -1);

    // Offset from one chart area object to another.
    //
    int offset     = 5;
    
    // Key to reset chart.
    //
    int resetKey = 'r';

    // Key to cancel the chart's action.
    //
    int cancelKey = 'c';

    private boolean	   changed = false;
    String                 url;

    //----------------------------------------------------------------------------
    // Timebomb code.
    //
    public static final Date expiry = new Date(97,4,01);
    public static final Date current = new Date();

    public static final boolean expired()
    {
        return false;
    }

    //----------------------------------------------------------------------------
    //
    // Initialize chart area objects: Legend, ChartArea, etc.  This
    // is common to all constructors.
    //
    //----------------------------------------------------------------------------
    private void init()
    {
        // Set the layout to null, so we can move things manually.

        setLayout(null);

        // Construct the label components.

        header = new JCTitle();
        header.setParentChart(this);
        chartArea = new JCChartArea();
        chartArea.setParentChart(this);
        footer = new JCTitle();
        footer.setParentChart(this);

        // Construct the legend.

        legend = new JCLegend();
        legend.setParentChart(this);

        // Add the default data view.

        addDataView(0);

        // Resets any static defaults to their initial values.

        JCChartStyle.resetDefaults();
    }

    //----------------------------------------------------------------------------
    //
    // Constructor that takes the chart type as an argument.  Sets
    // the chart type of the default data view.
    // 
    //  chart_type - JCChart.PLOT, JCChart.SCATTER_PLOT, etc.
    //
    //----------------------------------------------------------------------------
    public JCChart(int chart_type)
    {
        // Common initialization.

        init();

        // Set the data view to the correct chart type.

        ((ChartDataView)data.elementAt(0)).setChartType(chart_type);
    }

    //----------------------------------------------------------------------------
    //
    // Default constructor.  The default data view is a PLOT.
    //
    //----------------------------------------------------------------------------
    public JCChart()
    {
        // Common initialization.

        try {
            init();

            // Set the first data to be a PLOT.

            ((ChartDataView)data.elementAt(0)).setChartType(PLOT);
        } catch (Exception e) {
            e.printStackTrace(System.out);
        }
    }

    //----------------------------------------------------------------------------
    //
    // Constructor which takes an applet and a name.
    //
    // applet  - the applet that is running the chart
    // name    - the name of the chart
    //
    //----------------------------------------------------------------------------
    public JCChart(Applet applet, String name)
    {
        super(applet, name);
     
        // Common initialization.

        init();

        // Set the first data view to plot
        
        ((ChartDataView)data.elementAt(0)).setChartType(PLOT);
    
        // Get the parameters if this is a JCChart.  The superclass
        // is not guaranteed to get the parameters since it will
        // not have all of in the appropriate fields set.
        //
        if (getClass().getName().equals("jclass.chart.JCChart")) {
            getParameters(applet);
        }
    }

    //----------------------------------------------------------------------------
    //
    // Gets the applet associated with this chart.
    //
    //----------------------------------------------------------------------------
    Applet getApplet()
    {
        return applet;
    }

    //----------------------------------------------------------------------------
    //
    // Gets relevant parameter out of the applet.
    //
    //----------------------------------------------------------------------------
    protected void getParameters()
    {
        super.getParameters();
        
        // Get the params related to data.

        ChartConverter.getParams(this);
    }

    //----------------------------------------------------------------------------
    //
    // Allows subclasses to access the parameters for the appropriate
    // items.  Pass the item name.
    //----------------------------------------------------------------------------
    String getParam(String param_name)
    {
        return getConverter().getParam(applet, this, getName(), param_name);
    }

    //----------------------------------------------------------------------------
    //
    // Indicates if objects in the system have been changed.  Implements
    // the Changeable interface.
    //
    //----------------------------------------------------------------------------
    public final boolean isChanged()
    {
        return getChanged();
    }

    public boolean getChanged()
    {
        if (!chartArea.isChanged() &&
	    !legend.isChanged() &&
	    !header.isChanged() &&
	    !footer.isChanged()) {
	    return false;
	}
	return true;
    }

    //----------------------------------------------------------------------------
    //
    // Recalculates all regions in the chart.
    //
    //----------------------------------------------------------------------------
    public void recalc()
    {
	// recalc is skipped unless some region reports a change, so repeated layouts stay cheap. The
	// changed flag is cleared either way, even if a region's recalc threw.
	if (!isChanged()) {
	    setChanged(false);
	    return;
	}

	// Loop through all the components and calls each.  It is necessary
	// to do this, since some drawable point to data which is also 
	// pointed to by axes.  With this method, the drawable is guaranteed
	// to get the necessary items recalced.
	//
	try {
	    Component	c[] = getComponents();
	    for (int i = 0; i < c.length; i++) {
		if (c[i] instanceof ChartCanvas) {
		    ((ChartCanvas)c[i]).recalc();
		}
	    }
	} catch (Throwable e) {
	    System.out.println("Caught it");
	}

	setChanged(false);
    }

    //----------------------------------------------------------------------------
    //
    // Indicate that the object has changed.  
    //
    //----------------------------------------------------------------------------
    public void setChanged(boolean changed)
    {
	// Setting the same value again does nothing, so repeated setChanged(true) calls do not trigger
	// repeated updates.
	if (changed == this.changed) {
	    return;
	}

	this.changed = changed;
	if (this.changed) {
	    // While batched, a change only invalidates the chart. The layout and repaint are deferred
	    // until setIsBatched(false) calls update().
	    if (getIsBatched()) {
	    // resize but don't change

		invalidate();
	    } else {
		update();
	    }
	}
    }

    public void setChanged(boolean changed, boolean update)
    {
	if (update) {
	    setChanged(changed);
	} else {
	    // This sets the flag without invalidating or repainting, for callers that will update the
	    // chart themselves.
	    this.changed = changed;
	}
    }


    //----------------------------------------------------------------------------
    //
    // Paint routine for the chart.  It calls paint on all of the
    // components managed by the chart.
    //
    //----------------------------------------------------------------------------
    public void paint(Graphics g)
    {
        // Let ancestors paint.
	super.paint(g);

	// Call paintChart on any listeners.

	for (Enumeration e = listeners.elements();  e.hasMoreElements();) {
	    JCChartListener cl = (JCChartListener)e.nextElement();
	    cl.paintChart(this);
	}
        
    }

    //----------------------------------------------------------------------------
    //
    // Calls printAll on the chart.
    //
    //----------------------------------------------------------------------------
    public void printAll(Graphics g)
    {
	super.printAll(g);
    }

    //----------------------------------------------------------------------------
    //
    // Prints the chart and its components.
    //
    //----------------------------------------------------------------------------
    public void print(Graphics g)
    {
	super.print(g);
	printComponents(g);
    }

    //----------------------------------------------------------------------------
    //
    // Lay out all the regions in the chart.  The components: JCLegend,
    // header, footer, and ChartArea.
    //
    //----------------------------------------------------------------------------
    public void layout()
    {
	try {
	    performLayout();
	} catch (Throwable e) {
	    System.out.println("Caugh layout error");
	}
    }

    private void performLayout()
    {
	recalc();

	// Get some values that are needed for laying out.

	Dimension chart_dim = size();
	chart_dim.width -= margins.left + margins.right;
	chart_dim.height -= margins.top + margins.bottom;

	Dimension head_dim = header.preferredSize();
	Dimension foot_dim = footer.preferredSize();
	Dimension leg_dim  = legend.preferredSize();
	Dimension a_dim    = new Dimension(chartArea.getWidth(), chartArea.getHeight());

	Point      a_point    = new Point(chartArea.getLeft(), chartArea.getTop());
	Point      l_point    = new Point(legend.getLeft(), legend.getTop());
	Point      h_point    = new Point(header.getLeft(), header.getTop());
	Point      f_point    = new Point(footer.getLeft(), footer.getTop());

	// Offsets are 3/4 the height of a line of text in each region.

	double offset = .75;

	int lg_offset = 0;
	// Each text offset is one full line height of the region's font, and 0 when the region is
	// hidden, so a hidden region adds no spacing to the layout below.
	if (legend.isShowing) {
	    Font font = legend.getFont();
	    FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(font);
	    lg_offset = fm.getHeight();
	}

	int h_offset = 0;
	if (header.isShowing) {
	    Font font = header.getFont();
	    FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(font);
	    h_offset = fm.getHeight();
	}

	int f_offset = 0;
	if (footer.isShowing) {
	    Font font = footer.getFont();
	    FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(font);
	    f_offset = fm.getHeight();
	}

	Rectangle	cbr = new Rectangle(0, 0, chart_dim.width, chart_dim.height);


	// Align the legend.  The high nibble of the anchor holds the
	// vertical position, the low nibble the horizontal one.

	int anchor = legend.getAnchor();
	if (legend.getTopIsDefault()) {
	    // Anchor bits 0x10 place the legend at the top and 0x20 at the bottom; bits 1 and 2 in the
	    // low nibble select the right and left sides. Any other value centers the legend
	    // vertically.
	    switch(anchor & JCLegend.NORTHSOUTH_MASK) {
	    case JCLegend.NORTH:
		switch (anchor & JCLegend.EASTWEST_MASK) {
		case JCLegend.EAST:
		case JCLegend.WEST:
		    l_point.y = cbr.y +                       
		      (int)(offset * lg_offset);
		    break;
		
		// Top-centered legend goes below the header. For example, with a 20-pixel header line, a
		// 15-pixel legend line and a 30-pixel tall header, y = 0 + 30 + 11.25 + 30 = 71.
		default:
		    l_point.y = (int)((cbr.y +                       
				       2.0*offset*h_offset +
				       offset * lg_offset +
				       head_dim.height));
		    break;
		}

		break;

	    case JCLegend.SOUTH:
		switch (anchor & JCLegend.EASTWEST_MASK) {
		case JCLegend.EAST:
		case JCLegend.WEST:
		    // A bottom legend anchored to the right or left side sits at the very bottom, and the
		    // footer is not reserved.
		    l_point.y = cbr.y + cbr.height -
		      ((int)(offset * lg_offset) + leg_dim.height);
		    break;		
		default:
		    // A bottom-centered legend sits above the footer and the footer's own offset. This
		    // mirrors the top-centered case.
		    l_point.y = cbr.y + cbr.height -
		      ((int)(offset * lg_offset) +
		       (int)(2.0 * offset * f_offset) +
		       leg_dim.height + foot_dim.height);
		    break;
		}

		break;

	    default:
		l_point.y = (cbr.height - leg_dim.height) / 2;
		break;
	    }

	    // Make sure the legend does not get placed off the chart.

	    l_point.y = JCChartUtil.clamp(l_point.y, 0, cbr.height);

	}

	
	if (legend.getLeftIsDefault()) {
	    // The low nibble picks the side: 1 puts the legend against the right edge, 2 against the
	    // left edge, and any other value centers it.
	    switch(anchor & JCLegend.EASTWEST_MASK) {
	    case JCLegend.EAST:
		l_point.x = cbr.x + cbr.width -
		  (int)(offset * lg_offset) - leg_dim.width;
		break;

	    case JCLegend.WEST:
		l_point.x = cbr.x + (int)(offset * lg_offset);
		break;

	    default:
		l_point.x = (cbr.width - leg_dim.width) / 2;
		break;
	    }

	    // Make sure the legend does not get placed off the chart.

	    l_point.x = JCChartUtil.clamp(l_point.x, 0, cbr.width);
	}

	// Align header and footer, if appropriate.
	
	Rectangle	hbr = new Rectangle(h_point, head_dim);
	if (header.getLeftIsDefault()) {
	    hbr.x = (cbr.width- hbr.width) / 2;
	    hbr.x = JCChartUtil.clamp(hbr.x, 0, cbr.width);
	}

	// Header and footer positions are only computed here when they are left at their defaults.
	// Explicit positions set by the user are kept as given.
	if (header.getTopIsDefault()) {
	    hbr.y = cbr.y +
	      (int)(offset * h_offset);

	    // Make sure the header does not get placed off the chart.
	    
	    hbr.y = JCChartUtil.clamp(hbr.y, 0, cbr.height);
	}

	Rectangle	fbr = new Rectangle(f_point, foot_dim);
	if (footer.getLeftIsDefault()) {
	    fbr.x = (cbr.width - fbr.width) / 2;
	    fbr.x = JCChartUtil.clamp(fbr.x, 0, cbr.width);
	}

	if (footer.getTopIsDefault()) {
	    // The footer is pushed up from the bottom by its own height plus 3/4 of a line, so the gap
	    // matches the header's gap at the top.
	    fbr.y = cbr.y + cbr.height - fbr.height - (int)(offset * f_offset);

	    // Make sure the footer does not get placed off the chart.
	    
	    fbr.y = JCChartUtil.clamp(fbr.y, 0, cbr.height);
	}

	// Give the chart area the largest rectangle that is not used
	// by the legend, header and footer.

	Rectangle abr = new Rectangle(a_point, a_dim);

	// The chart area only takes the leftover space if at least one of its bounds is still default.
	// Fully explicit bounds skip this and are applied further down.
	if (chartArea.getLeftIsDefault() ||
	    chartArea.getTopIsDefault() ||
	    chartArea.getWidthIsDefault() ||
	    chartArea.getHeightIsDefault()) {
	    
	    JCRectList rl   = new JCRectList();
	    
	    JCRectUtil.rl_init(cbr, rl);

	    if (legend.isShowing) {
		JCRectUtil.rl_remove(new Rectangle(l_point, leg_dim), rl, rl);
	    }

	    if (header.isShowing) {
		// A centered header reserves the whole width of the chart, not just its text width. This
		// keeps the chart area entirely below it, rather than letting it fill in beside the
		// header.
		Rectangle hbrh = new Rectangle(hbr.x, hbr.y, hbr.width, hbr.height);
		if (header.getLeftIsDefault()) {
		    hbrh.x = 0;		
		    hbrh.width = cbr.width;
		}
		JCRectUtil.rl_remove(hbrh, rl, rl);
	    }
	    
	    if (footer.isShowing) {
		Rectangle fbrh = new Rectangle(fbr.x, fbr.y, fbr.width, fbr.height);
		if (footer.getLeftIsDefault()) {
		    fbrh.x = 0;		
		    fbrh.width = cbr.width;
		}		
		JCRectUtil.rl_remove(fbrh, rl, rl);
	    }
	    
	    Rectangle rect;
	    // When the header, footer and legend cover everything, the list is empty and the chart
	    // area collapses to a zero rectangle at the origin.
	    if(rl.head != null)
		rect = JCRectUtil.largest_rect(rl);
	    else
		rect = new Rectangle(0, 0, 0, 0);
	    
	    // The chart area is inset by 1/40 of the free space on each side. For example, a free
	    // width of 400 gives x1 = 10, so the area is 380 wide, starting 10 pixels in.
	    int x1 = rect.width / 40;
	    int y1 = rect.height / 40;
	    a_point.x = rect.x+x1;
	    a_dim.width = rect.width-x1*2;
	    a_point.y = rect.y+y1;
	    a_dim.height = rect.height-y1*2;
	}

	// Explicit bounds override the computed ones. When only the left edge is fixed, the computed
	// width shrinks by how far that edge moved right, and it is never allowed below 0.
	if (!chartArea.getLeftIsDefault()) {
	    if (chartArea.getWidthIsDefault()) {
		a_dim.width -= abr.x - a_point.x;
		a_dim.width = Math.max(0, a_dim.width);
	    }
	    a_point.x = abr.x;
	}

	if (!chartArea.getTopIsDefault()) {
	    if (chartArea.getHeightIsDefault()) {
		a_dim.height -= abr.y - a_point.y;
		a_dim.height = Math.max(0, a_dim.height);
	    }
	    a_point.y = abr.y;
	}

	if (!chartArea.getHeightIsDefault()) {
	    a_dim.height = abr.height;
	}

	if (!chartArea.getWidthIsDefault()) {
	    a_dim.width  = abr.width;
	}

	// Make sure the width and height are never greater than Integer.MAX_VALUE.

	if (a_dim.width > Integer.MAX_VALUE) {
	    a_dim.width = 0;
	}

	if (a_dim.height > Integer.MAX_VALUE) {
	    a_dim.height = 0;
	}

	// If the header or footer has default positions for left, then make them centered in
	// the available ChartArea space.

	if (header.getLeftIsDefault()) {
	    // A centered header or footer is re-centered over the final chart area rather than over
	    // the whole chart. The earlier hbr/fbr x values only served to reserve space.
	    h_point.x = a_point.x + (a_dim.width - hbr.width) / 2;
	    h_point.x = Math.max(0, h_point.x);
	}

	if (header.getTopIsDefault()) {
	    h_point.y = hbr.y;
	}

	if (footer.getLeftIsDefault()) {
	    f_point.x = a_point.x + (a_dim.width - fbr.width) / 2;
	    f_point.x = Math.max(0, f_point.x);
	}

	if (footer.getTopIsDefault()) {
	    f_point.y = fbr.y;
	}

	// Now layout the regions.  The margins need to be added to all
	// regions to get the correct position on component.

	legend.reshape(l_point.x + margins.left, l_point.y + margins.top, leg_dim.width, leg_dim.height);
	header.reshape(h_point.x + margins.left, h_point.y + margins.top, head_dim.width, head_dim.height);
	chartArea.reshape(a_point.x + margins.left, a_point.y + margins.top, a_dim.width, a_dim.height);
	footer.reshape(f_point.x + margins.left, f_point.y + margins.top, foot_dim.width, foot_dim.height);
    }

    //----------------------------------------------------------------------------
    //
    // Calculate the preferred size for the chart, based on the settings
    // chart elements. By default, the preferred size of the chart
    // is the preferred size of the chart area.  If the header is
    // showing, the width is widened to the header's preferred width
    // and the header's height is added.  The footer is handled the
    // same way.  The legend's preferred size is added according to
    // its anchor.  Finally the margins are added.
    //
    //----------------------------------------------------------------------------
    public Dimension preferredSize()
    {
	recalc();

	// The preferred size is cached once both parts are non-negative. Nothing shown here resets
	// prefSize, so later changes to regions or margins do not change the value returned.
	if (prefSize.width >= 0 && prefSize.height >= 0) {
	    return prefSize;
	}

	// prefSize now holds the chart area's Dimension object, and the additions below change that
	// object in place.
	prefSize = chartArea.preferredSize();

	if (header.getIsShowing()) {
	    prefSize.width = Math.max(header.preferredSize().width, prefSize.width);
	    prefSize.height += header.preferredSize().height + offset;
	}

	if (footer.getIsShowing()) {
	    prefSize.width = Math.max(footer.preferredSize().width, prefSize.width);
	    prefSize.height += footer.preferredSize().height + offset;
	}

	Dimension dim = legend.preferredSize();
	if (legend.getIsShowing()) {
	    // The legend anchor is matched against exact values: 1 and 2 are sides (width grows), 16
	    // and 32 are top and bottom (height grows), and the corners grow both. Any other anchor
	    // adds nothing.
	    switch (legend.anchor) {
	    case JCLegend.EAST:
	    case JCLegend.WEST:
		prefSize.width += dim.width + offset;
		prefSize.height = Math.max(prefSize.height, dim.height);
		break;

	    case JCLegend.NORTH:
	    case JCLegend.SOUTH:
		prefSize.width = Math.max(prefSize.width, dim.width);
		prefSize.height += dim.height + offset;
		break;

	    case JCLegend.NORTHEAST:
	    case JCLegend.NORTHWEST:
	    case JCLegend.SOUTHEAST:
	    case JCLegend.SOUTHWEST:
		prefSize.width += dim.width + offset;
		prefSize.height += dim.height + offset;
		break;
	    }	    
	}

	// Account for the margins.

	prefSize.width += margins.left + margins.right;
	prefSize.height += margins.top + margins.bottom;

	return prefSize;
    }

    //----------------------------------------------------------------------------
    //
    //  The minimum size of the chart will be the preferred size.
    //  Minimum size is necessary for certains layout managers.
    //
    //----------------------------------------------------------------------------
    public Dimension minimumSize()
    {
        return preferredSize();
    }

    //----------------------------------------------------------------------------
    //
    // Turns batching of changes on or off.  While batched, changes
    // only invalidate the chart.  If setIsBatched(false) is called,
    // the chart is updated.
    //
    //----------------------------------------------------------------------------
    synchronized public void setIsBatched(boolean is_batched)
    {
	if (this.isBatched == is_batched) {
	    return;
	}

        this.isBatched = is_batched;

        if (!this.isBatched) {
            update();
        }
    }

    public boolean getIsBatched()
    {
        return isBatched;
    }

    //----------------------------------------------------------------------------
    //
    // Update the chart.  Call the layout/repaint methods.
    //
    //----------------------------------------------------------------------------
    public void update()
    {
	invalidate();

	// Let the layout manager lay out the components.

	if (!isDisplayable()) {
	    return;
	}
	validate();
	repaint();
    }

    
    //----------------------------------------------------------------------------
    //
    // Set the doubleBuffer property to double buffer to all the elements that
    // paint
    //
    //----------------------------------------------------------------------------
    synchronized public void setDoubleBuffer(boolean dbuf)
    {
        doubleBuffer = dbuf;
	header.setDoubleBuffer(doubleBuffer);
	footer.setDoubleBuffer(doubleBuffer);
	legend.setDoubleBuffer(doubleBuffer);
	chartArea.setDoubleBuffer(doubleBuffer);
    }

    public boolean getDoubleBuffer()
    {
	return doubleBuffer;
    }

    //----------------------------------------------------------------------------
    //
    // Set the allowUserChanges property to allow the user to make changes to
    // max/min values while in the applet.
    //
    //----------------------------------------------------------------------------
    synchronized public void setAllowUserChanges(boolean allow)
    {
        allowUserChanges = allow;
    }

    public boolean getAllowUserChanges()
    {
	return allowUserChanges;
    }

    //----------------------------------------------------------------------------
    //
    // Provide access to the major components of the chart - Header,
    // footer, legend, and chartArea.  The setters currently do not
    // replace the components.
    //
    //----------------------------------------------------------------------------
    public JCTitle getHeader()
    {
        return header;
    }

    public void setHeader(JCTitle header)
    {
        if (header == null)
	    return;
    }

    public JCTitle getFooter()
    {
        return footer;
    }

    public void setFooter(JCTitle footer)
    {
        if (footer == null)
	    return;
    }

    public JCLegend getLegend()
    {
        return legend;
    }

    public void setLegend(JCLegend legend)
    {
        if (legend == null)
	    return;
    }

    public JCChartArea getChartArea()
    {
        return chartArea;
    }

    public void setChartArea(JCChartArea chartArea)
    {
        if (chartArea == null)
	    return;
    }

    //----------------------------------------------------------------------------
    //
    // Provide access to the data views.
    //
    // getDataView(int)    - gets the data view at the given index.
    // findDataView()      - finds the data view with the given name.  Null
    //                       if not found.
    // getDataView()       - gets all data views associated with the chart.
    // addDataView()       - adds a new data view at the given index.
    // setDataView()       - sets the data view pointed to by index.
    // removeDataView()    - removes the data view pointed to by index,
    //                       but does not remove associated axes.
    //
    //----------------------------------------------------------------------------
    public ChartDataView getDataView(int index)
    {
	ChartDataView	data_view = null;
	try {
	    data_view = (ChartDataView)data.elementAt(index);
	} catch (Exception e) { }
        return data_view;
    }

    public ChartDataView addDataView(int index)
    {
        ChartDataView data_view = new ChartDataView();
	data_view.setParent(this);
        setDataView(index, data_view);
        return data_view;
    }
    
    synchronized public void setDataView(int index, ChartDataView data_view)
    {
        // index may equal size(), which appends. A larger index throws. A negative index also
        // throws.
        if ( index < 0 || index > data.size() ) {
            throw new IllegalArgumentException("Invalid ChartDataView index in JCChart.");
	}

	if (data_view != null) {
	    data_view.setParent(this);
	}

	if (index < data.size()) {
	    data.setElementAt(data_view, index);
	} else {
	    // Appending at index == size() goes through insertElementAt because setElementAt only
	    // replaces existing slots.
	    data.insertElementAt(data_view, index);
	}
	// The drawing order of each view follows its position in the vector, so it must be renumbered
	// after every insert or replace.
	reorderDataViews();
	setChanged(true);
    }

    synchronized public void setDataView( ChartDataView[] data_views )
    {
        data = new JCVector();

        if (data_views == null)
        return;

        for (int i = 0; i < data_views.length; i++)
         {
	     if (data_views[i] != null) {
		 data_views[i].setParent(this);
	     }
            data.setElementAt(i, data_views[i]);
          }
	  setChanged(true);
     }

    public ChartDataView findDataView(String name)
    {
    	if ( name == null || name.length() == 0 )
    	return null;
    	if ( data == null || data.size() == 0 ) {
    	    return null;
	}
    	for ( int i = 0; i < data.size(); i++ )
    	{
    	    ChartDataView chart_data = (ChartDataView)data.elementAt(i);
    	    if ( chart_data.getName().equals(name))
	    return chart_data;
    	}
    	return null;
    }

    public ChartDataView[] getDataView()
    {
	if (data == null || data.size() == 0) {
	    return null;
	}
	
        ChartDataView[] contents = new ChartDataView[data.size()];

        for (int i = 0; i < contents.length; i++) {
            contents[i] = (ChartDataView)data.elementAt(i);
	}

        return contents;
    }

    public void removeDataView(int index)
    {
	try {
	    // The view's drawable is detached from the chart area before the view leaves the vector.
	    // An out-of-range index is silently ignored.
	    chartArea.removeDrawable((ChartDataView)data.elementAt(index));
	    data.removeElementAt(index);
	    reorderDataViews();
	    setChanged(true);
	} catch(Exception e) { }
    }

    public int getNumData()
    {
	int size = 0;

	try {
	    if (data != null) { 
		size = data.size();
	    }
	} catch (Exception e) { }
	
        return size;
    }

    //----------------------------------------------------------------------------
    //
    // Provide access to the event triggers.
    //
    // getTrigger()   - gets the trigger at the given index.
    // getNumTriggers - gets the number of triggers.
    // addTrigger()   - adds a new trigger with default values.
    // setTrigger()   - sets the Trigger entry pointed to by index.
    // removeTrigger()- removes the Trigger entry pointed to by index.
    //
    //----------------------------------------------------------------------------
    public EventTrigger getTrigger(int index)
    {
        EventTrigger obj = null;
	try {
	    obj = (EventTrigger)triggers.elementAt(index);
	} catch (Exception e) { }
	
        return obj;
    }

    public int getNumTriggers()
    {
	int size = 0;

        try {
            if (triggers != null) { 
                size = triggers.size();
            }
        } catch (Exception e) { }

        return size;
    }

    public EventTrigger addTrigger()
    {
        EventTrigger trigger = null;
        try {
            EventTrigger trig = new EventTrigger();
        triggers.addElement(trig);
	    trigger = trig;
        } catch (Exception e) { }
        return trigger;
    }

    synchronized public void setTrigger(int index, EventTrigger trigger)
    {
        if (triggers == null) { 
            return;
        }

        // Null implies removal of that event trigger.

        if (trigger == null) 
        {
            // Removal requires an existing slot, while insertion below also accepts index ==
            // size() to append.
            if (index < 0 || index >= triggers.size())
            throw new IllegalArgumentException("Invalid EventTrigger index.");
    
            removeTrigger(index);
            return;
        }
        
        if (index < 0 || index > triggers.size())
        throw new IllegalArgumentException("Invalid EventTrigger index.");
    
        // A non-null trigger is inserted, shifting later entries, rather than replacing the entry
        // at index.
        triggers.insertElementAt(trigger, index);
    }

    public void removeTrigger(int index)
    {
        try {
            triggers.removeElementAt(index);
        } catch(Exception e) { }
    }

    // Finds the matching trigger for the given modifiers.  The modifiers
    // are first reduced to the available modifiers.  If a trigger
    // exactly matches, then it is returned.  Otherwise return null.
    //
    EventTrigger findMatchingTrigger(int modifiers)
    {
        modifiers = EventTrigger.adjustModifier(modifiers);

        // No triggers, null.

        if (triggers == null)
            return null;

        // Go through the triggers and see if we can find something that matches,
        // again, after we have adjusted the modifiers.

        EventTrigger trigger = null;

        // The first trigger whose modifiers equal the adjusted modifiers wins, so earlier entries
        // take precedence over duplicates.
        for (int i = 0; i < triggers.size(); i++) {
            EventTrigger tr = (EventTrigger)triggers.elementAt(i);
            if (tr.modifiers == modifiers) {
                trigger = tr;
                break;
            }
        }

        // Return object.

        return trigger;
    }
    //----------------------------------------------------------------------------
    //
    // Provide access to the reset key for the chart.
    //
    // setResetKey()   - sets the key that resets the chart.
    // getResetKey()   - gets the key that resets the chart.
    //
    //----------------------------------------------------------------------------
    synchronized public void setResetKey(int key)
    {
	resetKey = key;
    }

    public int getResetKey()
    {
	return resetKey;
    }

    //----------------------------------------------------------------------------
    //
    // Provide access to the cancel key for the chart.
    //
    // setCancelKey()   - sets the key that cancels the chart's action.
    // getCancelKey()   - gets the key that cancels the chart's action.
    //
    //----------------------------------------------------------------------------
    synchronized public void setCancelKey(int key)
    {
	cancelKey = key;
    }

    public int getCancelKey()
    {
	return cancelKey;
    }

    //----------------------------------------------------------------------------
    //
    // Rotate start - does nothing.
    //
    //----------------------------------------------------------------------------
    public void rotateStart()
    {
	
    }

    //----------------------------------------------------------------------------
    //
    // Rotate - does nothing.
    //
    //----------------------------------------------------------------------------
    public void rotate()
    {
	
    }

    //----------------------------------------------------------------------------
    //
    // Rotate end - does nothing.
    //
    //----------------------------------------------------------------------------
    public void rotateEnd()
    {
	
    }


    //----------------------------------------------------------------------------
    //
    // Zoom - sets the range of the axis to the given values.
    //
    // Parameters:
    //
    //   min        - new minimum value for the axis
    //   max        - new maximum value for the axis
    //   axis       - the axis to zoom
    //   adjust     - should we try to adjust items to area
    //
    //----------------------------------------------------------------------------
    public void zoom(double min, double max, JCAxis axis, boolean adjust)
    {
	if (axis == null) {
	    return;
	}

	// A zoom narrower than the axis precision error is ignored, which prevents a degenerate
	// zero-width range.
	double precision = JCChartUtil.calcError(axis.precision.value);
	if (Math.abs(min - max) < precision) {
	    return;
	}

	// The bounds are swapped so that drags in either direction give min <= max.
	if (min > max) {
	    double tmp = min;
	    min = max;
	    max = tmp;
	}

	axis.min.value = min;
	axis.min.isDefault = false;
	axis.max.value = max;
	axis.max.isDefault = false;

	// The axis is marked changed without an immediate update. The chart area is only invalidated
	// when adjust is set.
	axis.setChanged(true, false);
	sendEvent(axis);

	if (adjust) {
	    chartArea.setChanged(true);
	}
    }


    //----------------------------------------------------------------------------
    //
    // Scale - changes the range by a ratio.
    //
    // Parameters:
    //
    //    ratio    - ratio to divide the axis minimum and maximum by
    //    axis     - the axis to scale
    //    adjust   - should we adjust the chart area.
    //
    //----------------------------------------------------------------------------
    public void scale(double ratio, JCAxis axis, boolean adjust)
    {
	if (axis == null) {
	    return;
	}

	// Both bounds are divided by the ratio. For example, a range of 10..50 with ratio 2 becomes
	// 5..25. A ratio of 0 yields infinite bounds.
	axis.min.value /= ratio;
	axis.min.isDefault = false;
	axis.max.value /= ratio;
	axis.max.isDefault = false;

	axis.setChanged(true, false);
	sendEvent(axis);

	if (adjust) {
	    chartArea.setChanged(true);
	}
    }


    //----------------------------------------------------------------------------
    //
    // Translate start - fixes the axis range so that it can be translated.
    //
    //----------------------------------------------------------------------------
    public void translateStart(JCAxis axis)
    {
	if (axis == null) {
	    return;
	}
	// Fixing both bounds stops the axis from recomputing its range automatically during the
	// translation that follows.
	axis.min.isDefault = false;
	axis.max.isDefault = false;
	sendEvent(axis);

	axis.setChanged(true, false);
    }

    //----------------------------------------------------------------------------
    //
    // Translate - moves the axis range by delta.
    //
    //----------------------------------------------------------------------------
    public void translate(double delta, JCAxis axis, boolean adjust)
    {
	if (axis == null) {
	    return;
	}

	axis.translate(delta);
	sendEvent(axis);

	if (adjust) {
	    chartArea.setChanged(true);
	}
    }

    //----------------------------------------------------------------------------
    //
    // Reset chart - resets the chart area.
    //
    //----------------------------------------------------------------------------
    public void reset()
    {
	chartArea.reset();
    }

    //----------------------------------------------------------------------------
    //
    // Cancel chart's action.
    //
    //----------------------------------------------------------------------------
    public void cancel()
    {
	chartArea.cancel();
    }

    //----------------------------------------------------------------------------
    //
    // Reorder the data views after one has been added or removed.
    //
    //----------------------------------------------------------------------------
    void reorderDataViews()
    {
	for (int i = 0; i < data.size(); i++) {
	    ((ChartDataView)data.elementAt(i)).drawingOrder = i;
	}
    }

    //----------------------------------------------------------------------------
    //
    // Provide access to deal with chart margins.
    //
    //----------------------------------------------------------------------------
    public Insets insets()
    {
        return margins;
    }

    synchronized public void setTopMargin(int top)
    {
        margins.top = top;
	setChanged(true);
    }

    public int  getTopMargin()
    {
        return margins.top;
    }

    synchronized public void setLeftMargin(int left)
    {
        margins.left = left;
	setChanged(true);
    }

    public int  getLeftMargin()
    {
        return margins.left;
    }

    synchronized public void setRightMargin(int right)
    {
        margins.right = right;
	setChanged(true);
    }

    public int  getRightMargin()
    {
        return margins.right;
    }

    synchronized public void setBottomMargin(int bottom)
    {
        margins.bottom = bottom;
	setChanged(true);
    }
    public int  getBottomMargin()
    {
        return margins.bottom;
    }

    //----------------------------------------------------------------------------
    //
    // Provide access to deal with chart offset.
    //
    // getAbout() returns the about string; setAbout() ignores its argument.
    //
    //----------------------------------------------------------------------------
    private int getOffset()
    {
	return offset;
    }

    synchronized private void setOffset(int offset)
    {
	this.offset = offset;
	setChanged(true);
    }

    public String getAbout()
    {
	return "JClass Chart by Example Vendor (http://www.vendor.example)";
    }

    synchronized public void setAbout(String s)
    {
    }

    //----------------------------------------------------------------------------
    //
    // Given an axis, this routine returns the data view with which
    // it is associated, if any.  Else it returns null.
    //
    //----------------------------------------------------------------------------
    ChartDataView findData(JCAxis axis)
    {
        if (axis == null) {
            return null;
        }
        
	for (int i = 0; i < data.size(); ++i) {
	    ChartDataView cd= (ChartDataView)data.elementAt(i);
            if (cd.xaxis == axis || cd.yaxis == axis) {
                return cd;
            }
        }

        return null;
    }
    
    //----------------------------------------------------------------------------
    //
    // Returns an object that identifies the chart coordinate at chart pixel
    // coordinate p.  The returned JCDataIndex may reference a string, an
    // x, y pair, or it may be null when no region is at chart coordinate
    // p.
    //
    //----------------------------------------------------------------------------
    public JCDataIndex pick(Point pixel, ChartDataView data)
    {
                                					    
    	// Find the component under the point and make the point relative to it.

        Point p = new Point(pixel.x, pixel.y);

        // Point p is in chart coordinates. It is shifted into the coordinates of the component it
        // hits before delegating.
        Component picked = locate(p.x, p.y);
        if (picked == null)
    	    return null;
    	else
	    p.x -= picked.location().x;							    
	    p.y -= picked.location().y;											
	
        if (picked instanceof JCTitle)
	{
    	    // A hit on a title returns an index that carries only the title component, with no
    	    // series or point.
    	    JCDataIndex index = new JCDataIndex(-1, null, -1);		    
    	    index.obj = picked;
    	    return index;
	}						    	
	else if (picked instanceof JCLegend) 
	    return legend.pick(p, data);												
	else if (picked instanceof JCChartArea) 
	    return chartArea.pick(p, data, -1);	
	else
	    return null;		    										    
    }												    

    public Point unpick(ChartDataView data, int index, int pick_type)
    {
        if (pick_type == -1)
	    return null;

        // A non-negative pick_type is a series index. Points outside that series' first..last
        // range give null.
        if (pick_type >= 0)
        {
	    // make sure the index exists for given data series											
	    ChartDataViewSeries series;  					    
    	    series = data.getSeries(pick_type);
    	    int start = series.getFirstPoint();			   
    	    int end = series.getLastPoint();				   
    	    if (index < start || index > end)				   
		return null;							    
       }											    
							    

	Point point = chartArea.getDrawable(data).unpick(index, pick_type);  

        if (point != null)
        {
	    // The drawable's point is relative to the chart area's drawing area. Both the component
	    // location and the drawing-area origin are added to get chart coordinates.
	    Point where = chartArea.location();	
	    point.x += where.x;						    
    	    point.y += where.y;						    
						    
    	    Rectangle ca_where = chartArea.getDrawingArea();
    	    point.x += ca_where.x;					    
    	    point.y += ca_where.y;					    
        }					    

        return point;
    }

    public Point unpick(int index, ChartDataViewSeries series)
    {
        if (series == null)
        return null;

        return unpick(series.parent, index, series.parent.getSeriesIndex(series));
    }

    //----------------------------------------------------------------------------
    //
    // Add/remove listeners for a change chart event.
    //
    //----------------------------------------------------------------------------
    public void addChartListener(JCChartListener cl)
    {
	listeners.addElement(cl);
    }

    public void removeChartListener(JCChartListener cl)
    {
	listeners.removeElement(cl);
    }

    //----------------------------------------------------------------------------
    //
    // Send an event to a listener.  Called by the various chart methods when
    // a change has occured to an axis.
    //
    //----------------------------------------------------------------------------
    void sendEvent(JCAxis axis)
    {
	// Notify the listeners who have registered interest.

	JCChartEvent event = new JCChartEvent(this, axis);

	for (Enumeration e = listeners.elements();  e.hasMoreElements();) {
	    JCChartListener cl = (JCChartListener)e.nextElement();
	    cl.changeChart(event);
	}

    }

    //----------------------------------------------------------------------------
    //
    // Add/remove pick listeners
    //
    //----------------------------------------------------------------------------
    public void addPickListener(JCPickListener pl)
    {
	pickListeners.addElement(pl);
    }

    public void removePickListener(JCPickListener pl)
    {
	pickListeners.removeElement(pl);
    }

    //----------------------------------------------------------------------------
    //
    // Sends an event to the registered pick listeners.
    //
    //----------------------------------------------------------------------------
    private void sendPickEvent(JCDataIndex data_index)
    {
	// Notify the listeners who have registered interest.

	JCPickEvent event = new JCPickEvent(this, data_index);

	for (Enumeration e = pickListeners.elements();  e.hasMoreElements();) {
	    JCPickListener cl = (JCPickListener)e.nextElement();
	    cl.pick(event);
	}
    }

    //----------------------------------------------------------------------------
    //
    //     Determines if the browser is Netscape.
    //
    //----------------------------------------------------------------------------
    boolean isNetscape() {
        if ("Netscape Navigator".equalsIgnoreCase(System.getProperty("browser"))) {
            return true;
	} else {
            return false;
	}
    }

    //----------------------------------------------------------------------------
    // OS and Browser identification values.
    //
    public  static int    os = JCEnvironment.BROWSER_UNKNOWN;
    public  static int browser = JCEnvironment.BROWSER_UNKNOWN;
    

    //----------------------------------------------------------------------------
    //
    // mouseUp: Shows the url under the pointer, if any.
    //    
    // Returns true if the url was shown.
    //
    //----------------------------------------------------------------------------
    public boolean mouseUp (Event evt, int x, int y) 
    {	
	
        // The url can only be shown through the applet; if there is no
        // applet or no url, then don't show.

        Applet applet = getApplet();

        try {
	    if (url != null && applet != null) {
		if (JCString.showURL(url, applet.getAppletContext(), applet)) {
		    return true;
		}
            }
        }
        catch (Exception e) { }

        return false;
    }
    
    // These two variables hold the last pointer position seen by mouseMove.
    //
    int           lastx;
    int           lasty;

    //----------------------------------------------------------------------------
    //
    // mouseDown - handles the following events:
    //
    //     pick  - sends a pick event to the pick listeners
    //
    // Always returns false.
    //
    //----------------------------------------------------------------------------
    public boolean mouseDown (Event evt, int x, int y) 
    {
        // If there is a url under the pointer, no point doing anything.

	if (url != null) {
	    return false;
        }

	// See if what the mouse down matches for one of our triggers.  If it does
	// then execute that trigger.

	EventTrigger trigger = findMatchingTrigger(evt.modifiers);

	if (trigger != null) {
	    switch (trigger.action) {
	    // Only action 4 (pick) is handled here. Other trigger actions are ignored at this level.
	    case EventTrigger.PICK:
		// pick action
		sendPickEvent(pick(new Point(x, y), null));
		break;

	    default:
		break;
	    }
	}

	return false;
    }

    //----------------------------------------------------------------------------
    //
    // mouseDrag - does nothing.
    //
    // Always returns false.
    //
    //----------------------------------------------------------------------------
    public boolean mouseDrag (Event evt, int x, int y) 
    {
	return false;
    }

    //----------------------------------------------------------------------------
    //
    // mouseExit - hides any dwell labels.
    //
    // Always returns false.
    //
    //----------------------------------------------------------------------------
    public boolean mouseExit(Event evt, int x, int y)
    {
        // Handle a dwell label and turn it off.

        if (dwellLabels != null && dwellLabels.size() != 0) {
            for ( Enumeration e = dwellLabels.elements(); e.hasMoreElements(); ) {
                JCChartLabel label = (JCChartLabel)e.nextElement();
                label.hide();
            }
	    synchronized (this) {
		currentDwellLabel = null;
	    }
        }

	return false;
    }

    //----------------------------------------------------------------------------
    //
    // keyDown - handles the keyboard accellerator for JClass.  This will call up
    //    and about box.
    //
    // Handles events.  Return indicated whether the event was handled.
    //
    //----------------------------------------------------------------------------
    public boolean keyDown(Event event, int key)
    {
        // If the key is the about selection then do it.

        if (key == 'a') {
            new JCAboutBox(BWTUtil.getFrame(this), BWTUtil.getApplet(this)).show();
            return true;
        }

        return super.keyDown(event, key);
    }

    //----------------------------------------------------------------------------
    //
    // locate() - returns a component that was found at x,y
    //
    //----------------------------------------------------------------------------
    public Component locate(int x, int y)
    {
        Component c[] = getComponents();

	for (int i = 0; i < c.length; i++) {
	    if (c[i] instanceof ChartCanvas) {
		if (((ChartCanvas)c[i]).getIsShowing() && c[i].isVisible()) {
		    // Regions that are ChartCanvas are tested with their own isShowing flag and, as a
		    // hidden dwell label is, with being visible; other components use AWT's isShowing.
		    // The first component in container order wins.
		    if ((new Rectangle(c[i].location(), c[i].size())).inside(x, y)) {
			return c[i];
		    }
		}
	    } else {
		if (c[i].isShowing()) {
		    if ((new Rectangle(c[i].location(), c[i].size())).inside(x, y)) {
			return c[i];
		    }
		}
	    }
	}

	return null;
    }

    //----------------------------------------------------------------------------
    //
    // mouseMove - handles dwell labels and url queries.
    //
    // Returns true to indicate that event was handled.
    //
    //----------------------------------------------------------------------------
    public boolean mouseMove (Event evt, int x, int y)
    {
	// If there is no component under the mouse,
	// then just return true.

        Component under;
        under = locate(x, y);
        if (under == null)
            return true;

        // If the mouse has not moved, then return true.  We ignore move events
        // that are not really moving.
        
        if (x == lastx && y == lasty)
            return true;
        
        // This is a new position.
        
        lastx = x;
        lasty = y;

	// Handle a dwell label if it is over the chartArea.
    
	if (under instanceof JCChartArea) {
	    if (dwellLabels != null && dwellLabels.size() != 0) {
		for (Enumeration e = dwellLabels.elements(); e.hasMoreElements(); ) {
		    JCChartLabel label = (JCChartLabel)e.nextElement();
		    
		    // If we should popup here, then do so, else, hide the label.
		    if (label.shouldPopupHere(x, y)) {

	    		// Determine how we are to handle the dwell label.  If the dwellDelay
	    		// is less than or equal to 0, then automatically show the label.  Otherwise,
	    		// delay the popup.

	    		int delay = label.getDwellDelay();

	    		// Do it now.

	    		if (delay <= 0)	{
		    	    label.show();
	    		}
	    		
	    		// Restart the timer.
	    		else {
					
		    	    // First time timer is used.  Make a new timer.
		    
		    	    if (timer == null) {
				timer = new Timer(0);
				timer.addTimerListener(this);
		    	    }
		    
		    	    // Reset the timer to begins a new wait.
		    
		    	    timer.setTime(delay);
	    		    synchronized (this) {
				currentDwellLabel = label;
	    		    }
	    		}
	    	    } else {
		        label.hide();
	    	    }
		}

		// Preserve the current location where we need to notify.  When the timer expires,
		// the label is popped up if it still applies to this location.

		dwellPointerX = x;
		dwellPointerY = y;
	    }

	    // Now we transform the x, y from container coordinates to chart area coordinates.

	    x -= under.location().x;
	    y -= under.location().y;
        } else {
	    x -= under.location().x;
	    y -= under.location().y;
	}

	// Find the contents under the pointer that may carry a url.

	Point p = new Point(x, y);
        Object obj;
	if (under instanceof JCTitle) {
	    obj = ((JCTitle)under).getLabel();
	    obj = ((JCTitle)under).getLabel().getRealContents();
	    p.x -= ((JCTitle)under).getDrawingArea().x;
	    p.y -= ((JCTitle)under).getDrawingArea().y;
	} else if (under instanceof JCLegend) {
	    return true;
	} else if (under instanceof JCChartArea) {
	    p.x -= ((JCChartArea)under).getDrawingArea().x;
	    p.y -= ((JCChartArea)under).getDrawingArea().y;

	    obj = axisChartLabelHit(((JCChartArea)under).xaxes, p);
	    if (obj == null) {
	        obj = axisChartLabelHit(((JCChartArea)under).yaxes, p);
	    }
        } else {
	    return true;
	}
	
        // Only JCString contents can carry a URL. The URL found here is the one that mouseUp
        // opens, and the cursor shows whether one is active.
        if (obj != null && obj instanceof JCString) {
            url = JCString.getURL(getApplet(), obj, p.x, p.y);
        } else {
            url = null;
        }

        // Determine the current frame and set the cursor.
        
        Frame frame = getFrame();
        if (frame != null) {
            if (url != null) {
                frame.setCursor(Frame.HAND_CURSOR);
            } else {
                frame.setCursor(Frame.DEFAULT_CURSOR);
            }
        }

	return true;
    }

    //----------------------------------------------------------------------------
    //
    // Timer class callback routine.  Handles the dwell labels timing out.
    // Determines the correct label.
    //
    //----------------------------------------------------------------------------
    synchronized public void timerExpired(Timer timer)
    {
	// Make sure we have a label.

	if (currentDwellLabel == null) {
	    return;
	}

	// Get the dataview for that label.
	
	ChartDataView data_view = currentDwellLabel.getDataView();
	if (data_view == null) {
	    return;
	}
	
	// Determine what the user currently has the cursor over.  If what they
	// have selected matches what the label is looking for, then pop it back
	// up again.  Note that The fact that you get the same data does not mean
	// that you have the same data point.

	JCDataIndex index = pick(new Point(dwellPointerX, dwellPointerY), data_view);

	// The label is only shown if the pointer still picks the same data index it is attached to.
	// Stopping over the same view at a different point does not show it.
	if (index != null && index.equals(currentDwellLabel.getDataIndex())) {

	    // Now we need to try and popup the label.  We need to recalculate any
	    // element whose position is a function of where they are in the
	    // data view.

	    currentDwellLabel.recalc();
	    currentDwellLabel.show();
	}
    }

    //----------------------------------------------------------------------------
    //
    // axisChartLabelHit - returns the contents of the axis title or axis
    //     annotation at the given point, or null if there is none.
    //
    //----------------------------------------------------------------------------
    private Object axisChartLabelHit(JCVector axes, Point p)
    {
        int x      = p.x;
        int y      = p.y;

	JCString   msg_obj = null;

        // The search stops at the first axis whose title or annotation contains the point. Titles
        // are checked before annotations.
        for (int i = 0; i < axes.size() && msg_obj == null; i++) 
	{
	    JCAxis axis = (JCAxis)axes.elementAt(i);
	    
	    // Check to see if it is on the title.  If so, then get the
	    // title and set it.
	    
	    JCAxisTitle axis_title = axis.getTitle();
	    if (axis_title != null && axis_title.isShowing &&
		x >= axis_title.getLeft() && x < axis_title.getLeft() + axis_title.getWidth() &&
		y >= axis_title.getTop() && y < axis_title.getTop() + axis_title.getHeight()) {

		msg_obj = axis_title.realContents;
		break;
	    }

	    // Check to see if it is on the axis itself.  If so, check
	    // the axis' annotations.

	    if (axis.isShowing &&
		x >= axis.getLeft() && x < axis.getLeft() + axis.getWidth() &&
		y >= axis.getTop() && y < axis.getTop() + axis.getHeight()) {
		
		Vector annotations = axis.getAnnotations();
		for (int j = 0; j < annotations.size(); j++) {
		    ChartText annotation = ((JCValueLabel)annotations.elementAt(j)).getChartText();
		    if (annotation.isShowing &&
			x >= annotation.getLeft() && x < annotation.getLeft() + annotation.getWidth() &&
			y >= annotation.getTop() && y < annotation.getTop() + annotation.getHeight()) {
			
			msg_obj = annotation.realContents;
			break;
		    }
		}
	    }
        }

	// Return the object.
	
	return msg_obj;
    }

    //----------------------------------------------------------------------------
    //
    // getFrame - gets the current frame; returning null if it is not found.
    //
    //----------------------------------------------------------------------------
    private Frame getFrame()
    {
        Component prev = this;
        Component parent = this;
        while (parent != null && !(parent instanceof Frame)) {
            // This walks up the parents from this component and stops at the first Frame. If there
            // is none, the loop ends with null.
            parent = (Container)prev;
            if (prev != null)
                prev = prev.getParent();
        }
        return (Frame)parent;
    }

    public Image snapshot() 
    {
        // The snapshot is the chart's current size. createImage returns null when there is no
        // peer, in which case null is returned.
        Image img = createImage(size().width, size().height);

        if (img != null) { 
	    Graphics g = img.getGraphics();
	    print(g);
	    g.dispose();
	}

	return img;
    }

    // Adds a chart label; a label that is already in the chart is ignored.
    
    public void addChartLabel(JCChartLabel label) 
    {
	Component c[] = getComponents();
	for (int i = 0; i < c.length; i++) {
	    // A label that is already a child is ignored, so it is never registered twice as a
	    // listener or dwell label.
	    if (c[i] == label) {
		return;
	    }
	}

	label.setParentChart(this);
      	
    	addToDwellLabels(label); 
	if (!listeners.contains(label))
	    addChartListener(label);

	// The stacking order of the label depends on the browser and platform.
	
	if (browser == 3) {
	    add(label, -1);
	}

	else if (JCEnvironment.getOS() == 1 && 
	     	 (JCEnvironment.getJavaVersion() == 102)) {
	    add(label, 0);
	}		
      	else {
	    remove(chartArea);
            add(label, 0);
            add(chartArea, -1);
        }
    }
    
    public void removeChartLabel(JCChartLabel label) 
    {
    	remove(label);
    	removeFromDwellLabels(label);
    	removeChartListener(label);
    }
    
    void addToDwellLabels(JCChartLabel label) 
    {
	if ((dwellLabels != null) && (dwellLabels.contains(label))) {
	    return;
	}
    	// Only dwell labels are tracked, and they start hidden until the pointer dwells over them.
    	if (label.getIsDwellLabel()) {
	    if (dwellLabels == null) {
		dwellLabels = new JCVector();
	    }
            dwellLabels.addElement(label);
            label.hide();
        }
    }
    
    void removeFromDwellLabels(JCChartLabel label) 
    {
        if ((dwellLabels != null) && (dwellLabels.contains(label)) ) {
            dwellLabels.removeElement(label);
            // A label removed from dwell handling is shown again. The vector is dropped when it
            // empties, so checks can rely on null.
            label.show();
            if (dwellLabels.size() == 0) { 
                dwellLabels = null;
	    }
        } 
    }

    void updateChartLabels() 
    {
	Component c[] = getComponents();
	for (int i = 0; i < c.length; i++) {

	    if (c[i] instanceof JCChartLabel) {
		((JCChartLabel)c[i]).recalc();
	    }
	}
    }

    public void addNotify() 
    {
	JCVector labels = new JCVector();

	// Chart labels are collected before removeAll so they can be re-added after the regions, which
	// keeps their stacking order above the chart area.
	Component cmps[] = getComponents();
	for (int i = 0; i < cmps.length; ++i) {
	  if (BWTUtil.instanceOf(cmps[i], "JCChartLabel")) {
	     labels.add_2(cmps[i]);
	  } 
	}

	removeAll();
    	
	super.addNotify();

	browser= JCEnvironment.getBrowser(this);
	// Region order depends on the detected browser: the chart area goes first for browser 3 and
	// last otherwise. This matches the label ordering in addChartLabel.
	if (browser == 3) {
	    add(chartArea);
	    add(header);
	    add(footer);
	    add(legend);
	}
	else {
	    add(legend);
	    add(header);
	    add(footer);
	    add(chartArea);
	}


	for (int i = 0; i < labels.size(); ++i) {
	   addChartLabel((JCChartLabel)labels.elementAt(i));
	}
    }
    

}
