package jclass.chart;

import java.awt.Color;
import java.awt.Graphics;

/**
 * This class describes various style attributes for data line properties.
 *
 * @see ChartDataViewSeries#getStyle
 * @see JCChartStyle
 */

public class JCLineStyle extends JCStyle {
	int pattern = SOLID;
	int width = 1;
	Color color;

	/**
	 * Shared across all charts, so default colors and patterns go on cycling across every chart
	 * made in this JVM.
	 */
	static int defaultColorIndex = 0;
	static int defaultPattern = JCLineStyle.SOLID;
	/** Constant representing <code>Pattern</code> for the LineStyle */
	public static final int NONE = 0;
	/** Constant representing <code>Pattern</code> for the LineStyle */
	public static final int SOLID = 1;
	/** Constant representing <code>Pattern</code> for the LineStyle */
	public static final int LONG_DASH = 2;
	/** Constant representing <code>Pattern</code> for the LineStyle */
	public static final int SHORT_DASH = 3;
	/** Constant representing <code>Pattern</code> for the LineStyle */
	public static final int LSL_DASH = 4;
	/** Constant representing <code>Pattern</code> for the LineStyle */
	public static final int DASH_DOT = 5;

/**
 * Constructor to create JCLineStyle.
 * @param width The width of the line, in pixels.
 * @param color The color of the line.
 * @param pattern The pattern of the line.  This should be one of:
 * <ul>
 * <li> SOLID
 * <li> LONG_DASH
 * <li> SHORT_DASH
 * <li> LSL_DASH
 * <li> DASH_DOT
 * </ul>
 */
public JCLineStyle(int width, Color color, int pattern) {
	this.width = width;
	this.color = color;
	this.pattern = pattern;
}

// Creates a line style with the next default color and pattern.
public static JCLineStyle makeDefault(JCChart chart) {
	 return new JCLineStyle(1, getDefaultColor(chart), getDefaultPattern());
}

/**
 * @hide
 * @exclude
 */
public void draw(Graphics g, int x1, int y1, int x2, int y2) {

	// A NONE pattern or a width of zero or less draws nothing. Other patterns and widths above 1
	// still draw a plain single line.
	if ((pattern == NONE) || (width <= 0)) {
		return;
	}
	// Compares colors by reference, so an equal but distinct Color object is set again; this costs
	// only time.
	if (g.getColor() != color) {
		g.setColor(color);
	}
	g.drawLine(x1, y1, x2, y2);
}

/**
 * Returns the pattern for the line style.  This can be one of:
 * <ul>
 * <li>NONE
 * <li> SOLID
 * <li> LONG_DASH
 * <li> SHORT_DASH
 * <li> LSL_DASH
 * <li> DASH_DOT
 * </ul>
 * @see #setPattern
 */
public int getPattern() {
	return pattern;
}

/**
 * Sets the pattern of a line. This can be one of:
 * <ul>
 * <li> NONE
 * <li> SOLID
 * <li> LONG_DASH
 * <li> SHORT_DASH
 * <li> LSL_DASH
 * <li> DASH_DOT
 * </ul>
 * @param pattern A JCLineStyle pattern constant, for example {@link #SOLID SOLID}.
 * @see #getPattern
 */
public synchronized void setPattern(int pattern) {

	if (pattern == this.pattern) {
		return;
	}
	switch (pattern) {
	case NONE:
	case SOLID:
	case LONG_DASH:
	case SHORT_DASH:
	case LSL_DASH:
	case DASH_DOT:
		this.pattern = pattern;
		setChanged(true);
		break;
	default:
		throw (new IllegalArgumentException(
			"Invalid value for Patter in JCLineStyle.  " +
			"Should be one of NONE, SOLID, LONG_DASH, SHORT_DASH, LSL_DASH or DASH_DOT"));
	}
	return;
}

/**
 * Returns the width of a line in pixels.
 * @see #setWidth
 */
public int getWidth() {
	return width;
}

/**
 * Sets the width of a line in pixels.
 * @param width desired line width.
 * @see #getWidth
 */
public synchronized void setWidth(int width) {

	if (this.width == width) {
		return;
	}
	this.width = width;
	setChanged(true);
	return;
}

/**
 * Returns the color of a line.
 * @see #setColor
 */
public Color getColor() {
	return color;
}

/**
 * Sets the color of a line.
 * @param color desired line color.
 * @see #getColor
 */
public synchronized void setColor(Color color) {

	if (this.color == color) {
		return;
	}
	this.color = color;
	setChanged(true);
	return;
}

// gets the color from the defaultColors
static Color getDefaultColor(JCChart chart) {
	// Skips one entry when it matches the plot background so lines stay visible, and wraps the
	// index after each step.
	Color c = defaultColors[defaultColorIndex++];
	if ((chart != null) && (chart.chartArea != null) &&
	  (c == chart.chartArea.getPlotArea().getBackground())) {
		if (defaultColorIndex >= defaultColors.length) {
			defaultColorIndex = 0;
		}
		c = defaultColors[defaultColorIndex++];
	}
	if (defaultColorIndex >= defaultColors.length) {
		defaultColorIndex = 0;
	}
	return c;
}

// gets the pattern from the defaultPatterns.  doesn't use NONE
static int getDefaultPattern() {
	// Cycles SOLID through DASH_DOT and never returns NONE. The start value is SOLID, so the first
	// default line is solid.
	int p = defaultPattern++;
	if (defaultPattern > DASH_DOT) {
		defaultPattern = SOLID;
	}
	return p;
}

}
