package jclass.chart;

import jclass.beans.EnumEditor;

/**
 * A property editor that allows picking chart time units from a list 
 */
public class CompTimeUnitEditor extends EnumEditor {
	public CompTimeUnitEditor( ) {
		// Names come from ChartConverter; values come from JCChartComponent.
		super(ChartConverter.timeUnit_strings,JCChartComponent.timeUnit_intvalues,"jclass.chart.JCChartComponent.");
	}
}
