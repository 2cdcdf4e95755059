package jclass.bwt;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Draws borders. Types: 0 NONE, 1 ETCHED_IN, 2 ETCHED_OUT, 3 IN, 4 OUT, 5 PLAIN,
 * 6 FRAME_IN, 7 FRAME_OUT.
 */
public class Shadow {

    /**
     * Draws a border of the given type and thickness just inside the rectangle x, y, w, h.
     * The light and dark shades come from bg; PLAIN uses fg. Either colour may be null.
     */
    public static void draw(Graphics g, int type, int thickness,
			    int x, int y, int w, int h, Color bg, Color fg) {
	// A null graphics, a non-positive thickness or an empty rectangle draws nothing.
	if (g == null || thickness <= 0 || w <= 0 || h <= 0) {
	    return;
	}
	if (bg == null) {
	    bg = Color.lightGray;
	}
	Color light = bg.brighter();
	Color dark = bg.darker();
	// Etched borders split the thickness: thickness - half outer rings, then half inner rings;
	// thickness 3 gives 2 outer and 1 inner.
	int half = thickness / 2;

	// Any other type, 0 (NONE) included, draws nothing.
	switch (type) {
	case 1:		// ETCHED_IN
	    lines(g, x, y, w, h, 0, thickness - half, dark, light);
	    lines(g, x, y, w, h, thickness - half, thickness, light, dark);
	    break;
	case 2:		// ETCHED_OUT
	    lines(g, x, y, w, h, 0, thickness - half, light, dark);
	    lines(g, x, y, w, h, thickness - half, thickness, dark, light);
	    break;
	case 3:		// IN
	    lines(g, x, y, w, h, 0, thickness, dark, light);
	    break;
	case 4:		// OUT
	    lines(g, x, y, w, h, 0, thickness, light, dark);
	    break;
	case 5:		// PLAIN
	    Color c = (fg != null) ? fg : Color.black;
	    lines(g, x, y, w, h, 0, thickness, c, c);
	    break;
	case 6:		// FRAME_IN: a sunken outer edge, a raised inner edge, flat between
	    lines(g, x, y, w, h, 0, 1, dark, light);
	    // With thickness 1 only the outer ring is drawn; the rings between the two edges stay
	    // undrawn.
	    if (thickness > 1) {
		lines(g, x, y, w, h, thickness - 1, thickness, light, dark);
	    }
	    break;
	case 7:		// FRAME_OUT
	    lines(g, x, y, w, h, 0, 1, light, dark);
	    if (thickness > 1) {
		lines(g, x, y, w, h, thickness - 1, thickness, dark, light);
	    }
	    break;
	}
    }

    // Draws the rings from..to-1 (counted inwards), top and left in tl, bottom and right in br.
    static void lines(Graphics g, int x, int y, int w, int h, int from, int to,
		      Color tl, Color br) {
	// Stops when the rings meet in the middle, so a rectangle thinner than twice the thickness
	// never gets inside-out rings.
	for (int i = from; i < to && 2*i < w && 2*i < h; i++) {
	    // x2 and y2 are the inclusive right and bottom edges of ring i.
	    int x2 = x + w - 1 - i;
	    int y2 = y + h - 1 - i;
	    g.setColor(tl);
	    g.drawLine(x + i, y + i, x2, y + i);
	    g.drawLine(x + i, y + i, x + i, y2);
	    g.setColor(br);
	    g.drawLine(x + i, y2, x2, y2);
	    g.drawLine(x2, y + i, x2, y2);
	}
    }
}
