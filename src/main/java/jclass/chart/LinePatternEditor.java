package jclass.chart;

import jclass.beans.EnumEditor;

/** PropertyEditor for JCLineStyle line pattern property.
 *
 */
public class LinePatternEditor extends EnumEditor
{
    public LinePatternEditor(){
        // The choices come from ChartConverter's line pattern tables, with the JCLineStyle class
        // name prefix passed to EnumEditor.
        super(ChartConverter.linePattern_strings,ChartConverter.linePattern_values,"jclass.chart.JCLineStyle.");
    }

}
