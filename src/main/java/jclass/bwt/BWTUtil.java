package jclass.bwt;

import java.applet.Applet;
import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Event;
import java.awt.Frame;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import jclass.util.JCEnvironment;

/**
 * Static utilities.
 */
public class BWTUtil {

    /** Returns the Frame that contains the component, or null. */
    public static Frame getFrame(Component c) {
	// The component itself counts if it is a Frame.
	while (c != null && !(c instanceof Frame)) {
	    c = c.getParent();
	}
	return (Frame) c;
    }

    /** Returns the Applet that contains the component, or null. */
    public static Applet getApplet(Component c) {
	return JCEnvironment.getApplet(c);
    }

    /**
     * Returns true if the object's class or one of its superclasses has the given name,
     * either fully qualified or without its package.
     */
    public static boolean instanceOf(Object o, String name) {
	for (Class c = (o == null) ? null : o.getClass(); c != null; c = c.getSuperclass()) {
	    String n = c.getName();
	    // "jclass.bwt.JCComponent" matches both that name and "JCComponent". Only the superclass
	    // chain is searched, not interfaces. A null object never matches.
	    if (n.equals(name) || n.substring(n.lastIndexOf('.') + 1).equals(name)) {
		return true;
	    }
	}
	return false;
    }

    /**
     * Converts a mouse, key or focus event into a 1.0 Event and posts it to the component,
     * so that handleEvent, mouseDown, keyDown... run and an unhandled event goes on to the
     * parent. A mouse or key event is consumed if the Event was handled.
     */
    static void postOldEvent(Component c, AWTEvent e) {
	Event olde = null;
	switch (e.getID()) {
	case MouseEvent.MOUSE_PRESSED:
	case MouseEvent.MOUSE_RELEASED:
	case MouseEvent.MOUSE_MOVED:
	case MouseEvent.MOUSE_ENTERED:
	case MouseEvent.MOUSE_EXITED:
	case MouseEvent.MOUSE_DRAGGED:
	    MouseEvent me = (MouseEvent) e;
	    // the 1.0 ids have the same values; 1.0 had no flag for button 1
	    olde = new Event(c, me.getWhen(), me.getID(), me.getX(), me.getY(), 0,
			     me.getModifiers() & ~InputEvent.BUTTON1_MASK);
	    olde.clickCount = me.getClickCount();
	    break;
	case KeyEvent.KEY_PRESSED:
	case KeyEvent.KEY_RELEASED:
	    KeyEvent ke = (KeyEvent) e;
	    int code = ke.getKeyCode();
	    // a modifier key on its own makes no 1.0 event
	    if (code == KeyEvent.VK_SHIFT || code == KeyEvent.VK_CONTROL || code == KeyEvent.VK_ALT) {
		return;
	    }
	    olde = new Event(c, ke.getWhen(), ke.getID(), 0, 0, ke.getKeyChar(),
			     ke.getModifiers() & ~InputEvent.BUTTON1_MASK);
	    break;
	case FocusEvent.FOCUS_GAINED:
	case FocusEvent.FOCUS_LOST:
	    // A focus event carries no time, position or key.
	    olde = new Event(c, e.getID(), null);
	    break;
	default:
	    // Other events, such as clicks and typed keys, are not forwarded.
	    return;
	}
	// postEvent returns true once some handler on the way up took the Event. Focus events are
	// never consumed.
	if (c.postEvent(olde) && e instanceof InputEvent) {
	    ((InputEvent) e).consume();
	}
    }
}
