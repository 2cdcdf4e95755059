package jclass.chart;

import java.awt.Dimension;
import java.awt.Graphics;

/* A linear axis handler */
class LinearAxisHandler extends AxisHandler {

    LinearAxisHandler(JCAxis parent) { super(parent); }
    double toData(int pixCoord) {
	if (parent.isVertical) return (parent.getHeight()-pixCoord-shift)/scale;
	else return (pixCoord-shift)/scale;
    }
    int toPixel(double dataCoord) {
	// Casting to int truncates toward zero, so adding 0.5 rounds only non-negative values. For
	// negative values, floor is used so that rounding stays half-up. For example, -2.3 becomes
	// -1.8, which truncates to -1 but floors to -2.
	int r = (int)(scale*dataCoord + shift + 0.5);
    r = scale*dataCoord + shift + 0.5 >= 0 ? r : (int)Math.floor(scale*dataCoord + shift + 0.5);
	// Vertical pixels are counted down from the top, so the value is flipped against the region
	// height. toData undoes this.
	if (parent.isVertical) return parent.getHeight() - r;
	else return r;
    }

    /**
     * Works out the axis bounds, origin, tick spacing and annotation spacing. Only the values
     * still flagged as default are written.
     */
    void calcParams() {
	double dataMax, dataMin, calcMin=0,calcMax=0, tick, tickDefault=0.0, numDefault;
	double orgMax, orgMin;
	int anSize;
	boolean isBar, isHilo, isCandle, isPolar, ok;

	// set up some vars
	dataMin = parent.dataLimits == null ?   0 : parent.dataLimits.min;
	// Without data limits the axis spans 0 to 100.
	dataMax = parent.dataLimits == null ? 100 : parent.dataLimits.max;
        orgMax  = dataMax;
        orgMin  = dataMin;

	numDefault = parent.numSpacing.value;
	tick       = parent.tickSpacing.value;
	isBar      = (parent.chartType==JCChart.BAR ||
		      parent.chartType==JCChart.STACKING_BAR);
	isHilo     = (parent.chartType==JCChart.HILO ||
		      parent.chartType==JCChart.HILO_OPEN_CLOSE);
	isCandle   = parent.chartType==JCChart.CANDLE;
	isPolar    = (parent.chartType==JCChart.POLAR ||
		      parent.chartType==JCChart.RADAR ||
		      parent.chartType==JCChart.FILLED_RADAR);
	// fix bounds (angular axis)
	if (isPolar && parent.isVertical == false)
	{
	    // The angular axis of polar chart types always covers one full turn, expressed in the
	    // chart's angle unit.
	    parent.min.value = 0.0;
	    parent.max.value = JCChartUtil.convertAngle(1,parent.chartArea.angleUnit, 360);
	}

        // fixBounds may reset bounds that the precision depends on, so precision is recomputed
        // until no more changes are made.
        do {
	    calcPrecision();
	} while (fixBounds());


	// calculate Hi & Lo bounds
	calcMin = JCChartUtil.precFloor(parent.precision.value, dataMin);
	calcMax = JCChartUtil.precCeil(parent.precision.value, dataMax);
	// An empty rounded range, such as constant data, is widened on the default side by one unit of
	// the last digit, growing tenfold each pass. With precision 1 and both bounds at 5.0, calcMax
	// becomes 5.1.
	if (calcMax <= calcMin) {
	    int err = parent.precision.value;
	    if (parent.max.isDefault)
		{ do{calcMax=calcMin+JCChartUtil.pow10(-err);err--;}while (calcMax<=calcMin);}
	    else
		{ do{calcMin=calcMax-JCChartUtil.pow10(-err);err--;}while(calcMax<=calcMin);}
	}

	if (isPolar)
	    calcMax = parent.max.value;

	// set max/min to lo / hi i default
	double lo, hi;
	lo = parent.min.isDefault ? calcMin : parent.min.value ;
	hi = parent.max.isDefault ? calcMax : parent.max.value ;

	// axis bounds
	double origin = calcOrigin(lo, hi);
	double AxisMin = parent.min.isDefault ? JCChartUtil.min (lo, origin) : lo;
	double AxisMax = parent.max.isDefault ? JCChartUtil.max (hi, origin) : hi;


        double emax=0;

	// Keep changing max, min and tick spacing until they meet criteria... this may take more than one iteration
	ok = false;
	// Bounds are snapped to multiples of the annotation spacing from the origin. A second pass
	// runs only if the pull-back below could not be applied to both ends.
	for (int count = 0; count<2 && !ok; count++) {
	    calcMin = JCChartUtil.precFloor(parent.precision.value, lo);
	    calcMax = JCChartUtil.precCeil(parent.precision.value, hi);
	    if (isPolar) calcMax = parent.max.value;
	    double loStart = parent.min.isDefault ? calcMin : parent.min.value;
	    double hiStart = parent.max.isDefault ? calcMax : parent.max.value;
            loStart = parent.min.isDefault ? JCChartUtil.min (loStart, origin) : loStart;
	    hiStart = parent.max.isDefault ? JCChartUtil.max (hiStart, origin) : hiStart;
	    lo = loStart; hi = hiStart;

	    // Half a unit one digit past the precision. For precision 2 this is 0.0005. Differences
	    // smaller than this count as equal.
	    emax = 0.5*JCChartUtil.pow10(-parent.precision.value-1);
	    parent.pixelLength();
	    numDefault = parent.numSpacing.value;
	    tick       = parent.tickSpacing.value;
	    if (parent.numSpacing.isDefault && parent.tickSpacing.isDefault) {
	      anSize = calcMaxAnnoSize(lo, hi);

	      // Number of annotations on the axis...
	      int num = anSize==0 ? 0 : parent.pixelLength()/anSize;
	      // Range to be divided into ticks
	      double ticDiff = JCChartUtil.abs(hiStart - loStart);

	      if (num <= 0)
		  numDefault = tickDefault = 0;
	      else if (isPolar) {
		  // With angleUnit 2, num is reduced until it divides 90.
		  if (parent.chartArea.angleUnit == 2) {
		      int t = 90;
		      while (t%num != 0 && num > 1)
			  num--;
		  }

		  // Each annotation slot starts with four ticks.
		  tickDefault = ticDiff/(4*num);
		  // num is reduced until the tick is a whole multiple of 5 that divides the range exactly.
		  if (parent.chartArea.angleUnit != 2) {
                      int t = (int)tickDefault;
		      while ((tickDefault - t != 0.0 ||
			      ticDiff%tickDefault != 0.0 ||
			      (t%5 != 0 && t%10 != 0)) && num > 1) {
			  num--;
			  tickDefault = ticDiff/(4*num);
                          t = (int)tickDefault;
		      }
		  }

		  int nm;
		  // This chooses ticks per annotation. For example, num 9 gives 3, num 8 gives 4, num 6
		  // gives 2, and num below 4 gives 1.
		  if (num < 4)
		      nm    = 1;
		  else if (num%2 == 1)
		      // an odd number 5, 7, ...
		      if (num%3 == 0)
			  nm = 3;
		      else
			  nm = 1;
		  else if (num>4 && num%4 == 0)
		      nm    = 4;
		  else
		      nm    = 2;
		  numDefault = tickDefault*nm;
	      } else {
		DoubleCoord dcoord =
		  JCChartUtil.calcTik(ticDiff/num, parent.precision.value);
		tickDefault = dcoord.x;
		numDefault  = dcoord.y;
	      }

	    } else if (parent.tickSpacing.isDefault) {
	      numDefault = JCChartUtil.precCorrect(parent.precision.value, numDefault);
	      // When only the annotation spacing is set, ticks fall at half of it. The next branch is
	      // the reverse case, where annotations fall at twice the tick.
	      tickDefault = parent.numSpacing.value/2.0;
	    } else if (parent.numSpacing.isDefault)
	      numDefault = JCChartUtil.precCorrect(parent.precision.value, 2*tick);

	    // Stretch the bounds etc by the appropriate increments
	    if (numDefault != 0.0) {

		// A non-multiple snaps one extra step outward, and exact multiples stay. With origin 0, lo
		// 3 and spacing 2, lo becomes 0. The pull-back block below may then pull it back to 2.
		double ll = (lo-origin)/numDefault;
		if (ll!=Math.floor(ll))
	          lo = origin + Math.floor(ll-1)*numDefault;
		else
	          lo = origin + Math.floor(ll)*numDefault;

		ll = (hi-origin)/numDefault;
		if (ll!=Math.floor(ll))
	          hi = origin + Math.floor(ll+1)*numDefault;
		else
	          hi = origin + Math.floor(ll)*numDefault;

		// A collapsed range gets one spacing, or 1 if there is no spacing.
		if (JCChartUtil.abs(hi-lo) < emax)
		    hi = lo+numDefault;
	    } else {
		if (JCChartUtil.abs(hi-lo) < emax)
		    hi = lo + 1.0;
	    }

	    // if stretching moved the bounds, pull them back by one increment
	    // where that still covers the axis range
	    if (JCChartUtil.abs(lo-loStart) > emax ||
		JCChartUtil.abs(hi-hiStart) > emax) {
		ok = true;
		if (hi-numDefault >= AxisMax)
		  hi -= numDefault;
		else
		  ok = false;
		if (lo+numDefault <= AxisMin)
		  lo += numDefault;
		else
		  ok = false;
	    }
	}

	// Handle the case of maxannolen or special datatypes here..
	if (!parent.isVertical &&
	    (parent.annotationMethod==JCAxis.TIME_LABELS || isPolar)) {
	    // Here the raw data limits are used. An empty range is centred: lo = hi = 5 becomes 4 to
	    // 6.
	    lo = dataMin;
	    hi = dataMax;
	    if (hi <= lo) {
		int num = 0;
		do {
		    hi = lo + JCChartUtil.pow10(num);
		    lo-= hi - lo;
		    num++;
		} while(hi <= lo);
	    }
	    AxisMin = lo;
	    AxisMax = hi;
	}

	// pad the data range by half a step
	if (parent.dataLimits != null &&
	    (parent.annotationMethod == JCAxis.POINT_LABELS ||
	     (parent.isPrimary &&
	      (isBar || isHilo || isCandle)))) {

	    double dmin = orgMin;
	    double dmax = orgMax;

	    // Default bounds are padded by half of parent.step, but never made narrower than the data.
	    if (parent.min.isDefault)
		dmin = dataMin - parent.step/2.0;
	    if (parent.max.isDefault)
		dmax = dataMax + parent.step/2.0;

	    hi = JCChartUtil.max(orgMax, dmax);
            lo = JCChartUtil.min(orgMin, dmin);
	    AxisMin = lo;
	    AxisMax = hi;
	}

	// set min and max when they're left to default
	if (parent.isShowing) {
	    if (parent.min.isDefault) parent.min.value = lo;
	    if (parent.max.isDefault) parent.max.value = hi;
	} else {
	    if (parent.min.isDefault) parent.min.value = AxisMin;
	    if (parent.max.isDefault) parent.max.value = AxisMax;
	}
	// reset origin
	origin = calcOrigin(parent.min.value, parent.max.value);
	if (parent.origin.isDefault) parent.origin.value = origin;
	// set tickInc and numInc
	if (parent.tickSpacing.isDefault) parent.tickSpacing.value = tickDefault;
	if (parent.numSpacing.isDefault)  parent.numSpacing.value  = numDefault;
	// The default grid follows the annotation spacing.
	if (parent.gridSpacing.isDefault) parent.gridSpacing.value = parent.numSpacing.value;

    }

    /**
     * Sets pixel = scale*data + shift. With start 10, length 200 and range 0 to 100, scale is 2
     * and shift is 10. When reversed, scale is -2 and shift is 210, so max lands at the start.
     */
    void calcTransformation() {
        int pixLength = parent.pixelLength();
        int pixStart  = parent.pixelStart();
        double minCoord  = parent.min.value;
        double maxCoord  = parent.max.value;

	double errVal = JCChartUtil.calcError(parent.precision.value);

	if (parent.isReversed) pixLength=-pixLength;
	// A range below the precision error gets an identity mapping, which avoids dividing by about
	// zero.
	if (Math.abs(maxCoord-minCoord)<errVal) {
	    scale = 1;  shift = 0;
	} else {
	  scale = (double)pixLength/(maxCoord - minCoord);

	  if (pixLength < 0) {
	      shift = pixStart-maxCoord*scale;
	  } else {
	      shift = pixStart-minCoord*scale;
	  }
	}
    }

    boolean fixBounds() { return super.fixBounds();
    }

    void drawTicks(Graphics g) {
	double error, ti;
	int coord, axisPos;

	if (parent.annotationMethod != JCAxis.VALUE && parent.tickSpacing.isDefault) {
	    super.drawTicks(g);
            return;
        }

	// check if there's space for tick lines.
	error = JCChartUtil.calcError(parent.precision.value);
	if (parent.tickSpacing.value <= error) return;

	axisPos = parent.linePosition();
	// check incrementSize
	if ((ti = JCChartUtil.abs(parent.tickSpacing.value)) < error)
	    ti = 2*error;
	// The error tolerance keeps a tick that falls exactly at max from being lost to rounding.
	for (double i=parent.firstInc(ti); i<=parent.max.value + error; i+=ti) {
	    coord = parent.toPixel(i);
	    drawTick(g, axisPos, coord);
	}
    }

    String format(double value, int precision) {
	return JCChartUtil.format(value,precision);
    }

    void calcPrecision() {
	double min, max;

	if (parent.precision.isDefault) {
	    if ( parent.annotationMethod == JCAxis.TIME_LABELS ||
		 parent.dataLimits == null) {
		parent.precision.value = 0;
	    } else {
		min = parent.min.isDefault ? parent.dataLimits.min : parent.min.value;
		max = parent.max.isDefault ? parent.dataLimits.max : parent.max.value;
		// An empty or inverted range takes its precision from max alone.
		if (max <= min) {
		    parent.precision.value = JCChartUtil.nicePrecision(max);
		} else {
		    parent.precision.value = JCChartUtil.nicePrecision(max-min);
		}
	    }
	}

	// Precision is always kept within -6 to 6.
	parent.precision.value = JCChartUtil.clamp(parent.precision.value,-6,6);
    }

    double range() { return parent.max.value - parent.min.value; }

    void translate(double delta) {
	// Reversed axes move in the opposite direction.
	if (parent.isReversed) delta = -delta;
	parent.min.value = parent.min.value + delta;
	parent.max.value = parent.max.value + delta;
    }


    // Private
    // Calculate the maximum possible annotation length for the given data
    // values. Note that we only care about the max length...our app may
    // choose to clip the extra chars or whatever.

    private int calcMaxAnnoSize(double lo, double hi) {

	Dimension d = new Dimension();

	getAnnoExtent(d, hi, parent.precision.value);
	getAnnoExtent(d, lo, parent.precision.value);
	// As a side effect, this resizes the axis region's thickness to the annotation extent plus
	// half the tick length.
	if (parent.isVertical)
	    parent.resize(d.width+1+parent.tickLength/2,
			  parent.getHeight());
	else
	    parent.resize(parent.getWidth(),
			  d.height+1+parent.tickLength/2);

	return(parent.isVertical ? d.height:d.width);
    }

    // calculate correct origin
    private double calcOrigin(double lo, double hi) {
	// A user-set origin yields 0 here. Placement 0 uses 0 if the range spans zero and lo
	// otherwise. Unlisted placements yield 0.
	double origin = 0;
	if (parent.origin.isDefault)
	  switch (parent.originPlacement.value) {
	    case JCAxis.AUTOMATIC: origin = 0;
		  if (lo > 0 || hi < 0) origin = lo;
		  break;
	    case JCAxis.MIN:  origin = lo;      break;
	    case JCAxis.MAX:  origin = hi;      break;
	    case JCAxis.ZERO: origin = 0; break;
	  }
	return (origin);
    }

}
