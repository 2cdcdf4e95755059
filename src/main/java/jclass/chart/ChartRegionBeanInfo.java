/*
 * Lists five ChartRegion display properties for GeneralBeanInfo, none with a named editor class,
 * and sets useSuperBeanInfo to false after construction.
 */
package jclass.chart;

import jclass.beans.GeneralBeanInfo;

/**
* Bean descriptor for ChartRegion.
*/
public class ChartRegionBeanInfo extends GeneralBeanInfo {
	static final String names[][] = {
		{ "Font", "" },
		{ "Foreground", "" },
		{ "Background", "" },
		{ "BorderWidth", "" },
		{ "BorderType", "" },
	};

	public ChartRegionBeanInfo() {
		super("jclass.chart.ChartRegion",names);
		useSuperBeanInfo = false;
	}
}
