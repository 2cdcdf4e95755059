/*
 * Describes the bean properties of jclass.chart.JCAxis by handing GeneralBeanInfo the class name
 * together with a table of property names and editors.
 */
package jclass.chart;

import jclass.beans.GeneralBeanInfo;

public class JCAxisBeanInfo extends GeneralBeanInfo {
	/**
	 * Each row pairs a property name with the class name of its property editor, and an empty
	 * string names no editor. Pairs such as Min and MinIsDefault expose both a value and whether
	 * it is defaulted.
	 */
	static final String[][] names = {
    {"Name", ""},
    {"IsEditable", ""},
    {"IsLogarithmic", ""},
    {"IsReversed", ""},
    {"IsShowing", ""},
    {"AnnotationRotation", "jclass.chart.AnnotationRotationEditor"},
    {"Placement", "jclass.chart.PlacementEditor"},
    {"PlacementLocation", ""},
    {"AnnotationMethod", "jclass.chart.AnnotationMethodEditor"},
    {"Precision", ""},
    {"PrecisionIsDefault", ""},
    {"NumSpacing", ""},
    {"NumSpacingIsDefault", ""},
    {"TickSpacing", ""},
    {"TickSpacingIsDefault", ""},
    {"TimeUnit", "jclass.chart.TimeUnitEditor"},
    {"TimeFormat", ""},
    {"TimeFormatIsDefault", ""},
    {"Min", ""},
    {"MinIsDefault", ""},
    {"Max", ""},
    {"MaxIsDefault", ""},
    {"Origin", ""},
    {"OriginIsDefault", ""},
    {"OriginPlacement", "jclass.chart.OriginPlacementEditor"},
    {"GridIsShowing", ""},
    {"GridSpacing", ""},
    {"GridSpacingIsDefault", ""},
    {"GridStyle", "jclass.beans.JCPropertyEditor"},
    {"Title", "jclass.beans.JCPropertyEditor"},
    {"Formula", "jclass.beans.JCPropertyEditor"},
    {"ValueLabels", "jclass.beans.IndexedPropertyEditor"}
  };

  /**
   * The target class is given by its name as a string, not as a class reference.
   */
  public JCAxisBeanInfo() {
		super("jclass.chart.JCAxis", names);
	}
}
