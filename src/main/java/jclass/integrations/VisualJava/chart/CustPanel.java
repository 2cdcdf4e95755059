/*
 * Base for customizer panels, holding the owning customizer and the chart being edited; getChart()
 * returns null until setChart runs.
 */
package jclass.integrations.VisualJava.chart;

import java.awt.Panel;

class CustPanel extends Panel{
    private VJChartCustomizer customizer;
    private JCDataChart chart;

    CustPanel(VJChartCustomizer cust) {
	customizer = cust;
    }

    VJChartCustomizer getCustomizer() {
	return customizer;
    }

    JCDataChart getChart() {
	return chart;
    }
    void setChart(JCDataChart chart) {
	this.chart = chart;
    }
}
