/*
 * Pans the chart during a mouse drag. start sorts the two action axes into x and y by orientation,
 * records the start point and each axis range, animate turns each pointer move into a shift of the
 * chart along those axes, and end clears the in-action flag and marks the area changed when fast
 * action is on.
 */
package jclass.chart;

import java.awt.Point;

class TranslateHandler extends ActionHandler
{

    TranslateHandler( JCChartArea parent )
    {
	super( parent );
    }

    void start( int x, int y )
    {
	// Two action axes facing the same way cannot be split into x and y, so the gesture is refused
	// before inAction or last are set.
	if( parent.horizActionAxis != null && parent.vertActionAxis != null &&
	    ( parent.horizActionAxis.getIsVertical() == parent.vertActionAxis.getIsVertical() ) ) {
	    ErrorDialog.raise( "Horizontal and vertical action axes are in the same direction");
	    return;
	}

        parent.inAction = true;
	last = new Point( x, y );

	if( parent.horizActionAxis != null )
	    if( parent.horizActionAxis.getIsVertical() )
		yAxis = parent.horizActionAxis;
	    else
		xAxis = parent.horizActionAxis;
	if( parent.vertActionAxis != null )
	    if( parent.vertActionAxis.getIsVertical() )
		yAxis = parent.vertActionAxis;
	    else
		xAxis = parent.vertActionAxis;

	if( xAxis != null && xAxis.isEditable) 
	    parent.chart.translateStart( xAxis);
	if( yAxis != null && yAxis.isEditable)
	    parent.chart.translateStart( yAxis);
	// Ranges are read once here, so every step's shift is scaled from the span before panning
	// began.
	if( xAxis != null)
	    xRange = xAxis.range();
	if( yAxis != null)
	    yRange = yAxis.range();
    }

    void end( int x, int y )
    {
        parent.inAction = false;
	if( parent.fastAction )
	    parent.setChanged( true );
    }

    void animate( int x, int y )
    {
	if( last == null )
	    return;

	boolean ok = false;
	if( xAxis != null && xAxis.isEditable ) {
	    // Movement as a percentage of the plot width
	    int movePercent = 100 * ( last.x-x ) / parent.plotRect.width;

	    // Integer division truncates toward zero: with width 400 a 3-pixel move gives 300/400 = 0
	    // and no shift, while last still advances below.
	    if( movePercent != 0 ) {
	      // Example: range 50 and movePercent 10 shift by 5 data units; dragging left makes last.x
	      // - x, and so s, positive.
	      double s = xRange * movePercent / 100.0;
	      parent.chart.translate( s, xAxis, false  );
	      ok = true;
	    }
	}
	if( yAxis != null && yAxis.isEditable ) {
	    // The sign is y - last.y, the reverse of the x case, since screen y grows downward.
	    int movePercent = 100 * ( y-last.y ) / parent.plotRect.height;

	    if( movePercent != 0 ) {
	      double s = yRange * movePercent / 100.0;
	      parent.chart.translate( s, yAxis, false  );
	      ok = true;
	    }
	}
	last.x = x;
	last.y = y;
	if( ok )
	    parent.setChanged( true );
    }

    void reanimate( int x, int y )
    {
	// No need to do anything here...
    }

    Point last;
    JCAxis xAxis, yAxis;
    double xRange, yRange;
}
