package jclass.chart;

import java.awt.Color;

import jclass.bwt.JCSerializable;

/**
* 	<p>A class for customizing the plot area of the chart.
*   @see ChartArea
*/
public class PlotArea implements JCSerializable {
	/**
	* The left offset of the plot area.
	*/
	DerivedInt left = new DerivedInt(0, true);
	/**
	* The top offset of the plot area.
	*/
	DerivedInt top = new DerivedInt(0, true);
	/**
	* The bottom offset of the plot area.
	*/
	DerivedInt bottom = new DerivedInt(0, true);
	/**
	* The right offset of the plot area.
	*/
	DerivedInt right = new DerivedInt(0, true);
	/**
	* The color used to draw the border (hilite and shadow) of this area.
	* Returns the default if null.
	*/
	private Color foreground;
	/**
	* The color used to fill this area.
	* Returns the default if null.
	*/
	private Color background;

	/**
	* The ChartCanvas using this DrawingArea.
	* The plot area get its properties from its parent,
	* or has explicit overridden settings.
	*/
	ChartCanvas parent;

	/**
	* Constructor.
	*/
	public PlotArea(ChartCanvas p)
	{
		// p may be null; then unset colors read as null and setters notify nothing.
		parent = p;
	}
	/**
	* Returns the foreground color drawn by this object.
	*/
	public Color getForeground()
	{
		// An unset color is read from the parent on every call, so later changes to the parent's
		// color show here.
		if (foreground == null) {
			if (parent == null)
				return null;
			else
				return parent.getForeground();
		}
		return foreground;

	}
	/**
	* Sets the foreground color for this object.
	*/
	public synchronized void setForeground(Color c)
	{
		// null is ignored, so once a color is set it cannot go back to following the parent. The
		// test is by reference: an equal but distinct Color still marks the parent changed.
		if (c == null || c == foreground)
			return;
		foreground = c;
		if (parent != null) 
			parent.setChanged(true);	
	}
	/**
	* Returns the background color drawn by this object.
	*/
	public Color getBackground()
	{
		if (background == null) {
			if (parent == null)
				return null;
			else
				return parent.getBackground();
		}
		return background;

	}
	/**
	* Sets the background color for this object.
	*/
	public synchronized void setBackground(Color c)
	{
		// Same rules as setForeground: null is ignored and the test is by reference.
		if (c == null || c == background)
			return;
		background = c;
		if (parent != null) 
			parent.setChanged(true);
	}
	/**
	 * Sets top offset, top edge of the Plot in pixels.
	 */
	public synchronized void setTop(int t) {
		// Setting the value already held returns early and leaves isDefault as it was. For
		// example, setTop(0) on a new area keeps it default.
		if (top.value == t)
			return;
		top.value = t;
		// An explicit value turns the default off; setTopIsDefault(true) turns it back on without
		// touching value.
		top.isDefault = false;
		if (parent != null) 
			parent.setChanged(true);
	}
	/**
	 * Returns the top offset, top edge of the Plot in pixels.
	 * Returns the default (if using default) value as set by parent ChartCanvas.
	 */
	public int getTop() {
		// Returns the stored value whether or not isDefault is set.
		return top.value;
	}
	/**
	 * Use the default setting for this property as set by parent ChartCanvas.
	 */
	public synchronized void setTopIsDefault(boolean b) {
		// Only the flag changes; the stored value stays as it was.
		if (top.isDefault == b)
			return;
		top.isDefault = b;
		if (parent != null) 
			parent.setChanged(true);
	}
	/**
	 * Returns whether the property is set to use the default as set by parent ChartCanvas
	 */
	public boolean getTopIsDefault() {
		return top.isDefault;
	}
	/**
	 * Sets left offset, left edge of the Plot in pixels.
	 */
	public synchronized void setLeft(int t) {
		// Same early return and default handling as setTop.
		if (left.value == t)
			return;
		left.value = t;
		left.isDefault = false;
		if (parent != null) 
			parent.setChanged(true);
	}
	/**
	 * Returns the left offset, left edge of the Plot in pixels.
	 * Returns the default (if using default) value as set by parent ChartCanvas.
	 */
	public int getLeft() {
		return left.value;
	}
	/**
	 * Use the default setting for this property as set by parent ChartCanvas.
	 */
	public synchronized void setLeftIsDefault(boolean b) {
		if (left.isDefault == b)
			return;
		left.isDefault = b;
		if (parent != null) 
			parent.setChanged(true);
	}
	/**
	 * Returns whether the property is set to use the default as set by parent ChartCanvas
	 */
	public boolean getLeftIsDefault() {
		return left.isDefault;
	}
	/**
	 * Sets bottom offset, bottom edge of the Plot in pixels.
	 */
	public synchronized void setBottom(int t) {
		if (bottom.value == t)
			return;
		bottom.value = t;
		bottom.isDefault = false;
		if (parent != null) 
			parent.setChanged(true);
	}
	/**
	 * Returns the bottom offset, bottom edge of the Plot in pixels.
	 * Returns the default (if using default) value as set by parent ChartCanvas.
	 */
	public int getBottom() {
		return bottom.value;
	}
	/**
	 * Use the default setting for this property as set by parent ChartCanvas.
	 */
	public synchronized void setBottomIsDefault(boolean b) {
		if (bottom.isDefault == b)
			return;
		bottom.isDefault = b;
		if (parent != null) 
			parent.setChanged(true);
	}
	/**
	 * Returns whether the property is set to use the default as set by parent ChartCanvas
	 */
	public boolean getBottomIsDefault() {
		return bottom.isDefault;
	}
	/**
	 * Sets right offset, right edge of the Plot in pixels.
	 */
	public synchronized void setRight(int t) {
		if (right.value == t)
			return;
		right.value = t;
		right.isDefault = false;
		if (parent != null) 
			parent.setChanged(true);
	}
	/**
	 * Returns the right offset, right edge of the Plot in pixels.
	 * Returns the default (if using default) value as set by parent ChartCanvas.
	 */
	public int getRight() {
		return right.value;
	}
	/**
	 * Use the default setting for this property as set by parent ChartCanvas.
	 */
	public synchronized void setRightIsDefault(boolean b) {
		if (right.isDefault == b)
			return;
		right.isDefault = b;
		if (parent != null) 
			parent.setChanged(true);
	}
	/**
	 * Returns whether the property is set to use the default as set by parent ChartCanvas
	 */
	public boolean getRightIsDefault() {
		return right.isDefault;
	}

}
