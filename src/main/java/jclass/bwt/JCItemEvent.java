package jclass.bwt;

import java.util.EventObject;

/**
 * Sent when an item is selected or deselected.
 */
public class JCItemEvent extends EventObject {

    public static final int SELECTED = 1;
    public static final int DESELECTED = 2;

    int stateChange;

    public JCItemEvent(Object source, int stateChange) {
	super(source);
	// Stored as given and not checked against SELECTED and DESELECTED.
	this.stateChange = stateChange;
    }

    /** SELECTED or DESELECTED. */
    public int getStateChange() {
	return stateChange;
    }
}
