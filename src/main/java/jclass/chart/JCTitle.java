package jclass.chart;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

public class JCTitle extends ChartCanvas
{
/**
 *  Default constructor.
 */
    public JCTitle() {
	super ();
        // A new title is hidden, and paintComponent and recalc do nothing further until it is
        // shown.
        isShowing = false;
	label = new ChartText();
	label.setParent(this);
    }

/**
 * Chart Text which is the actual label for the title.
 */
    ChartText	label;

/**
 * Retrieves the label object for the title
 *
 * @return the label object.
 */
    public ChartText getLabel () { return label; }

/**
 * Retrieves the text contained in this component.
 *
 * @return the actual text contained in this component.
 * @see #setText
 */
    public String getText () {
        return label.getText();
    }

/**
 * Write a string to the component.
 *
 * @param string the text to be displayed.
 * @see #getText
 */
    public void setText (String string) {
        label.setText(string, true);
    }

/**
 * Vertical alignment of the text in the component.
 *
 * @return Returns the current alignment of the text in the component.
 * @see #setText
 */
    public int getAdjust () { return label.getAdjust(); }

/**
 * Align the text in the component.
 */
    public synchronized void setAdjust(int adjust) {
        label.setAdjust(adjust);
    }

/**
 *  Create a graphics context for the ChartCanvas, then call different draw
 *  methods to draw the contents of the ChartCanvas. The temporary Graphics
 *  context is disposed before this method returns.
 *
 *  @param g GraphicsContext to draw the chart onto.
 */
    public void paintComponent(Graphics g) {
        if (!isShowing){
            return;
        }

        // Drawing happens on a copy, so colour or font changes made while drawing do not reach the
        // caller's Graphics.
        Graphics gContext = g.create();
        super.paintComponent(gContext);
        label.draw(gContext);
        if (gContext != null){
            gContext.dispose();
        }
    }

/**
 * Changeable method for polling changes to this component.
 * @return true if the component has changed, false otherwise.
 */
    public boolean getChanged () {
	// The title counts as changed when either its own flag or its label's is set.
	return ((changed || label.getChanged()) ? true : false);
    }

/**
 * setChanged
 * @param changed true or false according to whether the chart should extensively recalculate
 */
    public void setChanged (boolean changed) {
	// The label is updated without recursion before the canvas state is updated.
	label.setChanged (changed, false);
	super.setChanged (changed);
    }

/**
 * @param val the new changed state
 * @param children force recursion through children
 */
    public void setChanged(boolean val, boolean children) {
	// With children set, this goes through setChanged(boolean). Otherwise only the label and this
	// flag are set.
	if (children)
	    setChanged(val);
	else {
	    label.setChanged(val, false);
	    this.changed = val;
	}
    }

/**
 * This method is used to calculate the component's children and the
 * the component's justification. This is called prior to preferredSize()
 * to determine the justified width and the preferred height.
 */
    public void recalc() {
	if (!isChanged())
	    return;

        // This runs even for a hidden title. A hidden title then just clears its changed flag.
        super.preferredSize();

        if (!isShowing) {
            setChanged(false);
            return;
        }

	// The border counts on both sides. For example, highlight 2 plus shadow 2 gives 8 pixels
	// across.
	int sthick = getHighlightThickness() + getShadowThickness();

	Insets ins = getInsets();

	label.recalc();
	// An explicit width wins. Otherwise, for a label 80 wide with a 4-pixel border and left and
	// right insets of 5: 80 + 8 + 10 = 98.
	if (!cc_width.isDefault){
            ps.width = cc_width.value;
	} else {
	    ps.width  = label.getWidth() + (2 * sthick) + ins.left + ins.right;
        }

	if (!cc_height.isDefault){
            ps.height = cc_height.value;
	} else {
	    ps.height = label.getHeight() + (2 * sthick) + ins.top + ins.bottom;
        }

	// The label gets the inner area, which is the preferred size minus borders and insets.
	label.reshape(0, 0,
		ps.width - (2 * sthick) - ins.left - ins.right,
		ps.height - (2 * sthick) - ins.top - ins.bottom);
        resize(ps.width, ps.height);
	setChanged(false);
	needsRepaint = true;
    }

/**
 * Returns the preferred size of the component.
 * @see TrackChange
 */
    public Dimension preferredSize() {
        recalc();
	// A copy is returned, so callers cannot change ps.
	return new Dimension (ps);
    }
}
