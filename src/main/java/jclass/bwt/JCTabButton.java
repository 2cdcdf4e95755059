package jclass.bwt;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

/**
 * A tab of a JCTabManager. Its frame is open on the side of the page area, where the
 * current tab joins its page; a click makes it the current tab.
 */
public class JCTabButton extends JCComponent {

    String label;
    JCTabManager manager;

    public JCTabButton(String label, JCTabManager manager) {
	super();
	this.label = label;
	this.manager = manager;
	// the frame is drawn here, not by JCComponent
	shadow = 2;
	// 6 pixels on each side of the label and 2 above and below.
	setInsets(new Insets(2, 6, 2, 6));
	enable11Events(AWTEvent.MOUSE_EVENT_MASK);
    }

    public boolean mouseDown(Event evt, int x, int y) {
	// The tab's position in the manager's list is also the number of its page.
	manager.setCurrentTab(manager.tabs.indexOf(this));
	return true;
    }

    protected int preferredWidth() {
	return getFontMetrics(getFont()).stringWidth(label);
    }

    protected int preferredHeight() {
	return getFontMetrics(getFont()).getHeight();
    }

    protected void paintComponent(Graphics g) {
	Dimension d = size();
	Color bg = (getBackground() != null) ? getBackground() : Color.lightGray;
	int right = d.width - 1, bottom = d.height - 1;

	// light on the left, black then dark on the right, light on the far edge
	g.setColor(bg.brighter());
	g.drawLine(0, 0, 0, bottom);
	g.drawLine(1, 0, 1, bottom);
	g.setColor(Color.black);
	g.drawLine(right, 0, right, bottom);
	g.setColor(bg.darker());
	g.drawLine(right - 1, 0, right - 1, bottom);
	// Bottom tabs close at the bottom and stay open at the top, against the page area; top tabs
	// are the other way round.
	if (manager.getTabSide() == BWTEnum.BOTTOM) {
	    g.drawLine(1, bottom - 1, right - 1, bottom - 1);
	    g.setColor(Color.black);
	    g.drawLine(0, bottom, right, bottom);
	} else {
	    g.setColor(bg.brighter());
	    g.drawLine(0, 0, right - 1, 0);
	    g.drawLine(1, 1, right - 2, 1);
	}

	Rectangle r = getDrawingArea();
	FontMetrics fm = getFontMetrics(getFont());
	g.setColor((getForeground() != null) ? getForeground() : Color.black);
	// Centres the text in the drawing area; drawString takes the baseline.
	g.drawString(label, r.x, r.y + (r.height - fm.getHeight()) / 2 + fm.getAscent());
    }
}
