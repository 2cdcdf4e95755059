package jclass.chart;

import java.awt.Color;
import java.awt.Image;

import jclass.bwt.JCSerializable;

/**
 * A style defines the appearance of points or lines in a chart.
 * 
 * A JCChartStyle contains other styles (line, fill, symbol) which define all
 * aspects of how data points will be drawn in a chart.
 * <p>
 * Each JCChartStyle has a default style applied to it when created. Using the
 * default should be fine for most programmers.
 */
public class JCChartStyle implements JCSerializable {

    /**
     * Line style of this chart style.
     */
    JCLineStyle lineStyle;

    /**
     * Fill style of this chart style.
     */
    JCFillStyle fillStyle;

    /**
     * Symbol style of this chart style.
     */
    JCSymbolStyle symbolStyle;

    /**
     * Border style of this chart style.
     */
    JCBorderStyle borderStyle;

    /**
     * Parent of this chart style.
     */
    Changeable parent;

    /**
     * Constructor. Takes all three style elements as parameters.
     */
    public JCChartStyle(JCLineStyle line, JCFillStyle fill, JCSymbolStyle symbol) {
        // The three styles are adopted as given; a null argument makes the parent assignment below
        // throw a NullPointerException.
        lineStyle = line;
        fillStyle = fill;
        symbolStyle = symbol;
        // Each sub-style points back to this object so its own changes can reach the chart through
        // this style's parent.
        lineStyle.parent = fillStyle.parent = symbolStyle.parent = this;
        borderStyle = new JCBorderStyle();
        // Every chart style starts with a border of type 5 and width 1, in both constructors.
        borderStyle.type = 5;
        borderStyle.width = 1;
    }

    /**
     * Constructor which uses default line, fill and symbol styles.
     */
    public JCChartStyle() {
        super();
        // Passing null builds styles with no chart; makeDefault(JCChart) is the variant that ties
        // them to a chart.
        lineStyle = JCLineStyle.makeDefault(null);
        fillStyle = JCFillStyle.makeDefault(null);
        symbolStyle = JCSymbolStyle.makeDefault(null);
        lineStyle.parent = fillStyle.parent = symbolStyle.parent = this;
        borderStyle = new JCBorderStyle(null);
        borderStyle.type = 5;
        borderStyle.width = 1;
    }

    /**
     * Make the default JCChartStyle.
     */
    public static JCChartStyle makeDefault(JCChart c) {
        // do a makeDefault on each
        JCChartStyle overall = new JCChartStyle(JCLineStyle.makeDefault(c),
                JCFillStyle.makeDefault(c), JCSymbolStyle.makeDefault(c));
        // Only this top-level style gets a parent, the chart's chart area; with a null chart,
        // changes notify nobody.
        overall.parent = (c == null) ? null : c.chartArea;
        return overall;
    }

    /**
     * Get the JCLineStyle of this JCChartStyle.
     */
    public JCLineStyle getLineStyle() {
        return this.lineStyle;
    }

    /**
     * Set the JCLineStyle of this JCChartStyle.
     */
    public synchronized void setLineStyle(JCLineStyle s) {
        // Setting the same instance again is a no-op and raises no change notification.
        if (lineStyle == s) {
            return;
        }
        lineStyle = s;
        // A null argument throws here, after the field has already been replaced.
        lineStyle.parent = this;

        // Without a parent (style not yet in a chart) the new style is stored but no redraw is
        // requested.
        if (parent != null) {
            parent.setChanged(true);
        }
    }

    /**
     * Get the pattern of the JCLineStyle.
     */
    public int getLinePattern() {
        // Getters report 0 or null when the sub-style is absent instead of throwing.
        return lineStyle == null ? 0 : lineStyle.getPattern();
    }

    /**
     * Set the pattern of the JCLineStyle.
     */
    public void setLinePattern(int s) {
        // Setters create a default sub-style on demand, so a style whose sub-style was cleared
        // still accepts property writes.
        if (lineStyle == null) {
            lineStyle = JCLineStyle.makeDefault(null);
        }
        lineStyle.setPattern(s);
    }

    /**
     * Get the width of the JCLineStyle
     */
    public int getLineWidth() {
        return lineStyle == null ? 0 : lineStyle.getWidth();
    }

    /**
     * Set the width of the JCLineStyle
     */
    public synchronized void setLineWidth(int s) {
        if (lineStyle == null) {
            lineStyle = JCLineStyle.makeDefault(null);
        }
        lineStyle.setWidth(s);
    }

    /**
     * Get the color of the JCLineStyle
     */
    public Color getLineColor() {
        return lineStyle == null ? null : lineStyle.getColor();
    }

    /**
     * Set the color of the JCLineStyle
     */
    public synchronized void setLineColor(Color s) {
        if (lineStyle == null) {
            lineStyle = JCLineStyle.makeDefault(null);
        }
        lineStyle.setColor(s);
    }

    /**
     * Get the JCSymbolStyle of this JCChartStyle.
     */
    public JCSymbolStyle getSymbolStyle() {
        return this.symbolStyle;
    }

    /**
     * Set the JCSymbolStyle of this JCChartStyle.
     */
    public synchronized void setSymbolStyle(JCSymbolStyle s) {
        if (symbolStyle == s) {
            return;
        }
        symbolStyle = s;
        symbolStyle.parent = this;

        if (parent != null) {
            parent.setChanged(true);
        }
    }

    /**
     * Get the shape of the symbol in the symbol style.
     */
    public int getSymbolShape() {
        return symbolStyle == null ? 0 : symbolStyle.getShape();
    }

    /**
     * Set the shape of the symbol in the symbol style.
     */
    public synchronized void setSymbolShape(int s) {
        if (symbolStyle == null) {
            symbolStyle = JCSymbolStyle.makeDefault(null);
        }
        symbolStyle.setShape(s);
    }

    /**
     * Get the color of the symbol in the symbol style.
     */
    public Color getSymbolColor() {
        return symbolStyle == null ? null : symbolStyle.getColor();
    }

    /**
     * Set the color of the symbol in the symbol style.
     */
    public synchronized void setSymbolColor(Color s) {
        if (symbolStyle == null) {
            symbolStyle = JCSymbolStyle.makeDefault(null);
        }
        symbolStyle.setColor(s);
    }

    /**
     * Get the size of the symbol in the symbol style.
     */
    public int getSymbolSize() {
        return symbolStyle == null ? 0 : symbolStyle.getSize();
    }

    /**
     * Set the size of the symbol in the symbol style.
     */
    public void setSymbolSize(int s) {
        if (symbolStyle == null) {
            symbolStyle = JCSymbolStyle.makeDefault(null);
        }
        symbolStyle.setSize(s);
    }

    /**
     * Get the custom shape of the symbol in the symbol style.
     */
    public JCShape getSymbolCustomShape() {
        return symbolStyle == null ? null : symbolStyle.getCustomShape();
    }

    /**
     * Set the custom shape of the symbol in the symbol style.
     */
    public synchronized void setSymbolCustomShape(JCShape s) {
        if (symbolStyle == null) {
            symbolStyle = JCSymbolStyle.makeDefault(null);
        }
        symbolStyle.setCustomShape(s);
        // A custom shape change is pushed to the parent explicitly, in addition to whatever the
        // symbol style does itself.
        if (parent != null) {
            parent.setChanged(true);
        }
    }

    /**
     * Get the JCFillStyle of this JCChartStyle.
     */
    public JCFillStyle getFillStyle() {
        return this.fillStyle;
    }

    /**
     * Set the JCFillStyle of this JCChartStyle.
     */
    public synchronized void setFillStyle(JCFillStyle s) {
        if (fillStyle == s) {
            return;
        }
        fillStyle = s;
        fillStyle.parent = this;

        if (parent != null) {
            parent.setChanged(true);
        }
    }

    /**
     * Get the color of the fill style
     */
    public Color getFillColor() {
        return fillStyle == null ? null : fillStyle.getColor();
    }

    /**
     * Set the color of the fill style
     */
    public synchronized void setFillColor(Color s) {
        if (fillStyle == null) {
            fillStyle = JCFillStyle.makeDefault(null);
        }
        fillStyle.setColor(s);
    }

    /**
     * Get the pattern of the fill style
     */
    public int getFillPattern() {
        return fillStyle == null ? 0 : fillStyle.getPattern();
    }

    /**
     * Set the pattern of the fill style
     */
    public synchronized void setFillPattern(int s) {
        if (fillStyle == null) {
            fillStyle = JCFillStyle.makeDefault(null);
        }
        fillStyle.setPattern(s);
    }

    /**
     * Get the image used in the fill style
     */
    public Image getFillImage() {
        return fillStyle == null ? null : fillStyle.getImage();
    }

    /**
     * Set the image used in the fill style
     */
    public synchronized void setFillImage(Image s) {
        if (fillStyle == null) {
            fillStyle = JCFillStyle.makeDefault(null);
        }
        fillStyle.setImage(s);
    }

    /**
     * Resets the static default color indices of the fill, line and symbol
     * styles.
     */
    public static void resetDefaults() {
        // Restarting all three counters at 0 makes the next default styles pick colors from the
        // start of the sequence again.
        JCFillStyle.defaultColorIndex = 0;
        JCLineStyle.defaultColorIndex = 0;
        JCSymbolStyle.defaultColorIndex = 0;
    }
}
