package jclass.chart;

import jclass.bwt.JCSerializable;

/**
 * Formula used by JCChart to create or relate a JCAxis in terms of another.
 * The formula to calculate y (this) from x (originator) is <i>y = mx + b</i>
 */
public class JCAxisFormula implements JCSerializable {
    // how to relate the axis to another axis
    private JCAxis originator;
    /**
     * The axis owning this formula; it receives setChanged whenever a term changes.
     */
    private JCAxis parent;
    double constant;
    /**
     * Defaults to y = 1x + 0, so the axis mirrors its originator until changed.
     */
    double multiplier = 1.0;

    JCAxisFormula(JCAxis parent) {
	this.parent = parent;
    }

    /** Set the b in <i>y = mx + b</i>. */
    public synchronized void setConstant(double b) {
	if (constant == b) {
	    return;
	}
	constant = b;
	parent.setChanged(true);
    }

    /** Get the b in <i>y = mx + b</i>. */
    public double getConstant() {
	return constant;
    }

    /** Set the m in <i>y = mx + b</i>. */
    public synchronized void setMultiplier(double m) {
	if (multiplier == m) {
	    return;
	}
	multiplier = m;
	parent.setChanged(true);
    }

    /** Get the m in <i>y = mx + b</i>. */
    public double getMultiplier() {
	return multiplier;
    }

    /**
     * Get originator for source values
     * @return the chart axis
     */
    public JCAxis getOriginator() {
	return originator;
    }

    /**
     * Set the originator for source values.
     * The axis owning this formula will display its values in terms
     * of the originating axis's values.
     * @param originator the axis this axis is related to
     */
    public synchronized void setOriginator(JCAxis originator) {
	if (this.originator == originator) {
	    return;
	}
	// An axis cannot be its own originator; the check runs after the no-change test, so
	// reassigning the same originator returns quietly.
	if (originator == parent) {
	    throw new
		IllegalArgumentException("JCAxis cannot be related to itself");
	}
	this.originator = originator;
	parent.setChanged(true);
    }

    /**
     * Do any calculations required to set up the axis parms so that this axis
     * is part of a formula. "this" is a axis whose value depends on the value of
     * the originator axis.
     * Precondition: we know one of min or max and numspacing, which ever is not
     * set is recalculated.
     */
    void calcRelatedParams() {
	if (originator == null) {
	    return;
	}

	// With m = 0 every x maps to b, so no range can be derived and nothing changes.
	if (multiplier == 0.0) {
	    /*
	     * If m is 0 we will not be able to calculate
	     * any range information, so just return
	     */
	    return;
	}

        /*
	 * If m is negative we will calculate originator's min and max
	 * as if m is positive and then switch them around to produce
	 * (*this)'s min and max.
	 */
	double pm;
	if (multiplier < 0.0) {
	    pm = - multiplier;
	} else {
	    pm = multiplier;	// positive version of multiplier
	}
	
	// The related axis takes on the originator's orientation and direction.
	parent.isVertical = originator.isVertical;
	parent.isReversed = originator.isReversed;

	// Calculate any unset fixed values (ie: tickSpacing, numSpacing)
	if (parent.tickSpacing.isDefault && parent.numSpacing.isDefault) {
	    // Example: an originator spacing of 5 with m = -2 gives 10, since the spacing uses |m|.
	    parent.numSpacing.value = originator.numSpacing.value * pm;
	    // correct numspacing for precision
	    parent.numSpacing.value = JCChartUtil.precCorrect(parent.precision.value, 
						     parent.numSpacing.value);
	    // This test is always true inside this branch.
	    if (parent.tickSpacing.isDefault) {
		parent.tickSpacing.value = parent.numSpacing.value / 2.0;
	    }
	} else if (parent.tickSpacing.isDefault) {
	    parent.tickSpacing.value = parent.numSpacing.value / 2.0;
	} else if (parent.numSpacing.isDefault) {
	    parent.numSpacing.value = parent.tickSpacing.value * 2.0;
	}

	/*
	 * RELATIVE AXIS
	 * Adjust the range of the source to "agree" with this axis.
	 */
	if (multiplier > 0.0) {
	    if (parent.min.isDefault) {
		parent.min.value = originator.min.value * multiplier
		    + constant;
	    } else if (originator.min.isDefault) {
		originator.min.value = (parent.min.value
					- constant) / multiplier;
	    }
	    if (parent.max.isDefault) {
		parent.max.value = originator.max.value * multiplier
		    + constant;
	    } else if (originator.max.isDefault) {
		originator.max.value = (parent.max.value
					- constant) / multiplier;
	    }
	} else {
	    if (parent.max.isDefault) {
		parent.max.value = originator.min.value * multiplier
		    + constant;
	    } else if (originator.min.isDefault) {
		originator.min.value = (parent.max.value
					- constant) / multiplier;
	    }
	    if (parent.min.isDefault) {
		parent.min.value = originator.max.value * multiplier
		    + constant;
	    } else if (originator.max.isDefault) {
		originator.max.value = (parent.min.value
				- constant) / multiplier;
	    }
	}
    }
}
