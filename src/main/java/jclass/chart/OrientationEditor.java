/*
 * Property editor offering ChartConverter's orientation names and values under the JCLegend
 * prefix.
 */
package jclass.chart;

import jclass.beans.EnumEditor;

public class OrientationEditor 
  extends EnumEditor {

  public OrientationEditor() {
    super( ChartConverter.orientation_strings,
           ChartConverter.orientation_values,
           "jclass.chart.JCLegend.");
  }
}
