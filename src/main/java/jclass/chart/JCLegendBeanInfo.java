/*
 * Describes JCLegend as a bean by handing GeneralBeanInfo its class name and a table pairing
 * Anchor and Orientation with editor classes.
 */
package jclass.chart;

import jclass.beans.GeneralBeanInfo;

/**
 * BeanInfo for JCLegend.
 * @see JCLegend
 */

public class JCLegendBeanInfo extends GeneralBeanInfo {

public JCLegendBeanInfo () {
	super("jclass.chart.JCLegend", names);
}

static final String[][] names = {
	{"Anchor", "jclass.chart.AnchorEditor"},
        {"Orientation", "jclass.chart.OrientationEditor"}};

}
