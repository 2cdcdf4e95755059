package jclass.chart;

import jclass.beans.EnumEditor;

/**
 * Shares ChartConverter's arrays, so a change there also changes this editor's choices.
 */
public class AnchorEditor 
  extends EnumEditor {

  public AnchorEditor() {
    // Choices come from ChartConverter, with the JCLegend prefix.
    super( ChartConverter.anchor_strings,
           ChartConverter.anchor_values,
           "jclass.chart.JCLegend.");
  }
}
