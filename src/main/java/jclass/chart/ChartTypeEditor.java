package jclass.chart;

import jclass.beans.EnumEditor;

/**
 * A property editor that allows picking chart types from a list 
 */
public class ChartTypeEditor extends EnumEditor {
	public ChartTypeEditor( ) {
		// Lists chart types with ChartConverter's names and values, prefixed by the JCChart class.
		super(ChartConverter.chartType_strings,ChartConverter.chartType_values,"jclass.chart.JCChart.");
	}
}
