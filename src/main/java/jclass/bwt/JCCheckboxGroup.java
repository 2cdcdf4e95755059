package jclass.bwt;

import java.awt.Component;
import java.awt.GridLayout;
import java.util.Vector;

/**
 * A titled column or row of JCCheckboxes. With radio behaviour exactly one box is on once
 * there is a box; the group's value is the value of its current box. The group's item
 * listeners hear the clicks on its boxes, with the box as the event's source.
 */
public class JCCheckboxGroup extends JCGroupBox {

    boolean radio = false;

    // the box that is on in a radio group, the box last turned on otherwise
    JCCheckbox current;

    Vector listeners = new Vector();

    public JCCheckboxGroup(String title) {
	super(title);
	setOrientation(BWTEnum.VERTICAL);
    }

    /** BWTEnum.HORIZONTAL or BWTEnum.VERTICAL. */
    public void setOrientation(int orientation) {
	// GridLayout(1, 0) is one row of any number of columns; GridLayout(0, 1) is one column.
	setLayout((orientation == BWTEnum.HORIZONTAL) ? new GridLayout(1, 0) : new GridLayout(0, 1));
    }

    public void setRadioBehavior(boolean radio) {
	this.radio = radio;
	repaint();
    }

    public void addItemListener(JCItemListener l) {
	listeners.addElement(l);
    }

    /**
     * A box added to the group belongs to it, with its position as its value. The first box
     * of a radio group is turned on.
     */
    protected void addImpl(Component comp, Object constraints, int index) {
	super.addImpl(comp, constraints, index);
	if (comp instanceof JCCheckbox) {
	    JCCheckbox box = (JCCheckbox) comp;
	    box.group = this;
	    // The value is the count after adding less one, e.g. the third box gets 2. makeGroup
	    // replaces it afterwards.
	    box.value = getComponentCount() - 1;
	    // This keeps a radio group's rule of one box on as soon as it has a box.
	    if (radio && current == null) {
		setCurrent(box);
	    }
	}
    }

    /** Turns the box on, and in a radio group the others off; sends no event. */
    public void setCurrent(JCCheckbox box) {
	// null is allowed. In a radio group it turns every box off, and getValue then gives -1.
	current = box;
	if (radio) {
	    Component[] c = getComponents();
	    for (int i = 0; i < c.length; i++) {
		if (c[i] instanceof JCCheckbox && c[i] != box) {
		    ((JCCheckbox) c[i]).setState(0);
		}
	    }
	}
	if (box != null) {
	    box.setState(1);
	}
    }

    /** The value of the current box, -1 if there is none. */
    public int getValue() {
	return (current != null) ? current.value : -1;
    }

    /** Makes the box with the given value the current one; sends no event. */
    public void setValue(int value) {
	Component[] c = getComponents();
	for (int i = 0; i < c.length; i++) {
	    // The first box with the value wins. No match leaves the current box unchanged.
	    if (c[i] instanceof JCCheckbox && ((JCCheckbox) c[i]).value == value) {
		setCurrent((JCCheckbox) c[i]);
		return;
	    }
	}
    }
}
