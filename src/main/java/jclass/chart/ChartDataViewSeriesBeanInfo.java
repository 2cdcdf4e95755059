/*
 * Exposes nine ChartDataViewSeries properties to GeneralBeanInfo as name and editor pairs.
 */
package jclass.chart;

import jclass.beans.GeneralBeanInfo;

/**
* Bean descriptor for ChartDataViewSeries.
*/
public class ChartDataViewSeriesBeanInfo extends GeneralBeanInfo {
	/**
	 * Only Style names an editor class; the other rows use an empty string.
	 */
	static final String[][] names = {
		{ "FirstPoint", "" },
		{ "LastPoint", "" },
		{ "Name", "" },
		{ "Style", "jclass.beans.JCPropertyEditor" },
		{ "DrawingOrder", "" },
		{ "IsShowing", "" },
		{ "IsShowingInLegend", ""},
		{ "IsIncluded", "" },
		{ "Label", "" },
	};

	public ChartDataViewSeriesBeanInfo() {
		super("jclass.chart.ChartDataViewSeries", names);
	}
}
