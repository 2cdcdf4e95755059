package jclass.chart;

import jclass.beans.EnumEditor;

/**
 * A PropertyEditor which displays and allows the selection
 * of Annotation rotation of an axis.
 * The data menu supports all the available rotations of the labels
 *  of an axis.
 */
public class AnnotationRotationEditor extends EnumEditor {

    /** A default constructor */
    public AnnotationRotationEditor() {

	// The choices come from ChartConverter's rotation strings and values, with the JCAxis ROTATE_
	// prefix.
	super(ChartConverter.annRotation_strings,
	      ChartConverter.annRotation_values,
	      "jclass.chart.JCAxis.ROTATE_");
    }
}
