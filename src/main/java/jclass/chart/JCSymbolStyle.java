package jclass.chart;

import java.awt.Color;
import java.awt.Graphics;

/**
 *  Symbol style used in drawing symbols.
 *
 */
public class JCSymbolStyle extends JCStyle {

    /**
     * The shape of the symbol marker.
     *
     */
    int shape = DOT;
    /**
     * The color to use for these data.
     *
     */
    Color color;
    /**
     * The size of the marker symbol in pixels. The method of drawing is
     * dependent on the marker type.
     *
     */
    int size = 6;
    /**
     * A shape used to draw the point; set when the Shape is OTHER, TRIANGLE or DIAMOND.
     * The custom shape will be centered at the (x,y) location in the data area and
     * resized based on the size setting.
     */
    JCShape customShape;

    /**
     *  Constructor.
     *
     * @param shape The shape of the symbol.
     * @param color The color of the symbol.
     * @param size The size of the symbol.
     */
    public JCSymbolStyle(int shape, Color color, int size) {
        // A new instance already holds DOT, so setShape(DOT) returns early and the custom shape
        // stays null. TRIANGLE and DIAMOND install their shapes here.
        setShape(shape);
        this.color = color;
        this.size = size;
    }

    /**
     * Create a default symbol style for the chart.
     */
    public static JCSymbolStyle makeDefault(JCChart chart) {
        return new JCSymbolStyle(getDefaultShape(), getDefaultColor(chart), 6);
    }

    /**
     * Draw a symbol on the canvas.
     *
     * @param g  Graphics to draw the symbol on.
     * @param x  The x position of the symbol.
     * @param y  The y position of the symbol.
     */
    public void draw(Graphics g, int x, int y) {
        draw(g, x, y, size);
    }

    /**
     * Draw a symbol of size "size" on the canvas.
     *
     * @param g  Graphics to draw the symbol on.
     * @param x  The x position of the symbol.
     * @param y  The y position of the symbol.
     * @param size  The size of the symbol.
     */
    public void draw(Graphics g, int x, int y, int size) {
        g.setColor(color);
        if (customShape != null) {
            // A custom shape takes over completely, which is how TRIANGLE and DIAMOND are drawn.
            customShape.resize(size);
            customShape.draw(g, x, y);
            return;
        }
	// For size 6: j = 3 and i = (int)(6 / 2.83) = 2. For an odd size like 7, size/2 and j are both
	// 3, so the strokes stay centred.
	int j = size/2;
	// half length of the diagonal strokes along each axis
	int i = (int) (size/(2*Math.sqrt(2.0)));

        switch (shape) {
        case DOT:
            g.fillOval(x-size/2,y-size/2, size, size);
            break;
        case CIRCLE:
            // The AWT outline methods cover width + 1 pixels, so size - 1 gives an outline size
            // pixels wide, matching the filled DOT and BOX.
            g.drawArc(x-size/2,y-size/2, size-1, size-1, 0, 360);
            break;
        case BOX:
            g.fillRect(x-size/2,y-size/2,size,size);
            break;
        case SQUARE:
            g.drawRect(x-size/2,y-size/2,size-1,size-1);
            break;
        // Drawn by its custom shape above. OTHER and DIAMOND without a custom shape, and NONE,
        // draw nothing.
        case TRIANGLE:
            break;
        case STAR:
            g.drawLine(x-size/2,y,x+j,y);
            g.drawLine(x,y-size/2,x,y+j);
            g.drawLine(x-i,y-i,x+i,y+i);
            g.drawLine(x-i,y+i,x+i,y-i);
            break;
        case VERT_LINE:
            g.drawLine(x,y-size/2,x,y+j);
            break;
        case HORIZ_LINE:
            g.drawLine(x-size/2,y,x+j,y);
            break;
        case CROSS:
            g.drawLine(x,y-size/2,x,y+j);
            g.drawLine(x-size/2,y,x+j,y);
            break;
	}
    }

    /**
     * The Shape field determines the shape of the symbols which will be
     * plotted at the data points on the chart.
     *
     * Note that, once the shape is set to OTHER, the size field affects the
     * size of the custom shape.
     *
     * The following values are allowed for this property:
     * <li>NONE
     * <li>TRIANGLE
     * <li>DOT
     * <li>BOX
     * <li>HORIZ_LINE
     * <li>VERT_LINE
     * <li>CROSS
     * <li>STAR
     * <li>DIAMOND
     * <li>CIRCLE
     * <li>SQUARE
     * <li>OTHER
     */
    public int getShape() {
        return shape;
    }

    /**
     * Set the shape of the symbol.
     */
    public synchronized void setShape(int shape) {
        if (this.shape == shape) {
            return;
        }

        // Choosing OTHER here leaves customShape null. setCustomShape is what installs a shape and
        // switches to OTHER.
        switch (shape) {
	    case NONE:
	    case DOT:
	    case CIRCLE:
	    case STAR:
	    case BOX:
	    case SQUARE:
	    case VERT_LINE:
	    case HORIZ_LINE:
	    case CROSS:
	    case OTHER:
                this.shape = shape;
                customShape = null;
                break;
            case TRIANGLE:
                this.shape = shape;
                customShape = new Triangle();
                break;
            case DIAMOND:
                this.shape = shape;
                customShape = new Diamond();
                break;
	    default:
	        throw new IllegalArgumentException("Invalid value for Shape in JCSymbolStyle.");
        }
        // Reaches the chart only once this style has a parent chain.
        setChanged(true);
    }

    /**
     * The color of the symbol at the data points.
     */
    public Color getColor() {
        return color;
    }

    /**
     * Sets the color for the symbol at the data points.
     */
    public synchronized void setColor(Color color) {
        if (this.color == color) {
            return;
        }
        this.color = color;
        setChanged(true);
    }

    /**
     * The size field determines the "size" of the symbol which will be plotted at
     * the data points on the chart.
     *
     * The default is 6 for all of the markers.
     *
     */
    public int getSize() {
        return size;
    }

    /**
     * Sets the size of the marker symbol in pixels; the method of drawing is
     * dependent on the marker type.
     */
    public void setSize(int size) {
        if (this.size == size) {
            return;
        }

        this.size = size;
        setChanged(true);
    }

    static int defaultColorIndex = 0;
    /**
     * Cycles DOT through SQUARE. NONE and OTHER are never handed out as defaults.
     */
    static int defaultShape = JCSymbolStyle.DOT;

    public static final int NONE = 0;
    public static final int DOT = 1;
    public static final int BOX = 2;
    public static final int TRIANGLE = 3;
    public static final int DIAMOND = 4;
    public static final int STAR = 5;
    public static final int VERT_LINE = 6;
    public static final int HORIZ_LINE = 7;
    public static final int CROSS = 8;
    public static final int CIRCLE = 9;
    public static final int SQUARE = 10;
    public static final int OTHER = 11;

    public static int LAST = SQUARE;

    static int getDefaultShape() {
        // Returns the current shape and then advances. For example, 10 (SQUARE) is returned and
        // the counter goes back to DOT.
        int i = defaultShape++;
        if (defaultShape > LAST)
            defaultShape = DOT;
        return i;
    }

    static Color getDefaultColor(JCChart chart) {

        // make sure that we aren't using the background colour for data
        Color c = defaultColors[defaultColorIndex++];

        if (chart != null && chart.chartArea != null
            && c == chart.chartArea.getPlotArea().getBackground()) {
            // Wrap before the second read, since the first read may have left the index equal to
            // the table length.
            if (defaultColorIndex >= defaultColors.length) {
                defaultColorIndex = 0;
            }
            // Skips a colour equal to the plot background just once. For example, if the index is
            // 0 and the background is black, cyan is returned and the index becomes 2.
            c = defaultColors[defaultColorIndex++];
        }
        if (defaultColorIndex >= defaultColors.length) {
            defaultColorIndex = 0;
        }
        return c;
    }

    /**
     * The shape used to draw the point when the Shape is set to OTHER.
     * The custom shape will be centered at the (x,y) location in the data area and
     * resized based on the size setting.
     */
    public JCShape getCustomShape() {
        return customShape;
    } 

    public synchronized void setCustomShape(JCShape customShape) {
        if (this.customShape == customShape) {
            return;
        }

        // Clearing the custom shape falls back to NONE rather than to an earlier built-in shape.
        if (customShape == null) {
            shape = NONE;
        } else {
            shape = OTHER;
        }

        this.customShape = customShape;
        setChanged(true);
    }
}
