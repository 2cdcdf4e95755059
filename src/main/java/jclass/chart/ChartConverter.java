/*
 * Copies applet parameters onto a JCChart's settings. getParams is the entry point: it loads the
 * data source, the mouse triggers and the first data view, then passes each part (every series,
 * header, footer, legend, chart area, x and y axis) to a helper along with the dotted prefix its
 * parameter names use. Each helper builds keys as prefix + "." + property, reads the string with
 * chart.getParam, converts it through the shared static converter conv, and passes the part's
 * current value as the default. Text choices go through parallel string/value tables, where the
 * string at index i selects the value at index i.
 */
package jclass.chart;

import java.io.StringBufferInputStream;

import jclass.bwt.JCContainer;
import jclass.util.JCConverter;

class ChartConverter {
    /**
     * Legend anchor and axis title placement both read these tables, so the two arrays must keep
     * the same length and order.
     */
    static final String[] anchor_strings = {"NORTHEAST","NORTH","NORTHWEST","EAST","WEST","SOUTHEAST","SOUTH","SOUTHWEST"};
    static final int[]  anchor_values = {17, 16, 18, 1, 2, 33, 32, 34};

    static final String[] border_strings = {"NONE", "ETCHED_IN", "ETCHED_OUT", "IN", "OUT", "PLAIN", "FRAME_IN", "FRAME_OUT" };
    static final int[]  border_values = {0, 1, 2, 3, 4, 5, 6, 7};

    static final String[] orientation_strings = {"HORIZONTAL", "VERTICAL" };
    static final int[] orientation_values = {0, 1};

    static final String[] originPlacement_strings = {"AUTOMATIC", "ZERO", "MIN", "MAX" };
    /**
     * The values do not follow the string order: "ZERO" maps to 3 and "MIN" to 1, so a name's
     * index is not its value.
     */
    static final int[] originPlacement_values = {0, 3, 1, 2};

    static final String[] shape_strings = {"NONE", "DOT", "BOX", "TRIANGLE", "DIAMOND", "STAR", "VERT_LINE", "HORIZ_LINE", "CROSS", "CIRCLE", "SQUARE"};
    static final int[]  shape_values = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10};

    static final String[] adjust_strings = {"LEFT","CENTER","RIGHT"};
    static final int[]  adjust_values = {0, 1, 2};

    static final String[] chartType_strings = {"PLOT","SCATTER_PLOT","AREA","BAR","STACKING_BAR","PIE"};
    /**
     * The values skip 2 through 7, so only these six types can be named here.
     */
    static final int[]  chartType_values = {0, 1, 8, 9, 10, 11};

    static final String[] rotation_strings = {"0","90","180","270" };
    static final int[]  rotation_values = {0, 1, 2, 3};

    static final String[] annRotation_strings = {"NONE","90","270" };
    /**
     * Annotation rotation has no "180" entry, unlike rotation_strings used for axis titles.
     */
    static final int[]  annRotation_values = {0, 1, 3};

    static final String[] annotationMethod_strings = {"VALUE","VALUE_LABELS","TIME_LABELS","POINT_LABELS"};
    static final int[]  annotationMethod_values = {0, 1, 2, 3};

    static final String[] eventMod_strings = { "SHIFT","CTRL","ALT","NONE" };
    /**
     * By index, "SHIFT" gives 1, "CTRL" 2, "ALT" 8 and "NONE" 0. 0 is also the default that the
     * trigger readers pass.
     */
    static final int[]  eventMod_values = {1, 2, 8, 0};

    static final String[] placement_strings = {"AUTOMATIC","ORIGIN","MIN","MAX","VALUE_ANCHORED"};
    /**
     * As with origin placement, the order differs from the values: "ORIGIN" gives 5 and
     * "VALUE_ANCHORED" gives 4.
     */
    static final int[]  placement_values = {0, 5, 1, 2, 4};

    static final String[] timeUnit_strings = { "SECONDS","MINUTES","HOURS","DAYS","WEEKS","MONTHS","YEARS" };
    /**
     * Unlike every other table here these values are long, still paired with the names by index.
     */
    static final long[]  timeUnit_values = {1000L, 60000L, 3600000L, 86400000L, 604800000L, 2678400000L, 31536000000L};

    static final String[]  fillPattern_strings = {"NONE","SOLID","PER_25","PER_50","PER_75","HORIZ_STRIPE","VERT_STRIPE","STRIPE_45","STRIPE_135", "DIAG_HATCHED","CROSS_HATCHED"};
    static final int[]   fillPattern_values = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10};

    static final String[]  linePattern_strings = {"NONE","SOLID","LONG_DASH","SHORT_DASH","LSL_DASH","DASH_DOT"};
    static final int[]   linePattern_values = {0, 1, 2, 3, 4, 5};

    static final String[]  angleUnit_strings = {"DEGREES","RADIANS","GRADS"};
    /**
     * The values start at 1, so no name selects 0.
     */
    static final int[]   angleUnit_values = {1, 2, 3};


    /**
     * Null until getParams assigns it. Every helper dereferences it, so getParams must run before
     * any helper is called.
     */
    static JCConverter conv;

    /**
     * The order of steps matters: conv is set first, the data source is attached before the series
     * loop reads the view, and the axes are fetched only after the view's chart type has been set.
     */
    static void getParams(JCChart chart)
    {
	conv = JCContainer.getConverter();
	// Only data view 0 is configured; its series and axes are all reached through it.
	ChartDataView dataView = chart.getDataView(0);

	// -- Load in chart level properties
	InputStreamDataSource input = null;
	// An inline "data" parameter takes precedence; "dataFile" is read only when "data" is absent.
	String data = chart.getParam("data");
	if (data == null) {
	    String dataFile = chart.getParam("dataFile");
	    if (dataFile == null) {
	        System.err.println("no data or dataFile parameter");
	    } else {
	        try {
                    // The file name is passed together with the applet's document base. Any
                    // exception while building the source is reported and leaves input null.
                    input = new URLDataSource(chart.getApplet().getDocumentBase(), dataFile);
	        } catch (Exception ex) {
	            System.err.println("Error reading in 'dataFile' parameter");
                    input = null;
	        }
	    }
	} else {
	    try {
                // The parameter's own text becomes the stream the data source reads.
                input = new InputStreamDataSource(new StringBufferInputStream(data));
	    } catch (Exception ex) {
	        System.err.println("Error reading in 'data' parameter");
                input = null;
	    }
	}
	// When no source was built, setDataSource is skipped and the view keeps the source it already
	// had. With both parameters missing, two messages are printed.
	if (input == null) {
	    System.err.println("no data source!");
	} else {
            dataView.setDataSource(input);
	}

	// Each trigger parameter that is present adds a new trigger through addTrigger, so giving all
	// three adds three triggers. The value names the modifier, for example "ALT" gives 8.
	String trigger = chart.getParam("rotateTrigger");
	if (trigger != null) {
            EventTrigger evt = chart.addTrigger();
            evt.setModifiers(conv.toEnum(trigger,
				  "rotate trigger",
				  eventMod_strings,
				  eventMod_values,
				  0));
            // rotate
            evt.setAction(EventTrigger.ROTATE);
	}

	// Same steps as the rotate trigger, but the new trigger gets the ZOOM action.
	trigger = chart.getParam("zoomTrigger");
	if (trigger != null) {
            EventTrigger evt = chart.addTrigger();
            evt.setModifiers(conv.toEnum(trigger,
				  "rotate trigger",
				  eventMod_strings,
				  eventMod_values,
				  0));
            // zoom
            evt.setAction(EventTrigger.ZOOM);
	}

	// Same steps again, ending with the TRANSLATE action.
	trigger = chart.getParam("translateTrigger");
	if (trigger != null) {
            EventTrigger evt = chart.addTrigger();
            evt.setModifiers(conv.toEnum(trigger,
				  "rotate trigger",
				  eventMod_strings,
				  eventMod_values,
				  0));
            // translate
            evt.setAction(EventTrigger.TRANSLATE);
	}

	// -- Load in data view properties
	dataView.setIsInverted(conv.toBoolean(chart.getParam("data.isInverted"),
					      dataView.getIsInverted()));

	// The name is looked up in chartType_strings, so "AREA" gives 8; the view's current type is
	// passed as the default.
	dataView.setChartType(conv.toEnum(chart.getParam("data.chartType"),
					  "chart type",
					  chartType_strings,
					  chartType_values,
					  dataView.getChartType()));

	dataView.setIsShowingInLegend(conv.toBoolean(chart.getParam("data.isShowingInLegend"),
						     dataView.getIsShowingInLegend()));

	// Point labels are replaced only when the parameter is given; JCConverter.toStringList splits
	// the one string into the label array.
	String labels = chart.getParam("data.pointLabels");
	if (labels != null) 
	  dataView.setPointLabels(JCConverter.toStringList(labels));

	// Parameter names count series from 1 while indexes count from 0: index 0 reads keys such as
	// "data.series1.line.color". The loop covers as many series as the view reports after its data
	// source was set.
	for (int i=0; i<dataView.getNumSeries(); i++) 
	  getSeriesParams(chart,dataView.getSeries(i),"data.series"+(i+1));

	// Header and footer share one reader and differ only in the key prefix.
	getTitleParams(chart, chart.getHeader(), "header");
	getTitleParams(chart, chart.getFooter(), "footer");
	getLegendParams(chart, chart.getLegend(), "legend");
	getChartAreaParams(chart, chart.getChartArea(), "chartArea");

	// The axes come from the data view, so these settings apply to the view configured above.
	JCAxis xAxis = dataView.getXAxis();
	JCAxis yAxis = dataView.getYAxis();

	getAxisParams(chart, xAxis, "xaxis");
	getAxisParams(chart, yAxis, "yaxis");
    }

    // -- Used by Header and Footer
    static void getTitleParams(JCChart chart, JCTitle part, String name) 
    {
	// The text goes to the title's label, while font, colours and border go to the title itself.
	part.getLabel().setText(chart.getParam(name+".text"),true);
	part.setFont(conv.toFont(chart.getParam(name+".font"),
				 part.getFont()));
	part.setBackground(conv.toColor(chart.getParam(name+".background"),
					part.getBackground()));
	part.setForeground(conv.toColor(chart.getParam(name+".foreground"),
					part.getForeground()));
	part.setIsShowing(conv.toBoolean(chart.getParam(name+".isShowing"),
					 part.getIsShowing()));
        part.setBorderType(conv.toEnum(chart.getParam(name+".borderType"),
					  name+" border type",
					  border_strings,
					  border_values,
					  part.getBorderType()));
	part.setBorderWidth(conv.toInt(chart.getParam(name+".borderWidth"),
                                   part.getBorderWidth()));
	
	// Position and size are set only when their key exists, so a missing key leaves the layout
	// unchanged. When the key is present, 0 is the default passed to toInt.
	if (chart.getParam(name+".top")!= null)
	  part.setTop(conv.toInt(chart.getParam(name + ".top"),0));

	if (chart.getParam(name+".left")!=null)
	  part.setLeft(conv.toInt(chart.getParam(name+".left"),0));

	if (chart.getParam(name+".width")!= null)
	  part.setWidth(conv.toInt(chart.getParam(name+".width"),0));

	if (chart.getParam(name+".height")!=null)
	  part.setHeight(conv.toInt(chart.getParam(name+".height"),0));
    }
	
    /**
     * Reads the same style, border and layout keys as a title, plus anchor and orientation, all
     * under the "legend" prefix.
     */
    static void getLegendParams(JCChart chart, JCLegend legend, String name) 
    {
	legend.setFont(conv.toFont(chart.getParam(name+".font"),
				   legend.getFont()));

	legend.setBackground(conv.toColor(chart.getParam(name+".background"),
					  legend.getBackground()));

	legend.setForeground(conv.toColor(chart.getParam(name+".foreground"),
					  legend.getForeground()));

	// The anchor name picks from anchor_values by index, so "SOUTH" gives 32.
	legend.setAnchor(conv.toEnum(chart.getParam(name+".anchor"),
				     "legend anchor",
				     anchor_strings,
				     anchor_values,
				     legend.getAnchor()));

	legend.setOrientation(conv.toEnum(chart.getParam(name+".orientation"),
					  "legend orientation",
					  orientation_strings,
					  orientation_values,
					  legend.getOrientation()));

	legend.setIsShowing(conv.toBoolean(chart.getParam(name+".isShowing"),
					   legend.getIsShowing()));
	legend.setBorderType(conv.toEnum(chart.getParam(name+".borderType"),
					  name+" border type",
					  border_strings,
					  border_values,
					  legend.getBorderType()));
	legend.setBorderWidth(conv.toInt(chart.getParam(name+".borderWidth"),
                                   legend.getBorderWidth()));
	
	if (chart.getParam(name+".top")!=null)
	  legend.setTop(conv.toInt(chart.getParam(name + ".top"),0));

	if (chart.getParam(name+".left") !=null)
	  legend.setLeft(conv.toInt(chart.getParam(name+".left"),0));

	if (chart.getParam(name+".width")!=null)
	  legend.setWidth(conv.toInt(chart.getParam(name+".width"),0));

	if (chart.getParam(name+".height")!=null)
	  legend.setHeight(conv.toInt(chart.getParam(name+".height"),0));
    }  

    /**
     * Covers the chart area's frame, the insets of its plot area, and the depth, elevation,
     * rotation and angle unit keys, all under the "chartArea" prefix.
     */
    static void getChartAreaParams(JCChart chart, JCChartArea chartArea, String name) 
    {
	chartArea.setBackground(conv.toColor(chart.getParam(name+".background"),
					     chartArea.getBackground()));

	chartArea.setForeground(conv.toColor(chart.getParam(name+".foreground"),
					     chartArea.getForeground()));

	chartArea.setIsShowing(conv.toBoolean(chart.getParam(name+".isShowing"),
					      chartArea.getIsShowing()));

        chartArea.setBorderType(conv.toEnum(chart.getParam(name+".borderType"),
					  name+" border type",
					  border_strings,
					  border_values,
					  chartArea.getBorderType()));
        chartArea.setBorderWidth(conv.toInt(chart.getParam(name+".borderWidth"),
                                   chartArea.getBorderWidth()));
	
	chartArea.setAxisBoundingBox(conv.toBoolean(chart.getParam(name+".axisBoundingBox"),
						    chartArea.getAxisBoundingBox()));

	// Plot area keys nest one level deeper, as in "chartArea.plotArea.left". Unlike the outer
	// top/left/width/height, these four setters always run, with the current value passed as the
	// default.
	chartArea.getPlotArea().setForeground(conv.toColor(chart.getParam(name+".plotArea.foreground"),
							   chartArea.getPlotArea().getForeground()));
	
	chartArea.getPlotArea().setBackground(conv.toColor(chart.getParam(name+".plotArea.background"),
							   chartArea.getPlotArea().getBackground()));
	
	chartArea.getPlotArea().setLeft(conv.toInt(chart.getParam(name+".plotArea.left"), 
						   chartArea.getPlotArea().getLeft()));

	chartArea.getPlotArea().setRight(conv.toInt(chart.getParam(name+".plotArea.right"), 
						    chartArea.getPlotArea().getRight()));

	chartArea.getPlotArea().setTop(conv.toInt(chart.getParam(name+".plotArea.top"), 
						  chartArea.getPlotArea().getTop()));

	chartArea.getPlotArea().setBottom(conv.toInt(chart.getParam(name+".plotArea.bottom"), 
						     chartArea.getPlotArea().getBottom()));

	// -- Load in depth and elevation values
	chartArea.setDepth(conv.toInt(chart.getParam(name+".depth"),
				      chartArea.getDepth()));

	chartArea.setElevation(conv.toInt(chart.getParam(name+".elevation"),
					  chartArea.getElevation()));

	chartArea.setRotation(conv.toInt(chart.getParam(name+".rotation"),
					 chartArea.getRotation()));

	chartArea.setAngleUnit(conv.toEnum(chart.getParam(name+".angleUnit"),
					   name+" angle unit",
					   angleUnit_strings,
					   angleUnit_values,
					   chartArea.getAngleUnit()));

	chartArea.setFastAction(conv.toBoolean(chart.getParam(name+".fastAction"),
					       chartArea.getFastAction()));

	// As in the title reader, the outer position and size change only when their key is given.
	if (chart.getParam(name+".top")!=null)
	  chartArea.setTop(conv.toInt(chart.getParam(name + ".top"),0));

	if (chart.getParam(name+".left")!=null)
	  chartArea.setLeft(conv.toInt(chart.getParam(name+".left"),0));

	if (chart.getParam(name+".width")!=null)
	  chartArea.setWidth(conv.toInt(chart.getParam(name+".width"),0));

	if (chart.getParam(name+".height")!=null)
	  chartArea.setHeight(conv.toInt(chart.getParam(name+".height"),0));
    }  

    /**
     * Called for "xaxis" and then "yaxis", with keys such as "xaxis.min". Flags and enumerated
     * choices always go through their setter with the current value as the default. Limits,
     * precision, spacings and origin are set only when their key is present.
     */
    static void getAxisParams(JCChart chart, JCAxis axis, String name) 
    {
	axis.setIsShowing(conv.toBoolean(chart.getParam(name+".isShowing"),
					  axis.getIsShowing()));

	axis.setIsLogarithmic(conv.toBoolean(chart.getParam(name+".isLogarithmic"),
					      axis.getIsLogarithmic()));

	axis.setAnnotationRotation(conv.toEnum(chart.getParam(name+".annotationRotation"),
					       name+" annotation rotation",
					       annRotation_strings,
					       annRotation_values,
					       axis.getAnnotationRotation()));

	axis.setAnnotationMethod(conv.toEnum(chart.getParam(name+".annotationMethod"),
					     name+" annotation method",
					     annotationMethod_strings,
					     annotationMethod_values,
					     axis.getAnnotationMethod()));

	// Placement and its numeric location are separate keys; "VALUE_ANCHORED" gives 4 from
	// placement_values.
	axis.setPlacement(conv.toEnum(chart.getParam(name+".placement"),
				      name+" placement",
				      placement_strings,
				      placement_values,
				      axis.getPlacement()));

	axis.setPlacementLocation(conv.toDouble(chart.getParam(name+".placementLocation"),
                               axis.getPlacementLocation()));

	axis.setTimeBase(conv.toDate(chart.getParam(name+".timeBase"),
				     axis.getTimeBase()));

	axis.setTimeUnit(conv.toEnum(chart.getParam(name+".timeUnit"),
				     name+" time unit",
				     timeUnit_strings,
				     timeUnit_values,
				     axis.getTimeUnit()));

	String timeFormat;

	// The time format string is passed on as given, without conversion.
	if ((timeFormat=chart.getParam(name+".timeFormat")) != null)
	  axis.setTimeFormat(timeFormat);

	String min;

	if ((min=chart.getParam(name + ".min")) != null)
	  axis.setMin(conv.toDouble(min, axis.getMin()));

	String max;
	if ((max=chart.getParam(name + ".max")) != null)
	  axis.setMax(conv.toDouble(max, axis.getMax()));
	
	String precision;

	if ((precision=chart.getParam(name + ".precision"))!=null)
	  axis.setPrecision(conv.toInt(precision, axis.getPrecision()));
	
	String tickSpacing;

	if ((tickSpacing=chart.getParam(name + ".tickSpacing"))!=null)
	  axis.setTickSpacing(conv.toDouble(tickSpacing,axis.getTickSpacing()));

	String numSpacing;

	if ((numSpacing=chart.getParam(name + ".numSpacing"))!=null)
	  axis.setNumSpacing(conv.toDouble(numSpacing,axis.getNumSpacing()));

	String origin;

	if ((origin=chart.getParam(name+".origin"))!=null)
	  axis.setOrigin(conv.toDouble(origin, axis.getOrigin()));

	axis.setOriginPlacement(conv.toEnum(chart.getParam(name+".originPlacement"),
					    name+" origin placement",
					    originPlacement_strings,
					    originPlacement_values,
					    axis.getOriginPlacement()));

	// ----- Can only deal with one title per axis
	JCAxisTitle axisTitle;
	// A title is created and attached only when the axis has none, so the title keys below always
	// have an object to write to.
	if ((axisTitle = axis.getTitle())==null) {
	    // -- Create axis title
            axis.setTitle(axisTitle=new JCAxisTitle());
	}
	String text;
        if ( (text = chart.getParam(name+".title.text")) != null)
            axisTitle.setText(text,true);
	// Title placement reuses the anchor tables, so "NORTH" gives 16.
	axisTitle.setPlacement(conv.toEnum(chart.getParam(name+".title.placement"),
					   name+" title placement",
					   anchor_strings, anchor_values,
					   axisTitle.getPlacement()));
	axisTitle.setAdjust(conv.toEnum(chart.getParam(name+".title.adjust"),
				        name+" title adjust",
				        adjust_strings, adjust_values,
				        axisTitle.getAdjust()));
	// Titles accept "180", which annRotation_strings does not offer for annotations.
	axisTitle.setRotation(conv.toEnum(chart.getParam(name+".title.rotation"),
				          name+" title rotation",
				          rotation_strings, rotation_values,
				          axisTitle.getRotation()));

	axis.setGridIsShowing(conv.toBoolean(chart.getParam(name+".gridIsShowing"),
					     axis.getGridIsShowing()));

	String gridSpacing;

	if ((gridSpacing=chart.getParam(name+".gridSpacing"))!=null)
	  axis.setGridSpacing(conv.toDouble(gridSpacing,axis.getGridSpacing()));
	
	// Only the grid line colour is read. It is written into the line style obtained from the
	// axis's grid style.
	JCLineStyle ls = axis.getGridStyle().getLineStyle();
	ls.setColor(conv.toColor(chart.getParam(name+".gridColor"),
				 ls.getColor()));

	String valueLabels;

	// value labels are given as alternating value, text pairs
	if ((valueLabels = chart.getParam(name+".valueLabels"))!=null) {
	    // The list is consumed in pairs, value then text. For example, {"1","Low","5","High"} adds
	    // "Low" at 1 and "High" at 5. A last value without its text is ignored, and a value that
	    // does not convert falls back to 0.
	    String[] labels = JCConverter.toStringList(valueLabels);
            for (int i=0; i+1 < labels.length; i=i+2) {
                axis.addValueLabel(new JCValueLabel(conv.toDouble(labels[i],0),labels[i+1]));
	    }
	}
	
	axis.setIsEditable(conv.toBoolean(chart.getParam(name+".isEditable"),
					  axis.getIsEditable()));
	
      }

    /**
     * Style keys nest by part, as in "data.series2.symbol.shape" for index 1. The style object is
     * fetched once, and every style setter below writes to it.
     */
    static void getSeriesParams(JCChart chart, ChartDataViewSeries series, String name)
    {
        JCChartStyle style = series.getStyle();
	style.setLineColor(conv.toColor(chart.getParam(name+".line.color"),
					style.getLineColor()));

	style.setLineWidth(conv.toInt(chart.getParam(name+".line.width"),
					  style.getLineWidth()));

	style.setSymbolColor(conv.toColor(chart.getParam(name + ".symbol.color"),
					  style.getSymbolColor()));

	style.setSymbolShape(conv.toEnum(chart.getParam(name + ".symbol.shape"),
					 name+" symbol shape",
					 shape_strings,
					 shape_values,
					 style.getSymbolShape()));

	style.setSymbolSize(conv.toInt(chart.getParam(name + ".symbol.size"),
				       style.getSymbolSize()));

	style.setFillColor(conv.toColor(chart.getParam(name + ".fill.color"),
					style.getFillColor()));

	// toImage also receives the chart, unlike the other conversions in this class.
	style.setFillImage(conv.toImage(chart, chart.getParam(name + ".fill.image"),
					 style.getFillImage()));
	
	series.setIsShowing(conv.toBoolean(chart.getParam(name + ".isShowing"),
					   series.getIsShowing()));
	series.setIsIncluded(conv.toBoolean(chart.getParam(name + ".isIncluded"),
					    series.getIsIncluded()));
	series.setIsShowingInLegend(conv.toBoolean(chart.getParam(name + ".isShowingInLegend"),
						   series.getIsShowingInLegend()));
	String value;
	// First and last point change only when their key is given. The same variable is then reused
	// for the label key.
	if ((value = chart.getParam(name + ".firstPoint"))!=null)
	  series.setFirstPoint(conv.toInt(value,series.getFirstPoint()));

	if ((value = chart.getParam(name + ".lastPoint"))!=null)
	  series.setLastPoint(conv.toInt(value,series.getLastPoint()));

        // The label string is used as given, with no conversion.
        if ((value = chart.getParam(name + ".label"))!=null)
            series.setLabel(value);
    }
}
