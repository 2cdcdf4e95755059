package jclass.chart;

import java.util.Enumeration;
import java.util.Vector;

public class Timer
    implements Runnable
{

    private Vector listeners;

    private Thread kicker;

    private int timeRemaining;

    public Timer( int defT )
    {
	super();
	listeners = new Vector();

	// The thread group check runs once per class, shared by all timers.
	if( !triedGroup ) {
	    // calculate the ThreadGroup only once!
	    // Netscape and Internet Explorer don't allow ThreadGroups,
	    // and if the vendor can't be read, thread groups aren't used.
	    try {
		String env = System.getProperty( "java.vendor" );
		// A null vendor property throws here, is caught, and leaves the group null.
		if( env.indexOf( "Netscape" ) == -1 && env.indexOf( "Microsoft" ) == -1 ) {
		    timerGroup = new ThreadGroup( "Timer Threads" );
		}
	    } catch( Exception e ) {
		// could not get property
		timerGroup = null;
	    } finally {
		triedGroup = true;
	    }
	}
	
	if( defT > 0 )
	    setTime( defT );
    }

    static ThreadGroup timerGroup = null;

    static boolean triedGroup;

    public void run()
    {
	// Each call to setTime starts a new thread, and an older thread that wakes up late finds it is
	// no longer the kicker and quits.
	if( kicker == null )
	    throw( new IllegalThreadStateException() );
	else if( Thread.currentThread() != kicker )
	    // A stale timer thread that has been replaced
	    return;
	// Check whether another thread woke us up while sleeping.
	try {
	    // An interrupt from setTime ends the sleep, so the replaced thread never notifies
	    // listeners.
	    Thread.sleep( timeRemaining );
	} catch ( InterruptedException e ) {
	    return;
	}
	if( Thread.currentThread().isInterrupted() )
	    return;

	// Listeners are called while the list lock is held, so adding a listener from a callback waits
	// until notification finishes.
	synchronized (listeners) {
	    Enumeration lEnum = listeners.elements();
	    while( lEnum.hasMoreElements() ) {
		Object o = lEnum.nextElement();
		if( o != null )
		    ( (TimerListener)o ).timerExpired( this );
	    }
	}
    }

    public synchronized boolean isRunning()
    {
	// A timer whose time was never set is not running.
	return kicker != null && kicker.isAlive();
    }

    public void kill()
    {
	if( kicker != null )
	    kicker.stop();
    }

    public synchronized void setTime( int time )
    {
	// Restarting discards the current countdown instead of extending it.
	if( kicker != null && kicker.isAlive() ) {
	    kicker.interrupt();
	    kicker = null;
	}
	this.timeRemaining = time;
	kicker = new Thread( timerGroup, this, "Timer" );
	kicker.start();
    }

    public void addTimerListener( TimerListener t )
    {
	synchronized( listeners ) {
	    listeners.addElement( t );
	}
    }
}
