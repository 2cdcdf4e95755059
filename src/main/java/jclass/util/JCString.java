package jclass.util;

import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

/**
 * A rich text string: a list of segments drawn one after another. A segment is a String, an
 * Image, NEWLINE (starts a new line), VERT_SPACE followed by an Integer (adds that many pixels
 * below the current line) or the start or end of a hyperlink run.
 * <p>
 * parse reads the markup [NEWLINE] (or a newline character) and [HREF=url]text[/HREF]; a tab
 * is read as a space.
 */
public class JCString extends JCVector {

	/** Starts a new line. */
	public static final Object NEWLINE = new Token("NEWLINE");
	/** Followed by an Integer: the number of pixels of space added below the current line. */
	public static final Object VERT_SPACE = new Token("VERT_SPACE");
	/** Ends a hyperlink run. */
	static final Object HREF_END = new Token("/HREF");

	// Alignments taken by draw, as in ChartText.
	static final int LEFT = 0, CENTER = 1, RIGHT = 2;

	/**
	 * Where the hyperlink runs were last drawn: pairs of Rectangle and URL string.
	 */
	transient Vector hrefAreas;

	/** A named marker segment; deserialized markers resolve to the constants. */
	static class Token implements Serializable {
		String name;

		Token(String name) {
			this.name = name;
		}

		public String toString() {
			return name;
		}

		/**
		 * Keeps == comparisons with the constants working after deserialization; any other name
		 * becomes HREF_END.
		 */
		private Object readResolve() {
			if (name.equals("NEWLINE")) return NEWLINE;
			if (name.equals("VERT_SPACE")) return VERT_SPACE;
			return HREF_END;
		}
	}

	/** Starts a hyperlink run to url. */
	static class Href implements Serializable {
		String url;

		Href(String url) {
			this.url = url;
		}
	}

	public JCString() {
		super();
	}

	/**
	 * Parses the markup of s into segments. The component is the one the text is shown in.
	 */
	public static JCString parse(Component c, String s) {
		JCString str = new JCString();
		if (s == null)
			return str;
		StringBuffer text = new StringBuffer();
		int i = 0;
		while (i < s.length()) {
			Object marker = null;
			int next = i + 1;
			char ch = s.charAt(i);
			// Markers match without case. Text that matches none, including "[HREF=" with no "]"
			// after it, is kept as characters.
			if (ch == '\n') {
				marker = NEWLINE;
			} else if (s.regionMatches(true, i, "[NEWLINE]", 0, 9)) {
				marker = NEWLINE;
				next = i + 9;
			} else if (s.regionMatches(true, i, "[/HREF]", 0, 7)) {
				marker = HREF_END;
				next = i + 7;
			} else if (s.regionMatches(true, i, "[HREF=", 0, 6) && s.indexOf(']', i) > 0) {
				int end = s.indexOf(']', i);
				marker = new Href(s.substring(i + 6, end).trim());
				next = end + 1;
			}
			if (marker == null) {
				text.append(ch == '\t' ? ' ' : ch);
			} else {
				// Pending text is flushed before the marker so the order holds; empty strings are
				// never added.
				if (text.length() > 0)
					str.addElement(text.toString());
				text.setLength(0);
				str.addElement(marker);
			}
			i = next;
		}
		if (text.length() > 0)
			str.addElement(text.toString());
		return str;
	}

	/**
	 * Returns the text with the markers left out and a newline for each NEWLINE.
	 */
	public String getString() {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < size(); i++) {
			Object o = elementAt(i);
			if (o instanceof String)
				buf.append((String) o);
			else if (o == NEWLINE)
				buf.append('\n');
		}
		return buf.toString();
	}

	/**
	 * Returns the width and height the text takes in font f (the component's font if f is null).
	 */
	public Dimension getSize(Component c, Font f) {
		// Falls back to the component's font, then Dialog plain 12.
		if (f == null)
			f = c.getFont();
		if (f == null)
			f = new Font("Dialog", Font.PLAIN, 12);
		return layout(c, null, c.getFontMetrics(f), null, LEFT);
	}

	/**
	 * Draws the text in g's font from the top of r, each line aligned in r (LEFT 0, CENTER 1,
	 * RIGHT 2). Hyperlink runs are underlined, and their places kept for getURL.
	 */
	public void draw(Component c, Graphics g, Rectangle r, int align) {
		layout(c, g, c.getFontMetrics(g.getFont()), r, align);
	}

	/**
	 * Lays the segments out line by line and returns the size. With a Graphics, each line is
	 * drawn in r as it is laid out.
	 */
	private Dimension layout(Component c, Graphics g, FontMetrics fm, Rectangle r, int align) {
		Vector areas = new Vector();
		int width = 0, top = (r == null) ? 0 : r.y, y = top;
		// Declared outside the line loop, so a hyperlink run carries on across NEWLINE.
		String url = null;
		int start = 0, n = size();
		while (true) {
			int end = start;
			// A line runs to the next NEWLINE or the end. An empty JCString still lays out one
			// line, one font height tall.
			while (end < n && elementAt(end) != NEWLINE)
				end++;

			// Measure the line: text and images share a bottom line.
			int w = 0, h = 0, space = 0;
			boolean text = false;
			for (int i = start; i < end; i++) {
				Object o = elementAt(i);
				if (o instanceof String) {
					w += fm.stringWidth((String) o);
					text = true;
				} else if (o instanceof Image) {
					// An image whose size isn't known yet reports -1, counted here as 0.
					w += Math.max(0, ((Image) o).getWidth(c));
					h = Math.max(h, ((Image) o).getHeight(c));
				} else if (o == VERT_SPACE && i + 1 < end && elementAt(i + 1) instanceof Number) {
					space += ((Number) elementAt(++i)).intValue();
				}
			}
			// A line with text is at least the font height, and a line of images only is as tall
			// as its tallest image. A line holding only VERT_SPACE has height 0 plus its space.
			if (text || (h == 0 && space == 0))
				h = Math.max(h, fm.getHeight());

			if (g != null) {
				int x = r.x;
				if (align == CENTER)
					x += (r.width - w) / 2;
				else if (align == RIGHT)
					x += r.width - w;
				// Text sits one descent above the line bottom and images end on the bottom, so
				// they share a bottom line.
				int base = y + h - fm.getDescent();
				for (int i = start; i < end; i++) {
					Object o = elementAt(i);
					int sw = 0;
					if (o instanceof String) {
						sw = fm.stringWidth((String) o);
						g.drawString((String) o, x, base);
						if (url != null)
							g.drawLine(x, base + 1, x + sw - 1, base + 1);
					} else if (o instanceof Image) {
						Image img = (Image) o;
						sw = Math.max(0, img.getWidth(c));
						g.drawImage(img, x, y + h - Math.max(0, img.getHeight(c)), c);
					} else if (o instanceof Href) {
						url = ((Href) o).url;
					} else if (o == HREF_END) {
						url = null;
					} else if (o == VERT_SPACE && i + 1 < end && elementAt(i + 1) instanceof Number) {
						i++;
					}
					// Only segments with width are recorded, each as a Rectangle followed by its
					// URL.
					if (url != null && sw > 0) {
						areas.addElement(new Rectangle(x, y, sw, h));
						areas.addElement(url);
					}
					x += sw;
				}
			}
			width = Math.max(width, w);
			y += h + space;
			if (end >= n)
				break;
			start = end + 1;
		}
		// Only drawing replaces the areas, so getSize leaves them as they were.
		if (g != null)
			hrefAreas = areas;
		return new Dimension(width, y - top);
	}

	/**
	 * Returns the URL of the hyperlink run drawn under (x, y), in the coordinates of the last
	 * draw of jcstring, or null.
	 */
	public static String getURL(Applet applet, Object jcstring, int x, int y) {
		// jcstring must be a JCString. Areas are null until it is first drawn, and again after
		// deserialization, since the field is transient.
		Vector areas = ((JCString) jcstring).hrefAreas;
		if (areas == null)
			return null;
		for (int i = 0; i + 1 < areas.size(); i += 2)
			if (((Rectangle) areas.elementAt(i)).contains(x, y))
				return (String) areas.elementAt(i + 1);
		return null;
	}

	/**
	 * Shows the URL through the applet context, resolved against the applet's document base when
	 * an applet is given. Returns true if it was shown.
	 */
	public static boolean showURL(String url, AppletContext context, Applet applet) {
		if (url == null || context == null)
			return false;
		try {
			// With an applet, a relative url is resolved against its document base.
			URL u = (applet != null) ? new URL(applet.getDocumentBase(), url) : new URL(url);
			context.showDocument(u);
			return true;
		} catch (MalformedURLException e) {
			return false;
		}
	}
}
