package jclass.bwt;

import java.util.EventObject;

/**
 * Sent when a component's action is performed.
 */
public class JCActionEvent extends EventObject {

    public JCActionEvent(Object source) {
	// The event carries only its source, the acting component.
	super(source);
    }
}
