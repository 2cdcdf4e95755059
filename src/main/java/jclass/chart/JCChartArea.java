package jclass.chart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Hashtable;

import jclass.util.JCString;
import jclass.util.JCVector;

/**
 * This class defines a place for drawing a data plot.  It is responsible
 * for layout of axes and other graph items.
 *
 * @see JCChart
 */

public class JCChartArea extends ChartCanvas
{
    // contains the Vector of x-axis definitions attached to the chart area.
    JCVector xaxes = new JCVector();

    // contains the Vector of y-axis definitions attached to the chart area.
    JCVector yaxes = new JCVector();

    // the unit used for angles on a polar plot in the chart area.
    int angleUnit = 1;

    // contains the Vector of markers attached to the chart area.
    JCVector markers = new JCVector();

    // the axis that receives horizontal action events for
    // translate and zoom.
    JCAxis horizActionAxis;

    // the axis that receives vertical action events for
    // translate and zoom.
    JCAxis vertActionAxis;

    // whether or not the axes should share an axis line and 
    // thereby create the appearance of a bounding box.
    boolean axisBoundingBox = false;

    // only redraw the axes during action processing (zoom, translate).
    // the default of false prevents ticks and title from being drawn .. 
    // preferable except in fast graphics environments.
    boolean fastAction = false;

    // flag set once an action is initiated.
    boolean inAction = false;

    // the X size of the box when not using 3D element rendering.
    int depth;

    // the elevation from the horizontal axis when not using
    // 3D element rendering.
    int elevation;

    // the rotation around the vertical axis when not using
    // 3D element rendering.
    int rotation;

    // the object that defines the current action performed.
    transient ActionHandler handler;

    transient boolean saveDBState = false;

    // list of ChartDraw objects to use for drawing.  There is one per
    // ChartDataView, and they will be kept in sync with the
    // JCChart data vector.  Keys are the corresponding ChartDataView.
    private transient Hashtable drawables = new Hashtable();

    // area in which to fill chart elements.
    private PlotArea plotArea = new PlotArea(this);

    // the drawing area to use for data points, axes, etc.,
    // taking into account anchoring by the plot area and the
    // actual extents of objects located on the axes.
    Rectangle plotRect = new Rectangle(0, 0, 0, 0);

    // actual area in which plotRect can move.
    Rectangle total = new Rectangle(0, 0, 0, 0);

    // delta x value for 3D drawing.
    int deltaX;

    // delta y value for 3D drawing.
    int deltaY;

    // indicates whether or not to draw 3D.
    boolean draw3D = false;

    boolean showReentrance;

    // false if only pie charts are shown, so no axes are drawn.
    private boolean axisDrawOkay = false;

    // JCChartArea constructor
    public JCChartArea()
    {
        super();
        showBorder = false;

        // enable all events I understand.
        enable11Events(60L);

        // create the default axes
        JCAxis x = new JCAxis(this, false, JCAxis.VALUE);
        x.name = "Default X";
        JCAxis y = new JCAxis(this, true, JCAxis.VALUE);
        y.name = "Default Y";
        xaxes.addElement (x);
        yaxes.addElement (y);

        // default action axes.
        setHorizActionAxis(x);
        setVertActionAxis(y);
    }

    /**
     * The units for angles on a polar plot contained within this
     * chart area.  Must be one of DEGREES, RADIANS or GRADS.
     */
    public int getAngleUnit()
    {
        return angleUnit;
    }

    public synchronized void setAngleUnit(int unit)
    {
        // okay, we can set this w/ impunity.
        if (JCChartUtil.validUnit(unit) == false)
            throw new IllegalArgumentException("Invalid value for AngleUnit.  " +
                "Must be one of DEGREES, RADIANS or GRADS");
        angleUnit = unit;
    }

    /**
     * Gets the markers added to the chart area.
     * Returns null if no markers exist.
     * @see JCMarker
     */
    public JCMarker [] getMarkers()
    {
        if ((markers == null) || (markers.size() == 0))
            return null;

        JCMarker[] result = new JCMarker[markers.size()];
        for (int ii = 0; ii < result.length; ii++) {
            result[ii] = (JCMarker) markers.elementAt(ii);
        }
        return result;
    }

    /**
     * Gets the marker at a given index in the ChartArea.  Returns null
     * if there is no marker at the given index.
     * @see JCMarker
     */
    public JCMarker getMarker(int index)
    {
        JCMarker rv = null;
        try {
            // An out-of-range index is caught and null is returned.
            rv = (JCMarker) markers.elementAt(index);
        }
        catch (Exception e) {}
        return rv;
    }

    /**
     * Returns the axis at the given index in the Chart.  Returns null
     * if there is no axis at the given index.
     * @see JCAxis
     */
    public JCAxis getXAxis(int index)
    {
        if ((xaxes == null) || (index < 0) || (index >= xaxes.size()))
            return null;
        return (JCAxis) xaxes.elementAt(index);
    }

    /**
     * Sets the axis at a given index in the Chart.  If argument axis is null,
     * then the axis at the given index is removed.
     * @see JCAxis
     */
    public synchronized void setXAxis(int index, JCAxis axis)
    {
        if (axis == null) {
            // A null axis removes the entry, so the index must name an existing slot. Inserting
            // allows index == size, which appends.
            if ((index >= 0) && (index < xaxes.size()))
                removeAxis(index, xaxes);
            else
                throw new IllegalArgumentException("Invalid X axis index");
        }
        else if ((index >= 0) && (index <= xaxes.size())) {
            axis.setParent(this);
            addAxis(index, xaxes, axis);
        }
        else
            throw new IllegalArgumentException("Invalid X axis index");
    }

    /**
     * Sets the pattern of axes in the chart.  See the section
     * <B>Setting Up an Axis Pattern</B> for information on how axes patterns are
     * initialized.
     */
    public synchronized void setXAxis(JCAxis[] axes)
    {
        // The list is replaced before the null check, so passing null clears all X axes, and null
        // entries in the array are stored as-is.
        xaxes = new JCVector();
        if (axes == null)
            return;
        for (int ii = 0; ii < axes.length; ii++) {
            if (axes[ii] != null) {
                axes[ii].setParent(this);
                // Axes in the X list are forced horizontal, which setHorizActionAxis requires.
                axes[ii].isVertical = false;
            }
            xaxes.setElementAt(ii, axes[ii]);
        }
    }

    /**
     * Returns the pattern of X axis objects in this
     * chart area.  Returns null if no axes exist.
     */
    public JCAxis [] getXAxis()
    {
        if ((xaxes == null) || (xaxes.size() == 0))
            return null;

        JCAxis[] result = new JCAxis[xaxes.size()];
        for (int ii = 0; ii < result.length; ii++)
            result[ii] = (JCAxis) xaxes.elementAt(ii);
        return result;
    }

    /**
     * Returns the axis at the given index in the Chart.  Returns null
     * if there is no axis at the given index.
     * @see JCAxis
     */
    public JCAxis getYAxis(int index)
    {
        if ((yaxes == null) || (index < 0) || (index >= yaxes.size()))
            return null;
        return (JCAxis) yaxes.elementAt(index);
    }

    /**
     * Sets the axis at a given index in the Chart.  If argument axis is null,
     * then the axis at the given index is removed.
     * @see JCAxis
     */
    public synchronized void setYAxis(int index, JCAxis axis)
    {
        if (axis == null) {
            if ((index >= 0) && (index < yaxes.size()))
                removeAxis(index, yaxes);
            else
                throw new IllegalArgumentException("Invalid Y axis index");
        }

        else if ((index >= 0) && (index <= yaxes.size())) {
            axis.setParent(this);
            addAxis(index, yaxes, axis);
        }
        else
            throw new IllegalArgumentException("Invalid Y axis index");
    }

    /**
     * Sets the pattern of axes in the chart.  See the section
     * <B>Setting Up an Axis Pattern</B> for information on how axes patterns are
     * initialized.
     */
    public synchronized void setYAxis(JCAxis[] axes)
    {
        yaxes = new JCVector();
        if (axes == null)
            return;
        for (int ii = 0; ii < axes.length; ii++) {
            if (axes[ii] != null) {
                axes[ii].setParent(this);
                // Axes in the Y list are forced vertical, which setVertActionAxis requires.
                axes[ii].isVertical = true;
            }
            yaxes.setElementAt(ii, axes[ii]);
        }
    }

    /**
     * Returns the pattern of Y axis objects in this
     * chart area.  Returns null if no axes exist.
     */
    public JCAxis [] getYAxis()
    {
        if ((yaxes == null) || (yaxes.size() == 0))
            return null;

        JCAxis[] result = new JCAxis[yaxes.size()];
        for (int ii = 0; ii < result.length; ii++)
            result[ii] = (JCAxis) yaxes.elementAt(ii);
        return result;
    }

    // used by setXAxis(index, jcaxis) and setYAxis(index, jcaxis)
    void removeAxis(int index, JCVector v)
    {
        if (index >= v.size())
            return;
        v.removeElementAt(index);
    }

    void replaceAxis(int index, JCVector v, JCAxis axis)
    {
        v.setElementAt(axis, index);
    }

    void addAxis(int index, JCVector v, JCAxis axis)
    {
        axis.setParent(this);
        v.insertElementAt(axis, index);
    }

    /**
     * Defines which axis receives the action events when
     * a user zooms or translates.  <b>Default:</b> the first X axis.
     * @param axis an axis defined for the graph that will receive
     * horizontal action events.
     */
    public synchronized void setHorizActionAxis(JCAxis a)
    {
        // Null clears the action axis. Otherwise the axis must be horizontal and already belong to
        // this area; the check is against both lists, since orientation and list can differ.
        if ((a == null) ||
            ((a.isVertical == false) &&
            ((xaxes.contains(a) == true) ||
            (yaxes.contains(a) == true))))
            horizActionAxis = a;
        else
            throw new IllegalArgumentException("Invalid horizontal action axis");
    }

    public JCAxis getHorizActionAxis()
    {
        return horizActionAxis;
    }

    /**
     * Defines which axis receives the action events when
     * a user zooms or translates.  <b>Default:</b> the first Y axis.
     * @param axis an axis defined for the graph that will receive
     * vertical action events.
     */
    public synchronized void setVertActionAxis(JCAxis a)
    {
        // Mirrors setHorizActionAxis: the axis must be vertical and attached to this area, or
        // null.
        if ((a == null) ||
            ((a.isVertical == true) &&
            ((xaxes.contains(a) == true) ||
            (yaxes.contains(a) == true))))
            vertActionAxis = a;
        else
            throw new IllegalArgumentException("Invalid vertical action axis");
    }

    public JCAxis getVertActionAxis()
    {
        return vertActionAxis;
    }

    /**
     * Whether or not to connect all axes together to create a box
     * around the plot area.  If true, a full box is drawn in 3D mode.
     */
    public synchronized void setAxisBoundingBox(boolean showBox)
    {
        // Setters return early on an unchanged value so no relayout is triggered.
        if (showBox == axisBoundingBox)
            return;
        axisBoundingBox = showBox;
        setChanged(true);
    }

    public boolean getAxisBoundingBox()
    {
        return axisBoundingBox;
    }

    /**
     * If true, draw only the axes during action events to speed
     * drawing.  If false, draw the entire axis.
     */
    public boolean getFastAction()
    {
        return fastAction;
    }

    public synchronized void setFastAction(boolean fastAction)
    {
        if (fastAction == this.fastAction)
            return;
        this.fastAction = fastAction;
        setChanged(true);
    }

    /**
     * The depth of the 3D graphing box in percent: 
     * <p> +-----------------------+
     * <br>I                      *  +---------+
     * <br>I                      I  I         I
     * <br>I                      I  I      <- DEPTH (0-500)
     * <br>+----------------------+  +---------+
     * <p><b>Range:</b> 0 - 500.
     */
    public int getDepth()
    {
        return depth;
    }

    public synchronized void setDepth(int depth)
    {
        // Out-of-range values are clamped instead of rejected, so setDepth(800) stores 500 and
        // only a real change marks the chart changed.
        depth = (int) JCChartUtil.clamp(depth, 0.0, 500.0);
        if (this.depth == depth)
            return;
        this.depth = depth;
        setChanged(true);
    }

    /**
     * The angle above or below the horizontal in degrees (clockwise).
     * <p> +-----------------------+
     * <br>I-\                      I
     * <br>I  \                     I
     * <br>+---\--------------------+
     * <br>     ANG1
     * <br><b>Range:</b> -45 to 45.
     */
    public int getElevation()
    {
        return elevation;
    }

    public synchronized void setElevation(int elevation)
    {
        // Clamped to -45..45, so for example 60 becomes 45; an unchanged value does not trigger a
        // relayout.
        int phi = (int) JCChartUtil.clamp(elevation, -45.0, 45.0);
        if (phi == this.elevation)
            return;
        this.elevation = phi;
        setChanged(true);
    }

    /**
     * The angle from the perpendicular in degrees (clockwise).
     * <p> +-------\               +-----------------------+
     * <br>I        \              I                      I
     * <br>I         \             I                      I
     * <br>+---------\-------------+
     * <br>            ANG3
     * <p><b>Range:</b> -45 to 45.
     */
    public int getRotation()
    {
        return rotation;
    }

    public synchronized void setRotation(int view)
    {
        // Same clamp to -45..45 as elevation.
        int rot = (int) JCChartUtil.clamp(view, -45.0, 45.0);
        if (rot == this.rotation)
            return;
        rotation = rot;
        setChanged(true);
    }

    public boolean getChanged()
    {
        // The area counts as changed if its own flag is set or any data view or axis is dirty.
        if ((super.getChanged() == false) && (isDirty() == false))
            return false;
        return true;
    }

    /**
     * Whether or not to show the JCChartArea.setChanged() stack trace when it enters re-entrancy.
     */
    public void setReentrance(boolean showStack)
    {
        showReentrance = showStack;
    }

    public boolean getReentrance()
    {
        return showReentrance;
    }

    private boolean inChanged = false;

    /**
     * Set the <i>changed</i> flag.
     * @param <i>changed</i> whether something changed or not.
     */
    public void setChanged(boolean changed)
    {
        // Guard against recursion: a nested setChanged(true) arriving while an earlier
        // setChanged(true) is still in progress is dropped instead of recursing through recalc().
        // A nested call with false is not blocked.
        if ((inChanged == true) && (this.changed == true) &&
            (changed == this.changed)) {
            System.out.println("ChartArea re-entrance.  Please report");
            if (showReentrance == true) {
                JCChartUtil.trace();
            }
            return;
        }

        if (chart == null)
            return;

        // Serialises changes on the chart so the drawables, axes and changed flag are updated
        // together.
        synchronized(chart) {
        inChanged = changed;

        // we'll be recalc()'ing soon, thereby resetting these flags.
        // so set them if the entire chart changed (redrew axes).
        // for performance, clear them only if needed.  Otherwise,
        // leave 'em alone.
        ensureDrawables();
        for (Enumeration e = drawables.keys(); e.hasMoreElements(); ) {
            Object o = e.nextElement();
            ChartDraw cd = (ChartDraw) drawables.get(o);
            // Every drawable is marked changed whatever the argument, but the data views are only
            // cleared when changed is false, because recalc() is about to run and would otherwise
            // see stale flags.
            cd.setChanged(true, false);
            if (changed == false)
                cd.dataObject.setChanged(false, false);
        }

        this.changed = changed;

        if (this.changed == true) {
            // Recalc and repaint only when the chart has a native peer and is not batching
            // updates; otherwise the flag stays set and work is deferred.
            if ((chart.isDisplayable()) && (chart.getIsBatched() == false)) {
                // A size change goes to the parent so the whole layout is redone; otherwise only
                // this area is recomputed and repainted.
                if (sizeChanged() == true)
                    updateParent();
                else {
                    recalc();
                    repaint();
                }
            }
            // inChanged is cleared on every exit path so the re-entrance guard does not stay
            // armed.
            inChanged = false;
            return;
        }

        // Only reached with changed false, i.e. after recalc() completes; axis flags are cleared
        // so isDirty() stops reporting them.
        for (int ii = 0; ii < xaxes.size(); ii++) {
            JCAxis axis = (JCAxis) xaxes.elementAt(ii);
            axis.setChanged(false, false);
        }

        for (int ii = 0; ii < yaxes.size(); ii++) {
            JCAxis axis = (JCAxis) yaxes.elementAt(ii);
            axis.setChanged(false, false);
        }
        inChanged = false;
        }
    }

    /**
     * Get the PlotArea object contained in this area.
     * A PlotArea gives information about the entire drawing area
     * in which axes and other annotations can appear.
     */
    public PlotArea getPlotArea()
    {
        if (plotArea == null)
            plotArea = new PlotArea(this);
        return plotArea;
    }

    // graphics context to use in rubber banding, only when on stack
    Graphics rbGC;

    /**
     * Paint the contents of the ChartArea.
     * @param g the Graphics context to use.
     */
    public synchronized void paintComponent(Graphics gg)
    {
        if (isShowing == false)
            return;

        // Works on a copy so clipping and XOR state set below never leak into the caller's
        // Graphics.
        Graphics g = gg.create();
        super.paintComponent(g);
        Graphics gr = null;

        try {
            gr = clipForDrawing(g);
            drawBackplane(gr);
            // When the evaluation has expired, only the backplane and the expiry message are
            // drawn.
            if (JCChart.expired() == true) {
                drawExpired(gg);
                return;
            }

            // pre-draw the axes and grids to create clipping regions for
            // drawing only within the regions.
            if (axisDrawOkay == true) {
                Graphics g1 = clipToEntirePlotRect(g);
                // Grids are skipped while an action runs in fastAction mode to keep dragging
                // responsive.
                if ((fastAction == false) || (inAction == false)) {
                    preDrawGrids(g1, xaxes);
                    preDrawGrids(g1, yaxes);
                }
                preDrawAxes(g1, xaxes);
                preDrawAxes(g1, yaxes);
                if (g1 != null) g1.dispose();
            }

            // draw all the regions first so the data does not overwrite/
            // interleave with the axes.
            if (axisDrawOkay == true) {
                drawAxes(g, xaxes);
                drawAxes(g, yaxes);

                // draw the annotations and titles last. 
                // This is so they are not overwritten by transitory
                // line drawing during action processing.
                if ((fastAction == false) || (inAction == false)) {
                    drawAxisAnnotationsAndTitle(g, xaxes);
                    drawAxisAnnotationsAndTitle(g, yaxes);
                }
            }

            ensureDrawables();
            for (Enumeration e = drawables.keys(); e.hasMoreElements(); ) {
                Object o = e.nextElement();
                ChartDraw cd = (ChartDraw) drawables.get(o);
                // Data is drawn through the slightly enlarged clip from clipForDrawing, not the
                // plotRect clip.
                cd.draw(gr);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace(System.out);
        }

        // dispose clipped area
        if (gr != null) gr.dispose();

        // dispose returned area.
        if (g != null) g.dispose();

        // rbGC is only non-null for the reanimate call, so drawRubberBand draws into the paint
        // context while painting and into getGraphics() otherwise.
        rbGC = gg;
        // Repainting erases any XOR rubber band, so an active handler redraws it at the last mouse
        // position.
        if (handler != null)
            handler.reanimate(last.x, last.y);
        rbGC = null;
    }

    /**
     * Returns the layout manager's preferred size for the ChartArea.
     */
    public Dimension preferredSize()
    {
        // override the parent's superclass behavior, because we'd like
        // to replace it with our own.
        if (JCChart.expired() == true) {
            // The expired message is built lazily and shared through a static field, so every
            // chart area uses the first one built.
            if (msg == null)
                makeExpiredMessage();
            Dimension sz = msg.getSize(this, getFont());
            ps.width = sz.width;
            ps.height = sz.height;
        }
        else if ((ps == null) || (ps.width <= 0) || (ps.height <= 0)) {
            ps = super.preferredSize();
            ps.width = 100;
            ps.height = 100;
        }
        return new Dimension(ps);
    }

    /**
     * Returns the layout manager's minimum size for the ChartArea.
     */
    public Dimension minimumSize()
    {
        // override the parent's superclass behavior, because we'd like
        // to replace it with our own.
        return preferredSize();
    }

    /**
     * Recalculate the placement of elements in the plot area.
     */
    public void recalc()
    {
        // recalc() does nothing until something changed, a peer exists and the area has a positive
        // size; each early return leaves the changed flag set.
        if (isChanged() == false)
            return;
        if (!isDisplayable())
            return;
        if ((size().width <= 0) || (size().height <= 0))
            return;

        try {
            // create ChartDraw objects for data.  These are what 
            // know how to display data.
            ensureDrawables();

            // start with a clean area in which to fit the axes.
            resetPlotArea();

            // update the offsets for 3D
            calc3D();

            // update the min and max values for each axis
            calcLimits();

            calcAxisParams(xaxes);
            calcAxisParams(yaxes);

            // Anchors, annotations and their extents are only rebuilt when not in a fastAction
            // drag; during one the previous annotations are reused.
            if ((inAction == false) || (fastAction == false)) {
                // compute the position of axis anchor points.
                calcAnchors(xaxes);
                calcAnchors(yaxes);

                // create the JCAnnotation objects.
                makeAnnotations(xaxes);
                makeAnnotations(yaxes);

                // compute the maximum size of the axis annotations
                // (ticks and labels).
                calcAnnotationExtents(xaxes);
                calcAnnotationExtents(yaxes);
            }
        }
        catch (Exception e) {
            e.printStackTrace(System.out);
        }

        // NOTE:  PlotRect may change values here.
        layoutChartArea();
        // checkDeltaValues clamps deltaX/deltaY to the plot area size; if it changed them, layout
        // is redone so the axes use the clamped offsets.
        if (checkDeltaValues() == true)
            // re-layout if new deltaX or deltaY values.
            layoutChartArea();

        calcGraphExtents();

        if ((inAction == false) || (fastAction == false))
            chart.updateChartLabels();

        // done.
        setChanged(false);
        needsRepaint = true;
    }

    /**
     * Layout the objects in the ChartArea.
     */
    public void layoutChartArea()
    {
        // calculate the available space in which to draw.
        resetPlotArea();
        // real anchored area of plotRect within actual rectangle.
        plotRect = new Rectangle(plotArea.left.value, plotArea.top.value,
                                 plotArea.right.value - plotArea.left.value, 
                                 plotArea.bottom.value - plotArea.top.value);
        // actual area in which plotRect can move.
        total = new Rectangle(plotArea.left.value, plotArea.top.value,
                                 plotArea.right.value - plotArea.left.value, 
                                 plotArea.bottom.value - plotArea.top.value);

        // contains the JCAxis objects that are parallel to the orientation
        // of the chart.  For example, the horizontal axes would be found
        // in this list in a horizontal orientation.
        JCVector majorAxes = new JCVector();

        // and the same for the minor axes.
        JCVector minorAxes = new JCVector();

        // Axes are split by orientation, not by which list holds them, so a vertical axis stored
        // in xaxes is treated as minor.
        getHorizVertAxes(majorAxes, minorAxes);

        // space layout... first pass to make room for axes in the current
        // plot rectangle made by the plot area.
        adjustPlotRectForAxes(xaxes);
        adjustPlotRectForAxes(yaxes);

        // layout the axes and non-linear or parametric objects in 
        // "preview-mode" which is to say set the extents for each axis,
        // but don't set the actual axis size yet.
        layoutAxes(xaxes, false);
        layoutAxes(yaxes, false);

        // adjust the plot rectangle extents,
        // so that high/low ticks for the major and minor axes
        // do not hang off of the edge of the plot area.
        adjustForExtents(majorAxes, minorAxes);

        // set the axes to their new sizes,
        // now that the plot rectangle is set to its maximum area
        layoutAxes(xaxes, true);
        layoutAxes(yaxes, true);

        // allow formulas to place origin markers in all possible places.
        layoutOrigins(xaxes);
        layoutOrigins(yaxes);

        // now adjust the sizes for extents for the other axes....
        adjustForOrthoExtents(majorAxes, minorAxes);

        // finally, make coordinates so annotations can be placed.
        if ((inAction == false) || (fastAction == false)) {
        layoutAnnotations(xaxes);
        layoutAnnotations(yaxes);
        checkAnnotations(xaxes);
        checkAnnotations(yaxes);
        }

        // Edges left at default are written back from the final plotRect so getPlotArea() reports
        // the laid-out bounds; resetPlotArea restores them before the next layout.
        if (plotArea.top.isDefault)
            plotArea.top.value = plotRect.y;
        if (plotArea.left.isDefault)
            plotArea.left.value = plotRect.x;
        if (plotArea.bottom.isDefault)
            plotArea.bottom.value = plotRect.y + plotRect.height;
        if (plotArea.right.isDefault)
            plotArea.right.value = plotRect.x + plotRect.width;
    }

    /**
     * Determines if the ChartArea is changed, or one of the data changed.
     */
    public boolean isDirty()
    {
        ensureDrawables();
        for (Enumeration e = drawables.keys(); e.hasMoreElements(); ) {
            Object o = e.nextElement();
            ChartDraw cd = (ChartDraw) drawables.get(o);
            if (cd.dataObject.isChanged() == true)
                return true;
        }
        for (int ii = 0; ii < xaxes.size(); ii++) {
            JCAxis axis = (JCAxis) xaxes.elementAt(ii);
            if (axis.isChanged() == true)
                return true;
        }

        for (int ii = 0; ii < yaxes.size(); ii++) {
            JCAxis axis = (JCAxis) yaxes.elementAt(ii);
            if (axis.isChanged() == true)
                return true;
        }
        return false;
    }

    boolean inSuperReshape = false;

    /**
     * Moves and resizes the chart area to the specified bounding box.
     * @param <i>x</i> the x coordinate of the chart area's top left corner.
     * @param <i>y</i> the y coordinate of the chart area's top left corner.
     * @param <i>width</i> the width of the chart area.
     * @param <i>height</i> the height of the chart area.
     */
    public void reshape(int x, int y, int width, int height)
    {
        // An unchanged bounds is ignored so repeated layout calls do not force recalc.
        if ((x == location().x) && (y == location().y) &&
            (width == size().width) && (height == size().height))
            return;

        // repaint() is suppressed during the superclass reshape; a single repaint follows after
        // recalc() has updated the layout.
        inSuperReshape = true;
        super.reshape(x, y, width, height);
        inSuperReshape = false;

        // The changed field is set directly so recalc() does not return early; setChanged is
        // bypassed here.
        changed = true;
        recalc();
        repaint();
    }

    public void repaint()
    {
        if (inSuperReshape == true)
            return;
        super.repaint();
    }

    Point last = new Point(0,0);

    /**
     * mouseDrag - method overridden to animate the current action.
     */
    public boolean mouseDrag(Event evt, int x, int y)
    {
        if (handler == null)
            return super.mouseDrag(evt, x, y);

        // Animation runs only when the pointer actually moved, and last is kept for reanimate
        // during paint.
        if (last.x == x && last.y == y)
            return super.mouseDrag(evt, x, y);
        last.x = x;
        last.y = y;
        handler.animate(x, y);
        return super.mouseDrag(evt, x, y);
    }

    public boolean mouseDown(Event evt, int x, int y)
    {
        if (chart == null)
            return super.mouseDown(evt, x, y);
        // A chart with a url set starts no actions on mouse down.
        if (chart.url != null)
            return super.mouseDown(evt, x, y);

        // look for the appropriate event to handle.
        EventTrigger et = chart.findMatchingTrigger(evt.modifiers);
        if (et == null)
            return super.mouseDown(evt, x, y);

        // now see what kind of handler to associate with the action
        switch (et.action) {
        case EventTrigger.ROTATE:
            handler = new RotateHandler(this);
            break;
        case EventTrigger.ZOOM:
            handler = new ZoomHandler(this);
            break;
        case EventTrigger.TRANSLATE:
            handler = new TranslateHandler(this);
            break;
        case EventTrigger.EDIT:
            handler = new EditHandler(this);
            break;
        case EventTrigger.DEPTH:
            handler = new DepthHandler(this);
            break;
        default:
            handler = null;
        }
        if (handler != null)
            handler.start(x, y);
        return super.mouseDown(evt, x, y);
    }

    public boolean mouseUp(Event evt, int x, int y)
    {
        if (handler == null)
            return super.mouseUp(evt, x, y);

        // The handler is cleared before end() runs, so any repaint that end() triggers does not
        // reanimate a finished action.
        ActionHandler temp = handler;
        handler = null;
        temp.end(x, y);
        return super.mouseUp(evt, x, y);
    }

    public boolean keyDown(Event evt, int key)
    {
        // keyDown reads chart without a null check, so it assumes the area is attached to a chart.
        if (key == chart.resetKey) {
            reset();
            return true;
        }
        if (key == chart.cancelKey) {
            cancel();
            return true;
        }
        return super.keyDown(evt, key);
    }

    void layoutAnnotations(JCVector v)
    {
        if (v == null)
            return;

        for (int ii = 0; ii < v.size(); ii++) {
            JCAxis axis = (JCAxis) v.elementAt(ii);
            axis.layoutAnnotations();
        }
    }

    // add a Drawable for data object.
    void addDrawable(ChartDataView dataObject)
    {
        if (dataObject == null)
            return;
        // An existing drawable is replaced only when its chart type no longer matches the data
        // view's type.
        if (hasMatchingDrawable(dataObject) == true)
            removeDrawable(dataObject);
        ChartDraw cd = ChartDraw.makeDrawObject(dataObject);
        drawables.put(dataObject, cd);
    }

    void removeDrawable(ChartDataView dataObject)
    {
        drawables.remove(dataObject);
    }

    boolean hasMatchingDrawable(ChartDataView dataObject)
    {
        if (drawables.containsKey(dataObject) == true) {
            ChartDraw cd = (ChartDraw) drawables.get(dataObject);
            // A drawable built for an older chart type counts as missing, so ensureDrawables
            // rebuilds it after a type change.
            if (cd.chartType == cd.dataObject.getChartType())
                return true;
        }
        return false;
    }

    ChartDraw getDrawable(ChartDataView dataObject)
    {
        ChartDraw cd = null;
        if (drawables.containsKey(dataObject) == true) {
            cd = (ChartDraw) drawables.get(dataObject);
            if (cd.chartType != cd.dataObject.getChartType())
                cd = null;
        }
        return cd;
    }

    void calcAnchors(JCVector v)
    {
        if (v == null)
            return;
        for (int ii = 0; ii < v.size(); ii++) {
            JCAxis axis = (JCAxis) v.elementAt(ii);
            axis.calcAnchors();
        }
    }

    void calcLimits()
    {
        // find limits for numbered points (useful at start-up)
        clearLimits();
        if (chart == null)
            return;
        for (int ii = 0; ii < chart.data.size(); ii++) {
            ChartDataView cd = (ChartDataView) chart.data.elementAt(ii);
            cd.calcLimits();
        }
    }

    void clearLimits()
    {
        if (chart == null)
            return;
        for (int ii = 0; ii < chart.data.size(); ii++) {
            ChartDataView cd = (ChartDataView) chart.data.elementAt(ii);
            cd.clearLimits();
        }
    }

    // actions - translate, rotate, etc.

    void cancel()
    {
        // Clearing the handler and inAction before setChanged(true) makes the following recalc do
        // a full layout, including annotations.
        this.handler = null;
        inAction = false;
        setChanged(true);
    }

    void reset()
    {
        // reset axis limits so they appear maximally.
        if (horizActionAxis != null) {
            // Marking min and max as default lets the axes recompute their full range; the chart
            // is notified for each action axis.
            horizActionAxis.min.isDefault = true;
            horizActionAxis.max.isDefault = true;
            horizActionAxis.setChanged(true, false);
            chart.sendEvent(horizActionAxis);
        }
        if (vertActionAxis != null) {
            vertActionAxis.min.isDefault = true;
            vertActionAxis.max.isDefault = true;
            vertActionAxis.setChanged(true, false);
            chart.sendEvent(vertActionAxis);
        }
        cancel();
    }

    void drawRubberBand(Point current, Point start)
    {
        if (current == null)
            return;
        // A band with zero width or height is skipped; the corners are swapped below so width and
        // height are never negative, e.g. start (50,40) and current (10,90) give a rectangle at
        // (10,40) sized 40x50.
        if ((current.x == start.x) || (current.y == start.y))
            return;
        int x1 = start.x;
        int y1 = start.y;
        int x2 = current.x;
        int y2 = current.y;

        // Reuses the Graphics handed over during paintComponent so the rubber band redrawn by
        // reanimate lands in the same paint pass; outside a paint, a fresh context from
        // getGraphics() is used.
        Graphics gg = (rbGC == null) ? getGraphics() : rbGC; 

        if (x2-x1 < 0) {
            int tmp = x2;
            x2 = x1;
            x1 = tmp;
        }
        if (y2-y1 < 0) {
            int tmp = y2;
            y2 = y1;
            y1 = tmp;
        }
        // XOR drawing means drawing the same rectangle twice erases it, so the handler can undo
        // the previous band by repeating the call with the old corners.
        gg.setXORMode(Color.white);
        gg.drawRect(x1, y1, x2 - x1, y2 - y1);
        gg.setXORMode(Color.black);
        // The second rectangle is offset by one pixel in a second XOR colour so the band stays
        // visible on both light and dark backgrounds.
        gg.drawRect(x1+1, y1+1, x2 - x1, y2 - y1);
        if (gg != rbGC)
            gg.dispose();
    }

    void drawRubberLine(Point current, Point start)
    {
        if ((current == null) || (start == null))
            return;
        Graphics g = getGraphics();
        g.setXORMode(Color.white);
        g.drawLine(current.x, current.y, start.x, start.y);
        g.setXORMode(Color.black);
        // Same two-colour XOR scheme as the rubber band, so a second call with the same points
        // removes the line.
        g.drawLine(current.x+1, current.y+1, start.x+1, start.y+1);
        g.dispose();
    }

    // methods for picking the closest data value for the requested
    // pick focus.
    JCDataIndex pick(Point p, ChartDataView c, int pickFocus)
    {
        JCDataIndex rv = null;
        ChartDraw cd = null;
        if (c != null) {
            cd = getDrawable(c);
            if (cd != null) {
                // pickFocus -1 means use the data view's own pick focus.
                rv = cd.pick(p, (pickFocus == -1) ? c.pickFocus : pickFocus);
            }
            if (rv != null) {
                rv.obj = this;
                rv.dataView = c;
            }
        }

        else for (Enumeration e = drawables.keys(); e.hasMoreElements(); ) {
            Object o = e.nextElement();
            cd = (ChartDraw) drawables.get(o);
            JCDataIndex r = cd.pick(p, (pickFocus == -1) ? cd.dataObject.pickFocus : pickFocus);
            if (r != null) {
                r.obj = this;
                r.dataView = cd.dataObject;
            }
            if (rv == null)
                rv = r;
            else if ((r != null) && (rv.distance > r.distance))
                rv = r;
        }
        return rv;
    }

    // private methods.

    boolean isXAxis(JCAxis axis)
    {
        return xaxes.contains(axis);
    }

    private void getHorizVertAxes (JCVector majorAxes, JCVector minorAxes)
    {
        for (int nn = 0; nn < xaxes.size(); ++nn) {
            JCAxis axis = (JCAxis) xaxes.elementAt(nn);
            if (axis.isVertical == true)
                minorAxes.addElement(axis);
            else
                majorAxes.addElement(axis);
        }

        for (int cc = 0; cc < yaxes.size(); ++cc) {
            JCAxis axis = (JCAxis) yaxes.elementAt(cc);
            if (axis.isVertical == true)
                minorAxes.addElement(axis);
            else
                majorAxes.addElement(axis);
        }
    }

    private void drawBackplane(Graphics g)
    {
        if (chart == null)
            return;

        // no backplane when the only data view is a pie chart.
        if ((chart.data.size() == 1) && (
            ((ChartDataView) chart.data.elementAt(0)).getChartType() ==
            JCChart.PIE)) {
            return;
        }
        JCFillStyle fs = new JCFillStyle(plotArea.getBackground(), JCFillStyle.SOLID);

        if (false) {
            // polar version.
            System.out.println("Polar backplane not implemented");
            return;
        }
        // rectangular version;
        int x = plotRect.x, y = plotRect.y; 
        int w = plotRect.width, h = plotRect.height; 

        if ((draw3D == false) && (axisBoundingBox == false)) {
            fs.fillRect(g, x, y, w, h);
        }
        else {
            // In 3D or boxed mode the back face is shifted by positive offsets and shrunk by their
            // magnitude. For example, plotRect width 200 with deltaX 30 gives x+30 and width 170.
            // Width and height never go below 0.
            if ((draw3D == true) && (deltaX > 0))
                x += deltaX;
            if ((draw3D == true) && (deltaY > 0))
                y += deltaY;
            w = Math.max(0, w -JCChartUtil.abs(deltaX));
            h = Math.max(0, h -JCChartUtil.abs(deltaY));
            fs.fillRect(g, x, y, w, h);
            g.setColor(plotArea.getForeground());
            g.drawRect(x, y, w, h);
        }
    }

    private void drawAxes(Graphics g, JCVector axes)
    {
        if (axes == null)
            return;

        for (int i = 0; i < axes.size(); i++) {
            JCAxis axis = (JCAxis) axes.elementAt(i);
            if (axis.isShowing == true)
                // now draw the axis.
                axis.draw(g);
        }
    }

    private void drawAxisAnnotationsAndTitle(Graphics g, JCVector axes)
    {
        if (axes == null)
            return;
        for (int i = 0; i < axes.size(); i++) {
            JCAxis axis = (JCAxis) axes.elementAt(i);
            if (axis.isShowing == true)
                axis.drawAnnotationsAndTitle(g);
        }
    }

    private void preDrawAxes(Graphics g, JCVector axes)
    {
        if (axes == null)
            return;

        for (int i = 0; i < axes.size(); i++) {
            JCAxis axis = (JCAxis) axes.elementAt(i);
            if (axis.isShowing == true)
                axis.preDraw(g);
        }
    }

    private void preDrawGrids(Graphics g, JCVector axes)
    {
        if (axes == null)
            return;

        for (int i = 0; i < axes.size(); i++) {
            JCAxis axis = (JCAxis) axes.elementAt(i);
            if (axis.isShowing == true)
                // now draw the grid.
                axis.drawGrid(g);
        }
    }

    private void adjustPlotRectForAxes(JCVector v)
    {
        if (v == null)
            return;

        for (int ii = 0; ii < v.size(); ii++) {
            JCAxis axis = (JCAxis) v.elementAt(ii);
            axis.adjustPlotRect();
        }
    }

    private void layoutAxes(JCVector v, boolean redraw)
    {
        if (v == null)
            return;

        for (int ii = 0; ii < v.size(); ii++) {
            JCAxis axis = (JCAxis) v.elementAt(ii);
            axis.layoutAxis(redraw);
        }
    }

    private void layoutOrigins(JCVector v)
    {
        if (v == null)
            return;

        for (int ii = 0; ii < v.size(); ii++) {
            JCAxis axis = (JCAxis) v.elementAt(ii);
            axis.layoutOrigin();
        }
    }

    void checkAnnotations(JCVector v)
    {
        if (v == null)
            return;

        for (int ii = 0; ii < v.size(); ii++) {
            JCAxis axis = (JCAxis) v.elementAt(ii);
            axis.checkAnnotations();
        }
    }

    // make sure there are up to date objects for converting the data object
    // to graph drawing objects.
    private void ensureDrawables()
    {
        if (chart == null)
            return;

        // can get called before data points are actually set.
        // Always called from recalc(), but can be called in this
        // strange way from anywhere else as a "just in case" action.
        if (drawables == null)
            drawables = new Hashtable();
        // axisDrawOkay is recomputed on every call and stays false when there is no data or every
        // view is type 11, so no axes are drawn then.
        axisDrawOkay = false;
        for (int i = 0; i < chart.data.size(); i++) {
            ChartDataView cd = (ChartDataView) chart.data.elementAt(i);
            if (hasMatchingDrawable(cd) == false)
                addDrawable(cd);

            // don't try to draw an axis if it's a pie chart.
            if (cd.getChartType() != JCChart.PIE)
                axisDrawOkay = true;
        }
    }

    private void calcAxisParams(JCVector v)
    {
        if (v == null)
            return;
        boolean has_formula = false;
        for (int ii = 0; ii < v.size(); ii++) {
            JCAxis axis = (JCAxis) v.elementAt(ii);
            if (axis.formula != null)
                has_formula = true;
            axis.calcAxisParams(true);
        }
        // Formula axes get a second pass after all axes in the list have their own parameters,
        // since related parameters can depend on other axes.
        if (has_formula == false)
            return;
        
        // determine related params for cleanly dependent formulas.
        for (int ii = 0; ii < v.size(); ii++) {
            JCAxis axis = (JCAxis) v.elementAt(ii);
            if (axis.formula != null)
                axis.formula.calcRelatedParams();
        }
    }

    private void makeAnnotations(JCVector v)
    {
        if (v == null)
            return;
        
        for (int ii = 0; ii < v.size(); ii++) {
            JCAxis axis = (JCAxis) v.elementAt(ii);
            axis.makeAnnotations();
        }
    }

    // compute the extents of the annotations on each axis.
    private void calcAnnotationExtents(JCVector v)
    {
        if (v == null)
            return;
        for (int i = 0; i < v.size(); i++) {
            JCAxis axis = (JCAxis) v.elementAt(i);
            axis.calcAnnotationExtents();
        }
    }

    private void calcGraphExtents()
    {
        // Each drawable recomputes its geometry after the axes are final, because it depends on
        // the axis transformations.
        for (Enumeration e = drawables.keys(); e.hasMoreElements(); ) {
            Object o = e.nextElement();
            ChartDraw cd = (ChartDraw) drawables.get(o);
            cd.recalc();
        }
    }

    private void calcTransformation(JCVector v)
    {
        if (v == null)
            return;
        for (int i = 0; i < v.size(); i++) {
            JCAxis axis = (JCAxis) v.elementAt(i);
            axis.calcTransformation();
        }
    }

    private void adjustForExtents(JCVector majorAxes, JCVector minorAxes)
    {
        // shrink the plot rectangle so that annotations on the axes
        // do not hang off of either end in x or y.
        int d;
        Extents hextent = new Extents();
        Extents vextent = new Extents();

        findMaxExtents(majorAxes, hextent);
        findMaxExtents(minorAxes, vextent);

        // handle major extents.
        d = hextent.minor - plotRect.x;
        if (d > 0) {
            // whole left edge needs to shrink by d to hold all of major markers
            plotRect.width -= d;
            plotRect.x += d;

            // reset the horizontal axes to draw less.
            adjust(majorAxes, d, 0, -d, 0);

            // and move the axes on the left side to fit.
            adjust(minorAxes, d, 0, 0, 0, JCAxis.MIN);
        }

        // Free space on the right is total.width minus the right edge of plotRect; for example,
        // total 300, x 10, width 270 leaves 20, so an overhang of 25 shrinks the width by 5.
        d = hextent.major-(total.width-plotRect.x-plotRect.width);
        if (d > 0) {
            // whole right edge needs to shrink by d to hold all of major markers
            plotRect.width -= d;

            // reset the horizontal axes to draw less.
            adjust(majorAxes, 0, 0, -d, 0);

            // and move the axes on the right side to fit.
            adjust(minorAxes, -d, 0, 0, 0, JCAxis.MAX);
        }

        // handle minor extents.
        d = vextent.major-(total.height-plotRect.y-plotRect.height);
        if (d > 0) {
            // whole bottom edge gets shrunk
            plotRect.height -= d;

            // reset the vertical axes to draw less.
            adjust(minorAxes, 0, -d, 0, -d);

            // and move the axes on the bottom side to fit.
            adjust(majorAxes, 0, -d, 0, 0, JCAxis.MIN);
        }

        d = vextent.minor-plotRect.y;
        if (d > 0) {
            // whole top edge needs to shrink by d to hold all of minor markers
            plotRect.y += d;
            plotRect.height -= d;

            // reset the vertical axes to draw less.
            adjust(minorAxes, 0, d, 0, -d);

            // and move the axes on the top side to fit.
            adjust(majorAxes, 0, d, 0, 0, JCAxis.MAX);
        }
    }

    private void adjustForOrthoExtents(JCVector hv, JCVector vv)
    {
        Rectangle r1 = new Rectangle(plotRect.x, plotRect.y, plotRect.width, plotRect.height);

        for (int ii = 0; ii < hv.size(); ++ii) {
            JCAxis axis = (JCAxis) hv.elementAt(ii);
            axis.adjustForOrthoExtent();
        }

        for (int ii = 0; ii < vv.size(); ++ii) {
            JCAxis axis = (JCAxis) vv.elementAt(ii);
            axis.adjustForOrthoExtent();
        }

        // If no axis changed plotRect, the reshape and origin passes are skipped.
        if (plotRect.equals(r1) == true)
            return;

        // The difference between the old and new plotRect is applied to the orthogonal axes so
        // they follow the moved edges.
        adjust(vv, 0, plotRect.y-r1.y, 0, plotRect.height-r1.height);
        adjust(hv, plotRect.x-r1.x, 0, plotRect.width-r1.width, 0);

        layoutOrigins(hv);
        layoutOrigins(vv);
    }

    private void findMaxExtents(JCVector axes, Extents e)
    {
        if (axes == null)
            return;
        for (int ii = 0; ii < axes.size(); ii++) {
            JCAxis axis = (JCAxis) axes.elementAt(ii);
            Extents xe;
            // Axes without extents are skipped; each field takes the maximum over all axes
            // independently.
            if ((xe = axis.getExtents()) == null)
                continue;
            if (xe.major > e.major)
                e.major = xe.major;
            if (xe.minor > e.minor)
                e.minor = xe.minor;
            if (xe.ortho > e.ortho)
                e.ortho = xe.ortho;
        }
    }

    private void adjust(JCVector v, int dl, int dt, int dw, int dh)
    {
        adjust(v, dl, dt, dw, dh, 0);
    }

    private void adjust(JCVector v, int dl, int dt, int dw, int dh,
                int specificPlacement)
    {
        if (v == null)
            return;
        // A zero shift is a no-op, so no axis reshape runs.
        if ((dl == 0) && (dt == 0) && (dw == 0) && (dh == 0))
            return;
        for (int ii = 0; ii < v.size(); ii++) {
            JCAxis axis = (JCAxis) v.elementAt(ii);
            // Placement 0 applies the change to every axis in the list.
            if ((specificPlacement == 0) ||
                (specificPlacement ==
                 axis.getAdjustedRealPlacement())) {
                axis.reshape(axis.getLeft() + dl, axis.getTop() + dt,
                         axis.getWidth() + dw, axis.getHeight() + dh);
            }
        }
    }

    private void calc3D()
    {
        // values for 3D projections.
        double ang3 = JCChartUtil.degToRad(rotation);
        double ang1 = JCChartUtil.degToRad(elevation);
        double s3 = Math.sin(ang3);
        double s1 = Math.sin(ang1);
        double c1 = Math.cos(ang1);

        // The factor that converts the depth parameter into a coordinate
        // assuming the width of the chart is 100%.
        //
        double depthFactor = (double) depth / 100.0;

        // width of chart
        double chartWidth = JCChartUtil.max(1.0, (size().width));

        // The projected width after rotating.
        //
        double projectedWidth = (1.0 + JCChartUtil.abs(s3) * c1 * depthFactor);

        // The scale of the chart after applying rotation.  The scale is
        // adjusted so that the right face appears as wide as the top face,
        // independent of the rotation.

        double aspect = chartWidth / projectedWidth * depthFactor;

        // Compute the horizontal and vertical offsets to handle the
        // transformation.
        //
        deltaX = (int) (aspect * s3 * c1);
        // Positive elevation gives a negative deltaY, which shifts the back face upward on screen.
        deltaY = (int) (-aspect * s1);
        checkDeltaValues();

        // Possible reasons not to draw a 3D rendering:
        //  1.  the zoom value leaves no room for a 3D effect.
        //  2.  all plots are of chart type 0 or 8.
        //  3.  rotation and elevation are 0
        //
        boolean zero_3D = true;
        boolean simpleTypes = true;
        // Without a parent there are no data views to inspect, so 3D is turned off.
        if (getParent() == null) {
            draw3D = false;
            return;
        }
        ChartDataView[] views = ((JCChart) getParent()).getDataView();
        if (views != null) {
            for (int ii = 0; ii < views.length; ++ii) {
                if ((views[ii].getChartType() != JCChart.PLOT) &&
                    (views[ii].getChartType() != JCChart.AREA)) {
                    simpleTypes = false;
                }
            }
        }
        zero_3D = ((deltaX == 0) && (deltaY == 0));
        // 3D is drawn only when at least one view has a type other than 0 or 8 and at least one
        // offset is non-zero; with no data views simpleTypes stays true.
        draw3D = (simpleTypes == true || zero_3D == true) ? false : true;
    }

    private boolean checkDeltaValues()
    {
        boolean rv = false;

        // are values too big?
        int w = plotArea.right.value - plotArea.left.value;
        // Each offset is limited to the plot area size with its sign kept; for example, deltaX
        // -500 in a width of 300 becomes -300. Returns true when either offset was clamped.
        if (Math.abs(deltaX) > w) {
            deltaX = (deltaX < 0) ? -w : w;
            rv = true;
        }
        int h = plotArea.bottom.value - plotArea.top.value;
        if (Math.abs(deltaY) > h) {
            deltaY = (deltaY < 0) ? -h : h;
            rv = true;
        }
        return rv;
    }

    // clip the given graphics object to the entire plotRect.
    private Graphics clipToEntirePlotRect(Graphics g1)
    {
        Graphics g = g1.create();
        // The +1 keeps the right and bottom border lines, drawn at x+width and y+height, inside
        // the clip.
        g.clipRect(plotRect.x, plotRect.y, plotRect.width+1, plotRect.height+1);
        return g;
    }

    // clip the given graphics object to the entire area affected by drawing + various
    // widths to allow for pixel differences that occur between the normal bounding box and para.
    private Graphics clipForDrawing(Graphics g1)
    {
        Graphics g = g1.create();
        int off = 6;
        // Widens the clip by 3 pixels on each side so data strokes on the plot edge are not cut
        // off; for example, plotRect (10,10,100,50) gives a clip of (7,7,107,57).
        g.clipRect(plotRect.x-off/2, plotRect.y-off/2, plotRect.width+1+off, plotRect.height+1+off);
        return g;
    }

    // *****************************************************************

    private static JCString msg = null;
    private final void makeExpiredMessage()
    {
        // make a graphic with the product mark
        Image img = JCAboutBox.makeKLImage(this);

        msg  = JCString.parse(this, "This JClass Chart evaluation has expired."+
            "[NEWLINE]JClass Chart can be purchased from [HREF=http://www.vendor.example]Example Vendor Inc.[/HREF]" +
            "[NEWLINE]");

        msg.add_2(img);
        msg.add_2(JCString.VERT_SPACE);
        msg.add(20);
        msg.add_2(JCString.NEWLINE);
        msg.add_2(new String("The leader in GUI components"));
    }

    private final void drawExpired(Graphics g)
    {
        Rectangle r = getDrawingArea();
        // leave a border to denote this chart is expired.
        g.drawRect(r.x+1, r.y+1, r.width-2, r.height-2);

        if (msg == null)
            makeExpiredMessage();

        // center on the chart with the bounding area.
        Dimension sz = msg.getSize(this, getFont());
        // Centred vertically only; the message draw call with argument 1 handles the horizontal
        // placement.
        r.y += ((r.height - sz.height) / 2);
        msg.draw(this, g, r, 1);
    }

    // resetPlotArea - set the defaults for various edge offsets
    private void resetPlotArea()
    {
        Rectangle bb = getDrawingArea();
        // Only edges left at default are reset. Explicit user values survive, and default edges
        // fill the drawing area from (0,0) to its width and height.
        if (plotArea.top.isDefault)
            plotArea.top.value = 0;
        if (plotArea.left.isDefault)
            plotArea.left.value = 0;
        if (plotArea.bottom.isDefault)
            plotArea.bottom.value = bb.height;
        if (plotArea.right.isDefault)
            plotArea.right.value = bb.width;
    }
}
