package jclass.chart;

import java.awt.Color;
import java.awt.Graphics;

import jclass.bwt.JCSerializable;
import jclass.bwt.Shadow;

/**
 * The JCBorderStyle class controls the border style of an object.
 */
public class JCBorderStyle implements JCSerializable {

    Changeable      parent;
    /**
     * Defaults to type 6 with a width of 2; setType accepts only 0 to 7.
     */
    int             type = 6;
    int             width = 2;


    /**
     * Constructs a JCBorderStyle with default border attributes.
     */
    public JCBorderStyle() {
    }

     JCBorderStyle(Changeable parent) {
	this.parent = parent;
     }

    /**
     * Draw the border with the specified attributes.
     * @param g Graphics object to use for drawing.
     * @param x the x position to start drawing from.
     * @param y the y position to start drawing from.
     * @param w the total width available for drawing.
     * @param h the total height available for drawing.
     * @param bg the main background color.
     * @param fg the foreground color.
     */
    public void draw(Graphics g, int x, int y, int w, int h, 
				Color bg, Color fg) {
	// Drawing is delegated to Shadow using this style's type and width.
	Shadow.draw(g, type, width, x, y, w, h, bg, fg);
    }

    /**
     * Get the border's type.
     * @return border type
     */
    public int getType() {
	return type;
    }

    /**
     * Set the border type, one of the border type values 0 to 7
     * (see JCBorder).
     * @param t border type
     */
    public synchronized void setType(int t) {
	if (t == type) {
	    return;
	}
        switch (t) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
	    type = t;
	    if (parent != null) {
		parent.setChanged(true);
	    }
	    break;
        default:
	    throw new IllegalArgumentException("Invalid Type in JCBorderStyle");
        }
    }

    /**
     * Get the border's width.
     * @return border width
     */
    public int getWidth() {
	return width;
    }

    /**
     * Set the border width.
     * @param width border width
     */
    public synchronized void setWidth(int width) {
	this.width = width;
	if (parent != null) {
	    parent.setChanged(true);
	}
    }

}
