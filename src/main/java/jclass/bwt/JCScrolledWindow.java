package jclass.bwt;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**
 * Shows the component added to it at its preferred size, clipped to the window, with
 * scrollbars to move it. A component added replaces the one before.
 */
public class JCScrolledWindow extends JCContainer implements AdjustmentListener {

    /**
     * DISPLAY_NONE never shows the scrollbars.
     */
    int scrollbar_display = BWTEnum.DISPLAY_AS_NEEDED;

    // gap between the scrolled area and the scrollbars
    int scrollbar_offset = 0;

    // clips the scrolled component
    JCContainer viewport = new JCContainer();

    Component child;

    Scrollbar vert = new Scrollbar(Scrollbar.VERTICAL);
    Scrollbar horiz = new Scrollbar(Scrollbar.HORIZONTAL);

    // thickness of a scrollbar
    static final int SB_SIZE = 16;

    public JCScrolledWindow() {
	super();
	// These three go through addImpl to the container itself; everything else goes into the
	// viewport.
	add(viewport);
	add(vert);
	add(horiz);
	vert.addAdjustmentListener(this);
	horiz.addAdjustmentListener(this);
    }

    public int getScrollbarDisplay() {
	return scrollbar_display;
    }

    /** BWTEnum.DISPLAY_NONE, DISPLAY_AS_NEEDED or DISPLAY_ALWAYS. */
    public void setScrollbarDisplay(int display) {
	scrollbar_display = display;
	invalidate();
	validate();
    }

    public int getScrollbarOffset() {
	return scrollbar_offset;
    }

    public void setScrollbarOffset(int offset) {
	scrollbar_offset = offset;
	invalidate();
	validate();
    }

    /** The window's own parts are added to it; any other component becomes the scrolled one. */
    protected void addImpl(Component comp, Object constraints, int index) {
	if (comp == viewport || comp == vert || comp == horiz) {
	    super.addImpl(comp, constraints, index);
	} else {
	    // Only one scrolled component: the one before is removed.
	    viewport.removeAll();
	    viewport.add(comp);
	    child = comp;
	}
    }

    public Dimension preferredSize() {
	if (isPreferredSizeSet()) {
	    return super.preferredSize();
	}
	Insets in = insets();
	Dimension d = (child != null) ? child.preferredSize() : new Dimension(0, 0);
	d = new Dimension(d.width + in.left + in.right, d.height + in.top + in.bottom);
	if (scrollbar_display == BWTEnum.DISPLAY_ALWAYS) {
	    // Scrollbars that always show add their room to the preferred size.
	    d.width += SB_SIZE + scrollbar_offset;
	    d.height += SB_SIZE + scrollbar_offset;
	}
	return d;
    }

    boolean needed(int content, int room) {
	return scrollbar_display == BWTEnum.DISPLAY_ALWAYS
	    || (scrollbar_display == BWTEnum.DISPLAY_AS_NEEDED && content > room);
    }

    public void layout() {
	Insets in = insets();
	int w = size().width - in.left - in.right;
	int h = size().height - in.top - in.bottom;
	Dimension d = (child != null) ? child.preferredSize() : new Dimension(0, 0);
	int sb = SB_SIZE + scrollbar_offset;

	// Each scrollbar is needed when the content does not fit in its direction.
	boolean v = needed(d.height, h), hz = needed(d.width, w);
	// a scrollbar takes room from the other direction
	if (v && !hz) {
	    // A vertical bar narrows the width by sb, which may call for a horizontal bar as well.
	    hz = needed(d.width, w - sb);
	}
	if (hz && !v) {
	    // The same check the other way round; each direction is checked only once.
	    v = needed(d.height, h - sb);
	}
	// Never negative, even when the window is smaller than its insets and scrollbars.
	int vw = Math.max(0, v ? w - sb : w);
	int vh = Math.max(0, hz ? h - sb : h);
	viewport.reshape(in.left, in.top, vw, vh);

	vert.setVisible(v);
	if (v) {
	    vert.reshape(in.left + vw + scrollbar_offset, in.top, SB_SIZE, vh);
	    // Keeps the value within 0..content minus view, so shrunk content does not leave it past
	    // the end: 300 high content in a 100 high view allows 0 to 200.
	    vert.setValues(Math.min(vert.getValue(), Math.max(0, d.height - vh)), vh, 0, Math.max(d.height, vh));
	    // A click in the track moves by one view.
	    vert.setBlockIncrement(Math.max(1, vh));
	}
	horiz.setVisible(hz);
	if (hz) {
	    horiz.reshape(in.left, in.top + vh + scrollbar_offset, vw, SB_SIZE);
	    horiz.setValues(Math.min(horiz.getValue(), Math.max(0, d.width - vw)), vw, 0, Math.max(d.width, vw));
	    horiz.setBlockIncrement(Math.max(1, vw));
	}
	if (child != null) {
	    // The child is at least as big as the view and is moved by the scroll values; a hidden bar
	    // leaves it at 0.
	    child.reshape(hz ? -horiz.getValue() : 0, v ? -vert.getValue() : 0,
			  Math.max(d.width, vw), Math.max(d.height, vh));
	}
    }

    /** Moves the scrolled component to the scrollbars' positions. */
    public void adjustmentValueChanged(AdjustmentEvent e) {
	if (child != null) {
	    // Uses the same offsets as layout, so scrolling needs no new layout.
	    child.setLocation(horiz.isVisible() ? -horiz.getValue() : 0,
			      vert.isVisible() ? -vert.getValue() : 0);
	}
    }
}
