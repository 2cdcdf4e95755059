package jclass.bwt;

import java.applet.Applet;
import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.MouseEvent;

import jclass.util.JCConverter;

/**
 * Base class of the lightweight containers. Mouse and key events are passed to the 1.0
 * event methods (mouseDown, keyDown...) as in JCComponent.
 */
public class JCContainer extends Container {

    /** The applet this container gets its parameters from; may be null. */
    protected Applet applet;

    /**
     * insets() returns this object as it is, so the layouts read these margins; setInsets keeps
     * the object given.
     */
    Insets insets = new Insets(0, 0, 0, 0);

    /**
     * Created on the first call of getConverter and then shared by every container.
     */
    static JCConverter converter;

    public JCContainer() {
	super();
	// Without these masks and with no listeners, AWT would not pass mouse and key events to
	// processEvent.
	enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK
		     | AWTEvent.KEY_EVENT_MASK);
    }

    /**
     * Keeps the applet and the name; the parameters are read later through
     * getParameters(Applet).
     */
    public JCContainer(Applet applet, String name) {
	// Runs this() first so the event masks are enabled for this constructor too.
	this();
	this.applet = applet;
	setName(name);
    }

    /** The converter shared by all containers. */
    public static synchronized JCConverter getConverter() {
	// Synchronized, so two threads never create two converters.
	if (converter == null) {
	    converter = new JCConverter();
	}
	return converter;
    }

    /** Reads the container's applet parameters; none here. */
    protected void getParameters() {
    }

    /** Sets the applet if non-null, then reads the parameters. */
    protected void getParameters(Applet applet) {
	// A null applet keeps the one already set, and the parameters are still read.
	if (applet != null) {
	    this.applet = applet;
	}
	getParameters();
    }

    public void setInsets(Insets insets) {
	this.insets = insets;
    }

    public Insets insets() {
	return insets;
    }

    /** Fixes the preferred size. */
    public void setPreferredSize(int w, int h) {
	setPreferredSize(new Dimension(w, h));
    }

    /** Fills the background, calls paintInterior, then paints the children. */
    public void paint(Graphics g) {
	Color bg = getBackground();
	// With no background the area is not filled.
	if (bg != null) {
	    g.setColor(bg);
	    g.fillRect(0, 0, size().width, size().height);
	}
	paintInterior(g);
	// Last, so the children are drawn over the background and the interior.
	super.paint(g);
    }

    /** Draws what lies under the children; nothing here. */
    public void paintInterior(Graphics g) {
    }

    /**
     * Passes the event to the 1.0 event methods through postEvent. A mouse press takes the
     * focus, so keys come here.
     */
    protected void processEvent(AWTEvent e) {
	if (e.getID() == MouseEvent.MOUSE_PRESSED) {
	    // A press takes the focus so that the keys that follow come to this container.
	    requestFocus();
	}
	BWTUtil.postOldEvent(this, e);
	// Called after the 1.0 methods, so registered listeners still get the event.
	super.processEvent(e);
    }
}
