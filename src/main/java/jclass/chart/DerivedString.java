/*
 * Holds a String value with a flag that tells whether it is a default.
 */
package jclass.chart;

import jclass.bwt.JCSerializable;

class DerivedString implements JCSerializable {
	String value;
	boolean isDefault = true;
	
	DerivedString(String val, boolean isdef) {
		value = val;
		isDefault = isdef;
	}
}
