/*
 * Drives the mouse and key actions of the example chart page by sending AWT events to its chart
 * area, then checks the axes, the data and the active handler. show starts the page's applet, puts
 * it into a 560 by 420 frame and draws it once, so the drawing area and plot rectangle have real
 * sizes before any pixel is computed. Every event goes through EventQueue.invokeAndWait, so the
 * event thread has finished handling it before the next assertion runs. Pixel positions come from
 * the axes' toData and toPixel or from chart.unpick, not from fixed numbers.
 */
package jclass.chart;

import static org.junit.Assert.*;

import java.applet.Applet;
import java.awt.Event;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import appletviewer.AppletViewer;

/**
 * The mouse and key actions of the chart of examples/chart.html (drag rotates, shift-drag
 * zooms, ctrl-drag translates), driven by AWT events sent to the shown chart area, which
 * JCComponent hands on to mouseDown, mouseDrag, mouseUp and keyDown.
 */
public class ActionsTest {
    Frame frame;
    JCChart chart;
    JCChartArea area;
    JCAxis x, y;

    @Before
    public void show() throws Exception {
	Applet applet = new AppletViewer(new File("examples/chart.html")).start();
	chart = (JCChart) applet.getComponent(0);
	area = chart.getChartArea();
	x = chart.getDataView(0).getXAxis();
	y = chart.getDataView(0).getYAxis();
	frame = new Frame();
	frame.add("Center", applet);
	frame.setSize(560, 420);
	frame.setVisible(true);
	EventQueue.invokeAndWait(() -> chart.snapshot());	// lays out and draws every region
    }

    @After
    public void close() {
	frame.dispose();
    }

    /**
     * Builds BUTTON1 events in chart area coordinates and waits until the event thread has
     * dispatched them.
     */
    void mouse(int id, int mods, Point p) throws Exception {
	EventQueue.invokeAndWait(() -> area.dispatchEvent(
	    new MouseEvent(area, id, 0, mods, p.x, p.y, 1, false, MouseEvent.BUTTON1)));
    }

    /**
     * A single drag event jumps straight to the end point; the release drops BUTTON1_DOWN_MASK
     * because the button is up.
     */
    void drag(int mods, Point from, Point to) throws Exception {
	mouse(MouseEvent.MOUSE_PRESSED, mods | InputEvent.BUTTON1_DOWN_MASK, from);
	mouse(MouseEvent.MOUSE_DRAGGED, mods | InputEvent.BUTTON1_DOWN_MASK, to);
	mouse(MouseEvent.MOUSE_RELEASED, mods, to);
    }

    /**
     * Sends a KEY_PRESSED only, with the extended key code for ch.
     */
    void key(char ch) throws Exception {
	EventQueue.invokeAndWait(() -> area.dispatchEvent(
	    new KeyEvent(area, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.getExtendedKeyCodeForChar(ch), ch)));
    }

    /** A point of the chart in chart area pixels. */
    Point inArea(int point, int series, int dy) {
	// unpick gives chart pixels; subtracting the area's location turns them into the area's own
	// coordinates, which the dispatched events use, and dy moves the point down, for example into
	// a bar below its top.
	Point p = chart.unpick(point, chart.getDataView(0).getSeries(series));
	return new Point(p.x - area.location().x, p.y - area.location().y + dy);
    }

    @Test
    public void modifiersChooseTheTriggersAction() throws Exception {
	// The added trigger maps shift plus ctrl to EDIT; the page's own triggers cover plain, shift
	// and ctrl, and alt matches none, so it leaves no handler.
	EventTrigger edit = chart.addTrigger();
	edit.setModifiers(Event.SHIFT_MASK | Event.CTRL_MASK);
	edit.setAction(EventTrigger.EDIT);
	Point p = inArea(2, 0, 5);
	int[] mods = {0, InputEvent.SHIFT_DOWN_MASK, InputEvent.CTRL_DOWN_MASK,
		      InputEvent.SHIFT_DOWN_MASK | InputEvent.CTRL_DOWN_MASK, InputEvent.ALT_DOWN_MASK};
	Class[] handlers = {RotateHandler.class, ZoomHandler.class, TranslateHandler.class,
			    EditHandler.class, null};
	for (int i = 0; i < mods.length; i++) {
	    mouse(MouseEvent.MOUSE_PRESSED, mods[i] | InputEvent.BUTTON1_DOWN_MASK, p);
	    assertEquals(handlers[i], area.handler == null ? null : area.handler.getClass());
	    key('c');	// the cancel key drops the action
	    assertNull(area.handler);
	}
    }

    @Test
    public void zoomDragSetsTheLimitsToTheBandAndResetRestoresThem() throws Exception {
	Rectangle r = area.getDrawingArea();
	Point a = new Point(r.x + r.width / 4, r.y + r.height / 4);
	Point b = new Point(r.x + r.width / 2, r.y + r.height / 2);
	double xmin = x.getMin(), xmax = x.getMax(), ymin = y.getMin(), ymax = y.getMax();
	// toData takes pixels measured from the drawing area's corner, hence the subtraction of r.x
	// and r.y.
	double ax = x.toData(a.x - r.x), bx = x.toData(b.x - r.x);
	double ay = y.toData(a.y - r.y), by = y.toData(b.y - r.y);

	drag(InputEvent.SHIFT_DOWN_MASK, a, b);
	assertEquals(ax, x.getMin(), 1e-9);
	assertEquals(bx, x.getMax(), 1e-9);
	assertEquals(by, y.getMin(), 1e-9);	// screen y grows downward
	assertEquals(ay, y.getMax(), 1e-9);

	key('r');
	// Reset must restore the limits exactly, so the delta is 0.
	assertEquals(xmin, x.getMin(), 0);
	assertEquals(xmax, x.getMax(), 0);
	assertEquals(ymin, y.getMin(), 0);
	assertEquals(ymax, y.getMax(), 0);
    }

    @Test
    public void zoomWithTheHorizontalActionAxisUnsetZoomsOnlyTheVerticalOne() throws Exception {
	Rectangle r = area.getDrawingArea();
	Point a = new Point(r.x + r.width / 4, r.y + r.height / 4);
	Point b = new Point(r.x + r.width / 2, r.y + r.height / 2);
	double xmin = x.getMin(), by = y.toData(b.y - r.y);

	// With no horizontal action axis, the zoom drag must leave x alone while y still takes the
	// band.
	area.setHorizActionAxis(null);
	drag(InputEvent.SHIFT_DOWN_MASK, a, b);
	assertEquals(xmin, x.getMin(), 0);
	assertEquals(by, y.getMin(), 1e-9);
    }

    @Test
    public void translateDragMovesTheLimitsByTheDraggedShareOfThePlot() throws Exception {
	Rectangle r = area.getDrawingArea();
	Point from = new Point(r.x + r.width / 2, r.y + r.height / 2);
	// Rounds up: a 403 pixel plot gives 407 / 5 = 81 pixels, not 80.
	int dx = (area.plotRect.width + 4) / 5;		// 20% of the plot width
	double xmin = x.getMin(), xmax = x.getMax(), ymin = y.getMin();

	drag(InputEvent.CTRL_DOWN_MASK, from, new Point(from.x - dx, from.y));
	// dragging left moves the data left: the limits go up by 20% of the range
	assertEquals(xmin + 0.2 * (xmax - xmin), x.getMin(), 1e-9);
	assertEquals(xmax + 0.2 * (xmax - xmin), x.getMax(), 1e-9);
	// The drag is purely horizontal, so y must not move.
	assertEquals(ymin, y.getMin(), 0);
    }

    @Test
    public void pickTriggerReportsThePointUnderTheMouse() throws Exception {
	// Setting at index getNumTriggers appends the alt PICK trigger after the page's triggers.
	chart.setTrigger(chart.getNumTriggers(), new EventTrigger(Event.ALT_MASK, EventTrigger.PICK));
	// A one-element array lets the listener lambda hand its result back to the test.
	JCDataIndex[] picked = new JCDataIndex[1];
	chart.addPickListener(e -> picked[0] = e.getPickResult());

	// Ten pixels below point 4 of series 2; the pick must name that series and point.
	mouse(MouseEvent.MOUSE_PRESSED, InputEvent.ALT_DOWN_MASK | InputEvent.BUTTON1_DOWN_MASK, inArea(4, 2, 10));
	assertSame(chart.getDataView(0).getSeries(2), picked[0].getSeries());
	assertEquals(4, picked[0].getPoint());
    }

    @Test
    public void editDragMovesTheBarToTheReleasedValue() throws Exception {
	chart.setTrigger(0, new EventTrigger(Event.SHIFT_MASK | Event.CTRL_MASK, EventTrigger.EDIT));
	Point top = inArea(2, 0, 3);
	// toPixel counts from the drawing area's top, so the area's y is added to get area
	// coordinates.
	Point to = new Point(top.x, area.getDrawingArea().y + y.toPixel(60));

	drag(InputEvent.SHIFT_DOWN_MASK | InputEvent.CTRL_DOWN_MASK, top, to);
	// Half a unit of tolerance absorbs the rounding of the release to a whole pixel.
	assertEquals(60, chart.getDataView(0).getSeries(0).getY(2), 0.5);
    }

    @Test
    public void logAxisWithTheZeroMinimumRaisesTheErrorAndFallsBackToTheDefault() throws Exception {
	y.setIsLogarithmic(true);	// the page sets yaxis.min to 0
	assertTrue(ErrorDialog.dialog.isShowing());
	// The dialog is static and stays open, so it is disposed here before the next test.
	ErrorDialog.dialog.dispose();
	assertTrue(y.getMinIsDefault());
	assertTrue(y.getMin() > 0);
    }
}
