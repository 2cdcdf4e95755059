package jclass.bwt;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

/**
 * A drop-down list of items, one of them chosen. Choosing an item sends an item event with
 * the combo box as its source.
 */
public class JCComboBox extends JCContainer implements ItemListener {

    Choice choice = new Choice();

    Vector listeners = new Vector();

    /**
     * @param items the items
     * @param selected the item chosen at first; null for the first item
     */
    public JCComboBox(String[] items, Object selected) {
	super();
	setLayout(new BorderLayout());
	for (int i = 0; i < items.length; i++) {
	    choice.addItem(items[i]);
	}
	if (selected != null) {
	    // The chosen item is found by its text, via toString.
	    choice.select(selected.toString());
	}
	add(choice, "Center");
	// Only the user's choices reach the listeners. select below sends no event.
	choice.addItemListener(this);
    }

    public void addItemListener(JCItemListener l) {
	listeners.addElement(l);
    }

    /** The position of the chosen item. */
    public int getSelectedIndex() {
	return choice.getSelectedIndex();
    }

    /** Chooses the item at the position, if there is one; sends no event. */
    public void select(int index) {
	// An out-of-range position is ignored.
	if (index >= 0 && index < choice.getItemCount()) {
	    choice.select(index);
	}
    }

    public void enable() {
	super.enable();
	// The Choice is enabled and disabled with the box, so a disabled box takes no input.
	choice.enable();
    }

    public void disable() {
	super.disable();
	choice.disable();
    }

    public void itemStateChanged(ItemEvent e) {
	// A Choice only reports a selection, so the event is always SELECTED.
	JCItemEvent ev = new JCItemEvent(this, JCItemEvent.SELECTED);
	Vector v = (Vector) listeners.clone();
	for (int i = 0; i < v.size(); i++) {
	    ((JCItemListener) v.elementAt(i)).itemStateChanged(ev);
	}
    }
}
