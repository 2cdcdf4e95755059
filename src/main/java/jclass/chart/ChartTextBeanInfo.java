package jclass.chart;

import jclass.beans.GeneralBeanInfo;

/**
 * BeanInfo class for ChartText. Provides information used by BeanBuilders and
 * other tools.
 */
public class ChartTextBeanInfo extends GeneralBeanInfo {
	/**
	 * Array of names of properties along with the names of the editors
	 * used to edit them.
	 */
	static final String[][] names = {
										{"Adjust","jclass.chart.AdjustEditor"},
										{"IsShowing",""},
										{"Rotation","jclass.chart.RotationEditor"},
										{"Text",""}
									};

	/**
	 * Adjust and Rotation name their own editors; IsShowing and Text name none.
	 */
	public ChartTextBeanInfo()	{ super( "jclass.chart.ChartText", names ); }
}
