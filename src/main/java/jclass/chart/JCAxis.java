package jclass.chart;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.util.Date;

import jclass.bwt.JCSerializable;
import jclass.util.JCVector;

/**
 * An axis of a JCChartArea.
 * <p>A JCAxis holds the properties of one axis: its visible range
 * (min and max), origin and placement, annotation method and value labels,
 * tick and grid line settings, and its title.
 */
public class JCAxis extends ChartRegion implements JCSerializable {

  /**
   * Amount of space between axis and annotation area.
   */
  int gap			=  3;

  /**
   * The axis title.
   * @see JCAxisTitle
   */
  protected JCAxisTitle title;

  /** 
   * The minimum visible range.
   * The default value is 0.0.
   */
  DerivedDouble min		=  new DerivedDouble(0.0, true);

  /** 
   * The maximum visible range.
   * The default value is 0.0.
   */
  DerivedDouble max		=  new DerivedDouble(0.0, true);

  /** 
   * The origin value of the axis, used when another axis is placed
   * at this axis' origin.
   * The default value is 0.0.
   */
  DerivedDouble origin	=  new DerivedDouble(0.0, true);

  /** 
   * The placement of the origin.
   * The default value is AUTOMATIC.
   * <p>The value must be one of:
   * <p><ul>
   * <li>AUTOMATIC
   * <li>MIN
   * <li>MAX
   * <li>ZERO
   * </ul>
   */
  DerivedInt originPlacement	=  new DerivedInt(AUTOMATIC, true);

  /** 
   * The position where the axis should be drawn.
   * The default value is AUTOMATIC.
   * <p>The value must be one of:
   * <p><ul>
   * <li>AUTOMATIC
   * <li>MIN
   * <li>MAX
   * <li>VALUE_ANCHORED	(at a location on another axis)
   * <li>ORIGIN	(at another axis' Origin)
   * </ul>
   */
  DerivedInt placement	=  new DerivedInt(AUTOMATIC, true);

  /**
   * The chart style in which to draw the grid lines.
   * @see jclass.chart.JCChartStyle
   */
  JCChartStyle gridStyle;

  /** 
   * The intervals at which the grid should be drawn.
   * If GridIsShowing is true and GridSpacingIsDefault is true, then grid
   * lines are drawn at label positions. If GridIsShowing is true and
   * GridSpacingIsDefault is false, the grid lines are drawn every
   * GridSpacing units starting at the axis minimum.
   * <p>The default value is 0.0.
   */
  DerivedDouble	gridSpacing	=  new DerivedDouble(0.0, true);

  /**
   * Indicates if grid lines should be shown.
   * The default value is false.
   * @see #getGridIsShowing
   */
  boolean gridIsShowing		= false;

  /**
   * The axis formula.
   * @see jclass.chart.JCAxisFormula
   */
  protected JCAxisFormula formula;

  /**
   * Indicates whether it is possible to edit the axis.
   */
  boolean isEditable		= true;

  /** 
   * Indicates whether the axis uses logarithmic spacing.
   */
  boolean isLogarithmic	= false;

  /**
   * Indicates whether the axis is reversed.
   */
  boolean isReversed		= false;

  /** 
   * Indicates whether the axis is vertical or horizontal.
   */
  boolean isVertical		= false;

  /** 
   * Indicates whether the axis labels are rotated.
   * <p>The default value is ROTATE_NONE.
   */
  int annotationRotation;

  /**
   * The axis providing the location for this axis.
   */
  JCAxis placementAxis;

  /**
   * The location on placementAxis if placementAxis != null.
   */
  double placementLocation;

  /**
   * An object that implements the JCLabelGenerator interface.
   * @see jclass.chart.JCLabelGenerator
   */
  JCLabelGenerator labelGenerator;

  /** 
   * Flag indicating whether or not the axis has been drawn. 
   * If true, the axis was actually drawn and isn't just a place holder.
   */
  boolean axisDrawn	= false;

  /**
   * The unit to use for labels in case of TIME_LABELS annotation method.
   * <p>The value must be specified in milliseconds.
   * <p>The default value is JCAxis.SECONDS.
   */
  long timeUnit		= 1000;

  /**
   * The date that corresponds to the axis value 0.0.
   */
  Date timeBase;

  /** 
   * A format string used to display dates generated when using the TIME_LABELS
   * annotation method.
   */
  DerivedString timeFormat	= new DerivedString("", true);

  /** 
   * Length of the tick marks in pixels.
   * <p>The default value is 4.
   */
  int tickLength		= 4;

  /**
   * The JCChartArea to which this axis belongs.
   */
  JCChartArea chartArea;

  /**
   * The spacing (in data units) between successive points on the axis.
   * <p>The default value is 1.0.
   */
  double step		= 1.0;

  /**
   * Internal counter to provide unique axis names
   */
  static int axisNum	= 0;

  /**
   * Indicates whether a bar chart is attached to this axis.
   */
  boolean hasBar	= false;

  /** 
   * One second.
   */
  public static final long SECONDS	=  1000;

  /** 
   * One minute.
   */
  public static final long MINUTES	= 60000;

  /** 
   * One hour.
   */
  public static final long HOURS	=  3600000;

  /** 
   * One day.
   */
  public static final long DAYS		=  86400000;

  /** 
   * One week.
   */
  public static final long WEEKS	=  604800000;

  /** 
   * One month.
   */
  public static final long MONTHS	=  2678400000L;

  /** 
   * One year.	
   */
  public static final long YEARS	=  31536000000L;

  /**
   * The range of all data points visible in this chart area (against this axis).
   */
  MinMax dataLimits;

  /**
   * The number of significant figures displayed.
   * The default value is 1.
   */
  DerivedInt precision = new DerivedInt(1, true);

  /**
   * The maximum precision.
   */
  static final int MAX_PRECISION = 6;

  /**
   * The number of axis units between successive labels.
   */
  DerivedDouble numSpacing = new DerivedDouble(0.0, true);

  /** 
   * For a Log axis, the number of data units between successive decades.
   * The default value is 1.
   */
  int logIncrement = 1;

  /** 
   * The number of axis units between successive ticks.
   */
  DerivedDouble tickSpacing = new DerivedDouble(0.0, true);

  /**
   * Place the axis automatically.
   */
  public static final int AUTOMATIC		= 0;

  /**
   * Place the axis as closely as possible against the other axis' Min.
   */
  public static final int MIN			= 1;

  /**
   * Place the axis as closely as possible against the other axis' Max.
   */
  public static final int MAX			= 2;

  /**
   * Place the axis against the other axis' Zero position.
   */
  public static final int ZERO			= 3;

  /**
   * Place the axis at a specific value on another axis of the chart.
   * The value should be set by calling
   * setPlacement(JCAxis placementAxis, double placementLocation).
   */
  public static final int VALUE_ANCHORED	= 4;

  /**
   * Place the axis using another axis' Origin.
   */
  public static final int ORIGIN		= 5;

  // Axis annotation styles, used with setAnnotationMethod()

  /**
   * Annotate the axis with its values.
   */
  public static final int VALUE			= 0;

  /**
   * Use value labels to provide text labels for the axis values.
   * The values should be provided by calling setValueLabels(JCValueLabel[]).
   */
  public static final int VALUE_LABELS		= 1;

  /**
   * Display labels representing dates.
   */
  public static final int TIME_LABELS		= 2;

  /**
   * Use the Point Labels method to annotate data points.
   */
  public static final int POINT_LABELS		= 3;

  /**
   * The method used to annotate the axis.
   */
  int annotationMethod;

  // Axis rotation styles, used with setAnnotationRotation()

  /**
   * Do not rotate the annotation.
   */
  public static final int ROTATE_NONE		= 0;

  /**
   * Rotate the annotation 90 degrees.
   */
  public static final int ROTATE_90		= 1;

  /**
   * Rotate the annotation 180 degrees.
   */
  public static final int ROTATE_180		= 2;

  /**
   * Rotate the annotation 270 degrees.
   */
  public static final int ROTATE_270		= 3;

  /**
   * The chart type of the data view this axis is associated with.
   * Set by calcAxisParams().
   */
  transient int chartType;

  /**
   * Indicates if an axis is primary or secondary.
   */
  transient boolean isPrimary;

  /**
   * The other matching axis in the 2D plane.
   */
  transient JCAxis otherAxis;

  /**
   * The class which handles the axis scale and ticks.
   */
  private transient AxisHandler axisHandler;

  /**
   * The class which manages the annotations.
   */
  private AnnotationHandler annoHandler = new AnnotationHandler(this);

  /**
   * Runs from both constructors, so every axis gets a title and a unique name; axisNum is static
   * and never reset, so names keep counting up across all chart areas.
   */
  private void init() {
    setTitle(new JCAxisTitle());
    // Pre-increment makes the first axis "Axis 1", not "Axis 0".
    setName("Axis " + ++axisNum);
  }

  //////////////////////////////////////////////////////////////////////////
  //                                                                      //
  //                          PUBLIC METHODS                              //
  //                                                                      //
  //////////////////////////////////////////////////////////////////////////

  /**
   * Creates a new axis.
   */
  public JCAxis(JCChartArea chartArea, boolean isVertical, int annotationMethod) {
    // Registers this axis with the chart area as its parent before any other state is set.
    super(chartArea);
    this.isVertical = isVertical;
    this.annotationMethod = annotationMethod;
    this.chartArea = chartArea;
    // Must run after chartArea is assigned, because setTitle passes super.parent on to the new
    // title.
    init();
  }

  // initializes an axis (for serialization)
  public JCAxis() {
    // Leaves chartArea and parent unset; setParent must be called before the axis can lay out or
    // draw.
    init();
  }

  /**
   * Re-parents the title and every value label's text along with the axis, so all of them draw on
   * the same canvas.
   */
  public void setParent(ChartCanvas canvas) {
    // Returning early when the canvas is unchanged skips re-parenting every label on repeated
    // calls.
    if (super.parent == canvas)
      return;
    super.setParent(canvas);
    // chartArea is only updated when the canvas is a JCChartArea; any other canvas leaves the
    // previous chart area in place.
    if (canvas instanceof JCChartArea)
      chartArea = (JCChartArea)canvas;
    if (title != null)
      title.setParent(canvas);
    // The value labels may not exist yet, as they do not during deserialization, so stop after the
    // title.
    if (annoHandler == null || annoHandler.valueLabels == null)
      return;
    for (int i = 0; i < annoHandler.valueLabels.size(); i++)
      ((JCValueLabel)annoHandler.valueLabels.elementAt(i)).getChartText().setParent(canvas);
  }

  /**
   * Indicates whether to draw grid lines or not.
   * @return A boolean indicating whether or not grid lines are showing.
   * @see #gridIsShowing
   */
  public boolean getGridIsShowing() {
    return gridIsShowing;
  }

  /**
   * Sets whether or not to display grid lines.
   * @param gridIsShowing Boolean value indicating whether grid lines
   *	  should be shown.
   * @see #gridIsShowing
   */
  public void setGridIsShowing(boolean gridIsShowing) {
    if (gridIsShowing == this.gridIsShowing)
      return;
    this.gridIsShowing = gridIsShowing;
    setChanged(true);
  }

  /**
   * Returns the interval at which grid lines are drawn.
   * @return The grid line interval in axis units.
   * @see #gridSpacing
   */
  public double getGridSpacing() {
    return gridSpacing.value;
  }

  /**
   * Sets the interval at which grid lines should be drawn.
   * This value is used only when GridIsShowing is TRUE.
   * If GridIsShowing is TRUE and GridSpacingIsDefault is false, the grid
   * lines are drawn every GridSpacing units starting at the axis minimum.
   * @param value The grid line interval in axis units.
   * @see #gridSpacing
   */
  public synchronized void setGridSpacing(double value) {
    // No equality check here, unlike setGridSpacingIsDefault: setting the same value still marks
    // the spacing as non-default and flags a change.
    gridSpacing.value = value;
    // Setting an explicit spacing switches grid drawing from label positions to fixed intervals
    // starting at min (see drawGrid).
    gridSpacing.isDefault = false;
    setChanged(true);
  }

  /**
   * Sets whether or not the GridSpacing property is to be used by the control.
   * If the grid spacing is set to the default, then grid lines are drawn at the
   * label positions.
   * @param isDefault Boolean value indicating whether the grid
   * spacing is default.
   * @see #gridSpacing
   */
  public synchronized void setGridSpacingIsDefault(boolean isDefault) {
    if (gridSpacing.isDefault == isDefault)
      return;
    gridSpacing.isDefault = isDefault;
    setChanged(true);
  }

  /**
   * Returns whether or not the grid spacing is the default value (from the
   * label values).
   * @return A boolean indicating whether or not the grid spacing is default.
   * @see #gridSpacing
   */
  public boolean getGridSpacingIsDefault() {
    return gridSpacing.isDefault;
  }

  /**
   * Returns the grid line style.
   * @return The grid line style.
   * @see #gridStyle
   */
  public JCChartStyle getGridStyle() {
    // Built lazily on first use so the line takes the axis foreground colour as it is at that
    // moment; later foreground changes do not update it.
    if (gridStyle == null) {
      gridStyle = new JCChartStyle();
      gridStyle.setLineStyle(new JCLineStyle(1, this.getForeground(), 1));
    }
    return gridStyle;
  }

  /**
   * Sets the grid line style. 
   * @param gridStyle The JCChartStyle to use for grid lines.
   * @see #gridStyle
   */
  public synchronized void setGridStyle(JCChartStyle gridStyle) {
    if (gridStyle == this.gridStyle)
      return;
    this.gridStyle = gridStyle;
    setChanged(true);
  }

  /**
   * Specifies whether the axis scale is linear or logarithmic.
   * @param isLogarithmic Boolean value indicating whether to use Log scaling.
   * @see #isLogarithmic
   */
  public synchronized void setIsLogarithmic(boolean isLogarithmic) {
    if (this.isLogarithmic == isLogarithmic)
      return;
    this.isLogarithmic = isLogarithmic;
    // The handler depends on linear or log scaling, so it is dropped here and getAxisHandler
    // rebuilds the right kind on next use.
    axisHandler = null;
    setChanged(true);
  }

  /**
   * Determines whether the axis scale is linear or logarithmic.
   * @return A boolean indicating whether the axis is 
   *	  logarithmic.
   * @see #isLogarithmic
   */
  public boolean getIsLogarithmic() {
    return isLogarithmic;
  }

  /**
   * Sets whether or not the user is allowed to edit this axis.
   * @param isEditable Boolean value indicating whether editing should be allowed.
   * @see #isEditable
   */
  public synchronized void setIsEditable(boolean isEditable) {
    this.isEditable = isEditable;
    setChanged(true);
  }

  /**
   * Returns whether the user is allowed to edit the axis.
   * @return A boolean indicating whether the axis is editable 
   * or not.
   * @see #isEditable
   */
  public boolean getIsEditable() {
    return isEditable;
  }

  // Minimum points

  /**
   * Sets the minimum visible range of the axis.
   * @param value the minimum visible range of the axis.
   * @see jclass.chart.JCAxis#getMin()
   * @see jclass.chart.JCAxis#setMax(double)
   * @see jclass.chart.JCAxis#getMax()
   */
  public synchronized void setMin(double value) {
    // There is no check against max; a min greater than max is accepted as given.
    min.value = value;
    // An explicit value turns off the default flag, so the automatic range no longer overrides it.
    min.isDefault = false;
    setChanged(true);
  }

  /**
   * Returns the minimum visible range of the axis.
   * @return The minimum visible range of the axis.
   * @see jclass.chart.JCAxis#setMin(double)
   * @see jclass.chart.JCAxis#getMax()
   * @see jclass.chart.JCAxis#setMax(double)
   */
  public double getMin() {
    return min.value;
  }

  /**
   * Sets whether the minimum visible range is the default value.
   * @param isDefault Boolean value indicating whether the minimum is 
   *	 set to the default.
   * @see jclass.chart.JCAxis#setMin(double) 
   * @see jclass.chart.JCAxis#setMax(double) 
   * @see jclass.chart.JCAxis#getMinIsDefault()
   */
  public synchronized void setMinIsDefault(boolean isDefault) {
    if (min.isDefault == isDefault)
      return;
    min.isDefault = isDefault;
    setChanged(true);
  }

  /**
   * Returns whether the minimum visible range of the axis is the default value.
   * @return A boolean value indicating whether or not the minimum
   * is the default value.
   * @see jclass.chart.JCAxis#setMinIsDefault(boolean)
   * @see jclass.chart.JCAxis#getMaxIsDefault()
   */
  public boolean getMinIsDefault() {
    return min.isDefault;
  }

  // Maximum points

  /**
   * Sets the maximum visible range of the axis.
   * @param value the maximum visible range of the axis.
   * @see jclass.chart.JCAxis#setMin(double)
   * @see jclass.chart.JCAxis#getMin()
   * @see jclass.chart.JCAxis#getMax()
   */
  public synchronized void setMax(double value) {
    max.value = value;
    max.isDefault = false;
    setChanged(true);
  }

  /**
   * Returns the maximum visible range of the axis.
   * @return maximum visible range of the axis.
   * @see jclass.chart.JCAxis#setMax(double)
   * @see jclass.chart.JCAxis#getMin()
   * @see jclass.chart.JCAxis#setMin(double)
   */
  public double getMax() {
    return max.value;
  }

  /**
   * Sets whether the maximum visible range is the default value.
   * @param isDefault Boolean value indicating whether the maximum is 
   *	 set to the default.
   * @see jclass.chart.JCAxis#setMin(double) 
   * @see jclass.chart.JCAxis#setMax(double) 
   * @see jclass.chart.JCAxis#getMaxIsDefault()
   */
  public synchronized void setMaxIsDefault(boolean isDefault) {
    if (max.isDefault == isDefault)
      return;
    max.isDefault = isDefault;
    setChanged(true);
  }

  /**
   * Returns whether the maximum visible range is the default value.
   * @return A boolean value indicating whether or not the maximum is the 
   *	  default value.
   * @see jclass.chart.JCAxis#setMaxIsDefault(boolean)
   * @see jclass.chart.JCAxis#getMinIsDefault()
   */
  public boolean getMaxIsDefault() {
    return max.isDefault;
  }

  /**
   * Sets the origin value of the axis.
   * @param value The origin value.
   * @see #origin
   */
  public synchronized void setOrigin(double value) {
    origin.value = value;
    origin.isDefault = false;
    setChanged(true);
  }

  /**
   * Returns the origin value of the axis.
   * @return The origin value.
   * @see #origin
   */
  public double getOrigin() {
    return origin.value;
  }

  /**
   * Sets whether the origin is the default value.
   * @param isDefault Boolean value indicating whether the origin is 
   *	 set to the default.
   * @see #origin
   */
  public synchronized void setOriginIsDefault(boolean isDefault) {
    if (origin.isDefault == isDefault)
      return;
    origin.isDefault = isDefault;
    // Unlike the other setters, this one flags the parent as changed rather than the axis, so
    // super.parent must be set before calling it.
    super.parent.setChanged(true);
  }

  /**
   * Returns whether the origin is the default value.
   * @return A boolean value indicating whether or not the origin is the 
   *	default value.
   * @see #origin
   */
  public boolean getOriginIsDefault() {
    return origin.isDefault;
  }

  /**
   * Sets the placement of the origin.
   * @param value One of AUTOMATIC, MIN, MAX or ZERO.
   * @see #originPlacement
   */
  public synchronized void setOriginPlacement(int value) {
    // The equality check runs before validation, so passing the current value never throws, even
    // if it were invalid.
    if (originPlacement.value == value)
      return;
    switch (value) {
    case AUTOMATIC: // fall through to next case
    case MIN:
    case MAX:
    case ZERO:
      originPlacement.value = value;
      originPlacement.isDefault = false;
      setChanged(true);
      return;
    }
    // Reached only when no case above returned.
    throw new IllegalArgumentException("Invalid OriginPlacement in JCAxis");
  }

  /**
   * Returns the placement of the origin.
   * @return The placement of the origin.
   * @see #originPlacement
   */
  public int getOriginPlacement() {
    return originPlacement.value;
  }

  /**
   * Sets whether to use the default origin placement.
   * @param isDefault Boolean value indicating whether to use the
   *	  default origin placement.
   * @see #originPlacement
   */
  public synchronized void setOriginPlacementIsDefault(boolean isDefault) {
    if (originPlacement.isDefault == isDefault)
      return;
    originPlacement.isDefault = isDefault;
    // Restoring the default also resets the value to AUTOMATIC, so a later getOriginPlacement no
    // longer shows the old explicit choice.
    if (isDefault)
      originPlacement.value = AUTOMATIC;
    setChanged(true);
  }

  /**
   * Returns whether the OriginPlacement is the default value.
   * @return A boolean value indicating whether the OriginPlacement is the 
   *	default value.
   * @see #originPlacement
   */
  public boolean getOriginPlacementIsDefault() {
    return originPlacement.isDefault;
  }

  /** 
   * Returns the axis title, creating one if there is none.
   */
  public JCAxisTitle getTitle() {
    // Created lazily; it is linked to this axis and to the current parent canvas just as setTitle
    // would do.
    if (title == null) {
      title = new JCAxisTitle();
      title.setParentAxis(this);
      title.setParent(super.parent);
    }
    return title;
  }

  /**
   * Sets the axis title.
   * @param title The title for this axis.
   * @see #title
   */
  public synchronized void setTitle(JCAxisTitle title) {
    // A null title is ignored, so the title can never be cleared through this setter.
    if (title == null)
      return;
    this.title = title;
    this.title.setParentAxis(this);
    this.title.setParent(super.parent);
    setChanged(true);
  }

  /**
   * Sets whether the direction of the axis is reversed.
   * @param isReversed Boolean value indicating whether axis should be reversed.
   * @see #isReversed
   */
  public synchronized void setIsReversed(boolean isReversed) {
    this.isReversed = isReversed;
    setChanged(true);
  }

  /**
   * Returns whether or not the axis is reversed.
   * @return A boolean value indicating whether or not the axis is reversed.
   * @see #isReversed
   */
  public boolean getIsReversed() {
    return isReversed;
  }

  /**
   * Returns the formula of the JCAxis.
   * @return The axis formula.
   */
  public JCAxisFormula getFormula() {
    if (formula == null)
      formula = new JCAxisFormula(this);
    return formula;
  }

  /**
   * Sets the rotation in which to display labels on the axis.
   * @param annotationRotation One of ROTATE_NONE, ROTATE_90, ROTATE_180
   * or ROTATE_270.
   * @see #annotationRotation
   */
  public synchronized void setAnnotationRotation(int annotationRotation) {
    // Same value returns before validation, so the current value is never rejected.
    if (annotationRotation == this.annotationRotation)
      return;
    switch (annotationRotation) {
    case ROTATE_NONE: // fall through 
    case ROTATE_90: // fall through 
    case ROTATE_180: // fall through 
    case ROTATE_270: 
      this.annotationRotation = annotationRotation;
      setChanged(true);
      return;
    }
    throw new IllegalArgumentException("Invalid AnnotationRotation value in JCAxis");
  }

  /**
   * Returns the rotation in which to display labels on the axis.
   * @return Rotation value.
   * @see #annotationRotation
   */
  public int getAnnotationRotation() {
    return annotationRotation;
  }

  /**
   * Controls the placement of the axis in the plane.
   * @param value One of the placements listed in Placement.
   * @see #placement
   */
  public synchronized void setPlacement(int value) {
    // Checked before validation; an invalid value equal to the current one is silently accepted.
    if (placement.value == value)
      return;
    switch (value) {
    case AUTOMATIC: // fall through to next case
    case MIN:
    case MAX:
    case VALUE_ANCHORED:
    case ORIGIN:
      placement.value = value;
      placement.isDefault = false;
      setChanged(true);
      return;
    }
    throw new IllegalArgumentException("Invalid Placement value in JCAxis");
  }

  /**
   * Places the axis at the origin of another axis.
   * @param placementAxis The axis to use as the base placement axis.
   * @see #placement
   * @see #placementAxis
   * @see #ORIGIN
   */
  public synchronized void setPlacement(JCAxis placementAxis) {
    // The axis is stored before setPlacement(ORIGIN) so the placement and its reference axis are
    // updated together.
    this.placementAxis = placementAxis;
    setPlacement(ORIGIN);
    // Flags a change even when setPlacement(ORIGIN) returned early because the placement was
    // already ORIGIN and only the reference axis changed.
    setChanged(true);
  }

  /**
   * Places the axis at a specified position on another axis.
   * @param placementAxis The axis to use as the base placement for the axis.
   * @param placementLocation The position of the anchor point.
   * @see #placement
   * @see #placementAxis
   * @see #placementLocation
   * @see #VALUE_ANCHORED
   */
  public synchronized void setPlacement(JCAxis placementAxis,
					double placementLocation) {
    // The location must be stored as well as the axis, because VALUE_ANCHORED reads
    // placementLocation during layout.
    this.placementAxis = placementAxis;
    this.placementLocation = placementLocation;
    setPlacement(VALUE_ANCHORED);
    // Needed when the placement was already VALUE_ANCHORED, since setPlacement(int) then returns
    // without flagging a change.
    setChanged(true);
  }

  /**
   * Returns the current placement of the axis.
   * @return The current placement of the axis.
   * @see #placement
   */
  public int getPlacement() {
    return placement.value;
  }

  /**
   * Sets whether to use the default placement of the axis.
   * @param isDefault Boolean value indicating whether to use the default
   * placement.
   * @see #placement
   */
  public synchronized void setPlacementIsDefault(boolean isDefault) {
    if (placement.isDefault == isDefault)
      return;
    placement.isDefault = isDefault;
    // Restoring the default resets the value to AUTOMATIC.
    if (isDefault)
      placement.value = AUTOMATIC;
    setChanged(true);
  }

  /**
   * Returns whether the axis placement is set to the default.
   * @return A boolean indicating whether the axis placement is set to the 
   * default.
   * @see #placement
   */
  public boolean getPlacementIsDefault() {
    return placement.isDefault;
  }

  /**
   * Sets the axis used to place this axis with the ORIGIN and
   * VALUE_ANCHORED placements.
   * @param placementAxis The axis to use to place the axis.
   */
  public synchronized void setPlacementAxis(JCAxis placementAxis) {
    this.placementAxis = placementAxis;
    setChanged(true);
  }

  /**
   * Returns the axis to use for the placement.
   * @return Axis to use for the placement.
   */
  public JCAxis getPlacementAxis() {
    return placementAxis;
  }

  /**
   * Controls the location on axis if 'placementAxis' is set.
   * @param placementLocation Location on axis.
   */
  public synchronized void setPlacementLocation(double placementLocation) {
    this.placementLocation = placementLocation;
    setChanged(true);
  }

  /**
   * Returns the location on axis.
   * @return Location on axis.
   */
  public double getPlacementLocation() {
    return placementLocation;
  }

  /**
   * Sets the method used to annotate the axis.
   * @param annotationMethod The annotation method.
   * @see #annotationMethod
   */
  public synchronized void setAnnotationMethod(int annotationMethod) {

    // The same-value check runs first, so an axis already using POINT_LABELS is not re-checked
    // against its X/Y role.
    if (annotationMethod == this.annotationMethod)
      return;
    switch (annotationMethod) {
    case VALUE:
    case VALUE_LABELS:
    case TIME_LABELS:
      break;
    // POINT_LABELS is rejected only for a non-X axis in a known chart area; with no chart area
    // yet, it is accepted without a check.
    case POINT_LABELS:
      // valid only for X axes
      if (chartArea != null && chartArea.isXAxis(this) == false)
	throw new IllegalArgumentException("Only X axes can use point labels");
      break;
    default:
      throw new IllegalArgumentException("Invalid AnnotationMethod value in JCAxis");
    }

    this.annotationMethod = annotationMethod;	
    setChanged(true);
  }

  /**
   * Returns the method used to annotate the Axis.
   * @return Method used for labeling the axis. 
   * @see #annotationMethod
   */
  public int getAnnotationMethod() {
    return annotationMethod;
  }

  /**
   * Sets the number of significant figures (digits) to use for axis labels.
   * @param precision Number of significant figures to use.
   * @see #precision
   */
  public synchronized void setPrecision(int precision) {
    // No range check is made against MAX_PRECISION here.
    this.precision.value = precision;
    this.precision.isDefault = false;
    setChanged(true);
  }

  /**
   * Returns the number of significant figures (digits) to use for labels
   * on this axis.
   * @return Number of significant figures to use for labels.
   * @see #precision
   */
  public int getPrecision() {
    return precision.value;
  }

  /**
   * Always flags a change, even when the flag is unchanged.
   */
  public synchronized void setPrecisionIsDefault(boolean isDefault) {
    this.precision.isDefault = isDefault;
    setChanged(true);
  }

  public boolean getPrecisionIsDefault() {
    return precision.isDefault;
  }

  /**
   * Sets the value between labels on the axis.
   * @param numSpacing Value desired between each of the axis labels.
   * @see #numSpacing
   */
  public synchronized void setNumSpacing(double numSpacing) {
    this.numSpacing.value = numSpacing;
    this.numSpacing.isDefault = false;
    setChanged(true);
  }

  /**
   * Returns the number of units between labels on the axis.
   * @return Number of units between labels.
   * @see #numSpacing
   */
  public double getNumSpacing() {
    return numSpacing.value;
  }

  /**
   * Sets whether the numeric spacing property is set to the default value.
   * @param isDefault Boolean value indicating whether to use the default numeric
   * spacing.
   * @see #numSpacing
   */
  public synchronized void setNumSpacingIsDefault(boolean isDefault) {
    // Has no same-value check, so every call triggers a recalculation.
    numSpacing.isDefault = isDefault;
    setChanged(true);
  }

  /**
   * Returns whether the numeric spacing property is set to the default value.
   * @return A boolean indicating whether to use the default numeric spacing.
   * @see #numSpacing
   */
  public boolean getNumSpacingIsDefault() {
    return numSpacing.isDefault;
  }

  /**
   * Returns the number of units between ticks on the axis.
   * @return The number of units between ticks.
   * @see #tickSpacing
   */
  public double getTickSpacing() {
    return tickSpacing.value;
  }

  /**
   * Sets the space between tick marks on the axis.
   * @param tickSpacing The spacing between tick marks.
   * @see #tickSpacing
   */
  public synchronized void setTickSpacing(double tickSpacing) {
    this.tickSpacing.value = tickSpacing;
    this.tickSpacing.isDefault = false;
    setChanged(true);
  }

  /**
   * Always flags a change; the current tickSpacing value is kept and only takes effect when the
   * flag is false.
   */
  public synchronized void setTickSpacingIsDefault(boolean isDefault) {
    tickSpacing.isDefault = isDefault;
    setChanged(true);
  }

  public boolean getTickSpacingIsDefault() {
    return tickSpacing.isDefault;
  }

  /**
   * Sets a generator used to compute axis labels.
   * @param labelGenerator Object which knows how to generate axis labels.
   * @see #labelGenerator
   */
  public synchronized void setLabelGenerator(JCLabelGenerator labelGenerator) {
    if (this.labelGenerator == labelGenerator)
      return;
    this.labelGenerator = labelGenerator;
    setChanged(true);
  }

  /**
   * Returns the axis label generator.
   * @return The object which knows how to generate axis labels.
   * @see #labelGenerator
   */
  public JCLabelGenerator getLabelGenerator() {
    return labelGenerator;
  }

  // used for labels

  /**
   * Sets the time unit to use for axis labels in case of TIME_LABELS method.
   * @param unit The time unit to use for labels, in milliseconds.
   * @see #timeUnit
   * @see #annotationMethod
   */
  public synchronized void setTimeUnit(long unit) {
    if (timeUnit == unit)
      return;
    // Only the unit constants of this class are allowed; for example, 2000 ms throws even though
    // it is a whole number of seconds.
    if (unit != JCAxis.SECONDS &&
	unit != JCAxis.MINUTES &&
        unit != JCAxis.HOURS &&
	unit != JCAxis.DAYS &&
	unit != JCAxis.WEEKS &&
        unit != JCAxis.MONTHS &&
        unit != JCAxis.YEARS) {
      throw new IllegalArgumentException("Invalid TimeUnit value in JCAxis");
    }
    timeUnit = unit;
    setChanged(true);
  }

  /**
   * Returns the time unit to use for axis labels.
   * @return The time unit in milliseconds.
   * @see #timeUnit
   * @see #annotationMethod
   */
  public long getTimeUnit() {
    return timeUnit;
  }

  /**
   * Sets the date that corresponds to the axis value of 0.
   * @param base The date that corresponds to value 0.
   * @see #timeBase
   * @see #annotationMethod
   */
  public synchronized void setTimeBase(Date base) {
    // A null base is ignored, so the base cannot be cleared once it is set.
    if (base == null)
      return;
    // Compared with equals rather than ==, so a different Date object holding the same instant
    // does not flag a change.
    if (timeBase != null && timeBase.equals(base))
      return;
    // The caller's Date object is stored directly, not copied.
    timeBase = base;
    setChanged(true);
  }

  /**
   * Returns the date that corresponds to the axis value of 0.
   * @return The date that corresponds to value 0.
   * @see #timeBase
   * @see #annotationMethod
   */
  public Date getTimeBase() {
    // With no base set, the base becomes the current time at first access and then stays fixed.
    if (timeBase == null)
      timeBase = new Date();
    return timeBase;
  } 

  /**
   * Sets the format pattern to use for time labels on this axis.
   * These labels are generated for the axis when using the 
   * TIME_LABELS annotation method.
   * @see #timeFormat
   */
  public synchronized void setTimeFormat(String value) {
    // Because of the null guard, a value can be set even when the current format is null, and
    // setting null when the format is non-null is also accepted.
    if (timeFormat.value != null && timeFormat.value.equals(value))
      return;
    timeFormat.value = value;
    timeFormat.isDefault = false;
    setChanged(true);
  }

  /**
   * Returns the format pattern currently in use for time labels on this axis.
   * @see #timeFormat
   */
  public String getTimeFormat() {
    return timeFormat.value;
  }

  /**
   * Sets whether to use the default time format or not.
   * @param isDefault Boolean value specifying whether to use the 
   * default
   * @see #timeFormat
   */
  public synchronized void setTimeFormatIsDefault(boolean isDefault) {
    if (timeFormat.isDefault == isDefault)
      return;
    timeFormat.isDefault = isDefault;
    setChanged(true);
  }

  /**
   * Returns whether the time format is the default format.
   * @return Boolean indicating whether the time format is the default.
   * @see #timeFormat
   */
  public boolean getTimeFormatIsDefault() {
    return timeFormat.isDefault;
  }

  /**
   * Specifies the orientation of the axis, vertical or horizontal.
   * @param isVertical boolean indicating whether or not the axis is vertical.
   * @see #isVertical
   */
  public synchronized void setIsVertical(boolean isVertical) {
    if (this.isVertical == isVertical)
      return;
    this.isVertical = isVertical;
    setChanged(true);
  }

  /**
   * Indicates if this is a Vertical or Horizontal axis.
   * @return A boolean indicating whether the axis is vertical or horizontal.
   * @see #isVertical
   */
  public boolean getIsVertical() {
    return isVertical;
  }

  /**
   * Sets the amount of space between the axis and its annotations 
   * in screen units.
   * @param gap the amount of space between the axis and its annotations
   * in screen units.
   * @see #gap
   */
  public synchronized void setGap(int gap) {
    if (this.gap == gap)
      return;
    // Same value returns before this check, so only a change to a negative gap throws.
    if (gap < 0)
      throw new IllegalArgumentException("Gap in JCAxis must be >= 0");
    this.gap = gap;
    setChanged(true);
  }

  /**
   * Returns the amount of space between the axis and its annotations 
   * in screen units.  
   * @return The amount of space between the axis and its annotations
   * in screen units.
   * @see #gap
   */
  public int getGap() {
    return gap;
  }

  /**
   * Returns a user defined axis label.
   * @param value The numeric value of the label.
   * @return An annotation object holding the text of the axis label,
   * or null if there is none for this value.
   * @see #addValueLabel(JCValueLabel)
   */
  public JCValueLabel getValueLabel(double value) { 
    int i;
    JCValueLabel vl = null;
    JCValueLabel match = null;

    // Uses exact double equality, so a label at 0.1+0.2 is not found by looking up 0.3.
    for (i = 0; i < annoHandler.valueLabels.size(); i++) {
      vl = (JCValueLabel)annoHandler.valueLabels.elementAt(i);
      if (value == vl.value) {
	match = vl;
	break;
      }
    }
    return match;
  }

  /**
   * Sets a user defined annotation for a given axis value.
   * <p>Overwrites a valueLabel with the same value, if any exists;
   * otherwise the label is inserted in order of value.
   * @param valueLbl The value label.
   * @see #getValueLabel(double value)
   */
  public void addValueLabel(JCValueLabel valueLbl) { 
    int new_inx = -1;
    int idx = -1;
    JCValueLabel vi;

    // The list is kept sorted by value. new_inx records the first larger entry as the insertion
    // point, and an equal value ends the scan so that entry is replaced instead.
    for (int i = 0; i < annoHandler.valueLabels.size(); i++) {
      vi = (JCValueLabel)annoHandler.valueLabels.elementAt(i);
      if (vi.value > valueLbl.value && new_inx < 0) {
	new_inx = i;
      }
      if (vi.value == valueLbl.value) {
	idx = i;
	break;
      }
    }
    if (idx >= 0) {
      // found a matching value, overwrite with annotation
      annoHandler.valueLabels.setElementAt(valueLbl, idx);
    } else {
      // Example: with values {1,3}, adding 2 gives new_inx=1 and the list becomes {1,2,3}; adding
      // 5 finds no larger value and is appended.
      if (new_inx < 0) {
	// no matching and no higher, just append the elements
	annoHandler.valueLabels.addElement(valueLbl);
      } else {
	// insert the new annotation at appropriate place.
	annoHandler.valueLabels.insertElementAt(valueLbl, new_inx);
      }
    }
    // The label is parented to this axis whether it replaced an entry or was inserted.
    valueLbl.setParent(this);
    setChanged(true);
  }

  /**
   * Converts a value to a pixel along an axis.
   * @param value Value to convert to a pixel along an axis.
   * @return Pixel location along axis.
   */
  public int toPixel(double value) {
    return getAxisHandler().toPixel(value);
  }

  /**
   * Converts a pixel along an axis to a value.
   * @param pixel Pixel location along axis.
   * @return Converted value along axis.
   */
  public double toData(int pixel) {
    return getAxisHandler().toData(pixel);
  }

  public JCValueLabel[] getValueLabels() {
    // An empty list gives null, not a zero-length array.
    if (annoHandler.valueLabels == null || annoHandler.valueLabels.size() == 0)
      return null;
    JCValueLabel[] valueLbl = new JCValueLabel[annoHandler.valueLabels.size()];
    for (int i = 0; i < valueLbl.length; i++) {
      valueLbl[i] = (JCValueLabel)annoHandler.valueLabels.elementAt(i);
    }
    return valueLbl;
  }

  /**
   * Sets the array of value labels for the axis.
   * <p>The default value is empty.
   * Valid only in VALUE_LABELS annotation method for an axis.
   * @param valueLabel Array of value labels for the axis.
   */
  public void setValueLabels(JCValueLabel[] valueLabel) {
    // Ignored outside VALUE_LABELS, even for a null or empty array, so the existing labels stay in
    // place.
    if (annotationMethod != JCAxis.VALUE_LABELS) {
      return;
    }
    // The old list is replaced before the null check, so passing null clears all value labels
    // without flagging a change.
    annoHandler.valueLabels = new JCVector(); // reset the old values
    if (valueLabel == null) {
      return;
    }
    for (int i = 0; i < valueLabel.length; i++) {
      if (valueLabel[i] != null) {
	valueLabel[i].setParent(this);
      }
      // The arguments to setElementAt are in the order (index, element).
      annoHandler.valueLabels.setElementAt(i, valueLabel[i]);
    }
    setChanged(true);
  } 

  /**
   * Returns a user defined value label from an array. 
   * @param pos Position in array to return value label.
   * @return Value label found at 'pos' in array.
   */
  public JCValueLabel getValueLabels(int pos) { 
    if (annoHandler.valueLabels == null || annoHandler.valueLabels.size() == 0)
      return null;
    JCValueLabel valueLabel = null;
    // An out-of-range pos returns null instead of throwing.
    try {
      valueLabel = (JCValueLabel)annoHandler.valueLabels.elementAt(pos);
    } catch (Exception e) {}
    return valueLabel;
  }

  /**
   * Sets a user defined value label in the valueLabels array at a given 
   * position. 
   * This feature is valid only for VALUE_LABELS annotation method.
   * @param pos Position in array to set value label.
   * @param valueLabel Value label to set at 'pos' in array.
   */
  public synchronized void setValueLabels(int pos, JCValueLabel valueLabel) { 
    if (annotationMethod != JCAxis.VALUE_LABELS) {
      return;
    }
    if (annoHandler.valueLabels == null) {
      annoHandler.valueLabels = new JCVector();
    }
    // pos may equal size, which appends one label; anything beyond that throws.
    if (pos < 0 || pos > annoHandler.valueLabels.size()) {
      throw new IllegalArgumentException("Invalid ValueLabels index in JCAxis");
    }

    // A null label is stored as is, so entries can be null; readers that use vl.value would fail
    // on it.
    if (valueLabel != null) {
      valueLabel.setParent(this);
    }
    if (pos < annoHandler.valueLabels.size()) {
      annoHandler.valueLabels.setElementAt(valueLabel, pos);
    } else {
      annoHandler.valueLabels.insertElementAt(valueLabel, pos);
    }
    setChanged(true);
  }  

  /** 
   * Produces a human-readable name for this axis.
   */
  public String toString() {
    String name = getName();
    if (name == null) {
      return "Unnamed " + (isVertical ? "Vertical" : "Horizontal") + " Axis";
    }
    return name;
  }

  /////////////////////////////////////////////////////////////////////////////
  //                                                                         //
  //                          PACKAGE METHODS                                //
  //                                                                         //
  /////////////////////////////////////////////////////////////////////////////

  /**
   * Draws the axis on the specified graphics object.
   * @param g graphics object to draw on
   */
  public void draw(Graphics g) {
    // A hidden axis leaves axisDrawn unchanged from its last value.
    if (!super.isShowing)
      return;
    // Reset first so that a failed draw, which would fall outside the plot, suppresses annotations
    // in drawAnnotationsAndTitle.
    axisDrawn = false;
    if (isVertical) {
      axisDrawn = drawVertical(g);
    } else {
      axisDrawn = drawHorizontal(g);
    }
  }

  /** 
   * Draws axis annotations and the axis title.
   */
  void drawAnnotationsAndTitle(Graphics g) {
    if (!super.isShowing)
      return;
    // Clip to a copy so the annotations cannot paint outside the axis band plus its extents.
    g = clipToExtents(g);
    // Annotations and title are drawn only when the axis line itself was drawn.
    if (axisDrawn) {
      annoHandler.draw(g);
      if (title != null)
	title.draw(g);
    }
    g.dispose();
  }

  // from ChartRegion
  public void reshape(int l, int t, int w, int h) {
    // Returning when the bounds are unchanged avoids marking the axis changed and recomputing the
    // transformation.
    if (getLeft() == l && getTop() == t &&
	getWidth() == w && getHeight() == h)
      return; // no change
    super.reshape(l, t, w, h);
    // Recompute the pixel/data mapping right after the bounds change so toPixel and toData match
    // the new size.
    setChanged(true, false);
    calcTransformation();
  }

  public void recalc() {
    setChanged(false, false);
  }

  public double dateToValue(Date date) {
    // Called only so that timeBase is non-null before the handler converts with it.
    getTimeBase();
    return annoHandler.timeToData(date, timeUnit);
  }

  public Date valueToDate(double value) {
    getTimeBase();
    return annoHandler.dataToTime(value, timeUnit);
  }

  /**
   * Called by plot before it draws its contents.
   * Draws the 3D trough of a bar chart axis.
   */
  void preDraw(Graphics g) {
    if (!super.isShowing)
      return;
    // The trough is drawn only for 3D charts that have bars.
    if (isBar() && is3D()) {
      int[] x = new int[5];
      int[] y = new int[5];

      Color fillCol = chartArea.getPlotArea().getBackground();
      JCFillStyle fillStyle = new JCFillStyle(fillCol, 1);

      if (isVertical) {
	// The trough is a quadrilateral: the axis line plus that line shifted by the 3D offset
	// (deltaX, deltaY). The fifth point repeats the first to close the outline.
	x[0] = x[1] = linePosition();
	y[0] = getTop() + getHeight();
	y[1] = getTop();
	x[2] = x[1] + chartArea.deltaX;
	y[2] = y[1] + chartArea.deltaY;
	x[3] = x[2];
	y[3] = y[0] + chartArea.deltaY;
      } else {
	x[0] = getLeft() + getWidth();
	x[1] = getLeft();
	y[0] = y[1] = linePosition();
	x[2] = x[1] + chartArea.deltaX;
	y[2] = y[1] + chartArea.deltaY;
	y[3] = y[2];
	x[3] = x[0] + chartArea.deltaX;
      }
      x[4] = x[0];
      y[4] = y[0];
 
      Polygon polygon = new Polygon();
      for (int i = 0; i < 5; i++) {
	polygon.addPoint(x[i], y[i]);
      }

      if ((isPrimary && isVertical) || (!isPrimary && !isVertical)) {
      }
 
      // The axis foreground colour is passed as the outline colour for the shaded trough.
      Color fg = getForeground();

      // shade the trough according to the direction of the 3D offset
      if ((!isVertical && chartArea.deltaY > 0) ||
	  (isVertical && chartArea.deltaX > 0)) {
	fillStyle.fillOutlinePolygonShadow(g, polygon, fg);
      } else {
	fillStyle.fillOutlinePolygonHighlight(g, polygon, fg);
      }
      // While fast action is in progress, grid lines in the trough are skipped to keep redraws
      // light.
      if (chartArea.fastAction && chartArea.inAction)
	return;
      drawGridInTrough(g);	
    }
  }

  /**
   * Resets data limits for this axis.
   */
  void clearLimits() { dataLimits = null; }

  /**
   * Extends the data limits for this axis.
   */
  void setLimits(MinMax newLimits) {
    if (dataLimits == null)
      dataLimits = new MinMax();
    // The limits are merged with union, so the range only grows until clearLimits is called.
    dataLimits.union(newLimits);
    // min above max after the union means no real limits were merged in; null marks the range as
    // unknown again.
    if (dataLimits.min > dataLimits.max)
      dataLimits = null;   // didn't actually copy limits
  }

  void calcAxisParams(boolean recalc) {
    if (isVertical) {
      // Sets temporary default bounds: a 30-pixel band along the left for vertical axes, along the
      // bottom for horizontal ones. adjustPlotRect and the layout steps refine these later.
      reshape(0, 0, 30, chartArea.size().height);
    } else {
      reshape(0, chartArea.size().height - 30, chartArea.size().width, 30);
    }
    // find the type of the data view this axis is associated with
    chartType = JCChart.NONE;
    JCAxis axis = this;
    boolean hasFormula = (formula != null) && (formula.getOriginator() != null);
    // An axis defined by a formula takes its chart type and partner axis from the axis it derives
    // from.
    if (hasFormula)
      axis = formula.getOriginator();
    // The first view that uses the axis wins; later views do not change chartType or otherAxis.
    for (int i = 0; i < chartArea.chart.data.size(); i++) {
      ChartDataView view;
      view = (ChartDataView)chartArea.chart.data.elementAt(i);
      if (view.xaxis == axis) {
	chartType = view.getChartType();
	// 9 and 10 are the bar chart types
	if (chartType == JCChart.BAR || 
	    chartType == JCChart.STACKING_BAR) {
	    // hasBar is only ever set to true here, never reset, so removing a bar view leaves it
	    // true.
	    hasBar = true;
	}
	// Only a plain X axis is primary; a Y axis or an axis defined by a formula is secondary.
	isPrimary = !hasFormula;
	otherAxis = view.yaxis;
	break;
      } else if (view.yaxis == axis) {
	chartType = view.getChartType();
	if (chartType == JCChart.BAR || 
	    chartType == JCChart.STACKING_BAR) {
	    hasBar = true;
	}
	isPrimary = false;
	otherAxis = view.xaxis;
	break;
      }
    }
    // Runs after otherAxis and chartType are set, because the handler's parameter calculation may
    // read them.
    getAxisHandler().calcParams();
    recalc();
  }

  void checkAnnotations() {
    if (!super.isShowing)
      return; // not visible
    annoHandler.checkAnnotations();
  }

  void calcAnchors() {
    if (!super.isShowing)
      return; // not visible
    annoHandler.calcAnchor();
    // A hidden title is recomputed too, so that its changed flag is cleared and a later change
    // reaches the chart area; it is re-anchored only when it is visible.
    title.recalc();
    if (title.isShowing) {
      title.fixPlacement(this); // make sure the title anchor is right
    }
  }

  void calcAnnotationExtents() {
    annoHandler.calcAnnotationExtents();
  }

  // called after ortho size is known
  protected void adjustPlotRect() {
    if (!super.isShowing)
      return;
    int l = getLeft();
    int t = getTop();
    Rectangle r = chartArea.plotRect;
    // In 3D without bars, the axis works on a copy, so the changes to r below do not take space
    // from the chart area's plot rectangle.
    if (!isBar() && is3D()) {
	    // work on a copy so the chart area's plot rectangle is left unchanged
	    r = new Rectangle(r.x, r.y, r.width, r.height);
    }
    boolean otherReversed = false;
    if (otherAxis != null)
      otherReversed = otherAxis.isReversed;
    if (isVertical) {
      // The axis grows to fit its annotations across its width, but never shrinks here.
      if (annoHandler.extents.ortho > getWidth())
	resize(annoHandler.extents.ortho, getHeight());
      // A reversed partner axis swaps which side is MIN and which is MAX, so a MAX placement then
      // takes space on the left.
      if ((annoHandler.realPlacement == MAX && !otherReversed) ||
	  (annoHandler.realPlacement == MIN && otherReversed)) {
	r.width -= getWidth();
	l = r.x + r.width;
      } else if ((annoHandler.realPlacement == MIN && !otherReversed) ||
		  (annoHandler.realPlacement == MAX && otherReversed)) {
	r.width -= getWidth();
	l = r.x;
	// Taking the band from the left edge moves the plot right by the axis width.
	r.x += getWidth();
      }
    } else {
      if (annoHandler.extents.ortho > getHeight())
	resize(getWidth(), annoHandler.extents.ortho);
      if ((annoHandler.realPlacement == MIN && !otherReversed) ||
	  (annoHandler.realPlacement == MAX && otherReversed)) {
	r.height -= getHeight();
	t = r.y + r.height;
      } else if ((annoHandler.realPlacement == MAX && !otherReversed) ||
		 (annoHandler.realPlacement == MIN && otherReversed)) {
	r.height -= getHeight();
	t = r.y;
	r.y += getHeight();
      }
    }
    move(l, t);
  }

  void adjustForOrthoExtent() {
    if (!super.isShowing)
      return;
    // MIN and MAX placements already reserved their band in adjustPlotRect.
    if (annoHandler.realPlacement == MIN ||
	annoHandler.realPlacement == MAX)
      return; // these are taken care of
    if (placementAxis == null)
      return; // nothing can be done
    Rectangle r = chartArea.plotRect;
    Rectangle total = chartArea.total;
    if (isVertical) {
      int locn;
      if (annoHandler.realPlacement == VALUE_ANCHORED) {
	locn = placementAxis.toPixel(placementLocation);
      } else { // placement == ORIGIN
	locn = placementAxis.toPixel(placementAxis.origin.value);
      }
      // If the anchor pixel falls outside the placement axis, no space is reserved.
      if (locn < placementAxis.getLeft() ||
	  locn > placementAxis.getLeft() + placementAxis.getWidth())
	return; // outside the placement axis
      // Example: annotations 40 px wide anchored at x=25 need 15 px more, so the plot is narrowed
      // and shifted right by 15.
      if (locn < annoHandler.extents.ortho) {
	// We are too close to the left edge
	int amt = annoHandler.extents.ortho - locn;
	r.width -= amt;
	r.x += amt;
	resize(annoHandler.extents.ortho, getHeight());
      } else if (total.width - locn < annoHandler.extents.ortho) {
	// we are too close to the right edge
	int amt = annoHandler.extents.ortho - (total.width - locn);
	r.width -= amt;
	resize(annoHandler.extents.ortho, getHeight());
      }
    } else { // horizontal
      int locn;
      if (annoHandler.realPlacement == VALUE_ANCHORED) {
	locn = placementAxis.toPixel(placementLocation);
      } else { // placement == ORIGIN
	locn = placementAxis.toPixel(placementAxis.origin.value);
      }
      if (locn < placementAxis.getTop() ||
	  locn > placementAxis.getTop() + placementAxis.getHeight())
	return; // outside the placement axis
      if (total.height - locn < annoHandler.extents.ortho) {
	// we are too close to the bottom edge
	int amt = annoHandler.extents.ortho - (total.height - locn);
	r.height -= amt;
	resize(getWidth(), annoHandler.extents.ortho);
      } else if (locn < annoHandler.extents.ortho) {
	// we are too close to the top edge
	int amt = annoHandler.extents.ortho - locn;
	r.height -= amt;
	r.y += amt;
	resize(getWidth(), annoHandler.extents.ortho);
      }
    }
  }

  void layoutAxis(boolean is2D) {
    if (!super.isShowing)
      return;
    // h and v hold only the negative part of the 3D offset, flipped to positive; the branches
    // below may replace them with the positive part.
    int h = Math.max(-chartArea.deltaX, 0);
    int v = Math.max(-chartArea.deltaY, 0);
    int delX = chartArea.deltaX;
    int delY = chartArea.deltaY;
    // With 2D charts the 3D offset is multiplied by 1, and with 3D it is multiplied by 0.
    int fudge = (is2D) ? 1 : 0;
    if (isVertical) { // a V axis
      if (!is3D()) { // 2D
	reshape(getLeft(), chartArea.plotRect.y,
	    getWidth(), chartArea.plotRect.height);
	return;
      }
      if (isBar()) { // bars present
	// Which side the axis is on is decided from its current left edge compared with the plot, so
	// adjustPlotRect must run first.
	if (getLeft() < chartArea.plotRect.x) {
	  // the axis is on the left
	  reshape(getLeft() + h * fudge, chartArea.plotRect.y + v,
			getWidth(), chartArea.plotRect.height - 
				JCChartUtil.abs(delY));
	  return;
	}
	// the axis is on the right
	h = Math.max(chartArea.deltaX, 0);
	reshape(getLeft() - h * fudge, chartArea.plotRect.y + v,
	    getWidth(), chartArea.plotRect.height - 
				JCChartUtil.abs(delY));
	return;
      }
      // 3D but no bars
      v = Math.max(chartArea.deltaY, 0);
      if (getLeft() <= chartArea.plotRect.x) {
	// the axis is on the left
	h = Math.max(chartArea.deltaX, 0);
	reshape(chartArea.plotRect.x + h * fudge - getWidth(),
		chartArea.plotRect.y + v, getWidth(), 
		    chartArea.plotRect.height - JCChartUtil.abs(delY));
	return;
      }
      // the axis is on the right
	reshape(
             chartArea.plotRect.x + chartArea.plotRect.width - h * fudge,
		chartArea.plotRect.y + v, getWidth(), 
		    chartArea.plotRect.height - JCChartUtil.abs(delY));
      return;
    }
    // H axis
    if (!is3D()) { // 2D
      reshape(
	  chartArea.plotRect.x, getTop(), 
	  chartArea.plotRect.width, getHeight());
      return;
    }
    if (isBar()) { // bars present
      if (getTop() <= chartArea.plotRect.y) {
	// the axis is to the top
	reshape(chartArea.plotRect.x + h, getTop() + v * fudge, 
		    chartArea.plotRect.width - JCChartUtil.abs(delX), 
		    getHeight());
	return;
      }
      // the axis is to the bottom
      v = Math.max(chartArea.deltaY, 0);
      reshape(chartArea.plotRect.x + h, getTop() - v * fudge, 
		chartArea.plotRect.width - JCChartUtil.abs(delX), 
		getHeight());
      return;
    }
    // 3D but no bars
    h = Math.max(chartArea.deltaX, 0);
    if (getTop() <= chartArea.plotRect.y) {
      // the axis is on the top
      v = Math.max(chartArea.deltaY, 0);
      reshape(chartArea.plotRect.x + h, 
		    chartArea.plotRect.y + v * fudge - getHeight(), 
		chartArea.plotRect.width - JCChartUtil.abs(delX), 
		getHeight());
      return;
    }
    // the axis is on the bottom
    reshape(chartArea.plotRect.x + h, 
		  chartArea.plotRect.y + chartArea.plotRect.height - v * fudge, 
		chartArea.plotRect.width - JCChartUtil.abs(delX), 
		getHeight());
    return;
  }

  void layoutOrigin() {
    if (!super.isShowing)
      return;
    if (!(annoHandler.realPlacement == ORIGIN ||
	  annoHandler.realPlacement == VALUE_ANCHORED))
	  return; // we don't need to adjust position
    // Falls back to the partner axis from calcAxisParams; the fallback is stored, so it stays in
    // effect afterwards.
    if (placementAxis == null)
      placementAxis = otherAxis;
    if (placementAxis == null)
      return; // nothing to be placed on
    double otherValue;
    if (annoHandler.realPlacement == VALUE_ANCHORED)
      otherValue = placementLocation;
    else
      otherValue = placementAxis.origin.value;
    int origin = placementAxis.toPixel(otherValue);
    if (isVertical) {
      // Anchor 1 places the axis line on the left edge of the band, so the band starts at the
      // anchor pixel; otherwise it ends there.
      if (annoHandler.anchor == 1) { // axis line along the left edge
	move(origin, getTop());
      } else {
	move(origin - getWidth(), getTop());
      }
    } else { // horizontal
      // Anchor 16 places the line on the bottom edge of the band, so the band sits above the
      // anchor pixel.
      if (annoHandler.anchor == 16) { // axis line along the bottom edge
	move(getLeft(), origin - getHeight());
      } else {
        move(getLeft(), origin);
      }
    }
  }

  void layoutAnnotations() {
    if (!super.isShowing)
      return;
    annoHandler.layout();
    if (title != null) {
      title.layout();
    }
  }

  int pixelLength() {
    if (isVertical)
      return getHeight();
    else
      return getWidth();
  }

  int pixelStart() {
    // The top is negated for vertical axes, which fits a pixel scale that grows upward.
    if (isVertical)
      return -getTop();
    else
      return getLeft();
  }

  void calcTransformation() {
    getAxisHandler().calcTransformation();
  }

  int linePosition() {
    int line;
    if (isVertical) { // vertical
      // Anchor codes: 2 puts the line on the right, 1 on the left, 16 at the bottom, 32 at the
      // top; any other code centres it in the band.
      if (annoHandler.anchor == 2) {
	line = getLeft() + getWidth(); // right
      } else if (annoHandler.anchor == 1) {
	line = getLeft(); // left
      } else {
	line = getLeft() + getWidth() / 2; // centered
      }
    } else { // horizontal
      if (annoHandler.anchor == 16) {
	line = getTop() + getHeight(); // bottom
      } else if (annoHandler.anchor == 32) {
	line = getTop(); // top
      } else {
	line = getTop() + getHeight() / 2; // centered
      }
    }
    return line;
  }

  void makeAnnotations() {
    annoHandler.makeAnnotations();
  }

  AxisHandler getAxisHandler() {
    // Created lazily; setIsLogarithmic nulls it so the next call builds the handler that matches
    // the scale.
    if (axisHandler == null)
      axisHandler = AxisHandler.makeAxisHandler(this);
    return axisHandler;
  }

  Extents getExtents() {
    return annoHandler.extents;
  }

  JCVector getAnnotations() {
    return annoHandler.valueLabels;
  }

  int getAdjustedRealPlacement() {
    // With the partner reversed, MIN and MAX swap; any other placement is also returned as MIN in
    // that case.
    if (otherAxis != null && otherAxis.isReversed) {
      if (annoHandler.realPlacement == MIN) {
        return MAX;
      } else {
	return MIN;
      }
    }
    return annoHandler.realPlacement;
  }

  int getAnnotationAnchor() {
    return annoHandler.anchor;
  }

  // find the first nice label value
  double firstInc(double inc) {
    // Returns the first label value at or above min on a multiple of inc after precision rounding;
    // it falls back to min if inc is zero, if the multiple is negative, or if the result would
    // pass max.
    double base = min.value;
    if (inc == 0) return base;
    base = JCChartUtil.precCorrect(precision.value, base);
    // Example: min=0.37, precision rounds it to 0.4, and inc=0.5 gives mult=ceil(-0.06)=0, so the
    // result is 0.4.
    int mult = (int)Math.ceil((min.value-base)/inc);
    if (mult < 0) return base;
    double result = JCChartUtil.precCorrect(
      precision.value, base+inc*mult);
    if (result > max.value) return base;
    return result;
  }

  double range() {
    return getAxisHandler().range();
  }

  void translate(double offset) {
    getAxisHandler().translate(offset);
    // The false marks a non-size change, so the layout does not need to be recomputed.
    setChanged(true, false); // non-size stuff changed
  }

  // private methods

  private boolean isBar() {
    return hasBar;
  }

  private boolean is3D() {
    if (chartArea == null || !chartArea.draw3D)
      return false;
    return true;
  }

  private double dataLength() {
    return max.value - min.value;
  }

  // grid lines

  void drawGrid(Graphics g) {
    if (!gridIsShowing)
      return;

    // The default spacing follows the visible label positions; an explicit spacing steps from min
    // by gridSpacing.
    if (gridSpacing.isDefault) {
      drawGridLinesAtLabels(g, false);
    } else {
      drawLinearGridLines(g, false);
    }
  }

  private void drawGridInTrough(Graphics g) {
    if (!gridIsShowing)
      return;

    if (gridSpacing.isDefault) {
      drawGridLinesAtLabels(g, true);
    } else {
      drawLinearGridLines(g, true);
    }
  }

  private void drawGridLine(Graphics g, JCLineStyle lineStyle, double value) {
    int pixel = toPixel(value);

    Rectangle r = chartArea.plotRect;
    int delX = chartArea.deltaX;
    int delY = chartArea.deltaY;

    if (isVertical) {
      // For 3D bars the grid line has two parts: a diagonal across the trough, then a line across
      // the back of the plot, shifted by the 3D offset.
      if (is3D() && isBar()) {
	// line across the trough, then across the back of the plot
	int xLine = linePosition();
	lineStyle.draw(g, xLine, pixel, xLine + delX, pixel + delY);
	if (delX < 0) {
	  // left
	  lineStyle.draw(g, r.x, pixel + delY, r.x + r.width + delX, pixel + delY);
	} else {
	  // right
	  lineStyle.draw(g, r.x + delX, pixel + delY, r.x + r.width , pixel + delY);
	}
      } else {
	lineStyle.draw(g, r.x, pixel, r.x + r.width, pixel);
      }
    } else {
      if (is3D() && isBar()) {
	// line across the trough, then across the back of the plot
	int yLine = linePosition();
	lineStyle.draw(g, pixel, yLine, pixel + delX, yLine + delY);
	if (delY < 0) {
	  // bottom
	  lineStyle.draw(g, pixel + delX, r.y, pixel + delX, r.y + r.height + delY);
	} else {
	  // top
	  lineStyle.draw(g, pixel + delX, r.y + delY, pixel + delX, r.y + r.height);
	}
      } else {
	lineStyle.draw(g, pixel, r.y, pixel, r.y + r.height);
      }
    }
  }

  private void drawGridLineInTrough(Graphics g, JCLineStyle lineStyle, double value) {
    int pixel = toPixel(value);

    int delX = chartArea.deltaX;
    int delY = chartArea.deltaY;

    if (isVertical) {
      if (is3D() && isBar()) {
	// line across the trough only
	int xLine = linePosition();
	lineStyle.draw(g, xLine, pixel, xLine + delX, pixel + delY);
      }
    } else {
      if (is3D() && isBar()) {
	// line across the trough only
	int yLine = linePosition();
	lineStyle.draw(g, pixel, yLine, pixel + delX, yLine + delY);
      }
    }
  }

  private void drawLinearGridLines(Graphics g, boolean trough) {
    double gridIncrement = gridSpacing.value;
    int pixelLength = pixelLength();
    double dataLen = dataLength();

    // epsilon is half a step, so rounding error in the loop still lets a line land on max.
    double epsilon = gridIncrement / 2;
    if (epsilon < 0)
      epsilon = -epsilon;

    // gridIncrement is in data coordinates
    if (gridIncrement * pixelLength / dataLen + .5 < 2) {
	// A zero or negative spacing would never advance the loop, so the grid is turned off and
	// spacing goes back to the default.
	if (gridIncrement <= 0)
	  {
	      setGridIsShowing(false);
	      setGridSpacingIsDefault(true);
	      return; // don't draw grid lines
	  }
	ErrorDialog.raise("Provided grid spacing is too small to show up");
	return;
    }

    // draw grid lines
    JCLineStyle lineStyle = getGridStyle().getLineStyle();
    for (double i = min.value; i < max.value +epsilon; i += gridIncrement) {
      if (trough)
	drawGridLineInTrough(g, lineStyle, i);
      else
	drawGridLine(g, lineStyle, i);
    }
  }

  private void drawGridLinesAtLabels(Graphics g, boolean trough) {
    JCLineStyle lineStyle = getGridStyle().getLineStyle();
    for (int i = 0; i < annoHandler.valueLabels.size(); i++) {
      JCValueLabel  vl = (JCValueLabel)annoHandler.valueLabels.elementAt(i);
      // Labels hidden by overlap checks get no grid line either.
      if (vl.getChartText().isShowing) {
        if (trough)
	  drawGridLineInTrough(g, lineStyle, vl.value);
        else
	  drawGridLine(g, lineStyle, vl.value);
      }
    }
  }

  private boolean drawVertical(Graphics g) {
    int s = getHeight();
    int i = getTop();
    int line = linePosition();
    // ORIGIN and VALUE_ANCHORED axes may fall outside the plot; in that case nothing is drawn and
    // false is returned, so annotations are skipped too.
    if ((annoHandler.realPlacement == ORIGIN ||
	 annoHandler.realPlacement == VALUE_ANCHORED) &&
	(line > chartArea.plotRect.x + chartArea.plotRect.width ||
	 line < chartArea.plotRect.x)) {
	return false; // would be drawn off the plot area.
    }
    if (g.getColor() != getForeground())
      g.setColor(getForeground());
    g.drawLine(line, i, line, i + s);
    getAxisHandler().drawTicks(g); // must be after line is drawn
    return true;
  }

  private boolean drawHorizontal(Graphics g) {
    int s = getWidth();
    int i = getLeft();
    int line = linePosition();
    if ((annoHandler.realPlacement == ORIGIN ||
	 annoHandler.realPlacement == VALUE_ANCHORED) &&
	(line > chartArea.plotRect.y + chartArea.plotRect.height ||
	 line < chartArea.plotRect.y)) {
	return false;
    }
    if (g.getColor() != getForeground())
      g.setColor(getForeground());
    g.drawLine(i, line, i + s, line);
    getAxisHandler().drawTicks(g); // must be after line is drawn
    return true;
  }

  private Graphics clipToExtents(Graphics g) {
    // The clip is applied to a copy, so the caller's Graphics keeps its clip for later drawing.
    g = g.create(); // get a private copy so the original is unchanged
    Extents ext = getExtents();
    // The clip covers the full drawing width but only the axis height plus the annotation overhang
    // (minor before, major after), with 1 px of slack.
    if (isVertical) {
      // 1 is to ensure the clip covers what is desired.
      g.clipRect(0, getTop() - ext.minor,
	chartArea.getDrawingArea().width + 1, getHeight() + ext.major +
	    ext.minor + 1);
    } else {
      g.clipRect(getLeft() - ext.minor, 0,
	  getWidth() + ext.major + ext.minor + 1,
	  chartArea.getDrawingArea().height + 1);
    }
    return g;
  }
}
