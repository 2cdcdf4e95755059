package jclass.chart;

import jclass.beans.EnumEditor;

/**
 * A PropertyEditor which displays and allows the selection
 * of Annotation Method  of a chart.
 * The data menu supports all currently available Annotation Methods
 *  of an axis.
 */
public class AnnotationMethodEditor extends EnumEditor {
    
    /** A default constructor */
    public AnnotationMethodEditor() {

	// The choices come from ChartConverter's annotation method strings and values, with the JCAxis
	// name prefix.
	super(ChartConverter.annotationMethod_strings,
	      ChartConverter.annotationMethod_values,
	      "jclass.chart.JCAxis.");
    }
}
