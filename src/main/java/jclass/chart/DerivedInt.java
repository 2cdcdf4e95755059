/*
 * Holds an int value with a flag that tells whether it is a default.
 */
package jclass.chart;

import jclass.bwt.JCSerializable;

class DerivedInt implements JCSerializable {
	int value;
	boolean isDefault = true;
	
	DerivedInt(int val, boolean isdef) {
		value = val;
		isDefault = isdef;
	}
}
