package jclass.bwt;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Event;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.Vector;

/**
 * A one-line editable text field. Typed characters go in at the cursor; Backspace, Delete,
 * Left, Right, Home and End edit and move as usual, and a click places the cursor. Enter
 * sends an action event.
 */
public class JCTextField extends JCComponent {

    /**
     * Never null, since the constructor and setText turn null into the empty string; caret stays
     * within 0..text.length().
     */
    String text;

    // cursor position in text
    int caret;

    // pixels of text scrolled out at the left
    int scroll = 0;

    /**
     * JCActionListeners in the order they were added; a listener added twice is called twice.
     */
    Vector listeners = new Vector();

    // width, in characters, of the preferred size
    static final int COLUMNS = 10;

    public JCTextField() {
	this("");
    }

    public JCTextField(String text) {
	super();
	this.text = (text != null) ? text : "";
	// The cursor starts at the end of the text.
	caret = this.text.length();
	shadow_type = 3;
	shadow = 2;
	setInsets(new Insets(1, 2, 1, 2));
	setBackground(Color.white);
	enable11Events(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.KEY_EVENT_MASK | AWTEvent.FOCUS_EVENT_MASK);
    }

    public String getText() {
	return text;
    }

    /** Sets the text and puts the cursor at its end; sends no event. */
    public void setText(String text) {
	this.text = (text != null) ? text : "";
	caret = this.text.length();
	repaint();
    }

    public void addActionListener(JCActionListener l) {
	listeners.addElement(l);
    }

    void postActionEvent() {
	JCActionEvent e = new JCActionEvent(this);
	// A copy, so listeners added during the round are not called in it.
	Vector v = (Vector) listeners.clone();
	for (int i = 0; i < v.size(); i++) {
	    ((JCActionListener) v.elementAt(i)).actionPerformed(e);
	}
    }

    /** Edits the text; the 1.0 key event has no codes for the cursor keys, so this is done here. */
    protected void processKeyEvent(KeyEvent e) {
	// A disabled field or a consumed event leaves the text alone, but the event still goes on to
	// super.
	if (isEnabled() && !e.isConsumed()) {
	    int old_caret = caret;
	    String old_text = text;
	    if (e.getID() == KeyEvent.KEY_PRESSED) {
		switch (e.getKeyCode()) {
		case KeyEvent.VK_ENTER:
		    postActionEvent();
		    break;
		case KeyEvent.VK_LEFT:
		    caret = Math.max(0, caret - 1);
		    break;
		case KeyEvent.VK_RIGHT:
		    caret = Math.min(text.length(), caret + 1);
		    break;
		case KeyEvent.VK_HOME:
		    caret = 0;
		    break;
		case KeyEvent.VK_END:
		    caret = text.length();
		    break;
		case KeyEvent.VK_BACK_SPACE:
		    if (caret > 0) {
			// Removes the character before the cursor: "abc" with the caret at 2 becomes "ac" with
			// the caret at 1.
			text = text.substring(0, caret - 1) + text.substring(caret);
			caret--;
		    }
		    break;
		case KeyEvent.VK_DELETE:
		    if (caret < text.length()) {
			// Removes the character after the cursor, which does not move.
			text = text.substring(0, caret) + text.substring(caret + 1);
		    }
		    break;
		}
	    } else if (e.getID() == KeyEvent.KEY_TYPED) {
		char c = e.getKeyChar();
		// Only printable characters go in: control characters below space, 127 and undefined
		// characters are skipped; Enter and Backspace are handled as KEY_PRESSED.
		if (c >= ' ' && c != 127 && c != KeyEvent.CHAR_UNDEFINED) {
		    text = text.substring(0, caret) + c + text.substring(caret);
		    caret++;
		}
	    }
	    // Compares references: each edit makes a new String, so any change is caught.
	    if (caret != old_caret || text != old_text) {
		repaint();
	    }
	}
	super.processKeyEvent(e);
    }

    public boolean mouseDown(Event evt, int x, int y) {
	if (isEnabled()) {
	    FontMetrics fm = getFontMetrics(getFont());
	    // Click position in text pixels, counting the part scrolled out at the left.
	    int pos = x - getDrawingArea().x + scroll;
	    caret = 0;
	    // The cursor goes before the first character whose middle is right of the click: in "ab"
	    // with 8-pixel letters, a click at 5 lands after "a".
	    while (caret < text.length()
		   && fm.stringWidth(text.substring(0, caret)) + fm.charWidth(text.charAt(caret)) / 2 < pos) {
		caret++;
	    }
	    repaint();
	}
	return true;
    }

    public boolean gotFocus(Event evt, Object what) {
	repaint();
	return true;
    }

    public boolean lostFocus(Event evt, Object what) {
	repaint();
	return true;
    }

    protected int preferredWidth() {
	// Wide enough for COLUMNS letters "m".
	return COLUMNS * getFontMetrics(getFont()).charWidth('m');
    }

    protected int preferredHeight() {
	return getFontMetrics(getFont()).getHeight();
    }

    protected void paintComponent(Graphics g) {
	Rectangle r = getDrawingArea();
	FontMetrics fm = getFontMetrics(getFont());

	// keep the cursor in view
	int cx = fm.stringWidth(text.substring(0, caret));
	// Scrolls so that a cursor past the right edge lands on it, or a cursor left of the view lands
	// at the left: a cursor at 120 in a view 100 wide gives scroll 21.
	if (cx - scroll > r.width - 1) {
	    scroll = cx - r.width + 1;
	} else if (cx < scroll) {
	    scroll = cx;
	}

	// A copy of g, so the clip does not reach the caller's graphics; it is disposed at the end.
	Graphics gc = g.create();
	gc.clipRect(r.x, r.y, r.width, r.height);
	Color fg = (getForeground() != null) ? getForeground() : Color.black;
	gc.setColor(isEnabled() ? fg : Color.gray);
	int y = r.y + (r.height - fm.getHeight()) / 2;
	gc.drawString(text, r.x - scroll, y + fm.getAscent());
	// The cursor line shows only with the focus; gotFocus and lostFocus repaint to show or hide
	// it.
	if (hasFocus() && isEnabled()) {
	    gc.drawLine(r.x + cx - scroll, y, r.x + cx - scroll, y + fm.getHeight() - 1);
	}
	gc.dispose();
    }
}
