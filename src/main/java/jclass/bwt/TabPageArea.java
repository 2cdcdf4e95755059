/*
 * Holds tab pages in a card layout keyed by each component's hash code and shows one at a time.
 * After each switch it redraws a shadow border, then erases the border segment under the current
 * tab in the page color, so the selected tab looks joined to its page.
 */
package jclass.bwt;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

public class TabPageArea extends JCContainer {
    CardLayout card;
    JCTabManager tab_manager;
    Component page;	

    private static final String base = "tabpagearea";
    private static int nameCounter = 0;

    public TabPageArea(JCTabManager tab_manager) {
	setName(base + nameCounter++);

	this.tab_manager = tab_manager;

	setLayout( card = new CardLayout() );
	setInsets( new Insets(1,1,1,1) );
    }

    protected void addPage(Component c) {
	if ((c != null) && (c.getParent() != this)) {
	    // The hash-code key must match the one showPage builds; a component already in this
	    // container is not added twice.
	    add("" + c.hashCode(), c);
	}
    }

    protected void showPage(Component c) {
	if (c != null) {
	    // show the page
	    ((CardLayout)getLayout()).show(this, ""+c.hashCode());
	}
	
	// Stored even when null, so drawShadow then uses this container's own background.
	page = c;
	if (isShowing()) {
	    Graphics g = getGraphics();
	    drawShadow(g);
	    g.dispose();
	}
    }

    public synchronized void paintInterior(Graphics g) {
	drawShadow(g);
    }

    protected void drawShadow(Graphics g) {
	Color c = (page != null) ? page.getBackground() : getBackground();

	if (c == null) return;

	Shadow.draw(g, 4, 1, 0, 0, size().width, 
		    size().height, c, null);

	JCTabButton cur = tab_manager.getTab(tab_manager.getCurrentTab());
	if (cur == null) return;

	// erase the border segment under the current tab
	int offset = cur.highlight + cur.shadow;
	int startx = cur.location().x + offset;
	int x1 = startx + cur.size().width - 2*offset;
	int y1 = 0;
	switch (tab_manager.getTabSide()) {
	// Only a bottom tab side moves the gap to the last row; every other side keeps row 0.
	case BWTEnum.BOTTOM: y1 = size().height - 1;
	}
	
	g.setColor(c);
	g.drawLine(startx, y1, x1, y1);

	g.setColor(Color.black);
	g.drawLine(x1+1, y1, x1+1, y1);
    }
}
