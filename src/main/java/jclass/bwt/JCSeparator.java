/*
 * Draws a two-pixel etched line across the middle of the drawing area: a darker then a brighter
 * stroke of the background colour. Any orientation other than VERTICAL is drawn horizontally.
 */
package jclass.bwt;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * An etched line across the middle of the component, horizontal or vertical.
 */
public class JCSeparator extends JCComponent {

    int orientation = BWTEnum.HORIZONTAL;

    public JCSeparator() {
	super();
    }

    public int getOrientation() {
	return orientation;
    }

    /** BWTEnum.HORIZONTAL or BWTEnum.VERTICAL. */
    public void setOrientation(int orientation) {
	this.orientation = orientation;
	invalidate();
	repaint();
    }

    /**
     * Only the thickness is asked for, 2 pixels, with 0 along the line, so its length comes from
     * the layout.
     */
    protected int preferredWidth() {
	return (orientation == BWTEnum.VERTICAL) ? 2 : 0;
    }

    protected int preferredHeight() {
	return (orientation == BWTEnum.VERTICAL) ? 0 : 2;
    }

    protected void paintComponent(Graphics g) {
	Rectangle r = getDrawingArea();
	Color bg = (getBackground() != null) ? getBackground() : Color.lightGray;
	if (orientation == BWTEnum.VERTICAL) {
	    // For a width of 10, x is r.x + 4, so the two strokes straddle the centre.
	    int x = r.x + r.width / 2 - 1;
	    g.setColor(bg.darker());
	    g.drawLine(x, r.y, x, r.y + r.height - 1);
	    g.setColor(bg.brighter());
	    g.drawLine(x + 1, r.y, x + 1, r.y + r.height - 1);
	} else {
	    int y = r.y + r.height / 2 - 1;
	    g.setColor(bg.darker());
	    g.drawLine(r.x, y, r.x + r.width - 1, y);
	    g.setColor(bg.brighter());
	    g.drawLine(r.x, y + 1, r.x + r.width - 1, y + 1);
	}
    }
}
