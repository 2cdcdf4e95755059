/*
 * Property editor offering ChartConverter's origin placement names and values under the JCAxis
 * prefix.
 */
package jclass.chart;

import jclass.beans.EnumEditor;

public class OriginPlacementEditor 
  extends EnumEditor {

  public OriginPlacementEditor() {
    super( ChartConverter.originPlacement_strings,
           ChartConverter.originPlacement_values,
           "jclass.chart.JCAxis.");
  }
}
