/*
 * Describes ChartDataView to bean tools by passing GeneralBeanInfo the class name as a string and
 * a table pairing each exposed property with an editor class name.
 */
package jclass.chart;

import jclass.beans.GeneralBeanInfo;

/**
* Bean descriptor for ChartDataView.
*/
public class ChartDataViewBeanInfo extends GeneralBeanInfo {
	/**
	 * Each row is a property name and an editor class name; an empty string names no editor class.
	 * Both axis properties use AxisSelector.
	 */
	static final String[][] names = {
		{ "HoleValue", "" },	
		{ "IsBatched", "" },
		{ "ChartType", "jclass.chart.ChartTypeEditor" },
		{ "Name", "" },
		{ "DrawingOrder", "" },
		{ "DataSource", "jclass.chart.DataSourceEditor" },
		{ "PointLabels", "jclass.beans.IndexedPropertyEditor" },
		{ "Series", "jclass.beans.IndexedPropertyEditor" },
		{ "XAxis", "jclass.chart.AxisSelector" },
		{ "YAxis", "jclass.chart.AxisSelector" },
		{ "BarChartFormat", "jclass.beans.JCPropertyEditor" },
		{ "PieChartFormat", "jclass.beans.JCPropertyEditor" },
		{ "IsInverted", "" },
		{ "PickFocus", "" },
		{ "IsShowingInLegend", "" },
	};

	
	public ChartDataViewBeanInfo() {
		super("jclass.chart.ChartDataView", names);
	}
}
