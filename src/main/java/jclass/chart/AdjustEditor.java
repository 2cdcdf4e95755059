package jclass.chart;

import jclass.beans.EnumEditor;

/**
 * Shares ChartConverter's arrays, so a change there also changes this editor's choices.
 */
public class AdjustEditor 
  extends EnumEditor {

  public AdjustEditor() {
    // Choices come from ChartConverter, with the ChartText prefix.
    super( ChartConverter.adjust_strings,
           ChartConverter.adjust_values,
           "jclass.chart.ChartText.");
  }
}
