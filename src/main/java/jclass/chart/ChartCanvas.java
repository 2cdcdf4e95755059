package jclass.chart;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import jclass.bwt.JCComponent;

/** This is the super class for all parts of a chart (i.e. 
    area, axis and annotation) 
*/
public abstract class ChartCanvas extends JCComponent implements Changeable {

    boolean isShowing = true;	// isShowing area
    boolean showBorder = true;
    boolean changed = true;
    boolean needsRepaint = true;

    JCChart chart;

    /**
     * Each DerivedInt starts as default with value 0. While it is default, its getter copies the
     * live AWT bounds; once a setter stores a value, that value wins in reshape and preferredSize.
     */
    DerivedInt left = new DerivedInt(0, true);	// Canvas left location
    DerivedInt top = new DerivedInt(0, true);	// Canvas top location

    DerivedInt cc_width = new DerivedInt(0, true);	// Canvas width
    DerivedInt cc_height = new DerivedInt(0, true);	// Canvas height

    Dimension ps = new Dimension(0, 0);

    boolean cached = false;
    int cache_highlight;
    int cache_shadow;
    int cache_shadow_type;

    // Set when one of the top, left, width or height default flags is switched on;
    // sizeChanged() reports it once and then clears it.
    private boolean dimIsDefaultChangedToTrue = false;

    /**
     * Default border is type 0 with a width of 2 and no highlight. The 2-pixel insets leave room
     * for that width.
     */
    ChartCanvas() {
	super();
	shadow_type = 0;
	shadow = 2;
	highlight = 0;
	setInsets(new Insets(2, 2, 2, 2));
    }

    /** Graphics is initially translated to the top left corner of the
	plotting are.  This is the value of the <code>getDrawingArea()</code>.
    */
    public void paintComponent(Graphics g) {
	// Subclasses call this first, so drawing coordinates start at the drawing area's corner. For
	// example, r = (2,2,w,h) moves the origin to (2,2).
	Rectangle r = getDrawingArea();
	g.translate(r.x, r.y);
    }
    /**
	Returns true if this area is showing.
    */
    public boolean getIsShowing() {
	return isShowing;
    }
    /**
	Sets whether this area is showing.  If the border is not shown, hiding the
     area saves and clears the border settings, and showing it restores them.
    */
    public synchronized void setIsShowing(boolean b) {
	boolean wasShowing = isShowing;
	isShowing = b;
	// The border is cleared or restored only when showBorder is false. The cached flag ensures
	// nothing is restored before something was saved. Showing twice in a row restores the same
	// saved values again; hiding twice in a row saves only once.
	if (!showBorder) {
	    if (isShowing) {
		if (cached) {
		    shadow_type = cache_shadow_type;
		    shadow = cache_shadow;
		    highlight = cache_highlight;
		}
	    } else if (wasShowing) {
		cache_shadow_type = shadow_type;
		cache_shadow = shadow;
		cache_highlight = highlight;
		shadow_type = 0;
		shadow = 0;
		highlight = 0;
		cached = true;
	    }
	}
	setChanged(true);
    }
    /**
	Defines the border type of a chart area.  Valid values are 0 through 7.
     Invalid values throw an IllegalArgumentException.
     */
    public synchronized void setBorderType(int b) {
	// An unchanged value returns before validation, so setting the current type never throws or
	// marks the area changed.
	if (shadow_type == b) {
	    return;
	}
	switch (b) {
	case 0:
	case 1:
	case 2:
	case 3:
	case 4:
	case 5:
	case 6:
	case 7:
	    shadow_type = b;
	    break;
	default:
	    throw new IllegalArgumentException("Invalid BorderType in ChartCanvas");
	}
	setChanged(true);
    }
    /**
	Returns the border type of a chart canvas.
     */
    public int getBorderType() {
	return shadow_type;
    }
    /**
	Sets the width of the "1D" lines used to draw the border around this canvas.
	The default width is 2.
     */
    public synchronized void setBorderWidth(int w) {
	// Equality is checked before the sign, so passing the current width returns quietly. Zero is
	// accepted: it fails only the "w < 0" test's converse, so a zero-width border is allowed.
	if (w == shadow) {
	    return;
	}
	if (w < 0) {
	    throw new IllegalArgumentException("BorderWidth must be positive");
	}
	shadow = w;
	setChanged(true);
    }
    /**
	Returns the width of the "1D" lines used to draw the border around this canvas.
    */
    public int getBorderWidth() {
	return shadow;
    }

    public Dimension preferredSize() {
	ps = super.preferredSize();
	if (!cc_width.isDefault) {
	    ps.width = cc_width.value;
	}
	if (!cc_height.isDefault) {
	    ps.height = cc_height.value;
	}

	// A hidden area reports 0x0 even when an explicit width or height is set. minimumSize reports
	// the same, so the layout gives it no room.
	if (!isShowing) {	// Canvas is not showing
	    ps.height = ps.width = 0;
	}
	return ps;
    }

    public Dimension minimumSize() {
	return preferredSize();
    }
    /**
	Sets the top position of ChartCanvas.  If specified, it overrides the top
     position specified in the <code>&lt;BOUNDS&gt;</code> tag.
     If <code>TopIsDefault</code> is TRUE, then the next time the parent chart is
    validated, <code>Top</code> will be updated with the current top location.
     @see    #setTopIsDefault
    */
    public synchronized void setTop(int t) {
	// Setting a value equal to the stored one returns early, and isDefault is not cleared. So
	// setTop(0) on a fresh canvas still leaves Top tracking the live location.
	if (top.value == t) {
	    return;
	}
	top.value = t;
	top.isDefault = false;
	setChanged(true);
    }
    /**
	Returns the top of this canvas.
    */
    public int getTop() {
	// In default mode the getter refreshes the stored value from the current location. The stored
	// value is therefore only as fresh as the last call.
	if (top.isDefault) {
	    top.value = location().y;
	}
	return top.value;
    }
    /**
	If value is set to TRUE when (JCChart) <code>stretch_to_fit</code> is TRUE 
    then this field determines whether the ChartCanvas 
    top location will be changed or not, based on the component's 
    current top location. 
    If <code>TopIsDefault</code> is set to TRUE, then the next time 
    the <code>validate()</code> function is called, the 
    ChartCanvas top location is changed and set to the component's current top location.
    If <code>TopIsDefault</code> is set to FALSE, then the value is not updated.
    */
    public synchronized void setTopIsDefault(boolean t) {
	if (top.isDefault == t) {
	    return;
	}
	top.isDefault = t;
	// Only a switch to true raises the report; turning a flag off leaves one pending from another.
	dimIsDefaultChangedToTrue |= t;
	setChanged(true);
    }
    /**
	Returns true if changes to the top location of ChartCanvas are reflected in 
    TopIsDefault, false if not.
    */
    public boolean getTopIsDefault() {
	return top.isDefault;
    }
    /**
	Sets the left position of ChartCanvas.  If specified, it overrides the left
     position specified in the <code>&lt;BOUNDS&gt;</code> tag.
     If <code>LeftIsDefault</code> is TRUE, then the next time the parent chart is
    validated, <code>Left</code> will be updated with the current left location.
     @see    #setLeftIsDefault
    */
    public synchronized void setLeft(int l) {
	if (left.value == l) {
	    return;
	}
	left.value = l;
	left.isDefault = false;
	setChanged(true);
    }
    /**
	Returns the left of this canvas.
    */
    public int getLeft() {
	if (left.isDefault) {
	    left.value = location().x;
	}
	return left.value;
    }
    /**
	If value is set to TRUE when (JCChart) <code>stretch_to_fit</code> is TRUE 
    then this field determines whether the ChartCanvas left location 
    will be changed or not, based on the component's current left location. 
    If <code>LeftIsDefault</code> is set to TRUE, then the next time 
    the <code>validate()</code> function is called, the ChartCanvas left 
    location is changed and set to the component's current left location.
    If <code>LeftIsDefault</code> is set to FALSE, then the value is not updated.
     */
    public synchronized void setLeftIsDefault(boolean l) {
	if (left.isDefault == l) {
	    return;
	}
	left.isDefault = l;
	dimIsDefaultChangedToTrue |= l;
	setChanged(true);
    }
    /**
	Returns true if changes to the left location of ChartCanvas are reflected in 
    LeftIsDefault, false if not.
     */
    public boolean getLeftIsDefault() {
	return left.isDefault;
    }
    /**
	Sets the width of ChartCanvas.
    If specified, it overrides the width specified in the <code>&lt;BOUNDS&gt;</code> tag.
    If <code>WidthIsDefault</code> is TRUE, then the next time the parent chart is
    validated, <code>Width</code>  will be updated with the current width.
    @see    #setWidthIsDefault
    */
    public synchronized void setWidth(int w) {
	if (cc_width.value == w) {
	    return;
	}
	cc_width.value = w;
	cc_width.isDefault = false;
	setChanged(true);
    }
    /**
	Returns the width of this canvas.
    */
    public int getWidth() {
	if (cc_width.isDefault) {
	    cc_width.value = size().width;
	}
	return cc_width.value;
    }
    /**
	If value is set to TRUE when (JCChart) <code>stretch_to_fit</code> is TRUE 
    then this field determines whether the ChartCanvas width 
    will be changed or not, based on the component's current width. 
    If <code>WidthIsDefault</code> is set to TRUE, then the next time 
    the <code>validate()</code> function is called, the 
    ChartCanvas width is changed and set to the component's current width.
    If <code>WidthIsDefault</code> is set to FALSE, then the value is not updated.
     */
    public synchronized void setWidthIsDefault(boolean w) {
	if (cc_width.isDefault == w) {
	    return;
	}
	cc_width.isDefault = w;
	dimIsDefaultChangedToTrue |= w;
	setChanged(true);
    }
    /**
	Returns true if changes to the width of ChartCanvas are reflected in 
    WidthIsDefault, false if not.
     */
    public boolean getWidthIsDefault() {
	return cc_width.isDefault;
    }
    /**
	Sets the height of ChartCanvas.
    If specified, it overrides the height specified in the <code>&lt;BOUNDS&gt;</code> tag.
    If <code>HeightIsDefault</code> is TRUE, then the next time the parent chart is
    validated, <code>Height</code>  will be updated with the current height.
    @see    #setHeightIsDefault
    */
    public synchronized void setHeight(int h) {
	if (cc_height.value == h) {
	    return;
	}
	cc_height.value = h;
	cc_height.isDefault = false;
	setChanged(true);
    }
    /**
	Returns the height of this canvas.
    */
    public int getHeight() {
	if (cc_height.isDefault) {
	    cc_height.value = size().height;
	}
	return cc_height.value;
    }
    /**
	If value is set to TRUE when (JCChart) <code>stretch_to_fit</code> is TRUE 
    then this field determines whether the ChartCanvas height 
    will be changed or not, based on the component's current height. 
    If <code>HeightIsDefault</code> is set to TRUE, then the next time 
    the <code>validate()</code> function is called, the 
    ChartCanvas height is changed and set to the component's current height.
    If <code>HeightIsDefault</code> is set to FALSE, then the value is not updated.
     */
    public synchronized void setHeightIsDefault(boolean h) {
	if (cc_height.isDefault == h) {
	    return;
	}
	cc_height.isDefault = h;	
	dimIsDefaultChangedToTrue |= h;
	setChanged(true);
    }
    /**
	Returns true if changes to the height of ChartCanvas are reflected in 
    heightIsDefault, false if not.
     */
    public boolean getHeightIsDefault() {
	return cc_height.isDefault;
    }

    public boolean getChanged() {
	return changed;
    }
    /**
	Returns whether the ChartCanvas parameters have changed.  See also setChanged().
     */
    public final boolean isChanged() {
	return getChanged();
    }
    /**
	Whether the ChartCanvas parameters have changed and causes the parent chart to be
    repainted.  This method can be called to force a redraw of a parent chart if 
    you change ChartCanvas parameters after the <CODE>validate()</CODE>.
    */
    public void setChanged(boolean c) {
	// Without an attached parent peer only the flag changes. A batched JCChart just gets an
	// invalidate, so many property changes cost a single layout. Otherwise the parent is laid out
	// at once. Clearing the flag never notifies.
	if (c == changed)
	    return;
	changed = c;
	Component parent = getParent ();
	if (parent == null || !parent.isDisplayable())
	    return;
	if (c) {
	    if (parent instanceof JCChart && ((JCChart)parent).getIsBatched())
		invalidate();
	    else
		updateParent();
	}
    }
    /**
	Used to set changes in the ChartCanvas parameters.  If 
    <code>propagateUp</code> is true, this behaves like <code>setChanged()</code>; 
    otherwise only the flag is set.
     */
    public void setChanged(boolean c, boolean propagateUp) {
	// With propagateUp false no invalidation or repaint is triggered, even when c is true.
	if (!propagateUp) {
	    changed = c;
	} else {
	    setChanged(c);
	}
    }

    /**
    Overrides JCComponent's <code>repaint()</code> to prevent 
    the chart from receiving multiple paint events.
    */
    public synchronized void repaint () {
        // needsRepaint is cleared after the first call and nothing here sets it again, so later
        // calls do not request a paint.
        if (needsRepaint)
            super.repaint (0, 0, size().width, size().height);
        needsRepaint = false;
    }

    /**
     * Static, so re-entrance is detected across every canvas, not per instance. Re-entry only
     * prints a warning and a trace; it does not stop.
     */
    static boolean inUpdate = false;
    /**
    Invalidate and call layout.  Also, repaint Pane.
    */
    public void updateParent() {
	if (inUpdate) {
	    System.out.println("Warning - re-entrance!");
	    JCChartUtil.trace();
	}
	inUpdate = true;
	if (getParent() != null && getParent().isDisplayable()) {
	    invalidate();
	    getParent().invalidate ();
	    getParent().validate ();
	    // validate() can remove the peer, so it is checked again before repainting.
	    if (getParent().isDisplayable()) {
		repaint();
	    }
	}
	inUpdate = false;
    }
    /**
	Returns the preferred width; 0 by default.
    */
    public int preferredWidth() {
	return 0;
    }
    /**
	Returns the preferred height; 0 by default.
     */
    public int preferredHeight() {
	return 0;
    }
    /**
	Sets the attributes of the component using the <code>get...</code> 
    method returns.
     */
    protected void getParameters() {
	super.getParameters();
    }
    /**
	Set up the parent JCChart link.
     */
    void setParentChart(JCChart c) {
	chart = c;
    }
    /**
	Replaces the requested bounds with any explicitly set (non-default)
     top, left, width or height values.
     */
    public synchronized void reshape(int x, int y, int w, int h) {
	// Explicit values override whatever bounds the layout requests, so a fixed area keeps its
	// place however the chart is laid out.
	if (!top.isDefault) {
	    y = top.value;
	}
	if (!left.isDefault) {
	    x = left.value;
	}
	if (!cc_width.isDefault) {
	    w = cc_width.value;
	}
	if (!cc_height.isDefault) {
	    h = cc_height.value;
	}
	super.reshape(x, y, w, h);
    }
    public void recalc() {}

    /** check for changed bounds and if any DimensionIsDefault is true */
    public boolean sizeChanged () {
	// A flag that was just switched to default is reported once, then cleared, so the next call
	// compares bounds normally.
	if(dimIsDefaultChangedToTrue) {
	    dimIsDefaultChangedToTrue = false;
	    return true;
	}

	// While a dimension is default, its getter has just copied the live bound, so that term always
	// compares equal. Only explicitly set values can report a difference.
	return (getLeft() != location().x ||
		getTop() != location().y ||
		getWidth() != size().width ||
		getHeight() != size().height); 
    }

    public synchronized void setBackground(Color c) {
	super.setBackground(c);
	setChanged(true);
    }

    public synchronized void setForeground(Color c) {
	super.setForeground(c);
	setChanged(true);
    }

    public synchronized void setFont(Font f) {
	super.setFont(f);
	setChanged(true);
    }
}
