/*
 * Holds a double value with a flag that tells whether it is a default.
 */
package jclass.chart;

import jclass.bwt.JCSerializable;

class DerivedDouble implements JCSerializable {
	double value;
	boolean isDefault = true;
	
	DerivedDouble(double val, boolean isdef) {
		value = val;
		isDefault = isdef;
	}
}
