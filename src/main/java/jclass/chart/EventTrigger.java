package jclass.chart;

import jclass.bwt.JCSerializable;

/**
 * An EventTrigger links an event to a function.
 */
public class EventTrigger implements JCSerializable {
	// The event modifiers to trigger the interaction. 
	int modifiers; 

	// The trigger action performed.
	int action;

	// Action values
	public final static int ROTATE = 0,
							ZOOM = 1,
							TRANSLATE = 2,
							EDIT = 3,
							PICK = 4,
							DEPTH = 5;

	EventTrigger() { }
	
	/**
	 * Creates a new EventTrigger that watches for a particular
	 * key code to perform a particular action.
	 * The  key code is combined with a logical OR operation.
	 */
	public EventTrigger(int modif, int action ) { 
		// The action is stored as given; setAction's range check is not applied here.
		setModifiers(modif);
		this.action = action;
	}

	/**
	 * Returns the key modifiers for this EventTrigger.
	 */
	public int getModifiers() { return modifiers; }
	
	/**
	 * Sets the key modifiers.
	 * Any number of key modifiers can be passed by combining each value with a logical OR operation. 
	 */
	public synchronized void setModifiers(int modif) { 
		// Modifiers pass through adjustModifier, which currently returns them unchanged.
		modifiers = adjustModifier(modif); 
	}
	
	static int adjustModifier(int modif) {
		return modif;
	}

	/**
	 * Returns the action that this EventTrigger is configured for.
	 */
	public int getAction( ) { return action; }
	
	/**
	 * Sets the action to the same as the given action constant. If the <code>act</code> parameter is invalid, an IllegalArgumentException is thrown. 
	 * The valid action values are EventTrigger.ROTATE,EventTrigger.ZOOM,EventTrigger.TRANSLATE,EventTrigger.EDIT,EventTrigger.PICK, and EventTrigger.DEPTH
	 */
	public synchronized void setAction(int act) { 
		// Setting the current value returns at once. Only ROTATE through DEPTH (0 to 5) are
		// accepted; anything else throws.
		if (act == action ) return;
		switch (act) {
			case ROTATE:
			case ZOOM:
            case TRANSLATE:
			case EDIT:
			case PICK:
			case DEPTH:
            	action = act;
                return;
            default:
            	throw new IllegalArgumentException("Invalid action specified for EventTrigger");
		}
	}

}
