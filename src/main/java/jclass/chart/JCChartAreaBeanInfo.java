/*
 * Describes the bean properties of jclass.chart.JCChartArea to GeneralBeanInfo.
 */
package jclass.chart;

import jclass.beans.GeneralBeanInfo;

public class JCChartAreaBeanInfo extends GeneralBeanInfo {
	/**
	 * Axis arrays use the indexed editor, action axes use AxisSelector, and an empty string names
	 * no editor.
	 */
	static final String[][] names = {
		{ "XAxis", "jclass.beans.IndexedPropertyEditor"},
		{ "YAxis", "jclass.beans.IndexedPropertyEditor"},
		{ "HorizActionAxis", "jclass.chart.AxisSelector"},
		{ "VertActionAxis", "jclass.chart.AxisSelector"},
		{ "AxisBoundingBox", ""},
		{ "FastAction", ""},
		{ "Depth", ""},
		{ "Elevation", ""},
		{ "Rotation", ""},
	};
	public JCChartAreaBeanInfo() {
		super("jclass.chart.JCChartArea", names);
	}
}
