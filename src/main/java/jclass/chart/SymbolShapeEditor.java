package jclass.chart;

import jclass.beans.EnumEditor;

/**
 * Property Editor to select symbol shape.
 */
public class SymbolShapeEditor extends EnumEditor
{
    public SymbolShapeEditor() {
	// Shape tags and values come from the converter tables, paired by index.
	super( ChartConverter.shape_strings,
	       ChartConverter.shape_values,
	       "jclass.chart.JCSymbolStyle." );
    }
}
