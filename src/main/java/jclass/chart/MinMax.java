/*
 * Holds a running minimum and maximum of doubles. The empty state starts min at the largest double
 * and max at its negation, so the first value counted replaces both; union widens the range to
 * another one and reset copies it.
 */
package jclass.chart;

import jclass.bwt.JCSerializable;

class MinMax implements JCSerializable {

    double	min, max;

    MinMax(double data[], double ignore) {
	min = Double.MAX_VALUE;
	max = -min;	    // This is to avoid negative INFINITY
	setMinMax(data, ignore);
    }
    MinMax() {
	min = Double.MAX_VALUE;
	max = -min;	    // This is to avoid negative INFINITY
    }
    MinMax(MinMax that) {
	this.min = that.min;
	this.max = that.max;
    }
    MinMax(double min, double max) {
	this.min = min;
	this.max = max;
    }

    void setMinMax(double data[], double ignore) {
	if (data == null) return;
	for (int j=0; j<data.length; j++) {
	    // Entries equal to ignore are skipped; a NaN ignore matches nothing, since NaN never
	    // equals itself.
	    if (data[j] == ignore) continue;
	    min = data[j]<min?data[j]:min;
	    max = data[j]>max?data[j]:max;
	}
    }

    void union(MinMax another) {
        this.min = Math.min(this.min, another.min);
        this.max = Math.max(this.max, another.max);
    }

    void reset(MinMax another) {
	this.min = another.min;
	this.max = another.max;
    }
}
