/*
 * Property editor offering ChartConverter's placement names and values under the JCAxis prefix.
 */
package jclass.chart;

import jclass.beans.EnumEditor;

public class PlacementEditor 
  extends EnumEditor {

  public PlacementEditor() {
    super( ChartConverter.placement_strings,
           ChartConverter.placement_values,
           "jclass.chart.JCAxis.");
  }
}
