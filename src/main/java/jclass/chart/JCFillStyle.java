package jclass.chart;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;

import jclass.util.JCUtilConverter;

public class JCFillStyle extends JCStyle {
    Color  color;
    int    pattern = SOLID;
    Image  image;

    /**
     * Round-robin cursors used by getDefaultColor and getDefaultPattern, shared by all instances.
     */
    static int defaultColorIndex = 0;
    static int defaultPattern   = JCFillStyle.SOLID;

    public static final int NONE          = 0;
    public static final int SOLID         = 1;
    public static final int PER_25        = 2;
    public static final int PER_50        = 3;
    public static final int PER_75        = 4;
    public static final int HORIZ_STRIPE  = 5;
    public static final int VERT_STRIPE   = 6;
    public static final int STRIPE_45     = 7;
    public static final int STRIPE_135    = 8;
    public static final int DIAG_HATCHED  = 9;
    public static final int CROSS_HATCHED = 10;

    public JCFillStyle(Color c, int pattern) {
	super();
	this.color = c;
	this.pattern = pattern;
    }

    /**
     * Each call advances the shared static color and pattern cursors, so successive styles get
     * different defaults.
     */
    public static JCFillStyle makeDefault(JCChart chart) {
	return new JCFillStyle(getDefaultColor(chart), getDefaultPattern());
    }


    /**
     * Fill a rectangle with this style.
     */
    public void fillRect(Graphics g, int x, int y, int width, int height) {
	// setColor is skipped only when the current color is the same object; an equal but distinct
	// Color is still set.
	if (g.getColor() != color) {
	    g.setColor(color);
	}

	g.fillRect(x, y, width, height);
    }

    /**
     * Fill a rectangle with the image used in this style.
     */
    public void fillImageRect(Graphics g, int x, int y, int width, int height,
			      boolean reverseStripe, boolean vertStripe) {
	if (image == null || image.getWidth(null) <= 0 || image.getHeight(null) <= 0) {
	    return;
	}
	// Clipping a copy keeps the caller's clip unchanged, and tiles that overhang the rectangle are
	// cut off. The copy is disposed at the end.
	Graphics g2 = g.create();
	g2.clipRect(x, y, width, height);
	// The tile step is the image size. With a null observer getHeight and getWidth return -1 while
	// the size is not yet known; such an image is not drawn (checked above).
	int h = image.getHeight(null);
	int w = image.getWidth(null);
	// Horizontal layout: one centred column of tiles stacked vertically.
	if (vertStripe == false) {
	    int startX = x + (width - w) / 2;
	    if (reverseStripe == true) {
		// Tiles are placed from the bottom edge upward. The draw after the loop places the topmost
		// partial tile at or above y, where the clip trims it.
		int vTemp = y + height - h;
		while (vTemp > y) {
		    g2.drawImage(image, startX, vTemp, null);
		    vTemp -= h;
		}
		g2.drawImage(image, startX, vTemp, null);
	    } else {
		// Top-down layout that starts one pixel below y.
		for (int vTemp = y + 1; vTemp < y + height; vTemp += h) {
		    g2.drawImage(image, startX, vTemp, null);
		}
	    }
	} else {
	    // Vertical layout: one centred row of tiles. Here reverseStripe runs left to right, the
	    // opposite of the horizontal case.
	    int startY = y + (height - h) / 2;
	    if (reverseStripe == true) {
		for (int hTemp = x + 1; hTemp < x + width; hTemp += w) {
		    g2.drawImage(image, hTemp, startY, null);
		}
	    } else {
		// Tiles are placed from the right edge leftward. The final draw covers the partial tile at
		// the left, where the clip trims it.
		int hTemp = x + width - w;
		while (hTemp > x) {
		    g2.drawImage(image, hTemp, startY, null);
		    hTemp -= w;
		}
		g2.drawImage(image, hTemp, startY, null);
	    }
	}
	g2.dispose();
    }

    /**
     * Fill a rectangle with this style and outline the rectangle with a
     * slightly darker/lighter color.
     */
    public void fillOutlineRect(Graphics g, int x, int y, int width, int height) {
	fillOutlineRect(g, x, y, width, height, null);
    }

    /**
     * Fill a rectangle with this style and outline the rectangle with the
     * specified color.
     */
    public void fillOutlineRect(Graphics g, int x, int y, int width, int height,
				Color outlineColor) {
        fillRect(g, x, y, width, height); // filled with this color style

	if (outlineColor == null) {
	    outlineColor = calcOutlineColor();
	}
        if (g.getColor() != outlineColor) {
    	    g.setColor(outlineColor);
        }
        // drawRect spans width+1 by height+1 pixels, so the outline reaches one pixel past the
        // filled area on the right and bottom. It is drawn after the fill so it sits on top.
        g.drawRect(x, y, width, height);
    }

    /**
     * Fill a polygon with this color style.
     */
    public void fillPolygon(Graphics g, Polygon p) {
	if (g.getColor() != color) {
	    g.setColor(color);
	}

	g.fillPolygon(p);
    }

    /**
     * Fill a polygon with this color style and outline the polygon with
     * a specified color.
     */
    public void fillOutlinePolygon(Graphics g, Polygon p, Color outColor) {
	if (g.getColor()!=color) {
	    g.setColor(color);
	}
	g.fillPolygon(p);
	if (outColor == null) {
	    outColor = calcOutlineColor();
	}
	if (g.getColor()!=outColor) {
	    g.setColor(outColor);
	}
	g.drawPolygon(p);
    }

    /**
     * Fill a polygon with a darkened version of the color style.
     */
    public void fillPolygonShadow(Graphics g, Polygon p) {
        Color darkerColor = JCChartUtil.darker(this.color);
    	if (g.getColor()!=darkerColor) {
	    g.setColor(darkerColor);
    	}
        g.fillPolygon(p);
    }

    /**
     * Fill a polygon with a brightened version of the color style.
     */
    public void fillPolygonHighlight(Graphics g, Polygon p) {
        Color brighterColor = JCChartUtil.brighter(this.color);
    	if (g.getColor() != brighterColor) {
	    g.setColor(brighterColor);
    	}
        g.fillPolygon(p);
    }

    /**
     * Fill a polygon with a darkened version of this color style and outline
     * it with a slightly darker/lighter color.
     */
    public void fillOutlinePolygonShadow(Graphics g, Polygon p) {
	fillOutlinePolygonShadow(g, p, null);
    }

    /**
     * Fill a polygon with a darkened version of this color style and outline
     * it using the specified color.
     */
    public void fillOutlinePolygonShadow(Graphics g, Polygon p, Color c) {
        Color darkerColor = JCChartUtil.darker(this.color);
    	if (g.getColor() != darkerColor) {
	    g.setColor(darkerColor);
    	}
        g.fillPolygon(p);
	if (c == null) {
	    c = calcOutlineColor();
	}
	if (g.getColor() != c) {
	    g.setColor(c);
	}
	g.drawPolygon(p);
    }

    /**
     * Fill a polygon with a darkened version of this color style and draw
     * the edges selected by drawEdge using the specified color.
     */
    public void fillOutlinePolygonShadow(Graphics g, Polygon p, Color c,
		    int drawEdge) {
        Color darkerColor = JCChartUtil.darker(this.color);
    	if (g.getColor() != darkerColor) {
	    g.setColor(darkerColor);
    	}
        g.fillPolygon(p);
	if (c == null) {
	    c = calcOutlineColor();
	}
	if (g.getColor()!=c) {
	    g.setColor(c);
	}
	// Edge i runs from point i to point i+1. The last edge wraps back to point 0 to close the
	// polygon.
	for (int i = 0; i < p.xpoints.length; i++) {
	    if ((drawEdge & (1 << i)) != 0) {
		if (i+ 1 == p.xpoints.length) {
		    g.drawLine(p.xpoints[i], p.ypoints[i], p.xpoints[0], p.ypoints[0]);
		} else {
		    g.drawLine(p.xpoints[i], p.ypoints[i], p.xpoints[i + 1], p.ypoints[i + 1]);
		}
	    }
	}
    }

    /**
     * Fill polygon with brightened version of this color style and outline
     * it with a slightly darker/lighter color.
     */
    public void fillOutlinePolygonHighlight(Graphics g, Polygon p) {
	fillOutlinePolygonHighlight(g, p, null);
    }

    /**
     * Fill polygon with brightened version of this color style and outline
     * it in the specified color.
     */
    public void fillOutlinePolygonHighlight(Graphics g, Polygon p, Color c) {
        Color brighterColor = JCChartUtil.brighter(this.color);
    	if (g.getColor() != brighterColor) {
	    g.setColor(brighterColor);
    	}
        g.fillPolygon(p);
	if (c == null) {
	    c = calcOutlineColor();
	}
	if (g.getColor()!=c) {
	    g.setColor(c);
	}
	g.drawPolygon(p);
    }

    /**
     * Fill polygon with brightened version of this color style and, in the
     * specified color, draw a line between pairs of adjacent points in the
     * polygon, selected by the mask drawEdge.
     */
    public void fillOutlinePolygonHighlight(Graphics g, Polygon p, Color c,
					    int drawEdge) {
        Color brighterColor = JCChartUtil.brighter(this.color);
    	if (g.getColor() != brighterColor) {
	    g.setColor(brighterColor);
    	}
        g.fillPolygon(p);
	if (c == null) {
	    c = calcOutlineColor();
	}
	if (g.getColor()!=c) {
	    g.setColor(c);
	}
	// Edge i runs from point i to point i+1. The last edge wraps back to point 0 to close the
	// polygon.
	for (int i = 0; i < p.xpoints.length; i++) {
	    if ((drawEdge & (1 << i)) != 0) {
		if (i+ 1 == p.xpoints.length) {
		    g.drawLine(p.xpoints[i], p.ypoints[i], p.xpoints[0], p.ypoints[0]);
		} else {
		    g.drawLine(p.xpoints[i], p.ypoints[i], p.xpoints[i + 1], p.ypoints[i + 1]);
		}
	    }
	}
    }


    /**
     * Calculate the outline color by taking this color style's color and
     * computing a color that is slightly darker/lighter than the color style
     * color.
     */
    Color calcOutlineColor() {
	Color outlineColor;

	// If darker gives back the same Color object, brighter is used instead, so the outline still
	// differs from the fill.
	outlineColor = JCChartUtil.darker(color);
	if (outlineColor == color) {
	    outlineColor = JCChartUtil.brighter(color);
	}

	return outlineColor;
    }

    /**
     * Fill an arc with this color style.
     */
    public void fillArc(Graphics g, int x, int y, int width, int height, 
			int arcStart, int arcAngle) {
	if (g.getColor()!=color) {
	    g.setColor(color);
	}
	g.fillArc(x, y, width, height, arcStart, arcAngle);
    }

    /**
     * Fill an arc with a darkened version of this color style.
     */
    public void fillArcShadow(Graphics g, int x, int y, int width, int height, 
		int arcStart, int arcAngle) {
        Color darkerColor = JCChartUtil.darker(this.color);
    	if (g.getColor() != darkerColor) {
	    g.setColor(darkerColor);
    	}
        g.fillArc(x, y, width, height, arcStart, arcAngle);
    }

    public Color getColor() {
        return color;
    }

    public synchronized void setColor(Color c) {
        color = c;
        setChanged(true);
    }

    public int getPattern() {
        return pattern;
    }

    public synchronized void setPattern(int pattern) {
	// Setting the current value again is a no-op. Values outside NONE..CROSS_HATCHED throw,
	// although the constructor stores its pattern argument without this check.
	if (pattern == this.pattern) {
	    return;
	}
	switch (pattern) {
	case SOLID:
	case HORIZ_STRIPE:
	case VERT_STRIPE:
	case STRIPE_45:
	case STRIPE_135:
	case DIAG_HATCHED:
	case CROSS_HATCHED:
	case PER_25:
	case PER_50:
	case PER_75:
	case NONE:
            this.pattern = pattern;
            setChanged(true);
            break;
	default:
	    throw new IllegalArgumentException(
"Invalid value for Pattern in JCFillStyle.  Must be one of NONE, SOLID, PER_25, PER_50, PER_75, HORIZ_STRIPE, VERT_STRIPE, STRIPE_45, STRIPE_135, DIAG_HATCHED or CROSS_HATCHED");
	}
    }

    /**
     * Return the image backing this JCFillStyle if one has been set, or
     * return null.
     */
    public Image getImage() {
        return image;
    }

    /**
     * Set the image backing this JCFillStyle.
     */
    public synchronized void setImage(Image img) {
        image = img;
    }

    /**
     * Sets the image for patterned fills using the specified Component and
     * String value.  This method converts the String value into an
     * Image using JCUtilConverter.toImage and stores the result in the image
     * variable.
     */
    public synchronized void setImage(Component component, String value) {
	image = JCUtilConverter.toImage(component, value);
    }

    /**
     * Static utility function.  Returns a color suitable for use as a default
     * color.  If a chart is specified, the color will not be the same as the
     * "otherColor" for that chart or the plot area color.
     */
    static Color getDefaultColor(JCChart chart) {
	// Candidates are compared by reference, so an equal Color held as a different object is not
	// skipped. The cursor wraps to 0 after the last entry, and the loop gives up after one full
	// cycle, returning the last candidate even if it still clashes.
	Color color = defaultColors[defaultColorIndex++];
	if (defaultColorIndex >= defaultColors.length) {
	    defaultColorIndex = 0;
	}
	if (chart != null && chart.chartArea != null) {
	    ChartDataView cdv = chart.getDataView(0);
	    int originalIndex = defaultColorIndex;
	    // chart type 11 is the pie chart
	    while ((cdv != null) &&
		cdv.getChartType() == JCChart.PIE &&
		color == cdv.getPieChartFormat().getOtherStyle().getFillColor() ||
		color == chart.chartArea.getPlotArea().getBackground()) {

		color = defaultColors[defaultColorIndex++];
		if (defaultColorIndex >= defaultColors.length) {
		    defaultColorIndex = 0;
		}
		if (defaultColorIndex == originalIndex) {
		    return color;
		}
	    }
	}
	return color;
    }

    static int getDefaultPattern() {
        // Cycles SOLID through CROSS_HATCHED and back to SOLID. For example, after 10 is returned
        // the next call returns 1, so NONE is never handed out.
        int pattern = defaultPattern++;
        if (defaultPattern > CROSS_HATCHED) {
            defaultPattern = SOLID;
        }
        return pattern;
    }
}
