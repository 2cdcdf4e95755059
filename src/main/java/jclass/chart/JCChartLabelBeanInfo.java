/*
 * Bean info for JCChartLabel, passing its class name and no property table.
 */
package jclass.chart;

import jclass.beans.GeneralBeanInfo;

public class 
JCChartLabelBeanInfo
extends jclass.beans.GeneralBeanInfo
{
    public
    JCChartLabelBeanInfo() 
    {
        super("jclass.chart.JCChartLabel", null);
    }
}
