package jclass.chart;

import jclass.bwt.JCEventListener;

/**
 * This interface specifies a method that components listening for pick events
 * must implement.
 * @see JCPickEvent
 * @see jclass.bwt.JCEventListener
 */

public interface JCPickListener extends JCEventListener {

	/**
	 * Called with each pick event the listener is registered for.
	 */
	public void pick(JCPickEvent evt);

}
