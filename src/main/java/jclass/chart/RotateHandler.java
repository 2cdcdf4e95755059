package jclass.chart;

import java.awt.Point;

class RotateHandler extends ActionHandler
{

    RotateHandler( JCChartArea parent )
    {
	super( parent );
    }

    /**
     * Rotation is enabled only when the chart area has depth and the first data view's chart type
     * is non-zero.
     */
    void start( int x, int y )
    {
        parent.inAction = true;
	first = new Point( x, y );
	last = null;

	// Only do rotation action if attached axes have a depth
	if( parent.getDepth() != 0 &&
            parent.chart.getDataView( 0 ).getChartType() != JCChart.PLOT   )
	    doRotation = true;
	else
	    doRotation = false;

	// Save beginning values to base rotations on
	orig_elevation = parent.getElevation();
	orig_rotation = parent.getRotation();
	// Chart type 11 is a pie chart
	pieChart = 
	    (parent.chart.getDataView( 0 ).getChartType() == JCChart.PIE );
    }

    void end( int x, int y )
    {
        // With fast action on, the chart is flagged changed once the drag ends so a full redraw
        // follows.
        parent.inAction = false;
	if( parent.fastAction )
	    parent.setChanged( true );
   }

    void animate( int x, int y )
    {
	if( !doRotation )
	    return;
	
	// Rotate 3D chart
	if( first == null )
	    return;
	// The first motion only records a point; no rotation happens until a second move arrives.
	if( last == null ) {
	    last = new Point( x, y );
	    return;
	}

	// Calculate new rotation/elevation and recalc coords
	if( y == last.y && x == last.x )
	    return;
	int dy = y - first.y;
	int dx = x - first.x;
	// Each full plot width or height of drag maps to 90 degrees; with a 300 pixel wide plot, a 100
	// pixel drag changes rotation by 30.
	double xScale = 90./parent.plotRect.width;
	double yScale = 90./parent.plotRect.height;

	// Locals shadow the saved fields so the start values stay fixed; every step is measured from
	// the drag origin, not from the last point.
	int orig_elevation = this.orig_elevation;
	int orig_rotation = this.orig_rotation;

	int elevation;
	if( pieChart )
	    // Don't rotate pies around Y
	    elevation = (int)(orig_elevation -dy*yScale);
	else {
	    // Left-right mouse motion effects y-axis rotation..
	    orig_rotation = (int)(orig_rotation -dx*xScale);
	    // up-down mouse motion effects x-axis rotation..	    
	    elevation = (int)(orig_elevation +dy*yScale);
	}
	
	// Max rotation of 45 degrees
	elevation = JCChartUtil.clamp( elevation, -MAX_ELEVATION, MAX_ELEVATION );
	// Both angles stay within -45..45 degrees; the casts above truncate toward zero.
	int rotation = JCChartUtil.clamp( orig_rotation, -MAX_ROTATION, MAX_ROTATION );

	last.x = x;
	last.y = y;

	// Check if we REALLY should be re-rotating -- if no change from
	// last time, no change!
	if( ( elevation == parent.getElevation() ) &&
	    ( rotation == parent.getRotation() ) )
	    return;

	// Rotate chart(s)
	boolean tmp = false;
	if( parent.chart != null ) {
	    // Batch both updates, then restore the previous batching state
	    tmp = parent.chart.getIsBatched();
	    // Batching lets elevation and rotation apply together, and the caller's batching state is
	    // restored afterwards.
	    parent.chart.setIsBatched( true );
	}
	parent.setElevation( elevation );
	parent.setRotation( rotation );
	if( parent.chart != null )
	    parent.chart.setIsBatched( tmp );
    }

    void reanimate( int x, int y )
    {
	// No need to do anything here..
    }

    Point first, last;

    boolean doRotation = false;

    int orig_elevation, orig_rotation;

    public static final int MAX_ELEVATION = 45;
    public static final int MAX_ROTATION = 45;

    boolean pieChart = false;
}
