/*
 * Base for objects that track whether they need recalculating; changed starts true, so a new
 * object counts as changed.
 */
package jclass.chart;

public abstract class TrackChange
    implements Changeable
{
    protected boolean changed = true;

    public abstract void recalc();

    public boolean getChanged()	{ return changed; }

    public final boolean isChanged() { return getChanged(); }

    public void setChanged( boolean changed ) {
        this.changed = changed;
    }

    /**
     * With check_set true the overridable setChanged runs; otherwise the field is written
     * directly.
     */
    public void setChanged( boolean changed, boolean check_set ) {
	if( check_set )
	    setChanged( changed );
	else
	    this.changed = changed;
    }
}
