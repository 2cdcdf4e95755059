package jclass.bwt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

/**
 * A container framed by an etched line with its title set into the top edge. Without a
 * title there is no frame.
 */
public class JCGroupBox extends JCContainer {

    String title;

    // room between the frame and the children
    static final int MARGIN = 6;

    public JCGroupBox(String title) {
	super();
	this.title = title;
    }

    public void setTitle(String title) {
	this.title = title;
	invalidate();
	repaint();
    }

    FontMetrics metrics() {
	Font f = getFont();
	// Falls back to the default font while no font is set.
	return getFontMetrics((f != null) ? f : JCComponent.default_font);
    }

    /** The insets set on the container plus room for the frame and title. */
    public Insets insets() {
	Insets in = super.insets();
	if (title == null) {
	    return in;
	}
	// The top makes room for the title line plus 2 pixels; the other sides keep MARGIN inside the
	// frame.
	return new Insets(in.top + metrics().getHeight() + 2, in.left + MARGIN,
			  in.bottom + MARGIN, in.right + MARGIN);
    }

    /** Wide enough for the title as well as the children. */
    public Dimension preferredSize() {
	Dimension d = super.preferredSize();
	if (title == null) {
	    return d;
	}
	// Leaves 2*MARGIN on each side of the title: a 60-pixel title makes the box at least 84 wide.
	return new Dimension(Math.max(d.width, metrics().stringWidth(title) + 4*MARGIN), d.height);
    }

    public void paintInterior(Graphics g) {
	if (title == null) {
	    return;
	}
	FontMetrics fm = metrics();
	// The frame's top edge runs through the middle of the title line.
	int y = fm.getHeight() / 2;
	Color bg = getBackground();
	Shadow.draw(g, 1, 2, 0, y, size().width, size().height - y, bg, getForeground());

	// the title interrupts the top edge
	int x = 2*MARGIN;
	if (bg != null) {
	    g.setColor(bg);
	    // Clears the frame behind the title, 2 pixels wider on each side.
	    g.fillRect(x - 2, 0, fm.stringWidth(title) + 4, fm.getHeight());
	}
	g.setColor((getForeground() != null) ? getForeground() : Color.black);
	g.setFont(fm.getFont());
	g.drawString(title, x, fm.getAscent());
    }
}
