package jclass.chart;

import jclass.beans.EnumEditor;

/**
 * Provides a PropertyEditor for user to select a fill pattern
 */
public class FillPatternEditor	extends EnumEditor {

public FillPatternEditor() {
	// Strings and values are taken as parallel arrays by index, and the prefix qualifies the
	// generated constant name.
	super(ChartConverter.fillPattern_strings, ChartConverter.fillPattern_values, "jclass.chart.JCFillStyle.");
}

}
