/*
 * Exposes only the Text property of jclass.chart.JCAxisTitle, with no named editor.
 */
package jclass.chart;

import jclass.beans.GeneralBeanInfo;

public class JCAxisTitleBeanInfo extends GeneralBeanInfo {
    static final String[][] names = {{"Text", ""}};

    public JCAxisTitleBeanInfo() {
		super("jclass.chart.JCAxisTitle", names);
    }
}
