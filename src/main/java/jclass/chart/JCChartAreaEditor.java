package jclass.chart;

import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;

import jclass.beans.JCPropertyEditor;
import jclass.util.JCVector;

/**
 * This class provides visual editors for the JCChartArea.HorizActionAxis and
 * VertActionAxis fields.  These visual editors allow the user to view the axes 
 * on an X or Y coordinate basis and to select one from the list.
 */
public class 
JCChartAreaEditor
extends JCPropertyEditor
{
    /*
     * Sets up the supplied property editor with the axes for the action axes.
     */
    protected void 
    handleCustomEditor(PropertyEditor propEdit, PropertyDescriptor propDesc) 
    {
	if (target == null) 
	    return;
	try {
	    JCChartArea cArea = (JCChartArea) target;
	    if (cArea == null)
		return;
	    // Only AxisSelector editors are filled; any other editor, or a property name other than
	    // the two action axes, is left untouched, and any exception during setup is swallowed.
	    if (propEdit instanceof AxisSelector) {
	    	if (propDesc.getName().equals("HorizActionAxis"))
	    		((AxisSelector)propEdit).setAxes(getAxes(cArea, false));
	    	else if (propDesc.getName().equals("VertActionAxis"))
	    		((AxisSelector)propEdit).setAxes(getAxes(cArea, true));
	    }
	} catch (Exception e) {}
    }
    
    /**
     * Collects every axis, from both the x and y lists, whose isVertical flag matches getVertical,
     * so a horizontal x axis and a horizontal y axis both appear in the horizontal list; a null
     * area yields an empty vector.
     */
    JCVector
    getAxes(JCChartArea cArea, boolean getVertical)
    {
    	JCVector axes = new JCVector();
    	
	if (cArea == null)
	    return axes;
	for (int i=0; i < cArea.xaxes.size(); i++) {
	    	JCAxis axis = (JCAxis) cArea.xaxes.elementAt(i);
	    	if (axis.isVertical == getVertical)
		    	axes.addElement(axis);
	}
	for (int i=0; i < cArea.yaxes.size(); i++) {
	    	JCAxis axis = (JCAxis) cArea.yaxes.elementAt(i);
	    	if (axis.isVertical == getVertical)
		    	axes.addElement(axis);
	}
	return axes;
    }
}
