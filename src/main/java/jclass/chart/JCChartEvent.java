/*
 * An event whose source is the JCChart, carrying the axis whose change triggered it; toString
 * appends that axis.
 */
package jclass.chart;

import java.util.EventObject;

public class 
JCChartEvent 
extends java.util.EventObject 
{
	JCAxis 	modifiedAxis;
	
	JCChartEvent(JCChart chart, JCAxis axis) { super(chart); modifiedAxis = axis; }

	public JCAxis getModifiedAxis() { return modifiedAxis; }

	public String toString() { StringBuffer buf = new StringBuffer(super.toString()); buf.append(" Axis : ").append(modifiedAxis); return buf.toString();} 
}
