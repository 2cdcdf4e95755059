/*
 * Checks JCString, text with markup. parse turns newline characters and [NEWLINE] into NEWLINE
 * elements, shows tabs as spaces and keeps an [HREF] run as link text. The string then measures
 * itself, draws into a rectangle with an alignment and maps a point back to a link's URL. Drawing
 * goes into BufferedImages with a fixed Dialog 12 font, and results are checked against its
 * FontMetrics.
 */
package jclass.util;

import static org.junit.Assert.*;

import java.applet.AppletContext;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.lang.reflect.Proxy;
import java.net.URL;

import org.junit.Test;

public class JCStringTest {

	Canvas c = new Canvas();
	Font font = new Font("Dialog", Font.PLAIN, 12);

	@Test
	public void parsesMarkup() {
		JCString s = JCString.parse(c, "a\nb[NEWLINE]see [HREF=http://x.example/]link[/HREF]\tend");
		assertEquals("a\nb\nsee link end", s.getString());
		// Elements 1 and 3 are the two NEWLINE markers, from the newline character and from
		// [NEWLINE], and the link text stands alone as element 6.
		assertSame(JCString.NEWLINE, s.elementAt(1));
		assertSame(JCString.NEWLINE, s.elementAt(3));
		assertEquals("link", s.elementAt(6));
	}

	@Test
	public void measuresDrawsAndHitsLinks() {
		JCString s = JCString.parse(c, "Top[NEWLINE]go [HREF=doc.html]here[/HREF]");
		FontMetrics fm = c.getFontMetrics(font);
		Dimension d = s.getSize(c, font);
		// Width is that of the widest line, "go here", and height is one font line per text line.
		assertEquals(fm.stringWidth("go here"), d.width);
		assertEquals(2 * fm.getHeight(), d.height);

		BufferedImage bi = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
		Graphics g = bi.getGraphics();
		g.setFont(font);
		int lineW = fm.stringWidth("go here");
		s.draw(c, g, new Rectangle(10, 5, 180, 90), 2);
		int x0 = 10 + 180 - lineW;   // right aligned
		// y2 is the middle of the second line: the box top 5, plus one line height, plus half a
		// line.
		int y2 = 5 + fm.getHeight() + fm.getHeight() / 2;
		// One pixel into "here" hits the link, while one pixel into "go", or a point on the first
		// line, hits nothing.
		assertEquals("doc.html", JCString.getURL(null, s, x0 + fm.stringWidth("go ") + 1, y2));
		assertNull(JCString.getURL(null, s, x0 + 1, y2));
		assertNull(JCString.getURL(null, s, x0 + fm.stringWidth("go ") + 1, 5 + 2));
	}

	@Test
	public void imageAndVerticalSpaceAddToLineHeight() {
		JCImageCreator ic = new JCImageCreator(c, 4, 30);
		ic.setColor('r', Color.red);
		ic.setPixels(new String[] {"rr.."});
		JCString s = JCString.parse(c, "x[NEWLINE]");
		// A 30-pixel-high image and a 20-pixel vertical space follow the text line, each adding
		// its height to the total.
		s.add_2(ic.create());
		s.add_2(JCString.VERT_SPACE);
		s.add(20);
		FontMetrics fm = c.getFontMetrics(font);
		assertEquals(fm.getHeight() + 30 + 20, s.getSize(c, font).height);

		BufferedImage bi = new BufferedImage(50, 100, BufferedImage.TYPE_INT_RGB);
		Graphics g = bi.getGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, 50, 100);
		g.setFont(font);
		s.draw(c, g, new Rectangle(0, 0, 50, 100), 0);
		int top = fm.getHeight();
		// The image is drawn at the left edge just under the first line, so its red cell at x 1
		// shows, while the uncoloured cell at x 3 leaves the white background.
		assertEquals(0xff0000, bi.getRGB(1, top) & 0xffffff);
		assertEquals(0xffffff, bi.getRGB(3, top) & 0xffffff);  // no colour: transparent
	}

	@Test
	public void showURLShowsAbsoluteURLsOnly() throws Exception {
		final URL[] shown = new URL[1];
		AppletContext ctx = (AppletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] {AppletContext.class}, (proxy, m, args) -> {
					if (m.getName().equals("showDocument")) shown[0] = (URL) args[0];
					return null;
				});
		// The proxy context records the URL given to showDocument. A full http URL is shown and
		// gives true, while a relative name with a null base gives false.
		assertTrue(JCString.showURL("http://x.example/a.html", ctx, null));
		assertEquals(new URL("http://x.example/a.html"), shown[0]);
		assertFalse(JCString.showURL("a.html", ctx, null));
	}
}
