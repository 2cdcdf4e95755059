/*
 * Describes ChartCanvas as a bean by passing GeneralBeanInfo the class name and a table of
 * fourteen property names, each paired with an empty string.
 */
package jclass.chart;

import jclass.beans.GeneralBeanInfo;

public class ChartCanvasBeanInfo extends GeneralBeanInfo {

    // Replacement properties from JCComponent
    static final String names[][] = {
	{"IsShowing", ""},
	{"BorderType", ""},
	{"BorderWidth", ""},
	{"Top", ""},
	{"Left", ""},
	{"Width", ""},
	{"Height", ""},
	{"TopIsDefault", ""},
	{"LeftIsDefault", ""},
	{"WidthIsDefault", ""},
	{"HeightIsDefault", ""},
	{"Foreground", ""},
	{"Background", ""},
	{"Font", ""}
    };
    
    public ChartCanvasBeanInfo () {
	// Each listed name matches a get and set pair in ChartCanvas, such as getBorderType and
	// setBorderType.
	super ("jclass.chart.ChartCanvas", names);
	useSuperBeanInfo = false;
    }
}
