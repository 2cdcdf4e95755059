package jclass.bwt;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

/**
 * Base class of the lightweight components. It draws the background and a border of
 * highlight, shadow and insets, and leaves the contents to paintComponent. Events of the
 * types given to enable11Events are handed to the 1.0 event methods (mouseDown, keyDown...),
 * and unhandled ones go on to the parent.
 */
public class JCComponent extends Component {

    /** Border type, 0 (none) to 7; see Shadow. */
    protected int shadow_type = 0;

    /** Border thickness. */
    protected int shadow = 0;

    /** Thickness of the highlight around the border. */
    protected int highlight = 0;

    // margin between the border and the drawing area
    Insets insets = new Insets(0, 0, 0, 0);

    boolean double_buffer = true;

    // off-screen image, rebuilt when the size changes
    transient Image buffer;

    static final Font default_font = new Font("Dialog", Font.PLAIN, 12);

    public JCComponent() {
	super();
    }

    public Insets getInsets() {
	return insets;
    }

    public void setInsets(Insets insets) {
	this.insets = insets;
    }

    public int getHighlightThickness() {
	return highlight;
    }

    public int getShadowThickness() {
	return shadow;
    }

    /** The font, or a default one when neither this component nor a parent has one. */
    public Font getFont() {
	Font f = super.getFont();
	// This never returns null, so getFontMetrics(getFont()) always has a font.
	return (f != null) ? f : default_font;
    }

    /**
     * Returns a new rectangle for the area inside the highlight, border and insets, in this
     * component's coordinates.
     */
    public Rectangle getDrawingArea() {
	Dimension d = size();
	int t = highlight + shadow;
	// Size 100x40 with highlight 1, shadow 2 and insets of 2 gives (5, 5, 90, 30). A negative
	// width or height becomes 0.
	return new Rectangle(t + insets.left, t + insets.top,
			     Math.max(0, d.width - 2*t - insets.left - insets.right),
			     Math.max(0, d.height - 2*t - insets.top - insets.bottom));
    }

    /** A widget that greys out when disabled is painted again. */
    public void enable() {
	super.enable();
	repaint();
    }

    public void disable() {
	super.disable();
	repaint();
    }

    /** Turns painting through an off-screen image on or off (on by default). */
    public void setDoubleBuffer(boolean b) {
	double_buffer = b;
	if (!b) {
	    buffer = null;
	}
    }

    /** Width of the contents, without border and insets. */
    protected int preferredWidth() {
	return 0;
    }

    /** Height of the contents, without border and insets. */
    protected int preferredHeight() {
	return 0;
    }

    /** The contents' size plus border and insets; a new Dimension each time. */
    public Dimension preferredSize() {
	// This adds the same border and insets that getDrawingArea takes away.
	int t = 2 * (highlight + shadow);
	return new Dimension(preferredWidth() + t + insets.left + insets.right,
			     preferredHeight() + t + insets.top + insets.bottom);
    }

    /** Paints without clearing first; paint covers the whole component. */
    public void update(Graphics g) {
	// Skipping the clear avoids a flash of background. paint must cover every pixel.
	paint(g);
    }

    /**
     * Fills the background, draws the border and calls paintComponent, all in this
     * component's coordinates; through the off-screen image when double buffered.
     */
    public void paint(Graphics g) {
	Dimension d = size();
	// A zero-sized component draws nothing and makes no image.
	if (d.width <= 0 || d.height <= 0) {
	    return;
	}

	Image img = null;
	Graphics gc = g;
	if (double_buffer) {
	    img = buffer;
	    // The image is rebuilt only when the size changes, and reused otherwise.
	    if (img == null || img.getWidth(this) != d.width || img.getHeight(this) != d.height) {
		buffer = img = createImage(d.width, d.height);
	    }
	    // no image while the component cannot make one: paint directly
	    if (img != null) {
		gc = img.getGraphics();
	    }
	}

	Color bg = getBackground();
	if (bg != null) {
	    gc.setColor(bg);
	    gc.fillRect(0, 0, d.width, d.height);
	}
	// The border lies inside the highlight, which is left unpainted here.
	Shadow.draw(gc, shadow_type, shadow, highlight, highlight,
		    d.width - 2*highlight, d.height - 2*highlight, bg, getForeground());

	gc.setFont(getFont());
	if (getForeground() != null) {
	    gc.setColor(getForeground());
	}
	paintComponent(gc);

	if (gc != g) {
	    // Only the image's Graphics is disposed. g belongs to the caller.
	    gc.dispose();
	    g.drawImage(img, 0, 0, this);
	}
    }

    /** Draws the contents; g is in this component's coordinates. */
    protected void paintComponent(Graphics g) {
    }

    /** Reads the component's applet parameters; none here. */
    protected void getParameters() {
    }

    /**
     * Enables the given AWTEvent types; these events are then passed to the 1.0 event
     * methods.
     */
    protected void enable11Events(long mask) {
	enableEvents(mask);
    }

    /**
     * Passes the event to the 1.0 event methods through postEvent, which sends it on to the
     * parent if it is not handled here. A mouse press takes the focus, so keys come here.
     */
    protected void processEvent(AWTEvent e) {
	if (e.getID() == MouseEvent.MOUSE_PRESSED) {
	    // Taking the focus on a press sends later key events here.
	    requestFocus();
	}
	BWTUtil.postOldEvent(this, e);
	// The 1.0 methods run first; super then hands the event to the 1.1 listeners.
	super.processEvent(e);
    }
}
