package jclass.chart;

import jclass.beans.GeneralBeanInfo;

/**
* JCChartStyle based <code>BeanInfo</code> class that augments the standard
* features of the class with property descriptors to which editors can be
* attached to.
*
* This class defines descriptors for the Line, Symbol and Fill style
* properties.
*
* Of the style-specific customized editors, this class defines a custom
* editor for the Symbol Shape and Line and Fill Pattern properties. These editors
* allow the user to more easily view and select the desired pattern.
*/
public class JCChartStyleBeanInfo extends GeneralBeanInfo {

    /**
     * Each row pairs a property name with the class name of its editor; an empty string means no
     * custom editor is attached to that property.
     */
    final static String[][] names = new String[][] {
        { "LineWidth", "" },
        { "LineColor", "" },
        { "LinePattern", "jclass.chart.LinePatternEditor" },
        { "SymbolShape", "jclass.chart.SymbolShapeEditor" },
        { "SymbolColor", "" },
        { "SymbolSize", "" },
        { "FillColor", "" },
        { "FillPattern", "jclass.chart.FillPatternEditor" },
        { "FillImage", "" }
    };

    /**
    * Constructs a <code>JCChartStyleBeanInfo</code> object.
    */
    public JCChartStyleBeanInfo() {
        // The bean class is named as a string and described by the rows in names.
        super("jclass.chart.JCChartStyle", names);
    }
}
