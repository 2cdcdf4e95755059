package jclass.bwt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;

import jclass.util.JCString;

/**
 * A component that shows a String, a JCString or an Image, at the left of its drawing area
 * and centred vertically. Its preferred size fits the label.
 */
public class JCLabel extends JCComponent {

    Object label;

    public JCLabel() {
	this(null);
    }

    /**
     * @param label a String, a JCString or an Image
     */
    public JCLabel(Object label) {
	super();
	// 2 pixels of room on each side of the label.
	setInsets(new Insets(2, 2, 2, 2));
	this.label = label;
    }

    /** Sets the String, JCString or Image shown. */
    public void setLabel(Object label) {
	this.label = label;
	invalidate();
	repaint();
    }

    // size of the label, 0x0 if there is none
    Dimension labelSize() {
	if (label instanceof JCString) {
	    return ((JCString) label).getSize(this, getFont());
	}
	if (label instanceof Image) {
	    Image img = (Image) label;
	    // getWidth and getHeight give -1 until the image is loaded, so this counts as 0; this
	    // component is the observer and is told when the size is known.
	    return new Dimension(Math.max(0, img.getWidth(this)), Math.max(0, img.getHeight(this)));
	}
	if (label != null) {
	    // Any other object shows as its toString, one line high.
	    FontMetrics fm = getFontMetrics(getFont());
	    return new Dimension(fm.stringWidth(label.toString()), fm.getHeight());
	}
	return new Dimension(0, 0);
    }

    protected int preferredWidth() {
	return labelSize().width;
    }

    protected int preferredHeight() {
	return labelSize().height;
    }

    protected void paintComponent(Graphics g) {
	if (label == null) {
	    return;
	}
	Rectangle r = getDrawingArea();
	Dimension d = labelSize();
	// Centred vertically: a 20-high area and a 14-high label put the label 3 pixels below the top.
	int y = r.y + (r.height - d.height) / 2;
	if (!isEnabled()) {
	    // Disabled labels draw in gray; enabled ones keep the colour g comes with.
	    g.setColor(Color.gray);
	}

	if (label instanceof JCString) {
	    // 0 is left alignment
	    ((JCString) label).draw(this, g, new Rectangle(r.x, y, r.width, d.height), 0);
	} else if (label instanceof Image) {
	    g.drawImage((Image) label, r.x, y, this);
	} else {
	    // drawString takes the baseline, so the ascent is added to the top.
	    g.drawString(label.toString(), r.x, y + getFontMetrics(getFont()).getAscent());
	}
    }
}
