package jclass.chart;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Date;
import java.util.Vector;

import jclass.bwt.JCSerializable;
import jclass.util.JCVector;

//-------------------------------------------------------------------------
class AnnotationHandler implements JCSerializable
{
    JCVector      valueLabels;
    Extents       extents;
    int           realPlacement;
    JCAxis        parent;
    int           anchor;

    AnnotationHandler(JCAxis parent) {
	this.valueLabels = new JCVector();
	this.extents = new Extents();
	this.realPlacement = JCAxis.MIN;
	this.anchor = 16;
	this.parent = parent;
    }

    //----------------------------------------------------------------------
    void calcAnnotationExtents()
    {
	Extents e = this.extents;		// For readability

	// Calculate and set the amount of padding required for Labels
	this.extents.ortho = this.extents.minor = this.extents.major = 0;

	// A hidden axis reserves no space; the extents were zeroed just above.
	if ( !parent.isShowing )
	    return;

	// Now the labels
	int first = firstVisibleLabel();
	int last  = lastVisibleLabel();

	// firstVisibleLabel returns size() and lastVisibleLabel returns -1 when no label is showing,
	// so this test also skips the case of no visible labels.
	if ( (first >= 0) && (first < valueLabels.size()) &&
	     (last >= 0)  && (last < valueLabels.size()) ) {

	    // we need the first and last labels
	    JCValueLabel fValue = (JCValueLabel)valueLabels.elementAt(first);
	    JCValueLabel lValue = (JCValueLabel)valueLabels.elementAt(last);

	    // and make sure the sizes are correct
	    fValue.label.recalc();
	    lValue.label.recalc();

	    // On a vertical axis, the amount of minor space we need for the
	    // labels is half the height of the last label
	    if ( parent.isVertical ) {
		// The end labels are centred on their ticks, so half of each overhangs the axis ends; the
		// +1 is a pixel of padding.
		e.minor = lValue.label.getHeight() / 2 + 1;
		e.major = fValue.label.getHeight() / 2 + 1;
	    } else {
		e.minor = fValue.label.getWidth() / 2 + 1;
		e.major = lValue.label.getWidth() / 2 + 1;
	    }

	    // Now calculate the z direction (out along page).  For a vertical
	    // axis this is the largest label width, plus half the tick
	    // length.  For a horizontal axis, it is the largest
	    // height + half the tick length.
	    for ( int i = first; i <= last; i++ ) {
		JCValueLabel label = (JCValueLabel)valueLabels.elementAt(i);
		label.label.recalc();

		int ortho =
		    (parent.isVertical) ? label.label.getWidth():
			                  label.label.getHeight();
		// Example: a vertical label 30 wide with tickLength 8 needs 30 + 4 + 1 = 35 pixels.
		ortho += parent.tickLength/2 + 1;
		if ( ortho > this.extents.ortho )
		    this.extents.ortho = ortho;
	    }
	}

	// If axis has a title, factor that in.
	if ( parent.title.isShowing ) {
	    if ( parent.isVertical ) {
		// Placements 1 and 2 widen the axis by the title; 17/18 and 33/34 add the title height at
		// one end and keep ortho at least the title width + 1.
		switch ( parent.title.placement.value ) {
		case 1:
		case 2:
		    this.extents.ortho += parent.title.getWidth() + 1;
		    break;

		case 17:
		case 18:
		    this.extents.minor += parent.title.getHeight() + 1;
		    this.extents.ortho =
			     Math.max(parent.title.getWidth()+1, this.extents.ortho);
		    break;

		case 33:
		case 34:
		    this.extents.major += parent.title.getHeight() + 1;
		    this.extents.ortho =
			     Math.max(parent.title.getWidth()+1, this.extents.ortho);
		    break;
		}
	    } else {
		switch ( parent.title.placement.value ) {
		case 16:
		case 32:
		    this.extents.ortho += parent.title.getHeight() + 1;
		    break;
		}
	    }
	}
    }


    //----------------------------------------------------------------------
    void calcAnchor()
    {
	realPlacement = parent.placement.value;

	// A default placement becomes 5 when the axis origin was set explicitly, otherwise 1.
	if ( parent.getPlacementIsDefault() ) {
	    if ( !parent.origin.isDefault )
		realPlacement = JCAxis.ORIGIN;
	    else
		realPlacement = JCAxis.MIN;
	}

	// True when the other axis' origin lies nearer its max than its min. Example: min 0, max 10,
	// origin 7 gives 7 > 3, so true.
	boolean justificationFlag = false;
	if ( parent.otherAxis != null )
	    justificationFlag = ( (parent.otherAxis.origin.value - parent.otherAxis.min.value) >
				  (parent.otherAxis.max.value - parent.otherAxis.origin.value) );

	// Find out which side the annotations and Labels will attach to
	if ( parent.isVertical ) {
	    if ( (realPlacement == JCAxis.MAX) ||
		 (realPlacement == JCAxis.ORIGIN && justificationFlag) )
		anchor = 1;
	    else
		anchor = 2;

	    // A reversed other axis mirrors the side, so the anchor is swapped.
	    if ( parent.otherAxis != null && parent.otherAxis.isReversed )
		switch ( anchor ) {
		case 1:
		    anchor = 2;
		    break;

		case 2:
		    anchor = 1;
		    break;

		default:
		    break;
		}
	} else {
	    if ( (realPlacement == JCAxis.MAX) ||
		 (realPlacement == JCAxis.ORIGIN && justificationFlag) )
		anchor = 16;
	    else
		anchor = 32;

	    if ( parent.otherAxis != null && parent.otherAxis.isReversed )
		switch ( anchor ) {
		case 16:
		    anchor = 32;
		    break;

		case 32:
		    anchor = 16;
		    break;

		default:
		    break;
		}
 	}
    }


    //----------------------------------------------------------------------
    // Check that labels don't overlap.  Tries hard to thin if we can do it
    // intelligently (is value or time based).  Otherwise simply gives up.
    void checkAnnotations()
    {
	if ( valueLabels == null )
	    return;

	if ( valueLabels.size() < 1 )
	    return;

	// Methods 1 and 3 both fall through to the overlap check for user labels.
	if ( parent.annotationMethod == JCAxis.VALUE )		// value annotations
	    checkValueAnnotations();
	else if ( parent.annotationMethod == JCAxis.TIME_LABELS )	// time annotations
	    checkTimeAnnotations();
	else
	    checkUserProvidedAnnotations();
    }


    //----------------------------------------------------------------------
    // Moves each label to the pixel position of its value.
    void layout()
    {
	// Relies on anchor having been set by calcAnchor.
	for ( int i = 0; i < valueLabels.size(); i++ ) {
	    JCValueLabel valueLabel = (JCValueLabel) valueLabels.elementAt(i);
	    int pixel = parent.toPixel(valueLabel.value);
 	    layout(valueLabel.label, pixel);
	}
    }


    //----------------------------------------------------------------------
    // Time conversion routines
    Date dataToTime(double data, long timeUnit)
    {
	Date origin = parent.timeBase;

	// Units shorter than a day (86400000 ms) have a fixed length, so the conversion is linear.
	if ( timeUnit < JCAxis.DAYS ) {
	    return new Date( origin.getTime() + (long)(data * timeUnit) );
	}

	Date result = new Date( origin.getTime() );
	// For units from one week up to 31 days the count is multiplied by 7 before it is added.
	boolean isWeek = (timeUnit >= JCAxis.WEEKS) &&
			 (timeUnit < JCAxis.MONTHS);

	long local = (long)data;
	double localDiff = data - local;
	JCChartTimeUtil.addToUnit(result, timeUnit, isWeek ? local * 7 : local);

	// The addition may overflow or underflow the range of
	// dates.  We test for that by seeing whether the date
	// is in the correct direction here.  If it isn't we
	// just return null and callers will take that as a sign.
	try {
	    // A result on the wrong side of the origin means the date range overflowed; null tells the
	    // caller.
	    if ( (data < 0) && result.after(origin) ) return null;
	    if ( (data > 0) && result.before(origin) ) return null;
	} catch ( Exception e ) { return null; }

	// Interpolate the last little bit (negligible fractions are
	// skipped).  The length of a unit varies, e.g. for months
	// and years, so the next whole unit is computed with
	// addToUnit and the fraction interpolated between the two.
	if ( 10.0 + localDiff != 10.0 ) {
	    Date next = new Date( origin.getTime() );
	    long nextLocal;
	    // The cast truncates toward zero, so a negative fraction interpolates toward local - 1.
	    // Example: -2.25 gives local -2, next -3, and 0.25 of the way from t(-2) to t(-3).
	    if ( data < 0 ) {
		nextLocal = local - 1;
		localDiff = -localDiff;
	    } else {
		nextLocal = local + 1;
	    }
	    JCChartTimeUtil.addToUnit(next, timeUnit, isWeek ? nextLocal * 7 : nextLocal);

	    long amount = (long) (localDiff * (next.getTime() - result.getTime()));
	    result = new Date( result.getTime() + amount );
	}

	return result;
    }


    //----------------------------------------------------------------------
    // Time conversion routines
    double timeToData(Date date, long timeUnit)
    {
	// A null date maps to data 0.
	if ( date == null ) return 0.0;

	long origin  = parent.timeBase.getTime();

	Date min = JCChartTimeUtil.getMinTime();
	Date max = JCChartTimeUtil.getMaxTime();

	// If the date we've been given is earlier or later
	// than the min/max date that java can handle, then
	// do not pass this off to the dataToTime() call.
	if ( date.before(min) )
	    return (min.getTime() - origin)/(double)timeUnit;
	else if ( date.after(max) )
	    return (max.getTime() - origin)/(double)timeUnit;

	// Now reverse the conversion by iteration until
	// either we hit our match or Java refuses to
	// supply the date for the results we have.

	double base = (date.getTime() - origin) / (double)timeUnit;
	// Fixed-length units invert exactly; longer units are found by bisection below.
	if ( timeUnit < JCAxis.DAYS ) {
	    return base;
	}

	// The linear estimate is bracketed by 2 units each way; the bracket is widened to Java's whole
	// time range if it misses.
	double min2  = base - 2;
	double max2  = base + 2;

	Date mind2   = dataToTime(min2, timeUnit);
	Date maxd2   = dataToTime(max2, timeUnit);

	// If the guesses are outside java's range or don't
	// bracket the date, widen to java's min/max.
	if ( (mind2 == null) || (mind2.after(date)) ) {
	    min2  = (min.getTime() - origin)/(double)timeUnit;
	    mind2 = dataToTime(min2, timeUnit);
	}
	if ( (maxd2 == null) || (maxd2.before(date)) ) {
	    max2  = (max.getTime() - origin)/(double)timeUnit;
	    maxd2 = dataToTime(max2, timeUnit);
	}

	// Bisection stops once the bracket is narrower than a millionth of a unit.
	double rootAccuracy = 0.000001;
        double div = base;
	Date test;
	while ( (max2 - min2) > rootAccuracy ) {
	    div  = (min2 + max2) / 2;
	    test = dataToTime(div, timeUnit);
	    // An unconvertible midpoint falls back to the linear estimate.
	    if ( test == null )
		return base;
	    else if ( (test.before(date)) || (mind2 == null) ) {
		min2  = div;
		mind2 = test;
	    } else if ( (test.after(date)) || (maxd2 == null) ) {
		max2  = div;
		maxd2 = test;
	    } else {
		// exact match
		return div;
	    }
	}

	return div;
    }

    //----------------------------------------------------------------------
    private void checkValueAnnotations()
    {
	int want;
	double data;
	int start = parent.toPixel( parent.min.value );
	int end   = parent.toPixel( parent.max.value );
	// The axis length in pixels; it caps the number of labels.
	want     = JCChartUtil.abs(end-start);

	// More labels than pixels: regenerate one label per pixel.
	if ( valueLabels.size() > want ) {
	    // Example: 150 labels on a 100-pixel axis become 100 labels, one per pixel from the min
	    // end. A zero-length axis leaves the list empty.
	    int count = want;

	    valueLabels = new JCVector();

	    int precision = parent.precision.value;

	    for ( int i = 0; i < count; i++ ) {
		data = JCChartUtil.precCorrect(precision, parent.toData(start + (end < start ? -i : i)) );
		JCValueLabel valueLabel = new JCValueLabel(parent, data, precision);
		valueLabels.addElement( valueLabel );
	    }
	    layout();
	    return;
	}
    }


    //----------------------------------------------------------------------
    private void checkTimeAnnotations()
    {
	double range = parent.max.value - parent.min.value;

	// we are only ever interested in this data/pixel range
	int size = valueLabels.size();
	int first =  firstVisibleLabel();
	int last  =  lastVisibleLabel();

	Dimension size0 = new Dimension(0,0);
	timeLabelExtents(size0);

	int spacing;
	int areaSize = (parent.isVertical ?
			 parent.getHeight():
			 parent.getWidth());

	// pixel distance between neighbouring labels
	if ( size >= 2 ) {
	    JCValueLabel lab1 = (JCValueLabel)valueLabels.elementAt(0);
	    JCValueLabel lab2 = (JCValueLabel)valueLabels.elementAt(1);
	    double dif  = Math.abs(lab2.value - lab1.value); 
	    double scale = dif / range;
	    scale *= areaSize;
	    // The pixel spacing of the first two labels, at least 1. Example: values 1 apart on a
	    // range of 10 over 300 pixels gives 30.
	    spacing = Math.max((int) JCChartUtil.precCorrect(0, scale), 1);
	} else {
	    spacing = 1;
	}

	int gap = (parent.isVertical ?
		      size0.height + 2 * parent.gap:
		      size0.width  + 2 * parent.gap);

	// number of labels covered by the largest label
	int manyToSkip = gap / spacing;
	boolean thin = (manyToSkip >= 1);
	manyToSkip += 1;

	boolean visible;

	if ( first >= 0 ) {
	    for ( int i = first; i <= last; i++ ) {
		JCValueLabel valueLabel = (JCValueLabel)valueLabels.elementAt(i);
		ChartRegion labelText = valueLabel.getChartText();
		visible = checkLocation(valueLabel);
		// Visibility is reset from position on every pass, so labels thinned before can return
		// when space allows.
		labelText.isShowing = visible;
		if ( visible ) {
		    // Counting starts at first, so the first visible label always stays.
		    if ( thin )
			valueLabel.getChartText().isShowing =
			    (i - first) % manyToSkip == 0;
		}
	    }
	}
    }


    //----------------------------------------------------------------------
    private boolean checkLocation(JCValueLabel label)
    {
	int location;

	if ( label == null )
	    return false;

	ChartRegion labelText = label.getChartText();

	if ( parent.isVertical ) {
	    // A label counts as on the axis when its centre lies within the axis region, edges
	    // included.
	    location = labelText.getTop() + labelText.getHeight()/2;
	    if ( (location >= parent.getTop()) &&
		 (location <= parent.getTop() + parent.getHeight()) )
		return true;
	    return false;
	} else {
	    location = labelText.getLeft() + labelText.getWidth()/2;
	    if ( (location >= parent.getLeft()) &&
		 (location <= parent.getLeft() + parent.getWidth()) )
		return true;
	    return false;
	}
    }


    //----------------------------------------------------------------------
    private void checkUserProvidedAnnotations()
    {
	if ( valueLabels == null )
	    return;

	if ( valueLabels.size() < 1 )
	    return;

	int i = 0;
	Rectangle placed = null;
	// Labels must be sorted by value; labels below the axis minimum are hidden until the first one
	// at or above it is placed.
	while ( i < valueLabels.size() ) {
	    JCValueLabel label = (JCValueLabel)valueLabels.elementAt(i);
	    ChartRegion labelText = label.getChartText();
	    if ( label.value < parent.min.value ) {
		labelText.isShowing = false;
		i++;
		continue;
	    }

	    labelText.isShowing = true;
	    placed = new Rectangle( labelText.getLeft(), labelText.getTop(),
				    labelText.getWidth()+parent.gap,
				    labelText.getHeight()+parent.gap );
	    break;
	}
	// Steps past the placed label; if none was placed, placed stays null and the second loop is
	// skipped.
	i++;

	// Labels before the first placed one are all below the axis
	// minimum, so they need no intersection test.
	if ( (i < valueLabels.size()) && placed != null ) {
	    while ( i < valueLabels.size() ) {
		JCValueLabel label = (JCValueLabel) valueLabels.elementAt(i);
		ChartRegion labelText = label.getChartText();
		if ( label.value > parent.max.value ) {
		    labelText.isShowing = false;
		    i++;
		    continue;
		}

		Rectangle area = new Rectangle( labelText.getLeft(), labelText.getTop(),
						labelText.getWidth()+parent.gap,
						labelText.getHeight()+parent.gap );

		// Each label is tested only against the last shown one, its rectangle widened by gap; this
		// relies on the sort order.
		if ( area.intersects(placed) )
		    labelText.isShowing = false;
		else {
		    labelText.isShowing = true;
		    placed = area;
		}
		i++;
	    }
	}
    }


    //----------------------------------------------------------------------
    private void layout(ChartText label, int pixel)
    {
	label.recalc();
	// For a vertical axis an anchor other than 1 or 2 leaves the label where it was.
	if ( parent.isVertical )
	    switch ( anchor ) {
	    case 1:
		label.move(parent.getLeft() + parent.tickLength/2 + 1,
			   pixel - label.getHeight()/2);
		break;

	    case 2:
		label.move(parent.getLeft() +
			   parent.getWidth() -
			   label.getWidth() -
			   parent.tickLength/2 - 1,
			   pixel - label.getHeight()/2);
		break;
	    }
	else
	    switch ( anchor ) {
	    case 16:
		label.move(pixel - label.getWidth()/2,
			   parent.getTop() +
			   parent.getHeight() -
			   label.getHeight() -
			   parent.tickLength/2 - 1);
		break;
	
	    // Any horizontal anchor other than 16 puts the label at the top edge.
	    default:
		label.move(pixel - label.getWidth()/2,
			   parent.getTop() + parent.tickLength/2 + 1);
		break;
	    }
    }


    //----------------------------------------------------------------------
    void draw(Graphics g)
    {
	int first = firstVisibleLabel();
	int last  = lastVisibleLabel();

	if ( (first >= 0) && (first <= valueLabels.size()) &&
	     (last >= 0)  && (last <= valueLabels.size()) ) {
	    for ( int i = first; i <= last; i++ )
		try {
		    JCValueLabel label = (JCValueLabel)valueLabels.elementAt(i);
		    label.label.draw(g);
		} catch ( Exception e ) {
		    e.printStackTrace(System.out);
		}
	}
    }


    //----------------------------------------------------------------------
    void makeAnnotations()
    {
	if ( parent.annotationMethod == JCAxis.VALUE_LABELS )		// user supplied labels
	    sortValueLabels();
	else if ( parent.annotationMethod == JCAxis.TIME_LABELS )	// time labels
	    makeTimeLabels();
	else if ( parent.annotationMethod == JCAxis.POINT_LABELS ) {
	    // Use point labels from the data view.
	    ChartDataView view = parent.chartArea.chart.findData(parent);
	    if ( view != null ) {
		ChartDataViewSeries dps = null;
		try {
		    // A view without series 0 yields no labels rather than an exception.
		    dps = view.getSeries(0);
		} catch (IllegalArgumentException e) {}
		if ( dps != null ) {
		    // no need to resort these,

		    // go through them
		    valueLabels = new JCVector();
		    String[] pointLabels = view.getPointLabels();
		    int i = 0;
		    while ( true ) {
			// Stops at whichever runs out first, point labels or x values; null labels are
			// skipped.
			if ( pointLabels == null || i >= pointLabels.length )
			    break;

			if ( i >= dps.maxXIndex() )
			    break;

			String str = pointLabels[i];
			if ( str != null ) {
			    JCValueLabel label = new JCValueLabel(dps.getX(i), str, true);
			    label.label.setRotation(parent.annotationRotation);
			    label.setParent(parent);
			    valueLabels.addElement(label);
			}
			i++;
		    }
		}
	    }
	} else if ( parent.annotationMethod == JCAxis.VALUE ) {	// value labels
	    valueLabels = new JCVector();
	    int precision = parent.precision.value;
	    if ( parent.isLogarithmic ) {
		int min = JCChartUtil.intLog10(parent.min.value);
		int max = JCChartUtil.intLog10(parent.max.value);
		int diff = max - min + 1;
		int want = 0;
		if ( parent.logIncrement > 1 )
		    want = diff / parent.logIncrement + (diff % parent.logIncrement != 0 ? 1:0);
		// One label per exponent from intLog10(min) to intLog10(max), stepping by logIncrement.
		for (int i = min, n=0; i <= max; i += parent.logIncrement, n++ ) {
		    JCValueLabel valueLabel = new JCValueLabel(parent, i, precision);
		    valueLabels.addElement( valueLabel );
		}
	    } else {
		double inc = parent.numSpacing.value;
		double error = JCChartUtil.calcError(precision);
		// A spacing below the precision error leaves the list empty.
		if ( inc < error ) return;
		// The error margin keeps a mark that lands just over max through rounding.
		double scaleMax = parent.max.value + error;
		for ( double mark = parent.firstInc( inc ); mark <= scaleMax; mark += inc ) {
		    JCValueLabel valueLabel = new JCValueLabel(parent, mark, precision);
		    valueLabels.addElement( valueLabel );
		}
	    }
	}
    }


    //----------------------------------------------------------------------
    int firstVisibleLabel()
    {
	int i = 0;

	while ( i < valueLabels.size() &&
		!((JCValueLabel)valueLabels.elementAt(i)).getChartText().isShowing )
	    i++;

	// Returns size() when no label is showing.
	return i;
    }


    //----------------------------------------------------------------------
    int lastVisibleLabel()
    {
	int i = valueLabels.size() - 1;

	while ( i >= 0 &&
		!((JCValueLabel)valueLabels.elementAt(i)).getChartText().isShowing )
	    i--;

	// Returns -1 when no label is showing.
	return i;
    }

    //----------------------------------------------------------------------
    private void sortValueLabels()
    {
	int next = 0;

	try {
	    Vector newLabels = this.valueLabels;
	    this.valueLabels = new JCVector();

	    for ( int i = 0; i < newLabels.size(); i++ ) {
		JCValueLabel a = (JCValueLabel)newLabels.elementAt(i);

		// Inserts before the first strictly greater value, so equal values keep their input order.
		for ( next = 0; next < this.valueLabels.size(); next++ )
		    if ( a.value <
			 ((JCValueLabel)this.valueLabels.elementAt(next)).value )
			break;

		this.valueLabels.insertElementAt(a, next);
	    }
	} catch ( Exception e ) {
	    e.printStackTrace(System.out);
	}
    }


    //----------------------------------------------------------------------
    private void makeTimeLabels()
    {
	this.valueLabels = new JCVector();

	boolean outOfRange = false;
	if ( parent.timeBase == null )
	    parent.timeBase = new Date();

	long timeUnit = parent.timeUnit;

	// The axis range in milliseconds.
	double range = (parent.max.value - parent.min.value) * timeUnit;

	// calculate time format
	if ( parent.timeFormat.isDefault ||
	     parent.timeFormat.value == null ||
	     parent.timeFormat.value.equals("") ) {
	    // An unset or empty format is chosen from the range and stored on the axis.
	    parent.timeFormat.value = JCChartTimeUtil.getDefaultTimeFormat(range);
	}

	// Create a dummy time label so we can mirror
	// what JCValueLabel does for later comparison.
	String format = parent.timeFormat.value;
	boolean isMultiLine = (format.indexOf("%n") >= 0);
	int rotation = parent.annotationRotation;
	String largestText = JCChartTimeUtil.getLargestTimeLabel(format);
	JCValueLabel computeSizeLabel =
	    new JCValueLabel(0.0, largestText, isMultiLine);
	computeSizeLabel.label.setRotation(rotation);
	computeSizeLabel.setParent(parent);

	Dimension labelSize = computeSizeLabel.label.calcSize();

	Dimension size;
	// Rotations other than 0 and 2 swap width and height.
	if ( (rotation != JCAxis.ROTATE_NONE) &&
	     (rotation != JCAxis.ROTATE_180) )
	    size = new Dimension(labelSize.height, labelSize.width);
	else
	    size = new Dimension(labelSize.width, labelSize.height);

	// number of labels of that size which fit along the axis
	int numLabels;
	if ( parent.isVertical )
	    numLabels = (int) ( parent.getHeight() / (size.height + 2 * parent.gap) );
	else
	    numLabels = (int) ( parent.getWidth() / (size.width + 2 * parent.gap) );

	// At least two labels are planned even on a very short axis.
	numLabels = Math.max(numLabels, 2);

	// nice increment based on half the range per label
	long increment = JCChartTimeUtil.niceInc((long) (range / numLabels) / 2, format);

	// Two extra cycles cover labels at both rounded ends.
	int maxCycles = (int)(range / increment) + 2;

	// be sure the timeBase is set in the valid range.
	parent.timeBase.setTime( JCChartUtil.clamp( parent.timeBase.getTime(),
						    JCChartTimeUtil.getMinTime().getTime(),
						    JCChartTimeUtil.getMaxTime().getTime() ) );

	Date curTime  = new Date( parent.timeBase.getTime() );
	JCChartTimeUtil.roundTime(curTime, increment, false);
	// Labels are shifted by how far timeBase lies from its rounded value, so they line up with
	// timeBase; a negative offset gets an hour added.
	long offset = parent.timeBase.getTime() - curTime.getTime();
	if ( offset < 0 )
	    offset += 3600000;

	// Step through the labels in units of the increment
	long biggestUnit = JCChartTimeUtil.timeIncUnits(increment);
	double curUnit = increment / (double)biggestUnit;

	// initialize the counter
	Date date = dataToTime(parent.min.value, timeUnit);
	// The counter starts at the axis min in biggestUnit, truncated to a multiple of curUnit.
	// Example: curUnit 2 and 7.5 give 6.
	double curData = curUnit * (long) (timeToData(date, biggestUnit) / curUnit);

	long minTime = JCChartTimeUtil.getMinTime().getTime();
	long maxTime = JCChartTimeUtil.getMaxTime().getTime();

	// Range of the axis, rounded to the increment
	long minInc = minTime;
	long maxInc = maxTime;

	// If conversion or rounding fails, the bound stays at Java's time limit.
	try {
	    Date bound = dataToTime(parent.min.value, timeUnit);
	    JCChartTimeUtil.roundTime(bound, increment, false);
	    minInc  = (bound == null) ? minTime : bound.getTime();
	} catch (Exception e) {
	}
	try {
	    Date bound = dataToTime(parent.max.value, timeUnit);
	    JCChartTimeUtil.roundTime(bound, increment, true);
	    maxInc  = (bound == null) ? maxTime : bound.getTime();
	} catch (Exception e) {
	}

	long newLongDate;
	for ( int i = 0; i < maxCycles; i++, curData += curUnit ) {
	    String label;
	    try {
		date = dataToTime( curData, biggestUnit );
		if ( date == null ) {
		    continue;
		}
		newLongDate = date.getTime() - offset;

		// Skipped candidates still use up a cycle: i holds while maxCycles drops.
		if ( (minTime > newLongDate) || (maxTime < newLongDate) ) {
		    outOfRange = true;
		    maxCycles--;
		    i--;
		    continue;
		}

		// Times outside the axis range, rounded out to the increment, are skipped without a
		// warning.
		if ( (minInc > newLongDate) || (maxInc < newLongDate) ) {
		    maxCycles--;
		    i--;
		    continue;
		}

		date.setTime(newLongDate);

		label = JCChartTimeUtil.timeLabel(format, date);
	    } catch ( Exception e ) {
		e.printStackTrace(System.out);
		// A label that failed to format is still added, showing "Error".
		label = new String("Error");
	    }

	    // The label's value is in axis data units, converted back with timeUnit.
	    double newData = timeToData( date, timeUnit );
	    JCValueLabel valueLabel = new JCValueLabel(newData, label, isMultiLine);
	    valueLabel.label.setRotation(rotation);
	    valueLabel.setParent(parent);
	    this.valueLabels.addElement( valueLabel );
	}

	// Raised once per call, however many labels fell out of range.
	if ( outOfRange ) {
	    ErrorDialog.raise("One or more time labels was out of the range of Java time");
	}
    }


    //----------------------------------------------------------------------
    private void timeLabelExtents(Dimension result)
    {
	// Finds the extent of the largest time label along the axis; with no labels the result stays 0
	// by 0.
	boolean isMultiLine = parent.timeFormat.value.indexOf("%n") >= 0;
	JCValueLabel longLabel = null;
	boolean rotated =
	    ( (parent.annotationRotation == JCAxis.ROTATE_90) ||
	      (parent.annotationRotation == JCAxis.ROTATE_270) );
	int labelCriteria = 0;
	result.height = result.width = 0;

	// Single-lined labels: find the one with the longest text.
	if ( !isMultiLine )
	    for ( int i = 0; i < valueLabels.size(); i++ ) {
		JCValueLabel label = (JCValueLabel) valueLabels.elementAt(i);
		// Single-line labels are compared by text length, not measured size.
		int len = label.getChartText().getText().length();
		if ( len > labelCriteria ) {
		    longLabel = label;
		    labelCriteria = len;
		}
	    }
	else
	    // Multi-lined labels: find the one with the largest
	    // extent along the axis.
	    for ( int i = 0; i < valueLabels.size(); i++ ) {
		JCValueLabel label = (JCValueLabel) valueLabels.elementAt(i);
		Dimension size = label.getChartText().calcSize();
		if ( rotated ) {
		    if ( size.height > labelCriteria ) {
			labelCriteria = size.height;
			longLabel = label;
		    }
		} else {
		    if ( size.width > labelCriteria ) {
			labelCriteria = size.width;
			longLabel = label;
		    }
		}
	    }

	if ( longLabel == null )
	    return;

	Dimension src = longLabel.getChartText().calcSize();
	if ( rotated ) {
	    result.width  = src.height;
	    result.height = src.width;
	} else {
	    result.width  = src.width;
	    result.height = src.height;
	}
    }
}
