/*
 * Property editor that offers rotation choices by pairing ChartConverter's rotation strings and
 * values.
 */
package jclass.chart;

import jclass.beans.EnumEditor;

public class RotationEditor extends EnumEditor
{

    public RotationEditor() {
	super( ChartConverter.rotation_strings,
	       ChartConverter.rotation_values,
	       "jclass.chart.ChartText.DEG_" );
    }
}
