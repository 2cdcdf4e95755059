package jclass.chart;

/**
 * The interface a listener implements to be told when a Timer expires.
 * @see Timer#addTimerListener
 */
public interface TimerListener {

	/**
	 * Called when the timer's time has run out.
	 */
	public void timerExpired(Timer t);
}
