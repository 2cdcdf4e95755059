/*
 * Action handler whose four gesture steps are all empty, so scale gestures change nothing.
 */
package jclass.chart;

class ScaleHandler extends ActionHandler
{

    ScaleHandler( JCChartArea parent )
    {
	super( parent );
    }

    void start( int x, int y )
    {
    }

    void end( int x, int y )
    {
    }

    void animate( int x, int y )
    {
    }

    void reanimate( int x, int y )
    {
    }
}
