/*
 * Maps one chart axis between data values and pixel positions, with the factory choosing a
 * logarithmic or linear handler from the axis's flag. Subclasses supply the conversions, parameter
 * and transformation calculation, number formatting, translation and range. The base class checks
 * explicit min/max bounds, draws ticks at the axis's visible annotations, and measures annotation
 * labels. It works on the parent axis's fields and keeps scale and shift for subclasses to use.
 */
package jclass.chart;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.util.Vector;

import jclass.util.JCString;

// Abstract class for scaling and non-scaling elements
// to the current axis.
//
abstract class AxisHandler
{
    JCAxis parent;

    //------------------------------------------------------------------------------------

    AxisHandler(JCAxis axis)
    {
        this.parent = axis;
    }

    //------------------------------------------------------------------------------------

    static AxisHandler makeAxisHandler(JCAxis axis)
    {
        // The kind of handler is fixed when it is made, so changing isLogarithmic afterwards needs
        // a new handler from this factory.
        return (axis.isLogarithmic) ? new LogAxisHandler(axis) : new LinearAxisHandler(axis);
    }

    //------------------------------------------------------------------------------

    // Pixel to data conversion
    //
    abstract double toData(int pixel);

    //------------------------------------------------------------------------------------

    // Data to pixel conversion
    //
    abstract int toPixel(double data);

    //------------------------------------------------------------------------------------

    // Calculates fixed rounding parameters for number formatting.
    //
    void calcPrecision()
    {
    }

    //------------------------------------------------------------------------------------

    // Calculates the axis parameters.
    //
    abstract void calcParams();

    //------------------------------------------------------------------------------------

    // Calculates the transformation.
    //

    abstract void calcTransformation();

    //------------------------------------------------------------------------------------

    boolean fixBounds()
    {
        // Only explicit bounds are checked; with min 10 and max 5, max falls back to its default
        // and true reports that the bounds were changed.
        if (!parent.min.isDefault &&
                !parent.max.isDefault && parent.min.value >= parent.max.value)
        {
            ErrorDialog.raise("Min must be less than Max." +
                    "[NEWLINE]Setting MaxIsDefault to true.");
            parent.max.isDefault = true;
            return true;
        }
        return false;
    }

    //------------------------------------------------------------------------------------

    void drawTicks(Graphics g)
    {
        // Ticks sit across the axis line at fixedPos, one for each annotation whose text is
        // showing, placed by the axis's own data-to-pixel conversion.
        int fixedPos = parent.linePosition();

        // draw on annotations
        Vector anno = parent.getAnnotations();
        for (int i = 0; i < anno.size(); i++)
        {
            JCValueLabel valueLabel = (JCValueLabel) anno.elementAt(i);
            if (valueLabel.getChartText().isShowing)
            {
                drawTick(g, fixedPos, parent.toPixel(valueLabel.value));
            }
        }
    }

    //------------------------------------------------------------------------------------

    protected void drawTick(Graphics g, int fixedPos, int pos)
    {
        // The tick is centred on the axis line; integer halving means a tickLength of 7 spans 3
        // pixels either side, so 6 pixels in all.
        if (parent.isVertical)
        {
            g.drawLine(fixedPos - parent.tickLength / 2, pos,
                    fixedPos + parent.tickLength / 2, pos);
        }
        else
        {
            g.drawLine(pos, fixedPos - parent.tickLength / 2,
                    pos, fixedPos + parent.tickLength / 2);
        }
    }

    //------------------------------------------------------------------------------------

    abstract String format(double value, int precision);

    //------------------------------------------------------------------------------------

    // Retrieve the pixel extent of the largest annotation.
    //
    void getAnnoExtent(Dimension size, double value, int precision)
    {
        Object obj;
        // Font metrics come from the default toolkit and the axis font, and are used for any label
        // measured as plain text.
        FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(
                parent.getFont());
        // Get the measurement from the label generators if possible.
        //
        Dimension dim;

        // A label generator's result is measured according to its type; a null label returns at
        // once and leaves size unchanged.
        if (parent.labelGenerator != null)
        {
            obj = parent.labelGenerator.makeLabel(value, precision);
            if (obj == null)
            {
                return;
            }
            else if (obj instanceof JCString)
            {
                JCString label = (JCString) obj;
                dim = label.getSize(parent.parent,
                        parent.getFont());
            }
            else if (obj instanceof ChartText)
            {
                ChartText ct = (ChartText) obj;
                // The chart text is attached to the chart area before its width and height are
                // read.
                ct.setParent(parent.chartArea);
                dim = new Dimension(ct.getWidth(),
                        ct.getHeight());
            }
            else
            {
                String str = (obj instanceof String) ?
                        (String) obj : obj.toString();
                dim = new Dimension(fm.stringWidth(str), fm.getHeight());
            }
        }
        else
        {
            String str;
            // With no generator, the label is the subclass's formatted number, measured in the
            // axis font.
            str = format(value, precision);
            dim = new Dimension(fm.stringWidth(str),
                    fm.getHeight());
        }

        // size only ever grows, so repeated calls leave it holding the largest extent seen; a
        // rotated label swaps its sides, so one of 40 by 12 gives width 12 and height 40.
        if (parent.annotationRotation == JCAxis.ROTATE_NONE)
        {
            if (size.width < dim.width)
            {
                size.width = dim.width;
            }
            if (size.height < dim.height)
            {
                size.height = dim.height;
            }
        }
        else
        {
            if (size.width < dim.height)
            {
                size.width = dim.height;
            }
            if (size.height < dim.width)
            {
                size.height = dim.width;
            }
        }
    }

    //------------------------------------------------------------------------------------

    abstract void translate(double pixelOffset);

    //------------------------------------------------------------------------------------

    abstract double range();

    /**
     * Transformation state for subclasses; scale starts at 1.0 and shift at 0.
     */
    double scale = 1.0;
    double shift;
} // AxisHandler
