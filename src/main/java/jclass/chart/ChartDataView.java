package jclass.chart;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import jclass.bwt.JCSerializable;
import jclass.util.JCVector;

/**
 *  ChartDataView identifies the data source, data interpretation, axes association to that data
 *  and look of the data and shares that information with its child series.
 */
public class ChartDataView implements Observer, Changeable, JCSerializable {

    /** For internal use only. */
    protected JCVector series = new JCVector();

    /** Use the ChartDataView picking to identify a data point.
     * <br><BR> @see #setPickFocus @see    #coordToDataCoord @see    #dataCoordToCoord
    */
    public static final int PICK_FOCUS_LOCAL = -1;

    /** Use DataView picking to identify a data point, treating a change in either X or Y as the same point.
     * <br><BR>@see #setPickFocus
     * @see    #coordToDataCoord
     * @see    #dataCoordToCoord
    */
    public static final int PICK_FOCUS_XY = 0;

    /** Use DataView picking to identify a data point, treating a change in X as a new point.  Y changes are ignored.
     * <br><BR>@see #setPickFocus
     * @see    #coordToDataCoord
     * @see    #dataCoordToCoord
    */
    public static final int PICK_FOCUS_X = 1;

    /** Use DataView picking to identify a data point, treating a change in Y as a new point.  X changes are ignored.
     * <br><BR>@see #setPickFocus
     * @see    #coordToDataCoord
     * @see    #dataCoordToCoord
    */
    public static final int PICK_FOCUS_Y = 2;

    private double[] xvalues;

    /** For internal use only.*/
    boolean isBatched = false;          // Is the view currently being updated?
    /** For internal use only.*/
    double holeValue = Double.MAX_VALUE;// Value to represent non-value points in data

    /** For internal use only.*/
    int chartType;                      // Chart type: e.g., pie, bar, scatter, etc.
    /** For internal use only.*/
    String name;                        // Arbitrary name of view
    /** For internal use only.*/
    int drawingOrder = -1;              // Order in which view is to be drawn
    /** For internal use only.*/
    Chartable dataSource;               // View's data
    /** For internal use only.*/
    DataInterpretation dataInterpretation; // View's data interpretation
    /** For internal use only.*/
    JCAxis xaxis;                       // X axis of view
    /** For internal use only.*/
    JCAxis yaxis;                       // Y axis of view
    /** For internal use only.*/
    JCVector/*<String>*/ pointLabels = new JCVector(); // Labels for the x-axis of dataview
    /** For internal use only.*/
    JCBarChartFormat barChartFormat;    // Bar charts formatting
    /** For internal use only.*/
    JCPieChartFormat pieChartFormat;    // Pie charts format
    /** For internal use only.*/
    private transient Object transientData;  // Transient data from Pie Chart Drawable
    /** For internal use only.*/
    boolean isInverted = false;         // Are point coords stored in row (false) or column (true) order
    /** For internal use only.*/
    int pickFocus;                      // Picking method XY, X, Y or LOCAL "to the graph"
    /** For internal use only.*/
    boolean isShowingInLegend = true;   // Show this view in the legend?
    /** For internal use only.*/
    int previousXAxisAnnotationMethod;  // For changing chart types

    /** For internal use only.*/
    private JCVector styles   = new JCVector();

    /** For internal use only.*/
    boolean changed         = true;
    /** For internal use only.*/
    boolean allowPick       = true;
    /** For internal use only.*/
    JCChart chart;

    /** For internal use only.*/
    MinMax xLimits;
    /** For internal use only.*/
    MinMax yLimits;

    /** For internal use only.*/
    static int dataViewNum = 0;

    /**
     *  Create a ChartDataview with a parent, a default name, and a default
     *  chartType.
     **/
    ChartDataView(JCChart chart) {
        setChartType(JCChart.PLOT);

        setParent(chart);
        // The name counter is static and shared by every view, so names keep counting up across
        // charts.
        name = "DataView #" + ++dataViewNum;
    }
    /**
     *  Creates a view with a default name and the default chart type.
     **/
    public ChartDataView() {
        setChartType(JCChart.PLOT);
        name = "DataView #" + ++dataViewNum;
    }

    void setParent(JCChart chart) {
        this.chart = chart;
        if (this.chart != null && this.chart.chartArea != null) {
            // Axes not in the chart area's axis lists are replaced by its first x and y axes, so a
            // reparented view never points to another chart's axes.
            if (xaxis == null || !this.chart.chartArea.xaxes.contains(xaxis))
                xaxis = this.chart.chartArea.getXAxis(0);
            if (yaxis == null || !this.chart.chartArea.yaxes.contains(yaxis))
                yaxis = this.chart.chartArea.getYAxis(0);
        }
        // A new view only marks its axes, chart area and legend; it does not force a chart update.
        setChanged(true, false);    // Don't propagate change - this is a new view
    }

    void draw(Graphics g) {
    }


    boolean editPoint(ChartDataViewSeries series, int point, double newpoint) {
        // With no data source the values are kept only in this view, so the edit is treated as
        // done.
        if (dataSource == null)
            return true;    // user created data: assume success

        if (!(dataSource instanceof EditableChartable))
            return false;   // data source is not editable

        // Find the series row
        int row = -1;
        // The series must belong to this view, since its index is the row number in the data
        // interpretation.
        if ((row = this.series.indexOf(series)) == -1)
            throw new RuntimeException("Bad row in editPoint!");

        return dataInterpretation.editPoint(row, point, newpoint);
    }

    // Observer interface method
    // All data notifications are coming in from the observed data
    public void update(Observable obs, Object obj) {
        // Only ChartDataModelUpdate messages are handled; other notifications are ignored. Unknown
        // message codes still mark the view changed.
        if (!(obj instanceof ChartDataModelUpdate))
            return;

        ChartDataModelUpdate md = (ChartDataModelUpdate) obj;     // Unpack update message
        switch (md.message) {
            case ChartDataModelUpdate.CHANGE_VALUE:
                dataInterpretation.changeValue(md.row, md.column);
                break;
            case ChartDataModelUpdate.ADD_VALUE:
                dataInterpretation.addValue(md.row, md.column);
                break;
            case ChartDataModelUpdate.REMOVE_VALUE:
                dataInterpretation.removeValue(md.row, md.column);
                break;
            case ChartDataModelUpdate.CHANGE_ROW:
                dataInterpretation.changeRow(md.row, md.column);
                break;
            case ChartDataModelUpdate.ADD_ROW:
                dataInterpretation.addRow(md.row, md.column);
                break;
            case ChartDataModelUpdate.REMOVE_ROW:
                dataInterpretation.removeRow(md.row, md.column);
                break;
            case ChartDataModelUpdate.CHANGE_COLUMN:
                dataInterpretation.changeColumn(md.row, md.column);
                break;
            case ChartDataModelUpdate.ADD_COLUMN:
                dataInterpretation.addColumn(md.row, md.column);
                break;
            case ChartDataModelUpdate.REMOVE_COLUMN:
                dataInterpretation.removeColumn(md.row, md.column);
                break;
            case ChartDataModelUpdate.CHANGE_POINT_LABEL:
                dataInterpretation.changePointLabel(md.row, md.column);
                break;
            case ChartDataModelUpdate.CHANGE_SERIES_NAME:
                dataInterpretation.changeSeriesName(md.row, md.column);
                break;

            case ChartDataModelUpdate.CHANGE_SERIES_LABEL:
                dataInterpretation.changeSeriesLabel(md.row, md.column);
                break;

            // During a reset the view is batched so the many changes inside do not each redraw the
            // chart. The earlier batch state is then restored.
            case ChartDataModelUpdate.RESET:
                boolean prev = getIsBatched();
                setIsBatched(true); // turn update propagation off.
                dataInterpretation.reset(md.row, md.column);
                setIsBatched(prev);
                // Reset skips the setChanged call below; leaving batch mode already propagates any
                // pending change.
                return; // no further handling should occur
            default:
                break;
        }
        setChanged(true);
    }

    /**
     *  Gets the value used as a null value in the data. For DataViews which have
     *  either no data or insufficient data assigned, missing data values will use
     *  this hole value. This value is not drawn.
     */
    public double getHoleValue() {
        return holeValue;
    }

    /**
     * Use this value to mark plot points for which you do not have values.  This value will not be marked on the graph.  By default it is Double.MAX_VALUE.
     * @see ChartDataViewSeries
     */
    public synchronized void setHoleValue(double value) {
        this.holeValue = value;
    }

    /**
     *  Since most ChartDataViews are composed of several nested objects, DataViews and
     *  several related objects share the isBatched property.  If getIsBatched
     *  returns true, then the changes made to the objects will not be automatically
     *  shown in any host panel; the host panel will have to be updated manually.
     */
    public boolean getIsBatched() {
        return isBatched;
    }

    /**
     *  Changes made when isBatched is true are not automatically anticipated
     *  by the host panel. When isBatched is set from true to false, changes are
     *  instantly made visible. Use this property if you are adding data or defining
     *  the ChartDataView before you need the host panel to render the view, or if you are
     *  manipulating very large sets of data and wish to avoid continual rendering.
     */
    public synchronized void setIsBatched(boolean value) {
        if (isBatched == value)
            return;
        isBatched = value;

        if (!isBatched)
            propagateChange();
    }

    /**
     *  Gets the chart type of the ChartDataView.
     */
    public int getChartType() {
        return chartType;
    }

    /**
     *  Sets the chart type of the ChartDataView. Types 2 to 7 are not
     *  supported; unknown types are rejected.
     **/
    public synchronized void setChartType(int ct) {
        // Setting the same type returns early, so the constructors' setChartType(0) does nothing
        // while chartType is still 0.
        if (chartType == ct)
            return;

        /** On leaving a bar type, restore the annotation method saved when it was entered */
        if (xaxis != null && (chartType == JCChart.BAR || chartType == JCChart.STACKING_BAR)) {
            xaxis.annotationMethod = previousXAxisAnnotationMethod;
        }

        /** Set chart type */
        switch (ct) {
            case JCChart.PLOT:
            case JCChart.SCATTER_PLOT:
            case JCChart.AREA:
            case JCChart.BAR:
            case JCChart.STACKING_BAR:
            case JCChart.PIE:
                /** undo axis settings of the previous chart type */
                switch (chartType) {    // old chart type
                    case JCChart.BAR:
                    case JCChart.STACKING_BAR:
                        if (xaxis != null) {
                            previousXAxisAnnotationMethod = xaxis.annotationMethod;
                            ((TrackChange) xaxis).setChanged(true, false);
                        }
                        break;
                    case JCChart.PIE:
                        if (yaxis != null) {
                            ((ChartRegion) yaxis).isShowing = true;
                            ((TrackChange) yaxis).setChanged(true, false);
                        }
                        if (xaxis != null) {
                            ((ChartRegion) xaxis).isShowing = true;
                            ((TrackChange) xaxis).setChanged(true, false);
                        }
                        break;
                    default:
                        break;
                }

                // The new type is stored only after the old type's settings have been undone.
                chartType = ct;

                // Format objects are made lazily and kept, so switching back to pie or bar reuses
                // earlier settings.
                if (chartType == JCChart.PIE && pieChartFormat == null)
                    pieChartFormat = new JCPieChartFormat(this);

                if ((chartType == JCChart.BAR || chartType == JCChart.STACKING_BAR) &&
                        barChartFormat == null)
                    barChartFormat = new JCBarChartFormat(this);

                switch (chartType) {
                    /** default axis appearance */
                    case JCChart.AREA :
                        if (yaxis != null && xaxis != null) {
                            if (yaxis.getOriginPlacementIsDefault()) {
                                yaxis.originPlacement.value = JCAxis.ZERO;
                                ((TrackChange) yaxis).setChanged(true, false);
                            }
                            if (xaxis.getPlacementIsDefault())
                                xaxis.placement.value = JCAxis.ORIGIN;

                            xaxis.placementAxis = yaxis;
                            ((TrackChange) xaxis).setChanged(true, false);
                        }
                        break;

                    case JCChart.BAR :
                    case JCChart.STACKING_BAR :
                        if (yaxis != null && xaxis != null) {
                            // The current annotation method is saved so the next type change can
                            // restore it after it is forced to 3.
                            previousXAxisAnnotationMethod = xaxis.annotationMethod;

                            xaxis.placementAxis = yaxis;
                            xaxis.annotationMethod = JCAxis.POINT_LABELS;
                            // A placement the user has set is kept, but the axis is still marked
                            // changed so the new placementAxis is used.
                            if (xaxis.getPlacementIsDefault())
                                xaxis.setPlacement(JCAxis.ORIGIN);
                            else
                                ((TrackChange) xaxis).setChanged(true, false);
                            if (yaxis.getOriginPlacementIsDefault())
                                yaxis.setOriginPlacement(JCAxis.ZERO);
                        }
                        break;

                    // The pie type hides both axes; leaving the pie type shows them again.
                    case JCChart.PIE :
                        if (yaxis != null) {
                            ((ChartRegion) yaxis).isShowing = false;
                            ((TrackChange) yaxis).setChanged(true, false);
                        }
                        if (xaxis != null) {
                            ((ChartRegion) xaxis).isShowing = false;
                            ((TrackChange) xaxis).setChanged(true, false);
                        }
                        break;

                    default:
                        break;
                }


                // The chart area's drawable for this view is removed so a drawable for the new
                // type can take its place. This needs chart.chartArea to be set.
                if (chart != null)
                    chart.chartArea.removeDrawable(this);

                setChanged(true);
                return;

            case JCChart.POLAR:
            case JCChart.RADAR:
            case JCChart.FILLED_RADAR:
            case JCChart.HILO:
            case JCChart.HILO_OPEN_CLOSE:
            case JCChart.CANDLE:
                // Types 2 to 7 are rejected before any state changes. Restoring the annotation
                // method above on leaving a bar type still takes effect, though.
                throw new IllegalArgumentException("Currently unsupported chart type");

            default:
                throw new IllegalArgumentException("Invalid chart type");
        }
    }
    /**
     *  Get the name of this ChartDataView. Could either be set by the application or
     *  taken from the ChartDataModel of this view
     */
    public String getName() {
        return name;
    }

    /**
     *  Sets a name of this ChartDataView for reference. If a ChartDataView is set using
     *  setDataSource(), and that data source has a name, that name will override this
     *  value.
     *  <BR> @see #setDataSource
     */
    public synchronized void setName(String value) {
        if (name != null && name.equals(value))
            return;

        name = value;
        setChanged(true);
    }

    /**
     *  Gets the drawing order number by which this view should be rendered.
     */
    public int getDrawingOrder() {
        return drawingOrder;
    }

    /**
     *  Sets the drawing order number by which this view should be rendered. Set it to
     *  greater than another view to draw this view on top of (i.e. after) that
     *  view. Lower numbers are drawn first, higher numbers later.
     **/
    public synchronized void setDrawingOrder(int value) {
        // With no parent chart only negative values are rejected; with a chart, the order must be
        // below the number of views in chart.data.
        if (value < 0 || (chart != null && (value >= chart.data.size())))
            throw new IllegalArgumentException("DrawingOrder property for ChartDataView is out of range");
        drawingOrder = value;
        setChanged(true);
        return;
    }

    /**
     *  Gets the current source of data for this view.
     */
    public Chartable getDataSource() {
        return dataSource;
    }

    /**
     *  Sets the current source of data for this view.
     */
    public synchronized void setDataSource(Chartable data) {
        // A null source is stored and returns without marking the view changed; the old
        // interpretation stays.
        dataSource = data;
        if (dataSource == null)
            return;

        // Point labels from the source replace the labels already there; a source without
        // labels leaves them.
        dataInterpretation = DataInterpretation.getData(this, dataSource);
        
        String[] labels = dataSource.getPointLabels();
        if (labels != null) {
            pointLabels.removeAllElements();
            for (int i = 0; i < labels.length; i++) {
                pointLabels.addElement(labels[i]);
            }
        }

        // get the series names and labels from the data source
        for (int i = 0; i < series.size(); i++) {
            ChartDataViewSeries sr = (ChartDataViewSeries) series.elementAt(i);
            sr.name = dataSource.getSeriesName(i);
            sr.label = dataSource.getSeriesLabel(i);
        }
        // The source's name always replaces the view's name, even when the source has none.
        name = dataSource.getName();

        // listen for changes in the data
        if (dataSource instanceof Observable)
            ((Observable) dataSource).addObserver(this);
        // cannot send changes back or listen for changes
        if (!(this.dataSource instanceof EditableChartable) &&
                !(this.dataSource instanceof Observable))
            this.dataSource = null;

        setChanged(true);
    }

    /**
     *  Gets the current x-axis label for a specified point index.
     */
    public String getPointLabel(int index) {
        if (index < 0 || index >= pointLabels.size())
            throw new IllegalArgumentException("Invalid point label index");

        return (String) pointLabels.elementAt(index);
    }

    /**
     *  Sets the current x-axis label for this view.
     */
    public synchronized void setPointLabel(int index, String value) {
        if (index < 0 || index >= pointLabels.size())
            throw new IllegalArgumentException("Invalid point label index");

        pointLabels.setElementAt(index, value);
        setChanged(true);
    }
    /**
     *  Gets x-axis point label names.
     */
    public String[] getPointLabels() {
        if (pointLabels == null || pointLabels.size() == 0)
            return null;

        String[] labels = new String[pointLabels.size()];
        for (int i = 0; i < labels.length; i++)
            labels[i] = (String) pointLabels.elementAt(i);

        return labels;
    }

    /**
     *  Gets the number of x-axis point label names.
     */
    public int getNumPointLabels() {
        return pointLabels.size();
    }

    /**
     *  Sets x-axis point label names for this view. The labels are used to
     *  label each unique x value. They are drawn in legends and along the
     *  bottom axis of charts which have point label annotations.
     */
    public synchronized void setPointLabels(String[] pointLabels) {
        this.pointLabels = new JCVector(pointLabels);
        setChanged(true);
    }

    /**
     *  Gets the series object for this view.
     */
    public ChartDataViewSeries[] getSeries() {
        ChartDataViewSeries[] series = new ChartDataViewSeries[this.series.size()];
        for (int i = 0; i < series.length; i++)
            series[i] = (ChartDataViewSeries) this.series.elementAt(i);

        return series;
    }

    /**
     *  Gets the series object for a specified index.
     */
    public ChartDataViewSeries getSeries(int index) {
        if (index < 0 || index >= series.size())
            throw new IllegalArgumentException("Invalid ChartDataViewSeries index.");

        return (ChartDataViewSeries) series.elementAt(index);
    }

    /**
     *  For internal use only.<BR>
     *  Sets the series object for this view.
     */
    public synchronized void setSeries(ChartDataViewSeries[] chartDataViewSeries) {
        series = new JCVector(chartDataViewSeries);
        setChanged(true);
    }

    /**
     *  For internal use only.<BR>
     *  Sets the series object for a specified index.
     */
    public synchronized void setSeries(int index, ChartDataViewSeries chartDataViewSeries) {
        if (index < 0 || index >= series.size())
            throw new IllegalArgumentException("Invalid ChartDataViewSeries index.");

        series.setElementAt(index, chartDataViewSeries);
        setChanged(true);
    }

    /**
     *  Adds a data view series for this view, at the specified index.
     */
    public ChartDataViewSeries addSeries(int index) {
        ChartDataViewSeries sr = null;
        // Out-of-range indexes are clamped rather than rejected. Example: -3 inserts first and 99
        // appends.
        if (index < 0)
            index = 0;
        if (index > series.size())
            index = series.size();

        sr = new ChartDataViewSeries();
        sr.init(null, null, this);
        // The new series' drawing order is set to its insert position; later series keep their old
        // orders.
        sr.setDrawingOrder(index);
        series.insertElementAt(sr, index);
        setChanged(true);
        return sr;
    }

    /**
     *  For internal use only.<BR>
     *  Adds a data view series for this view, at the appropriate position.
     */
    public synchronized void addSeries(ChartDataViewSeries chartDataViewSeries) {
        // Appended series get drawing order equal to the count before adding, so orders run 0, 1,
        // 2 and so on.
        chartDataViewSeries.setDrawingOrder(series.size());
        series.addElement(chartDataViewSeries);
        setChanged(true);
    }

    /**
     *  Removes a data view series, specified by index, for this view.
     */
    public synchronized void removeSeries(int index) {
        if (index < 0 || index >= series.size())
            throw new IllegalArgumentException("Invalid ChartDataViewSeries index");

        series.removeElementAt(index);
        setChanged(true);
    }

    /**
     *  Returns the series index for the specified series name.
     */
    public int getSeriesIndex(String name) {
        // A null name, or any exception while comparing names, gives -1, the same as not found.
        try {
            for (int i = 0; i < series.size(); i++) {
                if (name.equals(((ChartDataViewSeries) series.elementAt(i)).getName()))
                    return i;
            }
            return -1;
        } catch (Exception e) {
        }
        return -1;
    }

    /**
     *  Returns the series index for the specified ChartDataViewSeries object.
     */
    public int getSeriesIndex(ChartDataViewSeries sr) {
        return series.indexOf(sr);
    }
    /**
     *  Returns the pie chart formatting object for this view.
     */
    public JCPieChartFormat getPieChartFormat() {
        if (pieChartFormat == null)
            pieChartFormat = new JCPieChartFormat(this);
        return pieChartFormat;
    }

    /**
     *  Returns the bar chart formatting object for this view.
     */
    public JCBarChartFormat getBarChartFormat() {
        if (barChartFormat == null)
            barChartFormat = new JCBarChartFormat(this);
        return barChartFormat;
    }

    /**
     *  Returns the x-axis object for this view.
     */
    public JCAxis getXAxis() {
        return xaxis;
    }

    /**
     *  Sets the x-axis object for this view.
     */
    public synchronized void setXAxis(JCAxis xaxis) {
        this.xaxis = xaxis;
    }

    /**
     *  Gets the y-axis object for this view.
     */
    public JCAxis getYAxis() {
        return yaxis;
    }

    /**
     *  Sets the y-axis object for this view.
     */
    public synchronized void setYAxis(JCAxis yaxis) {
        this.yaxis = yaxis;
    }

    /**
     *  Converts pixel coordinates to logical ChartDataView coordinates. This
     *  relies on knowing the exact location of the plot area of the ChartView and may
     *  return false values based on its most recent layout
     *  <BR> @see #dataCoordToCoord
     *	@see #dataIndexToCoord
     *	@see #coordToDataIndex
     */
    public JCDataCoord map(int x, int y) {
        /** Find chartArea's drawing location relative to ChartView container */
        Point ptCA = chart.chartArea.location();
        // The click is made relative to the plot area inside the chart area, the frame the axes
        // convert from.
        Rectangle realDrawArea = chart.chartArea.getDrawingArea();
        int px = x - ptCA.x - realDrawArea.x;
        int py = y - ptCA.y - realDrawArea.y;

        /** Create return coordinate structure */
        JCDataCoord dp = new JCDataCoord(holeValue, holeValue);

        /** Convert coordinates to data values */
        if (xaxis != null)
            dp.x = xaxis.toData(px);
        if (yaxis != null)
            dp.y = yaxis.toData(py);

        return dp;
    }

    /**
     *  Converts logical ChartDataView coordinates to pixel coordinates. This
     *  relies on knowing the exact location of the plot area of the ChartView and may
     *  return false values based on its most recent layout.
     *  <BR> @see #dataCoordToCoord
     *	@see #dataIndexToCoord
     *	@see #coordToDataCoord
     *	@see #coordToDataIndex
     */
    public Point unmap(double x, double y) {
        // Find chartArea's drawing location relative to ChartView container
        Point ptCA = chart.chartArea.location();
        Rectangle realDrawArea = chart.chartArea.getDrawingArea();
        // Pixel results are offset from the plot area's corner inside the container.
        Point px = new Point(ptCA.x + realDrawArea.x, ptCA.y + realDrawArea.y);

        // Convert data to pixel values and translate
        if (xaxis != null)
            px.x += xaxis.toPixel(x);
        if (yaxis != null)
            px.y += yaxis.toPixel(y);

        return px;
    }

    /**
     *  Converts pixel coordinates to logical ChartDataView coordinates. This
     *  relies on knowing the exact location of the plot area of the ChartView and
     *  may return false values based on its most recent layout.
     *  Same as map.
     *  <BR> @see #dataCoordToCoord
     *	@see #dataIndexToCoord
     *	@see #coordToDataIndex
     */
    public JCDataCoord coordToDataCoord(int x, int y) {
        return map(x, y);
    }

    /**
     *  Converts logical ChartDataView coordinates to pixel coordinates. This
     *  relies on knowing the exact location of the plot area of the ChartView and
     *  may return false values based on its most recent layout.
     *  Same as unmap.
     *  <BR> @see #dataCoordToCoord
     *	@see #dataIndexToCoord
     *	@see #coordToDataIndex
     */
    public Point dataCoordToCoord(double dpX, double dpY) {
        return unmap(dpX, dpY);
    }

    /**
     *  Converts the specified ChartDataView data index coordinate to a pixel point
     *  relative to ChartView. The Y value is the data translated to pixels.
     *  The x value is the series column translated to pixels.
     *  <BR> @see #dataCoordToCoord
     *	@see #dataIndexToCoord
     *	@see #coordToDataCoord
     *	@see #coordToDataIndex
     */
    public Point dataIndexToCoord(JCDataIndex dp) {
        /** The chart's unpick already gives ChartView coordinates, or null */
        return chart.unpick(this, dp.point, dp.seriesIndex);
    }

    /**
     *  Converts the specified pixel point to a ChartDataView data index, relative to
     *  the ChartView object.
     *  <BR> @see #dataCoordToCoord
     *	@see #dataIndexToCoord
     *	@see #coordToDataCoord
     */
    public JCDataIndex coordToDataIndex(int x, int y, int seriesNum) {
        /** Translate coordinate to ChartArea location */
        Point pt = chart.chartArea.location();
        // Picking needs coordinates relative to the chart area, without the plot area offset that
        // map subtracts.
        Point coord = new Point(x - pt.x, y - pt.y);

        return chart.chartArea.pick(coord, this, seriesNum);
    }

    /**
     *  Returns the number of ChartDataSeries objects registered for this view.
     */
    public int getNumSeries() {
        if (series == null)
            return 0;
        return series.size();
    }
    /**
     *  Converts a vector containing strings or Float, Double, Integer objects into
     *  a Double array. All non-number data in the vector are mapped to holeValue.
     **/
    double[] toDoubleArray(Vector v) {
        // An empty or null vector gives null, not an empty array.
        if (v == null || v.size() <= 0)
            return null;

        double[] vals = new double[v.size()];
        for (int i = 0; i < vals.length; i++) {
            Object dat = v.elementAt(i);
            if (dat == null)
                vals[i] = holeValue;
            else if (dat instanceof Number)
                vals[i] = ((Number) dat).doubleValue();
            else if (dat instanceof String)
                try {
                    vals[i] = Double.valueOf((String) dat).doubleValue();
                } catch (NumberFormatException e) {
                    vals[i] = holeValue;
                }
            else
                vals[i] = holeValue;
        }
        return vals;
    }

    /**
     *  Returns the name of the ChartDataView.
     */
    public String toString() {
        String name = getName();
        if (name == null)
            name = "Unnamed DataView";
        return name;
    }

    /** For internal use only.
     * @param mm minmax object in which to put the XMinMax
     */
    void calcXMinMax(MinMax mm) {
        // concat the x limits of all the DataViewSeries
        double oldStep = xaxis.step;
        // Series only lower the step through calcStep, so the sentinel shows whether any included
        // series set one.
        xaxis.step = Double.MAX_VALUE;    // marker for "no step calculated"

        for (int i = 0; i < series.size(); i++) {
            ChartDataViewSeries sr = (ChartDataViewSeries) series.elementAt(i);
            if (sr.isIncluded) {
                sr.getXMinMax(mm);
                sr.calcStep(xaxis);
            }
        }

        // No step change: restore
        if (xaxis.step == Double.MAX_VALUE)
            xaxis.step = oldStep;
    }
    /** For internal use only.
     * @param mm minmax object to store the Ymin and Ymax
     */
    void calcYMinMax(MinMax mm) {
        // concat the y limits of all the DataViewSeries
        for (int i = 0; i < series.size(); i++) {
            ChartDataViewSeries sr = (ChartDataViewSeries) series.elementAt(i);
            if (sr.isIncluded)
                sr.getYMinMax(mm);
        }
    }

    /** For internal use only.
     * @param mm minmax object to store the min/ max y values
     */
    private void calcYMinMaxOfTotals(MinMax mm) {
        Point range = getFirstLast();
        // With no overlapping range the given object is left unchanged.
        if (range == null)
            return;

        // find Y total for each data point
        int n = series.size();
        MinMax yTotals = new MinMax();
        // Positive and negative values are summed apart for each point, so the stacked bar range
        // covers both directions. Example: values 3, -2 and 5 give a point range of -2..8.
        for (int i = range.x; i <= range.y; i++) {
            MinMax ySeries = new MinMax(0, 0);
            for (int j = 0; j < n; j++) {
                ChartDataViewSeries sr = (ChartDataViewSeries) series.elementAt(j);
                if (sr.isIncluded) {
                    double y = sr.getY(i);
                    // Hole values are skipped; adding them would push the total toward
                    // Double.MAX_VALUE.
                    if (y != holeValue) {
                        if (y >= 0)
                            ySeries.max += y;
                        else
                            ySeries.min += y;
                    }
                }
            }
            // The per-point ranges are merged so the result spans the largest positive stack and
            // the deepest negative stack.
            yTotals.union(ySeries);
        }
        mm.union(yTotals);
    }

    /**
        For internal use only.
        Finds the minimum and maximum x and y values for the view,
        before data limit values are considered.
        @param xMinMax minmax object to store the min/ max x values
        @param yMinMax minmax object to store the min/ max y values
    */
    void getDataBounds(MinMax xMinMax, MinMax yMinMax) {

        // Chart type 2 keeps its y minimum at zero
        boolean isAngX = (chartType == JCChart.POLAR);

        boolean isClustered = (chartType == JCChart.RADAR || chartType == JCChart.FILLED_RADAR);

        // Chart types 2, 3 and 4 always take their ranges from the axes
        boolean isRadial = (isAngX || isClustered);

        calcXMinMax(xMinMax);
        calcYMinMax(yMinMax);

        // override min-max values with set axis values
        if ((!xaxis.min.isDefault && xaxis.min.value > xMinMax.min) || isRadial)
            xMinMax.min = xaxis.min.value;
        if ((!xaxis.max.isDefault && xaxis.max.value < xMinMax.max) || isRadial)
            xMinMax.max = xaxis.max.value;

        // default behaviour for the y axis
        if ((!yaxis.min.isDefault && yaxis.min.value > yMinMax.min) || isRadial)
            yMinMax.min = yaxis.min.value;
        // For chart type 2 a negative minimum is folded into the maximum by magnitude and the
        // minimum pinned at zero. Example: -8..5 becomes 0..8.
        if (isAngX && yMinMax.min < 0) {
            if (JCChartUtil.abs(yMinMax.min) > yMinMax.max)
                yMinMax.max = JCChartUtil.abs(yMinMax.min);
            yMinMax.min = 0;
        }
        // The y maximum is applied after the type 2 fold so an explicit axis maximum still caps
        // the folded value.
        if ((!yaxis.max.isDefault && yaxis.max.value < yMinMax.max) || isRadial)
            yMinMax.max = yaxis.max.value;
    }

    /** For internal use only.
        Given the min/ max values on X and Y axis, calculate the real
        origin value on each axis automatically if default is defined.
        @param xMinMax minmax object to store the min and max x values
	    @param yMinMax minmax object to store the min and max y values
	    @param need_data if false, the origin is simply the minimum of
		each range and no origin calculation is done.
	*/
    DoubleCoord getOrigin(MinMax xMinMax, MinMax yMinMax, boolean need_data) {
        // Both origins start at the range minimum, which is also the result when need_data is
        // false.
        DoubleCoord coord = new DoubleCoord(xMinMax.min, yMinMax.min);
        if (!need_data)
            return coord;

        // Need to take into account the current angle unit by taking care that
        // the angle wraps around 360 degree.
        int aunit = chart.getChartArea().angleUnit;

        // For chart types 2, 3 and 4 a default x origin sits a quarter turn around in the current
        // angle unit: 90, PI/2 or 100. Any other unit keeps the range minimum.
        if (xaxis.origin.isDefault) {
            // For chart types 2, 3 and 4 the default origin depends on the angle unit.
            if (chartType == JCChart.POLAR || chartType == JCChart.RADAR || chartType == JCChart.FILLED_RADAR) {
                switch (aunit) {
                    case 1:
                        coord.x = 90.0;
                        break;
                    case 2:
                        coord.x = Math.PI / 2;
                        break;
                    case 3:
                        coord.x = 100.0;
                        break;
                    default:
                        break;
                }
            }
            // Check for originPlacement options
            else {
                switch (xaxis.originPlacement.value) {
                    // Placement 0 uses zero only when the range contains it; otherwise it uses the
                    // minimum. Example: 5..20 gives 5, and -3..20 gives 0.
                    case JCAxis.AUTOMATIC :

                        // put origin at 0 if it's in the range
                        if (xMinMax.min <= 0 && xMinMax.max >= 0)
                            coord.x = 0.0;
                        // Limit's set to 0 or greater?
                        else
                            coord.x = xMinMax.min;  // origin becomes limit
                        break;

                    case JCAxis.MIN :
                        coord.x = xMinMax.min;
                        break;

                    case JCAxis.MAX :
                        coord.x = xMinMax.max;
                        break;

                    case JCAxis.ZERO :
                        coord.x = 0.0;
                        break;

                    default :
                        break;
                }
            }
        } else if (chartType == JCChart.POLAR || chartType == JCChart.RADAR || chartType == JCChart.FILLED_RADAR)
            coord.x = JCChartUtil.boundAngle(aunit, xaxis.origin.value);
        else
            coord.x = xaxis.origin.value;

        // Chart type 10 stacks from zero; a logarithmic axis instead uses the larger of the
        // minimum and zero.
        if (chartType == JCChart.STACKING_BAR)
            if (yaxis.isLogarithmic)
                coord.y = JCChartUtil.max(yMinMax.min, 0.0);
            else
                coord.y = 0.0;
        else if (chartType == JCChart.POLAR || chartType == JCChart.RADAR || chartType == JCChart.FILLED_RADAR) {
            if (yaxis.isReversed)
                coord.y = yMinMax.min;
            else
                coord.y = yMinMax.max;
        } else if (yaxis.origin.isDefault) {
            switch (yaxis.originPlacement.value) {
                case JCAxis.AUTOMATIC :
                    // Chart types 8 and 9 set origins at zero unless the axis is logarithmic
                    if (((chartType == JCChart.BAR || chartType == JCChart.AREA)
                            && !yaxis.isLogarithmic))
                        coord.y = 0.0;
                    // put origin at 0 if it's in the range
                    else if (yMinMax.min <= 0 && yMinMax.max >= 0)
                        coord.y = 0.0;
                    // Limits set to 0 or greater?
                    else
                        coord.y = yMinMax.min;  // origin becomes limit
                    break;

                case JCAxis.MIN :
                    coord.y = yMinMax.min;
                    break;

                case JCAxis.MAX :
                    coord.y = yMinMax.max;
                    break;

                case JCAxis.ZERO :
                    coord.y = 0.0;
                    break;

                default :
                    break;
            }
        } else
            coord.y = yaxis.origin.value;

        return coord;
    }

    /** For internal use only.
     * Clears the axis limits of this view.
     */
    void clearLimits() {
        if (xaxis != null)
            xaxis.clearLimits();
        if (yaxis != null)
            yaxis.clearLimits();
        xLimits = null;
        yLimits = null;
    }

    /** For internal use only.
     * Calculate axis limits to be used instead of data min-max values.
     */
    void calcLimits() {
        if (xaxis != null) {
            xLimits = new MinMax();
            calcXMinMax(xLimits);
            xaxis.setLimits(xLimits);
        }
        if (yaxis != null) {
            yLimits = new MinMax();
            // Only chart type 10 uses stacked totals; every other type takes the plain per-series
            // y range.
            if (chartType == JCChart.STACKING_BAR) {
                // Chart type 10 keeps a fixed -100..100 range in 100 percent mode; otherwise it
                // uses stacked totals rather than single values. barChartFormat must exist here;
                // setChartType creates it on entering type 10.
                if (barChartFormat.get100Percent()) {
                    // The 100 percent chart has a y range
                    yLimits.max = 100;
                    yLimits.min = -100;
                }
                else
                    calcYMinMaxOfTotals(yLimits);
            } else
                calcYMinMax(yLimits);
            yaxis.setLimits(yLimits);
        }
    }
    /**
     *  Returns the x axis limits to be used instead of data min-max values.
     *  @see #getYLimits
     */
    public MinMax getXLimits() {
        return xLimits;
    }

    /**
     *  Returns the y axis limits to be used instead of data min-max values.
     *  @see #getXLimits
     */
    public MinMax getYLimits() {
        return yLimits;
    }


    /** For internal use only.
     * @param xMinMax minmax object to store the x minmax value
     * @param yMinMax minmax object to store the y minmax value
	    Copies the calculated axis limits, where present, into the given objects.
	*/
    void getDataBoundValues(MinMax xMinMax, MinMax yMinMax) {
        if (xLimits != null)
            xMinMax.reset(xLimits);
        if (yLimits != null)
            yMinMax.reset(yLimits);
    }

    /** For internal use only.
        Same as getChanged.
    */
    public boolean isChanged() {
        return getChanged();
    }
    /** For internal use only.
        Get the changed state of this object.
    */
    public boolean getChanged() {
        return changed;
    }

    /** For internal use only.
        Set the changed state of this object. If the object
        becomes changed, mark the related objects and update the chart.
    */
    public synchronized void setChanged(boolean newVal) {
        // Only a change from unchanged to changed marks related objects and updates the chart;
        // clearing the flag does neither.
        if (changed == newVal)
            return;

        changed = newVal;
        if (!changed)
            return;

        markAsChanged();    // Mark all relevant containers
        propagateChange();
    }

    private void propagateChange() {
        // Nothing reaches the chart while this view or the chart is batched or there is no parent.
        // setIsBatched(false) calls this again to send the held change.
        if (!changed)
            return;

        // Don't propagate ChartDataView's change when isBatched
        if (getIsBatched())
            return;

        // Or if chart is not available
        if (chart == null)
            return;

        // Let chart propagate update only if it's not in batch mode
        if (chart.getIsBatched())
            return;
        chart.update();
    }

    private void markAsChanged() {
        // Mark all relevant containers as changed
        if (xaxis != null)
            ((TrackChange) xaxis).setChanged(true, false);

        if (yaxis != null)
            ((TrackChange) yaxis).setChanged(true, false);

        if (chart != null && chart.chartArea != null)
            chart.chartArea.setChanged(true, false);

        if (chart != null && chart.legend != null)
            chart.legend.setChanged(true, false);
    }

    /** For internal use only.
        Set the changed state of this object. If propagate is false,
        only the related objects are marked and the chart is not updated.
     */
    public void setChanged(boolean newVal, boolean propagate) {
        // With propagate false the related objects are marked but the chart is not updated; this
        // is used during setup and axis changes.
        if (changed == newVal)
            return;

        if (propagate) {
            setChanged(newVal);
            return;
        }
        changed = newVal;
        if (changed)
            markAsChanged();
    }

    /** For internal use only.
         Useful for DataViews with data which have more than one series on display at a time,
         returns a Point whose x value is the first point index of the overlapping range, and
         y is the last point index of the overlapping range. Returns null if there is no overlap.
    */
    public Point getFirstLast() {
        if (series == null)
            return null;
        // Start f low and l high so the first showing series sets both; f becomes the latest first
        // point and l the earliest last point.
        int f = -1;
        int l = Integer.MAX_VALUE;
        int smallestMax = Integer.MAX_VALUE;

        for (int i = 0; i < series.size(); i++) {
            ChartDataViewSeries sr = (ChartDataViewSeries) series.elementAt(i);
            if (!sr.isShowing)
                continue;
            if (f < sr.getFirstPoint())
                f = sr.getFirstPoint();
            if (l > sr.getLastPoint())
                l = sr.getLastPoint();
            int seriesMax = sr.maxIndex();
            if (smallestMax > seriesMax)
                smallestMax = seriesMax;
        }
        // No showing series leaves the sentinel untouched, so there is no overlapping range; an
        // empty view returns null here.
        if (smallestMax == Integer.MAX_VALUE)
            return null;
        // The latest first point lies past the shortest series' last index, so the showing series
        // share no point.
        if (f > smallestMax)
            return null;
        // Clamp the last point to the shortest series so every index in the range exists in all
        // showing series. Example: last points 9 and 12 with a smallest maxIndex of 7 give the
        // range ending at 7.
        if (l > smallestMax)
            l = smallestMax;
        // Ranges like 2..4 and 6..9 have no common point once the later first and earlier last are
        // taken.
        if (f > l)
            return null;

        return new Point(f, l);
    }
    /**
     *  Returns the number of visible data series for this data view. This excludes
     *  any series which are not set to be visible.
     */
    public int getVisibleDataSeries() {
        int c = 0;
        for (int i = 0; i < series.size(); i++)
            if (((ChartDataViewSeries) series.elementAt(i)).isShowing)
                c++;
        return c;
    }

    /**
     *  For internal use only.
     *  Calculates the transient data for this ChartDataView, which allows the
     *  other user API calls to map between data and drawing shapes.
     */
    public synchronized void calcTransientData() {
        if (getChartType() == JCChart.PIE) {
            // Only pie views keep transient data. This needs a parent chart with a chart area, whose
            // drawable for this view is made here if the legend asks before the chart area has.
            if (!chart.chartArea.hasMatchingDrawable(this))
                chart.chartArea.addDrawable(this);
            PieChartDraw pie = (PieChartDraw) chart.chartArea.getDrawable(this);
            if (pie != null)
                pie.calcTransientData();
        }
    }

    /**
     *  Sets the chart to plot points inverted (columns as series).
     */
    public synchronized void setIsInverted(boolean value) {
        if (isInverted == value)
            return;

        isInverted = value;
        // Inverting swaps which axis is vertical; x becomes vertical when inverted.
        if (xaxis != null)
            xaxis.isVertical = isInverted;
        if (yaxis != null)
            yaxis.isVertical = !isInverted;

        setChanged(true);
    }

    /**
     *  Returns true if chart is plotting points inverted (columns as series)
     */
    public boolean getIsInverted() {
        return isInverted;
    }

    /**
     *  Sets the pick focus of the view. Pick focus allows the view to determine a picked
     *  point in relation to the focus of the mouse.
     *  @see #PICK_FOCUS_LOCAL
     *  @see #PICK_FOCUS_XY
     *  @see #PICK_FOCUS_X
     *  @see #PICK_FOCUS_Y
     *  @see #coordToDataCoord
     *  @see #dataCoordToCoord
     */
    public synchronized void setPickFocus(int value) {
        pickFocus = value;
    }

    /**
     *  Returns the pick focus of the view.
     *  @see #setPickFocus
     *  @see #PICK_FOCUS_LOCAL
     *  @see #PICK_FOCUS_XY
     *  @see #PICK_FOCUS_X
     *  @see #PICK_FOCUS_Y
     *  @see #coordToDataCoord
     *  @see #dataCoordToCoord
     */
    public int getPickFocus() {
        return pickFocus;
    }

    /**
     *  Returns true if this view is to be used in legends.
     */
    public boolean getIsShowingInLegend() {
        return isShowingInLegend;
    }

    /**
     *  Sets whether this view is to be used in legends.
     */
    public synchronized void setIsShowingInLegend(boolean value) {
        if (value == isShowingInLegend)
            return;

        isShowingInLegend = value;
        setChanged(true);
    }

    /**
     *  Sets a ChartStyle for a particular point in the overlapping range. If the overlapping range
     *  is 3 points, then the style could be 0, 1, 2. If the overlapping range
     *  is not known, the point should be set to 0.
     *  @see #getChartStyle
     */
    public synchronized void setChartStyle(int point, JCChartStyle style) {
        // A style may replace an existing index or be added one past the end; gaps are rejected.
        if (point < 0 || point > styles.size())
            throw new IllegalArgumentException("Invalid ChartStyle index in ChartDataView.");

        if (point < styles.size())
            styles.setElementAt(style, point);
        else
            styles.insertElementAt(style, point);
        setChanged(true);
    }

    /**
     *  Returns a Style object for a particular point in the overlapping range. If the overlapping range
     *  is 3 points, then the style could be 0, 1, 2. If the overlapping range
     *  is not known, the point should be set to 0.
     *  If style at this index doesn't exist, a default style is created.
     *  @see #setChartStyle
     */
    public JCChartStyle getChartStyle(int point) {
        if (point < 0)
            throw new IllegalArgumentException("ChartStyle index must be positive");
        // Empty places are filled with null up to the index, and a default style is made when it
        // is first read.
        if (point >= styles.size())
            while (point >= styles.size())
                styles.addElement(null);

        Object o = styles.elementAt(point);
        if (o == null) {
            o = JCChartStyle.makeDefault(chart);
            styles.setElementAt(o, point);
        }
        return (JCChartStyle) o;
    }
    /**
     *  For internal use only.<BR>
     *  Returns an array of styles for this view.
     */
    public JCChartStyle[] getChartStyle() {
        if (styles == null || styles.size() == 0)
            return null;

        JCChartStyle[] cs = new JCChartStyle[styles.size()];
        for (int i = 0; i < cs.length; i++)
            cs[i] = (JCChartStyle) styles.elementAt(i);
        return cs;
    }
    /**
     *  For internal use only.<BR>
     *  Sets an array of styles for this view.
     */
    public synchronized void setChartStyle(JCChartStyle[] styles) {
        // Replacing the styles does not mark the view changed, and a null array leaves the list
        // empty.
        this.styles = new JCVector();
        if (styles == null)
            return;

        for (int i = 0; i < styles.length; i++)
            this.styles.setElementAt(i, styles[i]);
    }

    double[] getX() {
        return xvalues;
    }

    void setX(double[] value) {
        xvalues = value;
    }

    Object getTransientData() {
        return transientData;
    }

    void setTransientData(Object data) {
        transientData = data;
        // Transient data feeds the legend, so it is marked for redraw without updating the chart.
        if (chart != null && chart.legend != null)
            chart.legend.setChanged(true, false);
    }
}
