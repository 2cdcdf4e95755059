package jclass.bwt;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Event;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Vector;

/**
 * A box that is on (state 1) or off (state 0), with a label at its right. A click turns it
 * over; in a group with radio behaviour a click turns it on and the group's other boxes off.
 * The item event of a click goes to the box's listeners and then to its group's listeners,
 * with the box as its source.
 */
public class JCCheckbox extends JCComponent {

    String label;
    int state = 0;

    // the value the group reports while this box is its current box
    int value = 0;

    JCCheckboxGroup group;

    Vector listeners = new Vector();

    // side of the indicator
    static final int SIZE = 12;

    public JCCheckbox(String label) {
	super();
	this.label = label;
	setInsets(new Insets(2, 2, 2, 2));
	// Mouse events are enabled so that mouseDown and mouseUp run through JCComponent.processEvent.
	enable11Events(AWTEvent.MOUSE_EVENT_MASK);
    }

    /**
     * Makes a group of boxes with the given labels; box i stands for values[i]. A radio group
     * starts with its first box on.
     */
    public static JCCheckboxGroup makeGroup(String[] labels, int[] values, boolean radio) {
	JCCheckboxGroup group = new JCCheckboxGroup(null);
	group.setRadioBehavior(radio);
	for (int i = 0; i < labels.length; i++) {
	    JCCheckbox box = new JCCheckbox(labels[i]);
	    group.add(box);
	    // This is set after add, because add gives the position as the value. values must have at
	    // least as many entries as labels.
	    box.value = values[i];
	}
	return group;
    }

    public JCCheckboxGroup getCheckboxGroup() {
	return group;
    }

    /** 1 if on, 0 if off. */
    public int getState() {
	return state;
    }

    /** Sets the state without sending an event. */
    public void setState(int state) {
	this.state = state;
	repaint();
    }

    public void addItemListener(JCItemListener l) {
	listeners.addElement(l);
    }

    public boolean mouseDown(Event evt, int x, int y) {
	// The press is taken so it does not reach the parent. The box acts on release.
	return true;
    }

    public boolean mouseUp(Event evt, int x, int y) {
	// A release outside the box or while disabled cancels the click, but is still taken.
	if (!isEnabled() || !inside(x, y)) {
	    return true;
	}
	if (group != null && group.radio) {
	    // In a radio group, clicking the box that is already on changes nothing and sends no
	    // event.
	    if (state == 1) {
		return true;
	    }
	    group.setCurrent(this);
	} else {
	    setState(1 - state);
	    // Without radio, turning a box off leaves current pointing at it.
	    if (group != null && state == 1) {
		group.current = this;
	    }
	}
	postItemEvent();
	return true;
    }

    void postItemEvent() {
	JCItemEvent e = new JCItemEvent(this, (state == 1) ? JCItemEvent.SELECTED : JCItemEvent.DESELECTED);
	// A copy, so a listener can add listeners while the event is sent. The box's listeners hear it
	// before the group's listeners.
	Vector v = (Vector) listeners.clone();
	if (group != null) {
	    for (int i = 0; i < group.listeners.size(); i++) {
		v.addElement(group.listeners.elementAt(i));
	    }
	}
	for (int i = 0; i < v.size(); i++) {
	    ((JCItemListener) v.elementAt(i)).itemStateChanged(e);
	}
    }

    protected int preferredWidth() {
	// The 4-pixel gap between indicator and label matches the label's x in paintComponent.
	return SIZE + 4 + getFontMetrics(getFont()).stringWidth(label);
    }

    protected int preferredHeight() {
	return Math.max(SIZE, getFontMetrics(getFont()).getHeight());
    }

    protected void paintComponent(Graphics g) {
	Rectangle r = getDrawingArea();
	Color bg = (getBackground() != null) ? getBackground() : Color.lightGray;
	// The indicator is centred vertically, e.g. an area 20 high puts it at r.y + 4.
	int x = r.x, y = r.y + (r.height - SIZE) / 2;

	if (group != null && group.radio) {
	    g.setColor(Color.white);
	    g.fillOval(x, y, SIZE, SIZE);
	    g.setColor(bg.darker());
	    // Upper-left half dark and lower-right half light, so the circle looks sunken.
	    g.drawArc(x, y, SIZE - 1, SIZE - 1, 45, 180);
	    g.setColor(bg.brighter());
	    g.drawArc(x, y, SIZE - 1, SIZE - 1, 225, 180);
	    if (state == 1) {
		g.setColor(Color.black);
		g.fillOval(x + 3, y + 3, SIZE - 6, SIZE - 6);
	    }
	} else {
	    g.setColor(Color.white);
	    g.fillRect(x, y, SIZE, SIZE);
	    Shadow.draw(g, 3, 2, x, y, SIZE, SIZE, bg, null);
	    if (state == 1) {
		g.setColor(Color.black);
		for (int i = 0; i < 2; i++) {
		    // Each stroke is drawn twice, one pixel lower, to make the tick 2 pixels thick.
		    g.drawLine(x + 3, y + 5 + i, x + 5, y + 7 + i);
		    g.drawLine(x + 5, y + 7 + i, x + 8, y + 3 + i);
		}
	    }
	}

	FontMetrics fm = getFontMetrics(getFont());
	Color fg = (getForeground() != null) ? getForeground() : Color.black;
	g.setColor(isEnabled() ? fg : Color.gray);
	g.drawString(label, x + SIZE + 4, r.y + (r.height - fm.getHeight()) / 2 + fm.getAscent());
    }
}
