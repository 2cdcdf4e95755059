/*
 * Zooms into a rubber-band rectangle dragged with the mouse. start records the anchor corner,
 * animate draws the band at the old corner and then again at the new one as the pointer moves, and
 * end draws it once more, then zooms each editable action axis to the band's data range.
 */
package jclass.chart;

import java.awt.Point;
import java.awt.Rectangle;

class ZoomHandler extends ActionHandler
{

    ZoomHandler( JCChartArea parent )
    {
	super( parent );
    }

    void start( int x, int y )
    {
	first = new Point( x, y );
	last = null;
    }

    void end( int x, int y )
    {
	JCAxis xAxis = null;
	JCAxis yAxis = null;
	boolean ok = false;
	parent.drawRubberBand( last, first );

	Rectangle r = parent.getDrawingArea();

	// An unset action axis is not zoomed; of two set axes one must be vertical and the other not.
	if( ( parent.horizActionAxis == null || parent.horizActionAxis.getIsVertical() ) &&
	    ( parent.vertActionAxis == null || !parent.vertActionAxis.getIsVertical() ) ) {
	    // Here the horizontal action axis is vertical or absent and the vertical one is not, so
	    // their roles swap.
	    xAxis = parent.vertActionAxis;
	    yAxis = parent.horizActionAxis;
	} else if( ( parent.horizActionAxis == null || !parent.horizActionAxis.getIsVertical() ) &&
		   ( parent.vertActionAxis == null || parent.vertActionAxis.getIsVertical() ) ) {
	    xAxis = parent.horizActionAxis;
	    yAxis = parent.vertActionAxis;
	} else {
	    // Neither pairing fits, so xAxis and yAxis stay null and no zoom happens below.
	    System.out.println( "ZoomHandler: Wierd axes!" );
	}

	// Check for drag-click action -- ie. moved < 7 pixels...
	if( Math.abs( x-first.x ) + Math.abs( y-first.y ) < 7 ) {
	    // A total move under 7 pixels counts as a click and becomes a box 10 pixels either side of
	    // the pointer, clipped to the drawing area; a click at x=5 with r.x=0 spans 0 to 15.
	    int effZoom=10;
	    first.x = Math.max( (x-effZoom), r.x );
	    x = Math.min( (x+effZoom), r.x+r.width );
	    first.y = Math.max( (y-effZoom), r.y );
	    y = Math.min( (y+effZoom), r.y+r.height );
	}

	double st, sb;
	if( xAxis != null && xAxis.isEditable ) {
	    // Pixels are made relative to the drawing area before toData converts them to data values.
	    st = xAxis.toData( first.x - r.x );
	    sb = xAxis.toData( x - r.x );
	    parent.chart.zoom( st, sb , xAxis, false  );
	    ok = true;
	}
	if( yAxis != null && yAxis.isEditable ) {
	    st = yAxis.toData(first.y - r.y );
		sb = yAxis.toData(y - r.y );
	    parent.chart.zoom( st, sb , yAxis, false  );
	    ok = true;
	}
	if( ok )
	    parent.setChanged( true );
    }

    void animate( int x, int y )
    {
	// Without an anchor from start nothing is drawn; the first move only creates last and draws
	// the band.
	if( first == null )
	    return;

	if( last == null ) {
	    last = new Point( x, y );
	    parent.drawRubberBand( last, first );
	    return;
	}

	parent.drawRubberBand( last, first );
	last.x = x;
	last.y = y;
	parent.drawRubberBand( last, first );
    }

    void reanimate( int x, int y )
    {
	// Starts a band at the pointer against the same anchor, without first redrawing any earlier
	// one.
	last = new Point( x, y );
	parent.drawRubberBand( last, first );
    }

    Point first, last;
}
