package jclass.chart;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;

import org.junit.Test;

/** The chart, fill and symbol styles: what they draw and when the chart redraws them. */
public class ChartStyleTest {

    @Test
    public void replacingTheSymbolStyleRedrawsTheChart() throws Exception {
	ShownChart shown = new ShownChart(JCChart.PLOT, "examples/array.dat");
	try {
	    Color c = new Color(10, 200, 90);
	    Point p = shown.at(2, 0);
	    // A 9 by 9 box centred on the point, matching the symbol size of 9.
	    Rectangle r = new Rectangle(p.x - 4, p.y - 4, 9, 9);
	    assertTrue(shown.paints(r, shown.view.getSeries(0).getStyle().getSymbolColor()));	// shown on screen
	    shown.view.getSeries(0).getStyle().setSymbolStyle(new JCSymbolStyle(JCSymbolStyle.BOX, c, 9));
	    // The style is only replaced, with no explicit redraw, so the change alone must repaint.
	    assertTrue(shown.paints(r, c));
	} finally {
	    shown.close();
	}
    }

    /** Which of the four edges of a square the edge-mask outline draws in red. */
    static String edges(boolean shadow, int mask) {
	BufferedImage img = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
	Graphics g = img.getGraphics();
	Polygon sq = new Polygon(new int[] {10, 30, 30, 10}, new int[] {10, 10, 30, 30}, 4);
	JCFillStyle fs = new JCFillStyle(Color.blue, JCFillStyle.SOLID);
	if (shadow)
	    fs.fillOutlinePolygonShadow(g, sq, Color.red, mask);
	else
	    fs.fillOutlinePolygonHighlight(g, sq, Color.red, mask);
	// The midpoint of each edge is read. The result lists the edges in this order.
	int[][] mid = {{20, 10}, {30, 20}, {20, 30}, {10, 20}};	// top, right, bottom, left
	String s = "";
	for (int[] m : mid)
	    s += img.getRGB(m[0], m[1]) == Color.red.getRGB() ? "1" : "0";
	return s;
    }

    @Test
    public void edgeMaskBitIOutlinesEdgeI() {
	// Mask 5 has bits 0 and 2 set, which gives top and bottom, "1010". Mask 8 is bit 3, which
	// gives left, "0001".
	assertEquals("1010", edges(true, 5));
	assertEquals("1010", edges(false, 5));
	assertEquals("0001", edges(true, 8));
    }

    @Test(timeout = 10000)
    public void imageFillWithAnUnknownSizeReturns() {
	// an image whose size is not (yet) known: its width and height read -1
	java.awt.Image img = Toolkit.getDefaultToolkit().createImage(new byte[0]);
	JCFillStyle fs = new JCFillStyle(Color.blue, JCFillStyle.SOLID);
	fs.setImage(img);
	Graphics g = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB).getGraphics();
	// These calls cover all four combinations of the two flags. The timeout fails the test if a
	// call never returns for an image of unknown size.
	for (int i = 0; i < 4; i++)
	    fs.fillImageRect(g, 5, 5, 30, 30, i % 2 == 0, i < 2);
    }
}
