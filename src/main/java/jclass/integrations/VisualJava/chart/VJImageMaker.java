package jclass.integrations.VisualJava.chart;

import java.awt.Component;
import java.awt.Image;
import java.awt.image.MemoryImageSource;

/**
 * Draws the small pictures of the customizer pages.
 */
class VJImageMaker {

    static final int SIZE = 40;
    static final int MARGIN = 6;
    static final int INK = 0xff000000;

    // 5x5 letters, one row per int, bit 4 leftmost
    static final int[] X_GLYPH = {0x11, 0x0a, 0x04, 0x0a, 0x11};
    static final int[] Y_GLYPH = {0x11, 0x0a, 0x04, 0x04, 0x04};

    /**
     * Two axis arrows from the origin: the x arrow horizontal, or vertical when the chart is
     * inverted (0x01); the horizontal arrow points left when 0x02 is set and the vertical arrow
     * down when 0x04 is set. Built from memory, so no peer is needed.
     */
    static Image getOrientationImage(Component c, int orientation) {
	// Untouched pixels stay 0, which has zero alpha in the default RGB color model, so only INK
	// shows.
	int[] pix = new int[SIZE * SIZE];
	boolean inverted = (orientation & 0x01) != 0;
	// With SIZE 40 and MARGIN 6 the ends are 6 and 33; the margin must leave room for the 3-pixel
	// arrow heads and the letters, or the writes below fall outside the array.
	int left = MARGIN, right = SIZE - 1 - MARGIN, top = MARGIN, bottom = SIZE - 1 - MARGIN;
	int ox = ((orientation & 0x02) != 0) ? right : left;
	int oy = ((orientation & 0x04) != 0) ? top : bottom;
	int hx = (ox == left) ? right : left;	// end of the horizontal arrow
	int vy = (oy == top) ? bottom : top;	// end of the vertical arrow
	int dx = (hx > ox) ? 1 : -1;
	int dy = (vy > oy) ? 1 : -1;

	for (int x = Math.min(ox, hx); x <= Math.max(ox, hx); x++)
	    pix[oy * SIZE + x] = INK;
	for (int y = Math.min(oy, vy); y <= Math.max(oy, vy); y++)
	    pix[y * SIZE + ox] = INK;
	// Each head is two 3-pixel diagonals stepping back from the tip toward the origin.
	for (int k = 1; k <= 3; k++) {
	    pix[(oy - k) * SIZE + hx - k * dx] = INK;
	    pix[(oy + k) * SIZE + hx - k * dx] = INK;
	    pix[(vy - k * dy) * SIZE + ox - k] = INK;
	    pix[(vy - k * dy) * SIZE + ox + k] = INK;
	}

	// letters beside the arrow heads, on the inner side
	drawGlyph(pix, inverted ? Y_GLYPH : X_GLYPH, hx - 2, (oy == bottom) ? oy - 10 : oy + 6);
	// The letter sits 6 pixels inside the vertical arrow, e.g. x 12 to 16 when ox is 6.
	drawGlyph(pix, inverted ? X_GLYPH : Y_GLYPH, (ox == left) ? ox + 6 : ox - 10, vy - 2);

	return c.createImage(new MemoryImageSource(SIZE, SIZE, pix, 0, SIZE));
    }

    /**
     * No bounds check: x0, y0 is the top-left corner and the caller keeps all 5x5 pixels inside
     * SIZE.
     */
    static void drawGlyph(int[] pix, int[] glyph, int x0, int y0) {
	for (int y = 0; y < 5; y++)
	    for (int x = 0; x < 5; x++)
		if ((glyph[y] & (0x10 >> x)) != 0)
		    pix[(y0 + y) * SIZE + x0 + x] = INK;
    }
}
