package jclass.chart;

/**
 * The event sent to JCPickListeners when a point of the chart is picked.
 * The source is the chart.
 * @see JCPickListener
 */
public class 
JCPickEvent 
extends java.util.EventObject 
{
	/**
	 * The picked point; may be null when nothing was picked.
	 */
	JCDataIndex 	pickResult;
	
	JCPickEvent(JCChart chart, JCDataIndex index) { super(chart); pickResult = index; }

	public JCDataIndex getPickResult() { return pickResult; }

	public String toString() { StringBuffer buf = new StringBuffer(super.toString()); buf.append(" Pick : ").append(pickResult); return buf.toString();} 
}
