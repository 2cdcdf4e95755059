package jclass.chart;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Point;

import jclass.bwt.JCSerializable;

/**
 * A JChart Label component.  These text-like objects can be placed anywhere
 * on a Chart by setting the position either manually or in response to a 
 * changeChart event or can be popped up at the last dwell on a Ploton event.
 */
public class 
JCChartLabel
extends JCTitle
implements JCSerializable, JCChartListener 
{
    public static final int 	NORTHEAST = 		1;
    public static final int 	NORTH = 		2;
    public static final int 	NORTHWEST =		3;
    public static final int 	EAST = 			4;
    public static final int 	WEST =			5;
    public static final int 	SOUTHEAST =		6;
    public static final int 	SOUTH = 		7;
    public static final int 	SOUTHWEST = 		8;
    public static final int 	CENTER = 		9;
    public static final int 	AUTO = 			10;

    public static final int 	ATTACH_NONE = 		0;
    public static final int 	ATTACH_COORD = 		1;
    public static final int 	ATTACH_DATACOORD =	2; 
    public static final int 	ATTACH_DATAINDEX = 	3;
    
    int 		anchor = CENTER;
    int 		attachMethod = ATTACH_COORD;
    int 		attachX;
    int 		attachY;
    double		dataAttachX;
    double		dataAttachY;
    int 		offsetX;
    int 		offsetY;
    JCDataIndex 	attachDataIndex;
    ChartDataView 	dataView;
    boolean 		isDwellLabel = false;
    int 		dwellDelay;

    /**
     * Constructs a label with the given String text.
     * @param text contents of label
     * @param inPlot whether inside plot 
     */
    public
    JCChartLabel(String text, boolean inPlot) 
    { 
    	label = new ChartText(this, text, inPlot); 
    	isShowing      = true;
    }

    public
    JCChartLabel()
    {
    	label = new ChartText(this, "label", false);
    	isShowing      = true;
    }

    public void 
    addNotify()
    {
    	super.addNotify();
    	recalc();
    }

    /**
     * Positions the label from its attach method, anchor and offset; does nothing when no data
     * view is found or the method is ATTACH_NONE, even for ATTACH_COORD.
     */
    public void
    recalc()
    { 
        int x, y;
        Point newPt;
        
        setChanged(true, false);
        super.recalc();
        ChartDataView dv = getDataView();
		if (dv == null)
		    return;
		// Half the label size, used to shift the centre onto the chosen anchor side. For a 40x20
		// label anchored NORTHEAST at (100,50) the top-left becomes (100,30).
		x = getWidth()/2; 
		y = getHeight()/2;
        if (attachMethod == ATTACH_COORD)
		    newPt = new Point(attachX, attachY);
		else if (attachMethod == ATTACH_NONE)
		    return; 
		else if ((attachMethod == ATTACH_DATACOORD) || (attachMethod == ATTACH_DATAINDEX)) {
		    try {
				if (attachMethod == ATTACH_DATAINDEX) {
				    newPt = dv.dataIndexToCoord(attachDataIndex);
				}
				else
				    newPt = dv.dataCoordToCoord(dataAttachX, dataAttachY);
		    } catch (Exception e) {
				// Failed conversions fall through to the offscreen position below.
				newPt = null;
		    }
		}
		else
		    return;
			
		// An unresolvable data point moves the label far outside the visible area instead of
		// hiding it, and leaves it marked changed so the next recalc tries again.
		if (newPt == null)
			newPt = new Point(-9999, -9999);
		else {
		    // Start from the point minus half the size, which centres the label on it; CENTER and
		    // AUTO keep this position.
		    newPt.x += -x;
		    newPt.y += -y;
		    switch (anchor) {
				case NORTHEAST:
				case EAST:
				case SOUTHEAST:
			    	newPt.x += x; 
			    	break;
		
				case NORTHWEST:
				case WEST:
				case SOUTHWEST:
			    	newPt.x -= x; 
			    	break;
				default: break;
		    }
		    switch (anchor) {
				case NORTHEAST:
				case NORTH:
				case NORTHWEST:
			    	newPt.y -= y; 
			    	break;
		
				case SOUTHEAST:
				case SOUTH:
				case SOUTHWEST:
			    	newPt.y += y; 
			    	break;
				default: break;
		    }
		    newPt.x += offsetX;
		    newPt.y += offsetY;
		    // Cleared only after a successful placement.
		    setChanged(false);
		}
		move(newPt.x, newPt.y);
    }
    
    public void
    paint(Graphics gc)
    {
    	// Position is recomputed on every paint, so attachment changes take effect without an
    	// explicit recalc call.
    	recalc();
    	super.paint(gc);
    }

    public void
    paintComponent(Graphics gc)
    {
    	recalc();
    	super.paintComponent(gc);
    }

    /**
     * Sets the anchor, default is CENTER.
     * @param anch anchor, one of NORTHEAST (1), NORTH (2), NORTHWEST (3), EAST (4), 
     * 	WEST (5), SOUTHEAST (6), SOUTH (7), SOUTHWEST (8), CENTER (9), AUTO (10)
     */
    public synchronized void 
    setAnchor(int anch) 
    {
        if (anch == anchor)
        	return;
        // Only the ten named anchors are accepted; anything else throws and leaves the anchor
        // unchanged.
        switch (anch) {
		case NORTHEAST:
		case NORTH:
		case NORTHWEST:
		case EAST:
		case WEST:
		case SOUTHEAST:
		case SOUTH:
		case SOUTHWEST:
		case CENTER:
		case AUTO:
		    anchor = anch; 
		    setChanged(true);
		    break;
		default:
		    throw new IllegalArgumentException("Invalid Anchor value in JCChartLabel.  Should be one of NORTH, SOUTH, EAST, WEST, NORTHEAST, SOUTHEAST, NORTHWEST, SOUTHWEST, CENTER or AUTO.");
        }
    }
    
    /** 
     * Returns the current anchor value.
     */
    public int 
    getAnchor() 
    { 
    	return anchor; 
    }

    /**
     * Sets the attach method for this ChartLabel.  This sets which object the label should
     * be placed in relation to.  This is one of: NONE, COORD (absolute coordinates on screen), 
     * DATACOORD (relative to the DataView this label is bound to), DATAINDEX (relative to an 
     * index in the DataView this label is bound to).
     * @param method one of ATTACH_NONE (0), ATTACH_COORD (1), ATTACH_DATACOORD (2), ATTACH_DATAINDEX (3)
     */
    public void 
    setAttachMethod(int method)
    {
        if (method == attachMethod)
        	return;
        // Values outside 0 to 3 throw and leave the current method unchanged.
        switch (method) {
		case ATTACH_NONE:
		case ATTACH_COORD:
		case ATTACH_DATACOORD:
		case ATTACH_DATAINDEX:
		    attachMethod = method; 
		    setChanged(true);
	    	break;
		default:
			throw new IllegalArgumentException("Invalid AttachMethod in JCChartLabel. Should be one of ATTACH_NONE, ATTACH_COORD, ATTACH_DATACOORD, ATTACH_DATAINDEX.");
        }
    }
    
    /** Returns the current attach method. */
    public int 
    getAttachMethod() 
    { 
    	return attachMethod; 
    }

    /** Sets the view coordinates where the label will be located. */
    public void 
    setCoord(Point coord)
    { 
        // A null point throws NullPointerException before any state changes.
        attachX = coord.x;
        attachY = coord.y; 
    	setChanged(true);
    }
    
    /** Gets the view coordinates where the label will be located. */
    public Point 
    getCoord()
    { 
    	return new Point(attachX, attachY);
    }

    /** Sets the DataView this label will be attached to. */
    public void 
    setDataView(ChartDataView dv) 
    { 
    	dataView = dv; 
    	setChanged(true);
    }
    
    /** 
     * Returns the DataView that is attached to.
     */
    public ChartDataView 
    getDataView() 
    { 
    	try {
		    // With no explicit view, the chart's first data view is used; any failure, such as no
		    // chart yet, yields null.
		    return (dataView == null) ? chart.getDataView(0) : dataView;
    	} catch (Exception e) {
    		return null;
    	}
    }

    /** Sets the dataCoord this label will be attached to. */
    public void 
    setDataCoord(JCDataCoord attach)
    { 
        // Unlike setCoord, this repositions immediately.
        dataAttachX = attach.x;
        dataAttachY = attach.y; 
        setChanged(true);
        recalc();
    }
    
    /** Returns the data coordinate contained by this label. */
    public JCDataCoord 
    getDataCoord() 
    { 
    	return new JCDataCoord(dataAttachX, dataAttachY);
    }

    /** Sets the DataIndex that this label is attached to. */
    public void 
    setDataIndex(JCDataIndex index) 
    { 
    	attachDataIndex = index; 
    	setChanged(true);
        recalc();
    }
    
    /** 
     * Returns the DataIndex that this label is attached to.
     */
    public JCDataIndex 
    getDataIndex() 
    { 
    	return attachDataIndex; 
    }

    /** Sets the offset for where this label is located. */
    public void 
    setOffset(Point offset) 
    { 
        offsetX = offset.x;
        offsetY = offset.y; 
        setChanged(true);
        recalc();
    }
    
    /** Gets the offset used for where this label is located. */
    public Point 
    getOffset() 
    { 
    	return new Point(offsetX, offsetY); 
    }

    /**
     * Sets if this label is used in Ploton.  If it is, it should not
     * be initially visible and is displayed when a ploton event occurs
     * in the attached to chart area.  Default is false.
     */
    public void
    setIsDwellLabel(boolean isDwell)
    {
    	// Dwell labels are registered with the chart and hidden until a dwell occurs; without a
    	// chart only the flag changes and no registration happens.
    	if (isDwell == isDwellLabel)
    		return;
        isDwellLabel = isDwell;
	if (chart != null) {
	    if (isDwell) {
		chart.addToDwellLabels(this);
	    	hide();
	    } else {
		chart.removeFromDwellLabels(this);
		show(); 
	    }
	}	
	setChanged(true);
    }

    /**
     * Returns true if this label is used in Ploton.  
     */
    public boolean 
    getIsDwellLabel() 
    { 
    	return isDwellLabel; 
    }

    /**
     * Sets the dwell delay for this label.
     */
    public void
    setDwellDelay(int Delay)
    {
    	// Stored only; nothing here reads it.
    	dwellDelay = Delay;
    }

    /**
     * Returns the dwell delay for this label.
     */
    public int
    getDwellDelay()
    {
    	return dwellDelay;
    }

    /**
     * Returns the JCChart container to which this label is added.
     */
    public 
    JCChart
    getChart() 
    { 
    	Container parent = getParent();
    	if (parent == null)
    		return null;
	    // Assumes the parent is a JCChart; any other container causes ClassCastException.
	    return (JCChart) parent; 
    }

    /*
     *  Implement the JCChartListener interface
     */
    public void 
    changeChart(JCChartEvent evt) 
    { 
    	recalc();
    }
    
    public void 
    paintChart(JCChart chart) {}
    
    /**
     * True only for data index attachment when the pick at (x, y) in this label's data view
     * returns an index equal to the attached one.
     */
    boolean shouldPopupHere(int x, int y) 
    {
	if (attachMethod != ATTACH_DATAINDEX)
	   	return false;
        JCDataIndex idx = chart.pick(new Point(x,y), getDataView());
        if (idx == null)
        	return false;
        else if (idx.equals(attachDataIndex))
            return true;
        else
        	return false;
    }
}
