/*
 * Applet that fills its whole area with a single JCChart named "chart".
 */
package jclass.chart;

import java.applet.Applet;
import java.awt.GridLayout;

public class JCChartApplet extends Applet {
	public void init() {
		// A one-cell grid makes the chart take the applet's full size.
		setLayout(new GridLayout(1,1));
		JCChart chart = new JCChart(this, "chart");
		add(chart);
	}

	public void destroy() { }

	public String getAppletInfo() {
		return "Acme Soft JClass LiveChart Applet";
	}
}
