/*
 * Maps an axis between data values and pixels through base-10 logarithms, so each decade of data
 * gets the same pixel length. calcParams runs fixBounds, then picks whole-decade bounds from the
 * data limits or user settings, widens them for the origin and chart type, chooses a decade step
 * whose labels fit, and sets the origin and the axis size. calcTransformation turns the bounds
 * calcParams stored in the parent's min and max into the inherited scale and shift, which toPixel
 * and toData then use. translate and range also work in decades.
 */
package jclass.chart;

import java.awt.Dimension;
import java.awt.Graphics;

/******************************************************************************
*
* LogAxisHandler is the handler for axes with a log scale. All
* transformations are done using logs.
*
******************************************************************************/

class LogAxisHandler extends AxisHandler {

    LogAxisHandler(JCAxis parent) { super(parent); }

    // Transformation
    double toData(int pixCoord) {
	// Inverts toPixel: pixel minus shift, divided by scale, gives the exponent, which is raised
	// back to a power of ten; vertical axes count up from the bottom edge, so the pixel is first
	// taken from the height.
	if (parent.isVertical) return Math.pow(10,(parent.getHeight()-pixCoord-shift)/scale);
	else return Math.pow(10,(pixCoord-shift)/scale);
    }
    int toPixel(double dataCoord) {
	// Zero and negative values have no logarithm, so they are drawn at the axis minimum.
	if (dataCoord <= 0) dataCoord = parent.min.value;
	// Adding 0.5 before flooring rounds to the nearest pixel; with scale 100 and shift 0, a value
	// of 1000 gives log 3, then 300.5, then pixel 300.
	int r = JCChartUtil.ifloor(scale*JCChartUtil.log10(dataCoord) + shift + 0.5);
	if (parent.isVertical) return parent.getHeight() - r;
	else return r;
    }

    // calculate axis bounds and log increment
    void calcParams() {
	int anSize=0;
	int a=0,b=0;
	int lo=0,hi=0;

	Dimension d = new Dimension();
	// Runs first so that non-positive user bounds are already reverted to default before min and
	// max are read below.
	fixBounds();
	double dataMax = parent.dataLimits == null ?  100 : parent.dataLimits.max;
	// Without data limits the default range is 1 to 100, two decades.
	double dataMin = parent.dataLimits == null ?  1 : parent.dataLimits.min;
	double min     = parent.min.isDefault ?  dataMin : parent.min.value;
	double max     = parent.max.isDefault ?  dataMax : parent.max.value;
	// b and a are whole decade exponents rounded outward; min 3 and max 450 give b 0 and a 3.
	b = JCChartUtil.ifloor(JCChartUtil.log10(min));   // axis Low
	a = JCChartUtil.iceil( JCChartUtil.log10(max));   // axis Hi
	if (parent.isVertical) {
            // check the origin.
            if (parent.origin.isDefault || parent.origin.value <= 0) {
                // With no positive origin, these vertical chart types get one extra decade below
                // the data minimum.
                if (parent.chartType == JCChart.BAR ||
                    parent.chartType == JCChart.STACKING_BAR ||
                    parent.chartType == JCChart.AREA)
                   b--;
            }
            else if (!parent.origin.isDefault && parent.origin.value > 0) {
                // will change your min
                int org = JCChartUtil.ifloor(JCChartUtil.log10(parent.origin.value));
                // A positive user origin outside the decade range widens only a bound that is
                // still default, so that it includes the origin's decade.
                if (org < b && parent.min.isDefault) b = org;
                if (org > a && parent.max.isDefault) a = org;
            }
        }
        else {
            // check the origin.
	    if (!parent.origin.isDefault && parent.origin.value > 0) {
		// will change your min
		int org = JCChartUtil.ifloor(JCChartUtil.log10(parent.origin.value));
		if (org < b && parent.min.isDefault) b = org;
		if (org > a && parent.max.isDefault) a = org;
	    }
	}
        // find the smallest increment (at most 5 decades) whose
	// annotations fit along the axis.
	int inc;

	for (inc = 1; inc <= 5; inc++) {
	    lo = b;
	    hi = a;
	    // The span is widened to a multiple of inc one decade at a time, alternating sides and
	    // starting with the bound of larger magnitude; with b 0, a 3 and inc 2, hi becomes 4.
	    int flag = (JCChartUtil.abs(hi) > JCChartUtil.abs(lo)) ? 1 : 0;
	    for ( ; (hi-lo) % inc != 0; flag = 1-flag)
		if (flag != 0) hi++;
		else lo--;
	    // get the annotation size at each increment
	    getAnnoExtent(d, hi, parent.precision.value);
	    getAnnoExtent(d, lo, parent.precision.value);

	    // Label spacing is estimated as two heights when labels stack unrotated along a vertical
	    // axis, and one and a half widths when they lie along a horizontal one; rotation swaps the
	    // two.
	    if (parent.isVertical)
                anSize = (parent.annotationRotation == JCAxis.ROTATE_NONE ? d.height*2 : d.width+d.width/2);
	    else
		anSize = (parent.annotationRotation == JCAxis.ROTATE_NONE ? d.width+d.width/2 : d.height*2);

            // if we haven't trash the labels then its Ok
	    if (parent.pixelLength() > (hi-lo)/inc*anSize) break;
	}

	// inc reaches 6 only when no step fitted; then lo and hi revert to the unpadded decades and
	// one step spans the whole range, but never less than 1.
	if (inc <= 5)           parent.logIncrement = inc;
	else {
	    lo = b;
            hi = a;
	    parent.logIncrement = Math.max(hi-lo,1);
	}

	// Default bounds become powers of ten; lo 0 and hi 4 give 1 and 10000.
	if (parent.min.isDefault) parent.min.value = JCChartUtil.pow10(lo);
	if (parent.max.isDefault) parent.max.value = JCChartUtil.pow10(hi);
	// reset orign for degenerate cases
        if (parent.isVertical && (parent.chartType == JCChart.POLAR ||
		                  parent.chartType == JCChart.RADAR ||
		                  parent.chartType == JCChart.FILLED_RADAR)) {
	    parent.origin.value = parent.max.value;
        }
	else if (parent.origin.isDefault || parent.origin.value <= 0) {
	  switch(parent.originPlacement.value) {
	    case JCAxis.AUTOMATIC:
            case JCAxis.MIN:
            case JCAxis.ZERO:
		  // A log axis cannot place zero, so AUTOMATIC and ZERO put the origin at the minimum like
		  // MIN.
		  parent.origin.value = parent.min.value;
		  break;
            case JCAxis.MAX:
		  parent.origin.value = parent.max.value;
		  break;
	  }
	}

	// resize area
        if (parent.isVertical)
	    parent.resize(anSize+1+parent.tickLength/2, parent.getHeight());
        else
	    parent.resize(parent.getWidth(), d.height+1+parent.tickLength/2);
    }

    // correct the pixel to dataCoord transformation and scaling
    void calcTransformation() {
        int pixLength = parent.pixelLength();
        int pixStart  = parent.pixelStart();
        // Bounds are taken as logs; 400 pixels over 1 to 10000 spans 4 decades, giving a scale of
        // 100 pixels per decade.
        double minCoord  = JCChartUtil.log10(parent.min.value);
        double maxCoord  = JCChartUtil.log10(parent.max.value);

	double errVal = JCChartUtil.calcError(parent.precision.value);
	// depending on the pixit direction
	if (parent.isReversed) pixLength = -pixLength;
	// Bounds closer than the precision error would divide by a near-zero span, so the identity
	// transform is used instead.
	if (Math.abs(maxCoord - minCoord)<errVal) { scale = 1; shift = 0; }
	else {
	  // A reversed axis has a negative scale, and the shift is anchored on the maximum so that the
	  // maximum lands at pixStart.
	  scale = (double)pixLength/(maxCoord - minCoord);
          if (pixLength < 0)
              shift = pixStart-maxCoord*scale;
          else
              shift = pixStart-minCoord*scale;
	}
    }

    // Fix illegal settings
    boolean fixBounds() {
	// Non-positive user bounds are reverted to default.
	boolean illegalConditions = super.fixBounds();
	// The result is true when this method or the base class reset anything.
	if (!parent.max.isDefault && parent.max.value <= 0) {
	    ErrorDialog.raise("Max must be positive for log axis.\n" +
			      "Setting MaxIsDefault to true.");
	    parent.max.isDefault = true;
	    illegalConditions=true;
	}
	if (!parent.min.isDefault && parent.min.value <= 0) {
	    ErrorDialog.raise("Min must be positive for log axis." +
			      "Setting MinIsDefault to true.");
	    parent.min.isDefault = true;
	    illegalConditions=true;
	}
	// Might the increments be too small to plot
	if (!parent.min.isDefault && !parent.max.isDefault) {
	   // A difference below the smallest normal double catches any max that is not above min.
	   double logMin = JCChartUtil.log10(parent.min.value);
	   double logMax = JCChartUtil.log10(parent.max.value);
	   // Any max not above min falls below the smallest normal double.
	   if (logMax - logMin < 2.2250738585072014e-308) {
	       ErrorDialog.raise("Axis range is to small." +
			      "Setting MaxIsDefault to true");
	       parent.max.isDefault = true;
	       illegalConditions=true;
	   }
	}
	return illegalConditions;
    }

    void drawTicks(Graphics g) {
	double i, ti, min, max;
	int axisPos, coord, first, last;

	if (parent.annotationMethod != JCAxis.VALUE && parent.tickSpacing.isDefault) {
	    super.drawTicks(g);
            return;
        }

	axisPos = parent.linePosition();
	max  = parent.max.value;
	min  = parent.min.value;
	// A non-positive max draws ticks over 0.1 to 1; a non-positive min starts one decade below
	// max.
	if (max <= 0) { max = 1; min = 0.1; }
	else min = parent.min.value > 0 ? parent.min.value : max/10;
	first= JCChartUtil.ifloor(JCChartUtil.log10(min));
	last = JCChartUtil.iceil( JCChartUtil.log10(max));
	// Ticks fall at 1 to 9 times each power of ten inside the bounds; 1 to 100 gives 1, 2 up to 9,
	// 10, 20 up to 90, and 100.
	for (int j=first; j<=last; j++) {
	    ti = JCChartUtil.pow10(j);
	    for (int k=1; k<10; k++) {
		i = k*ti;
		if (i < parent.min.value) continue;
		else if (i > parent.max.value) continue;
		coord = parent.toPixel(i);
		drawTick(g, axisPos, coord);
	    }
	}
    }

    String format(double value, int precision) {
	// precision is not used, and the value is truncated toward zero to an int before formatting.
	return JCChartUtil.logFormat((int)value);
    }

    double range() {
	// Counts whole decades, rounding outward; bounds 3 and 450 give 3.
	int min = JCChartUtil.ifloor(JCChartUtil.log10(parent.min.value));
	int max = JCChartUtil.iceil( JCChartUtil.log10(parent.max.value));
	return (max - min);
    }

    void translate(double delta) {
	// Shifting by delta decades multiplies both bounds by ten to that power; delta 1 moves 1 to
	// 100 onto 10 to 1000.
	double a = JCChartUtil.log10(parent.min.value);
	double b = JCChartUtil.log10(parent.max.value);
	if (parent.isReversed) delta = -delta;
	parent.min.value = Math.pow(10,a+delta);
	parent.max.value = Math.pow(10,b+delta);
    }

}
